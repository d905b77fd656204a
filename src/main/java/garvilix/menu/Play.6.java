package garvilix.menu;

import android.annotation.SuppressLint;
import belsavia.base.BaseState;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.LogTool;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import garvilix.GameCanvas;
import garvilix.button.PlayButton;

@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener,
		Comparator<int[]> {

	private BaseState baseState;

	public static int usePropsClear3;
	private static int usePropsClear3_num;
	private static int xipai_num;
	private int minID;
	private int maxID;

	public static int next_draw, next_draw2;
	private float[] scalePassScoreXY;

	private int chain;// 连锁数
	public byte touchNum;
	private float scalePassScore;// 通关时的缩放
	private int drawTotalScore; // 用来画的总分，只是为了做连加时的慢镜头
	private int runTotalScore;// 用来运算的总分
	private boolean isPassScore;
	private boolean isReplace;
	private short passScoreIndex;
	private boolean passScoreDraw;
	private short passScoreDrawIndex;
	private float totalScoreScale;
	private short passScoreDrawAlphaIndex;
	private boolean propsEffect;

	public int[][] drawStar; // 画的星星数组
	public int[][] runStar; // 游戏数据星星数组

	private final float[][][] FINAL_POS;

	public static float star_H, star_H2;// 移动星星时的跨度

	public static boolean is_effectStart;// 放魔法时的效果

	public static boolean is_ZhaD;// 是否放炸弹魔法
	public boolean is_zd;// 是否执行炸弹
	public static int zd_num;
	private boolean is_all;
	private int starID;
	private int replacedID;
	private int replaceType;
	int[] canClearStar;
	public Vector<int[]> canClearStarRandoms;

	private Vector<Integer> clearStarNum2;

	int[] canClearStarRandom;

	private Vector<Integer> clearWaitFrame;

	public int[][] ta;// 已消除图标记，大于100才能消除

	private Vector<Integer> oneStarScore, onceScore;

	private int clearStarNum;// 本含义:已经清理的星星个数（星星准备要消除时就执行加1）

	private int[][] xx;

	private int[] num;
	int[][] tempRunTimeFanPai;
	int[][] tempRunTimeFanPai2;
	int[][] tempRunTimeFanPai3;
	int[][] tempRunTimeFanPai4;
	int[][] tempRunTimeFanPai5;
	private int out, outIndex, more;
	List<Integer> list;
	private boolean[][] allChangeCanRunFanP;
	private boolean[][] allChangeCanRunFanP2;

	private int passScore;

	/**
	 * @descriptio 呼叫杀伤
	 */
	public void usePropsClear2() {
		int i;
		switch (usePropsClear3) {
			case 2 : // 执行杀伤
				if (xipai_num < 1) {
					return;
				}

				// At most ten strikes, and never more than the stars counted in state 3, so
				// list.get() below never runs on an empty list.
				if (usePropsClear3_num <= 9 && usePropsClear3_num < xipai_num) {
					// The order list is built only on the first strike. Each later strike removes
					// one entry, so no cell is struck twice.
					if (usePropsClear3_num == 0) {
						// 生成随机且不重复的数字作为渲染次次序
						num = new int[xipai_num];
						for (i = 0; i < xipai_num; i++) {
							num[i] = i;
						}

						// 初始化用来储存生成数字的列表
						list = new ArrayList<Integer>();
						for (int elem : num) {
							list.add(elem);
						}
						// 初始化一切会变变量
						out = outIndex = more = 0;
					}

					// Paces the strikes so that at most one fires per interval of frames from
					// getFramesPerSecond(90).
					if (getRunTime() % GlobalConstant.getFramesPerSecond(90) == 0) {
						outIndex = new Random().nextInt(list.size());
						out = list.get(outIndex);
						// outIndex is an int, so this removes by position. An Integer here would
						// remove by value instead.
						list.remove(outIndex);

						int R = xx[out][0];
						int C = xx[out][1];
						// 根据次次序放置闪电
						switch (usePropsClear3_num) {
						// 以下效果都是移动 闪电特效
							case 0 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE((byte) 13);
								break;

							case 1 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE((byte) 13);
								break;

							case 2 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE((byte) 13);
								break;

							case 3 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE((byte) 13);
								break;

							case 4 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE((byte) 13);
								break;

							case 5 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE((byte) 13);
								break;

							case 6 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE((byte) 13);
								break;

							case 7 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE((byte) 13);
								break;

							case 8 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE((byte) 13);
								break;

							case 9 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE((byte) 13);
								break;

							default :
								break;
						}
						usePropsClear3_num++;
					}
				} else {
					// Once the strikes are done, the counter resets so the next use of the prop
					// starts a fresh order.
					is_effectStart = false;
					usePropsClear3_num = 0;

					next_draw = next_draw2 = -1;
				}
				break;

			case 3 :
				// A 10×10 board has at most 100 stars, so 100 rows always fit every occupied cell.
				xx = new int[100][3];
				star_H2 = 0;
				GameCanvas.save();
				xipai_num = 0;
				chain = 0;
				touchNum = 0;
				// XX洗牌效果XX：记录所有星星的格子座标

				for (int row = 0; row < 10; row++) {
					for (int col = 0; col < 10; col++) {
						ta[row][col] = 100;
						if (drawStar[row][col] != 0) {
							xipai_num++;
							xx[xipai_num - 1][0] = row;
							xx[xipai_num - 1][1] = col;
						}
					}
				}

				// star_H shrinks each frame. Only when it reaches zero does the state step down to
				// 2 and the strikes begin.
				star_H -= AlgorithmTool.getIncrease(60);
				if (star_H <= 0) {
					star_H = 0;
					usePropsClear3--;
					usePropsClear3_num = 0;
				}
				break;
		}
	}

	/**
	 * @descriptio XX点中星号后炸弹方法XX
	 */
	public void useZd() {
		touchNum = 0;
		// starID packs row*10+col, so only 0..99 is a board cell.
		if (starID < 0 || starID > 99) {
			return;
		}

		addEffectAddBoomb(FINAL_POS[starID / 10][starID % 10][0],
				FINAL_POS[starID / 10][starID % 10][1]);
		is_zd = true;

		int xx = 9;
		int[] x_row = new int[xx];
		int[] x_row2 = new int[xx];
		int[] y_row = new int[xx];
		int[] y_row2 = new int[xx];

		// Offsets 1..9 reach every other cell of the row and column. Out-of-board ones are
		// filtered below.
		for (int i = 0; i < x_row.length; i++) {
			x_row[i] = starID / 10 + 1 + i;
		}

		for (int i = 0; i < x_row.length; i++) {
			x_row2[i] = starID / 10 - 1 - i;
		}

		for (int i = 0; i < y_row.length; i++) {
			y_row[i] = starID % 10 + 1 + i;
		}

		for (int i = 0; i < y_row2.length; i++) {
			y_row2[i] = starID % 10 - 1 - i;
		}

		// 统计四个方向上仍在棋盘内的星星个数
		int caa = 1;// 索引起点为1的原因是“加自己这一个星星”
		for (int i = 0; i < x_row.length; i++) {
			if (x_row[i] >= 0 && x_row[i] <= 9) {
				caa++;
			}
		}

		for (int i = 0; i < x_row2.length; i++) {
			if (x_row2[i] >= 0 && x_row2[i] <= 9) {
				caa++;
			}
		}

		for (int i = 0; i < y_row.length; i++) {
			if (y_row[i] >= 0 && y_row[i] <= 9) {
				caa++;
			}
		}

		for (int i = 0; i < y_row2.length; i++) {
			if (y_row2[i] >= 0 && y_row2[i] <= 9) {
				caa++;
			}
		}

		int generate = 0;
		canClearStarRandom = new int[caa];
		canClearStarRandom[generate] = starID;
		// Only runStar is cleared here. drawStar keeps the stars so the blast can still be shown.
		runStar[starID / 10][starID % 10] = 0;
		generate++;

		for (int i = 0; i < x_row.length; i++) {
			if (x_row[i] > 9 || x_row[i] < 0) {
				continue;
			}
			canClearStarRandom[generate] = (x_row[i] * 10) + (starID % 10);
			runStar[x_row[i]][starID % 10] = 0;
			generate++;
		}

		for (int i = 0; i < x_row2.length; i++) {
			if (x_row2[i] > 9 || x_row2[i] < 0) {
				continue;
			}
			canClearStarRandom[generate] = (x_row2[i] * 10) + (starID % 10);
			generate++;
			runStar[x_row2[i]][starID % 10] = 0;
		}

		for (int i = 0; i < y_row.length; i++) {
			if (y_row[i] > 9 || y_row[i] < 0) {
				continue;
			}
			canClearStarRandom[generate] = (starID / 10 * 10) + y_row[i];
			generate++;
			runStar[starID / 10][y_row[i]] = 0;
		}

		for (int i = 0; i < y_row2.length; i++) {
			if (y_row2[i] > 9 || y_row2[i] < 0) {
				continue;
			}
			canClearStarRandom[generate] = (starID / 10 * 10) + y_row2[i];
			generate++;
			runStar[starID / 10][y_row2[i]] = 0;
		}

		canClearStarRandoms.addElement(canClearStarRandom);
		System.out.println("canClearStarRandoms" + canClearStarRandoms.size());

		// Every queued group adds one element to each of these vectors, keeping them index-aligned
		// with canClearStarRandoms.
		clearStarNum2.addElement(0);
		clearWaitFrame.addElement(0);
		oneStarScore.addElement(0);
		onceScore.addElement(0);

		AudioTool.setSE((byte) 10);

		touchNum = 0;
		zd_num = 0;
		is_all = true;
		is_ZhaD = false;

	}

	/**
	 * @descriptio XX洗牌方法：从startArray中随机取出不重复的endArray_len个元素
	 */

	private void randomMap2(int[] startArray, int[] endArray,
			int startAray_len, int endArray_len) {
		int i, nRandom;
		boolean isUsed[] = new boolean[startAray_len];
		for (i = 0; i < isUsed.length; i++) {

			isUsed[i] = false;

		}
		// endArray_len must not exceed startAray_len, otherwise no unused index remains and the
		// while loop never ends.
		for (i = 0; i < endArray_len; i++) {

			nRandom = AlgorithmTool
					.getRandomInt(startAray_len - 1);
			while (isUsed[nRandom]) {

				nRandom = AlgorithmTool
						.getRandomInt(startAray_len - 1);

			}
			isUsed[nRandom] = true;
			endArray[i] = startArray[nRandom];

		}
	}

	/**
	 * @descriptio 用来使用清除魔法的边上消除方法
	 */
	public boolean usePropsClear() {
		if (GameCanvas.getPropsNum()[0] <= 0) {
			return false;
		}

		// checkAround2 marks cells in ta. Per the field's rule, only values above 100 are
		// clearable.
		checkAround2(ta, runStar);

		int canClearStarNum = getCanClearStarNum();
		if (canClearStarNum <= 0) {
			return false;
		}

		canClearStar = new int[canClearStarNum];
		clearStarNum = 0;
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (ta[row][col] > 100) {
					runStar[row][col] = 0;
					canClearStar[clearStarNum] = row * 10 + col;
					clearStarNum = clearStarNum + 1;
				}
			}
		}
		// A fresh zeroed grid, so the marks from this check do not carry into the next one.
		ta = new int[10][10];

		// At most five stars are queued for the animation. For example, 3 clearable gives 3, and
		// 12 gives 5.
		if (canClearStarNum < 5) {
			clearStarNum = canClearStarNum;
		} else {
			clearStarNum = 5;
		}

		canClearStarRandom = new int[clearStarNum];
		randomMap(canClearStar, canClearStarRandom, canClearStarNum,
				clearStarNum);
		canClearStarRandoms.addElement(canClearStarRandom);
		clearStarNum2.addElement(0);
		clearWaitFrame.addElement(0);
		oneStarScore.addElement(0);
		onceScore.addElement(0);
		propsEffect = true;

		AudioTool.setSE((byte) 10);

		return true;
	}

	/**
	 * @descriptio XX用来使用换色魔法后执行的方法XX
	 */
	public boolean usePropsChange() {

		if (GameCanvas.getPropsNum()[1] <= 0) {
			return false;
		}

		// Counts each colour 1..8. Other values in runStar are skipped.
		int[] isSame = new int[8];
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (runStar[row][col] > 0 && runStar[row][col] <= isSame.length) {
					isSame[runStar[row][col] - 1]++;

				}
			}
		}

		int maxSame = 0;
		// 101 is above the largest possible count of 100, so the first non-empty colour always
		// sets minID.
		int minSame = 101;

		int samelen = 0;

		for (int index = 0; index < isSame.length; index++) {
			if (isSame[index] > 0) {
				samelen++;
			}
		}

		// With fewer than two colours there is nothing to change into. minID and maxID then keep
		// their previous values.
		if (samelen <= 1) {
			return false;
		}
		for (int index = 0; index < isSame.length; index++) {
			// Strict comparisons mean a tie goes to the lower colour number, for both the most and
			// the least common colour.
			if (isSame[index] > maxSame) {
				maxSame = isSame[index];
				maxID = index + 1;
			}

			if (isSame[index] > 0 && isSame[index] < minSame) {
				minSame = isSame[index];
				minID = index + 1;
			}
		}

		AudioTool.setSE((byte) 10);

		return true;
	}

	/**
	 * Uses minID and maxID from the last successful usePropsChange. Every star of the rarest
	 * colour becomes the commonest one.
	 */
	public void runChanging() {
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (runStar[row][col] == minID) {
					drawStar[row][col] = runStar[row][col] = maxID;

					addEffectProps(FINAL_POS[row][col][0],
							FINAL_POS[row][col][1], 1);
				}
			}
		}

		baseState.setState((byte) 1);
		LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");
	}

	public boolean usePropsReplace(byte replaceType) {
		if (GameCanvas.getPropsNum()[2] <= 0) {
			return false;
		}

		this.replaceType = replaceType;

		return true;
	}

	/**
	 * @descriptio XX用来使用群魔乱舞魔法后执行的呼叫方法XX
	 */

	public void runReplacing() {
		// Clearing isReplace and setting PlayButton.is_rep makes this setup run once per trigger.
		if (!PlayButton.is_rep && isReplace) {

			xipai_num = 0;
			allChangeCanRunFanP = new boolean[10][10];
			allChangeCanRunFanP2 = new boolean[10][10];
			tempRunTimeFanPai = new int[10][10];
			tempRunTimeFanPai2 = new int[10][10];
			tempRunTimeFanPai3 = new int[10][10];
			tempRunTimeFanPai4 = new int[10][10];
			tempRunTimeFanPai5 = new int[10][10];
			allChangeCanRunFanP[replacedID / 10][replacedID % 10] = true;
			chain = 0;
			touchNum = 0;
			isReplace = false;
			PlayButton.is_rep = true;
		}
	}

	/**
	 * @descriptio 群魔乱舞魔法方法
	 */
	private boolean replaceStar(int starID, int starType) {
		// Test to make the replacement
		if (runStar[starID / 10][starID % 10] == starType) {
			return false;
		}

		// Only types 1..5 may be placed. Also, a cell that already has that type returns false.
		if (starType < 1 || starType > 5) {
			return false;
		}

		drawStar[starID / 10][starID % 10] = runStar[starID / 10][starID % 10] = starType;
		return true;
	}

	/**
	 * @descriptio 随机洗牌
	 */
	private void randomMap(int[] startArray, int[] endArray,
			int startArrayLength, int endArrayLength) {
		int[] isUsed = new int[startArrayLength];
		int nRandom;

		for (int i = 0; i < endArrayLength; i++) {
			// Rejection sampling: indices are drawn until an unused one comes up. This needs
			// endArrayLength ≤ startArrayLength.
			nRandom = AlgorithmTool.getRandomInt(startArrayLength - 1);
			while (isUsed[nRandom] == 1) {
				nRandom = AlgorithmTool.getRandomInt(startArrayLength - 1);
			}

			isUsed[nRandom] = 1;
			endArray[i] = startArray[nRandom];
		}
	}

	/**
	 *  星星加到分数
	 */
	private void runAddScore() {
		// The pass-score check applies only in mode 0.
		if (GameCanvas.getMode() == 0) {
			// isPassScore only goes from false to true here, so the pass effect and sounds fire
			// once.
			if (isPassScore == false && runTotalScore >= passScore) {
				isPassScore = !isPassScore;
				scalePassScoreXY[0] = GlobalConstant.getScreenWidth() / 2;
				scalePassScoreXY[1] = GlobalConstant.getScreenHeight() / 2;
				passScoreIndex = 0;
				passScoreDrawIndex = (short) GlobalConstant
						.getFramesPerSecond(500);
				passScoreDrawAlphaIndex = 255;
				passScoreDraw = false;
				AudioTool.setSE((byte) 8);
				AudioTool.setSE((byte) 2);
			}
		}
		if (drawTotalScore < runTotalScore) {// 这是画面上的总分只是为了快速分算时候的慢镜头而已
			// The shown score catches up in steps: 222 while more than 1000 behind, 22 while more
			// than 100 behind, otherwise 2. From 0 to 350 it adds 22 per frame.
			if (runTotalScore - drawTotalScore > 1000) {
				drawTotalScore += 222;
			} else if (runTotalScore - drawTotalScore > 100) {
				drawTotalScore += 22;
			} else {
				drawTotalScore += 2;
			}

			// Clamp, because the last step can overshoot. For example, 1 behind plus 2 would pass
			// the real score.
			if (drawTotalScore > runTotalScore) {
				drawTotalScore = runTotalScore;
			}
		}
		if (isPassScore) {
			// The pass banner holds for the frames of 800 ms. Then it moves toward (115, 199) and
			// shrinks by 0.05 per frame until it is no larger than 0.5.
			if (passScoreIndex < GlobalConstant.getFramesPerSecond(800)) {
				passScoreIndex++;

			} else {
				scalePassScoreXY = AlgorithmTool
						.pointToPonit(scalePassScoreXY[0],
								scalePassScoreXY[1], 115, 199, 20);
				scalePassScore = (scalePassScore > 0.5f ? scalePassScore - 0.05f
						: scalePassScore);
			}
		}
		// The pulse on the total score decays by 0.2 per frame and settles at exactly 1.
		if (totalScoreScale > 1) {
			totalScoreScale -= 0.2f;
			if (totalScoreScale < 1) {
				totalScoreScale = 1;
			}
		}

	}

}
