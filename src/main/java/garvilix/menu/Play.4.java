package garvilix.menu;

import android.annotation.SuppressLint;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseState;
import belsavia.base.effect.BaseEffect;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.LogTool;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

import garvilix.GameActivity;
import garvilix.GameCanvas;

/**
 * Integer-keyed HashMaps are used for the score list, so the SparseArray lint hint is silenced.
 */
@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener,
		Comparator<int[]> {
	/** 剧本状态 */
	private BaseState baseState;

	private boolean drawStarAlpha;

	private short drawStarIndex, drawStarAlphaIndex;

	/** 显示的星星的矩阵[行, 列]. [0 1 2 3 4 5 6 7 8 9] */
	public int[][] drawStar;

	/** 运行的星星的矩阵[行, 列]. [0 1 2 3 4 5 6 7 8 9] */
	public int[][] runStar;

	/** FINAL_POS. 初始位置 */
	private final float[][][] FINAL_POS;

	/**
	 * drawPos. 作图过程一个星星位置的矩阵<br>
	 * [行, 列, dra[][][0] 初始x位置/dra[][][1] 初始y位置/dra[][][0] 拖动x位置/dra[][][1] 拖动y位置/dra[][][0]
	 * 结束x位置/dra[][][1] 结束y位置]
	 */
	public float[][][] drawPos;

	/**
	 * runPos. 过程一个星星位置的矩阵<br>
	 * [行, 列, 0 x位置/1 y位置; 0 初始x位置/1 初始y位置]
	 */
	private float[][][] runPos;

	/** 购块 */
	private int[][] tb;

	/** 得分列表 */
	Vector<HashMap<Integer, Integer>> mapas;

	/** 改变星星颜色用的 */
	public static float star_H;
	public static float star_H2;
	public static float star_H3;

	/** 改变颜色用的 */
	public static boolean is_bianhuan;

	/** 右上方使用的效果 */
	Vector<BaseEffect> effects_2;

	public static boolean is_ending;

	public static boolean is_ending2;

	public static int next_draw3;

	private boolean is_next_draw3;

	/** 清除星星的步骤 */
	public int clearStarStep;

	/** 需要处理过度动画的星星 */
	private int clearStarNum;

	/** 可以消除的星星队列 */
	private Vector<Integer> clearStarNum2;

	/** 第一个消除星星的延迟 */
	private Vector<Integer> clearWaitFrame;

	/** 终结的等待帧数 */
	private short clearEndingWaitFrame;

	/** 每个格子的随机数数组数据 */
	public Vector<int[]> canClearStarRandoms;

	/** 烟花 */
	private int fireworksFrame;

	/** 赠送的分数 */
	private int rewardScore;

	public static boolean is_bs, isMid;
	public static int isScoreOver;
	private boolean passScoreDraw;
	private short passScoreDrawIndex, passScoreDrawAlphaIndex;
	private int passScore;
	private float[] scalePassScoreXY, scalePassScoreXY2;
	private short passScoreIndex;
	private int ry_num;
	private float ry_scafe3;
	private float ry_scafe;
	private float ry_scafe2;
	private int ry_scafeY;
	public static int s_alp;
	private int drawTotalScore;
	private int runTotalScore;
	private Vector<Integer> oneStarScore;
	private Vector<Integer> onceScore;
	public static int usePropsClear3;
	private boolean propsEffect;
	public static int double_num;
	public int daoJiS;
	public boolean is_zd;
	public static int zd_num;
	public static boolean is_effectStart;

	/**
	 * runOpening. 进入场景一开始的动画
	 */
	private void runOpening() {
		// Mode 1 skips the opening slide and goes straight to state 1.
		if (GameCanvas.getMode() == 1) {
			baseState.setState((byte) 1);
		} else {
			if (passScoreIndex == 0) {
				scalePassScoreXY[0] = AlgorithmTool.pointToPonit(scalePassScoreXY[0], scalePassScoreXY[1], GlobalConstant.getScreenWidth() / 2 - 120, scalePassScoreXY[1], 20.0F)[0];
			} else if (passScoreIndex >= GlobalConstant.getFramesPerSecond(1000)) {
				scalePassScoreXY[0] = AlgorithmTool.pointToPonit(scalePassScoreXY[0], scalePassScoreXY[1], GlobalConstant.getScreenWidth() + GlobalConstant.getScreenWidth() / 2 - 120, scalePassScoreXY[1], 20.0F)[0];
				scalePassScoreXY2[0] = AlgorithmTool.pointToPonit(scalePassScoreXY2[0], scalePassScoreXY2[1], GlobalConstant.getScreenWidth() + GlobalConstant.getScreenWidth() / 2 - 120, scalePassScoreXY2[1], 20.0F)[0];
			}

			// The second label starts moving only after the first has exactly reached the centre
			// target.
			if (scalePassScoreXY[0] == GlobalConstant.getScreenWidth() / 2 - 120) {
				scalePassScoreXY2[0] = AlgorithmTool.pointToPonit(scalePassScoreXY2[0], scalePassScoreXY2[1], GlobalConstant.getScreenWidth() / 2 - 120, scalePassScoreXY2[1], 20.0F)[0];
				if (scalePassScoreXY2[0] == GlobalConstant.getScreenWidth() / 2 - 120) {
					// The sounds and draw counters are set only on the first frame both labels sit
					// centred. passScoreIndex then counts how long they hold before sliding off
					// after 1 second.
					if (passScoreIndex == 0) {
						passScoreDrawIndex = (short) GlobalConstant.getFramesPerSecond(1500);
						passScoreDrawAlphaIndex = 255;
						passScoreDraw = false;
						AudioTool.setSE((byte) 2);
						if (GameCanvas.getMode() != 1) {
							AudioTool.setSE((byte) 15);
						}
					}
					passScoreIndex++;
				}
			}

			// Either label leaving the screen to the right ends the opening.
			if (scalePassScoreXY[0] == GlobalConstant.getScreenWidth() + GlobalConstant.getScreenWidth() / 2 - 120 || scalePassScoreXY2[0] == GlobalConstant.getScreenWidth() + GlobalConstant.getScreenWidth() / 2 - 120) {
				baseState.setState((byte) 1);
				LogTool.logD("Play.<run()> : Enter STATUS_ADDING");
			}
		}
	}

	/**
	 * runPlaying. 游戏进行状态处理
	 */
	private void runPlaying() {
		if (is_effectStart) {
			if (getRunTime() % AlgorithmTool.getFramesPerSecond(30) * AlgorithmTool.getSleepTime() == 0) {
				usePropsClear2();
			}
		}
		// Every 3 seconds this starts a sequence that steps next_draw3 every 30 ms. Once it passes
		// 8, the sequence stops and the value goes back to -1.
		if (getRunTime() % (AlgorithmTool.getFramesPerSecond(3000) * AlgorithmTool.getSleepTime()) == 0) {
			is_next_draw3 = true;
		}
		if (is_next_draw3) {
			if (getRunTime() % (AlgorithmTool.getFramesPerSecond(30) * AlgorithmTool.getSleepTime()) == 0) {
				next_draw3++;
			}
			if (next_draw3 > 8) {
				is_next_draw3 = false;
				next_draw3 = -1;
			}
		}
		// 判断颜色变换
		if (is_bianhuan) {
			usePropsClear3();
		}
		if (zd_num == 2) {
			useZd();
		}

		if (GameCanvas.getMode() == 1) {
			ry();
		}

		// 播放动画
		if (dropStar()) {
			if (is_bs) {
				synSaveData2();
			} else {
				synSaveData();
			}
			// The end sequence waits until the displayed total has caught up with the real total.
			if (daoJiS >= 6 && drawTotalScore == runTotalScore) {
				LogTool.logD("ST_SCORE");
				if (getRunTime() % (GlobalConstant.getFramesPerSecond(15) * GlobalConstant.getSleepTime()) == 0) {
					ry_num += 5;
					// ry_num steps by 5 and wraps back to 1 before reaching 95.
					if (ry_num >= 95) {
						ry_num = 1;
					}
				}
				if (ry_scafeY > 0 && ry_scafeY <= 30) {
					BaseCanvas.shakeTime = 200;
				}
				// Repeat index 0 makes the pattern loop until cancel() is called, which happens at
				// both places further down.
				GameActivity.vibrator.vibrate(new long[] { 10, 500, 10, 500 }, 0);

				// Clamping to 351 keeps the grow branch from running again. After that the steps
				// run in order: scale in by 0.1 per frame, fade s_alp up by 5, then scale the
				// second layer once alpha passes 80.
				if (ry_scafeY >= 300) {
					ry_scafeY = 351;
					if (ry_scafe >= 1f) {
						ry_scafe = 1f;
						if (s_alp >= 255) {
							s_alp = 255;
						} else {
							s_alp += 5;
						}

						if (s_alp > 80) {
							if (ry_scafe2 >= 1f) {
								ry_scafe2 = 1f;
								BaseCanvas.shakeTime = 0;
								GameActivity.vibrator.cancel();
								// 比较的是自增前的值
								if (ry_scafe3++ >= 20) {
									GameCanvas.setNewMaxScore(false);
									GameCanvas.setScore2(runTotalScore);
									// Inserts the score into the five-entry high-score list. Lower
									// entries move down one place and the last drops off. A score
									// must strictly beat an entry, so a tie does not enter.
									if (runTotalScore > GameCanvas.getMaxScore2()) {
										GameCanvas.setMaxScore25(GameCanvas.getMaxScore24());
										GameCanvas.setMaxScore24(GameCanvas.getMaxScore23());
										GameCanvas.setMaxScore23(GameCanvas.getMaxScore22());
										GameCanvas.setMaxScore22(GameCanvas.getMaxScore2());

										GameCanvas.setMaxScore2(runTotalScore);
										GameCanvas.setNewMaxScore(true);
										AudioTool.setSE((byte) 1);
										AudioTool.setSE((byte) 6);
									} else if (runTotalScore > GameCanvas.getMaxScore22()) {
										GameCanvas.setMaxScore25(GameCanvas.getMaxScore24());
										GameCanvas.setMaxScore24(GameCanvas.getMaxScore23());
										GameCanvas.setMaxScore23(GameCanvas.getMaxScore22());
										GameCanvas.setMaxScore22(runTotalScore);
									} else if (runTotalScore > GameCanvas.getMaxScore23()) {
										GameCanvas.setMaxScore25(GameCanvas.getMaxScore24());
										GameCanvas.setMaxScore24(GameCanvas.getMaxScore23());
										GameCanvas.setMaxScore23(runTotalScore);
									} else if (runTotalScore > GameCanvas.getMaxScore24()) {
										GameCanvas.setMaxScore25(GameCanvas.getMaxScore24());
										GameCanvas.setMaxScore24(runTotalScore);
									} else if (runTotalScore > GameCanvas.getMaxScore25()) {
										GameCanvas.setMaxScore25(runTotalScore);
									}
									if (Sms.getSmsSuccess()[0]) {
										GameCanvas.setState((byte) 10);
										PlayTip.setTipIndex(14);
										PlayTip.choose = 3;
									} else {
										GameCanvas.baseState.setState((byte) 8);
									}
									BaseCanvas.save();
									BaseCanvas.shakeTime = 0;
									AudioTool.setSE((byte) 5);
									GameActivity.vibrator.cancel();
								}
							} else {
								ry_scafe2 += 0.1f;
							}
						}
					} else {
						ry_scafe += 0.1f;
					}

				} else {
					ry_scafeY += AlgorithmTool.getIncrease(50.0F);
				}
			}
		}
	}

	/**
	 * runClearing. 消除星星状态处理
	 */
	private void runClearing() {
		boolean _return = false;
		// 遍历每一个是否可以消除的星星
		for (int i = canClearStarRandoms.size() - 1; i >= 0; i--) {
			int[] tmpC = canClearStarRandoms.elementAt(i);
			for (int tc1 = 0; tc1 < tmpC.length; tc1++) {
				LogTool.logD("tmpC[" + tc1 + "] : " + tmpC[tc1]);
			}
			int tmpClearStarNum2 = clearStarNum2.elementAt(i);
			int tmpClearWaitFrame = clearWaitFrame.elementAt(i);
			int tmpOneStarScore = oneStarScore.elementAt(i);
			int tmponceScore = onceScore.elementAt(i);
			LogTool.logD("tmpClearStarNum2 : " + tmpClearStarNum2);
			// An is_zd group runs through isFinishClear2, and is_zd is cleared when that group
			// finishes.
			if (is_zd) {
				// 一组消除在结束之前
				if (!isFinishClear2(tmpC, false, propsEffect, tmpClearStarNum2, tmpClearWaitFrame, tmpOneStarScore, tmponceScore, i)) {
					isScoreOver = 0;
					isMid = false;
					_return = true;
				} else {
					// 一组消除结束
					canClearStarRandoms.removeElementAt(i);
					clearStarNum2.removeElementAt(i);
					clearWaitFrame.removeElementAt(i);
					oneStarScore.removeElementAt(i);
					onceScore.removeElementAt(i);
					clearStarStep = 3;
					is_zd = false;
					_return = false;
				}
			} else {
				// 一组消除在结束之前
				if (!isFinishClear(tmpC, false, propsEffect, tmpClearStarNum2, tmpClearWaitFrame, tmpOneStarScore, tmponceScore, i)) {
					isScoreOver = 0;
					isMid = false;
					_return = true;
				} else {
					// 一组消除结束
					canClearStarRandoms.removeElementAt(i);
					clearStarNum2.removeElementAt(i);
					clearWaitFrame.removeElementAt(i);
					oneStarScore.removeElementAt(i);
					onceScore.removeElementAt(i);
					clearStarStep = 3;
					_return = false;
				}
			}
		}
		// Stays in the clearing phase while any group is still animating.
		if (_return) {
			return;
		}
		LogTool.logD("Play.<runClearing()> : \u6d88\u9664\u5b8c\u6bd5");
		// 将被使用的道具状态回归初始值
		if (propsEffect) {
			propsEffect = !propsEffect;
		}
		// 消除步骤为“遍历canClearStar”时跳转
		if (clearStarStep == 3) {
			clearStarStep--;
			setArrayData(runStar, drawStar);
			transformStar(runStar, runPos);
		}

		// 掉落判定
		if (!dropStar()) {
			LogTool.logD("Play.<runClearing()> : \u6389\u843d!!!!!!!!!!!!!!");
			return;
		}
		LogTool.logD("Play.<runClearing()> : \u6389\u843d\u5b8c\u6bd5");
		// 消除步骤为“落星”时跳转
		if (clearStarStep == 2) {
			clearStarStep--;
			setArrayData(drawStar, runStar);
			setArrayData(runPos, FINAL_POS);
			setArrayData(drawPos, FINAL_POS);
			transformStar2(runStar, runPos);
		}

		// 凑近判定
		if (!getCloserStar()) {
			return;
		}
		LogTool.logD("Play.<runClearing()> : \u51d1\u8fd1\u5b8c\u6bd5");
		// 消除步骤为“凑近”时跳转
		if (clearStarStep == 1) {
			clearStarStep--;
			setArrayData(drawStar, runStar);
			setArrayData(runPos, FINAL_POS);
			setArrayData(drawPos, FINAL_POS);
		}
		LogTool.logD("Play.<runClearing()> : \u5224\u5b9a\u8df3\u8f6c\u72b6\u6001");

		// Counts settled frames; it is reset to 0 whenever a group is still clearing, and passing
		// 66 sets isMid.
		isScoreOver++;
		if (isScoreOver > 66) {
			isMid = true;
		}
		switch (GameCanvas.getMode()) {
		case 0:
			// 提取关卡判定
			setArrayData(tb, drawStar);
			transform1a(tb, drawStar);
			if (is_bs) {
				setAddingPos();
			}
			boolean _break = false;
			// 添加星星判定
			for (int i = mapas.size() - 1; i >= 0; i--) {
				if (mapas.elementAt(i).get(101) == null && effects_2.size() == 0 && star_H3 == 0) {
					// is_ending2 lets this tip show only once per round.
					if (star_H >= 115 && !is_ending2) {
						GameCanvas.baseState.setState((byte) 10);
						PlayTip.setTipIndex(11);
						is_ending2 = true;
						is_ending = false;
					}

					if (is_ending || !is_ending2) {
						addCanClearStar2();

						// An empty clearStarNum earns the 2000 reward score.
						if (clearStarNum == 0) {
							rewardScore = 2000;
						} else {
							drawStarIndex = (short) GlobalConstant.getFramesPerSecond(500);
							drawStarAlphaIndex = 255;
							drawStarAlpha = false;
							AudioTool.setSE((byte) 2);
						}
						baseState.setState((byte) 3);
						_break = true;
					}
				}
				// Every entry visited is removed, including the one that triggers the break.
				mapas.removeElementAt(i);
				if (_break) {
					break;
				}
			}
			break;
		case 1:
			setAddingPos();
			break;
		}
	}

	/**
	 * isFinishClear2. 判断一组星星是否消除完毕
	 *
	 * @param clearStar
	 *            需要消除的星星阵列
	 * @param isFinish
	 *            是否进入终结阶段
	 * @param _use
	 *            扩展道具使用状态
	 * @param j
	 *            进度
	 * @param k
	 *            停顿时间
	 * @return 是否消除完毕
	 */
	private boolean isFinishClear2(int clearStar[], boolean isFinish, boolean _use, int j, int k,
								   int _onceStarScore, int _onceScore, int i) {
		if (j < clearStar.length) {
			// Clears at most 19 stars per call. Once j reaches the end inside the loop, the next
			// pass returns true, so a group with 18 or fewer stars left finishes in one call.
			for (int l = 0; l < 19; l++) {
				if (j < clearStar.length) {
					// 播放消除动画
					int index = clearStar[j];
					// A cell index packs row and column as row * 10 + column, so 37 means row 3,
					// column 7; this limits the board to 10 columns.
					int rowIndex = index / 10;
					int colIndex = index % 10;
					// drawStar holds color + 1 and uses 0 for an empty cell, so the effect gets a
					// zero-based color.
					byte starColor = (byte) (drawStar[rowIndex][colIndex] - 1);
					effectScattered(starColor, drawPos[rowIndex][colIndex][0], drawPos[rowIndex][colIndex][1]);
					if (_use) {
						addEffectProps(FINAL_POS[rowIndex][colIndex][0], FINAL_POS[rowIndex][colIndex][1], 1);
					}
					// 消除星星
					drawStar[rowIndex][colIndex] = 0;
					// 进度+1
					j++;
					// Inserting at i and removing i + 1 replaces entry i in place. The five
					// Vectors are parallel and must keep the same index for the same group.
					clearStarNum2.insertElementAt(j, i);
					clearStarNum2.removeElementAt(i + 1);
					// 不是终结情况下，播放音效和文字效果
					if (!isFinish) {
						AudioTool.setSE((byte) 9);
						int addScore = 0;
						if (j > 20) {
							if (is_bs) {
								if (runTotalScore >= passScore) {
									if (double_num > 0) {
										addScore = 100 * 2;
									} else {
										addScore = 100;
									}
								} else {
									if (double_num > 0) {
										addScore = 100 * 2;
									} else {
										addScore = 100;
									}
								}
							} else {
								if (double_num > 0) {
									addScore = 100 * 2;
								} else {
									addScore = 100;
								}

							}
						} else {
							if (is_bs) {
								if (runTotalScore >= passScore) {
									if (double_num > 0) {
										// Star j of a group is worth 5 + (j - 1) * 10: the 1st
										// star is worth 5, the 3rd 25 and the 20th 195. From the
										// 21st star on, each is a flat 100, and double_num doubles
										// all of these.
										addScore = 5 + (j - 1) * 10;
										addScore *= 2;
									} else {
										addScore = 5 + (j - 1) * 10;
									}
								} else {
									if (double_num > 0) {
										addScore = 5 + (j - 1) * 10;
										addScore *= 2;
									} else {
										addScore = 5 + (j - 1) * 10;
									}
								}
							} else {
								if (double_num > 0) {
									addScore = 5 + (j - 1) * 10;
									addScore *= 2;
								} else {
									addScore = 5 + (j - 1) * 10;
								}
							}
						}
						oneStarScore.insertElementAt(addScore, i);
						oneStarScore.removeElementAt(i + 1);
						addEffectAddScore(121, drawPos[rowIndex][colIndex][0], drawPos[rowIndex][colIndex][1], 305, 140, addScore, 17, 24, 5, 20, 1, true, 1.0f,
								0.100f, 0);

						// 此轮消除的最大的一次消除
						if (j == clearStar.length) {
							int score = 0;
							if (j > 20) {
								if (is_bs) {
									if (runTotalScore >= passScore) {
										if (double_num > 0) {
											score = 2000 + (j - 20) * 100;
											score *= 2;
										} else {
											score = 2000 + (j - 20) * 100;
										}
									} else {
										if (double_num > 0) {
											// In this branch only the part above 20 is doubled: 22
											// stars give 2000 + 400 = 2400. The branch at 535
											// doubles the whole sum to 4800.
											score = 2000 + (j - 20) * 100 * 2;
										} else {
											score = 2000 + (j - 20) * 100;
										}
									}
								} else {
									if (double_num > 0) {
										score = 2000 + (j - 20) * 100 * 2;
									} else {
										score = 2000 + (j - 20) * 100;
									}
								}
							} else {
								if (is_bs) {
									if (runTotalScore >= passScore) {
										if (double_num > 0) {
											// A group of j <= 20 stars scores 5 * j * j, so 6
											// stars give 180 and 20 give 2000. Above 20, each
											// extra star adds 100, which joins the curve at 2000.
											score = 5 * j * j;
											score *= 2;
										} else {
											score = 5 * j * j;
										}
									} else {
										if (double_num > 0) {
											score = 5 * j * j;
											score *= 2;
										} else {
											score = 5 * j * j;
										}
									}
								} else {
									if (double_num > 0) {
										score = 5 * j * j;
										score *= 2;
									} else {
										score = 5 * j * j;
									}

								}
							}

							if (GameCanvas.getMode() == 0) {
								if (!is_bs) {
									if (PlayTip.FirstBoolean[6] || Sms.getSmsSuccess()[0]) {
										// A 180-point group adds 180 / 24 * 1.1 = 8.25, or 39.6 on
										// the / 5 path.
										star_H2 += ((score / 24f) * 1.1f);
									} else {
										star_H2 += ((score / 5f) * 1.1f);
									}
								}

							}
							onceScore.insertElementAt(score, i);
							onceScore.removeElementAt(i + 1);
							float addX = drawPos[rowIndex][colIndex][0];
							if (addX < 100) {
								addX = 100;
							}
							if (addX > GlobalConstant.getScreenWidth() - 100) {
								addX = GlobalConstant.getScreenWidth() - 100;
							}
							addEffectAddScore(121, addX, drawPos[rowIndex][colIndex][1], addX, drawPos[rowIndex][colIndex][1] - 100, score, 17, 24, 5, 10, 1, false,
									2.000f, 1.500f, GlobalConstant.getFramesPerSecond(200));
							// 连击以上开始烟花动画
							if (j >= 6) {
								fireworksFrame = GlobalConstant.getFramesPerSecond(750);
								AudioTool.setSE((byte) 1);
								AudioTool.setSE((byte) 2);
								AudioTool.setSE((byte) 4);
								if (GameCanvas.getMode() == 1) {
									// Multiplies before dividing so that integer division keeps
									// precision; with half the time left, this gives 474 / 2 + 2 =
									// 239.
									addEffectAddTime(GameCanvas.getTime() * 474 / GameCanvas.TIME + 2, -30);
									if (j > 10) {
										GameCanvas.addTime((int) (GlobalConstant.getFramesPerSecond(3000.0F) * GlobalConstant.getSleepTime()));
									} else {
										// Bonus time grows from 1000 ms at 6 stars to 3000 ms at
										// 10, since 2000 + (10 - 8) * 500 = 3000. Groups of more
										// than 10 stars get the same 3000 ms.
										GameCanvas.addTime((int) (GlobalConstant.getFramesPerSecond(2000.0F) * GlobalConstant.getSleepTime() + (j - 8) * (GlobalConstant.getFramesPerSecond(500.0F) * GlobalConstant.getSleepTime())));
									}
								}
							}
							// This narrows the same addX that the score text already used, keeping
							// the appraisal 185 away from both edges.
							if (addX < 185) {
								addX = 185;
							}
							if (addX > GlobalConstant.getScreenWidth() - 185) {
								addX = GlobalConstant.getScreenWidth() - 185;
							}
							// Only sizes 6, 8, 10 and 12 or more get an appraisal; 7, 9 and 11
							// show none.
							switch (j) {
								case 6 :
									addEffectAppraise2((byte) 4, addX, drawPos[rowIndex][colIndex][1], 2);
									break;
								case 8 :
									addEffectAppraise2((byte) 0, addX, drawPos[rowIndex][colIndex][1], 2);
									break;
								case 10 :
									addEffectAppraise2((byte) 1, addX, drawPos[rowIndex][colIndex][1], 2);
									break;
								default :
									if (j >= 12) {
										addEffectAppraise2((byte) 2, addX, drawPos[rowIndex][colIndex][1], 2);
									}
									break;
							}
						}
					}
				} else {
					return true;
				}
			}
			// 消除完毕，准备下轮消除
			clearWaitFrame.insertElementAt(k + 1, i);
			clearWaitFrame.removeElementAt(i + 1);
			return false;
		} else {
			// 处于终结阶段
			if (isFinish) {
				// Fireworks start only on the first ending frame, and only when a reward is due.
				if (clearEndingWaitFrame == 0) {
					if (rewardScore > 0) {
						fireworksFrame = GlobalConstant.getFramesPerSecond(750);
						AudioTool.setSE((byte) 1);
						AudioTool.setSE((byte) 4);
					}
				}
				clearEndingWaitFrame++;
				// 播放终结动画
				if (clearEndingWaitFrame >= GlobalConstant.getFramesPerSecond(2000)) {
					// The reward text is added only on the exact frame the wait reaches 2 seconds;
					// later frames just return true.
					if (clearEndingWaitFrame == GlobalConstant.getFramesPerSecond(2000)) {
						addEffectAddScore(121, GlobalConstant.getScreenWidth() / 2, GlobalConstant.getScreenHeight() / 2, 305, 140, rewardScore, 17, 24, 5, 20, 1, true, 1.0f,
								0.100f, 0);
					}
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		}
	}
}
