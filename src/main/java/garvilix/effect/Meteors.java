/*
 * Animates one spinning image that steers toward a fixed target point, grows in, and then shrinks
 * and fades out. Each run re-aims from the current position to (destX, destY), advances by speed,
 * and counts frames in appearTime to switch from the grow phase to the fade phase. draw then
 * places image 45 through setMatrix at the updated position.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

// 流星
public class Meteors extends EditEffect {
	private float destX, destY;
	private float angle;
	private float destScale;
	private float rotateAngle;
	private int speed;
	private short w, h;
	private int appearTime;

	public Meteors(float centerX, float centerY, float destX, float destY,
			int speed, float destScale) {
		super(centerX, centerY);

		// 目标坐标
		this.destX = destX;
		this.destY = destY;

		// 移动
		this.speed = speed;
		// 缩放
		setScale(0.1f);
		this.destScale = destScale;
		// 大小
		w = 86;
		h = 86;
		// 透明度
		getPaint().setAlpha(255);
		// 缓冲现实时间
		appearTime = 0;
	}

	public void run() {
		super.run();

		// 向目标移动
		angle = AlgorithmTool.checkPosition_circleToCircle(x, y, destX, destY);
		x += speed * AlgorithmTool.sin(angle);
		y -= speed * AlgorithmTool.cos(angle);
		setPosition(x, y);

		// 渐隐效果
		appearTime++;
		// Before the threshold, scale rises 0.05 per frame until it reaches destScale, which it
		// can pass by up to 0.05. After it, scale falls 0.01 per frame to about 0.1 and alphaIndex
		// climbs 10 per frame, capped at 255.
		if (appearTime > GlobalConstant.getFramesPerSecond(1000)) {
			// 缩小效果
			if (getScale() > 0.1f) {
				setScale(getScale() - .01f);
			}
			// 透明度增加
			if (alphaIndex > 0) {
				// The alpha is set before alphaIndex is raised, so it lags one frame. The first
				// fade frame skips, then come 245, 235, down to 5, and alpha 0 is set on the run
				// after alphaIndex reaches its cap of 255.
				getPaint().setAlpha(255 - alphaIndex);
			}
			alphaIndex += 10;
			if (alphaIndex > 255) {
				alphaIndex = 255;
			}
		} else {
			// 放大效果
			if (getScale() < destScale) {
				setScale(getScale() + .05f);
			}
		}

		// 旋转效果
		rotateAngle += 20;
		// postRotate takes degrees. The wrap happens only past 360, so 360 itself lasts one frame
		// and then 380 becomes 20.
		if (rotateAngle > 360) {
			rotateAngle -= 360;
		}
	}

	@Override
	public void setMatrix(float x, float y) {
		getMatrix().setTranslate((x - w / 2) / GlobalConstant.isAnotherScaleMode(0),
						(y - h / 2) / GlobalConstant.isAnotherScaleMode(1));
		getMatrix()
				.postScale(getCurrentDir() == 0 ? -1 : 1,
						1, x / GlobalConstant.isAnotherScaleMode(0),
						y / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postScale(getScale(), getScale(),
						x / GlobalConstant.isAnotherScaleMode(0),
						y / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postRotate(rotateAngle,
				x / GlobalConstant.isAnotherScaleMode(0),
				y / GlobalConstant.isAnotherScaleMode(1));
	}

	@Override
	public void draw(Canvas g, float offsetX, float offsetY) {
		setMatrix(x+offsetX, y+offsetY);
		ImageTool.drawImage_paintAndMatrix(g, 45, getPaint(), getMatrix());
	}
	
	public int getAlphaIndex() {
		return alphaIndex;
	}

	private int alphaIndex;
}
