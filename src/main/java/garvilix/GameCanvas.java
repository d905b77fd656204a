/*
 * Serves as the game's top-level canvas and its central store of progress. Static fields hold
 * per-mode best scores, current levels and scores, prop counts, saved star grids, tip flags and a
 * countdown timer, and static accessors let menus read and change them. The constructor installs
 * an anonymous BaseState whose initState keeps a stack of menus in baseMenu: it resumes the menu
 * already built for a state, or creates one and pushes it. Each frame, run and runGame call the
 * base loop and then baseState.run. load and save stream the persistent fields, plus flags held by
 * Sms, LogReward, PlayTip and Play, in one fixed order that both methods must share.
 */
package garvilix;

import android.content.Context;
import android.widget.Toast;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseMenu;
import belsavia.base.BaseState;
import belsavia.popstar.R;
import belsavia.sms.LogReward;
import belsavia.sms.Sms;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.LogTool;
import belsavia.tools.MyPayTool;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import garvilix.list.AudioList;
import garvilix.list.StateList;
import garvilix.menu.About;
import garvilix.menu.Cp;
import garvilix.menu.Help;
import garvilix.menu.MainMenu;
import garvilix.menu.MidFree;
import garvilix.menu.MidMenu;
import garvilix.menu.Open;
import garvilix.menu.OpenLoad;
import garvilix.menu.Play;
import garvilix.menu.PlayTip;
import garvilix.menu.Score;

public class GameCanvas extends BaseCanvas {
	/**
	 * Static, but replaced each time a GameCanvas is built. The static setState delegates to it,
	 * so a canvas must have been constructed before any menu calls setState.
	 */
	public static BaseState baseState;
	public static int smsIndex = 0;
	private static boolean modeSave, modeSave2;
	/**
	 * score, bs_score and the maxScore3x group are written by save and restored by load. score2 is
	 * not written, so it starts at zero on every launch.
	 */
	private static int score, score2, bs_score,maxScore3,maxScore32,maxScore33,maxScore34,maxScore35;
	private static int maxScore, maxScore2, maxScore12, maxScore22,
			maxScore13, maxScore23,maxScore14, maxScore24, maxScore15, maxScore25;
	/**
	 * level2 and bs_score describe the second saved game (modeSave2 / saveStar2), just as level
	 * and score go with modeSave / saveStar in the stream order.
	 */
	private static int last_score, last_bsScore,level2,bsNum;
	public static int level;
	public static int hs_time;
	private static int isFinerT;
	/** 是否新的游戏（也包括第一次开机进入游戏的情况） */
	private static boolean isNewGame;
	/** 玩家是否成功获得免费礼包 */
	private static boolean takeFreeGift;
	private static boolean isNewMaxScore;
	/** 上一次免费时刻的时间 */
	private static long currentFreeTime;
	/** 免费锦囊包的时间间隔 */
	private static final long FREETIME = 2 * 60 * 60 * 1000;
	private static byte mode, mode2;
	/** 道具的数量 */
	public static final int[] PROPS_NUM = { 0, 0, 0 };
	/**
	 * Six counts that are written first in the save stream, as six ints. setPropsNum accepts
	 * indexes 0 to 5 only.
	 */
	private static int[] propsNum = { 0, 0, 0, 0, 0, 0,};
	/** 道具数量最大值 */
	private static final int[] PROPS_NUM_MAX = { 100, 100, 100, };
	/** 倒计时时间 */
	public static final int TIME = (int) (GlobalConstant.getFramesPerSecond(60 * 1000F) * GlobalConstant
			.getSleepTime());
	private static int time;
	/** 保存的星星 */
	private static int[][] saveStar = new int[10][10];
	private static int[][] saveStar2 = new int[10][10];
	private static int[][] saveStar3 = new int[10][10];
	/******************* 提示控制 *****************************/
	private static boolean[] playTip = { true, true, true, true, true, true,
			true, true, true, true, true, true, true, true, true, true, true,
			true, true, true, true, true, true, true, };
	/** 是否播放新手提示 */
	private static boolean isTeach = true;
	/** 是否使用变色星道具 */
	private static boolean isUseProp0 = false;
	/** 是否使用洗牌星道具 */
	private static boolean isUseProp1 = false;
	/** 是否使用魔法星道具 */
	private static boolean isUseProp2 = false;
	/** 是否使用炸弹星道具 */
	private static boolean isUseProp3 = false;
	/** 是否使用冰冻星道具 */
	private static boolean isUseProp4 = false;
	private static boolean isUseProp5 = false; // 新变色星的使用标识。
	private static boolean isUseProp6 = false; // 十字形炸弹的使用标识。
	/** 内容 */
	public static String aboutTitleStr = "";
	public static String aboutStr = "";
	/**
	 * Constant true that is handed out through isTeachRepeat; it is never saved.
	 */
	private static final boolean IS_TEACH_REPEAT = true;
	/** 短信支付码 */
	public static String smsMessage[] = {
			"SMS_PAY_CODE_01","SMS_PAY_CODE_02","SMS_PAY_CODE_03","SMS_PAY_CODE_04","SMS_PAY_CODE_05",
			"SMS_PAY_CODE_06","SMS_PAY_CODE_07","SMS_PAY_CODE_08","SMS_PAY_CODE_09","SMS_PAY_CODE_10",
			"SMS_PAY_CODE_11","SMS_PAY_CODE_02","SMS_PAY_CODE_09","SMS_PAY_CODE_10"
	};
	/**短信文字内容 */
	public static String[] smsMessage_T={
		"激活正版，开启后续关卡，并开启步数模式与火山模式，同时赠送道具：变色星*5、洗牌星*2、魔法星*2、炸弹星*2、冰冻星*2、双倍星*2",
		"所有模式下，当玩家通关失败时，保存现有得分重新开启当前关卡",
		"它能把一颗星星变成你想要的颜色",
		"它可以打乱当前所有星星的位置，但不会改变星星的颜色和数量",
		"使用它之后的任意五次消除操作，得分是双倍的",
		"改变任意最多10个落单星星的颜色",
		"十字形炸弹",
		"它可以暂时冻结所有熔岩8秒",
		"立即获得，变色星*20，洗牌星*3，炸弹星*3，冰冻星*3,魔法星*3",
		"立即获得，变色星*50，洗牌星*6，炸弹星*6，冰冻星*6,魔法星*6",
		"当前流星雨能量补充满",
		"所有模式下，当玩家通关失败时，保存现有得分重新开启当前关卡",
		"立即获得，变色星*20，洗牌星*3，炸弹星*3，冰冻星*3,魔法星*3",
		"立即获得，变色星*50，洗牌星*6，炸弹星*6，冰冻星*6,魔法星*6",		
	};
	/** 短信提示码 */
	public static String[] charges={
		"001","002","003","004","005","006","007","008",
		"009","010","011","002","009","010",
	};
	/**移动对应的支付码*/
	public static String[] smsMessage_YD={
		"YD_PAY_CODE_01","YD_PAY_CODE_02","YD_PAY_CODE_03",
		"YD_PAY_CODE_04","YD_PAY_CODE_05","YD_PAY_CODE_06","YD_PAY_CODE_07",
		"YD_PAY_CODE_08","YD_PAY_CODE_09","YD_PAY_CODE_10","YD_PAY_CODE_11",
		"YD_PAY_CODE_02",
		"YD_PAY_CODE_09","YD_PAY_CODE_10",
	};
	/**
	 * Captured so the anonymous BaseState can pass the canvas to Play. Inside that inner class, a
	 * bare this would refer to the BaseState instead.
	 */
	private GameCanvas me = this;

	public GameCanvas(Context context) {
		super(context);
		// currentFreeTime is static, so a second construction keeps the existing stamp. A value
		// read by load replaces it.
		if (currentFreeTime == 0) {
			currentFreeTime = System.currentTimeMillis();
		}
		// The Cp menu is pushed at construction, so the stack is not empty before the first state
		// change.
		baseMenu.addElement(new Cp()); //加载进入baseMenu中
		
		baseState = new BaseState() {

			BaseMenu tmpMenu = null;

			@Override
			protected void initState(byte state) {
				LogTool.logD("GameCanvas initState");
				boolean isMenuDisplay = true;
				for (int i = 0; i < baseMenu.size(); i++) {
					// Matching is by exact class, so at most the lowest menu of that class is
					// resumed, even if the stack holds more than one.
					if (StateList.menuClass[state] == baseMenu.elementAt(i)
							.getClass()) {
						baseMenu.elementAt(i).setCanRun(true);
						LogTool.logD("唤醒");
						// 移除该菜单之上的所有菜单
						for (int j = baseMenu.size() - 1; j > i; j--) {
							baseMenu.removeElementAt(j);
						}
						isMenuDisplay = false;
						break;
					}
				}
				if (isMenuDisplay) {
					tmpMenu = null;
					switch (state) {
					case StateList.ST_CP:
						tmpMenu = new Cp();
						break;
					case StateList.ST_OPEN_LOAD:
						tmpMenu = new OpenLoad();
						break;
					case StateList.ST_OPEN:
						tmpMenu = new Open();
						break;
					case StateList.ST_MAIN_MENU:
						tmpMenu = new MainMenu();
						// If the first purchase flag in Sms is not set, the first saved game is
						// discarded: the mode and level reset to 0 and the change is persisted at
						// once.
						if (!Sms.getSmsSuccess()[0]) {
							 setModeSave(false);
							 setMode((byte) 0);
							 setLevel(0);
							 BaseCanvas.save();
						}		
						MyPayTool.login();
						break;
					case StateList.ST_PLAY:
						// Play is given this canvas and the full screen size. Mode 1 also triggers
						// the ready sound effect.
						tmpMenu = new Play(me, GlobalConstant.getScreenWidth(),
								GlobalConstant.getScreenHeight());
						if (getMode() == 1) {
							AudioTool.setSE(AudioList.SE_READYGO);
						}
						break;
					case StateList.ST_MID_MENU:
						tmpMenu = new MidMenu();
						MyPayTool.showInster();
						break;
					case StateList.ST_HELP:
						tmpMenu = new Help();
						break;
					case StateList.ST_ABOUT:
						tmpMenu = new About();
						break;
					case StateList.ST_SCORE:
						tmpMenu = new Score();
						// 游戏结束提示
						getHandler().post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getContext(),
										"游戏结束",
										Toast.LENGTH_LONG).show();
							}
						});
						MyPayTool.showInster();
						AudioTool.pausedBGM();
						break;
					case StateList.ST_MID_FREE:
						tmpMenu = new MidFree();
						AudioTool.setBGM(AudioList.BGM_SHANGCHENG);
						MyPayTool.showInster();
						break;
					case StateList.ST_PLAY_TIP:
						tmpMenu = new PlayTip();
						break;
					case StateList.ST_SMS:
						tmpMenu = new Sms();
						break;
					case StateList.ST_LOG_REWARD:
						tmpMenu = new LogReward();
						break;
					case StateList.ST_LOGP:
						tmpMenu = new LogP();
						break;
					case StateList.ST_LOGLT:
						tmpMenu = new LogLT();
						break;
					default:
						break;
					}

					// A menu that asks to clean replaces the whole stack. Otherwise each existing
					// menu is paused with setCanRun(false), so only the new top menu runs while
					// the others stay underneath.
					if (tmpMenu.isCleanBeforeMenu()) {
						baseMenu.clear();
						LogTool.logD("at GameCanvas.<GameCanvas()> : baseMenu size : "
								+ baseMenu.size());
					} else {
						for (int i = 0; i < baseMenu.size(); i++) {
							baseMenu.elementAt(i).setCanRun(false);
							LogTool.logD("二级菜单以下的菜单暂停");
						}
					}
					baseMenu.addElement(tmpMenu);
				}
				LogTool.logD("at GameCanvas.<GameCanvas()> : baseMenu size 3 : "
						+ baseMenu.size());
			}
		};
		// Loaded from resources at each construction. aboutStr is filled only when
		// GlobalConstant.VERSION is 0, and stays the empty string otherwise.
		aboutTitleStr = context.getResources().getString(R.string.aboutTitleStr);
		if(GlobalConstant.VERSION == 0){
			aboutStr = context.getResources().getString(R.string.aboutStr);
		}
	}

	@Override
	protected void initSaveData() {
	}

	@Override
	public void run() {
		super.run();
		baseState.run();
	}

	/** A state set with setTempState takes effect at the end of the frame. */
	@Override
	protected void runGame() {
		super.runGame();
		baseState.run();
	}

	/**
	 * Pushes without pausing the menus below it, unlike the non-cleaning path in initState.
	 */
	public void addMenu(BaseMenu menu) {
		baseMenu.addElement(menu);
	}

	public static void setState(byte state) {
		baseState.setState(state);
	}

	protected void setTempState(byte state) {
		baseState.setTempState(state);
	}

	protected byte getState() {
		return baseState.getState();
	}

	@Override
	protected void load(DataInputStream dis) {
		// An exception anywhere stops reading. Fields read before that point keep their new
		// values, and the rest keep what they held before.
		try {
			// The sizes of propsNum (6), PROPS_NUM_MAX (3), the 10x10 grids and the flag arrays
			// set how many values are consumed. Changing any of these sizes shifts every later
			// field.
			for (int i = 0; i < propsNum.length; i++) {
				propsNum[i] = dis.readInt();
			}
			for (int i = 0; i < PROPS_NUM_MAX.length; i++) {
				PROPS_NUM_MAX[i] = dis.readInt();
			}
			isFinerT = dis.readInt();
			maxScore = dis.readInt();
			maxScore12 = dis.readInt();
			maxScore13 = dis.readInt();
			maxScore14 = dis.readInt();
			maxScore15 = dis.readInt();
			maxScore2 = dis.readInt();
			maxScore22 = dis.readInt();
			maxScore23 = dis.readInt();
			maxScore24 = dis.readInt();
			maxScore25 = dis.readInt();
			maxScore3 = dis.readInt();
			maxScore32 = dis.readInt();
			maxScore33 = dis.readInt();
			maxScore34 = dis.readInt();
			maxScore35 = dis.readInt();
			// An 8-byte long, unlike the 4-byte ints around it.
			currentFreeTime = dis.readLong();
			modeSave = dis.readBoolean();
			score = dis.readInt();
			level = dis.readInt();
			for (int i = 0; i < saveStar.length; i++) {
				for (int j = 0; j < saveStar[i].length; j++) {
					saveStar[i][j] = dis.readInt();
				}
			}
			modeSave2 = dis.readBoolean();
			bs_score = dis.readInt();
			level2 = dis.readInt();
			for (int i = 0; i < saveStar2.length; i++) {
				for (int j = 0; j < saveStar2[i].length; j++) {
					saveStar2[i][j] = dis.readInt();
				}
			}
			Sms.setTipActive(dis.readBoolean());
			Sms.setTipActiveHS(dis.readBoolean());
			// The count comes from the current length of the Sms flag array, so that array must
			// have the same length when saving and when loading.
			for (int i = 0; i < Sms.getSmsSuccess().length; i++) {
				Sms.getSmsSuccess()[i] = dis.readBoolean();
			}
			isTeach = dis.readBoolean();
			for (int i = 0; i < LogReward.logReward.length; i++) {
				LogReward.logReward[i] = dis.readBoolean();
			}
			// Stored as a single byte, to match the writeByte in save.
			LogReward.curLogRewardIndex = dis.readByte();

			LogReward.saveDay = dis.readInt();
			LogReward.jiaDay = dis.readInt();
			bsNum = dis.readInt();
			last_score = dis.readInt();
			last_bsScore = dis.readInt();
			LogReward.is_first_land = dis.readBoolean();
			LogReward.is_first_week = dis.readBoolean();
			for (int i = 0; i < PlayTip.FirstBoolean.length; i++) {
				PlayTip.FirstBoolean[i] = dis.readBoolean();
			}
			// A float owned by Play; it sits between the PlayTip flags and hs_time in the stream.
			Play.star_H = dis.readFloat();
			hs_time = dis.readInt();
			for(int i = 0;i < playTip.length;i++){
				playTip[i] = dis.readBoolean();
			}
			Play.hs_true = dis.readBoolean();
		} catch (Exception e) {
		}
	}

	@Override
	protected void save(DataOutputStream dos) {
		// Writes in the same order that load reads. Unlike load, any stream error is rethrown as a
		// RuntimeException.
		try {
			for (int i = 0; i < propsNum.length; i++) {
				dos.writeInt(propsNum[i]);
			}
			for (int i = 0; i < PROPS_NUM_MAX.length; i++) {
				dos.writeInt(PROPS_NUM_MAX[i]);
			}
			dos.writeInt(isFinerT);
			dos.writeInt(maxScore);
			dos.writeInt(maxScore12);
			dos.writeInt(maxScore13);
			dos.writeInt(maxScore14);
			dos.writeInt(maxScore15);
			dos.writeInt(maxScore2);
			dos.writeInt(maxScore22);
			dos.writeInt(maxScore23);
			dos.writeInt(maxScore24);
			dos.writeInt(maxScore25);
			dos.writeInt(maxScore3);
			dos.writeInt(maxScore32);
			dos.writeInt(maxScore33);
			dos.writeInt(maxScore34);
			dos.writeInt(maxScore35);
			dos.writeLong(currentFreeTime);
			dos.writeBoolean(modeSave);
			dos.writeInt(score);
			dos.writeInt(level);
			for (int i = 0; i < saveStar.length; i++) {
				for (int j = 0; j < saveStar[i].length; j++) {
					dos.writeInt(saveStar[i][j]);
				}
			}
			dos.writeBoolean(modeSave2);
			dos.writeInt(bs_score);
			dos.writeInt(level2);
			for (int i = 0; i < saveStar2.length; i++) {
				for (int j = 0; j < saveStar2[i].length; j++) {
					dos.writeInt(saveStar2[i][j]);
				}
			}
			dos.writeBoolean(Sms.isTipActive());
			dos.writeBoolean(Sms.isTipActiveHS());
			for (int i = 0; i < Sms.getSmsSuccess().length; i++) {
				dos.writeBoolean(Sms.getSmsSuccess()[i]);
			}
			dos.writeBoolean(isTeach);
			for (int i = 0; i < LogReward.logReward.length; i++) {
				dos.writeBoolean(LogReward.logReward[i]);
			}
			dos.writeByte(LogReward.curLogRewardIndex);

			dos.writeInt(LogReward.saveDay);
			dos.writeInt(LogReward.jiaDay);
			dos.writeInt(bsNum);
			dos.writeInt(last_score);
			dos.writeInt(last_bsScore);
			dos.writeBoolean(LogReward.is_first_land);
			dos.writeBoolean(LogReward.is_first_week);
			for (int i = 0; i < PlayTip.FirstBoolean.length; i++) {
				dos.writeBoolean(PlayTip.FirstBoolean[i]);
			}
			dos.writeFloat(Play.star_H);
			dos.writeInt(hs_time);
			for(int i = 0;i < playTip.length;i++){
				dos.writeBoolean(playTip[i]);
			}
			dos.writeBoolean(Play.hs_true);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns the live array, so writes through it change what save will store.
	 */
	public static int[] getPropsNum() {
		return propsNum;
	}

	/**
	 * An index outside 0 to 5 is silently ignored. The value is not checked against PROPS_NUM_MAX.
	 */
	public static void setPropsNum(int index, int num) {
		if (index >= 0 && index <= propsNum.length - 1) {
			propsNum[index] = num;
		}
	}

	public static int[] getPropsNumMax() {
		return PROPS_NUM_MAX;
	}

	/**
	 * Only indexes 0 to 2 take effect; any other index is ignored.
	 */
	public static void setPropsNumMax(int index, int num) {
		if (index >= 0 && index <= PROPS_NUM_MAX.length - 1) {
			PROPS_NUM_MAX[index] = num;
		}
	}

	public static int getMaxScore() {
		return maxScore;
	}

	public static void setMaxScore(int maxScore) {
		GameCanvas.maxScore = maxScore;
	}

	public static int getIsFinerT() {
		return isFinerT;
	}

	public static void setIsFinerT(int isFinerT) {
		GameCanvas.isFinerT = isFinerT;
	}

	public static int getMaxScore12() {
		return maxScore12;
	}

	public static void setMaxScore12(int maxScore12) {
		GameCanvas.maxScore12 = maxScore12;
	}

	public static int getMaxScore13() {
		return maxScore13;
	}

	public static void setMaxScore13(int maxScore13) {
		GameCanvas.maxScore13 = maxScore13;
	}

	public static int getMaxScore14() {
		return maxScore14;
	}

	public static void setMaxScore14(int maxScore14) {
		GameCanvas.maxScore14 = maxScore14;
	}

	public static int getMaxScore15() {
		return maxScore15;
	}

	public static void setMaxScore15(int maxScore15) {
		GameCanvas.maxScore15 = maxScore15;
	}

	public static int getMaxScore2() {
		return maxScore2;
	}

	public static void setMaxScore2(int maxScore2) {
		GameCanvas.maxScore2 = maxScore2;
	}

	public static int getMaxScore22() {
		return maxScore22;
	}

	public static void setMaxScore22(int maxScore22) {
		GameCanvas.maxScore22 = maxScore22;
	}

	public static int getMaxScore23() {
		return maxScore23;
	}

	public static void setMaxScore23(int maxScore23) {
		GameCanvas.maxScore23 = maxScore23;
	}

	public static int getMaxScore24() {
		return maxScore24;
	}

	public static void setMaxScore24(int maxScore24) {
		GameCanvas.maxScore24 = maxScore24;
	}

	public static int getMaxScore25() {
		return maxScore25;
	}

	public static void setMaxScore25(int maxScore25) {
		GameCanvas.maxScore25 = maxScore25;
	}

	public static byte getMode() {
		return mode;
	}

	public static void setMode(byte mode) {
		GameCanvas.mode = mode;
	}

	public static byte getMode2() {
		return mode2;
	}

	public static void setMode2(byte mode) {
		GameCanvas.mode2 = mode;
	}

	public static int getBsNum() {
		return bsNum;
	}

	public static void setBsNum(int num) {
		bsNum = num;
	}

	public static int getLevel() {
		return level;
	}
	
	public static void setLevel(int level) {
		GameCanvas.level = level;
	}
	
	public static int getLevel2() {
		return level2;
	}
	
	public static void setLevel2(int level2) {
		GameCanvas.level2 = level2;
	}
	
	public static int getBs_Score() {
		return bs_score;
	}

	public static void setBs_Score(int bs_score) {
		GameCanvas.bs_score = bs_score;
	}
	
	public static int getScore() {
		return score;
	}

	public static void setScore(int score) {
		GameCanvas.score = score;
	}

	public static int getScore2() {
		return score2;
	}

	public static void setScore2(int score) {
		GameCanvas.score2 = score;
	}

	public static boolean isNewMaxScore() {
		return isNewMaxScore;
	}

	public static void setNewMaxScore(boolean isNewMaxScore) {
		GameCanvas.isNewMaxScore = isNewMaxScore;
	}

	public static int getTime() {
		return time;
	}

	public static void setTime(int time) {
		GameCanvas.time = time;
	}

	/**
	 * Adds the amount, then clamps only from above. For example, if time is 50 below TIME and 80
	 * is added, the result is TIME. A negative amount is applied with no lower bound.
	 */
	public static void addTime(int time) {
		GameCanvas.time += time;
		if (GameCanvas.time > TIME) {
			GameCanvas.time = TIME;
		}
	}

	public static boolean isNewGame() {
		return isNewGame;
	}

	public static void setNewGame(boolean isNewGame) {
		GameCanvas.isNewGame = isNewGame;
	}

	public static long getCurrentFreeTime() {
		return currentFreeTime;
	}

	/**
	 * Used together with FREETIME: a caller can treat the free gift as due once the current time
	 * minus this value reaches getFreetime().
	 */
	public static void setCurrentFreeTime(long currentFreeTime) {
		GameCanvas.currentFreeTime = currentFreeTime;
	}

	/**
	 * @return the modeSave
	 */
	public static boolean isModeSave() {
		return modeSave;
	}

	/**
	 * @param modeSave
	 *            the modeSave to set
	 */
	public static void setModeSave(boolean modeSave) {
		GameCanvas.modeSave = modeSave;
	}

	/**
	 * @return the modeSave2
	 */
	public static boolean isModeSave2() {
		return modeSave2;
	}

	/**
	 * @param modeSave
	 *            the modeSave2 to set
	 */
	public static void setModeSave2(boolean modeSave) {
		GameCanvas.modeSave2 = modeSave;
	}

	public static long getFreetime() {
		return FREETIME;
	}

	/**
	 * Returns the live grid, which save writes out as 100 ints.
	 */
	public static int[][] getSaveStar() {
		return saveStar;
	}

	/**
	 * Both indexes are checked, so for example (10, 0) or (0, -1) leaves the grid unchanged.
	 */
	public static void setSaveStar(int i, int j, int num) {
		if (i >= 0 && i <= saveStar.length - 1 && j >= 0
				&& j <= saveStar[i].length - 1) {
			saveStar[i][j] = num;
		}
	}

	public static int[][] getSaveStar2() {
		return saveStar2;
	}

	public static void setSaveStar2(int i, int j, int num) {
		if (i >= 0 && i <= saveStar2.length - 1 && j >= 0
				&& j <= saveStar2[i].length - 1) {
			saveStar2[i][j] = num;
		}
	}

	/**
	 * Kept only in memory; save never writes this grid.
	 */
	public static int[][] getSaveStar3() {
		return saveStar3;
	}
	
	public static void setSaveStar3(int i, int j, int num) {
		if (i >= 0 && i <= saveStar3.length - 1 && j >= 0
				&& j <= saveStar3[i].length - 1) {
			saveStar3[i][j] = num;
		}
	}
	/**
	 * @return the takeFreeGift
	 */
	public static boolean isTakeFreeGift() {
		return takeFreeGift;
	}

	/**
	 * @param takeFreeGift
	 *            the takeFreeGift to set
	 */
	public static void setTakeFreeGift(boolean takeFreeGift) {
		GameCanvas.takeFreeGift = takeFreeGift;
	}

	public static boolean isTeachRepeat() {
		return IS_TEACH_REPEAT;
	}

	/**
	 * Any index outside 0 to 23 returns false rather than throwing.
	 */
	public static boolean getPlayTip(int index) {
		if (index >= 0 && index <= playTip.length - 1) {
			return playTip[index];
		}
		return false;
	}

	/**
	 * An index outside 0 to 23 is ignored, so the stored flags keep their earlier values.
	 */
	public static void setPlayTip(int index, boolean playTip) {
		if (index >= 0 && index <= GameCanvas.playTip.length - 1) {
			GameCanvas.playTip[index] = playTip;
		}
	}

	/**
	 * @return the isTeach
	 */
	public static boolean isTeach() {
		return isTeach;
	}

	/**
	 * @param isTeach
	 *            the isTeach to set
	 */
	public static void setTeach(boolean isTeach) {
		GameCanvas.isTeach = isTeach;
	}

	/**
	 * @return the isUseProp0
	 */
	public static boolean isUseProp0() {
		return isUseProp0;
	}

	/**
	 * @return the isUseProp1
	 */
	public static boolean isUseProp1() {
		return isUseProp1;
	}

	/**
	 * @return the isUseProp2
	 */
	public static boolean isUseProp2() {
		return isUseProp2;
	}

	/**
	 * @return the isUseProp3
	 */
	public static boolean isUseProp3() {
		return isUseProp3;
	}

	/**
	 * @return the isUseProp4
	 */
	public static boolean isUseProp4() {
		return isUseProp4;
	}

	/**
	 * @return the isUseProp5
	 */
	public static boolean isUseProp5() {
		return isUseProp5;
	}

	/**
	 * @return the isUseProp6
	 */
	public static boolean isUseProp6() {
		return isUseProp6;
	}

	/**
	 * @param isUseProp0
	 *            the isUseProp0 to set
	 */
	public static void setUseProp0(boolean isUseProp0) {
		GameCanvas.isUseProp0 = isUseProp0;
	}

	/**
	 * @param isUseProp1
	 *            the isUseProp1 to set
	 */
	public static void setUseProp1(boolean isUseProp1) {
		GameCanvas.isUseProp1 = isUseProp1;
	}

	/**
	 * @param isUseProp2
	 *            the isUseProp2 to set
	 */
	public static void setUseProp2(boolean isUseProp2) {
		GameCanvas.isUseProp2 = isUseProp2;
	}

	/**
	 * @param isUseProp3
	 *            the isUseProp3 to set
	 */
	public static void setUseProp3(boolean isUseProp3) {
		GameCanvas.isUseProp3 = isUseProp3;
	}

	/**
	 * @param isUseProp4
	 *            the isUseProp4 to set
	 */
	public static void setUseProp4(boolean isUseProp4) {
		GameCanvas.isUseProp4 = isUseProp4;
	}

	/**
	 * @param isUseProp5
	 *            the isUseProp5 to set
	 */
	public static void setUseProp5(boolean isUseProp5) {
		GameCanvas.isUseProp5 = isUseProp5;
	}

	/**
	 * @param isUseProp6
	 *            the isUseProp6 to set
	 */
	public static void setUseProp6(boolean isUseProp6) {
		GameCanvas.isUseProp6 = isUseProp6;
	}

	/**
	 * @return the maxScore3
	 */
	public static int getMaxScore3() {
		return maxScore3;
	}

	/**
	 * @param maxScore3
	 *            the maxScore3 to set
	 */
	public static void setMaxScore3(int maxScore3) {
		GameCanvas.maxScore3 = maxScore3;
	}

	/**
	 * @return the maxScore32
	 */
	public static int getMaxScore32() {
		return maxScore32;
	}

	/**
	 * @param maxScore32
	 *            the maxScore32 to set
	 */
	public static void setMaxScore32(int maxScore32) {
		GameCanvas.maxScore32 = maxScore32;
	}

	/**
	 * @return the maxScore33
	 */
	public static int getMaxScore33() {
		return maxScore33;
	}

	/**
	 * @param maxScore33
	 *            the maxScore33 to set
	 */
	public static void setMaxScore33(int maxScore33) {
		GameCanvas.maxScore33 = maxScore33;
	}

	/**
	 * @return the maxScore34
	 */
	public static int getMaxScore34() {
		return maxScore34;
	}

	/**
	 * @param maxScore34
	 *            the maxScore34 to set
	 */
	public static void setMaxScore34(int maxScore34) {
		GameCanvas.maxScore34 = maxScore34;
	}

	/**
	 * @return the maxScore35
	 */
	public static int getMaxScore35() {
		return maxScore35;
	}

	/**
	 * @param maxScore35
	 *            the maxScore35 to set
	 */
	public static void setMaxScore35(int maxScore35) {
		GameCanvas.maxScore35 = maxScore35;
	}
	
	public static int getLastScore() {
		return last_score;
	}
	
	public static void setLastScore(int last_score) {
		GameCanvas.last_score = last_score;
	}
	
	public static int getLastBsScore() {
		return last_bsScore;
	}
	
	public static void setLastBsScore(int last_bsScore) {
		GameCanvas.last_bsScore = last_bsScore;
	}
	
	/**
	 * The first-login and first-week flags live in LogReward. These accessors forward to them, and
	 * save and load persist them in the LogReward block of the stream.
	 */
	public static boolean is_First_Land(){
		return LogReward.is_first_land;
	}
	
	public static void set_Is_First_Land(boolean is_first_land){
		LogReward.is_first_land = is_first_land;
	}
	
	public static boolean is_First_Week(){
		return LogReward.is_first_week;
	}
	
	public static void set_Is_First_Week(boolean is_first_week){
		LogReward.is_first_week = is_first_week;
	}
}
