/*
 * Callback given two MotionEvents and the x and y distances, returning a boolean.
 */
package belsavia.gesture;

import android.view.MotionEvent;

/**
 * 滚动手势，来自GestureDetector。
 */
public interface OnScrollListener {
	boolean OnScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
}
