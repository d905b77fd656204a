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
import belsavia.tools.InfoTool;

import java.lang.reflect.Array;
import java.util.Comparator;
import java.util.Vector;

import garvilix.GameActivity;
import garvilix.GameCanvas;
import garvilix.button.CommonButton;
import garvilix.button.PlayButton;
import garvilix.effect.AddScore;
import garvilix.effect.AddTime;
import garvilix.effect.Appraise;
import garvilix.effect.Appraise2;
import garvilix.effect.Boomb;
import garvilix.effect.Fanpai;
import garvilix.effect.Fireworks;
import garvilix.effect.Props;
import garvilix.effect.ReStart;
import garvilix.effect.Ry;
import garvilix.effect.Star;
import garvilix.effect.StarBackGound;
import garvilix.effect.StartEffect;
import garvilix.effect.addSmoke;

@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener, Comparator<int[]>{
	private PlayButton[] buttons;
	private CommonButton[] buttons2;
	private BaseState baseState;

	Vector<BaseEffect> effects;
	Vector<BaseEffect> effects_2;
	Vector<BaseEffect> effects_score;
	Vector<BaseEffect> effectsFront;
	Vector<BaseEffect> effectsBackGround;
	Vector<BaseEffect> effectsRy;

	public static float star_H;
	public static float star_H2;
	public static float star_H3;
	public static float star_H4;
	private int passScore;// 过关分数
	public static boolean is_BingD;// 判断是否冰冻状态
	public static boolean is_first2;

	public static boolean is_ending;// 判断游戏是否结束
	public static boolean is_bingD;// 判断是否冰冻状态
	public static boolean is_fuhuo2;
	public static boolean fuhuo_cz;// 复活重置
	public static boolean fuhuo_cz2;// 复活重置
	public static boolean is_bs;
	public static boolean is_bsOver;
	public static boolean is_bsOverTiShi;
	public static boolean is_bsshuaxin;
	public static int BSNUM;
	public static int bs_num;

	public static boolean is_daoJiS;

	public int daoJiS;

	public static boolean is_Play;
	public boolean isUsePropsAllChange2;

	public static int usePropsClear3;
	private int out;
	private boolean passScoreDraw;
	private short passScoreDrawIndex;
	private short passScoreDrawAlphaIndex;

	public int menu_num;

	private int nextPaoM2;

	private int ry_time;

	private int ry_num;
	private int ry_l0, ry_l1, ry_l2, ry_l3, ry_l4, ry_l5, ry_l6, ry_l7,
			ry_l8, ry_l9;
	private int[] num;

	private boolean ry_f;
	private boolean ry_f2;
	private boolean is_all;

	private float ry_scafe;
	private int ry_scafeY;
	public static boolean is_bianhuan;

	int[] canClearStar;// 储存即将消除的星星编号
	public int clearStarStep;
	int[] canClearStarRandom;// 打乱顺序的星星编号
	public Vector<int[]> canClearStarRandoms;// 打乱顺序的星星编号组
	private Vector<Integer> clearStarNum2;
	private Vector<Integer> clearWaitFrame;
	private Vector<Integer> onceScore;
	private Vector<Integer> oneStarScore;
	public int[][] ta;// 星星标记矩阵
	public int[][] runStar;
	public int[][] drawStar;
	public static int double_num;
	public static int[][] bh;
	private int runTotalScore;
	private int drawTotalScore;

	public byte touchNum;
	private static Vector<Ry> vcRy;

	private static boolean isTishi;

	@Override
	protected void run() {
		super.run();
		is_Play = true;
		// star_H eases up by the amount left in star_H2. Once it reaches 110 it is snapped to
		// exactly 115 and star_H2 is cleared. The level-0 tip that waits for star_H == 115 depends
		// on that exact value.
		if (star_H2 > 0) {
			star_H += AlgorithmTool.getIncrease(star_H2);
			star_H2 -= AlgorithmTool.getIncrease(star_H2);
			if (star_H >= 110) {
				star_H = 115;
				star_H2 = 0;
			}
			GameCanvas.save();
		}
		// star_H4 drains by the step that star_H3 gives, and star_H3 is left unchanged while this
		// runs. When star_H4 hits 0, both are clamped to 0 and is_ending is set.
		if (star_H3 > 0) {
			star_H4 -= AlgorithmTool.getIncrease(star_H3);
			if (star_H4 <= 0) {
				star_H4 = 0;
				star_H3 = 0;
				is_ending = true;
			}
			GameCanvas.save();
		}
		// Each reset flag reinitialises the level once and is then cleared.
		if (fuhuo_cz) {
			initLevel();
			fuhuo_cz = false;
		}
		if (fuhuo_cz2) {
			initLevel();
			fuhuo_cz2 = false;
		}
		// menu_num cycles 0→1→2 once every 120 run ticks.
		if (getRunTime() % 120 == 0) {
			menu_num++;
			if(menu_num >= 3){
				menu_num = 0;
			}
		}
		//限时免费礼包
		if(System.currentTimeMillis() - GameCanvas.getCurrentFreeTime() >= GameCanvas.getFreetime() && GameCanvas.isTakeFreeGift() == false){
			GameCanvas.setTakeFreeGift(!GameCanvas.isTakeFreeGift());
			InfoTool.info.sendEmptyMessage(9);
		}
		// New-game setup runs once, because the flag is cleared before the setup work.
		if (GameCanvas.isNewGame()) {
			GameCanvas.setNewGame(false);
			if(is_bs){
				for(int i=0;i<2;i++){
					initLevel();
					initNewRank2();
					GameCanvas.setBsNum(0);
				}
			}else{
			initNewRank();
			initLevel();
			}
			if (GameCanvas.getMode() == 0) {
				AudioTool.setBGM((byte) 1);
				if(GameCanvas.getMode() == 0 && !is_bs){
				star_H = 0;
				star_H2 = 0;
				star_H3 = 0;
				GameCanvas.save();
				}
			} else if (GameCanvas.getMode() == 1) {
				AudioTool.setBGM((byte) 2);
				// Mode 1 starts with no Rys. Ry.ry has one slot per column, 0..9.
				effectsRy = new Vector<BaseEffect>();
				vcRy = new Vector<Ry>();
				Ry.ry = new boolean[10];
				ry_time = 0;
				is_daoJiS = false;
				daoJiS = 0;
				ry_f = false;
				ry_f2 = false;
			}
		}
		// In mode 0, game time grows by the sleep time on every tick. The tip thresholds (1500,
		// 3000, 8000 …) are therefore in the same units that getSleepTime() returns.
		if (GameCanvas.getMode() == 0) {
			GameCanvas.addTime(GlobalConstant.getSleepTime());
			if(!is_bs){
			switch (GameCanvas.getLevel()) {
			case 0:
				// Each tip has its own once-only guard, either a FirstBoolean entry or a
				// getPlayTip flag. Setting state 10 shows the tip screen.
				if (GameCanvas.getTime() >= 1500
						&& !PlayTip.FirstBoolean[0]) {
					GameCanvas.setPlayTip(6, false);
					GameCanvas.baseState
							.setState((byte) 10);
					PlayTip
							.setTipIndex(6);
					PlayTip.FirstBoolean[0] = true;
					GameCanvas.save();
				}
				if (GameCanvas.getTime() >= 3000
						&& baseState.getState() == 1
						&& GameCanvas
								.getPlayTip(0)) {
					GameCanvas.setPlayTip(0, false);
					GameCanvas.baseState
							.setState((byte) 10);
					PlayTip
							.setTipIndex(0);
					GameCanvas.save();
				}
				if (GameCanvas.getTime() >= 8000
						&& GameCanvas
								.getPlayTip(1)) {
					GameCanvas.setPlayTip(1, false);
					GameCanvas.baseState
							.setState((byte) 10);
					PlayTip
							.setTipIndex(1);
					GameCanvas.save();
				}
				if (GameCanvas.getTime() >= 12000
						&& star_H == 115
						&& !PlayTip.FirstBoolean[6]) {
					GameCanvas.baseState
							.setState((byte) 10);
					PlayTip
							.setTipIndex(10);
					PlayTip.FirstBoolean[6] = true;
					GameCanvas.save();
				}
				break;
			case 1:
				if (GameCanvas.getTime() >= 1000
						&& canClearStarRandoms.size() == 0
						&& clearStarStep == 0
						&& GameCanvas.getPlayTip(2)) {
					GameCanvas.setPlayTip(2, false);
					GameCanvas.baseState
							.setState((byte) 10);
					PlayTip
							.setTipIndex(2);
					GameCanvas.save();
				}
				if (GameCanvas.getTime() >= 9000
						&& GameCanvas
								.getPlayTip(3)) {
					GameCanvas.setPlayTip(3, false);
					GameCanvas.baseState
							.setState((byte) 10);
					PlayTip
							.setTipIndex(3);
					GameCanvas.save();
				}
				break;
			default:
				break;
			}
			}
		}
		if(GameCanvas.getMode() == 0 && is_bs){
			if (!PlayTip.FirstBoolean[1]
					&& baseState
							.getState() == 1
							) {
				GameCanvas.baseState
						.setState((byte) 10);
				PlayTip
						.setTipIndex(5);
				PlayTip.FirstBoolean[1] = true;
				GameCanvas.save();
			}
			if (GameCanvas.getTime() >= 6000
					&& !PlayTip.FirstBoolean[3]
					&& baseState.getState() == 1) {
				GameCanvas.baseState
						.setState((byte) 10);
				PlayTip
						.setTipIndex(7);
				PlayTip.FirstBoolean[3] = true;
				GameCanvas.save();
			}
		}
		// 搅拌棒提示
		if (GameCanvas.getMode() == 1) {
			if (!PlayTip.FirstBoolean[2]
					&& baseState
							.getState() == 1) {
				GameCanvas.baseState
						.setState((byte) 10);
				PlayTip
						.setTipIndex(4);
				PlayTip.FirstBoolean[2] = true;
				GameCanvas.save();
			}
			// These tips test an exact multiple of the run time. If the state is not 1 on that
			// tick, the tip waits for the next multiple.
			if (getRunTime() % 1980 == 0
					&& !PlayTip.FirstBoolean[4]
					&& baseState.getState() == 1) {
				GameCanvas.baseState
						.setState((byte) 10);
				PlayTip
						.setTipIndex(8);
				PlayTip.FirstBoolean[4] = true;
				GameCanvas.save();
			}
			if (getRunTime() % 4950 == 0
					&& !PlayTip.FirstBoolean[5]
					&& baseState.getState() == 1) {
				GameCanvas.baseState
						.setState((byte) 10);
				PlayTip
						.setTipIndex(9);
				PlayTip.FirstBoolean[5] = true;
				GameCanvas.save();
			}
		}
		// buttons2[0] runs only in mode 0. Mode 1 starts from index 1.
		for (int i = 0; i < buttons.length; i++)
			if (buttons[i] != null)
				buttons[i].run();
		if (GameCanvas.getMode() == 0) {
			for (int i = 0; i < buttons2.length; i++)
				if (buttons2[i] != null)
					buttons2[i].run();
		} else {
			for (int i = 1; i < buttons2.length; i++)
				if (buttons2[i] != null)
					buttons2[i].run();
		}
		// The effect lists are walked from the end so that removing element i does not shift the
		// elements still to be visited.
		for (int i = effects_2.size() - 1; i >= 0; i--) {
			effects_2.elementAt(i).run();
			if (AlgorithmTool.hasInterface(effects_2.elementAt(i),
					StartEffect.class)) {
				// When a StartEffect finishes, its cell is emptied and queued as a one-star clear
				// group. The cell index is encoded as x*10+y, so (3,7) becomes 37. The four
				// parallel vectors (clearStarNum2, clearWaitFrame, oneStarScore, onceScore) must
				// each gain one entry per group, or they fall out of step with
				// canClearStarRandoms.
				StartEffect st = (StartEffect) effects_2.elementAt(i);
				if (st.isSprite()) {
					effects_2.removeElement(effects_2.elementAt(i));
					canClearStar = new int[1];
					runStar[st.draw_x][st.draw_y] = 0;
					canClearStar[0] = st.draw_x * 10 + st.draw_y;
					canClearStarRandom = new int[1];
					randomMap2(canClearStar, canClearStarRandom, 1, 1);
					canClearStarRandoms.addElement(canClearStarRandom);
					clearStarNum2.addElement(0);
					clearWaitFrame.addElement(0);
					oneStarScore.addElement(0);
					onceScore.addElement(0);
					AudioTool.setSE((byte) 10);
					BaseCanvas.shakeTime = 20;
					GameActivity.vibrator.vibrate(new long[] { 10, 500, 10,
							500 }, -1);
				}
			}
		}
		for (int i = effects_score.size() - 1; i >= 0; i--) {
			effects_score.elementAt(i).run();
			if (AlgorithmTool.hasInterface(effects_score.elementAt(i),
					AddScore.class)) {
				if (((AddScore) effects_score.elementAt(i))
						.getDisappearTime() > GlobalConstant
						.getFramesPerSecond(2000)) {
					effects_score.removeElement(effects_score.elementAt(i));
				}
			}
		}

		for (int i = effects.size() - 1; i >= 0; i--) {
			effects.elementAt(i).run();
			// A falling Star is dropped once its y passes the screen height.
			if (AlgorithmTool.hasInterface(effects.elementAt(i), Star.class)) {
				if (effects.elementAt(i).getPosition()[1] > GlobalConstant
						.getScreenHeight()) {
					effects.removeElement(effects.elementAt(i));
				}
			} else if (AlgorithmTool.hasInterface(effects.elementAt(i),
					Appraise.class)) {
				Appraise appraise = ((Appraise) effects.elementAt(i));
				if (appraise.getScale() == appraise.getDestScale()
						&& appraise.getAlphaIndex() == 0) {
					effects.removeElement(effects.elementAt(i));
				}
			} else if (AlgorithmTool.hasInterface(effects.elementAt(i),
					Appraise2.class)) {
				Appraise2 appraise = ((Appraise2) effects.elementAt(i));
				if (appraise.getStep() == 2 && appraise.getAlphaIndex() == 0) {
					effects.removeElement(effects.elementAt(i));
					System.out.println("a");
				}
			} else if (AlgorithmTool.hasInterface(effects.elementAt(i),
					Props.class)) {
				Props props = (Props) effects.elementAt(i);
				if (props.getDisappearTime() > GlobalConstant
						.getFramesPerSecond(1000)
						&& props.getScale() == props.getDestScale())
					effects.removeElement(effects.elementAt(i));
			} else if (AlgorithmTool.hasInterface(effects.elementAt(i),
					AddTime.class)) {
				if (((AddTime) effects.elementAt(i)).getStep() == 3) {
					effects.removeElement(effects.elementAt(i));
				}
			} else if (AlgorithmTool.hasInterface(effects.elementAt(i),
					ReStart.class)) {
				if (((ReStart) effects.elementAt(i)).next_time == 0) {
					effects.removeElement(effects.elementAt(i));
				}
			} else if (AlgorithmTool.hasInterface(effects.elementAt(i),
					Fanpai.class)) {
				Fanpai f = (Fanpai) effects.elementAt(i);
				// At next_time 2 the flipped star takes a random colour from its orthogonal
				// neighbours that are not empty (0) in drawStar. There are at most 4 such
				// neighbours. Both runStar and drawStar are written so the logic grid and the
				// drawn grid agree.
				if (f.next_time == 2) {
					// 翻牌的星星随机取相邻星星的颜色
					int[] temp = new int[4];
					int num = 0;
					// The board is 10x10. If the effect's cell is outside 0..9, num stays 0 and no
					// cell is written.
					if (f.draw_x >= 0 && f.draw_x <= 9 && f.draw_y >= 0
							&& f.draw_y <= 9) {
						int left_x = f.draw_x - 1, right_x = f.draw_x + 1, left_y = f.draw_y - 1, right_y = f.draw_y + 1;

						if ((left_x) >= 0 && drawStar[left_x][f.draw_y] != 0) {
							num++;
							temp[num - 1] = drawStar[left_x][f.draw_y];
						}
						if ((right_x) <= 9
								&& drawStar[right_x][f.draw_y] != 0) {
							num++;
							temp[num - 1] = drawStar[right_x][f.draw_y];
						}

						if ((left_y) >= 0 && drawStar[f.draw_x][left_y] != 0) {
							num++;
							temp[num - 1] = drawStar[f.draw_x][left_y];
						}
						if ((right_y) <= 9
								&& drawStar[f.draw_x][right_y] != 0) {
							num++;
							temp[num - 1] = drawStar[f.draw_x][right_y];
						}
					}
					// If the cell has no coloured neighbour, it keeps its current value.
					if (num - 1 > -1) {
						runStar[f.draw_x][f.draw_y] = drawStar[f.draw_x][f.draw_y] = temp[AlgorithmTool
								.getRandomInt(num - 1)];
					}
				}
				if (f.next_time == 0) {
					effects.removeElement(effects.elementAt(i));
				}
			} else if (AlgorithmTool.hasInterface(effects.elementAt(i),
					addSmoke.class)) {
				if (((addSmoke) effects.elementAt(i)).next_time == 0) {
					effects.removeElement(effects.elementAt(i));
				}
			} 
			 else if(AlgorithmTool.hasInterface(effects.elementAt(i), Boomb.class)){
				 if(((Boomb)effects.elementAt(i)).is_true){
					 effects.removeElement(effects.elementAt(i));
				 }
			 }
		}
		for (int i = effectsBackGround.size() - 1; i >= 0; i--) {
			effectsBackGround.elementAt(i).run();
			if (AlgorithmTool.hasInterface(effectsBackGround.elementAt(i),
					Fireworks.class)) {
				Fireworks f = (Fireworks) effectsBackGround.elementAt(i);
				// Background effects are dropped when their alphaIndex reaches 255.
				if (f.getAlphaIndex() == 255) {
					effectsBackGround.removeElement(f);
				}
			} else if (AlgorithmTool.hasInterface(effectsBackGround.elementAt(i),
					StarBackGound.class)) {
				StarBackGound b = (StarBackGound) effectsBackGround
						.elementAt(i);
				if (b.getAlphaIndex() == 255) {
					effectsBackGround.removeElement(b);
				}
			}
		}
		for (int i = effectsFront.size() - 1; i >= 0; i--) {
			effectsFront.elementAt(i).run();
			if (AlgorithmTool.hasInterface(effectsFront.elementAt(i),
					StarBackGound.class)) {
				StarBackGound b = (StarBackGound) effectsFront.elementAt(i);
				if (b.getAlphaIndex() == 255) {
					effectsFront.removeElement(b);
				}
			}
		}
		// The score roll-up is held during state 0.
		if(baseState.getState() != 0){
			runAddScore();
		}
		effectFireworks();
		effectStarBackGround();
		// While the countdown runs, the pass-score text blinks by stepping alpha ±100 and clamping
		// it to 0..255. When a clamp happens, the direction flips. For example, 55→155→255→(355
		// clamped to 255, flip)→155. When the countdown ends, alpha is left at 255.
		if (passScoreDrawIndex > 0) {
			if (passScoreDraw) {
				passScoreDrawAlphaIndex += 100;
				if (passScoreDrawAlphaIndex > 255) {
					passScoreDrawAlphaIndex = 255;
					passScoreDraw = !passScoreDraw;
				}
			} else {
				passScoreDrawAlphaIndex -= 100;
				if (passScoreDrawAlphaIndex < 0) {
					passScoreDrawAlphaIndex = 0;
					passScoreDraw = !passScoreDraw;
				}
			}
			passScoreDrawIndex--;
			if (passScoreDrawIndex <= 0) {
				passScoreDrawIndex = 0;
				passScoreDrawAlphaIndex = 255;
			}
		}
		// Play input processing pauses during an all-change and while PlayButton.is_rep is set.
		if(!isUsePropsAllChange2&&!PlayButton.is_rep){
		runPlaying();
		}
		// Clearing runs in mode 1 at all times. In mode 0 it runs outside state 3. In both modes
		// it also needs no all-change in progress, no replay and daoJiS below 6.
		if(((GameCanvas.getMode() == 0 && baseState.getState() != 3) || GameCanvas.getMode() == 1)&& !isUsePropsAllChange2 && daoJiS < 6){
		if(!PlayButton.is_rep){
		runClearing();
		}
		}
		// A Ry moves only while is_bingD is false and daoJiS is below 6. is_bingD and is_BingD are
		// separate flags, and the countdown reset below reads is_BingD.
		for (int i = 0; i < vcRy.size(); i++){
			Ry ry = vcRy.elementAt(i);
			if(!is_bingD && daoJiS < 6){
				ry.run();
			}
			// A single Ry reads its own column counter ry_lN. The push-back distance depends on
			// that count: 1→30, 2→50, 3→70, 4→100, 5→150, 6→200, 7–9→500, and 10 sets is_all. Any
			// other value, including 0, does nothing. The counter is zeroed right after, so each
			// count is applied once.
			if(ry.is_alone){
			switch (ry.num) {
			case 0:
				switch (ry_l0) {
				case 1:
					ry.setBack(30.0F);
					break;
				case 2:
					ry.setBack(50.0F);
					break;
				case 3:
					ry.setBack(70.0F);
					break;
				case 4:
					ry.setBack(100.0F);
					break;
				case 5:
					ry.setBack(150.0F);
					break;
				case 6:
					ry.setBack(200.0F);
					break;
				case 7:
				case 8:
				case 9:
					ry.setBack(500.0F);
					break;
				case 10:
					is_all = true;
					break;
				}
				ry_l0 = 0;
				break;
			case 1:
				switch (ry_l1) {
				case 1:
					ry.setBack(30.0F);
					break;
				case 2:
					ry.setBack(50.0F);
					break;
				case 3:
					ry.setBack(70.0F);
					break;
				case 4:
					ry.setBack(100.0F);
					break;
				case 5:
					ry.setBack(150.0F);
					break;
				case 6:
					ry.setBack(200.0F);
					break;
				case 7:
				case 8:
				case 9:
					ry.setBack(500.0F);
					break;
				case 10:
					is_all = true;
					break;
				}
				ry_l1 = 0;
				break;
			case 2:
				switch (ry_l2) {
				case 1:
					ry.setBack(30.0F);
					break;
				case 2:
					ry.setBack(50.0F);
					break;
				case 3:
					ry.setBack(70.0F);
					break;
				case 4:
					ry.setBack(100.0F);
					break;
				case 5:
					ry.setBack(150.0F);
					break;
				case 6:
					ry.setBack(200.0F);
					break;
				case 7:
				case 8:
				case 9:
					ry.setBack(500.0F);
					break;
				case 10:
					is_all = true;
					break;
				}
				ry_l2 = 0;
				break;
			case 3:
				switch (ry_l3) {
				case 1:
					ry.setBack(30.0F);
					break;
				case 2:
					ry.setBack(50.0F);
					break;
				case 3:
					ry.setBack(70.0F);
					break;
				case 4:
					ry.setBack(100.0F);
					break;
				case 5:
					ry.setBack(150.0F);
					break;
				case 6:
					ry.setBack(200.0F);
					break;
				case 7:
				case 8:
				case 9:
					ry.setBack(500.0F);
					break;
				case 10:
					is_all = true;
					break;
				}
				ry_l3 = 0;
				break;
			case 4:
				switch (ry_l4) {
				case 1:
					ry.setBack(30.0F);
					break;
				case 2:
					ry.setBack(50.0F);
					break;
				case 3:
					ry.setBack(70.0F);
					break;
				case 4:
					ry.setBack(100.0F);
					break;
				case 5:
					ry.setBack(150.0F);
					break;
				case 6:
					ry.setBack(200.0F);
					break;
				case 7:
				case 8:
				case 9:
					ry.setBack(500.0F);
					break;
				case 10:
					is_all = true;
					break;
				}
				ry_l4 = 0;
				break;
			case 5:
				switch (ry_l5) {
				case 1:
					ry.setBack(30.0F);
					break;
				case 2:
					ry.setBack(50.0F);
					break;
				case 3:
					ry.setBack(70.0F);
					break;
				case 4:
					ry.setBack(100.0F);
					break;
				case 5:
					ry.setBack(150.0F);
					break;
				case 6:
					ry.setBack(200.0F);
					break;
				case 7:
				case 8:
				case 9:
					ry.setBack(500.0F);
					break;
				case 10:
					is_all = true;
					break;
				}
				ry_l5 = 0;
				break;
			case 6:
				switch (ry_l6) {
				case 1:
					ry.setBack(30.0F);
					break;
				case 2:
					ry.setBack(50.0F);
					break;
				case 3:
					ry.setBack(70.0F);
					break;
				case 4:
					ry.setBack(100.0F);
					break;
				case 5:
					ry.setBack(150.0F);
					break;
				case 6:
					ry.setBack(200.0F);
					break;
				case 7:
				case 8:
				case 9:
					ry.setBack(500.0F);
					break;
				case 10:
					is_all = true;
					break;
				}
				ry_l6 = 0;
				break;
			case 7:
				switch (ry_l7) {
				case 1:
					ry.setBack(30.0F);
					break;
				case 2:
					ry.setBack(50.0F);
					break;
				case 3:
					ry.setBack(70.0F);
					break;
				case 4:
					ry.setBack(100.0F);
					break;
				case 5:
					ry.setBack(150.0F);
					break;
				case 6:
					ry.setBack(200.0F);
					break;
				case 7:
				case 8:
				case 9:
					ry.setBack(500.0F);
					break;
				case 10:
					is_all = true;
					break;
				}
				ry_l7 = 0;
				break;
			case 8:
				switch (ry_l8) {
				case 1:
					ry.setBack(30.0F);
					break;
				case 2:
					ry.setBack(50.0F);
					break;
				case 3:
					ry.setBack(70.0F);
					break;
				case 4:
					ry.setBack(100.0F);
					break;
				case 5:
					ry.setBack(150.0F);
					break;
				case 6:
					ry.setBack(200.0F);
					break;
				case 7:
				case 8:
				case 9:
					ry.setBack(500.0F);
					break;
				case 10:
					is_all = true;
					break;
				}
				ry_l8 = 0;
				break;
			case 9:
				switch (ry_l9) {
				case 1:
					ry.setBack(30.0F);
					break;
				case 2:
					ry.setBack(50.0F);
					break;
				case 3:
					ry.setBack(70.0F);
					break;
				case 4:
					ry.setBack(100.0F);
					break;
				case 5:
					ry.setBack(150.0F);
					break;
				case 6:
					ry.setBack(200.0F);
					break;
				case 7:
				case 8:
				case 9:
					ry.setBack(500.0F);
					break;
				case 10:
					is_all = true;
					break;
				}
				ry_l9 = 0;
				break;
			default:
				break;
			}
			}else{
				// A paired Ry covers columns num and num+1, so it uses the sum of both column
				// counters. Sums 10 to 20 push everything back, and both counters are reset. No
				// pair starts at column 9.
				switch(ry.num){
				case 0:
					switch(ry_l0 + ry_l1){
					case 1:
						ry.setBack(30.0F);
						break;
					case 2:
						ry.setBack(50.0F);
						break;
					case 3:
						ry.setBack(70.0F);
						break;
					case 4:
						ry.setBack(100.0F);
						break;
					case 5:
						ry.setBack(150.0F);
						break;
					case 6:
						ry.setBack(200.0F);
						break;
					case 7:
					case 8:
					case 9:
						ry.setBack(500.0F);
						break;
					case 20:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
					case 17:
					case 18:
					case 19:
						is_all = true;
						break;
					}
					ry_l0 = 0;
					ry_l1 = 0;
					break;
				case 1:
					switch(ry_l1 + ry_l2){
					case 1:
						ry.setBack(30.0F);
						break;
					case 2:
						ry.setBack(50.0F);
						break;
					case 3:
						ry.setBack(70.0F);
						break;
					case 4:
						ry.setBack(100.0F);
						break;
					case 5:
						ry.setBack(150.0F);
						break;
					case 6:
						ry.setBack(200.0F);
						break;
					case 7:
					case 8:
					case 9:
						ry.setBack(500.0F);
						break;
					case 20:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
					case 17:
					case 18:
					case 19:
						is_all = true;
						break;
					}
					ry_l1 = 0;
					ry_l2 = 0;
					break;
				case 2:
					switch(ry_l2 + ry_l3){
					case 1:
						ry.setBack(30.0F);
						break;
					case 2:
						ry.setBack(50.0F);
						break;
					case 3:
						ry.setBack(70.0F);
						break;
					case 4:
						ry.setBack(100.0F);
						break;
					case 5:
						ry.setBack(150.0F);
						break;
					case 6:
						ry.setBack(200.0F);
						break;
					case 7:
					case 8:
					case 9:
						ry.setBack(500.0F);
						break;
					case 20:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
					case 17:
					case 18:
					case 19:
						is_all = true;
						break;
					}
					ry_l2 = 0;
					ry_l3 = 0;
					break;
				case 3:
					switch(ry_l3 + ry_l4){
					case 1:
						ry.setBack(30.0F);
						break;
					case 2:
						ry.setBack(50.0F);
						break;
					case 3:
						ry.setBack(70.0F);
						break;
					case 4:
						ry.setBack(100.0F);
						break;
					case 5:
						ry.setBack(150.0F);
						break;
					case 6:
						ry.setBack(200.0F);
						break;
					case 7:
					case 8:
					case 9:
						ry.setBack(500.0F);
						break;
					case 20:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
					case 17:
					case 18:
					case 19:
						is_all = true;
						break;
					}
					ry_l3 = 0;
					ry_l4 = 0;
					break;
				case 4:
					switch(ry_l4 + ry_l5){
					case 1:
						ry.setBack(30.0F);
						break;
					case 2:
						ry.setBack(50.0F);
						break;
					case 3:
						ry.setBack(70.0F);
						break;
					case 4:
						ry.setBack(100.0F);
						break;
					case 5:
						ry.setBack(150.0F);
						break;
					case 6:
						ry.setBack(200.0F);
						break;
					case 7:
					case 8:
					case 9:
						ry.setBack(500.0F);
						break;
					case 20:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
					case 17:
					case 18:
					case 19:
						is_all = true;
						break;
					}
					ry_l4 = 0;
					ry_l5 = 0;
					break;
				case 5:
					switch(ry_l5 + ry_l6){
					case 1:
						ry.setBack(30.0F);
						break;
					case 2:
						ry.setBack(50.0F);
						break;
					case 3:
						ry.setBack(70.0F);
						break;
					case 4:
						ry.setBack(100.0F);
						break;
					case 5:
						ry.setBack(150.0F);
						break;
					case 6:
						ry.setBack(200.0F);
						break;
					case 7:
					case 8:
					case 9:
						ry.setBack(500.0F);
						break;
					case 20:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
					case 17:
					case 18:
					case 19:
						is_all = true;
						break;
					}
					ry_l5 = 0;
					ry_l6 = 0;
					break;
				case 6:
					switch(ry_l6 + ry_l7){
					case 1:
						ry.setBack(30.0F);
						break;
					case 2:
						ry.setBack(50.0F);
						break;
					case 3:
						ry.setBack(70.0F);
						break;
					case 4:
						ry.setBack(100.0F);
						break;
					case 5:
						ry.setBack(150.0F);
						break;
					case 6:
						ry.setBack(200.0F);
						break;
					case 7:
					case 8:
					case 9:
						ry.setBack(500.0F);
						break;
					case 20:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
					case 17:
					case 18:
					case 19:
						is_all = true;
						break;
					}
					ry_l6 = 0;
					ry_l7 = 0;
					break;
				case 7:
					switch(ry_l7 + ry_l8){
					case 1:
						ry.setBack(30.0F);
						break;
					case 2:
						ry.setBack(50.0F);
						break;
					case 3:
						ry.setBack(70.0F);
						break;
					case 4:
						ry.setBack(100.0F);
						break;
					case 5:
						ry.setBack(150.0F);
						break;
					case 6:
						ry.setBack(200.0F);
						break;
					case 7:
					case 8:
					case 9:
						ry.setBack(500.0F);
						break;
					case 20:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
					case 17:
					case 18:
					case 19:
						is_all = true;
						break;
					}
					ry_l7 = 0;
					ry_l8 = 0;
					break;
				case 8:
					switch(ry_l8 + ry_l9){
					case 1:
						ry.setBack(30.0F);
						break;
					case 2:
						ry.setBack(50.0F);
						break;
					case 3:
						ry.setBack(70.0F);
						break;
					case 4:
						ry.setBack(100.0F);
						break;
					case 5:
						ry.setBack(150.0F);
						break;
					case 6:
						ry.setBack(200.0F);
						break;
					case 7:
					case 8:
					case 9:
						ry.setBack(500.0F);
						break;
					case 20:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
					case 17:
					case 18:
					case 19:
						is_all = true;
						break;
					}
					ry_l8 = 0;
					ry_l9 = 0;
					break;
				}
			}
			// is_all pushes every Ry back by half its distance to y=754. For example, a Ry at
			// y=554 gets setBack(100). The flag is cleared so this happens once per trigger.
			if (is_all) {
				for (int j = 0; j < vcRy.size(); j++) {
					Ry ry1 = vcRy.elementAt(j);
					ry1.setBack((754.0F - ry1.y) / 2.0F);
				}
				is_all = false;
			}
			// While is_BingD is set, the countdown state is reset on every tick, so the countdown
			// cannot start.
			if(is_BingD){
				is_daoJiS = false;
				daoJiS = 0;
				ry_scafeY = 0;
				ry_num = 1;
				ry_scafe = 0;
			}else{
			if (ry.y <= ry.destY) {
				is_daoJiS = true;
			}
			}
			// c counts the Rys still above their destY (y > destY). The countdown state is reset
			// only when that count reaches vcRy.size(), which means every Ry is clear of its
			// target.
			int c=0;
			for (int j = 0; j < vcRy.size(); j++) {
				Ry ry1 = vcRy.elementAt(j);
				if(ry1.y > ry1.destY)
					c++;
				if(c>=vcRy.size()){
					is_daoJiS = false;
					daoJiS = 0;
					ry_scafeY = 0;
					ry_num = 1;
					ry_scafe = 0;
				}
			}
			// A Ry that falls past y=774 is removed and frees its column slot in Ry.ry. A paired
			// Ry frees both num and num+1, so the slots stay consistent with the pairing rule
			// above.
			if (ry.y > 774.0F) {
				vcRy.removeElement(ry);
				if(!ry.is_alone){
				Ry.ry[ry.num] = false;
				Ry.ry[ry.num + 1] = false;
				}else {
				Ry.ry[ry.num] = false;
				}
			}
		}
		// bs checks run only after the score roll-up has settled, meaning drawTotalScore has
		// caught up and no AddScore effect is pending.
		if(is_bs && drawTotalScore == runTotalScore && effects_score.size() == 0){
			if(BSNUM == bs_num && drawTotalScore == runTotalScore && runTotalScore >= passScore && !is_bsOverTiShi){
				GameCanvas.baseState.setState((byte) 10);
				PlayTip.setTipIndex(12);
			}
			if(bs_num == BSNUM && runTotalScore >= passScore && is_bsOverTiShi){
				if(!is_bsOver){
					usePropsClear4();
				}
					// The next bs level starts only on ticks that are multiples of the 750 frame
					// count times the sleep time. On that tick the score totals are reset to 0.
					if(is_bsshuaxin && getRunTime() % (AlgorithmTool
							.getFramesPerSecond(750) * GlobalConstant
							.getSleepTime()) == 0
							&& is_bsOver){
						GameCanvas.setLevel2(GameCanvas.getLevel2()+1);
						GameCanvas.setBsNum(0);
						GameCanvas.setLastBsScore(runTotalScore);
						initLevel2();
						runTotalScore = 0;
						drawTotalScore = 0;
					}
				}
					// This handles a bs run that ends below passScore. While SMS slot 0 has not
					// succeeded, it goes to state 8. Otherwise, until is_fuhuo2 is set, message 11
					// is posted once, guarded by is_first2. The early return then skips the rest
					// of run() on every tick, including the state machine and the prop handling.
					if(bs_num == BSNUM && runTotalScore < passScore && runTotalScore == drawTotalScore){
						if(!Sms.getSmsSuccess()[0]){
							GameCanvas.baseState.setState((byte) 8);
						}else if(!is_fuhuo2){
							if(!is_first2){
								InfoTool.handler.sendEmptyMessage(11);
								is_first2 = true;
							}
							return;
						}
							// Inserts the reached level (getLevel2()+1) into a descending top-five
							// table: MaxScore3, 32, 33, 34, 35. Lower entries shift down one place
							// and the last one drops off. For example, 9,7,5,3,1 with a result of
							// 6 becomes 9,7,6,5,3. A result equal to an existing entry does not
							// displace it, because every test uses a strict greater-than.
							GameCanvas.setBs_Score(GameCanvas.getLevel2()+1);
							GameCanvas.setNewMaxScore(false);
							if (GameCanvas.getLevel2()+1 > GameCanvas
									.getMaxScore3()) {
								GameCanvas
										.setMaxScore35(GameCanvas
												.getMaxScore34());
								GameCanvas
										.setMaxScore34(GameCanvas
												.getMaxScore33());
								GameCanvas
										.setMaxScore33(GameCanvas
												.getMaxScore32());
								GameCanvas
										.setMaxScore32(GameCanvas
												.getMaxScore3());
								GameCanvas.setMaxScore3(GameCanvas.getLevel2()+1);
								GameCanvas.setNewMaxScore(true);
								AudioTool.setSE((byte) 1);
								AudioTool.setSE((byte) 6);
							}else if(GameCanvas.getLevel2()+1 > GameCanvas
									.getMaxScore32()){
								GameCanvas
										.setMaxScore35(GameCanvas
												.getMaxScore34());
								GameCanvas
										.setMaxScore34(GameCanvas
												.getMaxScore33());
								GameCanvas
										.setMaxScore33(GameCanvas
												.getMaxScore32());
								GameCanvas
										.setMaxScore32(GameCanvas.getLevel2()+1);
							}else if(GameCanvas.getLevel2()+1 > GameCanvas
									.getMaxScore33()){
								GameCanvas
										.setMaxScore35(GameCanvas
												.getMaxScore34());
								GameCanvas
										.setMaxScore34(GameCanvas
												.getMaxScore33());
								GameCanvas
										.setMaxScore33(GameCanvas.getLevel2()+1);
							}else if(GameCanvas.getLevel2()+1 > GameCanvas
									.getMaxScore34()){
								GameCanvas
										.setMaxScore35(GameCanvas
												.getMaxScore34());
								GameCanvas
										.setMaxScore34(GameCanvas.getLevel2()+1);
							}else if(GameCanvas.getLevel2()+1 > GameCanvas
									.getMaxScore35()){
								GameCanvas
										.setMaxScore35(GameCanvas.getLevel2()+1);
							}
							GameCanvas.setModeSave2(false);
							AudioTool.setSE((byte) 5);
							if(!Sms.getSmsSuccess()[0]){
								GameCanvas.baseState.setState((byte) 8);
							}else{
							GameCanvas.setState((byte) 10);
							PlayTip.setTipIndex(14);
							PlayTip.choose = 3;
							}
							BaseCanvas.save();
					}
			}
		// Main state machine: 0 opening, 3 ending, 4 adding, 5 all-change, 6 replacing. Other
		// states do nothing here.
		switch (baseState.getState()) {// 主状态机
		case 0:
			 runOpening();
			break;
		case 3:
			runEnding();
			break;
		case 4:
			runAdding();
			break;
		case 5:// 全体大变身
			runPropsAllChange2();
			break;
		case 6:
			runReplacing();
			break;
		}
		// This flag is acted on once and then toggled back to false. The ta loop puts every cell
		// back to 100, the base value that the mark checks compare against, and touchNum is
		// cleared, dropping any current selection.
		if(GameCanvas.isUseProp0()){
			if(!isUsePropsAllChange2){
				usePropsAllChange2();
				getBaseState().setState((byte) 5);
			}
			GameCanvas.setPropsNum(0,
					--GameCanvas.getPropsNum()[0]);
			GameCanvas.setUseProp0(!GameCanvas.isUseProp0());
			touchNum = 0;
			for (int j = 0; j < drawStar.length; j++) {
				for (int k = 0; k < drawStar[j].length; k++) {
					ta[j][k] = 100;
				}
			}
		}
		// The double prop is consumed and double_num set to 5 only in state 1. In any other state
		// the request is dropped, but the selection is still cleared.
		if(GameCanvas.isUseProp1()){
			if(getBaseState().getState() == 1){
				double_num = 5;
				GameCanvas.setPropsNum(1,
						--GameCanvas.getPropsNum()[1]);// 道具数量-1
			}
			GameCanvas.setUseProp1(!GameCanvas.isUseProp1());
			touchNum = 0;
			for (int j = 0; j < drawStar.length; j++) {
				for (int k = 0; k < drawStar[j].length; k++) {
					ta[j][k] = 100;
				}
			}
		}
		// Props 2 to 6 map to replace types 3, 1, 2, 4 and 5. In state 1, state 6 is entered only
		// if usePropsReplace accepts the type. While already in state 6, the prop only switches
		// the type. isTishi is set in both cases.
		if(GameCanvas.isUseProp2()){
			if(getBaseState().getState() == 1){
				if(usePropsReplace((byte) 3)){
					getBaseState().setState((byte) 6);
					InfoTool.info.sendEmptyMessage(16);
				}
			}else if(getBaseState().getState() == 6){
				setReplaceType(3);
			}
			GameCanvas.setUseProp2(!GameCanvas.isUseProp2());
			isTishi = true;
			touchNum = 0;
			for (int j = 0; j < drawStar.length; j++) {
				for (int k = 0; k < drawStar[j].length; k++) {
					ta[j][k] = 100;
				}
			}
		}
		if(GameCanvas.isUseProp3()){
			if(getBaseState().getState() == 1){
				if(usePropsReplace((byte) 1)){
					getBaseState().setState((byte) 6);
					InfoTool.info.sendEmptyMessage(16);
				}
			}else if(getBaseState().getState() == 6){
				setReplaceType(1);
			}
			GameCanvas.setUseProp3(!GameCanvas.isUseProp3());
			isTishi = true;
			touchNum = 0;
			for (int j = 0; j < drawStar.length; j++) {
				for (int k = 0; k < drawStar[j].length; k++) {
					ta[j][k] = 100;
				}
			}
		}
		if(GameCanvas.isUseProp4()){
			if(getBaseState().getState() == 1){
				if(usePropsReplace((byte) 2)){
					getBaseState().setState((byte) 6);
					InfoTool.info.sendEmptyMessage(16);
				}
			}else if(getBaseState().getState() == 6){
				setReplaceType(2);
			}
			GameCanvas.setUseProp4(!GameCanvas.isUseProp4());
			isTishi = true;
			touchNum = 0;
			for (int j = 0; j < drawStar.length; j++) {
				for (int k = 0; k < drawStar[j].length; k++) {
					ta[j][k] = 100;
				}
			}
		}
		if(GameCanvas.isUseProp5()){
			if(getBaseState().getState() == 1){
				if(usePropsReplace((byte) 4)){
					getBaseState().setState((byte) 6);
					InfoTool.info.sendEmptyMessage(16);
				}
			}else if(getBaseState().getState() == 6){
				setReplaceType(4);
			}
			GameCanvas.setUseProp5(!GameCanvas.isUseProp5());
			isTishi = true;
			touchNum = 0;
			for (int j = 0; j < drawStar.length; j++) {
				for (int k = 0; k < drawStar[j].length; k++) {
					ta[j][k] = 100;
				}
			}
		}
		if(GameCanvas.isUseProp6()){
			if(getBaseState().getState() == 1){
				if(usePropsReplace((byte) 5)){
					getBaseState().setState((byte) 6);
					InfoTool.info.sendEmptyMessage(16);
				}
			}else if(getBaseState().getState() == 6){
				setReplaceType(5);
			}
			GameCanvas.setUseProp6(!GameCanvas.isUseProp6());
			isTishi = true;
			touchNum = 0;
			for (int j = 0; j < drawStar.length; j++) {
				for (int k = 0; k < drawStar[j].length; k++) {
					ta[j][k] = 100;
				}
			}
		}
		// The tip button is flagged when 5 or fewer steps remain and the pass score is not yet
		// reached.
		if(BSNUM - bs_num <= 5 && runTotalScore < passScore){
			PlayButton.is_ts = true;
		}else{
			PlayButton.is_ts = false;
		}
		// The mofa prop first lets checkAround2 mark matching cells in ta above 100, then counts
		// those cells and resets them to 100. The prop is consumed, and the change is set up, only
		// when at least one cell was marked. bh is created as int[100][2], one row for each of the
		// 100 board cells.
		if(PlayButton.is_mofa){
			PlayButton.is_mofa = false;
			checkAround2(ta,runStar);
			int count = 0;
			for (int j = 0; j < 10; j++) {
				for (int k = 0; k < 10; k++) {
					if(ta[j][k] > 100){
						ta[j][k] = 100;
						count++;
					}
				}
			}
			if(count > 0){
			int[] size = { 100, 2 };
			bh = (int[][]) Array.newInstance(Integer.TYPE, size);
			usePropsClear3 = 3;
			is_bianhuan = true;
			GameCanvas.setPropsNum(3,
					--GameCanvas.getPropsNum()[3]);
			}
		}
		// During the last 3 steps, nextPaoM2 advances on ticks that are multiples of the 15 frame
		// count times the sleep time. It cycles through 1..18 and never returns to 0.
		if(BSNUM - bs_num <= 3 && BSNUM - bs_num > 0){
			if(getRunTime() % (GlobalConstant.getFramesPerSecond(15) * AlgorithmTool.getSleepTime()) == 0){
				nextPaoM2++;
				if(nextPaoM2 >= 19){
					nextPaoM2 = 1;
				}
			}
		}
	}
}
