/*
 * Implements an on-screen game button whose behaviour and artwork are chosen by its type number.
 * checkTouch tracks a press that has to stay inside the hit rectangle and, on release, marks the
 * button chosen. The next run call turns that mark into a one-shot action for the type, such as
 * opening the mid menu, exiting the owning menu or recording a bag choice in MidFree. draw places
 * the type's image with a translate-then-scale matrix, adding a pulsing halo for type 7 and a
 * spinning backdrop for type 8.
 */
package garvilix.button;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.base.BaseMenu;
import belsavia.base.BaseState;
import belsavia.expand.button.SimpleButton;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.InfoTool;
import belsavia.tools.LogTool;

import garvilix.GameCanvas;
import garvilix.list.AudioList;
import garvilix.list.StateList;
import garvilix.menu.MidFree;
import garvilix.menu.Play;
import garvilix.menu.PlayTip;

public class CommonButton extends SimpleButton {
	//仅仅针对游戏而写的手机button
	public final byte STATE_UNPRESSED = 0;
	public final byte STATE_PRESSED = 1;
	/**
	 * Shared paint for most images; type 7 changes its alpha and sets it back to 255 before
	 * returning.
	 */
	Paint paint;
	BaseState baseState;
	
	public void setState(byte state){
		baseState.setState(state);
	}
	protected void setTempState(byte state){
		baseState.setTempState(state);
	}
	protected byte getState(){
		return baseState.getState();
	}
	
	BaseMenu baseMenu;
	/**
	 * Visibility comes from the front argument, but the front flag itself is always set true, so
	 * checkTouch accepts touches even while the button is hidden. scaleX and scaleY keep the start
	 * position as the fixed pivot for scaling and rotation in draw.
	 */
	public CommonButton(BaseMenu baseMenu, float startX, float startY,
			int width, int height, int arrayId, int type, boolean front) {
		super(startX, startY, width, height);
		this.baseMenu = baseMenu;
		paint = new Paint();
		setStartX(startX);
		setStartY(startY);
		setArrayID((byte) arrayId);
		setType((byte) type);
		setFront(true);
		setVisible(front);
		setCanTouch(true);
		setLock(false);
		baseState = new BaseState() {
			@Override
			protected void initState(byte targetState) {
			}
		};
		setState((byte)0);
		matrix = new Matrix();
		for (int i = 0; i < usingIndex.length; i++) {
			usingIndex[i] = 0;
		}
		for (int i = 0; i < scaleIndex.length; i++) {
			scaleIndex[i] = 1;
		}
		this.scaleX = startX;
		this.scaleY = startY;
	}
	@Override
	public void run() {
		super.run();
		baseState.run();
		// A choice raised by checkTouch is consumed here: it starts a shake unless one is already
		// running, then is cleared so it acts once.
		if (isChoose()) {
			if (!isShake) {
				isShake = !isShake;
				usingBoolean[0] = false;
				usingIndex[0] = 0;
				usingIndex[1] = 6;
			}
			setChoose(!isChoose());
		}
		// angle drives the type 8 rotation at 3 degrees per run, so one full turn takes 120 runs.
		angle += 3;
		if(angle >= 360)
			angle = 0;
		if (isShake) {
			// Because usingIndex[0] is set to 3 just before the test, the action below runs in the
			// same pass that sees the shake, and the shake ends at once with the scale back at 1.
			usingIndex[0]=3;
			if (usingIndex[0] > 2) {
				isShake = !isShake;
				scaleIndex[0] = scaleIndex[1] = 1;
				switch (getType()) {
				case 0: // mid menu
					LogTool.logD("ST_MID_MENU");
					// Switches to the mid menu only while Play reports the mid state.
					if (Play.isMid) {
						GameCanvas.setState(StateList.ST_MID_MENU);
					}
					break;
				case 1: // send message
					// When the first SMS success flag is set, the play tip
					// TIP_Bagin_HUANGJINDALIBAO is shown; otherwise message 13 goes to InfoTool's
					// handler.
					if (Sms.getSmsSuccess()[0]) {
						switch (GlobalConstant.VERSION) {
						default:
							GameCanvas.baseState.setState(StateList.ST_PLAY_TIP);
							PlayTip.setTipIndex(PlayTip.TIP_Bagin_HUANGJINDALIBAO);
							break;
						}
					} else {
						InfoTool.info.sendEmptyMessage(13);
					}
					break;
				case 2:
				case 3:
				case 4:
				case 5:
				case 6: // return
					// The isExit check makes the exit and the switch to menu music happen once,
					// and a null baseMenu skips both.
					if (baseMenu != null && !baseMenu.isExit()) {
						baseMenu.setExit(!baseMenu.isExit());
						AudioTool.setBGM(AudioList.BGM_MENU);
					}
					break;
				case 7: // bag 1
					// Types 7 and 8 only record the bag choice in MidFree's static fields.
					MidFree.bagType = 1;
					MidFree.is_bag3 = true;
					break;
				case 8: // bag 2
					MidFree.bagType = 2;
					MidFree.is_bag3 = true;
					break;
				}
			}
		}
	}

	private int angle;
	private short[] usingIndex = new short[2];
	private boolean[] usingBoolean = new boolean[1];
	private float[] scaleIndex = new float[2];
	private boolean isShake;
	private Matrix matrix;
	private float scaleX;
	private float scaleY;
	@Override
	public void draw(Canvas canvas, float offSetX, float offSetY) {
		// Each image is shifted by a fixed amount so that x,y lands at a set point inside it,
		// divided per axis by the scale mode value, then scaled about the start-position pivot.
		if (isVisible()) {
			switch (getType()) {
			case 0:
				matrix.setTranslate((x + offSetX - 41) / GlobalConstant.isAnotherScaleMode(0), (y + offSetY - 40) / GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1], (offSetX + scaleX) / GlobalConstant.isAnotherScaleMode(0), (offSetY + scaleY) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas, 142, paint, matrix);
				break;
			case 1:
				matrix.setTranslate((x + offSetX - 58) / GlobalConstant.isAnotherScaleMode(0), (y + offSetY - 41) / GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1], (offSetX + scaleX) / GlobalConstant.isAnotherScaleMode(0), (offSetY + scaleY) / GlobalConstant.isAnotherScaleMode(1));
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				matrix.setTranslate((x + offSetX - 41) / GlobalConstant.isAnotherScaleMode(0), (y + offSetY - 40 + 3 + 15) / GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1], (offSetX + scaleX) / GlobalConstant.isAnotherScaleMode(0), (offSetY + scaleY) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas, 117, paint, matrix);
				break;
			case 7:{
				matrix.setTranslate((x + offSetX - 105) / GlobalConstant.isAnotherScaleMode(0), (y + offSetY - 91) / GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1], (offSetX + scaleX) / GlobalConstant.isAnotherScaleMode(0), (offSetY + scaleY) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas, 273, MidFreeButton.midFree.getPaint(), matrix);
				int haloPeriod = 450;
				// pulsing halo: fades out while growing over each cycle
				paint.setAlpha((int) ((haloPeriod - getRunTime() % 450f) * 102f / haloPeriod));
				matrix.setTranslate((x + offSetX - 105) / GlobalConstant.isAnotherScaleMode(0), (y + offSetY - 91) / GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0] + getRunTime() % (float) haloPeriod / haloPeriod, scaleIndex[1] + getRunTime() % (float) haloPeriod / haloPeriod, (offSetX + scaleX) / GlobalConstant.isAnotherScaleMode(0), (offSetY + scaleY) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas, 273, paint, matrix);
				// Restore full opacity, since this paint is reused by the other types.
				paint.setAlpha(255);
				break;}
			case 8:
				matrix.setTranslate((x + offSetX - 163) / GlobalConstant.isAnotherScaleMode(0), (y + offSetY - 148) / GlobalConstant.isAnotherScaleMode(1));
				// Backdrop image 210 is drawn at 70% size and spun by angle around the same pivot,
				// then image 274 is drawn unrotated on top of it.
				matrix.postScale(scaleIndex[0]*0.7f, scaleIndex[1]*0.7f, (offSetX + scaleX) / GlobalConstant.isAnotherScaleMode(0), (offSetY + scaleY) / GlobalConstant.isAnotherScaleMode(1));
				matrix.postRotate(angle, (offSetX + scaleX) / GlobalConstant.isAnotherScaleMode(0), (offSetY + scaleY) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas, 210, paint, matrix);
				matrix.setTranslate((x + offSetX - 105) / GlobalConstant.isAnotherScaleMode(0), (y + offSetY - 91) / GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1], (offSetX + scaleX) / GlobalConstant.isAnotherScaleMode(0), (offSetY + scaleY) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas, 274, MidFreeButton.midFree.getPaint(), matrix);
				break;
			}
		}
	}

	@Override
	public boolean checkTouch(MotionEvent event) {
		// Touches are ignored unless the button is touchable, unlocked and in front; visibility is
		// not checked.
		if (isCanTouch() && !isLock() && isFront()) {
			// Raw screen coordinates are scaled into the game's coordinate space before hit
			// testing.
			setTouchX(event.getX() * GlobalConstant.getCrossScale());
			setTouchY(event.getY() * GlobalConstant.getVerticalScale());
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: // 按下
				if (AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(),
						getPosition()[0], getPosition()[1], width, height, 3)) {
					if(getState() == STATE_UNPRESSED)
						setTempState(STATE_PRESSED);
					
				}
				break;
			// Dragging out of the rectangle drops the press and dragging back in restores it, so
			// only a release inside counts.
			case MotionEvent.ACTION_MOVE: // 移动
				if (AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(),
						getPosition()[0], getPosition()[1], width, height, 3)) {
					if(getState() == STATE_UNPRESSED)
						setTempState(STATE_PRESSED);
				}else{
					if(getState() == STATE_PRESSED)
						setTempState(STATE_UNPRESSED);
				}
				break;
			case MotionEvent.ACTION_UP: // 抬起
				if (AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(),
						getPosition()[0], getPosition()[1], width, height, 3)) {
					// A release inside while pressed sets choose and plays the select sound; run
					// performs the actual action on its next call.
					if(getState() == STATE_PRESSED){
						setTempState(STATE_UNPRESSED);
						if (!isChoose()) {
							setChoose(!isChoose());
						}
						AudioTool.setSE(AudioList.SE_SELECT);
					}
				}
				break;
			default:
				break;
			}
		}
		// Returns false in every case, whether or not the touch hit the button.
		return false;
	}
}
