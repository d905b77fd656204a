/*
 * Static wrappers over android.util.Log's debug and error levels, so callers pass only the
 * message.
 */
package belsavia.tools;

import android.util.Log;

/**
 * 日志输出类，所有日志使用同一个标签。
 */
public class LogTool {
	private static final String TAG = "popstar";

	public static void logD(String msg) {
		Log.d(TAG, msg);
	}

	public static void logE(String msg) {
		Log.e(TAG, msg);
	}
}
