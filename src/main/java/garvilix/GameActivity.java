/*
 * Sets up the game on create. It keeps the activity and vibrator in statics and sorts the SIM
 * operator code into the two carrier flags that MyPayTool reads. It then sizes GlobalConstant from
 * a 480x854 design space and the display, shows a focused GameCanvas, and asks BaseCanvas to load
 * the save.
 */
package garvilix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import belsavia.base.BaseCanvas;
import belsavia.tools.GlobalConstant;
import belsavia.tools.MyPayTool;

/**
 * 游戏入口：设置常量，创建GameCanvas，读取存档。
 */
public class GameActivity extends Activity {
	public static GameActivity instance;
	public static Vibrator vibrator;
	/** SIM卡运营商：中国移动、中国联通 */
	public static boolean is_YiDong, is_LianTong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		String operator = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		// Only these exact operator strings set a flag. An empty or different operator string
		// leaves both flags false.
		is_YiDong = "46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator);
		is_LianTong = "46001".equals(operator) || "46006".equals(operator);
		// The design space first, then the real size: BaseCanvas scales drawing by their ratio.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		GlobalConstant.initConstantData(this, 480, 854, dm.widthPixels, dm.heightPixels);
		GameCanvas gameCanvas = new GameCanvas(this);
		setContentView(gameCanvas);
		gameCanvas.requestFocus();
		BaseCanvas.load();
	}

	/** 按GameCanvas.smsIndex计费 */
	public void paySDK() {
		// smsIndex selects both the prompt code in charges and the pay point passed on.
		MyPayTool.play(this, GameCanvas.charges[GameCanvas.smsIndex], GameCanvas.smsIndex);
	}
}
