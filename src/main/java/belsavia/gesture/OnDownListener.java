/*
 * Single-method callback handed a press's MotionEvent, answering with a boolean.
 */
package belsavia.gesture;

import android.view.MotionEvent;

/**
 * 按下事件：BaseCanvas把ACTION_DOWN交给可运行的菜单。
 */
public interface OnDownListener {
	boolean onDown(MotionEvent e);
}
