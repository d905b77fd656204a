package garvilix.menu;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.Paint;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseState;
import belsavia.base.effect.BaseEffect;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.sms.Sms;
import belsavia.tools.GlobalConstant;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import garvilix.GameCanvas;
import garvilix.button.CommonButton;
import garvilix.button.PlayButton;
import garvilix.effect.Ry;

@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener, Comparator<int[]> {
    public static int BSNUM;
    /**
     * This is the side length of the square board. Every per-cell array below is sized SIZE by
     * SIZE.
     */
    public static final int SIZE = 10;
    // 游戏状态
    public static final byte STATUS_ADDING   = 4;
    public static final byte STATUS_CHANGING = 5;
    public static final byte STATUS_CLEARING = 2;
    public static final byte STATUS_ENDING   = 3;
    public static final byte STATUS_OPENING  = 0;
    public static final byte STATUS_PLAYING  = 1;
    public static final byte STATUS_REPLACING = 6;
    public static final byte STATUS_ZUILUO   = 7;
    public static int   alpha_time;
    public static int   bs_num;                                                      // 进入冰山次数
    public static int   double_num;
    public static int   ending_num;
    public static boolean fuhuo_cz;
    public static boolean fuhuo_cz2;
    public static long hs_time2;
    public static long hs_time3;
    public static boolean hs_true;
    public static boolean isMid;
    public static int isScoreOver;
    private static boolean isTishi;
    public static boolean is_BingD;
    public static boolean is_Play;
    public static boolean is_ZhaD;
    public static boolean is_bhing;
    public static boolean is_bianhuan;
    public static boolean is_bingD;
    public static boolean is_bs;                                                        // 是否进入冰山游戏
    public static boolean is_bsOver;
    public static boolean is_bsOverTiShi;
    public static boolean is_bsshuaxin;
    public static boolean is_daoJiS;
    public static boolean is_effectStart;
    public static boolean is_ending;
    public static boolean is_ending2;
    public static boolean is_first;
    public static boolean is_first2;
    public static boolean is_fpOver;
    public static boolean is_fuhuo;
    public static boolean is_fuhuo2;
    public static int   next_draw;
    public static int   next_draw2;
    public static int   next_draw3;
    public static int   ry_Speed;
    public static int   s_alp;
    public static float star_H;
    public static float star_H2;
    public static float star_H3;
    public static float star_H4;
    private static boolean t;
    public static int   usePropsClear3;
    private static int   usePropsClear3_num;
    private static Vector< Ry > vcRy;
    private static int   xipai_num;
    public static int        zd_num;
    /**
     * 通关分数
     */
    private static final int[] PASSSCORE = {1200, 2900, 5100, 7320, 9560, 11820, 14100, 17400, 19700, 22000};
    /**
     * 冰山分数
     */
    private static final int[] BSSCORE = {1000, 1200, 1400, 1700, 2000, 2500, 3000, 3600, 4300, 5200, 1500, 2000, 2600, 3400, 4400, 5700, 7400, 9600, 12500, 16000, 3000, 4200, 5800, 8000, 11000, 15000, 21000, 29000, 40000, 56000};
    private static final int[] BS_NUM = {11, 12, 13, 14, 15, 16, 17, 18, 19, 20}; // 冰山规定总数
    /**
     * There are 100 rows, one for each cell of the SIZE by SIZE board.
     */
    public static int[][] bh                  = new int[100][2];
    private int allChangeStarNum;
    public int alpha;
    private int alphay;
    private BaseState baseState;
    private byte bgType;
    private PlayButton[] buttons;
    private CommonButton[] buttons2;
    int[] canClearStar;
    int[] canClearStarRandom;
    private int chain;
    private int chain2;
    private int countEnemy;
    public int daoJiS;
    private boolean drawStarAlpha;
    private short drawStarAlphaIndex;
    private short drawStarIndex;
    private int i_num;
    private boolean isGravity;
    private boolean isOnshowPress;
    private boolean isPassScore;
    private boolean isReplace;
    public boolean             isUsePropsAllChange2;
    private boolean is_all;
    boolean is_next;
    private boolean is_next_draw3;
    public  boolean is_zd;
    List<Integer> list;
    Matrix matrix;
    private int maxID;
    public int menu_num;
    private int minID;
    private int nextPaoM2;
    private int[] num;
    /**
     * 通关得分
     */
    private int passScore;
    private boolean passScoreDraw;
    private short passScoreDrawAlphaIndex;
    private short passScoreDrawIndex;
    private short passScoreIndex;
    private boolean propsEffect;
    private int replaceType;
    private int replacedID;
    private int rewardScore;
    private int runTime;
    private boolean ry_f;
    private boolean ry_f2;
    private int   ry_l0;
    private int   ry_l1;
    private int   ry_l2;
    private int   ry_l3;
    private int   ry_l4;
    private int   ry_l5;
    private int   ry_l6;
    private int   ry_l7;
    private int   ry_l8;
    private int   ry_l9;
    private int   ry_num;
    private float ry_scafe;
    private float ry_scafe2;
    private float ry_scafe3;
    private int   ry_scafeY;
    /**
     * 得分缩放倍数
     */
    private float scalePassScore;
    private int starID;
    private int start_y;
    boolean t1;
    boolean t2;
    int tempRunTime;
    int tempTime;
    private byte timeEffIndex;
    private float touchX;
    private float touchY;
    private int[][] xx;
    private final int HEIGHT = 480;
    /**
     * Ten cells of 48 make exactly HEIGHT (10 * 48 = 480). START_X and the 24 in START_Y are half
     * of this value.
     */
    private final int ONE_SIZE = 48;
    public final int STAR_TYPE_MAX = 100;
    public final int COLOR = 8;
    public int[][] ta = new int[SIZE][SIZE];
    Vector< int[][] > tas = new Vector<>();
    private int[][] tb              = new int[SIZE][SIZE];
    public HashMap< Integer, Integer > mapa = new HashMap< Integer, Integer >();
    Vector < HashMap< Integer, Integer > > mapas = new Vector< HashMap< Integer, Integer > >();
    public  HashMap< Integer, Integer > mapb = new HashMap< Integer, Integer >();
    private int                         clearStarNum      = 0;             // 消星总数
    private Vector< Integer >           clearStarNum2     = new Vector<>();
    public int                         clearStarStep    = 0;             // 当前消除步骤
    private Vector< Integer >           clearWaitFrame    = new Vector<>();
    private short                       clearEndingFrame     = 0;
    private short                       clearEndingWaitFrame = 0;
    public Vector<int[]>          canClearStarRandoms                    = new Vector<>();
    private HashMap< Integer, Integer > mape = new HashMap< Integer, Integer >();
    private final int                   ADJUST_Y            = -100;

    private final float START_X            = 24;
    /**
     * Worked example: a screen height of 800 gives 800 - 480 + 24 + (-100) = 244. This means the
     * board's top edge moves with the screen height, while START_X stays fixed.
     */
    private final float START_Y            = GlobalConstant.getScreenHeight() - HEIGHT + 24 + ADJUST_Y;
    public int[][] drawStar = new int[SIZE][SIZE];
    public int[][] runStar = new int[SIZE][SIZE];
    private int[] starImageIndex0 = {0, 2, 4, 6, 8};
    /**
     * This starts equal to starImageIndex0: five even image indices, one per star colour.
     */
    private int[] starImageIndex = {0, 2, 4, 6, 8};
    private int[] starImageIndex2 = {193, 195, 197, 199, 201};
    public  float[][][] drawPos      = new float[SIZE][SIZE][2];
    private float[][][] runPos       = new float[SIZE][SIZE][2];
    private final float[][][] FINAL_POS    = new float[SIZE][SIZE][2];
    private final byte SPEED        = 15;
    private final byte CLOSER_SPEED = 30;
    private int[][] dropSpeed = new int[SIZE][SIZE];
    private float[][] gravity = new float[SIZE][SIZE];
    public  byte touchNum           = 0;
    private short[][] jumpTime = new short[SIZE][SIZE];
    private int fireworksFrame          = 0;
    Vector< BaseEffect > effects_2   = new Vector<>();
    Vector< BaseEffect > effects     = new Vector<>();
    Vector< BaseEffect > effects_score   = new Vector<>();
    Vector< BaseEffect > effectsBackGround    = new Vector<>();
    Vector< BaseEffect > effectsFront    = new Vector<>();
    Vector< BaseEffect > effectsRy    = new Vector<>();

    private Vector< Integer >           oneStarScore      = new Vector<Integer>();       // 每颗星的分数
    private Vector< Integer >           onceScore         = new Vector<Integer>();
    private final float TOTAL_SCORE_POSX    = 305;                         // 分数结算位置
    private final float TOTAL_SCORE_POSY    = 140;
    private float totalScoreScale = 1; // TOTAL_SCORE的缩放程度
    private float[] scalePassScoreXY = new float[2];
    private float[] scalePassScoreXY2 = new float[2];
    private final float DRAW_ADJUST_X = -50;
    /**
     * These are 20 offset pairs that trace a closed loop. The top edge runs at y 40 with x from 5
     * to 85, the right edge at x 145 with y from 63 to 143, the bottom edge at y 210 back to x 5,
     * and the left edge at x -15 back up to y 63.
     */
    private int[][] paom2 = {{5, 40}, {25, 40}, {45, 40}, {65, 40}, {85, 40}, {145, 63}, {145, 83}, {145, 103},
            {145, 123}, {145, 143}, {85, 210}, {65, 210}, {45, 210}, {25, 210}, {5, 210}, {-15, 143}, {-15, 123},
            {-15, 103}, {-15, 83}, {-15, 63}};
    private byte allChange2Step = 0;
    private Vector<int[]> allChange2RandomV = new Vector<>();
    private int[] allChange2Random = new int[2];
    private int[][] allChange2Index = new int[SIZE][SIZE];
    private final int ALL_INDEX = GlobalConstant.getFramesPerSecond(300);
    private boolean[][] allChangeCanRun = new boolean[SIZE][SIZE];
    private boolean[][] allChangeCanRun2 = new boolean[SIZE][SIZE];
    int[][] tempRunTime2 = new int[SIZE][SIZE];
    int[][] tempRunTimeFanPai = new int[SIZE][SIZE];
    int[][] tempRunTimeFanPai2 = new int[SIZE][SIZE];
    int[][] tempRunTimeFanPai3 = new int[SIZE][SIZE];
    int[][] tempRunTimeFanPai4 = new int[SIZE][SIZE];
    int[][] tempRunTimeFanPai5 = new int[SIZE][SIZE];
    private int out = 0;
    private int outIndex = 0;
    private int more = 0;
    private boolean[][] allChangeCanRunFanP = new boolean[SIZE][SIZE];
    private boolean[][] allChangeCanRunFanP2 = new boolean[SIZE][SIZE];
    private float[] scatteredData = {8.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 5.0f, 1.0f};
    private float[] fireWoksData = {15.0f, 0.0f, 0.0f, 38.0f, 37.0f, 0.0f, 0.3f, 0.3f, 1200.0f, 0.0f, 20.0f, 0.0f};
    GameCanvas gameCanvas;
    private int mapWidth;
    private int mapHeight;
    Paint paint;
    private int runTotalScore;
    private int drawTotalScore;
    private int ry_time;
  
  public Play(GameCanvas gameCanvas, int mapWidth, int mapHeight) {
    this.gameCanvas = gameCanvas;
    this.mapWidth = mapWidth;
    this.mapHeight = mapHeight;
    
    paint = new Paint();
    paint.setTextSize(30);
    
    
    // Without a normal-mode save, the level is reset to 0 and written out before any loading
    // happens, so the later load and initLevel start from level 0.
    if (!GameCanvas.isModeSave()) {
      GameCanvas.level = 0;
      GameCanvas.setLevel(0);
      BaseCanvas.save();
    }
    
    // The saved game is loaded only when the first Sms success flag is set. Otherwise only star_H
    // is cleared.
    if(Sms.getSmsSuccess()[0]){
      GameCanvas.load();
    }else {
      star_H = 0;
    }
    initLevel();
    
    // The iceberg game and the normal game use separate save slots. Each slot is restored only in
    // mode 0 and when its own save flag is present; otherwise a fresh board is generated.
    if(is_bs){
      if (GameCanvas.getMode() == 0 && GameCanvas.isModeSave2()) {
        drawTotalScore = runTotalScore = GameCanvas.getBs_Score();
        bs_num = GameCanvas.getBsNum();
        double_num = 0;
        for (int i = 0; i < SIZE; i++) {
          for (int j = 0; j < SIZE; j++) {
            // runStar and drawStar are filled from the same saved value, so the animated board and
            // the drawn board start out identical.
            runStar[i][j] = drawStar[i][j] = GameCanvas.getSaveStar2()[i][j];
          }
        }
      } else {
        initNewRank2();
      }
    }else {
      if (GameCanvas.getMode() == 0 && GameCanvas.isModeSave()) {
        drawTotalScore = runTotalScore = GameCanvas.getScore();
        double_num = 0;
        for (int i = 0; i < SIZE; i++) {
          for (int j = 0; j < SIZE; j++) {
            runStar[i][j] = drawStar[i][j] = GameCanvas.getSaveStar()[i][j];
          }
        }
      } else {
        initNewRank();
      }
    }
    // vcRy, Ry.ry and ry_time are reset only in mode 1. In any other mode, these statics keep
    // whatever values they held before.
    effectsRy = new Vector< BaseEffect >();
    if (GameCanvas.getMode() == 1) {
      vcRy = new Vector< Ry >();
      Ry.ry = new boolean[SIZE];
      ry_time = 0;
    }
    
    // This runs last so that initData sees the board and score that were just restored or
    // generated.
    initData();
    System.out.println("等级"+GameCanvas.getLevel());
  }
  
  /**
   *保存数据到save，包括分数和星图
   */
  private void synSaveData() {
    if (GameCanvas.getMode() == 0) {
      for (int i = 0; i < GameCanvas.getSaveStar().length; i++) {
        for (int j = 0; j < GameCanvas.getSaveStar()[i].length; j++) {
          GameCanvas.setSaveStar(i, j, drawStar[i][j]);
        }
      }
      GameCanvas.setScore(runTotalScore);
    }
  }
  /**
   *保存冰山数据到save，包括分数、冰山次数和星图
   */
  private void synSaveData2() {
    if (GameCanvas.getMode() == 0) {
      for (int i = 0; i < GameCanvas.getSaveStar2().length; i++) {
        for (int j = 0; j < GameCanvas.getSaveStar2()[i].length; j++) {
          GameCanvas.setSaveStar2(i, j, drawStar[i][j]);
        }
      }
      GameCanvas.setBs_Score(runTotalScore);
      GameCanvas.setBsNum(bs_num);
    }
  }
  /**
   * 开始道具洗牌动画，重置相关状态
   */
  public boolean usePropsAllChange2() {
    start_y = 0;
    t1 = false;
    tempRunTime = 0;
    tempRunTime2 = new int[SIZE][SIZE];
    isUsePropsAllChange2 = true; // 已经开始进入道具洗牌动画
    allChange2Step = 0;
    allChange2RandomV = new Vector<int[]>();
    allChange2Random = new int[2];
    allChange2Index = new int[SIZE][SIZE];
    allChangeCanRun = new boolean[SIZE][SIZE];
    allChangeCanRun2 = new boolean[SIZE][SIZE];
    allChangeStarNum = 0; // 置零道具替换动画总数

    return true; // 返回真说明开始执行道具
  }
  
}
