package garvilix.menu;

import android.annotation.SuppressLint;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseState;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.InfoTool;
import belsavia.tools.LogTool;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import garvilix.GameCanvas;

@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener,
		Comparator<int[]> {
	public static int usePropsClear3;
	private static int usePropsClear3_num;
	private static int xipai_num;

	public static boolean is_first = false;
	public static boolean is_fuhuo = false;
	public static int ending_num;
	public static int double_num = 0;
	public byte touchNum;
	public static float star_H = 0;
	public static float star_H2 = 0;
	public static float star_H3 = 0;
	int[] canClearStar;
	List<Integer> list;
	private int[] num;
	public static boolean is_fpOver;
	int[][] tempRunTimeFanPai;
	int[][] tempRunTimeFanPai2;
	int[][] tempRunTimeFanPai3;
	int[][] tempRunTimeFanPai4;
	int[][] tempRunTimeFanPai5;
	boolean is_next;
	private int out, outIndex, more;
	public int[][] ta;
	public static boolean is_bianhuan;
	public static boolean is_bhing;
	public static boolean is_bs;
	public static boolean is_bsOver;
	private int passScore;
	/** 结束时按剩余星星数给的奖励分 */
	private int rewardScore;
	/** 收集器每一个星星的分数 */
	private Vector<Integer> oneStarScore;
	/** 收集器每一次爆炸的总得分 */
	private Vector<Integer> onceScore;
	/** 待翻牌星星的行列 */
	public static int[][] bh;
	/** 收集器一次爆炸了多少个星星 */
	private Vector<Integer> clearStarNum2;
	/** 收集器等待动画执行的帧数 */
	private Vector<Integer> clearWaitFrame;
	/** 星星结束动画的帧数 */
	private short clearEndingFrame;
	/** 结尾的等待帧数 */
	private short clearEndingWaitFrame;
	/** 补星开始处的y坐标 */
	private final float START_Y;
	/** 绘制 */
	public int[][] drawStar;
	/** 运行 */
	public int[][] runStar;
	/** positioning星星的终点坐标 */
	private final float[][][] FINAL_POS;
	/** 存储屏幕显示的每颗星星的，星星当前位置 [x , y] */
	public float[][][] drawPos;
	private BaseState baseState;
	/**绘制星星使用*/
	private boolean drawStarAlpha;
	private short drawStarAlphaIndex;
	private short drawStarIndex;
	private int runTotalScore;
	/**要绘制到的总得分(方便加分动画)*/
	private int drawTotalScore;
	private int chain;
	private int fireworksFrame;
	private boolean[][] allChangeCanRunFanP;
	private boolean[][] allChangeCanRunFanP2;
	/**Function: 逐个消除canClearStarX中的星星
	 * @param is_minus_start_star <code>true</code>时为结束时清除剩余星星
	 * @param is_giveProps <code>true</code>时在消除位置出现道具 */
	private boolean isFinishClear(final int[] canClearStarX, final boolean is_minus_start_star,
								  final boolean is_giveProps, int index, int wait, final int star_num2, final int onceScore2, final int num) {
		/* 完成此次点击扑星操作，达成结束条件，该关结束 */
		if (index >= canClearStarX.length) {
			if (is_minus_start_star) {
				// Fireworks and sounds fire only on the first call after the last star, and only
				// if an end bonus is left.
				if (this.clearEndingWaitFrame == 0) {
					if(this.rewardScore>0){
						this.fireworksFrame = GlobalConstant
								.getFramesPerSecond(750);
						AudioTool.setSE((byte) 1);
						AudioTool.setSE((byte) 4);
					}
				}
				// This counter keeps rising after it passes 2000 ms worth of frames. runEnding
				// relies on that to wait until 4000. The bonus popup is added only on the exact
				// frame the counter equals 2000.
				if (++this.clearEndingWaitFrame < GlobalConstant.getFramesPerSecond(2000)) {
					return false;
				}
				if (this.clearEndingWaitFrame == GlobalConstant
						.getFramesPerSecond(2000)) {
					addEffectAddScore(121,
							GlobalConstant.getScreenWidth() / 2,
							GlobalConstant.getScreenHeight() / 2,
							305.0F,
							140.0F,
							this.rewardScore, 17, 24, 5, 20,
							1, true, 1f,
							0.1f, 0);
				}
				return true;
			} else {// 星星补消中
				return true;
			}
		} else {// 消项未除
			// wait grows by one on every call, so one star goes every 75 ms worth of frames while
			// leftover stars are cleared at the end, and every 30 ms worth of frames otherwise.
			if(wait % (is_minus_start_star?GlobalConstant.getFramesPerSecond(75):GlobalConstant.getFramesPerSecond(30))==0){
				int now = canClearStarX[index];
				// Cells are packed as row*10+col on the 10x10 board. For example, 47 is row 4,
				// column 7. Star types are stored from 1, so 0 means empty.
				byte tp=(byte) (drawStar[now / 10][now % 10]-1);
				effectScattered(tp, drawPos[now / 10][now % 10][0],
						drawPos[now / 10][now % 10][1]);
				if(is_giveProps){
					addEffectProps(FINAL_POS[now / 10][now % 10][0], FINAL_POS[now / 10][now % 10][1],1f);
				}
				drawStar[now / 10][now % 10] = 0;
				// Each collector keeps its progress at slot num of these vectors. Inserting at num
				// and then removing num+1 replaces that slot in place, so the slot must already
				// exist.
				clearStarNum2.insertElementAt(++index, num);
				clearStarNum2.removeElementAt(num + 1);

				if (!is_minus_start_star) {
					/* 搜集分数时加音效 */
					AudioTool.setSE((byte) 9);
					int score = 0;
					// A star's own score grows with its position in the chain, capped after 20.
					// The 3rd star gives 5+2*10 = 25, or 50 when double_num is positive. Stars
					// after the 20th give 100, or 200 when doubled.
					if (index > 20) {
						if(is_bs){
							if(runTotalScore>=passScore){
								if(double_num>0){
									score = 200;
								}else{
									score = 100;
								}
							}else{
								if(double_num>0){
									score = 200;
								}else{
									score = 100;
								}
							}
						}else{
							if(double_num>0){
								score = 200;
							}else{
								score = 100;
							}
						}
					} else {
						if(is_bs){
							if(runTotalScore>=passScore){
								if(double_num>0){
									score = 5 + (index - 1) * 10;
									score = score*2;
								}else{
									score = 5 + (index - 1) * 10;
								}
							}else{
								if(double_num>0){
									score = 5 + (index - 1) * 10;
									score = score*2;
								}else{
									score = 5 + (index - 1) * 10;
								}
							}
						}else{
							if(double_num>0){
								score = 5 + (index - 1) * 10;
								score = score*2;
							}else{
								score = 5 + (index - 1) * 10;
							}
						}
					}
					
					this.oneStarScore.insertElementAt(score, num);
					this.oneStarScore.removeElementAt(num + 1);
					/* 消除星星的位置,闪烁一下得到的分数 */
					addEffectAddScore(
							121,
							drawPos[now / 10][now % 10][0],
							drawPos[now / 10][now % 10][1],
							305.0F,
							140.0F,
							score, 17, 24, 5, 20,
							1, true, 1f,
							0.1f, 0);
					if (index == canClearStarX.length) {
						int onceScore = 0;
						// The chain total is 5*n*n up to 20 stars, so 6 stars give 180. Beyond 20
						// it is 2000+(n-20)*100. When doubled, the whole total doubles only if
						// is_bs is set and the pass score is already reached. Otherwise only the
						// part above 2000 doubles: 25 stars give 5000 in the first case and 3000
						// in the second.
						if (index > 20) {
							if(is_bs){
								if(runTotalScore>=passScore){
									if(double_num>0){
										onceScore = ((index - 20) * 100 + 2000)*2;
									}else{
										onceScore = (index - 20) * 100 + 2000;
									}
								}else{
									if(double_num>0){
										onceScore = (index - 20) * 100*2 + 2000;
									}else{
										onceScore = (index - 20) * 100 + 2000;
									}
								}
							}else{
								if(double_num>0){
									onceScore = (index - 20) * 100*2 + 2000;
								}else{
									onceScore = (index - 20) * 100 + 2000;
								}
							}
						} else {
							if(is_bs){
								if(runTotalScore>=passScore){
									if(double_num>0){
										onceScore = index * 5 * index*2;
									}else{
										onceScore = index * 5 * index;
									}
								}else{
									if(double_num>0){
										onceScore = index * 5 * index*2;
									}else{
										onceScore = index * 5 * index;
									}
								}
							}else{
								if(double_num>0){
									onceScore = index * 5 * index*2;
								}else{
									onceScore = index * 5 * index;
								}
							}

						}
						if(GameCanvas.getMode()==0){
							if(!is_bs){
								if(PlayTip.FirstBoolean[6]||Sms.getSmsSuccess()[0]){
									// The bar gains 1.1 times a share of the chain total, divided
									// by 24 or by 5. A chain worth 180 adds 8.25 or 39.6.
									star_H2+=1.1f*(onceScore/24f);
								}else{
									star_H2+=1.1f*(onceScore/5f);
								}
							}
						}
						this.onceScore.insertElementAt(onceScore, num);
						this.onceScore.removeElementAt(num + 1);
						/* 消除星星的位置,闪烁一下得到的分数 */
						float start=drawPos[now / 10][now % 10][0];
						// Keeps the total popup at least 100 px from either screen edge.
						if(start<100){
							start=100;
						}
						if(start>GlobalConstant.getScreenWidth()-100){
							start=GlobalConstant.getScreenWidth()-100;
						}
						addEffectAddScore(
								121, start,
								drawPos[now / 10][now % 10][1], start,
								drawPos[now / 10][now % 10][1] - 100,
								onceScore, 17, 24, 5, 10,
								1, false,
								2f, 1.5f, GlobalConstant.getFramesPerSecond(200));
						
						
						
						/* 评价 */
						if (index >= 6) {
							this.fireworksFrame = GlobalConstant
									.getFramesPerSecond(750);
							AudioTool.setSE((byte) 1);
							AudioTool.setSE((byte) 2);
							AudioTool.setSE((byte) 4);
							
							if(GameCanvas.getMode()==1){
								addEffectAddTime(GameCanvas.getTime()*474/GameCanvas.TIME + 2, -30);
								if (index > 10) {
									GameCanvas.addTime((int) (GlobalConstant.getFramesPerSecond(3000.0F) * GlobalConstant.getSleepTime()));
								} else {
									// The bonus time is a frame count times the sleep time, based
									// on 2000 plus (n-8)*500. A chain of 6 gets the 1000
									// equivalent, 8 gets 2000 and 10 gets 3000. Above 10 it is
									// fixed at the 3000 equivalent.
									GameCanvas.addTime((int) (GlobalConstant.getFramesPerSecond(2000.0F) * GlobalConstant.getSleepTime() + (index - 8)
											* (GlobalConstant.getFramesPerSecond(500.0F) * GlobalConstant.getSleepTime())));
								}
							}
							
						}
						// Narrows the clamp further, to 185 px, so the wider rating graphic also
						// fits on screen.
						if (start < 100 + 85) {
							start = 100 + 85;
						}
						if (start > GlobalConstant.getScreenWidth() - 100
								- 85) {
							start = GlobalConstant.getScreenWidth() - 100
									- 85;
						}
						// Only chains of exactly 6, 8 or 10, or of 12 and more, get a rating.
						// Chains of 7, 9 and 11 get none.
						switch (index) {
						case 6:
							addEffectAppraise2((byte) 4, start,
									drawPos[now / 10][now % 10][1], 2);
							break;
						case 8:
							addEffectAppraise2((byte) 0, start,
									drawPos[now / 10][now % 10][1], 2);
							break;
						case 10:
							addEffectAppraise2((byte) 1, start,
									drawPos[now / 10][now % 10][1], 2);
							break;
						default:
							if (index >= 12) {
								addEffectAppraise2((byte) 2, start,
										drawPos[now / 10][now % 10][1], 2);
							}
							break;
						}
					}
				}
				this.clearEndingFrame++;
				if (is_minus_start_star) {
					AudioTool.setSE((byte) 3);
					// The end bonus shrinks with the square of the stars cleared so far, for
					// example 2000-20*5*5 = 1500. Ten or more stars leave it at 0.
					this.rewardScore = 2000 - 20 * index * index;
					if (this.rewardScore < 0) {
						this.rewardScore = 0;
					}
					// From the 11th ending step on, every remaining star is cleared in the same
					// frame instead of one per interval.
					if (this.clearEndingFrame >= 11) {
						int rest = canClearStarX.length - 11;
						for (int i = 0; i < rest; i++) {
							now = canClearStarX[index];
							effectScattered((byte) (drawStar[now / 10][now
									% 10] - 1), drawPos[now / 10][now % 10][0],
									drawPos[now / 10][now % 10][1]);
							this.drawStar[now / 10][now % 10] = 0;
							clearStarNum2.insertElementAt(++index, num);
							clearStarNum2.removeElementAt(num + 1);
						}
					}
				}
			}
			this.clearWaitFrame.insertElementAt(++wait, num);
			this.clearWaitFrame.removeElementAt(num + 1);
			return false;
		}
	}

	private void runEnding() {
		//先将所有剩余的星星改为普通状态显示
		if(drawStarIndex>0){
			if(drawStarAlpha){
				drawStarAlphaIndex+=50;
				if(drawStarAlphaIndex>255){
					drawStarAlphaIndex=255;
					drawStarAlpha=!drawStarAlpha;
				}
			}else{
				drawStarAlphaIndex-=50;
				if(drawStarAlphaIndex<0){
					drawStarAlphaIndex=0;
					drawStarAlpha=!drawStarAlpha;
				}
			}
			drawStarIndex--;
			if(drawStarIndex<=0){
				drawStarIndex=0;
				drawStarAlphaIndex=255;
			}
		}else{
			if (!isFinishClear(canClearStar, true, false, clearStarNum2.elementAt(0),
					clearWaitFrame.elementAt(0),oneStarScore.elementAt(0) ,onceScore.elementAt(0),0)) {
				return;
			}
			// The level is settled only after the bonus pause and after the displayed total has
			// caught up with the real total.
			if (clearEndingWaitFrame < GlobalConstant.getFramesPerSecond(4000)) {
				return;
			}
			if(drawTotalScore!=runTotalScore){
				return;
			}
			if (GameCanvas.getMode() == 0&&!is_bs) {
				if (runTotalScore >= passScore) {
					if (Play.star_H > 0 && Play.star_H < 115) {
						Play.star_H = 0;
						star_H2 = 0;
						star_H3 = 0;
					}
					GameCanvas.setLevel(GameCanvas.getLevel() + 1);
					GameCanvas.setModeSave(true);
					initLevel();
					if (GameCanvas.getLevel() >= 2) {
						if (!Sms.getSmsSuccess()[0]) {
							Sms.sendSms((byte) 0);
						}
					}
					GameCanvas.setLastScore(runTotalScore);
				} else {
					if (Sms.getSmsSuccess()[0]) {
						if (!is_fuhuo) {
							// Without a revive, message 10 is sent only once. The early return
							// keeps this state, so this branch is reached again on every frame.
							if (is_first == false) {
								InfoTool.handler
										.sendEmptyMessage(10);
								is_first = true;
							}
							return;
						}
					} else {
						GameCanvas.baseState.setState((byte) 8);
					}
					GameCanvas.setNewMaxScore(false);
					GameCanvas.setScore(runTotalScore);
					// The five best scores are kept in descending order: max, 12, 13, 14, 15. A
					// new score shifts every lower entry down one place, and the last entry drops
					// off.
					if (runTotalScore > GameCanvas.getMaxScore()) {
						GameCanvas
								.setMaxScore15(GameCanvas.getMaxScore14());
						GameCanvas
								.setMaxScore14(GameCanvas.getMaxScore13());
						GameCanvas
								.setMaxScore13(GameCanvas.getMaxScore12());
						GameCanvas
								.setMaxScore12(GameCanvas.getMaxScore());
						GameCanvas.setMaxScore(runTotalScore);
						GameCanvas.setNewMaxScore(true);
						AudioTool.setSE((byte) 1);
						AudioTool.setSE((byte) 6);
					} else {
						if (runTotalScore > GameCanvas.getMaxScore12()) {
							GameCanvas
									.setMaxScore15(GameCanvas.getMaxScore14());
							GameCanvas
									.setMaxScore14(GameCanvas.getMaxScore13());
							GameCanvas
									.setMaxScore13(GameCanvas.getMaxScore12());
							GameCanvas.setMaxScore12(runTotalScore);
						} else if (runTotalScore > GameCanvas.getMaxScore13()) {
							GameCanvas
									.setMaxScore15(GameCanvas.getMaxScore14());
							GameCanvas
									.setMaxScore14(GameCanvas.getMaxScore13());
							GameCanvas.setMaxScore13(runTotalScore);
						} else if (runTotalScore > GameCanvas.getMaxScore14()) {
							GameCanvas
									.setMaxScore15(GameCanvas.getMaxScore14());
							GameCanvas.setMaxScore14(runTotalScore);
						} else if (runTotalScore > GameCanvas.getMaxScore15()) {
							GameCanvas.setMaxScore15(runTotalScore);
						}
						AudioTool.setSE((byte) 5);
					}
					GameCanvas.setModeSave(false);
					LogTool.logD("ST_SCORE");
					if (Sms.getSmsSuccess()[0]) {
						GameCanvas.setState((byte) 10);
						PlayTip.setTipIndex(14);
						PlayTip.choose = 3;
					} else {
						GameCanvas.baseState.setState((byte) 8);
					}
					BaseCanvas.save();
				}
			}
		}
	}

	private void runAdding() {
		/*
		 * 星星一次加10个或者不到, 下落 动画执行直到底端，动画结束，允许进入下次点击。
		 */
		if (dropStar()) {
			baseState.setState((byte) 1);
			LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");
		}
	}

	/**
	 * 填补因消除而空出来的星星，这里只管空的星星。
	 */
	private void setAddingPos() {
		for (int col = 0; col < 10; col++) {
			int height = 0;
			// Scans each column bottom-up. Each empty cell is refilled and placed one 48 px step
			// higher above START_Y than the previous one in that column, so the new stars fall in
			// stacked.
			for (int row = 9; row >= 0; row--) {
				if (drawStar[row][col] == 0) {
					drawPos[row][col][1] = START_Y
							- 48.0F - height
							* 48;
					drawStar[row][col] = AlgorithmTool.getRandomInt(
							1, 5);
					height++;
				}
			}
		}
		// The run grid must match the draw grid before stars start falling.
		setArrayData(runStar, drawStar);
	}

	public void usePropsClear3() {
		switch (usePropsClear3) {
		case 2:
			if (xipai_num < 1) {
				is_fpOver = false;
				is_bianhuan = false;
				return;
			}
			// At most 10 cells are flipped, and never more than were collected.
			if (usePropsClear3_num <= 9&&usePropsClear3_num<xipai_num) {
				if (usePropsClear3_num == 0) {
					num = new int[xipai_num];
					for (int i=0; i<xipai_num; i++){    
	                    num[i] = i;    
	                }
					list = new ArrayList<Integer>();
					for (int i : num) {
						list.add(i);
					}
					out = 0;
					outIndex = 0;
					more = 0;
				}
				// One cell is flipped every 45 ms worth of frames. Drawing from list and removing
				// the pick means no cell is flipped twice.
				if (getRunTime() % GlobalConstant.getFramesPerSecond(45) == 0) {
					outIndex = new Random().nextInt(list.size());
					out = list.get(outIndex);
					list.remove(outIndex);
					allChangeCanRunFanP[bh[out][0]][bh[out][1]] = true;
					usePropsClear3_num++;
				}
				break;
			}
			is_bianhuan = false;
			return;
		// Collects every cell whose ta value is above 100 into bh and caps it to 100. The
		// decrement makes the next call run case 2.
		case 3:
			is_fpOver = true;
			checkAround2(ta, runStar);
			xipai_num = 0;
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 10; j++) {
					if (ta[i][j] > 100) {
						ta[i][j] = 100;
						xipai_num++;
						bh[xipai_num - 1][0] = i;
						bh[xipai_num - 1][1] = j;
						
					}
				}
			}
			usePropsClear3--;
			usePropsClear3_num=0;
			allChangeCanRunFanP = new boolean[10][10];
			allChangeCanRunFanP2 = new boolean[10][10];
			tempRunTimeFanPai = new int[10][10];
			tempRunTimeFanPai2 = new int[10][10];
			tempRunTimeFanPai3 = new int[10][10];
			tempRunTimeFanPai4 = new int[10][10];
			tempRunTimeFanPai5 = new int[10][10];
			is_next = false;
			break;
		}
		chain = 0;
		touchNum = 0;
	}
	public void usePropsClear4() {
		switch (ending_num) {
		// Queues all 100 cells of the board, row by row, for flipping.
		case 0:
			is_bhing = true;
			bh = new int[100][2];
			is_fpOver = true;
			xipai_num = 0;
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 10; j++) {
					xipai_num++;
					bh[xipai_num - 1][0] = i;
					bh[xipai_num - 1][1] = j;
				}
			}
			ending_num++;
			usePropsClear3_num=0;
			allChangeCanRunFanP = new boolean[10][10];
			allChangeCanRunFanP2 = new boolean[10][10];
			tempRunTimeFanPai = new int[10][10];
			tempRunTimeFanPai2 = new int[10][10];
			tempRunTimeFanPai3 = new int[10][10];
			tempRunTimeFanPai4 = new int[10][10];
			tempRunTimeFanPai5 = new int[10][10];
			is_next = false;
			break;
		case 1:
			if(usePropsClear3_num<xipai_num){
				if (usePropsClear3_num == 0) {
					num = new int[xipai_num];
					for (int i=0; i<xipai_num; i++){    
						num[i] = i;    
					}
					list = new ArrayList<Integer>();
					for (int i : num) {
						list.add(i);
					}
					out = 0;
					outIndex = 0;
					more = 0;
				}
				// Four random cells are flipped per call. Since 100 is a multiple of 4, the list
				// empties after exactly 25 calls and never runs out in the middle of a call.
				for (int i = 0; i < 4; i++) {
					outIndex = new Random().nextInt(list.size());
					out = list.get(outIndex);
					list.remove(outIndex);
					allChangeCanRunFanP[bh[out][0]][bh[out][1]] = true;
					usePropsClear3_num++;
				}
			}else{
				// Once every queued cell has been flipped, this marks the board flip as finished.
				is_bsOver = true;
				return;
			}
			break;
		}
		chain = 0;
		touchNum = 0;
	}

}
