/*
 * Callback handed a press's MotionEvent; unlike GestureDetector's own, it returns boolean.
 */
package belsavia.gesture;

import android.view.MotionEvent;

/**
 * 按住未移动手势，来自GestureDetector。
 */
public interface OnShowPressListener {
	boolean OnShowPress(MotionEvent e);
}
