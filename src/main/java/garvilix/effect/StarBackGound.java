/*
 * A star that grows by 0.05 per tick from 0.1 toward destScale. Once appearTime, a count of run()
 * calls, exceeds getFramesPerSecond(2000), it shrinks and fades. draw() centres image 44 on the
 * position plus the offset, without rotation.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

public class StarBackGound extends EditEffect {
	
	private float destScale;
	private short w;
	private short h;
	private int alphaIndex;
	private int appearTime;
	
	public StarBackGound(float startX, float startY, float destScale) {
		super(startX, startY);
		this.setScale(0.1f);
		this.destScale = destScale;
		this.w = 38;
		this.h = 48;
		this.getPaint().setAlpha(255);
		this.appearTime = 0;
	}

	@Override
	public void run() {
		super.run();
		appearTime += 1;
		//显示一段时间后缩小并淡出
		if(appearTime > GlobalConstant.getFramesPerSecond(2000)) {
			// Alpha trails alphaIndex by one tick and reaches 0 on the run() after alphaIndex caps
			// at 255.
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
	}
	
	@Override
	public void setMatrix(float x, float y) {
		// Integer halving of 38 and 48 gives 19 and 24, which centres the image.
		this.getMatrix().setTranslate((x - w / 2) / GlobalConstant.isAnotherScaleMode(0), (y - h / 2) / GlobalConstant.isAnotherScaleMode(1));
		this.getMatrix().postScale(getCurrentDir() == 0 ? -1 : 1, 1, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
		this.getMatrix().postScale(this.getScale(), this.getScale(), x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}

	@Override
	public void draw(Canvas canvas, float x, float y) {
		this.setMatrix(x + this.x, y + this.y);
		ImageTool.drawImage_paintAndMatrix(canvas, 44, this.getPaint(), this.getMatrix());
	}

	/**
	 * A value of 255 means the fade has capped, though the paint alpha only hits 0 one run()
	 * later.
	 */
	public int getAlphaIndex() {
		return alphaIndex;
	}
}
