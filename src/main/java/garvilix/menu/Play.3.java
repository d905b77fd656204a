package garvilix.menu;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import belsavia.base.BaseState;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;
import garvilix.GameCanvas;
import garvilix.button.CommonButton;
import garvilix.button.PlayButton;

/**
 * @class Play.java
 * @description 游戏菜单
 */
@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener,
Comparator<int[]>{
	private int replacedID;
	private BaseState baseState;
	private boolean isGravity;
	/** 星星图片索引*/
	private int[] starImageIndex0, starImageIndex, starImageIndex2;
	/** 绘制的星星*/
	public int[][] runStar, ta, drawStar;
	/** 动画效果的计时*/
	int tempRunTime, tempRunTime2[][], tempRunTimeFanPai[][], tempRunTimeFanPai2[][], tempRunTimeFanPai3[][], tempRunTimeFanPai4[][];
	Vector<HashMap<Integer, Integer>> mapas;
	public HashMap<Integer, Integer> mapa;
	public HashMap<Integer, Integer> mapb;
	private PlayButton[] buttons;
	private CommonButton[] buttons2;
	Matrix matrix;
	public static boolean is_bhing, is_bs, is_bsshuaxin, is_fpOver;
	public boolean isUsePropsAllChange2;
	private int chain, chain2;
	/**
	 * 正常状态下星星的位置，星星对应的运动过程中的位置1，2（判断运动到的目的地），当前状态下的坐标
	 */
	private final float[][][] FINAL_POS;
	public float[][][] drawPos;
	private float[][][] runPos;
	/**
	 * 坠落速度
	 */
	private int[][] dropSpeed;
	/**
	 * 星星运动时候的加速度，当前状态
	 */
	private float[][] gravity;
	/**
	 * 星星的跳动时机
	 */
	private short[][] jumpTime;
	private boolean[][] allChangeCanRun, allChangeCanRun2, allChangeCanRunFanP, allChangeCanRunFanP2;
	/**
	 * 绘图画笔
	 */
	Paint paint;
	private int replaceType;
	/**
	 * Builds the matrix for cell (i, j) and also advances that cell's animation timers. Each extra
	 * call in a frame speeds its animation up.
	 */
	private void setMatrix(float drawX, float drawY, int i, int j) {
		if (isUsePropsAllChange2) {
			if ((allChangeCanRun[i][j])) {
				if ((allChangeCanRun2[i][j])) {
					// In props mode the scale is 1 + 0.2 * (tempRunTime - tempRunTime2) / 160, and
					// the star is lifted by up to 10 px. For example, tempRunTime 160 with
					// tempRunTime2 0 gives 1.2, and tempRunTime2 reaching its cap of 160 brings it
					// back to 1.0.
					if ((tempRunTime2[i][j]) >= 160) {
						(tempRunTime2[i][j]) = 160;
					} else {
						(tempRunTime2[i][j]) += GlobalConstant.getRunTimes();
					}
				}

				// 设置变换的矩阵
				// 平移
				matrix.setTranslate(
						(drawX + drawPos[i][j][0] - 24)
						/ GlobalConstant
						.isAnotherScaleMode(0),
						(drawY + drawPos[i][j][1] - 24 - tempRunTime / 160f
								* 10f + (tempRunTime2[i][j]) / 160f * 10f)
								/ GlobalConstant
								.isAnotherScaleMode(1));
				// 缩放
				matrix.postScale(tempRunTime / 160f * 0.2f + 1f
						- (tempRunTime2[i][j]) / 160f * 0.2f, tempRunTime
						/ 160f * 0.2f + 1f - (tempRunTime2[i][j]) / 160f
						* 0.2f, drawX + drawPos[i][j][0], drawY
						+ drawPos[i][j][1]);

			} else {	// 设置变换矩阵
				// 平移
				matrix.setTranslate((drawX + drawPos[i][j][0] - 24)
						/ GlobalConstant.isAnotherScaleMode(0),
						(drawY + drawPos[i][j][1] - 24)
						/ GlobalConstant
						.isAnotherScaleMode(1));
				
			}
		} else {
			// 设置变换的矩阵
			// 平移
			matrix.setTranslate(
					(drawX + drawPos[i][j][0] - 24)
					/ GlobalConstant.isAnotherScaleMode(0),
					(drawY + drawPos[i][j][1] - 24)
							/ GlobalConstant
							.isAnotherScaleMode(1));

			// A flip runs in four 90-unit phases. The x scale below is 1 - p1/90 + p2/90 - p3/90 +
			// p4/90, so the width goes 1, 0, 1, 0, 1. The star's colour is swapped at the end of
			// phase 2.
			if (allChangeCanRunFanP[i][j]) {
				// 执行
				// 横向翻牌
				if ((tempRunTimeFanPai[i][j]) >= 90) {
					(tempRunTimeFanPai[i][j]) = 90;
					allChangeCanRunFanP2[i][j] = true;
				} else {
					(tempRunTimeFanPai[i][j]) += GlobalConstant.getRunTimes();
				}
				// This flag is true from the end of phase 1 until the end of phase 3. For that
				// whole span drawStar shows image 284 instead of the star.
				if (allChangeCanRunFanP2[i][j]) {
					// 执行
					// 横向翻牌
					if ((tempRunTimeFanPai2[i][j]) >= 90) {
						(tempRunTimeFanPai2[i][j]) = 90;
						// 变换星星

						// 取相邻的最多4个星星，从中随机选一个
						int[] repStar = new int[4];
						int k = 0;
						if (is_bhing) {
							drawStar[i][j] = runStar[i][j] = AlgorithmTool
									.getRandomInt(1, 5);
							allChangeCanRunFanP[i][j] = false;
						} else if (PlayButton.is_rep) {

							// 星星替换
							replaceStar(replacedID, replaceType);
							replaceType = 0;
							AudioTool.setSE((byte) 10);
							baseState.setState((byte) 1);
						} else {
							if (i >= 0 && i <= 9 && j >= 0 && j <= 9) {

								// Neighbours are packed from index 0 in the order up, down, left,
								// right. Empty cells (0) are skipped.
								if ((i - 1) >= 0) {
									if (drawStar[i - 1][j] != 0) {
										repStar[0] = drawStar[i - 1][j];
										k++;
									}
								}
								if ((i + 1) <= 9) {
									if (drawStar[i + 1][j] != 0) {
										repStar[k++] = drawStar[i + 1][j];
									}
								}
								if ((j - 1) >= 0) {
									if (drawStar[i][j - 1] != 0) {
										repStar[k++] = drawStar[i][j - 1];
									}
								}
								if ((j + 1) <= 9) {
									if (drawStar[i][j + 1] != 0) {
										repStar[k++] = drawStar[i][j + 1];
									}
								}
							}
							// k was the number of neighbours found and is now the highest filled
							// index of repStar. At -1 no neighbour was non-empty, so the star
							// keeps its colour.
							k--;
							if(k > -1){
								drawStar[i][j] = runStar[i][j] = repStar[AlgorithmTool.getRandomInt(k)];
							}
						}
						allChangeCanRunFanP[i][j] = false;
					} else {
						(tempRunTimeFanPai2[i][j]) += GlobalConstant
								.getRunTimes();
					}

				}
			}

			if (is_bhing) {
				// 基准值
				if ((tempRunTimeFanPai2[i][j] + tempRunTimeFanPai5[i][j]++) >= 150) {
					if ((tempRunTimeFanPai3[i][j]) >= 90) {
						(tempRunTimeFanPai3[i][j]) = 90;
						allChangeCanRunFanP2[i][j] = false;
					} else {
						(tempRunTimeFanPai3[i][j]) += GlobalConstant
								.getRunTimes();
					}

					if (!allChangeCanRunFanP2[i][j]) {
						// 执行
						// 横向翻牌
						if ((tempRunTimeFanPai4[i][j]) >= 90) {
							(tempRunTimeFanPai4[i][j]) = 90;
							// Once phase 4 is clamped at 90, these flags are set again on every
							// later call.
							is_fpOver = false;
							PlayButton.is_rep = false;
							is_bsshuaxin = true;
						} else {
							(tempRunTimeFanPai4[i][j]) += GlobalConstant
									.getRunTimes();
						}
					}
				}
			} else {
				// 基准值
				if ((tempRunTimeFanPai2[i][j] + tempRunTimeFanPai5[i][j]++) >= 120) {
					if ((tempRunTimeFanPai3[i][j]) >= 90) {
						(tempRunTimeFanPai3[i][j]) = 90;
						allChangeCanRunFanP2[i][j] = false;
					} else {
						(tempRunTimeFanPai3[i][j]) += GlobalConstant
								.getRunTimes();
					}

					if (!allChangeCanRunFanP2[i][j]) {
						// 执行
						// 横向翻牌
						if ((tempRunTimeFanPai4[i][j]) >= 90) {
							(tempRunTimeFanPai4[i][j]) = 90;
							is_fpOver = false;
							PlayButton.is_rep = false;
							is_bsshuaxin = true;
						} else {
							(tempRunTimeFanPai4[i][j]) += GlobalConstant
									.getRunTimes();
						}
					}
				}
			}
			// 缩放1,0,1
			matrix.postScale(1f - tempRunTimeFanPai[i][j] / 90f
					* 1f + tempRunTimeFanPai2[i][j] / 90f * 1f
					- tempRunTimeFanPai3[i][j] / 90f * 1f
					+ tempRunTimeFanPai4[i][j] / 90f * 1f,
					1f, drawX + drawPos[i][j][0],
					drawY + drawPos[i][j][1]);

		}
	}

	/**
	 * Moves the star down by speed plus accumulated gravity. An overshoot is clamped to the
	 * target, gravity is reset and sound 7 plays. It returns true only if the star was already at
	 * or past its target when called, so the landing frame still reports false.
	 */
	private boolean dropStar(int i, int j, int dropSpeed, boolean gravityActive) {
		boolean isOver = true;
		if (drawPos[i][j][1] < runPos[i][j][1]) {
			isOver = false;
			drawPos[i][j][1] += dropSpeed + gravity[i][j];
			if (gravityActive) {
				gravity[i][j] += 1f;
			}
			if (drawPos[i][j][1] > runPos[i][j][1]) {
				drawPos[i][j][1] = runPos[i][j][1];
				gravity[i][j] = 0;
				AudioTool.setSE((byte) 7);
			}
		}
		return isOver;
	}

	/**
	 * 星星横向移动到目标位置
	 */
	private boolean getCloserStar(int i, int j, int dropSpeed, boolean gravityActive) {
		// Stars only move left. A star at or left of its target counts as done.
		boolean isOver = drawPos[i][j][0] > runPos[i][j][0] ? false : true;
		// 当前坐标大于目标点则向左移动并返回false，否则返回true
		if (!isOver) {
			if (drawPos[i][j][0] > runPos[i][j][0]) {
				drawPos[i][j][0] -= dropSpeed + gravity[i][j];
				if (gravityActive) {
					gravity[i][j] += 1f;
				}
				if (drawPos[i][j][0] < runPos[i][j][0]) {
					drawPos[i][j][0] = runPos[i][j][0];
					gravity[i][j] = 0;
				}
			}
		}
		return isOver;
	}

	/**
	 * Returns 10 * row + column, so row 3, column 7 gives 37. It returns -1 when no 46 x 46 box
	 * holds the point.
	 */
	private int getStarID(float xx, float yy, float[][][] pos) {
		for (int i = 0; i < pos.length; i++) {
			for (int j = 0; j < pos[i].length; j++) {
				// 判断点是否落在星星上
				if (AlgorithmTool.isHit_pointToRectangle(xx, yy,
						pos[i][j][0], pos[i][j][1], 46, 46, 3)) {
					return 10 * i + j;
				}
			}
		}
		return -1;
	}

	private void drawStar(Canvas c, float drawX, float drawY) {
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {

				// 绘制图片
				if (drawStar[i][j] > 0
						&& drawStar[i][j] <= starImageIndex.length) {
					setMatrix(drawX,
							drawY, i, j);
					if (allChangeCanRunFanP2[i][j]) {
						ImageTool.drawImage_paintAndMatrix(c, 284, paint, matrix);
					} else if (!is_bs) {
						ImageTool.drawImage_paintAndMatrix(
								c,
								GameCanvas.getMode() == 0 ? starImageIndex0[drawStar[i][j] - 1]
										: starImageIndex2[drawStar[i][j] - 1],
								paint, matrix);
					} else {
						ImageTool.drawImage_paintAndMatrix(c,
								GameCanvas.getMode() == 0 ? starImageIndex[drawStar[i][j] - 1]
										: starImageIndex2[drawStar[i][j] - 1], paint, matrix);
					}
				}
				// 消除图片
				if (ta[i][j] > 100 && drawStar[i][j] > 0) {
					if (!is_bs)
						ImageTool.drawImage_paintAndMatrix(
								c,
								(GameCanvas.getMode() == 0 ? starImageIndex0[drawStar[i][j] - 1]
										: starImageIndex2[drawStar[i][j] - 1]) + 1,
								paint, matrix);
					else {
						ImageTool.drawImage_paintAndMatrix(
								c,
								(GameCanvas.getMode() == 0 ? starImageIndex[drawStar[i][j] - 1]
										: starImageIndex2[drawStar[i][j] - 1]) + 1, paint,
								matrix);
					}
				}
				
			}

		}
	}

	private boolean dropStar() {
		boolean isOver = true;
		for (int i = 0; i < 10; i++) {
			
			for (int j = 0; j < 10; j++) {
				// A star with jumpTime left rises by dropSpeed each frame; 4 frames at speed 4
				// make a 16 px hop. Afterwards it falls at 15 and isGravity turns on for every
				// star, and nothing here turns it off.
				if (jumpTime[i][j] > 0) {
					drawPos[i][j][1] -= dropSpeed[i][j];
					if (--jumpTime[i][j] <= 0) {
						jumpTime[i][j] = 0;
						dropSpeed[i][j] = 15;
						isGravity = true;// 下坠
					}
					isOver = false;
				} else {
					boolean temp = dropStar(i, j, dropSpeed[i][j], isGravity);
					if (!temp) {
						isOver = false;
					}
				}

			}
		}

		return isOver;
	}

	private boolean getCloserStar() {
		boolean isOver = true;
		for (int i = 0; i < 10; i++) {

			for (int j = 0; j < 10; j++) {
				boolean temp = getCloserStar(i, j, 30, false);
				if (!temp) {
					isOver = false;
				}
			}
		}
		return isOver;
	}

	public void print(int [][]a) {
			for (int i = 0; i < 10; i++) {
			 if(i<0)
			 {System.out.print("   ");}
					for (int j = 0; j < 10; j++) {
				 if(j>0)
				 {System.out.print(" , ");}
						if (i >= 0) {
							System.out.print(a[i][j]);
						} else {
							System.out.print(j);
						}
					}
				System.out.println();
				}
	}

	// 查找相连的星星
	public void transform1a(int[][] drawStar2, int[][] drawStar) {
		transform1(drawStar2, drawStar, mapa, mapb);
		mapas.addElement(mapa);
	}
	
	/**
	 * Copies drawStar into drawStar2, then relabels every same-colour group of two or more with
	 * ids from 101 upward. mapsa maps each id to its colour and mapsb maps it to the group size.
	 * Values outside 1..100 are skipped, so labelled cells are never filled twice.
	 */
	public void transform1(int[][] drawStar2, int[][] drawStar, HashMap<Integer, Integer> mapsa, HashMap<Integer, Integer> mapsb) {
		for (int i = 0; i < 10; i++) {
			System.arraycopy(drawStar[i], 0, drawStar2[i], 0, 10);
		}
		int temp = 101;
		mapsa.clear();
		mapsb.clear();
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				int value = drawStar2[i][j];
				if (value > 0 && value <= 100) {
					chain2 = 0;
					transform2(drawStar2,
							i, j, value, temp);
					
					if (chain2 > 1) {
						mapsa.put(temp, value);
						mapsb.put(temp, chain2);
						temp++;
					} else {
						// The fill wrote the label into this lone cell, so its colour is restored
						// and temp is reused for the next group.
						drawStar2[i][j] = value;
					}

				}
			}
		}
	}

	/**
	 * Marks the group holding (x, y) with 101 and gives each of its stars a hop (jumpTime 4 except
	 * in mode 1, dropSpeed 4). A lone star is restored and its jumpTime cleared.
	 */
	public void checkAround(int[][] drawStar2, int[][] drawStar, int x, int y) {
		for (int i = 0; i < 10; i++) {
			System.arraycopy(drawStar[i], 0, drawStar2[i], 0, 10);
		}
		int value = drawStar2[x][y];
		if (value > 0 && value <= 100) {
			chain = 0;
			transform2_2(drawStar2, x, y, value, 101);
			if (chain <= 1) {
				drawStar2[x][y] = value;
				jumpTime[x][y] = 0;
			}
		}
	}

	/**
	 * Marks with 101 every star that has no same-colour neighbour. Stars in groups keep their
	 * colour.
	 */
	public void checkAround2(int[][] drawStar2, int[][] drawStar) {
		for (int i = 0; i < 10; i++) {
			System.arraycopy(drawStar[i], 0, drawStar2[i], 0, 10);
		}
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (drawStar2[i][j] > 0 && drawStar2[i][j] <= 100) {
					transform2_3(drawStar2, i, j, drawStar2[i][j], 101);
				}
			}
		}
	}

	public void transform2_2(int[][] drawStar2, int x, int y, int value,
			int neww) {
		// This is a recursive 4-way flood fill whose depth can reach the group size, at most 100
		// cells.
		if (x >= 0 && x < 10 && y >= 0 && y < 10 && drawStar2[x][y] == value) {
			drawStar2[x][y] = neww;
			if (GameCanvas.getMode() != 1) {
				jumpTime[x][y] = (short) 4;
			}
			dropSpeed[x][y] = 4;
			chain++;
			transform2_2(drawStar2, x - 1, y, value, neww);
			transform2_2(drawStar2, x + 1, y, value, neww);
			transform2_2(drawStar2, x, y - 1, value, neww);
			transform2_2(drawStar2, x, y + 1, value, neww);
		}

	}

	public void transform2_3(int[][] drawStar2, int x, int y, int value,
			int neww) {

		if (x >= 0 && x < 10 && y >= 0 && y < 10) {
			if (!((x - 1 >= 0 && drawStar2[x - 1][y] == value)
					|| (x + 1 < 10 && drawStar2[x + 1][y] == value)
					|| (y - 1 >= 0 && drawStar2[x][y - 1] == value) || (y + 1 < 10 && drawStar2[x][y + 1] == value))) {
				drawStar2[x][y] = neww;
			}
			return;
		}

	}

	public void transform2(int[][] drawStar2, int x, int y, int value,
			int neww) {
		if (x >= 0 && x < 10 && y >= 0 && y < 10 && drawStar2[x][y] == value) {
			drawStar2[x][y] = neww;
			chain2++;
			transform2(drawStar2, x - 1, y, value, neww);
			transform2(drawStar2, x + 1, y, value, neww);
			transform2(drawStar2, x, y - 1, value, neww);
			transform2(drawStar2, x, y + 1, value, neww);
		}
	}

	// 转换
	public void transformStar(int[][] drawStar2, float[][][] drawPos) {
		int tempJ;
		for (int j = 0; j < 10; j++) {
			int chek = 1;
			int star = 9;
			// Compacts column j from the bottom up. At the first hole, each star above gets the y
			// of the row it will land in. For example, an empty row 9 with stars at rows 8 and 6
			// gives targets of rows 9 and 8. Writes go to the drawPos parameter, not the field.
			columnLoop: while (star >= 0) {
				if (drawStar2[star][j] == 0 && chek != 0) {
					chek = 0;
					tempJ = 0;
					int t = star - 1;
					while (t >= 0) {
						if (drawStar2[t][j] != 0) {
							drawPos[t][j][1] = FINAL_POS[star - tempJ][j][1];
							tempJ++;
						}
						t--;
					}
				}
				int tt = 0;
				do {
					if (drawStar2[star][j] != 0) {
						star--;
						continue columnLoop;
					}
					// 上方的星星整体下移一格
					for (int t = star; t > 0; t--) {
						drawStar2[t][j] = drawStar2[t - 1][j];
						drawStar2[t - 1][j] = 0;
					}
				} while (++tt <= 11);
				break;
			}
		}
	}

	// 循环转换
	public void transformStar2(int[][] drawStar2, float[][][] drawPos) {
		int chek = 1;
		int tempJ;
		for (int j = 0; j < 10; j++) {
			// Only the first empty column sets targets, because chek is never reset. Each later
			// non-empty column gets the x of the next free column from j.
			if (drawStar2[9][j] == 0 && chek != 0) {
				chek = 0;
				tempJ = 0;
				int t = j + 1;
				while (t < 10) {
					if (drawStar2[9][t] != 0) {
						int j2 = 9;
						while (j2 >= 0) {
							drawPos[j2][t][0] = FINAL_POS[j2][j + tempJ][0];

							j2--;
						}
						tempJ++;
					}
					t++;
				}
			}
			int tt = 0;
			// A column counts as empty when its bottom cell is 0, so vertical compaction must run
			// first. The loop gives up after 12 shifts.
			while (drawStar2[9][j] == 0) {
				for (int star = j; star < 9; star++) {
					// 横向移动
					for (int j2 = 0; j2 < 10; j2++) {
						drawStar2[j2][star] = drawStar2[j2][star + 1];
						drawStar2[j2][star + 1] = 0;
					}
				}
				if (++tt > 11) {
					break;
				}
			}

		}
	}

	// 整体变化
	public void transform3(int[][] drawStar2) {
		// This does the same vertical then horizontal compaction on the grid only, setting no
		// position targets.
		int star;
		for (int j = 0; j < 10; j++) {
			star = 9;
			columnLoop: while (star > 0) {
				int tt = 0;
				do {
					if (drawStar2[star][j] != 0) {
						star--;
						continue columnLoop;
					}
					// 上方的星星整体下移一格
					for (int t = star; t > 0; t--) {
						drawStar2[t][j] = drawStar2[t - 1][j];
						drawStar2[t - 1][j] = 0;
					}
				} while (++tt <= 11);
				break;
			}

			// Column 9 has nothing to its right to pull in.
			if (j == 9)
				return;
			int tt2 = 0;
			while (drawStar2[9][j] == 0) {
				for (int star2 = j; star2 < 9; star2++) {
					// 横向移动
					for (int j2 = 0; j2 < 10; j2++) {
						drawStar2[j2][star2] = drawStar2[j2][star2 + 1];
						drawStar2[j2][star2 + 1] = 0;
					}
				}
				if (++tt2 > 11) {
					break;
				}
			}
		}
	}

	/**
	 * Sorts descending by element 0, then descending by element 1 on ties.
	 */
	@Override
	public int compare(int[] x, int[] y) {
		if (x[0] == y[0]) {
			return y[1] - x[1];
		} else {
			return y[0] - x[0];
		}
	}

	/**
	 * 菜单按钮初始化
	 */
	private void initButtons() {
		buttons = new PlayButton[7];
		buttons[0] = new PlayButton(this, 325.0F, 225.0F, 94, 94, 0, 0, true);
		buttons[1] = new PlayButton(this, 425.0F, 225.0F, 94, 94, 1, 1, true);
		buttons[2] = new PlayButton(this, 39.0F, 808.0F, 65, 65, 2, 2, true);
		buttons[3] = new PlayButton(this, 113.0F, 808.0F, 65, 65, 3, 3, true);
		buttons[4] = new PlayButton(this, 187.0F, 808.0F, 65, 65, 4, 4, true);
		buttons[5] = new PlayButton(this, 261.0F, 808.0F, 65, 65, 5, 5, true);
		buttons[6] = new PlayButton(this, 335.0F, 808.0F, 65, 65, 6, 6, true);
		buttons2 = new CommonButton[2];
		buttons2[0] = new CommonButton(null, 465.0F,
				GlobalConstant.getScreenHeight() - 50, 138, 99, 1, 1, true);
		buttons2[1] = new CommonButton(null, 468.0F, 46.0F, 82, 81, 0, 0,
				true);
	}

}
