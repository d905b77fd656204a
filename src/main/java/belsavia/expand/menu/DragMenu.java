/*
 * Menu that keeps a committed drag offset (dragX, dragY) and a pending one (tempDragX, tempDragY).
 * Touch handling can move the pending pair with setTempDragPosition or setTempDragDisplacement.
 * Each run copies the pending pair into the committed pair, so getDragX and getDragY lag behind
 * until the next run. setDragPosition and setDragDisplacement change both pairs at once, so they
 * take effect without waiting for run.
 */
package belsavia.expand.menu;

import belsavia.base.BaseMenu;
import belsavia.gesture.OnDownListener;
import belsavia.gesture.OnMoveListener;
import belsavia.gesture.OnScrollListener;
import belsavia.gesture.OnUpListener;

/**
 * 可拖动菜单，继承自BaseMenu的同时，<br>
 * 还继承：<br>
 * down事件(继承自OnDownListener)<br>
 * move事件(继承自OnMoveListener)<br>
 * up事件(继承自OnUpListener)<br>
 * scroll事件(继承自OnScrollListener)<br>
 */
public abstract class DragMenu extends BaseMenu implements OnDownListener, OnMoveListener, OnUpListener, OnScrollListener{
	private float dragX = 0;						// 可拖动x值   
	private float dragY = 0;						// 可拖动y值
	private float tempDragX;			// 临时计算x值
	private float tempDragY;			// 临时计算y值
	/**
	 * 容器执行
	 */
	@Override
	protected void run() 
	{
		super.run();
		// The pending value is copied after super.run, so the committed offset catches up once per
		// frame.
		if (dragX!=tempDragX) dragX = tempDragX;
		if (dragY!=tempDragY) dragY = tempDragY;
	}
	/**
	 * 获取可拖动x坐标
	 * @return
	 */
	public float getDragX() { return dragX; }
	/**
	 * 获取可拖动y坐标
	 * @return
	 */
	public float getDragY() { return dragY; }
	/**
	 * 设置可拖动坐标
	 * @param dragX
	 * @param dragY
	 */
	public void setDragPosition(float dragX,float dragY) 
	{
		this.dragX = dragX; this.dragY = dragY;
		tempDragX = this.dragX; tempDragY = this.dragY;
	}
	/**
	 * 设置临时拖动坐标
	 * @param dragX
	 * @param dragY
	 */
	public void setTempDragPosition(float dragX,float dragY)
	{
		this.tempDragX = dragX; this.tempDragY = dragY;
	}
	/**
	 * 设置可拖动坐标偏移
	 */
	public void setDragDisplacement(float δx,float δy)
	{
		// Example: a drag of (10, 0) plus a displacement of (5, -2) gives (15, -2) in both pairs,
		// and any pending temp change that has not been applied yet is overwritten.
		dragX += δx; dragY += δy;
		tempDragX = dragX; tempDragY = dragY;
	}
	/**
	 * 设置临时拖动坐标偏移
	 */
	public void setTempDragDisplacement(float δx,float δy)
	{
		// Only the pending pair moves here; the committed pair changes on the next run.
		tempDragX += δx; tempDragY += δy;
	}
	public float getTempDragX() {return tempDragX;}
	public float getTempDragY() {return tempDragY;}
}
