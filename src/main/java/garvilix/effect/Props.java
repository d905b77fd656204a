/*
 * Spinning pop-up effect: run() grows the scale from 0.1 toward destScale, holds it there while
 * disappearTime counts frames, then retargets to 0.1 to shrink back, turning 20 degrees per frame
 * throughout; draw() rebuilds the matrix from that state and draws image index 45 through it.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

public class Props extends EditEffect {

	private float rotateAngle;

	private short w, h;

	private float destScale;

	private int disappearTime;

	public Props(float x, float y, float destScale) {
		super(x, y);
		this.setScale(0.1F);
		this.destScale = destScale;

		getPaint().setAlpha(255);
		disappearTime = 0;
		w = 86;
		h = 86;
	}

	public void run() {
		super.run();
		// Clamping makes the scale equal destScale exactly, which is the only way into the hold
		// branch; e.g. destScale 1.0 from 0.1 runs 0.3, 0.5, 0.7, 0.9, then 1.1 clamped to 1.0.
		if (getScale() < destScale) {
			this.setScale(getScale() + 0.2F);
			if (getScale() > destScale) {
				this.setScale(destScale);
			}
		} else if (getScale() > destScale) {
			this.setScale(getScale() - 0.2F);
			if (getScale() < destScale) {
				this.setScale(destScale);
			}
		} else {
			disappearTime += 1;
			if (disappearTime > GlobalConstant.getFramesPerSecond(1000)) {
				// Retargeting makes later runs take the shrink branch.
				destScale = 0.1F;
			}
		}
		rotateAngle += 20;
		if (rotateAngle > 360) {
			rotateAngle -= 360;
		}
	}

	public void setMatrix(float refX, float refY) {
		getMatrix().setTranslate(
				(refX - w / 2) / GlobalConstant.isAnotherScaleMode(0),
				(refY - h / 2) / GlobalConstant.isAnotherScaleMode(1));

		// Flips when getCurrentDir() is 0; the flip, scale and rotation all pivot on the reference
		// point.
		getMatrix().postScale((getCurrentDir() == 0) ? -1 : 1, 1,
				refX / GlobalConstant.isAnotherScaleMode(0),
				refY / GlobalConstant.isAnotherScaleMode(1));

		getMatrix().postScale(getScale(), getScale(),
				refX / GlobalConstant.isAnotherScaleMode(0),
				refY / GlobalConstant.isAnotherScaleMode(1));

		getMatrix().postRotate(rotateAngle,
				refX / GlobalConstant.isAnotherScaleMode(0),
				refY / GlobalConstant.isAnotherScaleMode(1));
	}

	public void draw(Canvas canvas, float ox, float oy) {
		setMatrix(ox + x, oy + y);
		ImageTool.drawImage_paintAndMatrix(canvas, 45, getPaint(), getMatrix());
	}

	public float getDestScale() {
		return destScale;
	}

	public int getDisappearTime() {
		return disappearTime;
	}
}
