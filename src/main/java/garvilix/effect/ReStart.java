/*
 * Three-phase flying effect driven by next_time: run() grows the scale toward destScale, then
 * spins while stepping toward (destX, destY) until isArrived(), then stops spinning and shrinks to
 * scale 1, leaving next_time at 0, where the switch matches no case. draw() builds the matrix from
 * position, scale and rotateAngle and draws imgIndex with it.
 */
package garvilix.effect;

import android.graphics.Canvas;
import android.graphics.Matrix;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import garvilix.menu.Play;

/**
 * Effect that grows to its target scale, flies spinning to a destination,
 * then shrinks back to normal size.
 */
public class ReStart extends EditEffect {

	private int imgIndex = -1; // 图片索引

	private float rotateAngle;

	public int rtime;
	
	public int rtime2;

	float[] tx = new float[10];
	float[] ty = new float[10];

	private float destX, destY;

	private int speed;

	private byte anchor;

	private float destScale;

	private float angle;

	Matrix matrix = new Matrix();

	public int angle_time;

	// current phase: 3 = grow, 2 = fly to destination, 1 = shrink, 0 = done
	public int next_time;

	Play play;

	public ReStart(Play play, int imgIndex, float refX, float refY,
			float destX, float destY, int speed, int anchor, float scale,
			float destScale) {
		super(refX, refY);
		this.play = play;
		this.destX = destX;
		this.destY = destY;
		this.imgIndex = imgIndex;
		this.speed = speed;
		this.anchor = (byte) anchor;
		this.destScale = destScale;

		this.setScale(scale);
		getPaint().setAlpha(255);

		next_time = 3;
		rtime = 0;
		rtime2 = 0;
	}

	public void run() {
		super.run();
		switch (next_time) {
		case 3:
			// rtime rises by getSleepTime() each run and is held at 60, so the growth step ramps
			// up to 0.2; e.g. with a sleep time of 20 the steps are about 0.067, 0.133, then 0.2.
			if (rtime >= 60) {
				rtime = 60;
			} else {
				rtime += GlobalConstant.getSleepTime();
			}
			if (getScale() < destScale) {
				this.setScale(getScale() + 0.2F * ((float) rtime / 60));
			}
			// Checked after the step so the phase can advance in the same run that reaches the
			// target.
			if (getScale() >= destScale) {
				next_time--;
			}
			break;
		case 2:
			rotateAngle += 20;
			if (rotateAngle > 360) {
				rotateAngle -= 360;
			}
			// Re-aims every frame and steps speed units toward the destination. The phase ends
			// once isArrived() reports arrival.
			angle = AlgorithmTool.checkPosition_circleToCircle(x, y, destX,
					destY);
			x = (float) (x + speed * AlgorithmTool.sin(angle));
			y = (float) (y - speed * AlgorithmTool.cos(angle));
			this.setPosition(x, y);
			if (isArrived()) {
				next_time--;
			}
			break;
		case 1:
			// Zeroing the angle draws the shrink phase upright.
			this.rotateAngle = 0;
			// Same ramp as the grow phase, on its own counter rtime2.
			if (rtime2 >= 60) {
				rtime2 = 60;
			} else {
				rtime2 += GlobalConstant.getSleepTime();
			}
			if (this.getScale() > 1) {
				this.setScale(this.getScale() - 0.2F * ((float) rtime2 / 60));
			}
			if (this.getScale() <= 1) {
				next_time--;
			}
			break;
		}
	}

	public boolean isArrived() {
		// Both points are tested with 10 as the radius.
		return AlgorithmTool.isHit_circleToCircle(x, y, 10, destX, destY, 10);
	}

	public void draw(Canvas canvas, float ox, float oy) {
		setMatrix(ox + x, oy + y);
		ImageTool.drawImage_paintAndMatrix(canvas, imgIndex, getPaint(),
				getMatrix());
	}

	public void setMatrix(float refX, float refY) {
		// Offsets by a fixed 24 on each axis rather than by half a stored size as in Props, and
		// has no direction flip.
		getMatrix()
				.setTranslate(
						(refX - 24) / GlobalConstant.isAnotherScaleMode(0),
						(refY - 24) / GlobalConstant.isAnotherScaleMode(1));

		getMatrix().postScale(getScale(), getScale(),
				refX / GlobalConstant.isAnotherScaleMode(0),
				refY / GlobalConstant.isAnotherScaleMode(1));

		getMatrix().postRotate(rotateAngle,
				refX / GlobalConstant.isAnotherScaleMode(0),
				refY / GlobalConstant.isAnotherScaleMode(1));
	}
}
