/*
 * Void callback handed the MotionEvent of the finger lifted in a tap.
 */
package belsavia.gesture;

import android.view.MotionEvent;

/**
 * 单击抬起手势，来自GestureDetector。
 */
public interface OnSingleTapUpListener {
	void onSingleTapUp(MotionEvent e);
}
