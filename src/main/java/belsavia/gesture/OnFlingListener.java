/*
 * Callback taking two MotionEvents plus horizontal and vertical fling velocities.
 */
package belsavia.gesture;

import android.view.MotionEvent;

/**
 * 快速滑动手势，来自GestureDetector。
 */
public interface OnFlingListener {
	void OnFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
