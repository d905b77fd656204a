/*
 * Holds the button type codes for the main menu, the in-game menu, help, about, score and prop
 * screens, along with the menu fade durations and small image and frame tables. Codes are unique
 * only within one screen, so the same number names different buttons on different screens.
 */
package garvilix.list;

public class DataList {
	
//menu	----------------------------------------------------------------
	//主菜单
	public static final byte MAIN_MENU_BUTTON_TYPE_MODE0 = 0;
	public static final byte MAIN_MENU_BUTTON_TYPE_MODE1 = 1;
	public static final byte MAIN_MENU_BUTTON_TYPE_HELP = 2;
	public static final byte MAIN_MENU_BUTTON_TYPE_ABOUT = 3;
	public static final byte MAIN_MENU_BUTTON_TYPE_EXIT = 4;
	public static final byte MAIN_MENU_BUTTON_TYPE_MUSIC = 5;
	public static final byte MAIN_MENU_BUTTON_TYPE_SOUND = 6;
	public static final byte MAIN_MENU_BUTTON_TYPE_FREE = 7;
	public static final byte MAIN_MENU_BUTTON_TYPE_SAVE = 8;
	public static final byte MAIN_MENU_BUTTON_TYPE_MORE_GAME = 9;
	public static final byte MAIN_MENU_BUTTON_TYPE_MODE2 = 10;
	/**
	 * Jumps from 10 to 13, leaving 11 and 12 unassigned in this group.
	 */
	public static final byte MAIN_MENU_BUTTON_BOX = 13;
 

	//游戏中菜单
	public static final short MENU_ALPHA_APPEAR_TIME = 150;
	public static final short MENU_ALPHA_DISAPPEAR_TIME = 150;
	
	public static final byte MID_MENU_BUTTON_TYPE_CONTINUE = 0;
	public static final byte MID_MENU_BUTTON_TYPE_NEW = 1;
	public static final byte MID_MENU_BUTTON_TYPE_HELP = 2;
	public static final byte MID_MENU_BUTTON_TYPE_ABOUT = 3;
	public static final byte MID_MENU_BUTTON_TYPE_BACK = 4;
	public static final byte MID_MENU_BUTTON_TYPE_MUSIC = 5;
	public static final byte MID_MENU_BUTTON_TYPE_SOUND = 6;
	public static final byte MID_MENU_BUTTON_TYPE_FREE = 7;
	
	//帮助
	public static final byte HELP_BUTTON_TYPE_BACK = 2;
	public static final byte MID_HELP_BUTTON_TYPE_BACK = 4;
	
	//关于
	public static final byte ABOUT_BUTTON_TYPE_BACK = 3;	
	public static final byte MID_ABOUT_BUTTON_TYPE_BACK = 5;
	
	//积分榜
	public static final byte SCORE_BUTTON_TYPE_AGAIN = 0;	
	public static final byte SCORE_BUTTON_TYPE_BACK = 1;
	
		//道具
	public static final byte MID_FREE_BUTTON_TYPE_PROPS2_2 = 0;
	public static final byte MID_FREE_BUTTON_TYPE_PROPS0 = 1;
	public static final byte MID_FREE_BUTTON_TYPE_PROPS1 = 2;
	public static final byte MID_FREE_BUTTON_TYPE_GIFT = 3;
	public static final byte MID_FREE_BUTTON_TYPE_PROPS2 = 4;
	public static final byte MID_FREE_BUTTON_TYPE_PROPS3 = 5;
	public static final byte MID_FREE_BUTTON_TYPE_BACK = 6;
	public static final byte MID_FREE_BUTTON_TYPE_PROPS4 = 7;
	public static final byte MID_FREE_BUTTON_TYPE_PROPS5 = 8;
	
	
	public static final int[] IMG_EFF_05 = { 	30,	};
	/**
	 * Three rows of five values that differ only in the third value, which steps by 35 (0, 35,
	 * 70), the same as each row's last value.
	 */
	public static final short[][] C_EFF_05 = {{0,0,0,60,35},{0,0,35,60,35},{0,0,70,60,35}};
	/**
	 * One row per C_EFF_05 row. The first value counts 0, 1, 2 and the other two stay fixed.
	 */
	public static final short[][] F_EFF_05 = {{0,2,-1},{1,2,-1},{2,2,-1}};
	
	/**
	 * The four IMG_UI_PLAY_DEC tables have six entries each and line up by position; each row of
	 * IMG_UI_PLAY_DEC4 holds one or two values.
	 */
	public static final short[] IMG_UI_PLAY_DEC = {	187,179,257,177,178,192	};
	public static final short[] IMG_UI_PLAY_DEC2 = { 	271,270,269,267,268,272,	};
	public static final short[] IMG_UI_PLAY_DEC3 = { 	4,3,2,0,1,5,	};
	public static final short[][] IMG_UI_PLAY_DEC4 = {{265},{264},{263,264},{263},{263,264},{265}};	
	
}
