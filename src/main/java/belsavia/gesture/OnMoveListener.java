/*
 * Single-method callback handed each move's MotionEvent, answering with a boolean.
 */
package belsavia.gesture;

import android.view.MotionEvent;

/**
 * 移动事件：BaseCanvas把ACTION_MOVE交给可运行的菜单。
 */
public interface OnMoveListener {
	boolean onMove(MotionEvent e);
}
