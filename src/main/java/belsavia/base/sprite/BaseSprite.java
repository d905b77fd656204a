/*
 * Abstract base for sprites: the constructor places the object with setPosition, and each subclass
 * supplies a draw that takes only a Canvas, with no offset.
 */
package belsavia.base.sprite;

import android.graphics.Canvas;

import belsavia.base.BaseObject;

/**
 * 基本精灵类 <br>
 * 所有精灵类均继承----> BaseSprite
 */
public abstract class BaseSprite extends BaseObject {
	/**
	 * 基本精灵类
	 */
	public BaseSprite(float x, float y) {
		setPosition(x, y);
	}

	@Override
	public void run() {
		super.run();
	}

	/**
	 * 绘制精灵
	 */
	public abstract void draw(Canvas c);
}
