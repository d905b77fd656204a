/*
 * Abstract base for effects: the constructor places the object with setPosition, and each subclass
 * supplies a draw that takes a Canvas plus an x and y offset.
 */
package belsavia.base.effect;

import android.graphics.Canvas;

import belsavia.base.BaseObject;

/**
 * 基本特效类<br>
 * 所有特效类均继承----> BaseEffect
 */
public abstract class BaseEffect extends BaseObject {
	/**
	 * 基本特效类
	 */
	public BaseEffect(float x, float y) {
		setPosition(x, y);
	}

	@Override
	public void run() {
		super.run();
	}

	/**
	 * 绘制特效
	 */
	public abstract void draw(Canvas c, float δx, float δy);
}
