package belsavia.tools;

import android.content.Context;

import java.util.Random;

/**
 *常量类，所有的常量都在这里定义。类中的所有函数全部为static函数
 */
public class GlobalConstant{
	public static final boolean ANOTHER_SCALE_MODE=false;//true=双正交非等比缩放
	private static int SCREEN_WIDTH;//真实屏幕分辩率的宽度
	private static int SCREEN_HEIGHT;//真实屏幕分辩率的高度
	private static int ACT_WIDTH;//游戏的实际宽度
	private static int ACT_HEIGHT;//游戏的实际高度
	private static int IMAGERATE;//图片的缩放率
	private static int SLEEPTIME;//就是帧频率，每次渲染后线程的休眠时间
	private static int FONT_SIZE;//字体大小，默认
	private static int FONT_COLOR;//字体颜色!
	private static byte RUN_TIMES;	//线程运行多少次时就强制gc一下
	public static int VERSION=1;//版本
	protected static Random random = new Random();//生成随机数对象
	protected static final byte TOP=1<<4;
    protected static final byte VCENTER=1<<1;
    protected static final byte BOTTOM=1<<5;
    protected static final byte LEFT=1<<2;
    protected static final byte HCENTER=1<<0;
    protected static final byte RIGHT=1<<3;//动画描点

    /**
     * Each anchor ORs one vertical bit with one horizontal bit, and no two flags share a bit, so
     * each combination is distinct. Example: TOP|LEFT = 16|4 = 20.
     */
    public static final byte ANCHOR_TOP=(byte) (TOP|LEFT);
	public static final byte ANCHOR_BOTTOM=(byte) (BOTTOM|LEFT);
	public static final byte ANCHOR_HV=(byte) (VCENTER|HCENTER);
	public static final byte ANCHOR_RT=(byte) (RIGHT | TOP);
	public static final byte ANCHOR_RV=(byte) (RIGHT | VCENTER);
	public static final byte ANCHOR_RB=(byte) (RIGHT | BOTTOM);
	public static final byte ANCHOR_LV=(byte) (LEFT | VCENTER);
	/////////////////下两个是适用于摄像机使用的描点常量////////////////////
	public static final byte ANCHOR_BH=(byte) (BOTTOM|HCENTER);
	public static final byte ANCHOR_TH=(byte) (TOP|HCENTER);
	/////////////////是否处于开发者模式
	public static final boolean ISDEMO=false;
	/**
	 * 构造方法没有任何意义，所有方法都是静态方法
	 */
	public GlobalConstant()
	{
	}
	/**
	 * 初始化所有和此有关的常量
	 * @param context 上下文对象,记得千万勿忘了!
	 * @param screenWidth　屏幕的宽度
	 * @param screenHeight　屏幕的高度
	 * @param actWidth　游戏场景的理论值 MAP_WIDTH
	 * @param actHeight 游戏场景的理论值 MAP_HEIGHT
	 */
	public static void initConstantData(Context context,int screenWidth,int screenHeight,int actWidth,int actHeight){		
		// All fields are assigned before the tool initializers below run, so any getter called
		// from them already sees these values.
		IMAGERATE=1;
		SCREEN_WIDTH=screenWidth;
		SCREEN_HEIGHT=screenHeight;
		ACT_WIDTH=actWidth;
		ACT_HEIGHT=actHeight;
		SLEEPTIME=15;//This value must be setted.
		FONT_SIZE=30;
		FONT_COLOR=0x4D2005;
		RUN_TIMES=20;
		ImageTool.initImageTool(context);////初始化图片类
		AudioTool.initAudioTool(context);////初始化声音类
		PolygonTool.initPolygonTool();
		InfoTool.initInfoTool(context);
		TextTool.initTextTool(context);//初始化自定义输出字库类
	}
	/**
	 * 获取图片放大系数
	 * @return
	 */
	public static int getImageRate() {
		return IMAGERATE;
	}
	/**
	 * 得到屏幕的宽度
	 * @return 手机上屏幕的宽度
	 */
	public static int getScreenWidth() {
		return SCREEN_WIDTH;
	}
	/**
	 * 得到屏幕的高度
	 * @return 手机上屏幕的高度
	 */
	public static int getScreenHeight() {
		return SCREEN_HEIGHT;
	}
	/**
	 * 得到游戏里的理论宽度
	 * @return 游戏的理论宽度
	 */
	public static int getActWidth() {
		return ACT_WIDTH;
	}
	/**
	 * 得到游戏里的理论高度
	 * @return 游戏的理论高度
	 */
	public static int getActHeight() {
		return ACT_HEIGHT;
	}
	/**
	 * 得到横向缩放系数
	 * @return 横向缩放系数 = 设备坐标宽度/理论宽度
	 * */
	public static float getCrossScale()
	{
		// Before initConstantData runs ACT_WIDTH is 0, and float division then gives Infinity or
		// NaN instead of throwing. Example: 1280 / 800 gives 1.6.
		return ((float)SCREEN_WIDTH)/ACT_WIDTH;
	}
	/**
	 * 得到纵向缩放系数
	 * @return 纵向缩放系数 = 设备坐标高度/理论高度
	 * */
	public static float getVerticalScale()
	{
		return ((float)SCREEN_HEIGHT)/ACT_HEIGHT;
	}
	/**
	 * 游戏每帧之间的休眠时间（毫秒）
	 * @return
	 */
	public static int getSleepTime() {
		return SLEEPTIME;
	}
	
	/**
	 * 计算多少帧
	 * @param millis 毫秒数
	 * @return 返回多少帧
	 */
	public static float  getFramesPerSecond(float millis)
	{
		// Keeps the fraction, so 1000 ms at 15 ms gives about 66.67 frames.
		return millis/SLEEPTIME;
	}
	/**
	 * 计算多少帧
	 * @param millis 毫秒数
	 * @return 返回多少帧
	 */
	public static int  getFramesPerSecond(int millis)
	{
		// Integer division truncates, so 1000 ms at 15 ms gives 66 frames. Before
		// initConstantData, SLEEPTIME is 0 and this throws ArithmeticException.
		return millis/SLEEPTIME;
	}
	public static int getFontSize() {
		return FONT_SIZE;
	}
	public static int getFontColor() {
		return FONT_COLOR;
	}
	public static byte getRunTimes() {
		return RUN_TIMES;
	}
	public static float isAnotherScaleMode(int axis) {
		return 1;
	}
	
	public static boolean isDemo() {
		return ISDEMO;
	}
}
