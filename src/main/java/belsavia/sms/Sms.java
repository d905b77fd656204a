/*
 * Shows a full-screen image that grows from 1% to full size while spinning three turns and fading
 * in, then swaps to a second image on the first touch release and sends message 8 to
 * InfoTool.handler on later ones. A caller opens it with the static sendSms, which records the
 * index in static state and switches GameCanvas to state 11. The per-frame run advances the
 * animation, and draw builds a fresh Matrix from scale, rotate and alpha. The static flags can be
 * read and reset through the accessors.
 */
package belsavia.sms;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.base.BaseCanvas;
import belsavia.expand.menu.SimpleMenu;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.InfoTool;

import garvilix.GameCanvas;

public class Sms extends SimpleMenu {
	
	public static final byte SMS_ACTIVE		= 0;
	public static final byte SMS_ACTIVE2	= 1;
	public static final byte SMS_ACTIVE_HS	= 2;
	
	/**
	 * Which message was opened; draw shows images for SMS_ACTIVE, SMS_ACTIVE2 and SMS_ACTIVE_HS,
	 * and any other value draws nothing.
	 */
	private static byte smsIndex;
	
	/**
	 * Set by sendSms and cleared only through setInSms, so further sendSms calls are ignored until
	 * then.
	 */
	private static boolean isInSms;
	private static boolean isTipActive;
	private static boolean isTipActiveHS;
	
	/**
	 * One-element array returned as-is by getSmsSuccess, so callers can change the flag in place.
	 */
	private static boolean[] smsSuccess = new boolean[] {true};
	
	private static long startTimeHS;

	/**
	 * Brightness value that pulses between 0 and 255 once the intro animation ends;
	 * usingBoolean[0] gives the direction.
	 */
	private short[] usingIndex;
	private boolean[] usingBoolean;
	private float scale;
	private int rotate;
	private int alpha;
	private int next;

	Paint paint;
	Matrix matrix;
	
	public Sms() {
		setCleanBeforeMenu(false);
		
		// The image starts at 1% size, so postScale in draw starts it nearly invisible.
		scale = 0.01f;
		rotate = 0;
		alpha = 0;
		paint = new Paint();
		
		matrix = new Matrix();
		
		usingIndex = new short[1];
		usingBoolean = new boolean[1];
		
		next = 0;
	}
	
	public static void sendSms(byte index) {
		if(isInSms) {
			return;
		}
		// Each tip flag is set only the first time its index is sent, and BaseCanvas.save() runs
		// only then.
		if(!isInSms) {
			isInSms = !isInSms;
		}
		if(index == SMS_ACTIVE) {
			if(!isTipActive) {
				isTipActive = !isTipActive;
				
				BaseCanvas.save();
			}
		}
		if(index == SMS_ACTIVE_HS) {
			if(!isTipActiveHS) {
				isTipActiveHS = !isTipActiveHS;
				
				BaseCanvas.save();
			}
		}
		
		smsIndex = index;
		GameCanvas.setState((byte) 11);
	}
	
	@Override
	public void run() {
		super.run();
		// Each step adds a fixed share of the range; if getFramesPerSecond(300) returned 30,
		// rotate would gain 36 and alpha 8 (integer division), with alpha clamped to 255 after 32
		// frames.
		scale += (1.0f - 0.01f) / GlobalConstant.getFramesPerSecond(300);
		if(scale > 1.0f) {
			scale = 1.0f;
		}
		rotate += (3 * 360) / GlobalConstant.getFramesPerSecond(300);
		if(rotate > 3 * 360) {
			rotate = 3 * 360;
		}
		alpha += (255 - 0) / GlobalConstant.getFramesPerSecond(300);
		if(alpha > 255) {
			alpha = 255;
		}
		
		// The clamps above set exact end values, so these equality checks hold once every part has
		// finished.
		if(scale == 1.0f && rotate == 3 * 360 && alpha == 255) {
			if(!usingBoolean[0]) {
				// Example: 250 + 10 gives 260, which is clamped to 255 and reverses direction; the
				// downward side clamps at 0 the same way.
				usingIndex[0] += 10;
				if(usingIndex[0] > 255) {
					usingIndex[0] = 255;
					usingBoolean[0] = !usingBoolean[0];
				}
			}
			else {
				usingIndex[0] -= 10;
				if(usingIndex[0] < 0) {
					usingIndex[0] = 0;
					usingBoolean[0] = !usingBoolean[0];
				}
			}
		}
	}

	public static byte getSmsIndex() {
		return smsIndex;
	}

	public static boolean isInSms() {
		return isInSms;
	}

	public static boolean isTipActive() {
		return isTipActive;
	}
	
	public static boolean isTipActiveHS() {
		return isTipActiveHS;
	}

	public static void setSmsIndex(byte smsIndex) {
		Sms.smsIndex = smsIndex;
	}

	public static void setInSms(boolean isInSms) {
		Sms.isInSms = isInSms;
	}

	public static void setTipActive(boolean isTipActive) {
		Sms.isTipActive = isTipActive;
	}
	
	public static void setTipActiveHS(boolean isTipActiveHS) {
		Sms.isTipActiveHS = isTipActiveHS;
	}

	public static boolean[] getSmsSuccess() {
		return smsSuccess;
	}

	public static long getStartTimeHS() {
		return startTimeHS;
	}

	public static void setStartTimeHS(long startTimeHS) {
		Sms.startTimeHS = startTimeHS;
	}

	@Override
	public boolean onDown(MotionEvent motionEvent) {
		return false;
	}
	
	@Override
	public boolean onMove(MotionEvent motionEvent) {
		return false;
	}
	
	@Override
	public boolean onUp(MotionEvent motionEvent) {
		// The first release moves from image 65 to image 66; each release after that sends message
		// 8 again.
		switch(next) {
			case 0:
				
				next++;
				break;
			case 1:
				InfoTool.handler.sendEmptyMessage(8);
				break;
		}
		return false;
	}
	
	@Override
	protected boolean keyDown(int keyCode) {
		return false;
	}
	
	@Override
	public void draw(Canvas canvas, float offsetX, float offsetY) {
		// setTranslate resets the matrix every frame, placing a 480x854 image centred on the
		// screen; the post steps then scale and rotate it about the screen centre, with each axis
		// divided by its isAnotherScaleMode factor.
		matrix.setTranslate((x + offsetX + GlobalConstant.getScreenWidth() / 2 - 480 * 0.5f) / GlobalConstant.isAnotherScaleMode(0), (y + offsetY + GlobalConstant.getScreenHeight() / 2 - 854 * 0.5f) / GlobalConstant.isAnotherScaleMode(1));
		matrix.postScale(scale, scale, (x + offsetX + GlobalConstant.getScreenWidth() / 2) / GlobalConstant.isAnotherScaleMode(0), (y + offsetY + GlobalConstant.getScreenHeight() / 2) / GlobalConstant.isAnotherScaleMode(1));
		matrix.postRotate(rotate, (offsetX + x + GlobalConstant.getScreenWidth() / 2) / GlobalConstant.isAnotherScaleMode(0), (offsetY + y + GlobalConstant.getScreenHeight() / 2) / GlobalConstant.isAnotherScaleMode(1));
		paint.setAlpha(alpha);
		switch(smsIndex) {
			case SMS_ACTIVE:
			case SMS_ACTIVE2:
			case SMS_ACTIVE_HS:
				switch(next) {
					case 0:
						ImageTool.drawImage_paintAndMatrix(canvas, 65, paint, matrix);
						paint.setAlpha(255);
						break;
					case 1:
						ImageTool.drawImage_paintAndMatrix(canvas, 66, paint, matrix);
						paint.setAlpha(255);
						break;
				}
				break;
		}
		// The fade alpha is applied to the shared paint only for this one draw.
		paint.setAlpha(255);
	}
}
