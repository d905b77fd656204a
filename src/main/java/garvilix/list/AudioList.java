/*
 * Maps each background-music and sound-effect code to an Android raw resource id. A BGM_ or SE_
 * constant is the index of its resource in BGM_IDs or SE_IDs, so the constants and the array order
 * must change together.
 */
package garvilix.list;

import belsavia.popstar.R;

public interface AudioList {
	public static byte BGM_MENU = 0;
	public static byte BGM_PLAY = 1;
	public static byte BGM_PLAY2 = 2;
	public static byte BGM_SHANGCHENG = 3;

	public static int[] BGM_IDs = { 
		
		R.raw.bgm_menu,
		R.raw.bgm_play,
		R.raw.bgm_play2,
		R.raw.shangcheng, 

	};
	
	public static byte SE_ADD_SCORE = 0;
	public static byte SE_APPLAUSE = 1;
	public static byte SE_BLITZ = 2; 
	public static byte SE_CLEAR = 3;
	public static byte SE_FIREWORKS = 4;
	public static byte SE_GAME_OVER = 5;
	public static byte SE_HIGH_SCORE = 6;
	public static byte SE_LANDING = 7;
	public static byte SE_PASS_SCORE = 8;
	public static byte SE_POP = 9;
	public static byte SE_PROPS = 10;
	public static byte SE_SELECT = 11;
	public static byte SE_TIME_OVER = 12;
	public static byte SE_LIUXING = 13;
	/**
	 * Index 14 in SE_IDs reuses the add_score resource, so this code plays the same sound as
	 * SE_ADD_SCORE.
	 */
	public static byte SE_ADD_SCORE2 = 14;
	public static byte SE_READYGO = 15;
	public static byte SE_ZD = 16; 
  
 
	public static int[] SE_IDs = {
		
		R.raw.add_score,
		R.raw.applause,
		R.raw.blitz,
		R.raw.clear,
		R.raw.fireworks,
		R.raw.game_over,
		R.raw.high_score,
		R.raw.landing,
		R.raw.pass_score,
		R.raw.pop,
		R.raw.props,
		R.raw.select,
		R.raw.time_over,
		R.raw.liuxing,
		R.raw.add_score,
		R.raw.readygo,
		R.raw.zd, 
		
	};
  
}
