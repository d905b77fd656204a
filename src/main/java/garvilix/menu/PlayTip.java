/*
 * Displays one tip or offer overlay, picked by the static tipIndex, and turns finger lifts on it
 * into game-state changes and into flags and counters on Play and GameCanvas. A caller picks the
 * overlay with setTipIndex. run() then advances the entry animation each frame, ramping scale,
 * rotation and alpha together, and clears the inherited in flag once all three reach their caps.
 * That flag gates onUp's per-tip hit tests and draw's finger and pulse hints, so neither acts
 * during the entry. The static fields tipIndex, choose, in_Free and in_Free2 carry state across
 * instances, and MidFreeButton.effectsBackGround is pruned in run() and painted at the end of
 * draw.
 */
package garvilix.menu;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.expand.menu.SimpleMenu;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.InfoTool;
import belsavia.tools.LogTool;
import belsavia.tools.PolygonTool;

import garvilix.GameActivity;
import garvilix.GameCanvas;
import garvilix.button.MidFreeButton;
import garvilix.button.PlayButton;
import garvilix.effect.MidFreeEffect;
import garvilix.list.AudioList;
import garvilix.list.StateList;

/**
 * Tip menu built on SimpleMenu: the inherited in flag marks the entry phase, and the inherited x
 * and y offsets place both the drawn panels and several hit rectangles, so moving the menu moves
 * those targets with it.
 */
public class PlayTip extends SimpleMenu {
	/**
	 * Set true just before leaving for ST_MAIN_MENU, from the choose == 1 path in onUp, the
	 * TIP_DALIBAO close button and TIP_DALIBAO's draw branch; nothing in this class sets it back
	 * to false.
	 */
	public static boolean in_Free;
	/**
	 * Set true before going to ST_MID_MENU from choose == 2, and in the TIP_DALIBAO2 paths only
	 * when is_LianTong or is_YiDong is set or Sms.getSmsSuccess()[0] is true; nothing in this
	 * class sets it back to false.
	 */
	public static boolean in_Free2;
	/**
	 * Tip ids are matched against tipIndex in onUp, draw and run; each id selects its own panel
	 * images, hit rectangles and exit state, and TIP_Bagin_HUANGJINDALIBAO and
	 * TIP_JIAOXUE_HUANGJINDALIBAO share one touch branch.
	 */
	public static final byte TIP_HOW_TO_PLAY = 0;
	public static final byte TIP_PROP_MAGIC_BOX = 1;
	public static final byte TIP_PROP_MAGIC_CLEAR = 2;
	public static final byte TIP_PROP_MAGIC_STAR = 3;
	public static final byte TIP_MODE2 = 4;
	public static final byte TIP_MODE1 = 5;
	public static final byte TIP_MODE0 = 6;
	public static final byte TIP_MOFA = 7;
	public static final byte TIP_ZHADAN = 8;
	public static final byte TIP_BINGDONG = 9;
	public static final byte TIP_ZHUILUO = 10;
	public static final byte TIP_TISHI = 11;
	public static final byte TIP_BSOVER = 12;
	public static final byte TIP_DALIBAO = 13;
	public static final byte TIP_HUANGJINDALIBAO = 14;
	public static final byte TIP_DALIBAO2 = 15;
	public static final byte TIP_Bagin_DALIBAO=16;
	public static final byte TIP_Bagin_HUANGJINDALIBAO=17;
	public static final byte TIP_OVER_HUANGJINDALIBAO=18;
	public static final byte TIP_JIAOXUE_HUANGJINDALIBAO=19;
	/** 商城 */
	public static final byte TIP_SHOP1 = 20;
	/** 商城 */
	public static final byte TIP_SHOP2 = 21;
	/**
	 * Static, so setTipIndex can choose the overlay without holding an instance; every PlayTip
	 * reads the same value, so the last call applies to all of them.
	 */
	private static int tipIndex;
	/**
	 * Image ids of the hint animation frames, shown one at a time through fingerIndex in the hint
	 * section of draw.
	 */
	private static final int[] finger = { 156, 157, 158, 159, 160 };
	/**
	 * fingerIndex stays within 0..4 because run wraps it, and it indexes finger; fingerTicks is
	 * runTime divided by 30, recomputed on each run.
	 */
	private int fingerIndex;
	private int fingerTicks;
	/**
	 * Last touch position after scaling by the cross and vertical factors, so it can be compared
	 * with layout numbers such as 240 or 710; set only in onUp, and only when the per-tip handling
	 * runs.
	 */
	private float touchX;
	private float touchY;
	public static boolean[] FirstBoolean = new boolean[7];
	/**
	 * Selects the action of the rectangle at 240, 540 in onUp: 1 leads to ST_MAIN_MENU, 2 to
	 * ST_MID_MENU, 3 to ST_SCORE, and -1 or any other value does nothing; draw resets it to -1 for
	 * the three gift tips that close at once.
	 */
	public static int choose = -1;
	/**
	 * One-element arrays holding the pulse alpha (0..255) and its direction, false while rising;
	 * run() updates them and draw uses usingIndex[0] as the alpha of the pulsing hint images.
	 */
	private short[] usingIndex = new short[1];
	private boolean[] usingBoolean = new boolean[1];
	/**
	 * Entry animation values: scale grows from 0.01 to 1.0, rotate from 0 to 1080 degrees (three
	 * full turns) and alpha from 0 to 255; all three must reach their caps before the menu leaves
	 * its entry phase.
	 */
	private float scale;
	private int rotate;
	private int alpha;
	/**
	 * Paint and Matrix are reused by every draw call; the matrix is rebuilt with setTranslate
	 * before each image, and the paint alpha is reset to 255 near the end of draw.
	 */
	Paint paint;
	Matrix matrix;
	/**
	 * Gains getSleepTime() on each run() call; it is used only to derive fingerTicks.
	 */
	private int runTime;

	/**
	 * Starts in the entry phase with the panel almost invisible: scale 0.01, no rotation and alpha
	 * 0. The first frames then grow and spin it in about its pivot.
	 */
	public PlayTip() {
		super();
		this.setCleanBeforeMenu(false);
		this.setIn(true);
		scale = 0.01f;
		rotate = 0;
		alpha = 0;
		paint = new Paint();
		matrix = new Matrix();
		runTime = 0;
	}

	/** 控制游戏手势：按下屏幕 */
	@Override
	public boolean onDown(MotionEvent event) {
		// Touch down and move are never consumed: both branches return false in and out of the
		// entry phase, so every tip action waits for the finger to lift in onUp.
		if (isIn()) {
			return false;
		}

		return false;
	}

	/** 控制游戏手势：移动手指 */
	@Override
	public boolean onMove(MotionEvent event) {
		if (isIn()) {
			return false;
		}

		return false;
	}

	/** 控制游戏手势：抬起手指 */
	@Override
	public boolean onUp(MotionEvent event) {
		// Checked before the in test, so this rectangle (240, 540, sized 142 by 70) answers even
		// during the entry animation; choose decides what a touch there does.
		if (AlgorithmTool.isHit_pointToRectangle(event.getX()
				* GlobalConstant.getCrossScale(), event.getY()
				* GlobalConstant.getVerticalScale(), 240, 540, 71 * 2, 35 * 2,
				3) == true) {

			// Clearing MidFree.is_bag2 here also opens the per-tip handling below for this same
			// touch, because that block runs only while is_bag2 is false.
			MidFree.is_bag2 = false;

			// The selection sound plays before the choose dispatch, whatever value choose holds.
			AudioTool.setSE(AudioList.SE_SELECT);
			switch (choose) {
			case 1: {
				in_Free = true;
				GameCanvas.setState(StateList.ST_MAIN_MENU);
			}
				break;
			case 2: {
				in_Free2 = true;
				GameCanvas.setState(StateList.ST_MID_MENU);
			}
				break;
			case 3:
				GameCanvas.baseState.setState(StateList.ST_SCORE);
				break;
			}
		}

		// Per-tip touches are ignored until run() has ended the entry phase, and while
		// MidFree.is_bag2 is set.
		if (!isIn()) {
			if (!MidFree.is_bag2) {
				// Raw event coordinates are multiplied by the scale factors so that the rectangles
				// below can use fixed layout numbers; the results are kept in the fields, not in
				// locals.
				touchX = event.getX() * GlobalConstant.getCrossScale();
				touchY = event.getY() * GlobalConstant.getVerticalScale();

				// Each case tests its own rectangles; a miss leaves the tip open, and a hit in
				// most cases ends with a setState call. TIP_BSOVER has no case here, so a lift on
				// it only plays the sound below.
				switch (tipIndex) {
				// The rectangle covers the whole screen, so any tap returns to ST_PLAY.
				case TIP_HOW_TO_PLAY:
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY, 0,
							0, AlgorithmTool.getScreenWidth(),
							AlgorithmTool.getScreenHeight(), 20) == true) {
						GameCanvas.baseState.setState(StateList.ST_PLAY);
					}
					break;
				// Five 60 by 60 slots at y equal to screen height minus 80, at x 10, 80, 150, 220
				// and 290, map to props 3, 4, 2, 5 and 6; a hit turns that prop's use flag on if
				// it is off and returns to ST_PLAY.
				case TIP_PROP_MAGIC_BOX:
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							150, AlgorithmTool.getScreenHeight() - 80, 60, 60,
							20) == true) {
						// Inside this guard !isUseProp2() is true, so the call sets the flag to
						// true; a flag that is already on is left on. The same holds for the other
						// slots.
						if (!GameCanvas.isUseProp2()) {
							GameCanvas.setUseProp2(!GameCanvas.isUseProp2());
						}
						GameCanvas.baseState.setState(StateList.ST_PLAY);
					}

					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							10, AlgorithmTool.getScreenHeight() - 80, 60, 60,
							20) == true) {
						if (!GameCanvas.isUseProp3()) {
							GameCanvas.setUseProp3(!GameCanvas.isUseProp3());
						}
						GameCanvas.baseState.setState(StateList.ST_PLAY);
					}

					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							80, AlgorithmTool.getScreenHeight() - 80, 60, 60,
							20) == true) {
						if (!GameCanvas.isUseProp4()) {
							GameCanvas.setUseProp4(!GameCanvas.isUseProp4());
						}
						GameCanvas.baseState.setState(StateList.ST_PLAY);
					}

					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							220, AlgorithmTool.getScreenHeight() - 80, 60, 60,
							20) == true) {
						if (!GameCanvas.isUseProp5()) {
							GameCanvas.setUseProp5(!GameCanvas.isUseProp5());
						}
						GameCanvas.baseState.setState(StateList.ST_PLAY);
					}

					// The last slot is tested inverted: a miss breaks out, while a hit sets prop 6
					// and then falls through into the TIP_MODE2 case, which calls
					// setState(ST_PLAY) a second time.
					if (!AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							290, AlgorithmTool.getScreenHeight() - 80, 60, 60,
							20)) {
						break;
					}
					if (!GameCanvas.isUseProp6()) {
						GameCanvas.setUseProp6(!GameCanvas.isUseProp6());
					}
					GameCanvas.baseState.setState(StateList.ST_PLAY);
				// Reached directly for TIP_MODE2 and by fall-through from the fifth slot; any tap
				// returns to ST_PLAY, as in TIP_MODE1 and TIP_MODE0.
				case TIP_MODE2:
					GameCanvas.baseState.setState(StateList.ST_PLAY);
					break;
				// A single 95 by 95 button at x+330, y+230 in menu space; unlike the STAR, MOFA,
				// ZHADAN and BINGDONG tips, a hit here spends no prop count and only switches on
				// use flag 0.
				case TIP_PROP_MAGIC_CLEAR: {
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							x + 330, y + 230, 95, 95, 3) == true) {
						if (!GameCanvas.isUseProp0()) {
							GameCanvas.setUseProp0(!GameCanvas.isUseProp0());
						}
						GameCanvas.baseState.setState(StateList.ST_PLAY);
					}

				}
					break;
				// The button sits at x+430, the spot TIP_BINGDONG also uses; a hit calls
				// setPlayTip(19, false), sets Play.double_num to 6, spends one of prop 1 and
				// clears teach mode.
				case TIP_PROP_MAGIC_STAR: {
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							x + 430, y + 230, 95, 95, 3) == true) {
						GameCanvas.setPlayTip(19, false);
						Play.double_num = 6;
						// The pre-decrement lowers the element of the array returned by
						// getPropsNum and passes the new value, so a count of 3 is set to 2; props
						// 3, 4 and 5 are spent the same way below.
						GameCanvas.setPropsNum(1, --GameCanvas.getPropsNum()[1]);
						GameCanvas.baseState.setState(StateList.ST_PLAY);
						// save() runs only when the teach flag was on, so later uses after it is
						// cleared skip the save.
						if (GameCanvas.isTeach()) {
							GameCanvas.setTeach(false);
							GameCanvas.save();
						}
					}
				}
					break;
				case TIP_MODE1:
					GameCanvas.baseState.setState(StateList.ST_PLAY);
					break;
				case TIP_MODE0:
					GameCanvas.baseState.setState(StateList.ST_PLAY);
					break;
				// Shares the x+330, y+230 button with TIP_PROP_MAGIC_CLEAR and TIP_ZHADAN; a hit
				// hands Play a fresh zero-filled 100 by 2 array in bh, sets usePropsClear3 to 3
				// and is_bianhuan, then spends prop 3.
				case TIP_MOFA: {
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							x + 330, y + 230, 95, 95, 3) == true) {
						int number[][] = new int[100][2];
						Play.bh = number;
						Play.usePropsClear3 = 3;
						Play.is_bianhuan = true;
						GameCanvas.setPropsNum(3, --GameCanvas.getPropsNum()[3]);
						GameCanvas.baseState.setState(StateList.ST_PLAY);
					}
				}
					break;
				// A hit spends prop 4, adds one to Play.zd_num instead of overwriting it, and
				// raises is_ZhaD, so repeated uses add up in zd_num.
				case TIP_ZHADAN: {
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							x + 330, y + 230, 95, 95, 3) == true) {
						GameCanvas.setPropsNum(4, --GameCanvas.getPropsNum()[4]);
						Play.zd_num += 1;
						Play.is_ZhaD = true;
						GameCanvas.baseState.setState(StateList.ST_PLAY);
					}
				}
					break;
				// Uses the x+430 button shared with TIP_PROP_MAGIC_STAR and, like that tip, calls
				// setPlayTip(19, false) first.
				case TIP_BINGDONG: {
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							x + 430, y + 230, 95, 95, 3) == true) {
						// is_bingD and is_BingD are set false and then true in the same handler,
						// with alpha_time zeroed and bd_time restamped in between. These timing
						// values are reset on every use, even if is_bingD was already true.
						GameCanvas.setPlayTip(19, false);
						Play.is_bingD = false;
						Play.is_BingD = false;
						Play.alpha_time = 0;
						PlayButton.bd_time = System.currentTimeMillis();
						Play.is_bingD = true;
						Play.is_BingD = true;
						GameCanvas.setPropsNum(5, --GameCanvas.getPropsNum()[5]);
						GameCanvas.baseState.setState(StateList.ST_PLAY);
					}
				}
					break;
				// A fixed rectangle at 65, 100 sized 134 by 139, not offset by the menu's x and y;
				// a hit sets the same five Play values as the left TIP_TISHI button.
				case TIP_ZHUILUO:
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							65, 100, 134, 139, 3) == true) {
						Play.is_effectStart = true;
						Play.usePropsClear3 = 3;
						Play.star_H2 = 0;
						Play.star_H4 = 115;
						Play.star_H3 = 10;
						GameCanvas.baseState.setState(StateList.ST_PLAY);
					}
					break;
				// Two 117 by 67 buttons on y 500, at half the screen width minus and plus 100, the
				// same points where draw places images 20 and 21; the left one sets the
				// TIP_ZHUILUO values and the right one sets Play.is_ending. Both return to
				// ST_PLAY.
				case TIP_TISHI:
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							AlgorithmTool.getScreenWidth() / 2 - 100, 500, 117,
							67, 3) == true) {
						Play.is_effectStart = true;
						Play.usePropsClear3 = 3;
						Play.star_H2 = 0;
						Play.star_H4 = 115;
						Play.star_H3 = 10;
						GameCanvas.baseState.setState(StateList.ST_PLAY);
					}
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							AlgorithmTool.getScreenWidth() / 2 + 100, 500, 117,
							67, 3) == true) {
						Play.is_ending = true;
						GameCanvas.baseState.setState(StateList.ST_PLAY);
					}
					break;
				// The gift tips share one layout: the 200 by 200 area at 240, 710 posts a code to
				// InfoTool.handler2 (6, 7, 8, 9 or 10 depending on the tip), and the 100 by 100
				// area at 430, 150 closes the tip into a state chosen per tip.
				case TIP_DALIBAO: {
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							240, 710, 100 * 2, 100 * 2, 3) == true) {
						InfoTool.handler2.sendEmptyMessage(6);
					}
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							430, 150, 100, 100, 3) == true) {
						in_Free = true;
						GameCanvas.setState(StateList.ST_MAIN_MENU);
					}
				}
					break;
				// The action area sends code 7 and also prints a line to standard output; the
				// close area goes to ST_SCORE.
				case TIP_HUANGJINDALIBAO: {
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							240, 710, 100 * 2, 100 * 2, 3) == true) {
						InfoTool.handler2.sendEmptyMessage(7);
						System.out.println("点击");
					}
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							430, 150, 100, 100, 3) == true) {
						GameCanvas.baseState.setState(StateList.ST_SCORE);
					}
				}
					break;
				// The close area decides in_Free2 as draw does for this tip: it is set when
				// is_LianTong or is_YiDong holds, or else when Sms.getSmsSuccess()[0] is true;
				// otherwise message 13 goes to InfoTool.info. ST_MID_MENU follows in every branch.
				case TIP_DALIBAO2: {
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							240, 710, 100 * 2, 100 * 2, 3) == true) {
						InfoTool.handler2.sendEmptyMessage(6);
					}
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							430, 150, 100, 100, 3) == true) {
						if (GameActivity.is_LianTong || GameActivity.is_YiDong) {
							in_Free2 = true;
						} else {
							if (Sms.getSmsSuccess()[0]) {
								LogTool.logD("ST_MID_FREE");
								in_Free2 = true;
							} else {
								InfoTool.info.sendEmptyMessage(13);
							}
						}

						GameCanvas.setState(StateList.ST_MID_MENU);
					}
				}
					break;
				// Sends code 8; closing returns to ST_PLAY.
				case TIP_Bagin_DALIBAO: {
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							240, 710, 100 * 2, 100 * 2, 3) == true) {
						InfoTool.handler2.sendEmptyMessage(8);
					}
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							430, 150, 100, 100, 3) == true) {
						GameCanvas.baseState.setState(StateList.ST_PLAY);
					}
				}
					break;
				// Both ids share this branch: the action area sends code 9 and closing returns to
				// ST_PLAY.
				case TIP_Bagin_HUANGJINDALIBAO:
				case TIP_JIAOXUE_HUANGJINDALIBAO: {
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							240, 710, 100 * 2, 100 * 2, 3) == true) {
						InfoTool.handler2.sendEmptyMessage(9);
					}
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							430, 150, 100, 100, 3) == true) {
						GameCanvas.baseState.setState(StateList.ST_PLAY);
					}
				}
					break;
				// Sends code 10; closing switches to ST_MAIN_MENU first and then posts message 0
				// to InfoTool.handler.
				case TIP_OVER_HUANGJINDALIBAO: {
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							240, 710, 100 * 2, 100 * 2, 3) == true) {
						InfoTool.handler2.sendEmptyMessage(10);
					}
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							430, 150, 100, 100, 3) == true) {
						GameCanvas.setState(StateList.ST_MAIN_MENU);
						InfoTool.handler.sendEmptyMessage(0);
					}
				}
					break;
				// The shop tips send 6 (TIP_SHOP1) or 7 (TIP_SHOP2), the same codes as TIP_DALIBAO
				// and TIP_HUANGJINDALIBAO, and close into ST_MID_FREE.
				case TIP_SHOP1: {
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							240, 710, 100 * 2, 100 * 2, 3) == true) {
						InfoTool.handler2.sendEmptyMessage(6);
					}
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							430, 150, 100, 100, 3) == true) {
						GameCanvas.baseState.setState(StateList.ST_MID_FREE);
					}
				}
					break;
				case TIP_SHOP2: {
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							240, 710, 100 * 2, 100 * 2, 3) == true) {
						InfoTool.handler2.sendEmptyMessage(7);
					}
					if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY,
							430, 150, 100, 100, 3) == true) {
						GameCanvas.baseState.setState(StateList.ST_MID_FREE);
					}
				}
					break;
				}

				// Plays on every lift that reaches the per-tip handling, hit or miss.
				AudioTool.setSE(AudioList.SE_SELECT);
			}
		}

		// Returns false even after a state change, so the event is never reported as consumed.
		return false;
	}

	@Override
	protected void run() {
		super.run();
		// Walks the effect list from the end, so removing the current element shifts only entries
		// that were already visited; each effect runs before its removal test.
		for (int i = MidFreeButton.effectsBackGround.size() - 1; i >= 0; i--) {
			MidFreeButton.effectsBackGround.elementAt(i).run();
			// Only MidFreeEffect entries can be removed, and only while MidFree.is_bag2 is false;
			// other entries stay and keep running.
			if (AlgorithmTool.hasInterface(
					MidFreeButton.effectsBackGround.elementAt(i),
					MidFreeEffect.class)) {
				MidFreeEffect midFreeEffect = ((MidFreeEffect) (MidFreeButton.effectsBackGround
						.elementAt(i)));

				System.out.println(MidFree.is_bag2 + "");
				if (!MidFree.is_bag2) {
					MidFreeButton.effectsBackGround.removeElement(midFreeEffect);

				}

			}
		}
		runTime += GlobalConstant.getSleepTime();
		// fingerTicks steps once per 30 units of accumulated sleep time; when it lands on a
		// multiple of getFramesPerSecond(50), the hint frame advances.
		fingerTicks = runTime / 30;
		// 光环效果
		if (fingerTicks % (GlobalConstant.getFramesPerSecond(50)) == 0) {
			// fingerIndex picks an entry from finger, which has five entries, so it has to wrap
			// to 0 after 4.
			fingerIndex += 1;
			if (fingerIndex > 4) {
				fingerIndex = 0;
			}
		}
		// 菜单进入效果
		scale += 0.99F / GlobalConstant.getFramesPerSecond(300);
		// scale starts at 0.01 and gains 0.99 split over getFramesPerSecond(300) steps; the clamp
		// sets exactly 1.0F, which the equality test below needs because summed floats may not
		// land on it.
		if (scale > 1.0F) {
			scale = 1.0F;
		}

		// Integer division: if getFramesPerSecond(300) returned 7, each step would add 154, giving
		// 1078 after seven frames, so the eighth overshoots and the clamp sets 1080.
		rotate += 1080 / GlobalConstant.getFramesPerSecond(300);
		if (rotate > 1080) {
			rotate = 1080;
		}

		// Same integer pattern: with 7, alpha rises by 36 to 252 after seven frames and is clamped
		// to 255 on the eighth.
		alpha += 255 / GlobalConstant.getFramesPerSecond(300);
		if (alpha > 255) {
			alpha = 255;
		}

		// Once all three ramps sit at their caps, the entry phase ends (in flips to false once)
		// and the pulse advances on every later frame.
		if ((scale == 1.0F) && (rotate == 1080) && (alpha == 255)) {
			if (isIn()) {
				setIn(!isIn());
			}

			// The pulse bounces between 0 and 255 in steps of 10: while rising, 250 becomes 260,
			// is clamped to 255 and turns; while falling, 5 becomes -5, is clamped to 0 and turns
			// back.
			if (!usingBoolean[0]) {
				usingIndex[0] += 10;
				if (usingIndex[0] > 255) {
					usingIndex[0] = 255;
					usingBoolean[0] = !usingBoolean[0];
				}
			} else {
				usingIndex[0] -= 10;
				if (usingIndex[0] < 0) {
					usingIndex[0] = 0;
					usingBoolean[0] = !usingBoolean[0];
				}
			}

		}
		// TIP_BSOVER needs no touch: when the inherited getRunTime() is a multiple of 1500,
		// Play.is_bsOverTiShi is raised and play resumes.
		if (tipIndex == TIP_BSOVER && getRunTime() % 1500 == 0) {
			Play.is_bsOverTiShi = true;
			GameCanvas.baseState.setState(StateList.ST_PLAY);

		}
	}

	/** 用来设置本游戏界面的提示界面显示哪一张 */
	public static void setTipIndex(int index) {
		// Stores the index unchecked; a value that matches no TIP_ constant makes draw paint no
		// panel and makes onUp's per-tip handling only play the sound.
		tipIndex = index;
	}

	/** 绘制函数 */
	@Override
	public void draw(Canvas g, float moveX, float moveY) {
		// Most animated tips draw the shared image 47 behind a tip-specific image, each with its
		// own matrix; MAGIC_CLEAR, MAGIC_STAR, MOFA, ZHADAN and BINGDONG shift both down by 120.
		switch (tipIndex) {
		case TIP_HOW_TO_PLAY:
			// setTranslate replaces the previous matrix, then postScale and postRotate apply about
			// the screen centre shifted by moveX+x and moveY+y, so the panel grows and spins about
			// that point while scale and rotate ramp; each axis is divided by
			// isAnotherScaleMode(0) or (1).
			matrix.setTranslate((moveX + x + GlobalConstant
					.getScreenWidth() / 2 - 205) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 297)
					/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2)
							/ GlobalConstant.isAnotherScaleMode(1));
			// The animated alpha is set once and also applies to the second image, because paint
			// is not changed between the two draws.
			paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47, paint, matrix);

			// The second image is offset by -227+45 and -228+15, that is -182 and -213 from the
			// centre, and uses its own scale pivot 22 and 7 past the centre.
			matrix.setTranslate((moveX + x + GlobalConstant.getScreenWidth() / 2 - 227 + 45) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 228 + 15) / GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2 + 22)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 7)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(GlobalConstant.getScreenWidth() / 2 + 22)
							/ GlobalConstant.isAnotherScaleMode(0),
					(GlobalConstant.getScreenHeight() / 2 + 7)
							/ GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g, 360, paint, matrix);
			break;

		case TIP_PROP_MAGIC_BOX:
			matrix.setTranslate((moveX + x + GlobalConstant
					.getScreenWidth() / 2 - 205) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 297)
					/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2)
							/ GlobalConstant.isAnotherScaleMode(1));
			paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47, paint, matrix);

			matrix.setTranslate((moveX + x + GlobalConstant.getScreenWidth() / 2 - 227 + 45) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 228 + 15) / GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2 + 45)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 15)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(GlobalConstant.getScreenWidth() / 2 + 45)
							/ GlobalConstant.isAnotherScaleMode(0),
					(GlobalConstant.getScreenHeight() / 2 + 15)
							/ GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g, 361, paint, matrix);
			break;

		// The panel and its pivots move 120 lower for this tip and the other prop-use tips.
		case TIP_PROP_MAGIC_CLEAR:
			matrix.setTranslate((moveX + x + GlobalConstant
					.getScreenWidth() / 2 - 205) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 297 + 120)
					/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47, paint, matrix);

			matrix.setTranslate((moveX + x + GlobalConstant.getScreenWidth() / 2 - 227 + 45) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 228 + 15 + 120) / GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2 + 45)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 15 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(GlobalConstant.getScreenWidth() / 2 + 45)
							/ GlobalConstant.isAnotherScaleMode(0),
					(GlobalConstant.getScreenHeight() / 2 + 15 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			// Images 361 and 362 share one matrix and paint, so the second is painted over the
			// first with the same transform.
			ImageTool.drawImage_paintAndMatrix(g, 361, paint, matrix);
			ImageTool.drawImage_paintAndMatrix(g, 362, paint, matrix);
			break;

		case TIP_PROP_MAGIC_STAR:
			matrix.setTranslate((moveX + x + GlobalConstant
					.getScreenWidth() / 2 - 205) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 297 + 120)
					/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47, paint, matrix);

			matrix.setTranslate((moveX + x + GlobalConstant.getScreenWidth() / 2 - 227 + 45) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 228 + 15 + 120) / GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2 + 45)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 15 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(GlobalConstant.getScreenWidth() / 2 + 45)
							/ GlobalConstant.isAnotherScaleMode(0),
					(GlobalConstant.getScreenHeight() / 2 + 15 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g, 363, paint, matrix);
			break;

		case TIP_MODE2:
			matrix.setTranslate((moveX + x + GlobalConstant
					.getScreenWidth() / 2 - 205) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 297)
					/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2)
							/ GlobalConstant.isAnotherScaleMode(1));
			paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47, paint, matrix);

			matrix.setTranslate((moveX + x + GlobalConstant.getScreenWidth() / 2 - 227 + 45) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 228) / GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2 + 45)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 15)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(GlobalConstant.getScreenWidth() / 2 + 45)
							/ GlobalConstant.isAnotherScaleMode(0),
					(GlobalConstant.getScreenHeight() / 2 + 15)
							/ GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g, 359, paint, matrix);
			break;

		case TIP_MODE1:
			matrix.setTranslate((moveX + x + GlobalConstant
					.getScreenWidth() / 2 - 205) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 297)
					/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2)
							/ GlobalConstant.isAnotherScaleMode(1));
			paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47, paint, matrix);

			matrix.setTranslate((moveX + x + GlobalConstant.getScreenWidth() / 2 - 227 + 45) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 228 + 15) / GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2 + 45)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 15)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(GlobalConstant.getScreenWidth() / 2 + 45)
							/ GlobalConstant.isAnotherScaleMode(0),
					(GlobalConstant.getScreenHeight() / 2 + 15)
							/ GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g, 358, paint, matrix);
			break;

		case TIP_MODE0:
			matrix.setTranslate((moveX + x + GlobalConstant
					.getScreenWidth() / 2 - 205) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 297)
					/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2)
							/ GlobalConstant.isAnotherScaleMode(1));
			paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47, paint, matrix);

			matrix.setTranslate((moveX + x + GlobalConstant.getScreenWidth() / 2 - 227 + 45) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 228 + 15) / GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2 + 45)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 15)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(GlobalConstant.getScreenWidth() / 2 + 45)
							/ GlobalConstant.isAnotherScaleMode(0),
					(GlobalConstant.getScreenHeight() / 2 + 15)
							/ GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g, 357, paint, matrix);
			break;

		case TIP_MOFA:
			matrix.setTranslate((moveX + x + GlobalConstant
					.getScreenWidth() / 2 - 205) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 297 + 120)
					/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47, paint, matrix);

			matrix.setTranslate((moveX + x + GlobalConstant.getScreenWidth() / 2 - 227 + 45) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 228 + 15 + 120) / GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2 + 22)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 7 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(GlobalConstant.getScreenWidth() / 2 + 22)
							/ GlobalConstant.isAnotherScaleMode(0),
					(GlobalConstant.getScreenHeight() / 2 + 7 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g, 364, paint, matrix);
			break;

		case TIP_ZHADAN:
			matrix.setTranslate((moveX + x + GlobalConstant
					.getScreenWidth() / 2 - 205) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 297 + 120)
					/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47, paint, matrix);

			matrix.setTranslate((moveX + x + GlobalConstant.getScreenWidth() / 2 - 227 + 45) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 228 + 15 + 120) / GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2 + 22)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 7 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(GlobalConstant.getScreenWidth() / 2 + 22)
							/ GlobalConstant.isAnotherScaleMode(0),
					(GlobalConstant.getScreenHeight() / 2 + 7 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g, 365, paint, matrix);
			break;

		case TIP_BINGDONG:
			matrix.setTranslate((moveX + x + GlobalConstant
					.getScreenWidth() / 2 - 205) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 297 + 120)
					/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47, paint, matrix);

			matrix.setTranslate((moveX + x + GlobalConstant.getScreenWidth() / 2 - 227 + 45) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 228 + 15 + 120) / GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2 + 45)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 7 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(GlobalConstant.getScreenWidth() / 2 + 45)
							/ GlobalConstant.isAnotherScaleMode(0),
					(GlobalConstant.getScreenHeight() / 2 + 7 + 120)
							/ GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawImage_paintAndMatrix(g, 366, paint, matrix);
			break;

		case TIP_ZHUILUO:
			matrix.setTranslate((moveX + x + GlobalConstant
					.getScreenWidth() / 2 - 205) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 297)
					/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(moveX + x + GlobalConstant.getScreenWidth() / 2)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2)
							/ GlobalConstant.isAnotherScaleMode(1));
			paint.setAlpha(alpha);
			ImageTool.drawImage_paintAndMatrix(g, 47, paint, matrix);

			matrix.setTranslate((moveX + x + GlobalConstant.getScreenWidth() / 2 - 227 + 45) / GlobalConstant.isAnotherScaleMode(0), (moveY + y + GlobalConstant
					.getScreenHeight() / 2 - 228 + 15) / GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(
					scale,
					scale,
					(moveX + x + GlobalConstant.getScreenWidth() / 2 + 22)
							/ GlobalConstant.isAnotherScaleMode(0),
					(moveY + y + GlobalConstant.getScreenHeight() / 2 + 7)
							/ GlobalConstant.isAnotherScaleMode(1));
			matrix.postRotate(
					rotate,
					(GlobalConstant.getScreenWidth() / 2 + 22)
							/ GlobalConstant.isAnotherScaleMode(0),
					(GlobalConstant.getScreenHeight() / 2 + 7)
							/ GlobalConstant.isAnotherScaleMode(1));

			ImageTool.drawImage_paintAndMatrix(g, 367, paint, matrix);

			break;
		// A fixed layout with no matrix or ramps: a translucent cover, image 426 above it, and the
		// two button images at the points onUp tests.
		case TIP_TISHI:
			PolygonTool.drawTranslucentCover(g, paint, 0, 0,
					AlgorithmTool.getScreenWidth(),
					AlgorithmTool.getScreenHeight(), 200);
			ImageTool.drawImage(g, 426, AlgorithmTool.getScreenWidth() / 2,
					300, (byte) 3);
			ImageTool.drawImage(
					g,
					20,
					AlgorithmTool.getScreenWidth() / 2 - 100,
					500,
					(byte) 3);
			ImageTool.drawImage(
					g,
					21,
					AlgorithmTool.getScreenWidth() / 2 + 100,
					500,
					(byte) 3);
			break;
		// Only the fade-in applies here: the image sits at the screen centre with no scale or
		// rotation, and run() ends this tip by itself.
		case TIP_BSOVER:
			paint.setAlpha(alpha);
			ImageTool.drawImage_paint(g, 441,
					AlgorithmTool.getScreenWidth() / 2,
					AlgorithmTool.getScreenHeight() / 2,
					(byte) 3, paint);
			break;
		// For these tips nothing is drawn, and the first draw call switches the game state
		// directly. choose was set for them alone, so it is cleared as they close.
		case TIP_DALIBAO:
			choose = -1;
			in_Free = true;
			GameCanvas.setState(StateList.ST_MAIN_MENU);
			break;
		case TIP_HUANGJINDALIBAO:
			choose = -1;
			GameCanvas.baseState.setState(StateList.ST_SCORE);
			break;
		case TIP_DALIBAO2:
			choose = -1;
			// Repeats the in_Free2 decision of onUp's TIP_DALIBAO2 close button, so reaching
			// ST_MID_MENU from here sets the same flags.
			if (GameActivity.is_LianTong || GameActivity.is_YiDong) {
				in_Free2 = true;
			} else {
				if (Sms.getSmsSuccess()[0]) {
					LogTool.logD("ST_MID_FREE");
					in_Free2 = true;
				} else {
					InfoTool.info.sendEmptyMessage(13);
				}
			}
			GameCanvas.setState(StateList.ST_MID_MENU);
			break;
		// The Bagin and JIAOXUE gift ids go straight to ST_PLAY and leave choose unchanged.
		case TIP_Bagin_DALIBAO:
			GameCanvas.baseState.setState(StateList.ST_PLAY);
			break;
		case TIP_Bagin_HUANGJINDALIBAO:
			GameCanvas.baseState.setState(StateList.ST_PLAY);
			break;
		case TIP_JIAOXUE_HUANGJINDALIBAO:
			GameCanvas.baseState.setState(StateList.ST_PLAY);
			break;
		// The shop tips fill a fixed 480 by 854 rectangle at alpha 150 (TIP_SHOP2 uses 190), then
		// draw their image at full alpha.
		case TIP_SHOP1: {
			paint.setAlpha(150);
			PolygonTool.drawFillRect(g, paint, 0, 0, 480, 854);

			paint.setAlpha(255);
			ImageTool.drawImage(g, 162, AlgorithmTool.getScreenWidth() / 2,
					AlgorithmTool.getScreenHeight() / 2,
					(byte) 3);
		}
			break;
		case TIP_SHOP2: {
			paint.setAlpha(190);
			PolygonTool.drawFillRect(g, paint, 0, 0, 480, 854);

			paint.setAlpha(255);
			ImageTool.drawImage(g, 161, AlgorithmTool.getScreenWidth() / 2,
					AlgorithmTool.getScreenHeight() / 2,
					(byte) 3);
		}
			break;
		}
		// Reset because paint is shared: without it, the hint images below and later draws would
		// inherit whatever alpha a branch left behind.
		paint.setAlpha(255);
		// Hints appear only after the entry phase, so nothing pulses while the panel is still
		// spinning in.
		if (!isIn()) {

			// 绘制按钮提示光效
			switch (tipIndex) {
			// The finger frame follows fingerIndex, and positions are offsets from the menu:
			// TIP_PROP_MAGIC_CLEAR sums to x+300, y+147 and TIP_PROP_MAGIC_STAR to x+380, y+150.
			case TIP_PROP_MAGIC_BOX:
				ImageTool
						.drawImage(
								g,
								finger[fingerIndex],
								moveX
										+ x
										+ GlobalConstant.getScreenWidth() / 2
										- 30,
								moveY + y + GlobalConstant.getScreenHeight()
										- 50,
								(byte) 33);
				break;
			case TIP_PROP_MAGIC_CLEAR:
				ImageTool.drawImage(g, finger[fingerIndex], moveX + x + 50
						- 50 + 300, moveY + y + 125 - 53 + 50 + 25,
						(byte) 20);
				break;
			case TIP_PROP_MAGIC_STAR:
				ImageTool.drawImage(g, finger[fingerIndex], moveX + x + 50
						+ 30 + 300, moveY + y + 125 - 50 + 50 + 25,
						(byte) 20);
				break;
			case TIP_MOFA:
				ImageTool.drawImage(g, finger[fingerIndex], moveX + x + 50
						- 50 + 300, moveY + y + 125 - 53 + 50 + 25,
						(byte) 20);
				break;
			case TIP_ZHADAN:
				ImageTool.drawImage(g, finger[fingerIndex], moveX + x + 50
						- 50 + 300, moveY + y + 125 - 53 + 50 + 25,
						(byte) 20);
				break;
			case TIP_BINGDONG:
				ImageTool.drawImage(g, finger[fingerIndex], moveX + x + 50
						+ 30 + 300, moveY + y + 125 - 50 + 50 + 25,
						(byte) 20);
				break;
			case TIP_ZHUILUO:
				ImageTool.drawImage(g, finger[fingerIndex], moveX + x + 65,
						moveY + y + 100, (byte) 3);
				break;
			}
			// Image 53 pulses near the prop slots with usingIndex[0] as its alpha; alpha returns
			// to 255 right after, so later images are opaque.
			if (tipIndex == TIP_PROP_MAGIC_BOX) {
				paint.setAlpha(usingIndex[0]);
				ImageTool.drawImage_paint(g, 53, moveX + x
						+ GlobalConstant.getScreenWidth() / 2, moveY + y
						+ GlobalConstant.getScreenHeight() - 70, (byte) 33, paint);
				paint.setAlpha(255);
			}
			// The tips that close on any tap pulse image 64 near the bottom in the same way.
			if (tipIndex == TIP_HOW_TO_PLAY || tipIndex == TIP_MODE0
					|| tipIndex == TIP_MODE1 || tipIndex == TIP_MODE2) {
				paint.setAlpha(usingIndex[0]);
				ImageTool.drawImage_paint(g, 64, moveX + x
						+ GlobalConstant.getScreenWidth() / 2, moveY + y
						+ GlobalConstant.getScreenHeight() - 100, (byte) 33, paint);
				paint.setAlpha(255);
			}

		}
		// Background effects are drawn last, over the tip, at the menu's x and y without moveX and
		// moveY.
		for (int i = 0; i < MidFreeButton.effectsBackGround.size(); i++) {
			MidFreeButton.effectsBackGround.elementAt(i).draw(g, x, y);
		}

	}

	/** 按键事件函数 */
	@Override
	protected boolean keyDown(int keyCode) {
		// Key presses are never consumed by this menu.
		return false;
	}
}
