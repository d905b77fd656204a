/*
 * Single-method callback handed a lift's MotionEvent, answering its caller with a boolean.
 */
package belsavia.gesture;

import android.view.MotionEvent;

/**
 * 抬起事件：BaseCanvas把ACTION_UP交给可运行的菜单。
 */
public interface OnUpListener {
	boolean onUp(MotionEvent e);
}
