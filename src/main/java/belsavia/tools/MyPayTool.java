/*
 * Sends purchases to Billing and applies the result. play picks the carrier's pay code for an
 * index, and the callback routes to paid or unpaid. paid adds that index's PROPS row to the prop
 * counts, then sets a flag or posts a message chosen by index, and saves. unpaid marks refused
 * revives and posts message 12. The class also shows an interstitial ad on the UI thread, starts
 * sign-in and asks before exiting.
 */
package belsavia.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import belsavia.base.BaseCanvas;
import belsavia.sms.Sms;

import com.qy.sdk.Interfaces.InsertInterface;
import com.qy.sdk.Interfaces.RDInterface;

import garvilix.GameActivity;
import garvilix.GameCanvas;
import garvilix.menu.Play;

import standin.Billing;
import standin.SignIn;

/**
 * 计费、插屏广告、登录与退出。计费点index对应GameCanvas的smsMessage_T、smsMessage、smsMessage_YD、charges。
 */
public class MyPayTool {
	/** 每个计费点获得的道具数量，按道具编号：洗牌星、双倍星、变色星、魔法星、炸弹星、冰冻星 */
	private static final int[][] PROPS = {
			{ 2, 2, 5, 2, 2, 2 },	// 0 激活正版
			null,					// 1 复活
			{ 0, 0, 10, 0, 0, 0 },	// 2 变色星
			{ 3, 0, 0, 0, 0, 0 },	// 3 洗牌星
			{ 0, 3, 0, 0, 0, 0 },	// 4 双倍星
			{ 0, 0, 0, 3, 0, 0 },	// 5 魔法星
			{ 0, 0, 0, 0, 3, 0 },	// 6 炸弹星
			{ 0, 0, 0, 0, 0, 3 },	// 7 冰冻星
			{ 3, 0, 20, 3, 3, 3 },	// 8 大礼包
			{ 6, 0, 50, 6, 6, 6 },	// 9 黄金大礼包
			null,					// 10 流星雨能量
			null,					// 11 复活(步数模式)
			{ 3, 0, 20, 3, 3, 3 },	// 12 大礼包
			{ 6, 0, 50, 6, 6, 6 },	// 13 黄金大礼包
	};
	/** 购买成功的提示：InfoTool.info2的编号 */
	private static final int[] INFO2 = { -1, -1, 2, 0, 1, 3, 4, 5, 6, 7, -1, -1, 6, 7 };

	/**
	 * 把订单交给计费服务：code为计费提示码，index为计费点。
	 */
	public static void play(Context context, String code, final int index) {
		// Mobile SIMs take the smsMessage_YD codes and every other SIM takes smsMessage. The same
		// index also reads PROPS and INFO2, so it must lie in 0..13.
		String payCode = (GameActivity.is_YiDong ? GameCanvas.smsMessage_YD : GameCanvas.smsMessage)[index];
		Billing.pay((Activity) context, payCode, code, GameCanvas.smsMessage_T[index], new Billing.Callback() {
			public void onResult(boolean paid) {
				if (paid) {
					paid(index);
				} else {
					unpaid(index);
				}
			}
		});
	}

	private static void paid(int index) {
		if (PROPS[index] != null) {
			// Entry i of the row is added to prop i. For example, index 3 adds 3 to prop 0 and 0
			// to the other five.
			for (int i = 0; i < PROPS[index].length; i++) {
				GameCanvas.setPropsNum(i, GameCanvas.getPropsNum()[i] + PROPS[index][i]);
			}
		}
		switch (index) {
		case 0:
			Sms.getSmsSuccess()[0] = true;
			InfoTool.info.sendEmptyMessage(11);
			break;
		case 1:
			Play.fuhuo_cz = true;
			break;
		case 10:
			Play.star_H = 115;
			break;
		case 11:
			Play.fuhuo_cz2 = true;
			break;
		// The remaining indexes post their INFO2 entry to info2. INFO2 holds -1 only at 0, 1, 10
		// and 11, which the cases above take, so default never sends -1.
		default:
			InfoTool.info2.sendEmptyMessage(INFO2[index]);
			break;
		}
		// Saves after every paid result, so the granted props and flags outlive the process.
		BaseCanvas.save();
	}

	private static void unpaid(int index) {
		// A refused revive lets the game that ended below its target go on to the score screen.
		if (index == 1) {
			Play.is_fuhuo = true;
		}
		if (index == 11) {
			Play.is_fuhuo2 = true;
		}
		InfoTool.info.sendEmptyMessage(12);
	}

	public static void login() {
		SignIn.login();
	}

	/**
	 * 插屏广告；游戏线程调用，在UI线程显示。
	 */
	public static void showInster() {
		GameActivity.instance.runOnUiThread(new Runnable() {
			public void run() {
				InsertInterface insert = new InsertInterface();
				insert.setInterface(GameActivity.instance, new RDInterface() {
					@Override
					public void onError(String msg) {
						LogTool.logE("插屏广告：" + msg);
					}
				});
				insert.show();
			}
		});
	}

	/**
	 * 退出确认：确定则存档并结束游戏，取消则回到游戏。
	 */
	public static void exit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.instance);
		builder.setTitle("退出游戏？");
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				BaseCanvas.save();
				GameActivity.instance.finish();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}
}
