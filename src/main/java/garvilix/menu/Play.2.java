package garvilix.menu;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import belsavia.base.BaseState;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.LogTool;
import belsavia.tools.MyPayTool;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;
import garvilix.GameCanvas;
import garvilix.button.PlayButton;
import garvilix.effect.Ry;

@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener,Comparator<int[]>{
	public static int BSNUM;
	public static int alpha_time;
	public static int bs_num;
	public static int double_num;
	public static int ending_num;
	public static boolean fuhuo_cz;
	public static boolean fuhuo_cz2;
	public static long hs_time2;
	public static long hs_time3;
	public static boolean is_BingD;
	public static boolean is_ZhaD;
	public static boolean is_bhing;
	public static boolean is_bingD;
	public static boolean is_bs;
	public static boolean is_bsOver;
	public static boolean is_bsOverTiShi;
	public static boolean is_bsshuaxin;
	public static boolean is_daoJiS;
	public static boolean is_ending;
	public static boolean is_ending2;
	public static boolean is_first;
	public static boolean is_first2;
	public static boolean is_fpOver;
	public static boolean is_fuhuo;
	public static boolean is_fuhuo2;
	public static int next_draw;
	public static int next_draw2;
	public static int next_draw3;
	public static int ry_Speed;
	public static int s_alp;
	public static float star_H2;
	public static float star_H3;
	public static float star_H4;
	private static Vector<Ry> vcRy;
	public static int zd_num;
	private static final int[] PASSSCORE ={1200,2900,5100,7320,9560,11820,14100,17400,19700,22000};
	private static final int[] BSSCORE = { 1000, 1200, 1400, 1700, 2000, 2500, 3000, 3600, 4300, 5200, 
		                                   1500, 2000, 2600, 3400, 4400, 5700, 7400, 9600, 12500, 16000,
	                                       3000, 4200, 5800, 8000, 11000, 15000, 21000, 29000, 40000, 56000};
	private static final int[] BS_NUM = { 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 };
	private int allChangeStarNum;
	public int alpha;
	private BaseState baseState;
	private int chain;
	public int daoJiS;
	private boolean drawStarAlpha;
	private short drawStarAlphaIndex;
	private short drawStarIndex;
	private boolean isGravity;
	private boolean isOnshowPress;
	//是否增长
	private boolean isPassScore;
	//是否更换
	private boolean isReplace;
	public boolean isUsePropsAllChange2;
	private boolean is_next_draw3;
	Matrix matrix;
	private int nextPaoM2;
	private int passScore;
	private boolean passScoreDraw;
	private short passScoreDrawAlphaIndex;
	private short passScoreDrawIndex;
	private short passScoreIndex;
	private boolean propsEffect;
	//更换类型
	private int replaceType;
	private boolean ry_f;
	private boolean ry_f2;
	private int ry_num;
	private float ry_scafe;
	private float ry_scafe2;
	private float ry_scafe3;
	private int ry_scafeY;
	private float scalePassScore;
	private int starID;
	int tempRunTime;
	public int[][] ta;
	Vector<int[][]> tas;
	Vector<HashMap<Integer,Integer>> mapas;
	private int clearStarNum;
	private Vector<Integer> clearStarNum2;
	private Vector<Integer> clearWaitFrame;
	private short clearEndingFrame;
	private short clearEndingWaitFrame;
	public Vector<int[]> canClearStarRandoms;
	private final float START_Y;
	public int[][] drawStar;
	public int[][] runStar;
	/**
	 * 星星种类
	 */
	private int[] starImageIndex;
	public float[][][] drawPos;
	private float[][][] runPos;
	private final float[][][] FINAL_POS;
	private int[][] dropSpeed;
	private float[][] gravity;
	public byte touchNum;
	private short[][] jumpTime;
	private Vector<Integer> oneStarScore;
	private Vector<Integer> onceScore;
	private float totalScoreScale;
	private float[] scalePassScoreXY;
	private float[] scalePassScoreXY2;
	private byte allChange2Step;
	private Vector<int[]> allChange2RandomV;
	private int[] allChange2Random;
	private int[][] allChange2Index;
	private final int ALL_INDEX;
	private boolean[][] allChangeCanRun;
	private boolean[][] allChangeCanRun2;
	int[][] tempRunTime2;
	private int out;
	private int runTotalScore;
	private int drawTotalScore;
	private int ry_time;

	/**
	 * 道具：所有星星随机互换位置
	 */
	public void runPropsAllChange2() {
		// Each frame this clears ta to 100 across the whole board before the step runs, so the
		// swap never leaves an earlier selection marked.
		chain = 0;
		touchNum = 0;
		for (int i = 0; i < drawStar.length; i++) {
			for (int j = 0; j < drawStar[i].length; j++) {
				ta[i][j] = 100;
			}
		}
		switch (allChange2Step) {
		case 0:
			// 收集所有星星的位置
			for (int i = 0; i < drawStar.length; i++) {
				for (int j = 0; j < drawStar[i].length; j++) {
					// A cell counts as holding a star only when its value is in
					// 1..starImageIndex.length; every loop in this method uses the same test.
					if (drawStar[i][j] > 0 && drawStar[i][j] <= starImageIndex.length) {
						allChange2RandomV.addElement(new int[] { i, j });
					}
				}
			}
			// 给每颗星星分配一个不同于自身的目标位置
			for (int i = 0; i < drawStar.length; i++) {
				for (int j = 0; j < drawStar[i].length; j++) {
					if (drawStar[i][j] > 0 && drawStar[i][j] <= starImageIndex.length) {
						int randomIndex = AlgorithmTool.getRandomInt(allChange2RandomV.size() - 1);
						allChange2Random = allChange2RandomV.elementAt(randomIndex);
						while (allChange2Random[0] == i && allChange2Random[1] == j) {
							randomIndex = AlgorithmTool.getRandomInt(allChange2RandomV.size() - 1);
							allChange2Random = allChange2RandomV.elementAt(randomIndex);
						}
						allChange2RandomV.removeElementAt(randomIndex);
						runPos[i][j][0] = FINAL_POS[allChange2Random[0]][allChange2Random[1]][0];
						runPos[i][j][1] = FINAL_POS[allChange2Random[0]][allChange2Random[1]][1];
						runStar[allChange2Random[0]][allChange2Random[1]] = drawStar[i][j];
					}
				}
			}
			// 记录待启动移动的星星
			for (int i = 0; i < drawStar.length; i++) {
				for (int j = 0; j < drawStar[i].length; j++) {
					if (drawStar[i][j] > 0 && drawStar[i][j] <= starImageIndex.length) {
						allChange2RandomV.addElement(new int[] { i, j });
						allChangeStarNum++;
					}
				}
			}
			allChange2Step++;
			break;
		case 1: {
			// This delays the launches until tempRunTime has built up to 160. It is then pinned at
			// 160 so later frames skip the wait.
			if (tempRunTime < 160) {
				tempRunTime += GlobalConstant.getRunTimes();
				return;
			}
			tempRunTime = 160;
			// 按固定间隔随机启动一颗星星的移动
			if (allChangeStarNum > 0 && getRunTime() % GlobalConstant.getFramesPerSecond(45) == 0) {
				int randomIndex = AlgorithmTool.getRandomInt(allChange2RandomV.size() - 1);
				allChange2Random = allChange2RandomV.elementAt(randomIndex);
				allChange2RandomV.removeElementAt(randomIndex);
				allChangeCanRun[allChange2Random[0]][allChange2Random[1]] = true;
				allChangeStarNum--;
			}
			// This stays true only when every launched star has reached ALL_INDEX steps. Stars not
			// yet launched are covered by the allChangeStarNum check below.
			boolean allArrived = true;
			for (int i = 0; i < drawStar.length; i++) {
				for (int j = 0; j < drawStar[i].length; j++) {
					if (drawStar[i][j] > 0 && drawStar[i][j] <= starImageIndex.length
							&& allChangeCanRun[i][j]) {
						drawPos[i][j][0] = setLoction(drawPos[i][j][0], runPos[i][j][0], ALL_INDEX,
								allChange2Index[i][j]);
						drawPos[i][j][1] = setLoction(drawPos[i][j][1], runPos[i][j][1], ALL_INDEX,
								allChange2Index[i][j]);
						if (++allChange2Index[i][j] >= ALL_INDEX) {
							allChange2Index[i][j] = ALL_INDEX;
							allChangeCanRun2[i][j] = true;
						} else {
							allArrived = false;
						}
					}
				}
			}
			// Both conditions are needed. Without the launch count, the step would advance while
			// some stars had not yet left their cells.
			if (allArrived && allChangeStarNum <= 0) {
				allChange2Step++;
			}
			break;
		}
		case 2: {
			// The colours are moved and the positions snapped back, so the board ends with the
			// same cells occupied but the colours shuffled.
			for (int i = 0; i < drawStar.length; i++) {
				for (int j = 0; j < drawStar[i].length; j++) {
					if (drawStar[i][j] > 0 && drawStar[i][j] <= starImageIndex.length) {
						drawStar[i][j] = runStar[i][j];
					}
				}
			}
			for (int i = 0; i < drawStar.length; i++) {
				for (int j = 0; j < drawStar[i].length; j++) {
					if (drawStar[i][j] > 0 && drawStar[i][j] <= starImageIndex.length) {
						drawPos[i][j][0] = runPos[i][j][0] = FINAL_POS[i][j][0];
						drawPos[i][j][1] = runPos[i][j][1] = FINAL_POS[i][j][1];
					}
				}
			}
			// Resets the step timers and sets baseState to 1, which is logged as STATUS_PLAYING.
			isUsePropsAllChange2 = !isUsePropsAllChange2;
			baseState.setState((byte) 1);
			LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");
			tempRunTime = 0;
			tempRunTime2 = new int[10][10];
			break;
		}
		default:
			break;
		}
	}

	private void initNewRank() {
		if (GameCanvas.getMode() == 0) {
			GameCanvas.setLevel(0);
		}
		drawTotalScore = 0;
		runTotalScore = 0;
        double_num =0;
	}
	
	/**
	 * Unlike initNewRank, this also clears bs_num and saves the game.
	 */
	private void initNewRank2() {
		if(GameCanvas.getMode() ==0){
			GameCanvas.setLevel2( 0);
		}
		drawTotalScore = 0;
		runTotalScore = 0;
        bs_num =0;
        double_num =0;
		GameCanvas.save();
	}

	private void initLevel() {
		if (GameCanvas.getMode() == 0) {
			GameCanvas.setTime(0);
			// && binds tighter than ||, so this reads as (isTeach && isTeachRepeat) ||
			// !Sms.getSmsSuccess()[0].
			if (GameCanvas.isTeach() && GameCanvas.isTeachRepeat()||!Sms.getSmsSuccess()[0]) {
				GameCanvas.getLevel();
			}
		} else {
			GameCanvas.setTime(GameCanvas.TIME);
		}

		setRunTime(0);
		// 初始化按钮文件
		initButtons();
		// 背景
		setBgType();
		// 初始化数据
		initData();
		// 初始化星星的位置
		initStar();
		
		initStarPos();
		
		// The state object is built only once. initState reads the vectors at call time, so it
		// sees the ones initData has just recreated.
		if (baseState == null) {
			baseState = new BaseState() {
				@Override
				protected void initState(byte state) {
					switch (state) {
						case 6:
							isReplace = false;
							break;
						case 3:
							clearEndingWaitFrame = 0;
							clearEndingFrame = 0;
							clearStarNum2.removeAllElements();
							clearWaitFrame.removeAllElements();
							oneStarScore.removeAllElements();
							onceScore.removeAllElements();
							// Each list restarts with a single 0 entry, not empty.
							clearStarNum2.addElement(0);
							clearWaitFrame.addElement(0);
							oneStarScore.addElement(0);
							onceScore.addElement(0);
							break;
						default:
							break;
					}
				}
			};
		}
		baseState.setState((byte) 0);
	}
	
	private void initLevel2() {
		if (GameCanvas.getMode() == 0) {
			GameCanvas.setTime(0);
			if (GameCanvas.isTeach() && GameCanvas.isTeachRepeat()||!Sms.getSmsSuccess()[0]) {
				GameCanvas.setPlayTip(0, true);
				GameCanvas.setPlayTip(1, true);
				GameCanvas.setPlayTip(2, true);
				GameCanvas.setPlayTip(3, true);
			}
		} else {
			GameCanvas.setTime(GameCanvas.TIME);
		}

		setRunTime(0);

		// 初始化按钮文件
		initButtons();
		// 背景
		setBgType();
		// 初始化数据
		initData();
		if (baseState == null) {
			baseState = new BaseState() {
				@Override
				protected void initState(byte state) {
					switch (state) {
						case 6:
							isReplace = false;
							break;
						case 3:
							clearEndingWaitFrame = 0;
							clearEndingFrame = 0;
							clearStarNum2.removeAllElements();
							clearWaitFrame.removeAllElements();
							oneStarScore.removeAllElements();
							onceScore.removeAllElements();
							clearStarNum2.addElement(0);
							clearWaitFrame.addElement(0);
							oneStarScore.addElement(0);
							onceScore.addElement(0);
							break;
						default:
							break;
					}
				}
			};
		}
		baseState.setState((byte) 0);
		MyPayTool.showInster();
	}

	/**
	 * 初始化数据
	 * 
	 */
	private void initData() {
		hs_time2=0;
		hs_time3=0;
		ry_Speed=0;
		// hs_time2 ends as the current time. The 0 above is overwritten.
		hs_time2=System.currentTimeMillis();
	 is_bsshuaxin=false;
	 PlayButton.is_ts=false;
	 is_bsOverTiShi=false;
	 nextPaoM2=1;
	 ending_num=0;
	 //爆星
	 is_bhing=false;
	 is_bsOver=false;
	 is_ending=false;
	 is_ending2=false;
	 zd_num=0;
	 s_alp=0;
		ry_scafeY=0;
		
		ry_scafe=0;
		ry_scafe2=0;
		ry_scafe3=0;
		ry_num=1;
	 star_H2=0f;
	 star_H3=0f;
	 star_H4=0f;
		is_fpOver=false;
		is_ZhaD=false;
		is_BingD=false;
		is_bingD=false;
		 alpha = 0;
		 alpha_time = 0;
	 next_draw=-1;
	 next_draw2=-1;
	 next_draw3=-1;
	 is_next_draw3=false;
	 bs_num=0;
		is_first=false;
		is_fuhuo=false;
		fuhuo_cz=false;
		is_first2=false;
		 is_fuhuo2=false;
		 fuhuo_cz2=false;
	 matrix = new Matrix();
	 ry_f=false;
	 ry_f2=false;
	 is_daoJiS=false;
	 daoJiS=0;

		touchNum = 0;
		replaceType = 0;

		clearStarNum = 0;

		isOnshowPress = false;
		isGravity = true;
		starID = -1;
		if(is_bs){
		// Levels 0-29 map to BS_NUM in blocks of ten, so 0, 10 and 20 all give 11. From 30 on it
		// is level-19, so 30 gives 11 and 35 gives 16.
		if(GameCanvas.getLevel2() <10 ){
			BSNUM = BS_NUM[GameCanvas.getLevel2()]; 
		}if(GameCanvas.getLevel2() >=10 &&GameCanvas.getLevel2() <20){
			BSNUM = BS_NUM[GameCanvas.getLevel2()-10]; 
		}if(GameCanvas.getLevel2() >=20 &&GameCanvas.getLevel2() <30){
			BSNUM = BS_NUM[GameCanvas.getLevel2()-20]; 
		}if(GameCanvas.getLevel2() >=30 ){
			BSNUM = GameCanvas.getLevel2()+11-30; 
		}
		}

		// The per-cell jump, gravity and drop-speed data assume a fixed 10x10 board.
		for (int i = 0; i < 10; ++i) {
			for (int j = 0; j < 10; ++j) {
				jumpTime[i][j] = 0;
				gravity[i][j] = 0;
				dropSpeed[i][j]=15;
			}
		}

		if (is_bs) {

			if (GameCanvas.getLevel2() < 30) {
				passScore = BSSCORE[GameCanvas.getLevel2()];
			}
			if (GameCanvas.getLevel2() == 30) {
				passScore = 4500;
			}
			// Starts at 4500 and multiplies by 1.5 per level past 30, truncating each step: 31
			// gives 6750, 32 gives 10125, 33 gives 15187.
			if (GameCanvas.getLevel2() > 30) {
				passScore = 4500;
				for (int i = 30; i < GameCanvas.getLevel2(); i++) {
					passScore = (int) (passScore * 1.5);
				}
			}
		} else {
			// From level index 10 upward, each level adds 4000: index 10 gives 25000 and 11 gives
			// 29000, while index 9 takes 22000 from PASSSCORE.
			if ((GameCanvas.getLevel() + 1) > 10) {

				passScore = (GameCanvas.getLevel() + 1 - 10) * 4000 + 21000;

			} else {

				passScore = PASSSCORE[GameCanvas.getLevel()];
				System.out.println("等级二"+GameCanvas.getLevel());
				System.out.println("11111");
				
				MyPayTool.showInster();
			}
		}
		isPassScore = false;
	    passScoreIndex = 0;
		scalePassScore = 1;
		
	    // Both pass-score labels start half a screen width to the left of the screen.
	    scalePassScoreXY[0] =  scalePassScoreXY2[0] = -GlobalConstant.getScreenWidth()/2;
	    scalePassScoreXY[1] = 190;
	    scalePassScoreXY2[1] = 230;
	    
	    passScoreDrawIndex = 0;
	    passScoreDrawAlphaIndex = 0;
		passScoreDraw = false;

		drawStarIndex = 0;
		drawStarAlphaIndex = 255;
		drawStarAlpha = false;
		propsEffect = false;

		totalScoreScale = 1.0f;
		
		tas= new Vector<int[][]>();
		mapas = new Vector<HashMap<Integer,Integer>>();
		clearStarNum2 = new Vector<Integer>();
		clearWaitFrame = new Vector<Integer>();
		 canClearStarRandoms = new Vector<int[]>();
		 oneStarScore = new Vector<Integer>();
		 onceScore = new Vector<Integer>();
		vcRy = new  Vector<Ry>();
		Ry.ry = new boolean[10];
		ry_time = 0;
		if(GameCanvas.getLevel()>0){
			PlayTip.FirstBoolean[6] = true ;
		}
		
		if(GameCanvas.getMode() == 1){
			if(!Sms.getSmsSuccess()[0]){
				Sms.setStartTimeHS(System.currentTimeMillis());	
			}
		}
		// When level+1 is a multiple of 10 this shows tip 16. Other multiples of 5 show tip 17, so
		// index 9 gives 16 and index 4 gives 17. The non-bs branch applies only in mode 0.
		if(Sms.getSmsSuccess()[0]){
			if(is_bs){
				if(((GameCanvas.getLevel2()+1)%10)==0){
				            GameCanvas.baseState.setState((byte)10);
							PlayTip.setTipIndex(16);
				}else if(((GameCanvas.getLevel2()+1)%5)==0){
						GameCanvas.baseState.setState((byte)10);
						PlayTip.setTipIndex(17);
				}
			}else{
				if(GameCanvas.getMode() == 0){
					if(((GameCanvas.getLevel()+1)%10)==0){
					   GameCanvas.baseState.setState((byte)10);
					   PlayTip.setTipIndex(16);
					}else if(((GameCanvas.getLevel()+1)%5)==0){
					   GameCanvas.baseState.setState((byte)10);
					   PlayTip.setTipIndex(17);
				    }	
				}
			}
		}

	}

	/***
	 * <pre>
	 * 初始化随机颜色
	 * </pre>
	 */
	private void initStar() {

		for (int i = 0; i < 10; ++i) {
			for (int j = 0; j < 10; ++j) {
				drawStar[i][j] = AlgorithmTool.getRandomInt(1, 5);
			}
		}
		setArrayData(runStar, drawStar);
	}

	/***
	 * <pre>
	 * 初始化星星的位置(开始Y方向)
	 * </pre>
	 */
	private void initStarPos() {
		// Cells are 48 px square and positioned by their centres. Column 0 is at x 24 and column 9
		// at x 456, with rows START_Y + i*48.
		for(int i=0;i<10;i++){
			for(int j=0;j<10;j++){
				runPos[i][j][0] = FINAL_POS[i][j][0] = j
						* 48 + 24.0F;
				runPos[i][j][1] = FINAL_POS[i][j][1] = i
								* 48 + START_Y;
				drawPos[i][j][0] = j	* 48 + 24.0F;
				// Stars start far above the board so they can fall in. Rows are 192 apart, four
				// times the final spacing. Even columns start a further 48 higher, so the columns
				// stagger.
				drawPos[i][j][1] = START_Y
						+ i
						* 192
						- GlobalConstant.getScreenHeight()
								* 5 /2 - 96.0F
										- (j % 2 == 0 ? 48
												: 0);
			}
		}
	}

	/***
	 * <pre>
	 * 计算两点间的距离
	 * </pre>
	 */
	public static float getDistance(float x1, float y1, float x2, float y2) {
		// Plain Euclidean distance between the two points.
		return (float)Math.sqrt(Math.pow(x1 - x2,2) + Math.pow(y1 - y2,2));
	}

}
