/*
 * Shows game notices, confirmation dialogs and purchase prompts through four static Handler
 * objects; callers post a message code, and msg.what picks the text or dialog. info and info2 put
 * text into the shared infoStr and show it as a short toast. handler and handler2 build
 * AlertDialogs whose buttons change GameCanvas state, audio and saves, or start payment through
 * MyPayTool or GameActivity.paySDK. initInfoTool must be given an Activity before any dialog case
 * runs, because every dialog is built from that stored context and cast to Activity. infoTitle and
 * infoStr are shared by all four handlers, so each case overwrites whatever the previous message
 * left there.
 */
package belsavia.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import belsavia.base.BaseCanvas;

import garvilix.GameActivity;
import garvilix.GameCanvas;
import garvilix.list.StateList;
import garvilix.menu.MidFree;
import garvilix.menu.Play;
import garvilix.menu.PlayTip;

/**
 * Each Handler below uses the no-argument constructor, so it binds to the Looper of the thread
 * that first loads this class; that thread must have a Looper, and all toasts and dialogs run on
 * it.
 */
public class InfoTool {
	/**
	 * Stays null until initInfoTool stores a value; every dialog case and every MyPayTool.play
	 * call in handler and handler2 reads it.
	 */
	private static Context context;
	
	/**
	 * Holds the text of the latest message. Handler cases that do not assign it keep the previous
	 * value.
	 */
	private static String infoStr = "";
	private static String infoTitle = "";
	
	/**
	 * The stored value must be an Activity, because each dialog case casts it to Activity for
	 * setOwnerActivity, and that cast throws ClassCastException for any other Context.
	 */
	public static void initInfoTool(Context c){
		context = c;
	}

	public static Handler info = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Codes 0 to 16 each set a fixed notice; the toast at the end of the method shows
			// whatever infoStr holds after the switch.
			switch (msg.what) {
				case 0:
					infoStr = "欢迎来到<消灭星星>的世界！\n首先先活动一下手指，因为一旦开始，你就会停不下来罗，哈哈\n让我们开始消灭星星吧！";
					break;
				case 1:
					infoStr = "暂未开放哦，请您先试玩<传统模式>或<火山模式>吧！";
					break;
				case 2:
					// The count is read from GameCanvas.getPropsNum() when the message is handled,
					// so it shows the value GameCanvas holds at that moment. Index 0 is used here,
					// 1 in case 3, and 2 in cases 5 and 10.
					infoStr = "购买成功！\n<毁灭星星>的数量增加10个。\n目前<毁灭星星>的数量为"+GameCanvas.getPropsNum()[0]+"个。";
					break;
				case 3:
					infoStr = "购买成功！\n<梦幻星星>的数量增加10个。\n目前<梦幻星星>的数量为"+GameCanvas.getPropsNum()[1]+"个。";
					break;
				case 4:
					infoStr = "购买成功！\n<毁灭星星>的数量增加20个、<梦幻星星>的数量增加20个、<魔法星星>的数量增加30个。";
					break;
				case 5:
					infoStr = "领取成功！\n<魔法星星>的数量增加3个。\n目前<魔法星星>的数量为"+GameCanvas.getPropsNum()[2]+"个。";
					break;
				case 6:
					infoStr = "亲，已达上限，不能购买！";
					break;
				case 7:
					infoStr = "亲，未到下次领取时间，请您耐心等待哦！";
					break;
				case 8:
					infoStr = "亲，无存档哦~";
					break;
				case 9:
					infoStr = "亲，领取奖励的时间到了！\n您可以通过中途菜单中的领奖按钮领取奖励！\n赶快去吧！";
					break;
				case 10:
					infoStr = "购买成功！\n<魔法星星>的数量增加20个。\n目前<魔法星星>的数量为"+GameCanvas.getPropsNum()[2]+"个。";
					break;
				case 11:
					infoStr = "激活成功！";
					break;
				case 12:
					infoStr = "真可惜！再考虑下吧\n错过一次后悔一年哦";
					break;
				case 13:
					infoStr = "此功能暂未开放哦！";
					break;
				case 14:
					infoStr = "恭喜您，成功领取每日奖励咯！";
					break;
				case 15:
					infoStr = "无法对相同颜色星星进行替换哟！";
					break;
				case 16:
					infoStr = "点击游戏池中任意的其他颜色星星进行替换";
					break;
				case 17:
					// Code 17 only prints to standard output and leaves infoStr unchanged.
					System.out.println("啊啊啊啊啊啊啊啊啊啊");
					break;
				case 18:
					// Code 18 forwards code 0 to handler, which calls MyPayTool.exit(). infoStr is
					// not changed here, so the toast below repeats the earlier text.
					handler.sendEmptyMessage(0);
					break;
			}
			// Runs for every code, including codes with no case, and uses GameActivity.instance
			// rather than the stored context.
			showToast(GameActivity.instance, infoStr);
			super.handleMessage(msg);
		}
		
	};
	
	/**
	 * Handles game-flow confirmations for codes 0, 1, 2 and 6, and payment starts for codes 8 to
	 * 11; any other code does nothing.
	 */
	public static Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				infoTitle = "退出游戏？";				
				infoStr = "";
				// Code 0 builds no dialog here and hands exiting to MyPayTool.exit().
				MyPayTool.exit();
				super.handleMessage(msg);
				break;
			case 1:
				infoTitle = "回主菜单？";
				infoStr = "";
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(infoTitle);
				// A non-cancelable dialog cannot be dismissed with the back key or an outside
				// touch, so the user must pick one of the two buttons.
				builder.setCancelable(false);
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								LogTool.logD("ST_MAIN_MENU");
								GameCanvas.setState(StateList.ST_MAIN_MENU);
								AudioTool.stopBGM();
								AudioTool.setBGM(AudioTool.BGM_MENU);
								// The two save flags are raised only in mode 0 when
								// GlobalConstant.VERSION is above zero. They are set before
								// BaseCanvas.save() runs, so they are already in place when that
								// call happens.
								if (GameCanvas.getMode() == 0 && GlobalConstant.VERSION > 0
										) {
									GameCanvas.setModeSave(true);
									GameCanvas.setModeSave2(true);
								}
								BaseCanvas.save();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Returning is enough, because an AlertDialog button dismisses the
								// dialog after its listener runs.
								return;
							}
						});
				AlertDialog alert = builder.create();
				// This cast requires the context passed to initInfoTool to be an Activity.
				alert.setOwnerActivity((Activity) context);
				alert.show();
				super.handleMessage(msg);
				break;
			case 2:
				infoTitle = "重新开始？";
				infoStr = "";
				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						context);
				builder1.setTitle(infoTitle);
				builder1.setCancelable(false);
				builder1.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The new-game flag is set before the state changes to ST_PLAY, so
								// it is already true when the play state takes over.
								GameCanvas.setNewGame(true);
								LogTool.logD("ST_PLAY");
								GameCanvas
										.setState(StateList.ST_PLAY);
							}
						});
				builder1.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								return;
							}
						});
				AlertDialog alert1 = builder1.create();
				alert1.setOwnerActivity((Activity) context);
				alert1.show();
				super.handleMessage(msg);
				break;
			// Code 6 adds a message body to the restart dialog, which the code 2 dialog lacks.
			case 6:
				infoTitle = "重新开始？";
				infoStr = "重新开始，将会覆盖之前的存档。";
				AlertDialog.Builder builder6 = new AlertDialog.Builder(context);
				builder6.setTitle(infoTitle);
				builder6.setMessage(infoStr);
				builder6.setCancelable(false);
				builder6.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The confirm button clears the save flag and resets mode to 0 and
								// level to 0, then enters ST_PLAY and switches the music from the
								// menu track to the play track.
								GameCanvas.setModeSave(false);
								GameCanvas.setMode((byte) 0);
								GameCanvas.setLevel(0);
								LogTool.logD("ST_PLAY");
								GameCanvas
										.setState(StateList.ST_PLAY);
								AudioTool.stopBGM();
								AudioTool.setBGM(AudioTool.BGM_PLAY);
							}
						});
				builder6.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								return;
							}
						});
				AlertDialog alert6 = builder6.create();
				alert6.setOwnerActivity((Activity) context);
				alert6.show();
				super.handleMessage(msg);
				break;
			case 8:
				// smsIndex is assigned before paySDK() is called, so paySDK can read the chosen
				// index.
				GameCanvas.smsIndex=0;
				GameActivity.instance.paySDK();
				break;
			case 9:
				// Codes 9, 10 and 11 pass a code string and a number straight to MyPayTool.play.
				// Codes 10 and 11 send the same string and differ only in the number.
				MyPayTool.play(context, "011", 10);
				break;
			case 10:
				MyPayTool.play(context, "001", 1);
				break;
			case 11:
				MyPayTool.play(context, "001", 11);
				break;
			}
			
		};
	};
	
	/**
	 * Codes 0 to 7 each show a purchase confirmation whose confirm button calls MyPayTool.play.
	 * Codes 8 to 10 start paySDK directly with a preset smsIndex.
	 */
	public static Handler handler2 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				infoTitle = "洗牌星";
				infoStr = "获得洗牌星3个,2元";
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(infoTitle);
				builder.setMessage(infoStr);
				builder.setCancelable(false);
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Each confirm button sends its own code string and number to
								// MyPayTool.play. For example, code 0 sends "003" with 3, and code
								// 2 sends "002" with 2.
								MyPayTool.play(context, "003", 3);
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								return;
							}
						});
				AlertDialog alert = builder.create();
				alert.setOwnerActivity((Activity) context);
				alert.show();
				super.handleMessage(msg);
				break;
			case 1:
				infoTitle = "双倍星";
				infoStr = "获得双倍星3个,2元";
				AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
				builder1.setTitle(infoTitle);
				builder1.setMessage(infoStr);
				builder1.setCancelable(false);
				builder1.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								MyPayTool.play(context, "004", 4);
							}
						});
				builder1.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								return;
							}
						});
				AlertDialog alert1 = builder1.create();
				alert1.setOwnerActivity((Activity) context);
				alert1.show();
				super.handleMessage(msg);
				break;

			case 2:
				infoTitle = "变色星";
				infoStr = "获得变色星10个,3元";
				AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
				builder2.setTitle(infoTitle);
				builder2.setMessage(infoStr);
				builder2.setCancelable(false);
				builder2.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								MyPayTool.play(context, "002", 2);
							}
						});
				builder2.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								return;
							}
						});
				AlertDialog alert2 = builder2.create();
				alert2.setOwnerActivity((Activity) context);
				alert2.show();
				super.handleMessage(msg);
				break;

			case 3:
				infoTitle = "魔法星";
				infoStr = "获得魔法星3个,2元";
				AlertDialog.Builder builder3 = new AlertDialog.Builder(context);
				builder3.setTitle(infoTitle);
				builder3.setMessage(infoStr);
				builder3.setCancelable(false);
				builder3.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								MyPayTool.play(context, "005", 5);
							}
						});
				builder3.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								return;
							}
						});
				AlertDialog alert3 = builder3.create();
				alert3.setOwnerActivity((Activity) context);
				alert3.show();
				super.handleMessage(msg);
				break;

			case 4:
				infoTitle = "炸弹星";
				infoStr = "获得炸弹星3个,2元";
				AlertDialog.Builder builder4 = new AlertDialog.Builder(context);
				builder4.setTitle(infoTitle);
				builder4.setMessage(infoStr);
				builder4.setCancelable(false);
				builder4.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								MyPayTool.play(context, "006", 6);
							}
						});
				builder4.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								return;
							}
						});
				AlertDialog alert4 = builder4.create();
				alert4.setOwnerActivity((Activity) context);
				alert4.show();
				super.handleMessage(msg);
				break;

			case 5:
				infoTitle = "冰冻星";
				infoStr = "获得冰冻星3个,2元";
				AlertDialog.Builder builder5 = new AlertDialog.Builder(context);
				builder5.setTitle(infoTitle);
				builder5.setMessage(infoStr);
				builder5.setCancelable(false);
				builder5.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								MyPayTool.play(context, "007", 7);
							}
						});
				builder5.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								return;
							}
						});
				AlertDialog alert5 = builder5.create();
				alert5.setOwnerActivity((Activity) context);
				alert5.show();
				super.handleMessage(msg);
				break;

			case 6:
				infoTitle = "大礼包";
				infoStr = "获得变色星20个,冰冻星3个,炸弹星3个,魔法星3个,洗牌星3个,10元";
				AlertDialog.Builder builder6 = new AlertDialog.Builder(context);
				builder6.setTitle(infoTitle);
				builder6.setMessage(infoStr);
				builder6.setCancelable(false);
				builder6.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								MyPayTool.play(context, "008", 8);
							}
						});
				builder6.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Declining acts on PlayTip.choose: a value of 1 sets in_Free and
								// returns to the main menu, and a value of 2 sets in_Free2 and
								// returns to the mid menu. Any other value, including the -1 set
								// by codes 8 to 10, only closes the dialog.
								if (PlayTip.choose == 1) {
									PlayTip.in_Free = true;
									GameCanvas.setState(StateList.ST_MAIN_MENU);
								}
								if (PlayTip.choose == 2) {
									PlayTip.in_Free2 = true;
									GameCanvas.setState(StateList.ST_MID_MENU);
								}
								return;
							}
						});
				AlertDialog alert6 = builder6.create();
				alert6.setOwnerActivity((Activity) context);
				alert6.show();
				super.handleMessage(msg);
				break;
				
			case 7:
				infoTitle = "黄金大礼包";
				infoStr = "获得变色星50个,冰冻星6个,炸弹星6个,魔法星6个,洗牌星6个,20元";
				AlertDialog.Builder builder7 = new AlertDialog.Builder(context);
				builder7.setTitle(infoTitle);
				builder7.setMessage(infoStr);
				builder7.setCancelable(false);
				builder7.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								MyPayTool.play(context, "009", 9);
							}
						});
				builder7.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Declining goes to ST_SCORE through GameCanvas.baseState only
								// while Play.is_Play is true. In every case it then resets
								// MidFree.bagType to 0 and is_bag3 to false.
								if(Play.is_Play){
									GameCanvas.baseState.setState(StateList.ST_SCORE);
								}
								MidFree.bagType=0;
								MidFree.is_bag3=false;
								return;
							}
						});
				AlertDialog alert7 = builder7.create();
				alert7.setOwnerActivity((Activity) context);
				alert7.show();
				super.handleMessage(msg);
				break;
				
			case 8:
				// Resetting choose to -1 means a later decline in the code 6 dialog changes no
				// state until PlayTip.choose is set again.
				PlayTip.choose = -1;
				GameCanvas.smsIndex = 12;
				GameActivity.instance.paySDK();
				break;
				
			case 9:
				PlayTip.choose = -1;
				GameCanvas.smsIndex = 13;
				GameActivity.instance.paySDK();
				break;
			// Code 10 sets the same smsIndex, 13, as code 9.
			case 10:
				PlayTip.choose = -1;
				GameCanvas.smsIndex = 13;
				GameActivity.instance.paySDK();
				break;
			}
		};
	};
	
	/**
	 * Codes 0 to 7 each produce a toast naming the same items as the handler2 dialog with the same
	 * code. For example, code 6 matches the code 6 bundle.
	 */
	public static Handler info2 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			infoStr = "恭喜获得洗牌星3个";
			break;
		case 1:
			infoStr = "恭喜获得双倍星3个";
			break;
		case 2:
			infoStr = "恭喜获得变色星10个";
			break;
		case 3:
			infoStr = "恭喜获得魔法星3个";
			break;
		case 4:
			infoStr = "恭喜获得炸弹星3个";
			break;
		case 5:
			infoStr = "恭喜获得冰冻星3个";
			break;
		case 6:
			infoStr = "恭喜获得变色星20个,冰冻星3个,炸弹星3个,魔法星3个,洗牌星3个";
			break;
		case 7:
			infoStr = "恭喜获得变色星50个,冰冻星6个,炸弹星6个,魔法星6个,洗牌星6个";
			break;
		}
		// As in info, a code outside 0 to 7 leaves infoStr unchanged, so the earlier text is shown
		// again.
		showToast(GameActivity.instance, infoStr);
		super.handleMessage(msg);
		}
		
	};

	/**
	 * Uses the context passed in, not the stored field. Both callers pass GameActivity.instance.
	 */
	private static void showToast(Context context, String s) {
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}
	
}
