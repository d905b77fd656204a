/*
 * Runs the star-clearing game screen on a 10 by 10 board of colour codes 1 to 5, with 0 for empty.
 * The board is kept twice: drawStar is what is shown and runStar is the settled result, while
 * drawPos, runPos and FINAL_POS hold each cell's drawn, target and home pixel positions. Taps
 * reach checkFirstTouch, which flood-fills the touched group into ta, and checkSecondTouch, which
 * queues it through addCanClearStar into five parallel vectors. Each frame, run() advances meters,
 * tips and effects, then runPlaying and runClearing pop queued stars with scoring, drop columns,
 * slide columns left, and refill or end the level. Props set flags that later frames act on, and
 * most flags are static and shared.
 */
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
import garvilix.list.AudioList;
import garvilix.list.StateList;
import garvilix.effect.Ry;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.LogTool;
import belsavia.tools.MyPayTool;
import android.graphics.Canvas;
import belsavia.tools.AudioTool;
import belsavia.tools.ImageTool;
import garvilix.GameActivity;
import belsavia.tools.InfoTool;
import java.util.ArrayList;
import java.util.Random;
import garvilix.effect.AddScore;
import garvilix.effect.AddTime;
import garvilix.effect.Appraise;
import garvilix.effect.Appraise2;
import garvilix.effect.Boomb;
import garvilix.effect.Fanpai;
import garvilix.effect.Fireworks;
import garvilix.effect.Props;
import garvilix.effect.ReStart;
import garvilix.effect.Star;
import garvilix.effect.StarBackGound;
import garvilix.effect.StartEffect;
import garvilix.effect.addSmoke;
import android.view.MotionEvent;

/**
 * @class Play.java
 * @description 游戏菜单
 * 游戏主场景
 * Play screen. drawMg draws the background, board frame and flying stars, drawFg the lower frame,
 * and drawUI the buttons, scores and effects on top.
 * Integer-keyed HashMaps are used for the score list, so the SparseArray lint hint is silenced.
 */
@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener, Comparator<int[]> {
    /**
     * Move limit for the current bs level, set by initData from BS_NUM. bs_num counts confirmed
     * clears against it, onDownPlaying stops taking board taps once it is reached, and run()
     * decides pass or fail when the two are equal.
     */
    public static int BSNUM;
    /**
     * Star IDs are encoded as row * 10 + col throughout, and many loops test against 9 or 10
     * directly, so those literals change together with SIZE.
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
    /**
     * Whole seconds since PlayButton.bd_time while the freeze flag is_bingD is on, computed in
     * ry(). At 8 the freeze ends. drawMg fades its overlay in while the value is below 7 and out
     * afterwards.
     */
    public static int   alpha_time;
    /**
     * Incremented by each confirmed clear in bs mode and saved by synSaveData2. The constructor
     * restores it after initData has zeroed it.
     */
    public static int   bs_num;                                                      // 进入冰山次数
	/**
	 * While this is above 0, each popped star's score and the group bonus are doubled (above 20
	 * stars, only part of the bonus in some branches). Prop 1 sets it to 5. Each confirmed tap
	 * lowers it by one before that group pops, so 5 doubles the next four tapped groups.
	 */
	public static int double_num = 0;
    /**
     * Step of usePropsClear4. At 0 it records all 100 cells for flipping; at 1 it starts four
     * flips per call until every cell has started.
     */
    public static int   ending_num;
    // 复活重置
    public static boolean fuhuo_cz;
    // 复活重置
    public static boolean fuhuo_cz2;
    /**
     * Set to the current time in milliseconds by initData.
     */
    public static long hs_time2;
    public static long hs_time3;
    public static boolean hs_true;
    /**
     * Turned on in runClearing once isScoreOver passes 66 settled frames, and turned off again
     * whenever a queued group is still popping.
     */
    public static boolean isMid;
    /**
     * Frames counted by runClearing after all queued groups, drops and slides have finished. It is
     * reset to 0 while any group is popping.
     */
    public static int isScoreOver;
    /**
     * Set when a replace prop is picked. If the following board tap hits a star that cannot be
     * replaced, onDownReplacing sends info message 15 once and clears this flag.
     */
    private static boolean isTishi;
    // 判断是否冰冻状态
    public static boolean is_BingD;
    /**
     * Set true at the start of every run() call.
     */
    public static boolean is_Play;
    // 是否放炸弹魔法
    public static boolean is_ZhaD;
    /**
     * Set by usePropsClear4 when a bs level is won. While it is on, each flipped star takes a
     * random colour instead of a neighbour's, and the wait before the closing half of a flip is
     * 150 instead of 120.
     */
    public static boolean is_bhing;
    /** 改变颜色用的 */
    public static boolean is_bianhuan;
    // 判断是否冰冻状态
    public static boolean is_bingD;
    public static boolean is_bs;                                                        // 是否进入冰山游戏
    /**
     * Set by usePropsClear4 once every cell has started its flip. Together with is_bsshuaxin it
     * lets run() advance to the next bs level.
     */
    public static boolean is_bsOver;
    public static boolean is_bsOverTiShi;
    /**
     * Set in setMatrix once a flip's last phase has reached 90, and cleared by initData.
     */
    public static boolean is_bsshuaxin;
    /**
     * While true, drawUI derives the countdown daoJiS from PlayButton.djs_time. run() sets it when
     * a Ry reaches its destY and clears it when every Ry is below its destY.
     */
    public static boolean is_daoJiS;
    // 放魔法时的效果
    public static boolean is_effectStart;
    // 判断游戏是否结束
    public static boolean is_ending;
    /**
     * Set when the board has no group left but the meter is full. runClearing then shows tip
     * TIP_TISHI once and holds off the ending until is_ending is set by spending the meter.
     */
    public static boolean is_ending2;
	/**
	 * Makes runEnding send handler message 10 only once while it waits on is_fuhuo after a failed
	 * level.
	 */
	public static boolean is_first = false;
    /**
     * Plays the same role for handler message 11 when a bs level fails.
     */
    public static boolean is_first2;
    /**
     * True while a colour-flip prop is preparing or running. checkFirstTouch ignores taps while it
     * is set.
     */
    public static boolean is_fpOver;
	/**
	 * When Sms.getSmsSuccess()[0] is true, a failed level in runEnding waits until this turns true
	 * before the score is recorded.
	 */
	public static boolean is_fuhuo = false;
    public static boolean is_fuhuo2;
    /**
     * Frame choice for drawBg's meter art. At -1 nothing is drawn, 13 selects the lightning set,
     * and any other value draws image next_draw + 293.
     */
    public static int   next_draw;
    public static int   next_draw2;
    /**
     * Advances once per period from 0 to 8 after runPlaying starts it, then returns to -1. drawBg
     * shows it over a full meter.
     */
    public static int   next_draw3;
    /**
     * Counts seconds in ry() alongside ry_time; initData resets it.
     */
    public static int   ry_Speed;
    //容颜机上半透明度
    public static int   s_alp;
	//星星上升高度
	public static float star_H = 0;
	/**
	 * Amount still to be added to star_H. Each run() moves getIncrease(star_H2) of it across, and
	 * star_H is snapped to 115, the full mark, once it reaches 110.
	 */
	public static float star_H2 = 0;
	/**
	 * Non-zero while a full meter is being spent after a tap on it. star_H4 is drained by
	 * getIncrease(star_H3) per frame, and at 0 both reset and is_ending is set. onDown and
	 * checkFirstTouch ignore taps until then.
	 */
	public static float star_H3 = 0;
    public static float star_H4;
    private static boolean t;
    //道具3的使用状态
    public static int   usePropsClear3;
    /**
     * How many recorded cells have been started by the flip or lightning steps. usePropsClear2 and
     * usePropsClear3 stop at 10 or at xipai_num, whichever comes first; usePropsClear4 has no cap
     * of 10.
     */
    private static int   usePropsClear3_num;
    /**
     * Ry objects run and drawn by this screen. run() removes one once its y passes 774 and frees
     * its entries in Ry.ry.
     */
    private static Vector< Ry > vcRy;
    /**
     * Number of valid entries in bh or starCells, rebuilt by whichever step fills them.
     */
    private static int   xipai_num;
    /**
     * Bomb state. At 1, the next tap on a star moves it to 2; runPlaying then calls useZd, which
     * sets it back to 0. In mode 1, drawFg shows image 418 while it is 1.
     */
    public static int        zd_num;
    /**
     * 通关分数
     */
    private static final int[] PASSSCORE = {1200, 2900, 5100, 7320, 9560, 11820, 14100, 17400, 19700, 22000};
    /**
     * 冰山分数
     */
    private static final int[] BSSCORE = {1000, 1200, 1400, 1700, 2000, 2500, 3000, 3600, 4300, 5200, 1500, 2000, 2600, 3400, 4400, 5700, 7400, 9600, 12500, 16000, 3000, 4200, 5800, 8000, 11000, 15000, 21000, 29000, 40000, 56000};
    /**
     * Move limits indexed by the last digit of the bs level for levels below 30, so levels 0, 10
     * and 20 all allow 11 moves. From level 30, initData uses level - 19 instead, which gives 16
     * at level 35.
     */
    private static final int[] BS_NUM = {11, 12, 13, 14, 15, 16, 17, 18, 19, 20}; // 冰山规定总数
    /**
     * 待翻牌星星的行列
     * There are 100 rows, one for each cell of the SIZE by SIZE board.
     */
    public static int[][] bh                  = new int[100][2];
    /**
     * Stars in the shuffle that have not yet started moving. Step 1 of runPropsAllChange2 keeps
     * launching until this reaches 0.
     */
    private int allChangeStarNum;
    /**
     * Alpha of the freeze overlay, stepped by 5 per frame in drawMg between 0 and 255.
     */
    public int alpha;
    private int alphay;
    //游戏的运行状态
    private BaseState baseState;
    //游戏背景类型
    private byte bgType;
    //游戏界面的按钮
    private PlayButton[] buttons;
    //游戏界面上的按钮
    private CommonButton[] buttons2;
    //可消除星星的位置
    int[] canClearStar;
    //打乱顺序后的可消除星星位置
    int[] canClearStarRandom;
    // 连锁数
    private int chain;
    /**
     * Group size counted by transform2 while transform1 labels the board. It is separate from
     * chain, so scanning the board leaves the on-screen selection size unchanged.
     */
    private int chain2;
    private int countEnemy;
    //游戏结算界面的倒计时
    public int daoJiS;
    /**绘制星星使用*/
    private boolean drawStarAlpha;
    //通关星星透明指针
    private short drawStarAlphaIndex;
    /**
     * Frames left in the blink that runEnding plays before popping leftover stars; it is set to
     * getFramesPerSecond(500) when stars remain. drawStarAlpha gives the blink direction and
     * drawStarAlphaIndex the alpha that draw() applies to the stars.
     */
    private short drawStarIndex;
    private int i_num;
    /**
     * Whether falling stars accelerate: dropStar(i, j, ...) adds 1 to a cell's gravity per frame
     * while this is set. A single flag serves the whole board, and it is set again whenever any
     * cell's hop ends.
     */
    private boolean isGravity;
    //是否触发了长按
    private boolean isOnshowPress;
    //是否增长
    private boolean isPassScore;
    //是否已选中要替换的星星
    private boolean isReplace;
    /**
     * True from usePropsAllChange2 until step 2 of runPropsAllChange2. While it is set, run()
     * skips runPlaying and runClearing, and setMatrix uses the shuffle transform.
     */
    public boolean             isUsePropsAllChange2;
    /**
     * When set, run() pushes every Ry back by half its distance to y 754 and then clears it. useZd
     * also sets it.
     */
    private boolean is_all;
    boolean is_next;
    /**
     * Set on each long period by runPlaying, so that next_draw3 runs from 0 to 8.
     */
    private boolean is_next_draw3;
    // 是否执行炸弹
    public  boolean is_zd;
    /**
     * Pool of indices into bh or starCells that have not yet been used. Each pick removes its
     * element, so no cell repeats.
     */
    List<Integer> list;
    /**
     * One Matrix shared by every draw step. Each use resets it with setTranslate before applying
     * scale or rotation.
     */
    Matrix matrix;
    /**
     * Most common colour found by usePropsChange. runChanging turns every minID star into this
     * colour.
     */
    private int maxID;
    // 记录当前哪个menu
    public int menu_num;
    private int minID;
    /**
     * Index into paom2 of the moving highlight. It cycles 1 to 18 while one to three bs moves
     * remain; image 429 is drawn there and image 428 one step behind.
     */
    private int nextPaoM2;
    /**
     * Identity array 0..xipai_num-1, copied into list when a pick sequence starts.
     */
    private int[] num;
    /**
     * 通关得分
     */
    private int passScore;
    /**
     * Direction of the pass-score blink in run(). True adds 100 to passScoreDrawAlphaIndex per
     * frame and false subtracts 100, clamped to 0..255.
     */
    private boolean passScoreDraw;
    //过关分数透明指针
    private short passScoreDrawAlphaIndex;
    /**
     * Frames left in the pass-score blink. When it reaches 0 the alpha is held at 255.
     */
    private short passScoreDrawIndex;
    /**
     * Frame counter for the opening labels. After the target is passed, it counts how long the
     * pass banner holds before flying to its corner.
     */
    private short passScoreIndex;
    /**
     * Set by usePropsClear so that clearing adds a Props effect at each popped cell. runClearing
     * clears it once all groups have finished.
     */
    private boolean propsEffect;
    //替换成的星星类型
    private int replaceType;
    //被替换的星星id
    private int replacedID;
    /** 结束时按剩余星星数给的奖励分 */
    private int rewardScore;
    private int runTime;
    /**
     * Marks the first Ry spawn of the round as done (at ry_time 1); ry_f2 marks the second (at
     * ry_time 2). Periodic spawns wait for both.
     */
    private boolean ry_f;
    private boolean ry_f2;
    //每一列被消除的星星数
    private int   ry_l0;
    /**
     * ry_l0 to ry_l9 are filled by addCanClearStar from the column of each cleared star. run()
     * reads them for the Ry whose num matches and zeroes each one once read.
     */
    private int   ry_l1;
    private int   ry_l2;
    private int   ry_l3;
    private int   ry_l4;
    private int   ry_l5;
    private int   ry_l6;
    private int   ry_l7;
    private int   ry_l8;
    private int   ry_l9;
    //容颜绘制循环
    private int   ry_num;
    /**
     * Vertical scale of the end-sequence images, raised by 0.1 per frame to 1 in runPlaying.
     * ry_scafe2 scales the strip the same way once s_alp passes 80. ry_scafe3 then counts frames
     * before the score is recorded.
     */
    private float ry_scafe;
    private float ry_scafe2;
    private float ry_scafe3;
    /**
     * How far image 410 has risen from the bottom edge at 854. It grows by getIncrease(50) per
     * frame and is pinned at 351 once it reaches 300.
     */
    private int   ry_scafeY;
    /**
     * 得分缩放倍数
     */
    private float scalePassScore;
    //触摸到的星星id
    private int starID;
    /**
     * Reset by usePropsAllChange2.
     */
    private int start_y;
    boolean t1;
    boolean t2;
    /** 动画效果的计时*/
    int tempRunTime;
    int tempTime;
    private byte timeEffIndex;
    //鼠标触摸到的x值
    private float touchX;
    //鼠标触摸到的y值
    private float touchY;
    /**
     * [row, col] of each non-empty cell, collected by usePropsClear2 while the meter drains. The
     * lightning picks its targets from the first xipai_num rows.
     */
    private int[][] starCells;
    /**
     * Board height in pixels, 10 cells of ONE_SIZE 48, used to place START_Y relative to the
     * screen bottom.
     */
    private final int HEIGHT = 480;
    /**
     * Cell pitch: home positions are col * 48 + START_X and row * 48 + START_Y.
     */
    private final int ONE_SIZE = 48;
    public final int STAR_TYPE_MAX = 100;
    /**
     * Upper bound accepted for a colour code by usePropsChange's count array and by
     * onDownReplacing. The board itself only holds 1 to 5.
     */
    public final int COLOR = 8;
    //当前触摸的连通标记数组，大于100才能消除
    public int[][] ta = new int[SIZE][SIZE];
    //等待消除的标记数组队列
    Vector< int[][] > tas = new Vector<>();
    /** 购块 */
    private int[][] tb              = new int[SIZE][SIZE];
    /**
     * Colour of each group found by transform1, keyed by labels from 101 up; mapb holds the sizes
     * under the same labels. runClearing only asks whether label 101 exists, which means at least
     * one group of two or more remains.
     */
    public HashMap< Integer, Integer > mapa = new HashMap< Integer, Integer >();
    /** 得分列表 */
    Vector < HashMap< Integer, Integer > > mapas = new Vector< HashMap< Integer, Integer > >();
    public  HashMap< Integer, Integer > mapb = new HashMap< Integer, Integer >();
    // 已经清理的星星个数（星星准备要消除时就执行加1）
    private int                         clearStarNum      = 0;             // 消星总数
    /** 收集器一次爆炸了多少个星星 */
    private Vector< Integer >           clearStarNum2     = new Vector<>();
    /** 清除星星的步骤 */
    public int                         clearStarStep    = 0;             // 当前消除步骤
    /** 收集器等待动画执行的帧数 */
    private Vector< Integer >           clearWaitFrame    = new Vector<>();
    /** 星星结束动画的帧数 */
    private short                       clearEndingFrame     = 0;
    /** 结尾的等待帧数 */
    private int                         clearEndingWaitFrame = 0;
    // 打乱顺序的星星编号组
    public Vector<int[]>          canClearStarRandoms                    = new Vector<>();
    private HashMap< Integer, Integer > mape = new HashMap< Integer, Integer >();
    /**
     * Shift applied to START_Y, which lifts the board 100 pixels.
     */
    private final int                   ADJUST_Y            = -100;

    private final float START_X            = 24;
    /**
     * 补星开始处的y坐标
     * Worked example: a screen height of 800 gives 800 - 480 + 24 + (-100) = 244. This means the
     * board's top edge moves with the screen height, while START_X stays fixed.
     */
    private final float START_Y            = GlobalConstant.getScreenHeight() - HEIGHT + 24 + ADJUST_Y;
    /** 显示的星星的矩阵[行, 列]. [0 1 2 3 4 5 6 7 8 9] */
    public int[][] drawStar = new int[SIZE][SIZE];
    /** 运行的星星的矩阵[行, 列]. [0 1 2 3 4 5 6 7 8 9] */
    public int[][] runStar = new int[SIZE][SIZE];
    /** 星星图片索引*/
    private int[] starImageIndex0 = {0, 2, 4, 6, 8};
    /**
     * 星星种类
     * This starts equal to starImageIndex0: five even image indices, one per star colour.
     */
    private int[] starImageIndex = {0, 2, 4, 6, 8};
    /**
     * Image indices for colours 1 to 5 in mode 1. drawStar indexes it with colour - 1 and draws
     * index + 1 for the selection overlay.
     */
    private int[] starImageIndex2 = {193, 195, 197, 199, 201};
    /** 存储屏幕显示的每颗星星的，星星当前位置 [x , y] */
    public  float[][][] drawPos      = new float[SIZE][SIZE][2];
    /**
     * runPos. 过程一个星星位置的矩阵<br>
     * [行, 列, 0 x位置/1 y位置; 0 初始x位置/1 初始y位置]
     */
    private float[][][] runPos       = new float[SIZE][SIZE][2];
    /**
     * 正常状态下星星的位置，星星对应的运动过程中的位置1，2（判断运动到的目的地），当前状态下的坐标
     */
    private final float[][][] FINAL_POS    = new float[SIZE][SIZE][2];
    /**
     * Default fall step per frame for each cell, restored when a hop ends.
     */
    private final byte SPEED        = 15;
    /**
     * Leftward slide step per frame used by getCloserStar(), with no acceleration.
     */
    private final byte CLOSER_SPEED = 30;
    /**
     * 坠落速度
     */
    private int[][] dropSpeed = new int[SIZE][SIZE];
    /**
     * 星星运动时候的加速度，当前状态
     */
    private float[][] gravity = new float[SIZE][SIZE];
    //是否手指在第一次点击
    public  byte touchNum           = 0;
    /**
     * 星星的跳动时机
     */
    private short[][] jumpTime = new short[SIZE][SIZE];
    /** 烟花 */
    private int fireworksFrame          = 0;
    /** 右上方使用的效果 */
    Vector< BaseEffect > effects_2   = new Vector<>();
    // 特效
    Vector< BaseEffect > effects     = new Vector<>();
    /**
     * AddScore effects. run() removes each one once its disappear time passes
     * getFramesPerSecond(2000), and the bs pass check waits until this list is empty.
     */
    Vector< BaseEffect > effects_score   = new Vector<>();
    // 背景(特效)
    Vector< BaseEffect > effectsBackGround    = new Vector<>();
    // 前景(特效)
    Vector< BaseEffect > effectsFront    = new Vector<>();
    /**
     * Drawn by drawEffectRy. It is reset in the constructor and on a new mode 1 game.
     */
    Vector< BaseEffect > effectsRy    = new Vector<>();

    /** 收集器每一个星星的分数 */
    private Vector< Integer >           oneStarScore      = new Vector<Integer>();       // 每颗星的分数
    /** 收集器每一次爆炸的总得分 */
    private Vector< Integer >           onceScore         = new Vector<Integer>();
    /**
     * Point the flying per-star score numbers head for, which matches the total score display in
     * drawUI.
     */
    private final float TOTAL_SCORE_POSX    = 305;                         // 分数结算位置
    private final float TOTAL_SCORE_POSY    = 140;
    //总分数字的缩放比例
    private float totalScoreScale = 1; // TOTAL_SCORE的缩放程度
    //分数达到条件的字符串缩放数组
    private float[] scalePassScoreXY = new float[2];
    //过关条件分数符串缩放数组
    private float[] scalePassScoreXY2 = new float[2];
    private final float DRAW_ADJUST_X = -50;
    /**
     * Twenty [x, y] points around the bs move counter, five per side: top (0 to 4), right (5 to 9,
     * rotated 90), bottom (10 to 14, flipped vertically) and left (15 to 19, rotated and flipped
     * horizontally).
     */
    private int[][] paom2 = {{5, 40}, {25, 40}, {45, 40}, {65, 40}, {85, 40}, {145, 63}, {145, 83}, {145, 103},
            {145, 123}, {145, 143}, {85, 210}, {65, 210}, {45, 210}, {25, 210}, {5, 210}, {-15, 143}, {-15, 123},
            {-15, 103}, {-15, 83}, {-15, 63}};
    /**
     * Shuffle phase for runPropsAllChange2. At 0 it assigns targets, at 1 it launches and moves
     * stars, and at 2 it commits colours and returns to PLAYING.
     */
    private byte allChange2Step = 0;
    /**
     * Cell pool for the shuffle. It first holds the targets still free, then the stars not yet
     * launched.
     */
    private Vector<int[]> allChange2RandomV = new Vector<>();
    /**
     * Cell most recently drawn from allChange2RandomV.
     */
    private int[] allChange2Random = new int[2];
    /**
     * Steps each launched star has taken toward its target, capped at ALL_INDEX.
     */
    private int[][] allChange2Index = new int[SIZE][SIZE];
    /**
     * Number of steps a shuffled star takes to reach its target.
     */
    private final int ALL_INDEX = GlobalConstant.getFramesPerSecond(300);
    /**
     * Marks a star launched in the shuffle. allChangeCanRun2 marks it as arrived, after which
     * setMatrix eases its lift and scale back over 160 units.
     */
    private boolean[][] allChangeCanRun = new boolean[SIZE][SIZE];
    private boolean[][] allChangeCanRun2 = new boolean[SIZE][SIZE];
    /**
     * Per-cell settle counter used by setMatrix after a shuffled star arrives.
     */
    int[][] tempRunTime2 = new int[SIZE][SIZE];
    /**
     * Flip phase counters, each run to 90. Phase 1 shrinks a star's width to 0, phase 2 widens it
     * again, phase 3 shrinks it and phase 4 widens it. tempRunTimeFanPai5 counts frames toward the
     * start of phase 3.
     */
    int[][] tempRunTimeFanPai = new int[SIZE][SIZE];
    int[][] tempRunTimeFanPai2 = new int[SIZE][SIZE];
    int[][] tempRunTimeFanPai3 = new int[SIZE][SIZE];
    int[][] tempRunTimeFanPai4 = new int[SIZE][SIZE];
    int[][] tempRunTimeFanPai5 = new int[SIZE][SIZE];
    /**
     * Index drawn from list on the latest pick; outIndex is its position in list.
     */
    private int out = 0;
    private int outIndex = 0;
    private int more = 0;
    /**
     * Marks a cell with a flip running. allChangeCanRunFanP2 is on from the end of phase 1 to the
     * end of phase 3, and drawStar draws image 284 for the cell while it is on.
     */
    private boolean[][] allChangeCanRunFanP = new boolean[SIZE][SIZE];
    private boolean[][] allChangeCanRunFanP2 = new boolean[SIZE][SIZE];
    /**
     * Slot 0 is the particle count, 8. Slots 1 to 7 are rewritten for each particle as start x,
     * start y, destination x, destination y, height, speed and scale, and passed in that order to
     * addEffectStar.
     */
    private float[] scatteredData = {8.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 5.0f, 1.0f};
    /**
     * Slot 0 is the particle count, 15. Slots 3 and 4 are width and height, 6 and 7 the start and
     * end scale, 8 the disappear time and 10 the maximum radius. Slots 1, 2, 5, 9 and 11 are
     * rewritten per particle as x, y, speed, angle and radius.
     */
    private float[] fireWoksData = {15.0f, 0.0f, 0.0f, 38.0f, 37.0f, 0.0f, 0.3f, 0.3f, 1200.0f, 0.0f, 20.0f, 0.0f};
    //游戏画布
    GameCanvas gameCanvas;
    //地图宽度
    private int mapWidth;
    //地图高度
    private int mapHeight;
    /**
     * 绘图画笔
     */
    Paint paint;
    //运行总游戏分数
    private int runTotalScore;
    /**要绘制到的总得分(方便加分动画)*/
    private int drawTotalScore;
    /**
     * Seconds since the round began, counted by ry() and driving the Ry spawn schedule.
     */
    private int ry_time;
  
  /**
   * Builds the level first, then overwrites the random board with a saved one when mode 0 has a
   * save, so initLevel must run before the restore. initData runs again at the end and resets
   * statics such as bs_num, which is why bs_num is read back afterwards.
   */
  public Play(GameCanvas gameCanvas, int mapWidth, int mapHeight) {
    this.gameCanvas = gameCanvas;
    this.mapWidth = mapWidth;
    this.mapHeight = mapHeight;
    
    paint = new Paint();
    paint.setTextSize(30);
    
    
    // Without a saved run, level 0 is stored and saved before anything reads it.
    if (!GameCanvas.isModeSave()) {
      GameCanvas.level = 0;
      GameCanvas.setLevel(0);
      BaseCanvas.save();
    }
    
    // When Sms.getSmsSuccess()[0] is true, the saved canvas data is loaded; otherwise the meter
    // height star_H starts empty.
    if(Sms.getSmsSuccess()[0]){
      GameCanvas.load();
    }else {
      star_H = 0;
    }
    initLevel();
    
    // bs play and normal play keep separate saves: getSaveStar2 and getBs_Score versus getSaveStar
    // and getScore. With no save, initNewRank2 or initNewRank zero the score.
    if(is_bs){
      if (GameCanvas.getMode() == 0 && GameCanvas.isModeSave2()) {
        drawTotalScore = runTotalScore = GameCanvas.getBs_Score();
        double_num = 0;
        for (int i = 0; i < SIZE; i++) {
          for (int j = 0; j < SIZE; j++) {
            // Both grids get the same saved colours, so the board starts settled with nothing to
            // drop.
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
    // Mode 1 gets fresh Ry state here. initData below resets vcRy and Ry.ry again in every mode.
    effectsRy = new Vector< BaseEffect >();
    if (GameCanvas.getMode() == 1) {
      vcRy = new Vector< Ry >();
      Ry.ry = new boolean[SIZE];
      ry_time = 0;
    }
    
    initData();
    if (is_bs && GameCanvas.getMode() == 0 && GameCanvas.isModeSave2()) {
      bs_num = GameCanvas.getBsNum(); // after initData, which clears it
    }
    System.out.println("等级"+GameCanvas.getLevel());
  }
  
  /**
   *保存数据到save，包括分数和星图
   */
  private void synSaveData() {
    // Mode 0 only: writes the shown board and the current score into the save slot. runPlaying
    // calls it only on frames where no star is moving, so saved boards are settled ones.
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
    // Does the same as synSaveData for bs play and also stores bs_num, so the move count survives
    // a restart.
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
    // Clears every shuffle buffer so a new shuffle starts from nothing. run() calls this only when
    // no shuffle is running, and then switches to STATUS_CHANGING.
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

	/**
	 * 道具：所有星星随机互换位置
	 */
	public void runPropsAllChange2() {
		// Clearing chain, touchNum and every ta mark on each frame drops any pending selection and
		// its highlight while stars are moving.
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
					// Only cells with a drawable colour, 1 to starImageIndex.length, take part;
					// empty cells are left alone.
					if (drawStar[i][j] > 0 && drawStar[i][j] <= starImageIndex.length) {
						allChange2RandomV.addElement(new int[] { i, j });
					}
				}
			}
			// 给每颗星星分配一个不同于自身的目标位置. Only when no other place is left does a star
			// keep its own.
			for (int i = 0; i < drawStar.length; i++) {
				for (int j = 0; j < drawStar[i].length; j++) {
					if (drawStar[i][j] > 0 && drawStar[i][j] <= starImageIndex.length) {
						// The star at (i, j) keeps its own colour in drawStar while it flies to
						// FINAL_POS of the drawn cell. runStar records the colour that the target
						// cell will hold once step 2 commits it.
						int randomIndex = AlgorithmTool.getRandomInt(allChange2RandomV.size() - 1);
						allChange2Random = allChange2RandomV.elementAt(randomIndex);
						while (allChange2RandomV.size() > 1 && allChange2Random[0] == i && allChange2Random[1] == j) {
							randomIndex = AlgorithmTool.getRandomInt(allChange2RandomV.size() - 1);
							allChange2Random = allChange2RandomV.elementAt(randomIndex);
						}
						// Removing the drawn cell makes the targets a permutation, so each star
						// cell receives exactly one star.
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
						// The pool, emptied by the loop above, is refilled with every star so that
						// step 1 can launch them in random order. allChangeStarNum counts the
						// launches still due.
						allChange2RandomV.addElement(new int[] { i, j });
						allChangeStarNum++;
					}
				}
			}
			allChange2Step++;
			break;
		case 1: {
			// The first 160 units of tempRunTime only wait. setMatrix uses tempRunTime / 160, so
			// each star launched afterwards is raised 10 pixels and scaled to 1.2 from its first
			// frame.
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
			boolean allArrived = true;
			for (int i = 0; i < drawStar.length; i++) {
				for (int j = 0; j < drawStar[i].length; j++) {
					if (drawStar[i][j] > 0 && drawStar[i][j] <= starImageIndex.length
							&& allChangeCanRun[i][j]) {
						// setLoction moves a star 1 / (ALL_INDEX - index) of its remaining gap,
						// which works out to an equal share each step. With ALL_INDEX 10 and a 100
						// pixel gap, the star moves 10 pixels per step and lands exactly on step
						// 10.
						drawPos[i][j][0] = setLoction(drawPos[i][j][0], runPos[i][j][0], ALL_INDEX,
								allChange2Index[i][j]);
						drawPos[i][j][1] = setLoction(drawPos[i][j][1], runPos[i][j][1], ALL_INDEX,
								allChange2Index[i][j]);
						// Once a star has taken ALL_INDEX steps, its index is pinned and
						// allChangeCanRun2 starts setMatrix's settle-back. Any star still
						// travelling keeps allArrived false.
						if (++allChange2Index[i][j] >= ALL_INDEX) {
							allChange2Index[i][j] = ALL_INDEX;
							allChangeCanRun2[i][j] = true;
						} else {
							allArrived = false;
						}
					}
				}
			}
			// The commit waits until every star has been launched and every launched star has
			// landed.
			if (allArrived && allChangeStarNum <= 0) {
				allChange2Step++;
			}
			break;
		}
		case 2: {
			// Colours only move now: each star cell takes the colour assigned in step 0, and
			// positions snap home so the next frame draws the new board without motion.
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
			// Resets the step timers and sets baseState to STATUS_PLAYING.
			isUsePropsAllChange2 = !isUsePropsAllChange2;
			baseState.setState(STATUS_PLAYING);
			LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");
			tempRunTime = 0;
			tempRunTime2 = new int[SIZE][SIZE];
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Starts a fresh normal run. Score and the double-score counter return to 0, and in mode 0 the
	 * level returns to 0.
	 */
	private void initNewRank() {
		if (GameCanvas.getMode() == 0) {
			GameCanvas.setLevel(0);
		}
		drawTotalScore = 0;
		runTotalScore = 0;
        double_num =0;
	}

	
	/**
	 * Starts a fresh bs run. Score, moves and the double-score counter return to 0, the bs level
	 * returns to 0 in mode 0, and the canvas is saved.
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

	/**
	 * Rebuilds the current level. It resets time (0 in mode 0, GameCanvas.TIME in mode 1),
	 * buttons, every per-level field and a random board that drops in from above, then enters
	 * STATUS_OPENING. The BaseState is created once and reused; its initState hook resets the
	 * ending queues, so later setState(STATUS_ENDING) calls depend on it.
	 */
	private void initLevel() {
		if (GameCanvas.getMode() == 0) {
			GameCanvas.setTime(0);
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
		
		if (baseState == null) {
			// Entering STATUS_ENDING empties the five parallel clearing vectors and seeds each
			// with a single 0, because runEnding reads entry 0 of each as the ending group's
			// progress. Entering STATUS_REPLACING drops any previously chosen target.
			baseState = new BaseState() {
				@Override
				protected void initState(byte state) {
					switch (state) {
						case STATUS_REPLACING:
							isReplace = false;
							break;
						case STATUS_ENDING:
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
		baseState.setState(STATUS_OPENING);
	}

	
	/**
	 * Works like initLevel but keeps the current board and positions. It is used for the next bs
	 * level, after the full-board flip has already recoloured every star. In mode 0, tip flags 0
	 * to 3 are re-armed under the same teaching or Sms condition.
	 */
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
						case STATUS_REPLACING:
							isReplace = false;
							break;
						case STATUS_ENDING:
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
		baseState.setState(STATUS_OPENING);
		// MyPayTool.showInster is called here once per bs level change.
		MyPayTool.showInster();
	}

	/**
	 * 初始化数据
	 * 
	 */
	private void initData() {
		// Resets every per-level flag, counter and queue, including the static ones, then derives
		// BSNUM and passScore from the level and queues a start tip. Because it replaces the
		// clearing vectors, any group still being popped is dropped.
		hs_time2=0;
		hs_time3=0;
		ry_Speed=0;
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
		// For bs levels below 30, the move limit repeats in blocks of ten from BS_NUM. Level 13
		// uses BS_NUM[3], which is 14 moves.
		if(is_bs){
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

		// Every cell starts with no hop, no accumulated gravity and the default fall speed.
		for (int i = 0; i < SIZE; ++i) {
			for (int j = 0; j < SIZE; ++j) {
				jumpTime[i][j] = 0;
				gravity[i][j] = 0;
				dropSpeed[i][j]=SPEED;
			}
		}

		if (is_bs) {

			// bs levels below 30 read BSSCORE directly. From level 30 the target starts at 4500
			// and is multiplied by 1.5 for each level above 30, truncating each time: level 31
			// gives 6750 and level 32 gives 10125.
			if (GameCanvas.getLevel2() < 30) {
				passScore = BSSCORE[GameCanvas.getLevel2()];
			}
			if (GameCanvas.getLevel2() == 30) {
				passScore = 4500;
			}
			if (GameCanvas.getLevel2() > 30) {
				passScore = 4500;
				for (int i = 30; i < GameCanvas.getLevel2(); i++) {
					passScore = (int) (passScore * 1.5);
				}
			}
		} else {
			// Normal levels 0 to 9 read PASSSCORE. From level 10 the target rises by 4000 per
			// level from 21000, so level 10 needs 25000 and level 11 needs 29000.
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
		
	    // Both opening labels start half a screen width off the left edge; runOpening slides them
	    // in and back out.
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
		
		// Fresh vectors replace the clearing queues and the five parallel lists, so their sizes
		// stay equal at 0.
		tas= new Vector<int[][]>();
		mapas = new Vector<HashMap<Integer,Integer>>();
		clearStarNum2 = new Vector<Integer>();
		clearWaitFrame = new Vector<Integer>();
		 canClearStarRandoms = new Vector<int[]>();
		 oneStarScore = new Vector<Integer>();
		 onceScore = new Vector<Integer>();
		vcRy = new  Vector<Ry>();
		Ry.ry = new boolean[SIZE];
		ry_time = 0;
		// From level 1 onward, tip 6 counts as seen. That switches meter gains in the clearing
		// code from score / 5 to the smaller score / 24.
		if(GameCanvas.getLevel()>0){
			PlayTip.FirstBoolean[6] = true ;
		}
		
		// In mode 1 without Sms success, a start time is recorded through Sms.setStartTimeHS.
		if(GameCanvas.getMode() == 1){
			if(!Sms.getSmsSuccess()[0]){
				Sms.setStartTimeHS(System.currentTimeMillis());	
			}
		}
		// When level+1 is a multiple of 10 this shows tip 16. Other multiples of 5 show tip 17, so
		// index 9 gives 16 and index 4 gives 17. The non-bs branch applies only in mode 0. The tip
		// opens at the end of the frame, so a Play built by GameCanvas.initState(4) is in the menus.
		if(Sms.getSmsSuccess()[0]){
			if(is_bs){
				if(((GameCanvas.getLevel2()+1)%10)==0){
				            GameCanvas.baseState.setTempState(StateList.ST_PLAY_TIP);
							PlayTip.setTipIndex(PlayTip.TIP_Bagin_DALIBAO);
				}else if(((GameCanvas.getLevel2()+1)%5)==0){
						GameCanvas.baseState.setTempState(StateList.ST_PLAY_TIP);
						PlayTip.setTipIndex(PlayTip.TIP_Bagin_HUANGJINDALIBAO);
				}
			}else{
				if(GameCanvas.getMode() == 0){
					if(((GameCanvas.getLevel()+1)%10)==0){
					   GameCanvas.baseState.setTempState(StateList.ST_PLAY_TIP);
					   PlayTip.setTipIndex(PlayTip.TIP_Bagin_DALIBAO);
					}else if(((GameCanvas.getLevel()+1)%5)==0){
					   GameCanvas.baseState.setTempState(StateList.ST_PLAY_TIP);
					   PlayTip.setTipIndex(PlayTip.TIP_Bagin_HUANGJINDALIBAO);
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

		// Every cell gets a random colour from getRandomInt(1, 5), and runStar copies it so both
		// grids agree before play starts.
		for (int i = 0; i < SIZE; ++i) {
			for (int j = 0; j < SIZE; ++j) {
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
		// Home positions go into FINAL_POS and runPos, while drawPos starts each star far above
		// the board so runPlaying's drop lands the lower rows first. With screen height 800 and
		// START_Y 244, row 0 of an even column starts at 244 - 2000 - 96 - 48 = -1900 and row 9 of
		// an odd column at 244 + 1728 - 2000 - 96 = -124. Their home rows are at 244 and 676.
		for(int i=0;i<SIZE;i++){
			for(int j=0;j<SIZE;j++){
				runPos[i][j][0] = FINAL_POS[i][j][0] = j
						* ONE_SIZE + START_X;
				runPos[i][j][1] = FINAL_POS[i][j][1] = i
								* ONE_SIZE + START_Y;
				drawPos[i][j][0] = j	* ONE_SIZE + START_X;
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
		// Returns the straight-line distance between two points.
		return (float)Math.sqrt(Math.pow(x1 - x2,2) + Math.pow(y1 - y2,2));
	}

	/**
	 * Builds matrix for one cell. It translates to drawPos less 24, half a cell, so the image
	 * centres on the position, and adds a scale chosen by the running animation. During a shuffle
	 * only launched stars get the lift and scale; otherwise the flip phases scale the width around
	 * the cell's position.
	 */
	private void setMatrix(float drawX, float drawY, int i, int j) {
		if (isUsePropsAllChange2) {
			if ((allChangeCanRun[i][j])) {
				if ((allChangeCanRun2[i][j])) {
					// After arrival, tempRunTime2 grows to 160 and cancels tempRunTime's lift and
					// scale. At tempRunTime2 80 the star sits 5 pixels high at scale 1.1.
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

			// Phase 1 advances by getRunTimes per frame up to 90, after which allChangeCanRunFanP2
			// switches the cell to image 284 for phase 2. The final width is 1 - p1/90 + p2/90 -
			// p3/90 + p4/90, so it goes 1, 0, 1, 0, 1 across the four phases while the height
			// stays at 1.
			if (allChangeCanRunFanP[i][j]) {
				// 执行
				// 横向翻牌
				if ((tempRunTimeFanPai[i][j]) >= 90) {
					(tempRunTimeFanPai[i][j]) = 90;
					allChangeCanRunFanP2[i][j] = true;
				} else {
					(tempRunTimeFanPai[i][j]) += GlobalConstant.getRunTimes();
				}
				// When phase 2 reaches 90 the cell is recoloured and its flip flag is cleared, so
				// this block runs once per flip.
				if (allChangeCanRunFanP2[i][j]) {
					// 执行
					// 横向翻牌
					if ((tempRunTimeFanPai2[i][j]) >= 90) {
						(tempRunTimeFanPai2[i][j]) = 90;
						// 变换星星

						// 取相邻的最多4个星星，从中随机选一个
						int[] repStar = new int[4];
						int k = 0;
						// The full-board flip of a won bs level uses a random colour. A replace
						// prop applies replaceStar to the chosen cell and returns to PLAYING.
						// Otherwise the cell copies a random orthogonal neighbour.
						if (is_bhing) {
							drawStar[i][j] = runStar[i][j] = AlgorithmTool
									.getRandomInt(1, 5);
							allChangeCanRunFanP[i][j] = false;
						} else if (PlayButton.is_rep) {

							// 星星替换
							replaceStar(replacedID, replaceType);
							replaceType = 0;
							AudioTool.setSE(AudioList.SE_PROPS);
							baseState.setState(STATUS_PLAYING);
						} else {
							if (i >= 0 && i <= 9 && j >= 0 && j <= 9) {

								// repStar collects up to four non-empty neighbour colours in up,
								// down, left, right order. For example, up 2, down empty, left 3
								// and right 2 give {2, 3, 2} with k 3, and after k-- the pick
								// covers indices 0 to 2. A star with no neighbours keeps its
								// colour.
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

			// Phase 3 begins once tempRunTimeFanPai2 plus tempRunTimeFanPai5 reaches 150, where
			// tempRunTimeFanPai5 grows by one every frame for every drawn cell. For a cell that
			// never flipped, allChangeCanRunFanP2 is already false, so phases 3 and 4 advance
			// together and their scale terms cancel, leaving the width at 1.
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

					// Once phase 4 has reached 90, each frame clears is_fpOver and
					// PlayButton.is_rep and sets is_bsshuaxin, which releases the board and lets a
					// won bs level advance.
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
			} else {
				// 基准值
				if ((tempRunTimeFanPai2[i][j] + tempRunTimeFanPai5[i][j]++) >= 120) {
					// Same phases as the is_bhing branch, with a threshold of 120.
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
	 * Moves one cell down toward runPos by dropSpeed plus its gravity, growing gravity by 1 per
	 * frame when gravityActive is set. On overshoot it snaps to the target, resets gravity and
	 * plays the landing sound. It returns true only when the cell was already at or below its
	 * target at the start of the call, so the landing frame still reports movement.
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
				AudioTool.setSE(AudioList.SE_LANDING);
			}
		}
		return isOver;
	}

	/**
	 * 星星横向移动到目标位置
	 */
	private boolean getCloserStar(int i, int j, int dropSpeed, boolean gravityActive) {
		// Works the same way for leftward slides. Since x only decreases, a target to the right
		// reports done at once. isOver is read before moving, so the frame that snaps still
		// returns false.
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
	 * Returns row * 10 + col for the first cell, in row-major order, whose 46 by 46 box at its
	 * drawn position contains the point, or -1 if none does. It tests drawn positions, so a moving
	 * star is hit where it appears. Empty cells are hit too, which is why callers check runStar
	 * for 0.
	 */
	private int getStarID(float pointX, float pointY, float[][][] pos) {
		for (int i = 0; i < pos.length; i++) {
			for (int j = 0; j < pos[i].length; j++) {
				// 判断点是否落在星星上
				if (AlgorithmTool.isHit_pointToRectangle(pointX, pointY,
						pos[i][j][0], pos[i][j][1], 46, 46, 3)) {
					return 10 * i + j;
				}
			}
		}
		return -1;
	}

	/**
	 * Draws each coloured cell with setMatrix's transform. If ta marks the cell above 100, it also
	 * draws image index + 1 with the same matrix as the selection overlay. Colour c uses entry c -
	 * 1 of the index table for the current mode and play type.
	 */
	private void drawStar(Canvas c, float drawX, float drawY) {
		for (int i = 0; i < SIZE; i++) {
			for (int j = 0; j < SIZE; j++) {

				// 绘制图片
				if (drawStar[i][j] > 0
						&& drawStar[i][j] <= starImageIndex.length) {
					setMatrix(drawX,
							drawY, i, j);
					// From the end of phase 1 to the end of phase 3 of a flip, the cell shows
					// image 284 instead of its colour.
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

	/**
	 * Advances every cell by one frame and returns true only when no cell hopped or moved. A cell
	 * with jumpTime above 0 rises by its dropSpeed, so a selected star (jumpTime 4, speed 4)
	 * climbs 16 pixels over four frames and then falls back at SPEED.
	 */
	private boolean dropStar() {
		boolean isOver = true;
		for (int i = 0; i < SIZE; i++) {
			
			for (int j = 0; j < SIZE; j++) {
				if (jumpTime[i][j] > 0) {
					drawPos[i][j][1] -= dropSpeed[i][j];
					if (--jumpTime[i][j] <= 0) {
						jumpTime[i][j] = 0;
						dropSpeed[i][j] = SPEED;
						isGravity = true;// 下坠
					}
					isOver = false;
				} else {
					if (!dropStar(i, j, dropSpeed[i][j], isGravity)) {
						isOver = false;
					}
				}

			}
		}

		return isOver;
	}

	/**
	 * Slides every cell left by one frame at CLOSER_SPEED, returning true when none moved.
	 */
	private boolean getCloserStar() {
		boolean isOver = true;
		for (int i = 0; i < SIZE; i++) {

			for (int j = 0; j < SIZE; j++) {
				if (!getCloserStar(i, j, CLOSER_SPEED, false)) {
					isOver = false;
				}
			}
		}
		return isOver;
	}

	/**
	 * Writes a grid to standard output, one row per line, with values separated by commas.
	 */
	public void print(int [][]a) {
			for (int i = 0; i < SIZE; i++) {
			 if(i<0)
			 {System.out.print("   ");}
					for (int j = 0; j < SIZE; j++) {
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
		// Labels the groups of drawStar on the copy drawStar2, which callers pass as tb, using
		// mapa and mapb. It then appends mapa to mapas for runClearing to inspect.
		transform1(drawStar2, drawStar, mapa, mapb);
		mapas.addElement(mapa);
	}

	
	/**
	 * Copies drawStar into drawStar2 and flood-fills each colour cell, 1 to 100, with a new label
	 * from 101 up. A group of two or more keeps its label, and mapsa and mapsb record its colour
	 * and size; a lone star gets its colour back. For example, a board whose only group is two
	 * stars of colour 3 gives mapsa {101: 3} and mapsb {101: 2}.
	 */
	public void transform1(int[][] drawStar2, int[][] drawStar, HashMap<Integer, Integer> mapsa, HashMap<Integer, Integer> mapsb) {
		for (int i = 0; i < SIZE; i++) {
			System.arraycopy(drawStar[i], 0, drawStar2[i], 0, SIZE);
		}
		int temp = 101;
		mapsa.clear();
		mapsb.clear();
		for (int i = 0; i < SIZE; i++) {
			for (int j = 0; j < SIZE; j++) {
				int value = drawStar2[i][j];
				// Labels are above 100, so cells already labelled fail the value test and each
				// group is filled once.
				if (value > 0 && value <= 100) {
					chain2 = 0;
					transform2(drawStar2,
							i, j, value, temp);
					
					if (chain2 > 1) {
						mapsa.put(temp, value);
						mapsb.put(temp, chain2);
						temp++;
					} else {
						drawStar2[i][j] = value;
					}

				}
			}
		}
	}

	/**
	 * Copies drawStar into drawStar2 and flood-fills the group containing (x, y) with 101,
	 * counting it into chain. A lone star is restored and its hop cancelled, so only groups of two
	 * or more stay marked for checkSecondTouch.
	 */
	public void checkAround(int[][] drawStar2, int[][] drawStar, int x, int y) {
		for (int i = 0; i < SIZE; i++) {
			System.arraycopy(drawStar[i], 0, drawStar2[i], 0, SIZE);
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
	 * Marks with 101 every star that has no orthogonal neighbour of its own colour. Marked cells
	 * hold 101, which matches no colour, and a marked cell never shared a colour with a neighbour,
	 * so marking in place gives the same result as working on a copy.
	 */
	public void checkAround2(int[][] drawStar2, int[][] drawStar) {
		for (int i = 0; i < SIZE; i++) {
			System.arraycopy(drawStar[i], 0, drawStar2[i], 0, SIZE);
		}
		for (int i = 0; i < SIZE; i++) {
			for (int j = 0; j < SIZE; j++) {
				if (drawStar2[i][j] > 0 && drawStar2[i][j] <= 100) {
					transform2_3(drawStar2, i, j, drawStar2[i][j], 101);
				}
			}
		}
	}

	/**
	 * Recursive four-way flood fill for checkAround. Each matching cell gets newValue and, outside
	 * mode 1, a four-frame hop at speed 4. Recursion stops at the edge or at a cell that does not
	 * hold value; since newValue is 101 and value is at most 100, filled cells also stop it.
	 */
	public void transform2_2(int[][] drawStar2, int x, int y, int value,
			int newValue) {
		if (x >= 0 && x < 10 && y >= 0 && y < 10 && drawStar2[x][y] == value) {
			drawStar2[x][y] = newValue;
			if (GameCanvas.getMode() != 1) {
				jumpTime[x][y] = 4;
			}
			dropSpeed[x][y] = 4;
			chain++;
			transform2_2(drawStar2, x - 1, y, value, newValue);
			transform2_2(drawStar2, x + 1, y, value, newValue);
			transform2_2(drawStar2, x, y - 1, value, newValue);
			transform2_2(drawStar2, x, y + 1, value, newValue);
		}

	}

	/**
	 * Writes newValue to (x, y) when none of its in-board orthogonal neighbours holds value.
	 */
	public void transform2_3(int[][] drawStar2, int x, int y, int value,
			int newValue) {

		if (x >= 0 && x < 10 && y >= 0 && y < 10) {
			if (!((x - 1 >= 0 && drawStar2[x - 1][y] == value)
					|| (x + 1 < 10 && drawStar2[x + 1][y] == value)
					|| (y - 1 >= 0 && drawStar2[x][y - 1] == value) || (y + 1 < 10 && drawStar2[x][y + 1] == value))) {
				drawStar2[x][y] = newValue;
			}
			return;
		}

	}

	/**
	 * Plain recursive flood fill for transform1, counting filled cells into chain2. The recursion
	 * can go 100 deep on a one-colour board.
	 */
	public void transform2(int[][] drawStar2, int x, int y, int value,
			int newValue) {
		if (x >= 0 && x < 10 && y >= 0 && y < 10 && drawStar2[x][y] == value) {
			drawStar2[x][y] = newValue;
			chain2++;
			transform2(drawStar2, x - 1, y, value, newValue);
			transform2(drawStar2, x + 1, y, value, newValue);
			transform2(drawStar2, x, y - 1, value, newValue);
			transform2(drawStar2, x, y + 1, value, newValue);
		}
	}

	// 转换
	public void transformStar(int[][] drawStar2, float[][][] drawPos) {
		// Compacts each column downward in drawStar2 and writes the matching target y into the
		// position array for each star's old cell. Targets are set once per column, at its lowest
		// gap: scanning upward, the k-th star above the gap goes to row gap - k. For example, with
		// rows 6 to 9 holding A, B, empty, C, C stays, B targets row 8 and A targets row 7.
		int tempJ;
		for (int j = 0; j < SIZE; j++) {
			int chek = 1;
			int star = 9;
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
				// Each empty cell pulls everything above it down one row, retrying up to 12 times.
				// If the cell is still empty after that, the rest of the column is empty too, and
				// the loop leaves the column.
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
		// Closes empty columns. A column counts as empty when its bottom cell is, since columns
		// were compacted downward first. At the first empty column j, every later non-empty column
		// gets the target x of column j, j + 1 and so on; then the grid shifts left until column
		// j's bottom is filled or 12 shifts have passed. For example, with column 1 empty, column
		// 2 targets column 1's x and column 3 targets column 2's.
		int chek = 1;
		int tempJ;
		for (int j = 0; j < SIZE; j++) {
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
			while (drawStar2[9][j] == 0) {
				for (int star = j; star < 9; star++) {
					// 横向移动
					for (int j2 = 0; j2 < SIZE; j2++) {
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
		// position targets. Columns go right to left, so a column is pulled in only once packed.
		int star;
		for (int j = 9; j >= 0; j--) {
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

			// The last column has nothing to its right to pull in, so only its vertical pass runs.
			if (j == 9)
				continue;
			int tt2 = 0;
			while (drawStar2[9][j] == 0) {
				for (int star2 = j; star2 < 9; star2++) {
					// 横向移动
					for (int j2 = 0; j2 < SIZE; j2++) {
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
	 * Orders pairs in descending order of element 0, then of element 1. {3, 1} comes before {2,
	 * 9}, and {3, 5} before {3, 1}.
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
		// Seven PlayButtons take ids 0 to 6, and the last five sit in a row along the bottom at y
		// 808. buttons2[0] is only run, drawn and touched in mode 0; the other modes loop from
		// index 1.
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

	/**
	 * runOpening. 进入场景一开始的动画
	 */
	private void runOpening() {
		// Mode 1 skips the opening. In mode 0 the level label slides in from the left to x = width
		// / 2 - 120, then the target label follows. When both are in place, the banner blinks and
		// passScoreIndex counts frames. After getFramesPerSecond(1000) frames both labels slide
		// off to the right, which starts play.
		if (GameCanvas.getMode() == 1) {
			baseState.setState(STATUS_PLAYING);
		} else {
			if (passScoreIndex == 0) {
				scalePassScoreXY[0] = AlgorithmTool.pointToPonit(scalePassScoreXY[0], scalePassScoreXY[1], GlobalConstant.getScreenWidth() / 2 - 120, scalePassScoreXY[1], 20.0F)[0];
			} else if (passScoreIndex >= GlobalConstant.getFramesPerSecond(1000)) {
				scalePassScoreXY[0] = AlgorithmTool.pointToPonit(scalePassScoreXY[0], scalePassScoreXY[1], GlobalConstant.getScreenWidth() + GlobalConstant.getScreenWidth() / 2 - 120, scalePassScoreXY[1], 20.0F)[0];
				scalePassScoreXY2[0] = AlgorithmTool.pointToPonit(scalePassScoreXY2[0], scalePassScoreXY2[1], GlobalConstant.getScreenWidth() + GlobalConstant.getScreenWidth() / 2 - 120, scalePassScoreXY2[1], 20.0F)[0];
			}

			// A label counts as arrived only when pointToPonit puts it exactly on the target x.
			// The banner sound and blink start only on the first such frame, while passScoreIndex
			// is still 0.
			if (scalePassScoreXY[0] == GlobalConstant.getScreenWidth() / 2 - 120) {
				scalePassScoreXY2[0] = AlgorithmTool.pointToPonit(scalePassScoreXY2[0], scalePassScoreXY2[1], GlobalConstant.getScreenWidth() / 2 - 120, scalePassScoreXY2[1], 20.0F)[0];
				if (scalePassScoreXY2[0] == GlobalConstant.getScreenWidth() / 2 - 120) {
					if (passScoreIndex == 0) {
						passScoreDrawIndex = (short) GlobalConstant.getFramesPerSecond(1500);
						passScoreDrawAlphaIndex = 255;
						passScoreDraw = false;
						AudioTool.setSE(AudioList.SE_BLITZ);
						if (GameCanvas.getMode() != 1) {
							AudioTool.setSE(AudioList.SE_READYGO);
						}
					}
					passScoreIndex++;
				}
			}

			// Either label reaching its exit x, width * 1.5 - 120, switches to STATUS_PLAYING.
			if (scalePassScoreXY[0] == GlobalConstant.getScreenWidth() + GlobalConstant.getScreenWidth() / 2 - 120 || scalePassScoreXY2[0] == GlobalConstant.getScreenWidth() + GlobalConstant.getScreenWidth() / 2 - 120) {
				baseState.setState(STATUS_PLAYING);
				LogTool.logD("Play.<run()> : Enter STATUS_ADDING");
			}
		}
	}

	/**
	 * runPlaying. 游戏进行状态处理
	 */
	private void runPlaying() {
		// Handles per-frame play work: lightning steps while the meter power runs, the meter
		// animation cycle, the colour-flip and bomb props, mode 1 Ry spawns, star hops and falls,
		// autosave once settled, and in mode 1 the end sequence after the countdown.
		if (is_effectStart) {
			if (getRunTime() % (AlgorithmTool.getFramesPerSecond(30) * AlgorithmTool.getSleepTime()) == 0) {
				usePropsClear2();
			}
		}
		// The next_draw3 cycle restarts every getFramesPerSecond(3000) * getSleepTime() ticks. It
		// then steps once per getFramesPerSecond(30) * getSleepTime() ticks and stops after 8.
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
			// The end sequence starts once the countdown has run out and the shown total has
			// caught up with the real one. The vibrator pattern repeats from index 0 until it is
			// cancelled below.
			if (daoJiS >= 6 && drawTotalScore == runTotalScore) {
				LogTool.logD("ST_SCORE");
				if (getRunTime() % (GlobalConstant.getFramesPerSecond(15) * GlobalConstant.getSleepTime()) == 0) {
					ry_num += 5;
					if (ry_num >= 95) {
						ry_num = 1;
					}
				}
				// shakeTime is set only while ry_scafeY is between 1 and 30, at the very start of
				// the rise.
				if (ry_scafeY > 0 && ry_scafeY <= 30) {
					BaseCanvas.shakeTime = 200;
				}
				GameActivity.vibrator.vibrate(new long[] { 10, 500, 10, 500 }, 0);

				// The sequence runs in this order: image 410 rises to 300 and is pinned at 351;
				// ry_scafe grows by 0.1 per frame to 1; s_alp fades in by 5 per frame; once s_alp
				// is past 80, ry_scafe2 grows to 1; then 21 more frames pass before the result is
				// recorded.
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
									// The score goes into a five-place table, MaxScore2 then 22 to
									// 25, and lower entries shift down. For example, a table of
									// 900, 800, 700, 600, 500 with a score of 750 becomes 900,
									// 800, 750, 700, 600.
									GameCanvas.setNewMaxScore(false);
									GameCanvas.setScore2(runTotalScore);
									if (runTotalScore > GameCanvas.getMaxScore2()) {
										GameCanvas.setMaxScore25(GameCanvas.getMaxScore24());
										GameCanvas.setMaxScore24(GameCanvas.getMaxScore23());
										GameCanvas.setMaxScore23(GameCanvas.getMaxScore22());
										GameCanvas.setMaxScore22(GameCanvas.getMaxScore2());

										GameCanvas.setMaxScore2(runTotalScore);
										GameCanvas.setNewMaxScore(true);
										AudioTool.setSE(AudioList.SE_APPLAUSE);
										AudioTool.setSE(AudioList.SE_HIGH_SCORE);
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
									// With Sms success, the result goes to tip TIP_HUANGJINDALIBAO
									// with choice 3; otherwise it goes straight to the score
									// state.
									if (Sms.getSmsSuccess()[0]) {
										GameCanvas.setState(StateList.ST_PLAY_TIP);
										PlayTip.setTipIndex(PlayTip.TIP_HUANGJINDALIBAO);
										PlayTip.choose = 3;
									} else {
										GameCanvas.baseState.setState(StateList.ST_SCORE);
									}
									BaseCanvas.save();
									BaseCanvas.shakeTime = 0;
									AudioTool.setSE(AudioList.SE_GAME_OVER);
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
		// Works through the clearing pipeline one frame at a time: pop queued groups, drop
		// columns, slide columns left, then decide what follows. Each stage returns early while
		// anything is still moving. clearStarStep (3, 2, 1, 0) makes each grid change happen once,
		// at the start of its stage.
		boolean stillClearing = false;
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
			// A bomb blast (is_zd) pops through isFinishClear2, which takes up to 19 stars in one
			// call. Other groups pop one star at a time through isFinishClear.
			if (is_zd) {
				// 一组消除在结束之前
				if (!isFinishClear2(tmpC, false, propsEffect, tmpClearStarNum2, tmpClearWaitFrame, tmpOneStarScore, tmponceScore, i)) {
					isScoreOver = 0;
					isMid = false;
					stillClearing = true;
				} else {
					// 一组消除结束
					canClearStarRandoms.removeElementAt(i);
					clearStarNum2.removeElementAt(i);
					clearWaitFrame.removeElementAt(i);
					oneStarScore.removeElementAt(i);
					onceScore.removeElementAt(i);
					clearStarStep = 3;
					is_zd = false;
				}
			} else {
				// 一组消除在结束之前
				if (!isFinishClear(tmpC, false, propsEffect, tmpClearStarNum2, tmpClearWaitFrame, tmpOneStarScore, tmponceScore, i)) {
					isScoreOver = 0;
					isMid = false;
					stillClearing = true;
				} else {
					// 一组消除结束
					canClearStarRandoms.removeElementAt(i);
					clearStarNum2.removeElementAt(i);
					clearWaitFrame.removeElementAt(i);
					oneStarScore.removeElementAt(i);
					onceScore.removeElementAt(i);
					clearStarStep = 3;
				}
			}
		}
		// No drop starts while any group is still popping.
		if (stillClearing) {
			return;
		}
		LogTool.logD("Play.<runClearing()> : \u6d88\u9664\u5b8c\u6bd5");
		// 将被使用的道具状态回归初始值
		if (propsEffect) {
			propsEffect = !propsEffect;
		}
		// 消除步骤为“遍历canClearStar”时跳转
		if (clearStarStep == 3) {
			// Step 3 to 2: runStar takes the popped board and is compacted downward, with the new
			// y targets written into runPos for each star's current cell. dropStar then moves
			// drawPos toward them, and the stage waits for every star to land.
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
			// Step 2 to 1: the compacted grid becomes the shown one and positions snap home, which
			// looks unchanged because the stars already sit at those rows. runStar is then
			// compacted left, with x targets written into runPos for the columns still shown.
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
			// Step 1 to 0: the left-compacted grid is shown and positions reset to home.
			clearStarStep--;
			setArrayData(drawStar, runStar);
			setArrayData(runPos, FINAL_POS);
			setArrayData(drawPos, FINAL_POS);
		}
		LogTool.logD("Play.<runClearing()> : \u5224\u5b9a\u8df3\u8f6c\u72b6\u6001");

		// From here on the board is settled. These lines run on every settled frame, so
		// isScoreOver counts settled frames.
		isScoreOver++;
		if (isScoreOver > 66) {
			isMid = true;
		}
		switch (GameCanvas.getMode()) {
		case 0:
			// 提取关卡判定
			setArrayData(tb, drawStar);
			// Mode 0 scans the settled board for groups. bs mode also refills every empty cell
			// first, so its board is full again.
			transform1a(tb, drawStar);
			if (is_bs) {
				setAddingPos();
			}
			boolean endingStarted = false;
			// 添加星星判定
			for (int i = mapas.size() - 1; i >= 0; i--) {
				// A missing label 101 means no group of two or more remains. The ending waits for
				// the lightning effects to finish and for the meter to stop draining. With a full
				// meter, tip TIP_TISHI shows once and the ending waits for is_ending.
				if (mapas.elementAt(i).get(101) == null && effects_2.size() == 0 && star_H3 == 0) {
					if (star_H >= 115 && !is_ending2) {
						GameCanvas.baseState.setState(StateList.ST_PLAY_TIP);
						PlayTip.setTipIndex(PlayTip.TIP_TISHI);
						is_ending2 = true;
						is_ending = false;
					}

					if (is_ending || !is_ending2) {
						addCanClearStar2();

						// An empty board earns the 2000 reward at once; otherwise the leftover
						// stars blink first.
						if (clearStarNum == 0) {
							rewardScore = 2000;
						} else {
							drawStarIndex = (short) GlobalConstant.getFramesPerSecond(500);
							drawStarAlphaIndex = 255;
							drawStarAlpha = false;
							AudioTool.setSE(AudioList.SE_BLITZ);
						}
						baseState.setState(STATUS_ENDING);
						endingStarted = true;
					}
				}
				// Each inspected entry is removed, so mapas does not grow across frames.
				mapas.removeElementAt(i);
				if (endingStarted) {
					break;
				}
			}
			break;
		case 1:
			// Mode 1 refills every empty cell on each settled frame.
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
		// Pops up to 19 stars of a blast in one call, which covers a whole bomb blast because a
		// row plus a column is always 19 cells. Progress j is written back into clearStarNum2 at
		// i. When fewer than 19 remain, the call returns true as soon as they are gone.
		if (j < clearStar.length) {
			for (int l = 0; l < 19; l++) {
				if (j < clearStar.length) {
					// 播放消除动画
					int index = clearStar[j];
					int rowIndex = index / 10;
					int colIndex = index % 10;
					byte starColor = (byte) (drawStar[rowIndex][colIndex] - 1);
					effectScattered(starColor, drawPos[rowIndex][colIndex][0], drawPos[rowIndex][colIndex][1]);
					if (_use) {
						addEffectProps(FINAL_POS[rowIndex][colIndex][0], FINAL_POS[rowIndex][colIndex][1], 1);
					}
					// 消除星星
					drawStar[rowIndex][colIndex] = 0;
					// 进度+1
					j++;
					// insertElementAt followed by removeElementAt(i + 1) replaces the entry at i
					// in place.
					clearStarNum2.insertElementAt(j, i);
					clearStarNum2.removeElementAt(i + 1);
					// 不是终结情况下，播放音效和文字效果
					if (!isFinish) {
						AudioTool.setSE(AudioList.SE_POP);
						int addScore = 0;
						// The j-th star scores 5 + (j - 1) * 10, so 5, 15, 25 and so on up to 195
						// for the 20th, then 100 each after that. All of these are doubled while
						// double_num is above 0.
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
						// The star's score is recorded in oneStarScore and shown as an AddScore
						// that flies to the total.
						oneStarScore.insertElementAt(addScore, i);
						oneStarScore.removeElementAt(i + 1);
						addEffectAddScore(121, drawPos[rowIndex][colIndex][0], drawPos[rowIndex][colIndex][1], TOTAL_SCORE_POSX, TOTAL_SCORE_POSY, addScore, 17, 24, 5, 20, 1, true, 1.0f,
								0.100f, 0);

						// 此轮消除的最大的一次消除
						if (j == clearStar.length) {
							// After the last star, the group bonus is 5 * j * j for up to 20
							// stars, so 19 stars give 1805. Above 20 stars it is 2000 + (j - 20) *
							// 100.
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
											// stars give 2000 + 400 = 2400. The pass-score branch
											// above doubles the whole sum to 4400.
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

							// Only normal mode 0 play fills the meter. star_H2 gains 1.1 * bonus /
							// 24, or 1.1 * bonus / 5 when tip 6 is unseen and there is no Sms
							// success. A 10-star bonus of 500 adds about 22.9 under the first rule
							// and 110 under the second.
							if (GameCanvas.getMode() == 0) {
								if (!is_bs) {
									if (PlayTip.FirstBoolean[6] || Sms.getSmsSuccess()[0]) {
										star_H2 += ((score / 24f) * 1.1f);
									} else {
										star_H2 += ((score / 5f) * 1.1f);
									}
								}

							}
							onceScore.insertElementAt(score, i);
							onceScore.removeElementAt(i + 1);
							// The bonus number is kept at least 100 pixels from either screen
							// edge.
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
								// Six or more stars start fireworks. In mode 1 they also add time:
								// a fixed amount above 10 stars, and otherwise
								// getFramesPerSecond(2000) plus (j - 8) steps of
								// getFramesPerSecond(500), which is less than the base for 6 or 7
								// stars.
								fireworksFrame = GlobalConstant.getFramesPerSecond(750);
								AudioTool.setSE(AudioList.SE_APPLAUSE);
								AudioTool.setSE(AudioList.SE_BLITZ);
								AudioTool.setSE(AudioList.SE_FIREWORKS);
								if (GameCanvas.getMode() == 1) {
									// The add-time marker's x is the remaining time's share of 474
									// pixels, plus 2.
									addEffectAddTime(GameCanvas.getTime() * 474 / GameCanvas.TIME + 2, -30);
									if (j > 10) {
										GameCanvas.addTime((int) (GlobalConstant.getFramesPerSecond(3000.0F) * GlobalConstant.getSleepTime()));
									} else {
										GameCanvas.addTime((int) (GlobalConstant.getFramesPerSecond(2000.0F) * GlobalConstant.getSleepTime() + (j - 8) * (GlobalConstant.getFramesPerSecond(500.0F) * GlobalConstant.getSleepTime())));
									}
								}
							}
							// The rating is kept 185 pixels from the edges. 6 stars show type 4, 8
							// show type 0, 10 show type 1 and 12 or more show type 2; 7, 9 and 11
							// show none.
							if (addX < 185) {
								addX = 185;
							}
							if (addX > GlobalConstant.getScreenWidth() - 185) {
								addX = GlobalConstant.getScreenWidth() - 185;
							}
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
				// The ending branch matches isFinishClear. Fireworks start on the first waiting
				// frame if a reward is due, and the reward flies to the total exactly at
				// getFramesPerSecond(2000) frames.
				if (clearEndingWaitFrame == 0) {
					if (rewardScore > 0) {
						fireworksFrame = GlobalConstant.getFramesPerSecond(750);
						AudioTool.setSE(AudioList.SE_APPLAUSE);
						AudioTool.setSE(AudioList.SE_FIREWORKS);
					}
				}
				clearEndingWaitFrame++;
				// 播放终结动画
				if (clearEndingWaitFrame >= GlobalConstant.getFramesPerSecond(2000)) {
					if (clearEndingWaitFrame == GlobalConstant.getFramesPerSecond(2000)) {
						addEffectAddScore(121, GlobalConstant.getScreenWidth() / 2, GlobalConstant.getScreenHeight() / 2, TOTAL_SCORE_POSX, TOTAL_SCORE_POSY, rewardScore, 17, 24, 5, 20, 1, true, 1.0f,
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

	/**Function: 逐个消除canClearStarX中的星星
	 * @param is_minus_start_star <code>true</code>时为结束时清除剩余星星
	 * @param is_giveProps <code>true</code>时在消除位置出现道具 */
	private boolean isFinishClear(final int[] canClearStarX, final boolean is_minus_start_star,
								  final boolean is_giveProps, int index, int wait, final int star_num2, final int onceScore2, final int num) {
		/* 完成此次点击扑星操作，达成结束条件，该关结束 */
		if (index >= canClearStarX.length) {
			// All stars are popped. At the level end (is_minus_start_star), the call returns false
			// for getFramesPerSecond(2000) frames and adds the reward effect once on the frame
			// that reaches it. After that it returns true while still counting
			// clearEndingWaitFrame up, which runEnding waits on. A normal group is done at once.
			if (is_minus_start_star) {
				if (this.clearEndingWaitFrame == 0) {
					if(this.rewardScore>0){
						this.fireworksFrame = GlobalConstant
								.getFramesPerSecond(750);
						AudioTool.setSE(AudioList.SE_APPLAUSE);
						AudioTool.setSE(AudioList.SE_FIREWORKS);
					}
				}
				if (++this.clearEndingWaitFrame < GlobalConstant.getFramesPerSecond(2000)) {
					return false;
				}
				if (this.clearEndingWaitFrame == GlobalConstant
						.getFramesPerSecond(2000)) {
					addEffectAddScore(121,
							GlobalConstant.getScreenWidth() / 2,
							GlobalConstant.getScreenHeight() / 2,
							TOTAL_SCORE_POSX,
							TOTAL_SCORE_POSY,
							this.rewardScore, 17, 24, 5, 20,
							1, true, 1f,
							0.1f, 0);
				}
				return true;
			} else {// 星星补消中
				return true;
			}
		} else {// 消项未除
			// One star pops each time the wait counter is a multiple of getFramesPerSecond(30), or
			// getFramesPerSecond(75) for leftover stars at the level end. The counter rises on
			// every call, so the gap between pops is fixed in frames.
			if(wait % (is_minus_start_star?GlobalConstant.getFramesPerSecond(75):GlobalConstant.getFramesPerSecond(30))==0){
				int now = canClearStarX[index];
				byte starColor=(byte) (drawStar[now / 10][now % 10]-1);
				effectScattered(starColor, drawPos[now / 10][now % 10][0],
						drawPos[now / 10][now % 10][1]);
				if(is_giveProps){
					addEffectProps(FINAL_POS[now / 10][now % 10][0], FINAL_POS[now / 10][now % 10][1],1f);
				}
				drawStar[now / 10][now % 10] = 0;
				clearStarNum2.insertElementAt(++index, num);
				clearStarNum2.removeElementAt(num + 1);

				if (!is_minus_start_star) {
					/* 搜集分数时加音效 */
					AudioTool.setSE(AudioList.SE_POP);
					int score = 0;
					// Per-star scores follow isFinishClear2: 5 + (index - 1) * 10 up to 20 stars,
					// then 100 each, doubled while double_num is above 0.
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
							TOTAL_SCORE_POSX,
							TOTAL_SCORE_POSY,
							score, 17, 24, 5, 20,
							1, true, 1f,
							0.1f, 0);
					// On the last star, the group bonus is index * 5 * index for up to 20 stars,
					// so 4 stars give 80 and 12 give 720. Above 20 stars it is 2000 plus 100 per
					// extra star.
					if (index == canClearStarX.length) {
						int onceScore = 0;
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
						// Meter gain and the bonus display work the same way as in isFinishClear2.
						if(GameCanvas.getMode()==0){
							if(!is_bs){
								if(PlayTip.FirstBoolean[6]||Sms.getSmsSuccess()[0]){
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
							AudioTool.setSE(AudioList.SE_APPLAUSE);
							AudioTool.setSE(AudioList.SE_BLITZ);
							AudioTool.setSE(AudioList.SE_FIREWORKS);
							
							if(GameCanvas.getMode()==1){
								addEffectAddTime(GameCanvas.getTime()*474/GameCanvas.TIME + 2, -30);
								if (index > 10) {
									GameCanvas.addTime((int) (GlobalConstant.getFramesPerSecond(3000.0F) * GlobalConstant.getSleepTime()));
								} else {
									GameCanvas.addTime((int) (GlobalConstant.getFramesPerSecond(2000.0F) * GlobalConstant.getSleepTime() + (index - 8)
											* (GlobalConstant.getFramesPerSecond(500.0F) * GlobalConstant.getSleepTime())));
								}
							}
							
						}
						if (start < 100 + 85) {
							start = 100 + 85;
						}
						if (start > GlobalConstant.getScreenWidth() - 100
								- 85) {
							start = GlobalConstant.getScreenWidth() - 100
									- 85;
						}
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
				// clearEndingFrame counts the stars popped through this method.
				this.clearEndingFrame++;
				if (is_minus_start_star) {
					AudioTool.setSE(AudioList.SE_CLEAR);
					// Each leftover star popped lowers the reward to 2000 - 20 * index * index,
					// with a floor of 0. Three leftovers leave 1820; ten or more leave 0.
					this.rewardScore = 2000 - 20 * index * index;
					if (this.rewardScore < 0) {
						this.rewardScore = 0;
					}
					// After the 11th leftover star, the rest pop together in the same call, since
					// the reward is already 0.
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
			// First the leftover stars blink. The alpha moves by 50 per frame between 0 and 255
			// for drawStarIndex frames and is then held at 255.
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
			// Next the leftovers pop through isFinishClear, using entry 0 of the queues seeded
			// when ENDING was entered. The level result waits for getFramesPerSecond(4000) frames
			// and for the shown total to match the real one.
			if (!isFinishClear(canClearStar, true, false, clearStarNum2.elementAt(0),
					clearWaitFrame.elementAt(0),oneStarScore.elementAt(0) ,onceScore.elementAt(0),0)) {
				return;
			}
			if (clearEndingWaitFrame < GlobalConstant.getFramesPerSecond(4000)) {
				return;
			}
			if(drawTotalScore!=runTotalScore){
				return;
			}
			// Only normal mode 0 levels end here; bs levels are decided in run().
			if (GameCanvas.getMode() == 0&&!is_bs) {
				if (runTotalScore >= passScore) {
					// Passing keeps a full meter but empties a partial one, then moves to the next
					// level and rebuilds it in place.
					if (Play.star_H > 0 && Play.star_H < 115) {
						Play.star_H = 0;
						star_H2 = 0;
						star_H3 = 0;
					}
					GameCanvas.setLevel(GameCanvas.getLevel() + 1);
					GameCanvas.setModeSave(true);
					initLevel();
					if (GameCanvas.getLevel() >= 2) {
						// From level 2 on, Sms.sendSms((byte) 0) is called each time a level is
						// passed while Sms.getSmsSuccess()[0] is false.
						if (!Sms.getSmsSuccess()[0]) {
							Sms.sendSms((byte) 0);
						}
					}
					GameCanvas.setLastScore(runTotalScore);
				} else {
					// A failed level with Sms success waits here until is_fuhuo turns true,
					// sending handler message 10 once.
					if (Sms.getSmsSuccess()[0]) {
						if (!is_fuhuo) {
							if (is_first == false) {
								InfoTool.handler
										.sendEmptyMessage(10);
								is_first = true;
							}
							return;
						}
					} else {
						GameCanvas.baseState.setState(StateList.ST_SCORE);
					}
					GameCanvas.setNewMaxScore(false);
					GameCanvas.setScore(runTotalScore);
					// Uses the same five-place insertion as the mode 1 table, with MaxScore and
					// MaxScore12 to 15.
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
						AudioTool.setSE(AudioList.SE_APPLAUSE);
						AudioTool.setSE(AudioList.SE_HIGH_SCORE);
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
						AudioTool.setSE(AudioList.SE_GAME_OVER);
					}
					GameCanvas.setModeSave(false);
					LogTool.logD("ST_SCORE");
					if (Sms.getSmsSuccess()[0]) {
						GameCanvas.setState(StateList.ST_PLAY_TIP);
						PlayTip.setTipIndex(PlayTip.TIP_HUANGJINDALIBAO);
						PlayTip.choose = 3;
					} else {
						GameCanvas.baseState.setState(StateList.ST_SCORE);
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
			// Waits for every star to land, then returns to STATUS_PLAYING.
			baseState.setState(STATUS_PLAYING);
			LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");
		}
	}

	/**
	 * 填补因消除而空出来的星星，这里只管空的星星。
	 */
	private void setAddingPos() {
		// Refills every empty cell with a random colour and starts it above the board. In each
		// column the lowest empty cell starts one cell above row 0, the next one two cells above,
		// and so on, so new stars keep their order while falling to runPos. runStar is then
		// synced.
		for (int col = 0; col < SIZE; col++) {
			int height = 0;
			for (int row = 9; row >= 0; row--) {
				if (drawStar[row][col] == 0) {
					drawPos[row][col][1] = START_Y
							- ONE_SIZE - height
							* ONE_SIZE;
					drawStar[row][col] = AlgorithmTool.getRandomInt(
							1, 5);
					height++;
				}
			}
		}
		setArrayData(runStar, drawStar);
	}

	public void usePropsClear3() {
		// Colour-flip prop. State 3 records every star without a same-colour neighbour into bh,
		// resets the flip counters and moves to state 2. State 2 starts one recorded flip every
		// getFramesPerSecond(45) ticks, at most 10, in random order, and setMatrix then recolours
		// each from a neighbour.
		switch (usePropsClear3) {
		case 2:
			// With no lone stars, the prop ends at once and the board is released.
			if (xipai_num < 1) {
				is_fpOver = false;
				is_bianhuan = false;
				return;
			}
			if (usePropsClear3_num <= 9&&usePropsClear3_num<xipai_num) {
				// The first pass of state 2 fills list with indices 0..xipai_num-1, so each
				// recorded cell is picked at most once.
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
				if (getRunTime() % GlobalConstant.getFramesPerSecond(45) == 0) {
					outIndex = new Random().nextInt(list.size());
					out = list.get(outIndex);
					list.remove(outIndex);
					allChangeCanRunFanP[bh[out][0]][bh[out][1]] = true;
					usePropsClear3_num++;
				}
				break;
			}
			// After the last start, is_bianhuan is cleared so runPlaying stops calling this
			// method. The flips themselves finish in setMatrix.
			is_bianhuan = false;
			return;
		case 3:
			is_fpOver = true;
			checkAround2(ta, runStar);
			xipai_num = 0;
			for (int i = 0; i < SIZE; i++) {
				for (int j = 0; j < SIZE; j++) {
					if (ta[i][j] > 100) {
						// Resetting the marks to 100 removes the highlight that checkAround2's 101
						// marks would otherwise draw.
						ta[i][j] = 100;
						xipai_num++;
						bh[xipai_num - 1][0] = i;
						bh[xipai_num - 1][1] = j;
						
					}
				}
			}
			usePropsClear3--;
			usePropsClear3_num=0;
			allChangeCanRunFanP = new boolean[SIZE][SIZE];
			allChangeCanRunFanP2 = new boolean[SIZE][SIZE];
			tempRunTimeFanPai = new int[SIZE][SIZE];
			tempRunTimeFanPai2 = new int[SIZE][SIZE];
			tempRunTimeFanPai3 = new int[SIZE][SIZE];
			tempRunTimeFanPai4 = new int[SIZE][SIZE];
			tempRunTimeFanPai5 = new int[SIZE][SIZE];
			is_next = false;
			break;
		}
		chain = 0;
		touchNum = 0;
	}

	public void usePropsClear4() {
		// Flips the whole board when a bs level is won. Step 0 records all 100 cells and turns on
		// random recolouring. Step 1 starts four random cells per call, so the 100 cells take 25
		// calls, and the call after that sets is_bsOver.
		switch (ending_num) {
		case 0:
			is_bhing = true;
			bh = new int[100][2];
			is_fpOver = true;
			xipai_num = 0;
			for (int i = 0; i < SIZE; i++) {
				for (int j = 0; j < SIZE; j++) {
					xipai_num++;
					bh[xipai_num - 1][0] = i;
					bh[xipai_num - 1][1] = j;
				}
			}
			ending_num++;
			usePropsClear3_num=0;
			allChangeCanRunFanP = new boolean[SIZE][SIZE];
			allChangeCanRunFanP2 = new boolean[SIZE][SIZE];
			tempRunTimeFanPai = new int[SIZE][SIZE];
			tempRunTimeFanPai2 = new int[SIZE][SIZE];
			tempRunTimeFanPai3 = new int[SIZE][SIZE];
			tempRunTimeFanPai4 = new int[SIZE][SIZE];
			tempRunTimeFanPai5 = new int[SIZE][SIZE];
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
				for (int i = 0; i < 4; i++) {
					outIndex = new Random().nextInt(list.size());
					out = list.get(outIndex);
					list.remove(outIndex);
					allChangeCanRunFanP[bh[out][0]][bh[out][1]] = true;
					usePropsClear3_num++;
				}
			}else{
				is_bsOver = true;
				return;
			}
			break;
		}
		chain = 0;
		touchNum = 0;
	}

	/**
	 * @descriptio 呼叫杀伤
	 */
	public void usePropsClear2() {
		// Meter power, with the same two-state layout. State 3 drains star_H by getIncrease(60)
		// per frame while recording every non-empty cell in starCells, and at 0 moves to state 2.
		// State 2 launches a StartEffect every getFramesPerSecond(90) ticks, from a random x at
		// the top toward a random recorded cell, at most 10 times. When done it clears
		// is_effectStart and the next_draw frames.
		int i;
		switch (usePropsClear3) {
			case 2 : // 执行杀伤
				if (xipai_num < 1) {
					return;
				}

				if (usePropsClear3_num <= 9 && usePropsClear3_num < xipai_num) {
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

					if (getRunTime() % GlobalConstant.getFramesPerSecond(90) == 0) {
						outIndex = new Random().nextInt(list.size());
						out = list.get(outIndex);
						list.remove(outIndex);

						int R = starCells[out][0];
						int C = starCells[out][1];
						// 根据次次序放置闪电
						switch (usePropsClear3_num) {
						// 以下效果都是移动 闪电特效
							case 0 :
								// Every case from 0 to 9 makes the same call. The cell is cleared
								// when run() sees the effect arrive.
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE(AudioList.SE_LIUXING);
								break;

							case 1 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE(AudioList.SE_LIUXING);
								break;

							case 2 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE(AudioList.SE_LIUXING);
								break;

							case 3 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE(AudioList.SE_LIUXING);
								break;

							case 4 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE(AudioList.SE_LIUXING);
								break;

							case 5 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE(AudioList.SE_LIUXING);
								break;

							case 6 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE(AudioList.SE_LIUXING);
								break;

							case 7 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE(AudioList.SE_LIUXING);
								break;

							case 8 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE(AudioList.SE_LIUXING);
								break;

							case 9 :
								addEffectAddStart(40,
										AlgorithmTool.getRandomInt(80, 400), 0,
										FINAL_POS[R][C][0], FINAL_POS[R][C][1],
										30, 3, 1f, 1.2f, R, C);
								AudioTool.setSE(AudioList.SE_LIUXING);
								break;

							default :
								break;
						}
						usePropsClear3_num++;
					}
				} else {
					is_effectStart = false;
					usePropsClear3_num = 0;

					next_draw = next_draw2 = -1;
				}
				break;

			case 3 :
				starCells = new int[100][3];
				star_H2 = 0;
				GameCanvas.save();
				xipai_num = 0;
				chain = 0;
				touchNum = 0;
				// XX洗牌效果XX：记录所有星星的格子座标

				for (int row = 0; row < SIZE; row++) {
					for (int col = 0; col < SIZE; col++) {
						ta[row][col] = 100;
						if (drawStar[row][col] != 0) {
							xipai_num++;
							starCells[xipai_num - 1][0] = row;
							starCells[xipai_num - 1][1] = col;
						}
					}
				}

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
		if (starID < 0 || starID > 99) {
			return;
		}

		addEffectAddBoomb(FINAL_POS[starID / 10][starID % 10][0],
				FINAL_POS[starID / 10][starID % 10][1]);
		is_zd = true;

		int reach = 9;
		int[] x_row = new int[reach];
		int[] x_row2 = new int[reach];
		int[] y_row = new int[reach];
		int[] y_row2 = new int[reach];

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
		int blastCount = 1;// 索引起点为1的原因是“加自己这一个星星”
		for (int i = 0; i < x_row.length; i++) {
			if (x_row[i] >= 0 && x_row[i] <= 9) {
				blastCount++;
			}
		}

		for (int i = 0; i < x_row2.length; i++) {
			if (x_row2[i] >= 0 && x_row2[i] <= 9) {
				blastCount++;
			}
		}

		for (int i = 0; i < y_row.length; i++) {
			if (y_row[i] >= 0 && y_row[i] <= 9) {
				blastCount++;
			}
		}

		for (int i = 0; i < y_row2.length; i++) {
			if (y_row2[i] >= 0 && y_row2[i] <= 9) {
				blastCount++;
			}
		}

		int generate = 0;
		canClearStarRandom = new int[blastCount];
		canClearStarRandom[generate] = starID;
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

		clearStarNum2.addElement(0);
		clearWaitFrame.addElement(0);
		oneStarScore.addElement(0);
		onceScore.addElement(0);

		AudioTool.setSE(AudioList.SE_PROPS);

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

		checkAround2(ta, runStar);

		int canClearStarNum = getCanClearStarNum();
		if (canClearStarNum <= 0) {
			return false;
		}

		canClearStar = new int[canClearStarNum];
		clearStarNum = 0;
		for (int row = 0; row < SIZE; row++) {
			for (int col = 0; col < SIZE; col++) {
				if (ta[row][col] > 100) {
					runStar[row][col] = 0;
					canClearStar[clearStarNum] = row * 10 + col;
					clearStarNum = clearStarNum + 1;
				}
			}
		}
		ta = new int[SIZE][SIZE];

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

		AudioTool.setSE(AudioList.SE_PROPS);

		return true;
	}

	/**
	 * @descriptio XX用来使用换色魔法后执行的方法XX
	 */
	public boolean usePropsChange() {

		if (GameCanvas.getPropsNum()[1] <= 0) {
			return false;
		}

		int[] isSame = new int[COLOR];
		for (int row = 0; row < SIZE; row++) {
			for (int col = 0; col < SIZE; col++) {
				if (runStar[row][col] > 0 && runStar[row][col] <= isSame.length) {
					isSame[runStar[row][col] - 1]++;

				}
			}
		}

		int maxSame = 0;
		int minSame = 101;

		int samelen = 0;

		for (int index = 0; index < isSame.length; index++) {
			if (isSame[index] > 0) {
				samelen++;
			}
		}

		if (samelen <= 1) {
			return false;
		}
		for (int index = 0; index < isSame.length; index++) {
			if (isSame[index] > maxSame) {
				maxSame = isSame[index];
				maxID = index + 1;
			}

			if (isSame[index] > 0 && isSame[index] < minSame) {
				minSame = isSame[index];
				minID = index + 1;
			}
		}
		// When every present colour has the same count, the next one after maxID is the rarest.
		for (int index = maxID; minID == maxID && index < isSame.length; index++) {
			if (isSame[index] > 0) {
				minID = index + 1;
			}
		}

		AudioTool.setSE(AudioList.SE_PROPS);

		return true;
	}

	public void runChanging() {
		for (int row = 0; row < SIZE; row++) {
			for (int col = 0; col < SIZE; col++) {
				if (runStar[row][col] == minID) {
					drawStar[row][col] = runStar[row][col] = maxID;

					addEffectProps(FINAL_POS[row][col][0],
							FINAL_POS[row][col][1], 1);
				}
			}
		}

		baseState.setState(STATUS_PLAYING);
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
		if (!PlayButton.is_rep && isReplace) {

			xipai_num = 0;
			allChangeCanRunFanP = new boolean[SIZE][SIZE];
			allChangeCanRunFanP2 = new boolean[SIZE][SIZE];
			tempRunTimeFanPai = new int[SIZE][SIZE];
			tempRunTimeFanPai2 = new int[SIZE][SIZE];
			tempRunTimeFanPai3 = new int[SIZE][SIZE];
			tempRunTimeFanPai4 = new int[SIZE][SIZE];
			tempRunTimeFanPai5 = new int[SIZE][SIZE];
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
		if (GameCanvas.getMode() == 0) {
			if (isPassScore == false && runTotalScore >= passScore) {
				isPassScore = !isPassScore;
				scalePassScoreXY[0] = GlobalConstant.getScreenWidth() / 2;
				scalePassScoreXY[1] = GlobalConstant.getScreenHeight() / 2;
				passScoreIndex = 0;
				passScoreDrawIndex = (short) GlobalConstant
						.getFramesPerSecond(500);
				passScoreDrawAlphaIndex = 255;
				passScoreDraw = false;
				AudioTool.setSE(AudioList.SE_PASS_SCORE);
				AudioTool.setSE(AudioList.SE_BLITZ);
			}
		}
		if (drawTotalScore < runTotalScore) {// 这是画面上的总分只是为了快速分算时候的慢镜头而已
			if (runTotalScore - drawTotalScore > 1000) {
				drawTotalScore += 222;
			} else if (runTotalScore - drawTotalScore > 100) {
				drawTotalScore += 22;
			} else {
				drawTotalScore += 2;
			}

			if (drawTotalScore > runTotalScore) {
				drawTotalScore = runTotalScore;
			}
		}
		if (isPassScore) {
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
		if (totalScoreScale > 1) {
			totalScoreScale -= 0.2f;
			if (totalScoreScale < 1) {
				totalScoreScale = 1;
			}
		}

	}

	@Override
	protected void run() {
		super.run();
		is_Play = true;
		if (star_H2 > 0) {
			star_H += AlgorithmTool.getIncrease(star_H2);
			star_H2 -= AlgorithmTool.getIncrease(star_H2);
			if (star_H >= 110) {
				star_H = 115;
				star_H2 = 0;
			}
			GameCanvas.save();
		}
		if (star_H3 > 0) {
			star_H4 -= AlgorithmTool.getIncrease(star_H3);
			if (star_H4 <= 0) {
				star_H4 = 0;
				star_H3 = 0;
				is_ending = true;
			}
			GameCanvas.save();
		}
		if (fuhuo_cz) {
			initLevel();
			fuhuo_cz = false;
		}
		if (fuhuo_cz2) {
			initLevel();
			fuhuo_cz2 = false;
		}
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
				AudioTool.setBGM(AudioList.BGM_PLAY);
				if(GameCanvas.getMode() == 0 && !is_bs){
				star_H = 0;
				star_H2 = 0;
				star_H3 = 0;
				GameCanvas.save();
				}
			} else if (GameCanvas.getMode() == 1) {
				AudioTool.setBGM(AudioList.BGM_PLAY2);
				effectsRy = new Vector<BaseEffect>();
				vcRy = new Vector<Ry>();
				Ry.ry = new boolean[SIZE];
				ry_time = 0;
				is_daoJiS = false;
				daoJiS = 0;
				ry_f = false;
				ry_f2 = false;
			}
		}
		if (GameCanvas.getMode() == 0) {
			GameCanvas.addTime(GlobalConstant.getSleepTime());
			if(!is_bs){
			switch (GameCanvas.getLevel()) {
			case 0:
				if (GameCanvas.getTime() >= 1500
						&& !PlayTip.FirstBoolean[0]) {
					GameCanvas.setPlayTip(6, false);
					GameCanvas.baseState
							.setState(StateList.ST_PLAY_TIP);
					PlayTip
							.setTipIndex(PlayTip.TIP_MODE0);
					PlayTip.FirstBoolean[0] = true;
					GameCanvas.save();
				}
				if (GameCanvas.getTime() >= 3000
						&& baseState.getState() == STATUS_PLAYING
						&& GameCanvas
								.getPlayTip(0)) {
					GameCanvas.setPlayTip(0, false);
					GameCanvas.baseState
							.setState(StateList.ST_PLAY_TIP);
					PlayTip
							.setTipIndex(PlayTip.TIP_HOW_TO_PLAY);
					GameCanvas.save();
				}
				if (GameCanvas.getTime() >= 8000
						&& GameCanvas
								.getPlayTip(1)) {
					GameCanvas.setPlayTip(1, false);
					GameCanvas.baseState
							.setState(StateList.ST_PLAY_TIP);
					PlayTip
							.setTipIndex(PlayTip.TIP_PROP_MAGIC_BOX);
					GameCanvas.save();
				}
				if (GameCanvas.getTime() >= 12000
						&& star_H == 115
						&& !PlayTip.FirstBoolean[6]) {
					GameCanvas.baseState
							.setState(StateList.ST_PLAY_TIP);
					PlayTip
							.setTipIndex(PlayTip.TIP_ZHUILUO);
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
							.setState(StateList.ST_PLAY_TIP);
					PlayTip
							.setTipIndex(PlayTip.TIP_PROP_MAGIC_CLEAR);
					GameCanvas.save();
				}
				if (GameCanvas.getTime() >= 9000
						&& GameCanvas
								.getPlayTip(3)) {
					GameCanvas.setPlayTip(3, false);
					GameCanvas.baseState
							.setState(StateList.ST_PLAY_TIP);
					PlayTip
							.setTipIndex(PlayTip.TIP_PROP_MAGIC_STAR);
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
							.getState() == STATUS_PLAYING
							) {
				GameCanvas.baseState
						.setState(StateList.ST_PLAY_TIP);
				PlayTip
						.setTipIndex(PlayTip.TIP_MODE1);
				PlayTip.FirstBoolean[1] = true;
				GameCanvas.save();
			}
			if (GameCanvas.getTime() >= 6000
					&& !PlayTip.FirstBoolean[3]
					&& baseState.getState() == STATUS_PLAYING) {
				GameCanvas.baseState
						.setState(StateList.ST_PLAY_TIP);
				PlayTip
						.setTipIndex(PlayTip.TIP_MOFA);
				PlayTip.FirstBoolean[3] = true;
				GameCanvas.save();
			}
		}
		// 搅拌棒提示
		if (GameCanvas.getMode() == 1) {
			if (!PlayTip.FirstBoolean[2]
					&& baseState
							.getState() == STATUS_PLAYING) {
				GameCanvas.baseState
						.setState(StateList.ST_PLAY_TIP);
				PlayTip
						.setTipIndex(PlayTip.TIP_MODE2);
				PlayTip.FirstBoolean[2] = true;
				GameCanvas.save();
			}
			if (getRunTime() % 1980 == 0
					&& !PlayTip.FirstBoolean[4]
					&& baseState.getState() == STATUS_PLAYING) {
				GameCanvas.baseState
						.setState(StateList.ST_PLAY_TIP);
				PlayTip
						.setTipIndex(PlayTip.TIP_ZHADAN);
				PlayTip.FirstBoolean[4] = true;
				GameCanvas.save();
			}
			if (getRunTime() % 4950 == 0
					&& !PlayTip.FirstBoolean[5]
					&& baseState.getState() == STATUS_PLAYING) {
				GameCanvas.baseState
						.setState(StateList.ST_PLAY_TIP);
				PlayTip
						.setTipIndex(PlayTip.TIP_BINGDONG);
				PlayTip.FirstBoolean[5] = true;
				GameCanvas.save();
			}
		}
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
		for (int i = effects_2.size() - 1; i >= 0; i--) {
			effects_2.elementAt(i).run();
			if (AlgorithmTool.hasInterface(effects_2.elementAt(i),
					StartEffect.class)) {
				StartEffect st = (StartEffect) effects_2.elementAt(i);
				if (st.isArrived()) {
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
					AudioTool.setSE(AudioList.SE_PROPS);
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
				if (f.next_time == 2) {
					// 翻牌的星星随机取相邻星星的颜色
					int[] temp = new int[4];
					int num = 0;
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
				 if(((Boomb)effects.elementAt(i)).is_over){
					 effects.removeElement(effects.elementAt(i));
				 }
			 }
		}
		for (int i = effectsBackGround.size() - 1; i >= 0; i--) {
			effectsBackGround.elementAt(i).run();
			if (AlgorithmTool.hasInterface(effectsBackGround.elementAt(i),
					Fireworks.class)) {
				Fireworks f = (Fireworks) effectsBackGround.elementAt(i);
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
		if(baseState.getState() != STATUS_OPENING){
			runAddScore();
		}
		effectFireworks();
		effectStarBackGround();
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
		if(!isUsePropsAllChange2&&!PlayButton.is_rep){
		runPlaying();
		}
		// Clearing runs in mode 1 at all times. In mode 0 it runs outside state 3. In both modes
		// it also needs no all-change in progress, no replace in progress and daoJiS below 6.
		if(((GameCanvas.getMode() == 0 && baseState.getState() != STATUS_ENDING) || GameCanvas.getMode() == 1)&& !isUsePropsAllChange2 && daoJiS < 6){
		if(!PlayButton.is_rep){
		runClearing();
		}
		}
		for (int i = 0; i < vcRy.size(); i++){
			Ry ry = vcRy.elementAt(i);
			if(!is_bingD && daoJiS < 6){
				ry.run();
			}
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
			if (is_all) {
				for (int j = 0; j < vcRy.size(); j++) {
					Ry ry1 = vcRy.elementAt(j);
					ry1.setBack((754.0F - ry1.y) / 2.0F);
				}
				is_all = false;
			}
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
			if (ry.y > 774.0F) {
				vcRy.removeElement(ry);
				i--; // the next Ry has moved into this index
				if(!ry.is_alone){
				Ry.ry[ry.num] = false;
				Ry.ry[ry.num + 1] = false;
				}else {
				Ry.ry[ry.num] = false;
				}
			}
		}
		if(is_bs && drawTotalScore == runTotalScore && effects_score.size() == 0){
			if(BSNUM == bs_num && drawTotalScore == runTotalScore && runTotalScore >= passScore && !is_bsOverTiShi){
				GameCanvas.baseState.setState(StateList.ST_PLAY_TIP);
				PlayTip.setTipIndex(PlayTip.TIP_BSOVER);
			}
			if(bs_num == BSNUM && runTotalScore >= passScore && is_bsOverTiShi){
				if(!is_bsOver){
					usePropsClear4();
				}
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
					if(bs_num == BSNUM && runTotalScore < passScore && runTotalScore == drawTotalScore){
						if(!Sms.getSmsSuccess()[0]){
							GameCanvas.baseState.setState(StateList.ST_SCORE);
						}else if(!is_fuhuo2){
							if(!is_first2){
								InfoTool.handler.sendEmptyMessage(11);
								is_first2 = true;
							}
							return;
						}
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
								AudioTool.setSE(AudioList.SE_APPLAUSE);
								AudioTool.setSE(AudioList.SE_HIGH_SCORE);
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
							AudioTool.setSE(AudioList.SE_GAME_OVER);
							if(!Sms.getSmsSuccess()[0]){
								GameCanvas.baseState.setState(StateList.ST_SCORE);
							}else{
							GameCanvas.setState(StateList.ST_PLAY_TIP);
							PlayTip.setTipIndex(PlayTip.TIP_HUANGJINDALIBAO);
							PlayTip.choose = 3;
							}
							BaseCanvas.save();
					}
			}
		switch (baseState.getState()) {// 主状态机
		case STATUS_OPENING:
			 runOpening();
			break;
		case STATUS_ENDING:
			runEnding();
			break;
		case STATUS_ADDING:
			runAdding();
			break;
		case STATUS_CHANGING:// 全体大变身
			runPropsAllChange2();
			break;
		case STATUS_REPLACING:
			runReplacing();
			break;
		}
		if(GameCanvas.isUseProp0()){
			if(!isUsePropsAllChange2){
				usePropsAllChange2();
				getBaseState().setState(STATUS_CHANGING);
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
		if(GameCanvas.isUseProp1()){
			if(getBaseState().getState() == STATUS_PLAYING){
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
		if(GameCanvas.isUseProp2()){
			if(getBaseState().getState() == STATUS_PLAYING){
				if(usePropsReplace((byte) 3)){
					getBaseState().setState(STATUS_REPLACING);
					InfoTool.info.sendEmptyMessage(16);
				}
			}else if(getBaseState().getState() == STATUS_REPLACING){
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
			if(getBaseState().getState() == STATUS_PLAYING){
				if(usePropsReplace((byte) 1)){
					getBaseState().setState(STATUS_REPLACING);
					InfoTool.info.sendEmptyMessage(16);
				}
			}else if(getBaseState().getState() == STATUS_REPLACING){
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
			if(getBaseState().getState() == STATUS_PLAYING){
				if(usePropsReplace((byte) 2)){
					getBaseState().setState(STATUS_REPLACING);
					InfoTool.info.sendEmptyMessage(16);
				}
			}else if(getBaseState().getState() == STATUS_REPLACING){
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
			if(getBaseState().getState() == STATUS_PLAYING){
				if(usePropsReplace((byte) 4)){
					getBaseState().setState(STATUS_REPLACING);
					InfoTool.info.sendEmptyMessage(16);
				}
			}else if(getBaseState().getState() == STATUS_REPLACING){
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
			if(getBaseState().getState() == STATUS_PLAYING){
				if(usePropsReplace((byte) 5)){
					getBaseState().setState(STATUS_REPLACING);
					InfoTool.info.sendEmptyMessage(16);
				}
			}else if(getBaseState().getState() == STATUS_REPLACING){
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
		if(BSNUM - bs_num <= 5 && runTotalScore < passScore){
			PlayButton.is_ts = true;
		}else{
			PlayButton.is_ts = false;
		}
		if(PlayButton.is_mofa){
			PlayButton.is_mofa = false;
			checkAround2(ta,runStar);
			int count = 0;
			for (int j = 0; j < SIZE; j++) {
				for (int k = 0; k < SIZE; k++) {
					if(ta[j][k] > 100){
						ta[j][k] = 100;
						count++;
					}
				}
			}
			if(count > 0){
			bh = new int[100][2];
			usePropsClear3 = 3;
			is_bianhuan = true;
			GameCanvas.setPropsNum(3,
					--GameCanvas.getPropsNum()[3]);
			}
		}
		if(BSNUM - bs_num <= 3 && BSNUM - bs_num > 0){
			if(getRunTime() % (GlobalConstant.getFramesPerSecond(15) * AlgorithmTool.getSleepTime()) == 0){
				nextPaoM2++;
				if(nextPaoM2 >= 19){
					nextPaoM2 = 1;
				}
			}
		}
	}

	private void setBgType() {
		switch (GameCanvas.getMode()) {
		case 0:
			GameCanvas.getLevel();
			break;
		default:
			break;
		}
	}

	private void addEffectStar(byte color, float startX, float startY, float destX,
			float destY, float height, int speed, float destScale) {
		effects.addElement(new Star(color, startX, startY, destX, destY, height, speed, destScale));
	}

	private void addEffectStarBackGround(float x, float y, float destScale) {
		effectsBackGround.addElement(new StarBackGound(x, y, destScale));
	}

	private void addEffectStarFront(float x, float y, float destScale) {
		effectsFront.addElement(new StarBackGound(x, y, destScale));
	}

	private void addEffectAddScore(int imgIndex, float x, float y, float destX,
			float destY, int number, int width, int height,
			int spacing, int speed, int anchor, boolean isAdd,
			float scale, float destScale, int disappearWaitTime) {
		effects_score.addElement(new AddScore(this, imgIndex, x, y, destX, destY,
				number, width, height, spacing, speed, anchor,
				isAdd, scale, destScale, disappearWaitTime));
	}

	public void addEffectAddReStart(int imgIndex, float refX, float refY,
			float destX, float destY, int speed, int anchor, float scale,
			float destScale) {
		effects.addElement(new ReStart(this, imgIndex, refX, refY, destX, destY, speed,
				anchor, scale, destScale));
	}

	public void addEffectAddFanpai(float x, float y, int anchor,
			int draw_x, int draw_y) {
		effects.addElement(new Fanpai(this, x, y, anchor, draw_x, draw_y));
	}

	public void addEffectAddStart(int imgIndex, float startX, float startY,
			float destX, float destY, int speed, int anchor, float startScale,
			float destScale, int draw_x, int draw_y) {
		effects_2.addElement(new StartEffect(this, imgIndex, startX, startY, destX,
				destY, speed, anchor, startScale, destScale, draw_x, draw_y));
	}

	public void addEffectAddBoomb(float x, float y) {
		effects.addElement(new Boomb(this, x, y));
	}

	public void addEffectAddSmoke(float x, float y, int anchor, float startScale,
			float destScale) {
		effects.addElement(new addSmoke(this, x, y, anchor, startScale, destScale));
	}

	private void effectScattered(byte type, float startX, float startY) {
		for (int times = 0; times < scatteredData[0]; times++) {
			scatteredData[5] = AlgorithmTool.getRandomInt(50) + 50;// 随机反弹的高度
			scatteredData[1] = startX
					- 50
					+ AlgorithmTool.getRandomInt(100);// 随机反弹的距离
			scatteredData[2] = startY;
			scatteredData[3] = scatteredData[1] - 300
					+ AlgorithmTool.getRandomInt(600);
			scatteredData[4] = scatteredData[2]
					- scatteredData[5]
					+ AlgorithmTool.getRandomInt((int) (GlobalConstant
							.getScreenHeight() - scatteredData[2]));
			scatteredData[6] = AlgorithmTool.getRandomInt(5) + 5;// 随机翻转速度
			scatteredData[7] = AlgorithmTool.getRandomInt(5) * 0.1f + 0.5f;// 随机反弹缩小倍数

			addEffectStar(type, scatteredData[1], scatteredData[2],
					scatteredData[3], scatteredData[4], scatteredData[5],
					(int) scatteredData[6], scatteredData[7]);
		}
	}

	private void effectOneFireworks(int imgIndex, float x, float y) {
		for (int i = 0; i < fireWoksData[0]; i++) {
			// About 20% of the particles get speed 0.
			if (AlgorithmTool.getRandomInt(100) < 20) {
				fireWoksData[5] = 0;
			} else {
				fireWoksData[5] = AlgorithmTool.getRandomInt(1) + 1;
			}
			fireWoksData[11] = AlgorithmTool
					.getRandomInt((int) fireWoksData[10]);
			fireWoksData[9] = AlgorithmTool.getRandomInt(360);
			fireWoksData[1] = (float) (fireWoksData[11] * AlgorithmTool
					.sin(fireWoksData[9]))
					+ x;
			fireWoksData[2] = (float) (fireWoksData[11] * AlgorithmTool
					.cos(fireWoksData[9])) + y;
			fireWoksData[9] = AlgorithmTool.checkPosition_circleToCircle(x, y,
					fireWoksData[1], fireWoksData[2]);// 计算图片的旋转角度
			addEffectFireworks(imgIndex, fireWoksData[1], fireWoksData[2],
					(int) fireWoksData[3], (int) fireWoksData[4],
					(int) fireWoksData[5], fireWoksData[6], fireWoksData[7],
					(int) fireWoksData[8], fireWoksData[9]);
		}
	}

	private void effectFireworks() {
		if (fireworksFrame > 0) {
			if (AlgorithmTool.getRandomInt(100) < 10) {
				effectOneFireworks(AlgorithmTool.getRandomInt(4) + 34,
						AlgorithmTool.getRandomInt(GlobalConstant
								.getScreenWidth() - 100) + 50,
						AlgorithmTool.getRandomInt(174) + 50);
			}
			fireworksFrame--;
		}
	}

	private void addEffectFireworks(int imgIndex, float x, float y, int width,
			int height, int speed, float startScale, float destScale, int disappearTime,
			float angle) {
		effectsBackGround.addElement(new Fireworks(imgIndex, x, y, width, height,
				speed, startScale, destScale, disappearTime, angle));
	}

	private void addEffectAppraise2(byte type, float x, float y, float destScale) {
		effects.addElement(new Appraise2(type, x, y, destScale));
	}

	private void addEffectProps(float x, float y, float destScale) {
		effects.addElement(new Props(x, y, destScale));
	}

	private void effectStarBackGround() {
		/* 随机的背景星星效果 */
		if (getRunTime()
				% (GlobalConstant.getFramesPerSecond(150.0F) * GlobalConstant
						.getSleepTime()) == 0.0F) {
			if (AlgorithmTool.getRandomInt(100) < 30) {
				for (int times = 0; times < 2; times++) {
					addEffectStarBackGround(AlgorithmTool
							.getRandomInt(GlobalConstant.getScreenWidth() - 100) + 50,
							AlgorithmTool.getRandomInt(174) + 50,
							AlgorithmTool.getRandomInt(5) * 0.1f + 0.5f);
				}
				if (GameCanvas.getMode() == 0) {
					addEffectStarFront(GlobalConstant.getScreenWidth()
							- 125
							+ AlgorithmTool.getRandomInt(125), GlobalConstant
							.getScreenHeight() - 90 + AlgorithmTool.getRandomInt(90), AlgorithmTool.getRandomInt(5) * 0.1f + 0.5f);
				}
			}
		}
	}

	private void addEffectAddTime(float x, float y) {
		effects.addElement(new AddTime(x, y));
	}

	public void ry() {
		/* 增加难度 */
		if (is_bingD) {
			alpha_time = (int) ((System.currentTimeMillis() - PlayButton.bd_time) / 1000);
			if (alpha_time >= 8) {
				is_bingD = false;
				is_BingD = false;
				alpha_time = 0;
			}
			return;
		}

		if (getRunTime()
				% (AlgorithmTool.getFramesPerSecond(1000) * AlgorithmTool
						.getSleepTime()) == 0) {
			ry_time = ry_time + 1;
			ry_Speed = ry_Speed + 1;
		}
		if (!ry_f && ry_time == 1) {
			int n;
			switch (AlgorithmTool.getRandomInt(1)) {
			case 0:
				n = 0;
				break;
			case 1:
				n = 2;
				break;
			default:
				n = 0;
				break;
			}
			vcRy.add(new Ry(20, n, false));
			ry_f = true;
		}
		if (!ry_f2 && ry_time == 2) {
			int n;
			switch (AlgorithmTool.getRandomInt(1)) {
			case 0:
				n = 6;
				break;
			case 1:
				n = 8;
				break;
			default:
				n = 0;
				break;
			}
			vcRy.add(new Ry(20, n, false));
			ry_f2 = true;
		}

		if (ry_f && ry_f2
				&& getRunTime() % (AlgorithmTool.getFramesPerSecond(2100) * AlgorithmTool.getSleepTime()) == 0) {
			int ry_random = AlgorithmTool.getRandomInt(100);
			int ry_v = (int) ((ry_time - 30) * 0.5);
			boolean isTwo = ry_random < 20 + (ry_v > 50 ? ry_v = 50 : ry_v);
			int x;
			int numOccupied = 0;
			for (int i = 0; i < SIZE; i++) {
				if (Ry.ry[i]) {
					numOccupied++;
				}
			}
			if (numOccupied >= 10) {
				return;
			}

			// Up to tick 30, only paired Ry on the even slots 0, 2, 4, 6 and 8 are spawned, so a
			// taken even slot means its pair is taken too. The loop rerolls until it hits a free one.
			if (ry_time <= 30) {
				x = AlgorithmTool.getRandomInt(4);
				while (Ry.ry[x * 2]) {
					x = AlgorithmTool.getRandomInt(4);
				}
				vcRy.add(new Ry(20, x * 2, false));
				return;
			}

			x = AlgorithmTool.getRandomInt(9);
			while (Ry.ry[x]) {
				x = AlgorithmTool.getRandomInt(9);
			}
			if (x == 0) {
				if (!Ry.ry[x] && !Ry.ry[x + 1]) {
					if (!isTwo)
						vcRy.add(new Ry(20, x, false));
					else {
						if (AlgorithmTool.getRandomBoolean()) {
							vcRy.add(new Ry(20, x, true));
						} else {
							vcRy
									.add(new Ry(20, x + 1, true));
						}
					}
				} else if (!Ry.ry[x]
						&& Ry.ry[x + 1]) {
					vcRy.add(new Ry(20, x, true));
				}
			} else if (x == 9) {
				if (!Ry.ry[x] && !Ry.ry[x - 1]) {
					if (!isTwo)
						vcRy.add(new Ry(20, x - 1, false));
					else {
						if (AlgorithmTool.getRandomBoolean()) {
							vcRy.add(new Ry(20, x, true));

						} else {
							vcRy
									.add(new Ry(20, x - 1, true));
						}
					}
				} else if (!Ry.ry[x]
						&& Ry.ry[x - 1]) {
					vcRy.add(new Ry(20, x, true));
				}
			} else {
				if (!Ry.ry[x] && Ry.ry[x - 1]
						&& Ry.ry[x + 1]) {
					vcRy.add(new Ry(20, x, true));
					return;
				} else if (!Ry.ry[x]
						&& !Ry.ry[x - 1]
						&& !Ry.ry[x + 1]) {
					if (!isTwo) {
						if (AlgorithmTool.getRandomBoolean())
							vcRy.add(new Ry(20, x - 1, false));
						else
							vcRy.add(new Ry(20, x, false));
					} else
						vcRy.add(new Ry(20, x, true));
					return;
				} else if (!Ry.ry[x]
						&& !Ry.ry[x - 1]) {
					if (!isTwo)
						vcRy.add(new Ry(20, x - 1, false));
					else {
						if (AlgorithmTool.getRandomBoolean())
							vcRy.add(new Ry(20, x, true));
						else
							vcRy.add(new Ry(20, x - 1, true));
					}
				}

				if (!Ry.ry[x] && !Ry.ry[x + 1]) {
					if (!isTwo)
						vcRy.add(new Ry(20, x, false));
					else {
						if (AlgorithmTool.getRandomBoolean())
							vcRy.add(new Ry(20, x, true));
						else
							vcRy
									.add(new Ry(20, x + 1, true));
					}
				}
			}
		}
	}

	 
	 /**显示游戏
	 */
	@Override
	public void draw(Canvas canvas , float x_translation , float y_translation) {
		drawMg( canvas, x_translation, y_translation);
		if(GameCanvas.baseState.getState() == StateList.ST_PLAY||GameCanvas.baseState.getState() == StateList.ST_PLAY_TIP){
		paint.setAlpha(drawStarAlphaIndex);
		drawStar( canvas, x_translation, y_translation);
		if(drawStarAlphaIndex != 255)paint.setAlpha(255);}
		drawBg( canvas, x_translation, y_translation);
		//绘制BackGround效果层
		if(GameCanvas.baseState.getState() == StateList.ST_PLAY){
		
		drawEffectBackGround(canvas, x_translation, y_translation);
		}
		drawUIBackGround( canvas, x_translation, y_translation);//绘制UI下面的物件
		drawFg(canvas, x_translation, y_translation);//绘制前景
		drawUI(canvas,x_translation,y_translation);//绘制UI
		GameCanvas.getMode();
		// 绘制Front效果层
		if(GameCanvas.baseState.getState() == StateList.ST_PLAY){
			drawEffectFront(canvas, x_translation, y_translation);
		}
		// 绘制效果层
		if(GameCanvas.baseState.getState() == StateList.ST_PLAY){
			drawEffect(canvas, x_translation, y_translation);
		}
	
		//点击提示
		if(baseState.getState()==STATUS_OPENING&&GameCanvas.getMode() == 0)
		{
			paint.setTextSize(20);
			ImageTool.drawImage(canvas, 368,  x +scalePassScoreXY[0]-50+40, y +scalePassScoreXY[1]+2-30+25+5,(byte)3);//第关
			//绘制第关数字
			ImageTool.drawNumber(canvas, paint, 119, 
					is_bs?GameCanvas.getLevel2()+1:GameCanvas.getLevel()+1, 
							x +scalePassScoreXY[0]+40, 
							y - 30+2+25+scalePassScoreXY[1]+5, 20, 27, 0, 0);
			
			ImageTool.drawImage(canvas, 155,  x +scalePassScoreXY[0]+50+40, y +scalePassScoreXY[1]+2+25-30+5,(byte)3);//关
			//绘制通关得分
			this.paint.setTextSize(30);
			ImageTool.drawImage(canvas, 104,  x +scalePassScoreXY2[0]-55+100, y +scalePassScoreXY2[1]+25-30,(byte)3);//通关得分:
			ImageTool.drawNumber(canvas,paint, 119, this.passScore, x +scalePassScoreXY2[0]-55+95+20-100+25, scalePassScoreXY2[1]+(y-30+25+30), 20, 27, 0, 0);
			ImageTool.drawImage(canvas, 103,  x +scalePassScoreXY2[0]-55+95+40+AlgorithmTool.getIntLength(this.passScore)*17+5-100+25, y +scalePassScoreXY2[1]+25+30-30,(byte)6);
		}


		/*
		 * 容颜机
		 * */
		 matrix.setTranslate(0/GlobalConstant.isAnotherScaleMode(0), 455/GlobalConstant.isAnotherScaleMode(1));
	     matrix.postScale(1f, ry_scafe, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
	     ImageTool.drawImage_matrix(canvas, 411, matrix);//容颜机底部

	     matrix.setTranslate(25/GlobalConstant.isAnotherScaleMode(0), 0/GlobalConstant.isAnotherScaleMode(1));
	     matrix.postScale(1f, ry_scafe, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
	     paint.setAlpha(255-s_alp);
	     ImageTool.drawImage_paintAndMatrix(canvas, 412, paint,matrix);//容颜机上半
	     paint.setAlpha(255);
	     
	     // 每段容颜分两次裁剪绘制，随ry_num循环滚动
	     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (-50/GlobalConstant.isAnotherScaleMode(1)));
	     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
	     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,ry_num*1, 116,96-1*ry_num, paint,matrix);

     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), ((50+46-50-ry_num*1)/GlobalConstant.isAnotherScaleMode(1)));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,0, 116,1*ry_num, paint,matrix);
     
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 46/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,     ry_num*1, 116,96-1*ry_num, paint,matrix);

     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), ((96-ry_num*1)+46)/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,0, 116,1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 142/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,     ry_num*1, 116,96-1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), ((96-ry_num*1)+142)/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,0, 116,1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 238/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,     ry_num*1, 116,96-1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), ((96-ry_num*1)+238)/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,0, 116,1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 334/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,     ry_num*1, 116,96-1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), ((96-ry_num*1)+334)/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,0, 116,1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 430/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,     ry_num*1, 116,96-1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), ((96-ry_num*1)+430)/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,0, 116,1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 526/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,     ry_num*1, 116,96-1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), ((96-ry_num*1)+526)/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,0, 116,1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 622/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,     ry_num*1, 116,96-1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), ((96-ry_num*1)+622)/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,0, 116,1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 718/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,     ry_num*1, 116,96-1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), ((96-ry_num*1)+718)/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,0, 116,1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), -70/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawImage_paintAndMatrix(canvas, 204, paint,matrix);

	     matrix.setTranslate(20/GlobalConstant.isAnotherScaleMode(0), (854-ry_scafeY)/GlobalConstant.isAnotherScaleMode(1));
	     matrix.postScale(1f, 1f, x/GlobalConstant.isAnotherScaleMode(0), y/GlobalConstant.isAnotherScaleMode(1));
	     ImageTool.drawImage_matrix(canvas, 410, matrix);
	     
	     matrix.setTranslate(0/GlobalConstant.isAnotherScaleMode(0),  670/GlobalConstant.isAnotherScaleMode(1));
	     matrix.postScale(1f, ry_scafe, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
	     ImageTool.drawImage_matrix(canvas, 409, matrix);
	     
	}

	

	 public void drawEffectRy( Canvas canvas, float x, float y)
	    {
	            for (int i = 0; i < this.effectsRy.size(); i++) {
	                this.effectsRy.elementAt(i).draw(canvas,x, y);
	            }
	    }

	    
	    public void drawEffect(Canvas canvas, float x, float y)
	    {
	            for (int i = 0; i < this.effects.size(); i++) {
	                this.effects.elementAt(i).draw(canvas,x, y);
	            }
	            for (int i = 0; i < this.effects_2.size(); i++) {
	                this.effects_2.elementAt(i).draw(canvas,x, y);
	            }
	            for (int i = 0; i < this.effects_score.size(); i++) {
	                this.effects_score.elementAt(i).draw(canvas,x, y);
	            }
	            
	    }
  
   public void drawEffectBackGround(Canvas canvas, float x, float y)
    {
            for (int i = 0; i < this.effectsBackGround.size(); i++) {
                this.effectsBackGround.elementAt(i).draw(canvas,x, y);
            }
    }

    
    public void drawEffectFront(Canvas canvas, float x, float y)
    {
            for (int i = 0; i < this.effectsFront.size(); i++) {
                this.effectsFront.elementAt(i).draw(canvas, x, y);
            }
    }

	
	
	 /**绘制背景*/
		public void drawBg(Canvas canvas , float x_translation , float y_translation) {
			if(GameCanvas.getMode() == 0)
			{//魔术师背景
				ImageTool.drawImage(canvas,is_bs?442: 55,x_translation+GlobalConstant.getScreenWidth()/2, y_translation,(byte)17);
			}
			if(GameCanvas.getMode() == 1&&getBaseState().getState() == STATUS_OPENING)
			{
				//背景
				ImageTool.drawImage(canvas, menu_num+181,x_translation+GlobalConstant.getScreenWidth()/2, y_translation,(byte)17);
				
			}
			if(GameCanvas.getMode() == 0)
			{
				ImageTool.drawNumber(canvas, paint, 119,
						is_bs?GameCanvas.getLevel2()+1:GameCanvas.getLevel()+1,
						x_translation+188-85-15, y_translation-5+53-33,
						20, 27, 0, 1);	
				
				paint.setAlpha(passScoreDrawAlphaIndex);
				ImageTool.drawNumber(canvas,paint, 119, this.passScore, 105+(x_translation+355-115),25+(y_translation+53),20, 27, 5, 1);
				if(passScoreDrawAlphaIndex != 255){paint.setAlpha(255);}

				
			}
			
				if(GameCanvas.getMode() == 0&&!is_bs)
				{
					ImageTool.drawImage(canvas, 166, 65, 185,(byte)33);//星球背景
					
					ImageTool.drawCutImage(canvas, 167, 0, (int)(121-star_H),137, (int)(star_H+13), 65, 185, (byte)33);
					if (Play.star_H>=115)
					{
						if (next_draw3>=0) {
							ImageTool.drawImage(canvas, next_draw3+398, 65, 185,(byte)33);//本体
						}
					}
					ImageTool.drawCutImage(canvas, 168, 0, (int)(21-star_H),117, (int)(star_H), 65, 188-star_H,(byte)33);
					
					ImageTool.drawImage(canvas, 165, 65, 185,(byte)33);
					
					if (next_draw>-1)
					{
						if (next_draw==13)
						{
							if (usePropsClear3_num<10) {
								ImageTool.drawImage(canvas, 306, 112,179,(byte)3);//L1

							}
							if (usePropsClear3_num<9) {
								ImageTool.drawImage(canvas, 307, 62,156,(byte)3);//D1

							}
							if (usePropsClear3_num<8) {
								ImageTool.drawImage(canvas, 308, 27,176,(byte)3);//L2

							}
							if (usePropsClear3_num<7) {
								ImageTool.drawImage(canvas, 309, 17,127,(byte)3);//d2

							}
							if (usePropsClear3_num<6) {
								ImageTool.drawImage(canvas, 310, 113,130,(byte)3);//L3

							}
							if (usePropsClear3_num<5) {
								ImageTool.drawImage(canvas, 311, 75,97,(byte)3);//D3

							}
							if (usePropsClear3_num<4) {
								ImageTool.drawImage(canvas, 312, 149,101,(byte)3);//L4

							}
							if (usePropsClear3_num<3) {
								ImageTool.drawImage(canvas, 313, 106,66,(byte)3);//D4

							}
							if (usePropsClear3_num<1) {
								ImageTool.drawImage(canvas, 314, 63,48,(byte)3);

							}
							if (usePropsClear3_num<2) {
								ImageTool.drawImage(canvas, 315, 10,84,(byte)3);

							}
						}else{
							if (next_draw!=11&&next_draw!=12)
							{
								ImageTool.drawImage(canvas, next_draw+293, 65, 185,(byte)33);//本体
							}else{
								ImageTool.drawImage(canvas, next_draw+293, 75, 325,(byte)33);//本体
							
							}

							if (next_draw>=8) 
							{
								if (next_draw2>-1)
								{
									ImageTool.drawImage(canvas, next_draw2+326, 75, 125,(byte)3);
								}
							}
						}
				 }
						if (Play.star_H>=115) {
						ImageTool.drawImage(canvas, 416,  65, 205,(byte)33);//连锁星星上箭头
						 ImageTool.drawImage(canvas, 417, 65, 205,(byte)33);
						paint.setAlpha((int)((900f- getRunTime()%900f)*102f/900f));
						matrix.setTranslate(-38/GlobalConstant.isAnotherScaleMode(0), 5/GlobalConstant.isAnotherScaleMode(1));
					     matrix.preScale(getRunTime()%900f/1800f+1f, getRunTime()%900f/1800f+1f, 104/GlobalConstant.isAnotherScaleMode(0), 98/GlobalConstant.isAnotherScaleMode(1));
					     ImageTool.drawImage_paintAndMatrix(canvas, 416, paint,matrix);//连锁星星上箭头
					     paint.setAlpha(255);
						}
				
			}
		}

	public void drawMg(Canvas g, float offsetX, float offsetY) {
		// 底图
		if (GameCanvas.getMode() == 1) {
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
			vcRy.elementAt(i).draw(g, offsetX, offsetY);
		}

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
				paint.setAlpha(alpha);
				ImageTool.drawImage_paint(g, 337, -3F, 764, (byte) 36, paint);
				paint.setAlpha(255);
			}

		}

	}

	public void drawFg(Canvas g, float offsetX, float offsetY) {
		int index = GameCanvas.getMode() == 0 ? 57 : 186;
		ImageTool.drawImage(g, index, offsetX + GlobalConstant.getScreenWidth() / 2,
				offsetY + 274F + 480, (byte) 17);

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
				TOTAL_SCORE_POSX
						+ offsetX
						- (GameCanvas.getMode() == 0 ? 0
								: 60), (TOTAL_SCORE_POSY + offsetY - 5), 50, 58, 5,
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
			matrix.postScale(scalePassScore, scalePassScore,
					(scalePassScoreXY[0] + offsetX)
							/ GlobalConstant.isAnotherScaleMode(0),
					(scalePassScoreXY[1] + offsetY)
							/ GlobalConstant.isAnotherScaleMode(1));
			if (passScoreIndex < GlobalConstant.getFramesPerSecond(1000)) {
				paint.setAlpha(passScoreDrawAlphaIndex);
			}
			ImageTool.drawImage_paintAndMatrix(g, 26, paint, matrix);
			if (passScoreDrawAlphaIndex != 255) {
				paint.setAlpha(255);
			}
		}
		if (chain > 1 && GameCanvas.getMode() == 0) {
			if (chain < 5) {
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

		if (baseState.getState() == STATUS_ENDING
				&& clearEndingWaitFrame < GlobalConstant
						.getFramesPerSecond(2000)) {
			ImageTool.drawNumber(g, paint, 120, rewardScore, offsetX
					+ GlobalConstant.getScreenWidth() / 2, offsetY
					+ GlobalConstant.getScreenHeight() / 2, 60, 72, 5,
					1);
		}
		if (is_daoJiS) {
			daoJiS = (int) ((System.currentTimeMillis() - PlayButton.djs_time) / 1000);
			if (daoJiS >= 6) {
				daoJiS = 6;
			}
			paint.setTextSize(30);
			if (5 - daoJiS <= 4 && 5 - daoJiS > -1) {
				ImageTool.drawImage(g, 355, 35 + offsetX, 200 + offsetY,
						(byte) 20);
				ImageTool.drawNumber(g, paint, 356, (5 - daoJiS), 10 + 160
						+ offsetX, 230 + 8 + offsetY, 51, 69, 1,
						1);

			}
		} else {
			PlayButton.djs_time = System.currentTimeMillis();
		}

		if (GameCanvas.getMode() == 0 && is_bs) {
			ImageTool.drawImage(g, 180, 65, 185, (byte) 33);
			ImageTool.drawNumberMatrix(g, paint, matrix, 191, (BSNUM - bs_num),
					65 + 1, 135, 46, 65, 0, 1, 1);

			if (BSNUM - bs_num <= 3 && BSNUM - bs_num > 0) {
				for (int i = 0; i < 5; i++) {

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
				if (nextPaoM2 < 5) {
					matrix.setTranslate(paom2[nextPaoM2][0]
							/ GlobalConstant.isAnotherScaleMode(0),
							paom2[nextPaoM2][1]
									/ GlobalConstant.isAnotherScaleMode(1));

					ImageTool.drawImage_paintAndMatrix(g, 429, getPaint(),
							matrix);
				}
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
					ImageTool.drawImage_paintAndMatrix(g, 428, getPaint(),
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

	private void setArrayData(int[][] target, int[][] source) {

		for (int i = 0; i < SIZE; i++) {
			System.arraycopy(source[i], 0, target[i], 0, SIZE);

		}
	}

	private void setArrayData(float[][][] target, float[][][] source) {

		for (int i = 0; i < SIZE; i++) {
			for (int j = 0; j < SIZE; j++) {
				System.arraycopy(source[i][j], 0, target[i][j], 0, 2);
			}
		}
	}

	private int getCanClearStarNum() {
		clearStarNum = 0;
		for (int i = 0; i < SIZE; i++) {
			for (int j = 0; j < SIZE; j++) {
				if (ta[i][j] > 100) {
					clearStarNum++;
				}
			}
		}
		return clearStarNum;
	}

	
	//返回星星应该显示的位置
	public static float setLoction(float currentPoint,float targetPoint,int runS,int changeStartNumber) {
		if (runS > changeStartNumber) {
			currentPoint=currentPoint+(targetPoint-currentPoint)/(runS-changeStartNumber);
			return currentPoint;
		}
		return targetPoint;
	}

	//把标记值大于100的星星加入消除队列
	private int addCanClearStar() {
		for (int index = tas.size() - 1; index >= 0; index--) {
			int[][] mark = tas.elementAt(index);
			clearStarNum = 0;
			for (int row = 0; row < SIZE; row++) {
				for (int col = 0; col < SIZE; col++) {
					if (mark[row][col] > 100) {
						clearStarNum++;
					}
				}
			}
			canClearStar = new int[clearStarNum];
			clearStarNum = 0;
			ry_l0 = 0;
			ry_l1 = 0;
			ry_l2 = 0;
			ry_l3 = 0;
			ry_l4 = 0;
			ry_l5 = 0;
			ry_l6 = 0;
			ry_l7 = 0;
			ry_l8 = 0;
			ry_l9 = 0;
			for (int row = 0; row < SIZE; row++) {
				for (int col = 0; col < SIZE; col++) {
					if (mark[row][col] > 100) {
						runStar[row][col] = 0;
						canClearStar[clearStarNum] = row * 10 + col;
						clearStarNum++;
						switch (col) {
							case 0:
								ry_l0++;
							break;
							case 1:
								ry_l1++;
							break;
							case 2:
								ry_l2++;
							break;
							case 3:
								ry_l3++;
							break;
							case 4:
								ry_l4++;
							break;
							case 5:
								ry_l5++;
							break;
							case 6:
								ry_l6++;
							break;
							case 7:
								ry_l7++;
							break;
							case 8:
								ry_l8++;
							break;
							case 9:
								ry_l9++;
							break;
							default:
							break;
						}
					}
				}
			}
			canClearStarRandom = new int[clearStarNum];
			randomMap(canClearStar, canClearStarRandom, clearStarNum, clearStarNum);
			canClearStarRandoms.addElement(canClearStarRandom);
			clearStarNum2.addElement(0);
			clearWaitFrame.addElement(0);
			oneStarScore.addElement(0);
			onceScore.addElement(0);
			tas.removeElementAt(index);
		}
		return clearStarNum;
	}

	//记录所有剩余星星的位置
	private void addCanClearStar2() {
		clearStarNum = 0;
		for (int row = 0; row < SIZE; row++) {
			for (int col = 0; col < SIZE; col++) {
				if (runStar[row][col] != 0) {
					clearStarNum++;
				}
			}
		}
		canClearStar = new int[clearStarNum];
		clearStarNum = 0;
		for (int row = 0; row < SIZE; row++) {
			for (int col = 0; col < SIZE; col++) {
				if (runStar[row][col] != 0) {
					canClearStar[clearStarNum] = row * 10 + col;
					clearStarNum++;
				}
			}
		}
	}

	// 检查第一次触摸
	private void checkFirstTouch() {
		if (starID != -1 && !is_fpOver && star_H3 == 0.0f) {
			int x = starID / 10;
			int y = starID % 10;
			if(runStar[x][y]==0){
				return;
			}
			setArrayData(ta, runStar);
			chain=0;
			touchNum = 0;
			checkAround(ta, runStar, starID/10, starID%10);
			touchNum=1;
			LogTool.logD("Play.<checkFirstTouch()> : chain : "+ chain);
		}
	}

	
	//检测第二次触摸
	private void checkSecondTouch() {
		if (starID == -1) {
			return;
		}
		int x=starID / 10;
		int y=starID % 10;
		if(runStar[x][y]==0){
			return;
		}
		if (ta[x][y] > 100) {
			tas.addElement(ta);
			addCanClearStar();
			chain=0;
			touchNum = 0;
			ta = new int[SIZE][SIZE];
			LogTool.logD("Play.<checkSecondTouch()> : chain : "+ chain);
			if(is_bs){
				Play.bs_num++;
			}
			Play.double_num--;
			PlayButton.is_scale=true;
			if(Play.double_num<=0){
				Play.double_num=0;
			}
		} else {
			checkFirstTouch();
			LogTool.logD("Play.<checkSecondTouch()> : chain : "+ chain);
		}
	}

	public void onDownPlaying(MotionEvent e) {
		touchX = e.getX()*GlobalConstant.getCrossScale();
		touchY = e.getY()*GlobalConstant.getVerticalScale();
		starID=getStarID(touchX,touchY,this.drawPos);
		if(Play.zd_num==1){
			if(starID>=0&&starID<=99){
				Play.zd_num++;
			}
			if (Play.zd_num >= 2) {
				Play.zd_num = 2;
				AudioTool.setSE(AudioList.SE_ZD);
			}
		}
		if(!PlayButton.is_rep){
			if(GameCanvas.getMode()!=1){
				if(Play.is_bs){
					if(Play.bs_num<Play.BSNUM){
						if(touchNum==0){
							checkFirstTouch();
						}else {
							checkSecondTouch();
						}
					}
				}else{
					if(touchNum==0){
						checkFirstTouch();
					}else {
						checkSecondTouch();
					}
				}
			}else{
				if(Play.is_ZhaD){
					return;
				}
				checkFirstTouch();
				checkSecondTouch();
			}
		}
		if (baseState.getState() == STATUS_PLAYING && AlgorithmTool
				.isHit_pointToRectangle(touchX, touchY, 65f, 100f, 134, 139, 3)
				&&GameCanvas.getMode()==0&&!Play.is_bs) {
			if (Play.star_H3 == 0.0f) {
				if (Play.star_H >= 115.0f) {
					Play.is_effectStart = true;
					Play.usePropsClear3 = 3;
					Play.star_H2 = 0.0f;
					Play.star_H3 = 1.0f;
					Play.star_H4 = 115.0f;
					GameCanvas.save();
					AudioTool.setSE(AudioList.SE_SELECT);
					AudioTool.setSE(AudioList.SE_APPLAUSE);
				} else {
					InfoTool.handler.sendEmptyMessage(9);
				}
			}
		}
	}

	//替换状态下的按下处理
	public void onDownReplacing(MotionEvent e) {
		if(PlayButton.is_rep){
			return;
		}
		touchX = e.getX()*GlobalConstant.getCrossScale();
		touchY = e.getY()*GlobalConstant.getVerticalScale();
		starID=getStarID(touchX,touchY,this.drawPos);
		if (starID != -1) {
			// 如果点中的星星可以被替换
			if (runStar[starID/10][starID%10]>0&&runStar[starID/10][starID%10]<=COLOR&&runStar[starID/10][starID%10]!=replaceType) {
				replacedID = starID;
				isReplace = true;
				GameCanvas.setPropsNum(2, --GameCanvas.getPropsNum()[2]);
				isTishi=false;
			}else{
				replaceType=0;
				baseState.setState(STATUS_PLAYING);
				LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");
				if(isTishi){
					InfoTool.info.sendEmptyMessage(15);
					isTishi=false;
				}
			}
		}else{
			replaceType=0;
			baseState.setState(STATUS_PLAYING);
			LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");
		}
	}

	//点击屏幕的时候获取屏幕上鼠标点中button
	@Override
	public boolean onDown(MotionEvent event) {
		if (daoJiS < 6&&star_H3 == 0.0f) {
			if (GameCanvas.getMode() == 0) {
				for (int u = 0; u < buttons2.length; u++) {
					if (buttons2[u] != null) {
						buttons2[u].checkTouch(event);
					}
				}
			} else {
				for (int u = 1; u < buttons2.length; u++) {
					if (buttons2[u] != null) {
						buttons2[u].checkTouch(event);
					}
				}
			}
			// The state is read once: a tap that leaves replace mode is not also played.
			byte state = baseState.getState();
			switch (state) {
				case STATUS_PLAYING:
					for (int j=0; j< buttons.length; j++) {
						if (buttons[j] != null){
							buttons[j].checkTouch(event);
						}
					}
				break;
				case STATUS_REPLACING:
					onDownReplacing(event);
				break;
				default:
				break;
			}
			if (state!= STATUS_OPENING&&state!= STATUS_REPLACING) {
				onDownPlaying(event);
			}
		}
		return false;
	}

	//获取地图宽度
	public int getPlayMapWidth() {
		return mapWidth;
	}

	
	//获取地图高度
	public int getPlayMapHeight() {
		return mapHeight;
	}

	
	//获得游戏背景图片类型
	public byte getPlayBgType() {
		return bgType;
	}

	
	//继承的游戏屏幕移动方法
	@Override
	public boolean onMove(MotionEvent e) {
		if(daoJiS<6){
			for (int i=0; i<buttons.length; i++) {
				if (buttons[i] != null) {
					buttons[i].checkTouch(e);
				}
			}
			if(GameCanvas.getMode()==0){
				for (int i=0; i<buttons2.length; i++) {
					if (buttons2[i] != null) {
						buttons2[i].checkTouch(e);
					}
				}
			}else{
				for (int i=1; i<buttons2.length; i++) {
					if (buttons2[i] != null) {
						buttons2[i].checkTouch(e);
					}
				}
			}
		}
	return false;
	}

	
	//继承的游戏屏幕停止触屏幕的方法
	@Override
	public boolean onUp(MotionEvent e) {
		if(daoJiS<6){
			for (int i=0; i<buttons.length; i++) {
				if (buttons[i] != null) {
					buttons[i].checkTouch(e);
				}
			}
			if(GameCanvas.getMode()==0){
				for (int i=0; i<buttons2.length; i++) {
					if (buttons2[i] != null) {
						buttons2[i].checkTouch(e);
					}
				}
			}else{
				for (int i=1; i<buttons2.length; i++) {
					if (buttons2[i] != null) {
						buttons2[i].checkTouch(e);
					}
				}
			}
	}
		return false;
	}

	//继承的游戏屏幕按下的方法
	@Override
	public boolean OnShowPress(MotionEvent e) {
		if (!isOnshowPress) {
			isOnshowPress = !isOnshowPress;
		}
		return false;
	}

	public void setPlayMapWidth(short map_w) {
		mapWidth = map_w;
	}

	
	public void setPlayMapHeight(short map_h) {
		mapHeight = map_h;
	}

	
	public void setPlayBgType(byte map_type) {
		bgType = map_type;
	}

	
	public void setBgType(byte map_type) {
		bgType = map_type;
	}

	
	public BaseState getBaseState() {
		return baseState;
	}

	
	//获得被替换的星星id
	public int getReplacedID() {
		return replacedID;
	}

	//获得替换的星星类型
	public int getReplaceType() {
		return replaceType;
	}

	//设置替换的星星类型
	public void setReplaceType(int replaceType) {
		this.replaceType = replaceType;
	}

	
	//增加运行总分
	public void addRunTotalScore(int score) {
		Play.this.runTotalScore += score;
		totalScoreScale = 1.5f;
	}

	//获得游戏的画笔
	public Paint getPaint() {
		return paint;
	}

	
	public GameCanvas getGameCanvas() {
		return gameCanvas;
	}

	
	public boolean isOutScreen(float left, float top, int w, int h) {
		return true;
	}

	@Override
	public boolean OnScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	protected boolean keyDown(int keyCode) {
		return false;
	}
  
}
