package garvilix.menu;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import belsavia.base.BaseState;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import java.util.Comparator;
import java.util.Vector;
import garvilix.GameCanvas;
import garvilix.button.CommonButton;
import garvilix.button.PlayButton;
import garvilix.effect.Ry;

/**
 * Play screen. drawMg draws the background, board frame and flying stars, drawFg the lower frame,
 * and drawUI the buttons, scores and effects on top.
 */
@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener,
		Comparator<int[]> {

	public int menu_num;// 记录当前哪个menu
	public int alpha, daoJiS;
	public static boolean is_daoJiS, is_bs, is_bingD;
	public static int bs_num, zd_num, alpha_time, BSNUM;
	private float scalePassScore, totalScoreScale, scalePassScoreXY[];
	private int drawTotalScore, chain, chain2, nextPaoM2;
	Paint paint;
	Matrix matrix;
	private short passScoreIndex, passScoreDrawAlphaIndex,
			clearEndingWaitFrame;
	private int[][] paom2;
	private boolean isPassScore;
	private BaseState baseState;
	private int rewardScore, clearStarNum;
	public int[][] ta;
	private static Vector<Ry> vcRy;
	private CommonButton buttons2[];
	private PlayButton buttons[];

	public void drawMg(Canvas g, float offsetX, float offsetY) {
		// 底图
		if (GameCanvas.getMode() == 1) {
			// Mode 1 picks its background image by menu_num, counting from 181.
			ImageTool.drawImage(g, 181 + menu_num, offsetX
					+ GlobalConstant.getScreenWidth() / 2, offsetY,
					(byte) 17);
		}
		int index = GameCanvas.getMode() == 0 ? 56 : 185;

		// 棋盘的框
		ImageTool.drawImage(g, index, offsetX
				+ GlobalConstant.getScreenWidth() / 2, offsetY + 274F,
				(byte) 17);

		// 画飞星
		for (int i = 0; i < vcRy.size(); i++) {
			// vcRy is static, so the flying stars are shared by every Play instance.
			vcRy.elementAt(i).draw(g, offsetX, offsetY);
		}

		// alpha rises 5 per frame while alpha_time is under 7 and falls 5 per frame after, clamped
		// to 0..255. From 0, a full rise takes 51 frames.
		if (is_bingD) {
			if (alpha_time < 7) {
				alpha += 5;
				if (alpha >= 255) {
					alpha = 255;
				}
			} else {
				alpha -= 5;
				if (alpha <= 0) {
					alpha = 0;
				}
			}
			if (GameCanvas.getMode() == 1) {
				// The shared paint goes back to 255 right after, so later images are not faded.
				paint.setAlpha(alpha);
				ImageTool.drawImage_paint(g, 337, -3F, 764, (byte) 36, paint);
				paint.setAlpha(255);
			}

		}

	}

	public void drawFg(Canvas g, float offsetX, float offsetY) {
		int z = GameCanvas.getMode() == 0 ? 57 : 186;
		ImageTool.drawImage(g, z, offsetX + GlobalConstant.getScreenWidth() / 2,
				offsetY + 274F + 480, (byte) 17);

		// The overlay on the lower frame is drawn only in mode 1 when zd_num is exactly 1.
		if (zd_num == 1 && GameCanvas.getMode() == 1) {
			ImageTool.drawImage(g, 418, offsetX
					+ GlobalConstant.getScreenWidth() / 2, offsetY + 274F
					+ 480, (byte) 17);
		}

	}

	public void drawUIBackGround(Canvas g, float offsetX, float offsetY) {
		GameCanvas.getMode();
	}

	public void drawUI(Canvas g, float offsetX, float offsetY) {
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].draw(g, offsetX, offsetY);
		}

		if (GameCanvas.getMode() == 0) {
			for (int i = 0; i < buttons2.length; i++) {
				buttons2[i].draw(g, offsetX, offsetY);
			}

		} else {
			// Outside mode 0 the first button in buttons2 is skipped.
			for (int i = 1; i < buttons2.length; i++) {
				buttons2[i].draw(g, offsetX, offsetY);
			}
		}

		if (is_bs) {
			ImageTool.drawNumber(g, paint, 119, GameCanvas.getMaxScore3(),
					65 + (160 + offsetX + 100 + 30), offsetY - 5 + 24 - 9 + 5, 20,
					27, 5, 2);
		} else {
			ImageTool
					.drawNumber(
							g,
							paint,
							119,
							GameCanvas.getMode() == 0 ? GameCanvas
									.getMaxScore() : GameCanvas.getMaxScore2(),
							160 + offsetX + 100 + 30, offsetY - 5 + 24 - 9 + 5,
							20, 27, 5, 1);
		}

		// 总分
		ImageTool.drawNumberMatrix(
				g,
				paint,
				matrix,
				125,
				drawTotalScore,
				305
						+ offsetX
						- (GameCanvas.getMode() == 0 ? 0
								: 60), (140 + offsetY - 5), 50, 58, 5,
				1, totalScoreScale);

		if (GameCanvas.getMode() == 0) {
			ImageTool.drawNumber(g, paint, 121,
					GameCanvas.getPropsNum()[2],
					415 + offsetX - 15 + 25, GlobalConstant.getScreenHeight()
							+ offsetY - 20 - 15 + 5, 17, 24, 0,
					1);
		}

		// 过关时
		if (isPassScore) {

			matrix.setTranslate(

			(scalePassScoreXY[0] + offsetX - 240)
					/ GlobalConstant.isAnotherScaleMode(0),
					(scalePassScoreXY[1] + offsetY - 143 + 100)
							/ GlobalConstant.isAnotherScaleMode(1));
			// The pivot is the unshifted point, while the translation above is offset by -240 and
			// -43, so the scale grows around scalePassScoreXY.
			matrix.postScale(scalePassScore, scalePassScore,
					(scalePassScoreXY[0] + offsetX)
							/ GlobalConstant.isAnotherScaleMode(0),
					(scalePassScoreXY[1] + offsetY)
							/ GlobalConstant.isAnotherScaleMode(1));
			// Alpha from passScoreDrawAlphaIndex applies only while passScoreIndex is under one
			// second of frames. After that the image uses the paint's current alpha.
			if (passScoreIndex < GlobalConstant.getFramesPerSecond(1000)) {
				paint.setAlpha(passScoreDrawAlphaIndex);
			}
			ImageTool.drawImage_paintAndMatrix(g, 26, paint, matrix);
			// paint is shared by every draw in this class, so the alpha is put back to 255 before
			// the numbers that follow.
			if (passScoreDrawAlphaIndex != 255) {
				paint.setAlpha(255);
			}
		}
		// The chain bonus is chain * 5 * chain; for example, chain 4 gives 80. The three ranges
		// below differ only in the x offsets.
		if (chain > 1 && GameCanvas.getMode() == 0) {
			if (chain < 5) {
				// The label moves 17 px left per unit of getIntLength of the bonus, so a longer
				// number does not overlap it.
				ImageTool.drawImage(
						g,
						89,
						(205 + offsetX + 40 + 45 + 50 - 20)
								- AlgorithmTool
										.getIntLength(chain * 5 * chain)
								* 17
								+ (GameCanvas.getMode() == 1 ? -50
										: 0), (215 + offsetY + 50),
						(byte) 3);
				ImageTool.drawNumber(
						g,
						paint,
						124,
						chain,
						(156 + offsetX + 40 + 45 - 20 + 50 - 20 - 15)
								+ (GameCanvas.getMode() == 1 ? -50
										: 0), (215 + offsetY + 50), 18, 25, -2,
						1);

				ImageTool.drawNumber(
						g,
						paint,
						124,
						chain * 5 * chain,
						(335 + offsetX + 40 + 45 - 20 + 50 - 20 - 15)
								+ (GameCanvas.getMode() == 1 ? -50
										: 0), (215 + offsetY + 50), 18, 25, 0,
						0);

				ImageTool
						.drawImage(
								g,
								369,
								(335 + offsetX - 20 + 40 + 50 + 45)
										+ (GameCanvas.getMode() == 1 ? -50
												: 0), (215 + offsetY + 50),
								(byte) 6);
			}
			if (chain >= 15) {

				ImageTool
						.drawImage(g, 89,
								(205 + offsetX + 40 + 45 + 50 - 20)
										- AlgorithmTool.getIntLength(chain * 5
												* chain)
										* 17
										+ (GameCanvas.getMode() == 1 ? -50
												: 0), (215 + offsetY + 50),
								(byte) 3);

				ImageTool.drawNumber(g, paint, 124, chain,
						(156 + offsetX + 40 + 45 - 50 + 15)
								+ (GameCanvas.getMode() == 1 ? -50
										: 0), (215 + offsetY + 50), 18, 25, -2,
						1);

				ImageTool.drawNumber(g, paint, 124, chain * 5 * chain,
						(335 + offsetX + 40 + 45 - 20 - 15)
								+ (GameCanvas.getMode() == 1 ? -50
										: 0), (215 + offsetY + 50), 18, 25, 0,
						0);

				ImageTool
						.drawImage(
								g,
								369,
								(335 + offsetX - 20 + 40 + 50 + 45)
										+ (GameCanvas.getMode() == 1 ? -50
												: 0), (215 + offsetY + 50),
								(byte) 6);
			}
			if (chain >= 5 && chain < 15) {

				ImageTool
						.drawImage(g, 89,
								(205 + offsetX + 40 + 45 + 50 - 20)
										- AlgorithmTool.getIntLength(chain * 5
												* chain)
										* 17
										+ (GameCanvas.getMode() == 1 ? -50
												: 0), (215 + offsetY + 50),
								(byte) 3);

				ImageTool.drawNumber(g, paint, 124, chain,
						(156 + offsetX + 40 + 45 - 20)
								+ (GameCanvas.getMode() == 1 ? -50
										: 0), (215 + offsetY + 50), 18, 25, -2,
						1);

				ImageTool.drawNumber(g, paint, 124, chain * 5 * chain,
						(335 + offsetX + 40 + 45 - 20)
								+ (GameCanvas.getMode() == 1 ? -50
										: 0), (215 + offsetY + 50), 18, 25, 0,
						0);

				ImageTool
						.drawImage(
								g,
								369,
								(335 + offsetX - 20 + 40 + 50 + 45)
										+ (GameCanvas.getMode() == 1 ? -50
												: 0), (215 + offsetY + 50),
								(byte) 6);
			}

		}

		// The reward number stays up in state 3 only while clearEndingWaitFrame is under two
		// seconds of frames.
		if (baseState.getState() == 3
				&& clearEndingWaitFrame < GlobalConstant
						.getFramesPerSecond(2000)) {
			ImageTool.drawNumber(g, paint, 120, rewardScore, offsetX
					+ GlobalConstant.getScreenWidth() / 2, offsetY
					+ GlobalConstant.getScreenHeight() / 2, 60, 72, 5,
					1);
		}
		if (is_daoJiS) {
			// Whole seconds since PlayButton.djs_time, capped at 6 however long the flag stays on.
			daoJiS = (int) ((System.currentTimeMillis() - PlayButton.djs_time) / 1000);
			if (daoJiS >= 6) {
				daoJiS = 6;
			}
			paint.setTextSize(30);
			// Shows 5 - daoJiS only for 4 down to 0. For example, 2.4 s elapsed gives daoJiS 2 and
			// shows 3. The first second (5) and the capped 6 (-1) draw nothing.
			if (5 - daoJiS <= 4 && 5 - daoJiS > -1) {
				ImageTool.drawImage(g, 355, 35 + offsetX, 200 + offsetY,
						(byte) 20);
				ImageTool.drawNumber(g, paint, 356, (5 - daoJiS), 10 + 160
						+ offsetX, 230 + 8 + offsetY, 51, 69, 1,
						1);

			}
		} else {
			// Restarting the clock every frame while the countdown is off makes it start from zero
			// on the frame is_daoJiS turns on.
			PlayButton.djs_time = System.currentTimeMillis();
		}

		if (GameCanvas.getMode() == 0 && is_bs) {
			ImageTool.drawImage(g, 180, 65, 185, (byte) 33);
			ImageTool.drawNumberMatrix(g, paint, matrix, 191, (BSNUM - bs_num),
					65 + 1, 135, 46, 65, 0, 1, 1);

			// Border markers appear only when 1 to 3 of BSNUM remain. paom2 holds 20 positions in
			// four groups of five, each group with its own orientation: plain, rotated 90, flipped
			// vertically, and rotated then flipped horizontally.
			if (BSNUM - bs_num <= 3 && BSNUM - bs_num > 0) {
				for (int i = 0; i < 5; i++) {

					// setTranslate replaces the whole matrix, so nothing from the previous marker
					// carries over. Coordinates are divided per axis by isAnotherScaleMode.
					matrix.setTranslate(paom2[i][0]
							/ GlobalConstant.isAnotherScaleMode(0), paom2[i][1]
							/ GlobalConstant.isAnotherScaleMode(1));
					ImageTool.drawImage_paintAndMatrix(g, 427, getPaint(),
							matrix);
				}
				for (int i = 5; i < 10; i++) {
					matrix.setTranslate(paom2[i][0]
							/ GlobalConstant.isAnotherScaleMode(0), paom2[i][1]
							/ GlobalConstant.isAnotherScaleMode(1));
					matrix.preRotate(90);
					ImageTool.drawImage_paintAndMatrix(g, 427, getPaint(),
							matrix);
				}

				for (int i = 10; i < 15; i++) {
					matrix.setTranslate(paom2[i][0]
							/ GlobalConstant.isAnotherScaleMode(0), paom2[i][1]
							/ GlobalConstant.isAnotherScaleMode(1));
					// The pivot is the translated point itself, so the flip mirrors the image in
					// place instead of moving it.
					matrix.postScale(1, -1, paom2[i][0]
							/ GlobalConstant.isAnotherScaleMode(0),
							paom2[i][1] / GlobalConstant.isAnotherScaleMode(1));

					ImageTool.drawImage_paintAndMatrix(g, 427, getPaint(),
							matrix);
				}
				for (int i = 15; i < 20; i++) {
					matrix.setTranslate(paom2[i][0]
							/ GlobalConstant.isAnotherScaleMode(0), paom2[i][1]
							/ GlobalConstant.isAnotherScaleMode(1));
					matrix.preRotate(90);

					matrix.postScale(-1, 1, paom2[i][0]
							/ GlobalConstant.isAnotherScaleMode(0),
							paom2[i][1] / GlobalConstant.isAnotherScaleMode(1));

					ImageTool.drawImage_paintAndMatrix(g, 427, getPaint(),
							matrix);
				}
				// The slot at nextPaoM2 is drawn with image 429, and slot nextPaoM2 - 1 is drawn
				// again, each in the orientation of the group it falls in.
				if (nextPaoM2 < 5) {
					matrix.setTranslate(paom2[nextPaoM2][0]
							/ GlobalConstant.isAnotherScaleMode(0),
							paom2[nextPaoM2][1]
									/ GlobalConstant.isAnotherScaleMode(1));

					ImageTool.drawImage_paintAndMatrix(g, 429, getPaint(),
							matrix);
				}
				// nextPaoM2 must be at least 1 here, and below 20 in the checks that follow, since
				// paom2 is read at both nextPaoM2 - 1 and nextPaoM2.
				if ((nextPaoM2 - 1) < 5) {
					matrix.setTranslate(paom2[nextPaoM2 - 1][0]
							/ GlobalConstant.isAnotherScaleMode(0),
							paom2[nextPaoM2 - 1][1]
									/ GlobalConstant.isAnotherScaleMode(1));

					ImageTool.drawImage_paintAndMatrix(g, 428, getPaint(),
							matrix);
				}
				if (nextPaoM2 >= 5 && nextPaoM2 < 10) {
					matrix.setTranslate(paom2[nextPaoM2][0]
							/ GlobalConstant.isAnotherScaleMode(0),
							paom2[nextPaoM2][1]
									/ GlobalConstant.isAnotherScaleMode(1));
					matrix.preRotate(90);
					ImageTool.drawImage_paintAndMatrix(g, 429, getPaint(),
							matrix);
				}
				if ((nextPaoM2 - 1) >= 5 && (nextPaoM2 - 1) < 10) {
					matrix.setTranslate(paom2[nextPaoM2 - 1][0]
							/ GlobalConstant.isAnotherScaleMode(0),
							paom2[nextPaoM2 - 1][1]
									/ GlobalConstant.isAnotherScaleMode(1));
					matrix.preRotate(90);
					ImageTool.drawImage_paintAndMatrix(g, 428, getPaint(),
							matrix);
				}
				if (nextPaoM2 >= 10 && nextPaoM2 < 15) {
					matrix.setTranslate(paom2[nextPaoM2][0]
							/ GlobalConstant.isAnotherScaleMode(0),
							paom2[nextPaoM2][1]
									/ GlobalConstant.isAnotherScaleMode(1));
					matrix.postScale(1, -1, paom2[nextPaoM2][0]
							/ GlobalConstant.isAnotherScaleMode(0),
							paom2[nextPaoM2][1]
									/ GlobalConstant.isAnotherScaleMode(1));

					ImageTool.drawImage_paintAndMatrix(g, 429, getPaint(),
							matrix);
				}
				if ((nextPaoM2 - 1) >= 10 && (nextPaoM2 - 1) < 15) {
					matrix.setTranslate(
							paom2[nextPaoM2 - 1][0]
									/ GlobalConstant.isAnotherScaleMode(0),
							paom2[nextPaoM2 - 1][1]
									/ GlobalConstant.isAnotherScaleMode(1));
					matrix.postScale(1, -1, paom2[nextPaoM2 - 1][0]
							/ GlobalConstant.isAnotherScaleMode(0),
							paom2[nextPaoM2 - 1][1]
									/ GlobalConstant.isAnotherScaleMode(1));
					ImageTool.drawImage_paintAndMatrix(g, 429, getPaint(),
							matrix);
				}
				if (nextPaoM2 >= 15 && nextPaoM2 < 20) {
					matrix.setTranslate(paom2[nextPaoM2][0]
							/ GlobalConstant.isAnotherScaleMode(0),
							paom2[nextPaoM2][1]
									/ GlobalConstant.isAnotherScaleMode(1));
					matrix.preRotate(90);
					matrix.postScale(-1, 1, paom2[nextPaoM2][0]
							/ GlobalConstant.isAnotherScaleMode(0),
							paom2[nextPaoM2][1]
									/ GlobalConstant.isAnotherScaleMode(1));

					ImageTool.drawImage_paintAndMatrix(g, 429, getPaint(),
							matrix);
				}
				if ((nextPaoM2 - 1) >= 15 && (nextPaoM2 - 1) < 20) {
					matrix.setTranslate(paom2[nextPaoM2 - 1][0]
							/ GlobalConstant.isAnotherScaleMode(0),
							paom2[nextPaoM2 - 1][1]
									/ GlobalConstant.isAnotherScaleMode(1));
					matrix.preRotate(90);
					matrix.postScale(-1, 1, paom2[nextPaoM2 - 1][0]
							/ GlobalConstant.isAnotherScaleMode(0),
							paom2[nextPaoM2 - 1][1]
									/ GlobalConstant.isAnotherScaleMode(1));

					ImageTool.drawImage_paintAndMatrix(g, 428, getPaint(),
							matrix);
				}
			}
		}

	}

	/**
	 * Copies the second argument into the first, row by row. Both must have at least 10 rows of at
	 * least 10 ints, or arraycopy throws.
	 */
	private void setArrayData(int[][] source, int[][] target) {

		for (int i = 0; i < 10; i++) {
			System.arraycopy(target[i], 0, source[i], 0, 10);

		}
	}

	/**
	 * Copies in the same direction as the int version: each [i][j] pair of the second array goes
	 * into the first, over a 10 by 10 grid.
	 */
	private void setArrayData(float[][][] source, float[][][] target) {

		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				System.arraycopy(target[i][j], 0, source[i][j], 0, 2);
			}
		}
	}

	/**
	 * Counts cells of ta above 100. The field is reset first so repeated calls never accumulate,
	 * and the count is kept in clearStarNum as well as returned.
	 */
	private int getCanClearStarNum() {
		clearStarNum = 0;
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (ta[i][j] > 100) {
					clearStarNum++;
				}
			}
		}
		return clearStarNum;
	}
}
