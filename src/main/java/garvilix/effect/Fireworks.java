/*
 * Moves a single firework particle along a heading each frame, bending that heading and fading it
 * out. At the same time the scale is nudged toward a target. run() updates the position, alpha and
 * scale. draw() builds the matrix from them, centring the image with its given width and height,
 * and then draws it.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

/**
 * 类说明： “烟花”效果类
 * 
 */
public class Fireworks extends EditEffect {

	// 图片ID
	private int imgIndex = -1;
	private short width;
	private short height;
	private int speed;
	private float angle;
	private float destScale;
	private int disappearTime;
	private int alphaIndex;

	/** 构造方法 */
	public Fireworks(int imgIndex, float x, float y, int width, int height,
			int speed, float startScale, float destScale, int disappearTime,
			float angle) {
		super(x, y);
		this.imgIndex = imgIndex;
		this.width = (short) width;
		this.height = (short) height;
		this.speed = speed;
		this.angle = angle;
		this.destScale = destScale;
		this.disappearTime = disappearTime;

		setScale(startScale);

		getPaint().setAlpha(255);

	}

	public void run() {
		super.run();
		// The heading is in degrees from straight up: 0 moves upward and 90 moves toward +x.
		// Because y is subtracted, upward means decreasing y.
		x += speed * AlgorithmTool.sin(angle);
		y -= speed * AlgorithmTool.cos(angle);
		// A particle with zero speed instead drifts down 0.2 per frame.
		if (speed == 0) {
			y += 0.2f;
		}
		setPosition(x, y);
		// Headings between 0 and 90 grow by 1 per frame and stop once they reach 90. Headings
		// between 270 and 360 shrink toward 270. For example, a heading of 45 becomes sideways
		// after 45 frames, so arcs flatten out.
		if (angle > 0f && angle < 90f) {
			angle += 1;
		}
		if (angle > 270f && angle < 360f) {
			angle -= 1;
		}

		// Alpha is applied before the increment, so opacity lags one frame. alphaIndex starts at
		// 0, so nothing is set until it has grown. At 255 the particle is fully transparent.
		if (alphaIndex > 0) {
			this.getPaint().setAlpha(255 - alphaIndex);
		}
		alphaIndex += (255 / GlobalConstant.getFramesPerSecond(this.disappearTime));
		if (alphaIndex > 255) {
			alphaIndex = 255;
		}

		// Moves 0.005 per frame toward destScale. Once there, it keeps stepping across the target
		// by 0.005 each frame.
		if (this.getScale() < destScale) {
			this.setScale(getScale() + 0.005f);
		} else {
			this.setScale(getScale() - 0.005f);
		}
	}

	// ========================================================================
	public void setMatrix(float x, float y) {
		this.getMatrix().setTranslate(
				(x - width / 2) / GlobalConstant.isAnotherScaleMode(0),
				(y - height / 2) / GlobalConstant.isAnotherScaleMode(1));
		this.getMatrix().postScale(
				getCurrentDir() == 0 ? -1f : 1f,
				1f,
				x / GlobalConstant.isAnotherScaleMode(0),
				y / GlobalConstant.isAnotherScaleMode(1));
		this.getMatrix().postScale(getScale(), getScale(),
				x / GlobalConstant.isAnotherScaleMode(0),
				y / GlobalConstant.isAnotherScaleMode(1));
	}

	public void draw(Canvas canvas, float left, float top) {
		this.setMatrix(x + left, y + top);
		ImageTool.drawImage_paintAndMatrix(canvas, imgIndex, this.getPaint(),
				this.getMatrix());
	}

	// ========================================================================
	public int getAlphaIndex() {
		return alphaIndex;
	}
}
