/*
 * Single-method callback handed a long press's MotionEvent, returning nothing.
 */
package belsavia.gesture;

import android.view.MotionEvent;

/**
 * 长按手势，来自GestureDetector。
 */
public interface OnLongPressListener {
	void onLongPress(MotionEvent e);
}
