package garvilix.menu;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.MotionEvent;
import belsavia.base.BaseState;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.InfoTool;
import belsavia.tools.LogTool;

import java.lang.reflect.Array;
import java.util.Comparator;
import java.util.Vector;
import garvilix.GameCanvas;
import garvilix.button.CommonButton;
import garvilix.button.PlayButton;

//游戏主类
@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener,Comparator<int[]>{

	//游戏画布
	GameCanvas gameCanvas;
	//总分数字的缩放比例
	private float totalScoreScale;
	//游戏的运行状态
	private BaseState baseState;
	//游戏运行数组
	public int[][] runStar;
	//触摸到的星星id
	private int starID;
	//鼠标触摸到的x值
	private float touchX;
	//鼠标触摸到的y值
	private float touchY;
	//游戏背景类型
	private byte bgType;
	//地图宽度
	private int mapWidth;
	//地图高度
	private int mapHeight;
	//是否触发了长按
	private boolean isOnshowPress;
	//是否已选中要替换的星星
	private boolean isReplace;
	//被替换的星星id
	private int replacedID;
	//替换成的星星类型
	private int replaceType;
	//游戏界面的按钮
	private PlayButton[] buttons;
	//道具3的使用状态
	public static int usePropsClear3;
	public static int bs_num;
	public static boolean is_bs;
	public static boolean is_ZhaD;
	public static int zd_num;
	public static int double_num;
	public static int BSNUM;
	public static boolean is_effectStart;
	public static float star_H;
	public static float star_H2;
	public static float star_H3;
	public static float star_H4;
	//画笔
	Paint paint;
	//是否手指在第一次点击
	public byte touchNum;
	//当前触摸的连通标记数组
	public int[][] ta;
	//等待消除的标记数组队列
	Vector<int[][]> tas;
	//可消除星星的位置
	int[] canClearStar;
	//打乱顺序后的可消除星星位置
	int[] canClearStarRandom;
	public Vector<int[]> canClearStarRandoms;
	private int clearStarNum;
	private Vector<Integer> clearStarNum2;
	private Vector<Integer> clearWaitFrame;
	private Vector<Integer> oneStarScore;
	private Vector<Integer> onceScore;
	private int chain;
	//每一列被消除的星星数
	private int ry_l0;
	private int ry_l1;
	private int ry_l2;
	private int ry_l3;
	private int ry_l4;
	private int ry_l5;
	private int ry_l6;
	private int ry_l7;
	private int ry_l8;
	private int ry_l9;
	
	//返回星星应该显示的位置
	public static float setLoction(float aiirPoint,float targetPoint,int runS,int changeStartNumber) {
		if (runS > changeStartNumber) {
			aiirPoint=aiirPoint+(targetPoint-aiirPoint)/(runS-changeStartNumber);
			return aiirPoint;
		}
		return targetPoint;
	}
	//星星绘制位置
	public float[][][] drawPos;
	//运行总游戏分数
	private int runTotalScore;
	//游戏界面上的按钮
	private CommonButton[] buttons2;
	//游戏结算界面的倒计时
	public int daoJiS;
	public static boolean is_fpOver;

	//把标记值大于100的星星加入消除队列
	private int addCanClearStar() {
		// Walks the queue from its end and removes each mark after use. The value returned is the
		// count for the last mark handled, the oldest one. On an empty queue, the previous
		// clearStarNum comes back unchanged.
		for (int index = tas.size() - 1; index >= 0; index--) {
			int[][] mark = tas.elementAt(index);
			clearStarNum = 0;
			// The first pass only counts cells marked above 100, so canClearStar is sized exactly
			// for the second pass.
			for (int row = 0; row < 10; row++) {
				for (int col = 0; col < 10; col++) {
					if (mark[row][col] > 100) {
						clearStarNum++;
					}
				}
			}
			canClearStar = new int[clearStarNum];
			clearStarNum = 0;
			// Column counters are reset per mark, so after the loop they hold only the oldest
			// mark's per-column counts.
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
			for (int row = 0; row < 10; row++) {
				for (int col = 0; col < 10; col++) {
					if (mark[row][col] > 100) {
						runStar[row][col] = 0;
						// Star ids are encoded as row * 10 + col on the fixed 10 x 10 grid, for
						// example row 3, col 7 gives 37.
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
			// These five vectors each get one entry per mark and must stay index-aligned.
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
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (runStar[row][col] != 0) {
					clearStarNum++;
				}
			}
		}
		canClearStar = new int[clearStarNum];
		clearStarNum = 0;
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (runStar[row][col] != 0) {
					canClearStar[clearStarNum] = row * 10 + col;
					clearStarNum++;
				}
			}
		}
	}

	// 检查第一次触摸
	private void checkFirstTouch() {
		// Selection is blocked while star_H3 is non-zero, that is, while the prop effect runs.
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
		// A tap inside the marked group queues it. Any other tap reselects from the new star.
		if (ta[x][y] > 100) {
			tas.addElement(ta);
			addCanClearStar();
			chain=0;
			touchNum = 0;
			// tas keeps a reference to the old ta, so a fresh array is needed or the next
			// selection would overwrite the queued mark.
			ta = (int[][]) Array.newInstance(int.class, 10, 10);
			LogTool.logD("Play.<checkSecondTouch()> : chain : "+ chain);
			if(is_bs){
				Play.bs_num++;
			}
			Play.double_num--;
			PlayButton.is_scale=true;
			// double_num is clamped so it never goes below 0.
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
			// Only a tap on a board cell (ids 0 to 99) advances zd_num from 1 to 2.
			if(starID>=0&&starID<=99){
				Play.zd_num++;
			}
			if (Play.zd_num >= 2) {
				Play.zd_num = 2;
				AudioTool.setSE((byte) 16);
			}
		}
		if(!PlayButton.is_rep){
			if(GameCanvas.getMode()!=1){
				if(Play.is_bs){
					// In this mode, taps are ignored once bs_num reaches BSNUM.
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
				// In mode 1, one tap both marks the group and, if the tapped cell ends up marked
				// above 100, clears it.
				checkFirstTouch();
				checkSecondTouch();
			}
		}
		if (baseState.getState() == 1 && AlgorithmTool
				.isHit_pointToRectangle(touchX, touchY, 65f, 100f, 134, 139, 3)
				&&GameCanvas.getMode()==0&&!Play.is_bs) {
			if (Play.star_H3 == 0.0f) {
				// The prop fires only when star_H has reached 115. Otherwise message 9 is sent
				// instead.
				if (Play.star_H >= 115.0f) {
					Play.is_effectStart = true;
					Play.usePropsClear3 = 3;
					Play.star_H2 = 0.0f;
					Play.star_H3 = 1.0f;
					Play.star_H4 = 115.0f;
					GameCanvas.save();
					AudioTool.setSE((byte) 11);
					AudioTool.setSE((byte) 1);
				} else {
					InfoTool.handler.sendEmptyMessage(9);
				}
			}
		}
	}
	
	private static boolean isTishi;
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
			if (runStar[starID/10][starID%10]>0&&runStar[starID/10][starID%10]<=8&&runStar[starID/10][starID%10]!=replaceType) {
				replacedID = starID;
				isReplace = true;
				GameCanvas.setPropsNum(2, --GameCanvas.getPropsNum()[2]);
				isTishi=false;
			}else{
				// Tapping anything else leaves replace mode and returns to state 1.
				replaceType=0;
				baseState.setState((byte) 1);
				LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");
				if(isTishi){
					InfoTool.info.sendEmptyMessage(15);
					isTishi=false;
				}
			}
		}else{
			replaceType=0;
			baseState.setState((byte) 1);
			LogTool.logD("Play.<run()> : Enter STATUS_PLAYING");
		}
	}

	//点击屏幕的时候获取屏幕上鼠标点中button
	@Override
	public boolean onDown(MotionEvent event) {
		// Input is ignored once daoJiS reaches 6 or while the prop effect runs.
		if (daoJiS < 6&&star_H3 == 0.0f) {
			if (GameCanvas.getMode() == 0) {
				for (int u = 0; u < buttons2.length; u++) {
					if (buttons2[u] != null) {
						buttons2[u].checkTouch(event);
					}
				}
			} else {
				// Outside mode 0, the first entry of buttons2 is skipped.
				for (int u = 1; u < buttons2.length; u++) {
					if (buttons2[u] != null) {
						buttons2[u].checkTouch(event);
					}
				}
			}
			switch (baseState.getState()) {
				case 1:
					for (int j=0; j< buttons.length; j++) {
						if (buttons[j] != null){
							buttons[j].checkTouch(event);
						}
					}
				break;
				case 6:
					onDownReplacing(event);
				break;
				default:
				break;
			}
			// In state 1, both the buttons and the board handling receive the same press.
			if (baseState.getState()!= 0&&baseState.
					getState()!= 6) {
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
			for (int iicbutton=0; iicbutton<buttons.length; iicbutton++) {
				if (buttons[iicbutton] != null) {
					buttons[iicbutton].checkTouch(e);
				}
			}
			if(GameCanvas.getMode()==0){
				for (int iicbutton=0; iicbutton<buttons2.length; iicbutton++) {
					if (buttons2[iicbutton] != null) {
						buttons2[iicbutton].checkTouch(e);
					}
				}
			}else{
				// Outside mode 0, the first entry of buttons2 is skipped here as well.
				for (int iicbutton=1; iicbutton<buttons2.length; iicbutton++) {
					if (buttons2[iicbutton] != null) {
						buttons2[iicbutton].checkTouch(e);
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
			for (int iicbutton=0; iicbutton<buttons.length; iicbutton++) {
				if (buttons[iicbutton] != null) {
					buttons[iicbutton].checkTouch(e);
				}
			}
			if(GameCanvas.getMode()==0){
				for (int iicbutton=0; iicbutton<buttons2.length; iicbutton++) {
					if (buttons2[iicbutton] != null) {
						buttons2[iicbutton].checkTouch(e);
					}
				}
			}else{
				for (int iicbutton=1; iicbutton<buttons2.length; iicbutton++) {
					if (buttons2[iicbutton] != null) {
						buttons2[iicbutton].checkTouch(e);
					}
				}
			}
	}
		return false;
	}
	//继承的游戏屏幕按下的方法
	@Override
	public boolean OnShowPress(MotionEvent e) {
		// The flag only ever goes from false to true here.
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
		// Each score addition resets the total-score scale to 1.5.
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
