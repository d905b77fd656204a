/*
 * A sparkle that spins 20 degrees per tick while flying along a parabola from its start toward
 * destX, destY. run() moves x by speed in the direction fixed at construction and derives y from
 * AlgorithmTool.setParabola with the given height. While y has not passed startY the scale grows
 * toward destScale, and after that the sparkle shrinks and fades. draw() centres image 39 + color
 * on the position plus the offset.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

public class Star extends EditEffect {
	
	private byte color;
	private float height;
	private int speed;
	private float destScale;
	private float startX;
	private float startY;
	private float destX;
	private float destY;
	private byte dir;
	private float rotateAngle;
	private short w;
	private short h;
	private int alphaIndex;
	
	public Star(byte color, float startX, float startY, float destX, float destY,
			float height, int speed, float destScale) {
		super(startX, startY);
		this.startX = startX;
		this.startY = startY;
		this.destX = destX;
		this.destY = destY;
		if (this.startX < destX) {
			dir = 1;
		} else {
			dir = 0;
		}
		this.color = color;
		this.height = height;
		this.speed = speed;
		this.setScale(0.1f);
		this.destScale = destScale;
		this.w = 38;
		this.h = 37;
		this.getPaint().setAlpha(255);
	}

	@Override
	public void run() {
		super.run();
		if (dir == 1) {
			x += speed;
			this.setPosition(x, y);
		} else {
			x -= speed;
			this.setPosition(x, y);
		}
		//沿抛物线运动
		y = AlgorithmTool.setParabola(startX, startY, destX, destY, x, height);
		// Alpha trails alphaIndex by one tick. On the first falling tick alphaIndex is 0, so alpha
		// stays 255; it then goes 245, 235, and so on, reaching 0 on the 27th falling tick.
		if (y > startY) {
			//下落阶段：缩小并淡出
			if(this.getScale() > 0.1f) {
				this.setScale(this.getScale() - 0.01f);
			}
			if(alphaIndex > 0) {
				this.getPaint().setAlpha(255 - alphaIndex);
			}
			alphaIndex += 10;
			if(alphaIndex > 255) {
				alphaIndex = 255;
			}
		} else {
			if(this.getScale() < destScale) {
				this.setScale(this.getScale() + 0.05f);
			}
		}
		rotateAngle=rotateAngle+20;//旋转角度
		if(rotateAngle > 360){
			rotateAngle-=360;
		}//图的旋转
	}
	
	@Override
	public void setMatrix(float x, float y) {
		// Integer halving of w and h gives 19 and 18, which centres the image. The image is then
		// mirrored when getCurrentDir() is 0, scaled, and rotated about the centre.
		this.getMatrix().setTranslate((x - w / 2) / GlobalConstant.isAnotherScaleMode(0), (y - h / 2) / GlobalConstant.isAnotherScaleMode(1));
		this.getMatrix().postScale(getCurrentDir() == 0 ? -1 : 1, 1, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
		this.getMatrix().postScale(this.getScale(), this.getScale(), x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
		this.getMatrix().postRotate(rotateAngle, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}

	@Override
	public void draw(Canvas canvas, float x, float y) {
		this.setMatrix(x + this.x, y + this.y);
		ImageTool.drawImage_paintAndMatrix(canvas, 39 + color, this.getPaint(), this.getMatrix());
	}	
}
