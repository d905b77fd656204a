/*
 * Abstract button that carries plain state next to the geometry passed to BaseButton: a touch
 * permission, a lock, a start position, the last touch position, a byte type, front and visible
 * flags, and an array ID. Each field has only a getter and a setter here, so none of them changes
 * unless a caller sets it. The meaning of each value lives in whatever code sets and reads it.
 */
package belsavia.expand.button;

import belsavia.base.BaseButton;

/**
 * 简单按钮
 */
public abstract class SimpleButton extends BaseButton {
	private boolean canTouch;
	/* 是否能被触摸 */
	private boolean lock;
	/* 是否上锁状态 */
	
	private float startX, startY;
	/* 初始位置 */
	private float touchX, touchY;
	/* 触屏位置 */
	
	private byte type;
	/* 自定义类型值 */
	private boolean front;
	/* 是否弹出前台 */
	private boolean visible;
	/* 是否显示 */
	private byte arrayID;
	/* 所属数组ID */
	/**
	 * 简单按钮
	 */
	public SimpleButton(float x, float y, int width, int height) {
		// Only the position and size reach BaseButton; none of the fields declared here is set by
		// this constructor.
		super(x, y, width, height);
	}

	public float getStartX() {
		return startX;
	}
	public float getStartY() {
		return startY;
	}
	public byte getType() {
		return type;
	}
	public boolean isFront() {
		return front;
	}
	

	public void setStartX(float startX) {
		this.startX = startX;
	}

	public void setStartY(float startY) {
		this.startY = startY;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public void setFront(boolean front) {
		this.front = front;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public byte getArrayID() {
		return arrayID;
	}

	public void setArrayID(byte arrayID) {
		this.arrayID = arrayID;
	}

	public boolean isCanTouch() {
		return canTouch;
	}

	public boolean isLock() {
		return lock;
	}

	public void setCanTouch(boolean canTouch) {
		this.canTouch = canTouch;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}

	/**
	 * The touch position is stored separately from the start position, so a caller can compare the
	 * two without losing where the button began.
	 */
	public void setTouchX(float touchX) {
		this.touchX = touchX;
	}

	public void setTouchY(float touchY) {
		this.touchY = touchY;
	}

	public float getTouchX() {
		return touchX;
	}

	public float getTouchY() {
		return touchY;
	}


}
