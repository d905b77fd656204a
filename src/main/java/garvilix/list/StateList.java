/*
 * Gives each game state a byte code and lists the menu class for codes 0 to 14 in menuClass, where
 * a state's code is the index of its class. ST_EXIT (20) lies beyond the 15 entries and has no
 * class there.
 */
package garvilix.list;

import belsavia.sms.LogReward;
import belsavia.sms.Sms;

import garvilix.LogLT;
import garvilix.LogP;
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

public class StateList {
	
	public static final byte ST_CP = 0;
	public static final byte ST_OPEN_LOAD = 1;
	public static final byte ST_OPEN = 2;
	public static final byte ST_MAIN_MENU = 3;
	public static final byte ST_PLAY = 4;
	public static final byte ST_MID_MENU = 5;
	public static final byte ST_HELP = 6;
	public static final byte ST_ABOUT = 7;
	public static final byte ST_SCORE = 8;
	public static final byte ST_MID_FREE = 9;
	public static final byte ST_PLAY_TIP = 10;
	public static final byte ST_SMS = 11;
	public static final byte  ST_LOG_REWARD = 12;
	public static final byte ST_LOGP= 13;
	public static final byte ST_LOGLT= 14;
	public static final byte ST_EXIT = 20;

	
	
	
	/**
	 * Order matters: inserting or removing an entry shifts every later index away from its ST_
	 * constant, as the trailing index comments show.
	 */
	public static final Class<?>[] menuClass = { Cp.class,		//0
			OpenLoad.class,	//1
			Open.class,			//2
			MainMenu.class, 	//3
			Play.class, 	//4
			MidMenu.class, 		//5
			Help.class, 	//6
			About.class, 	//7
			Score.class, 	//8
			MidFree.class,	//9
			PlayTip.class, 	//10
			Sms.class, 	//11
			LogReward.class,  //12
			LogP.class,	//13
			LogLT.class,	//14

	}; 

}
