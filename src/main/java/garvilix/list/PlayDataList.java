/*
 * Defines the play-screen button codes and enum-style codes for directions, colours, props,
 * skills, sprite races and attack properties. It also defines per-sprite stat tables that hold one
 * entry each, for SPRITE_TYPE_0.
 */
package garvilix.list;

public class PlayDataList {

	public static final byte PLAY_BUTTON_TYPE_MIDMENU = 0;
	public static final byte PLAY_BUTTON_TYPE_PAY = 1;

	/**
	 * These codes reuse 0 and 1 from the two constants above, so a code identifies a button only
	 * within its own group.
	 */
	public static final byte PLAY_BUTTON_TYPE_PROPS0 = 0;
	public static final byte PLAY_BUTTON_TYPE_PROPS1 = 1;
	public static final byte PLAY_BUTTON_TYPE_PROPS2 = 2;
	public static final byte PLAY_BUTTON_TYPE_PROPS2_1 = 3;
	public static final byte PLAY_BUTTON_TYPE_PROPS2_2 = 4;
	public static final byte PLAY_BUTTON_TYPE_PROPS2_3 = 5;
	public static final byte PLAY_BUTTON_TYPE_PROPS2_4 = 6;

	/**
	 * Colours start at 1, leaving 0 outside the colour range, while the other groups start at 0.
	 */
	public static final byte
				
	DIR_LEFT = 0,
	DIR_RIGHT = 1,
	
	BG_TYPE_0 = 0,
	
	COLOR_RED = 1,
	COLOR_YELLOW = 2,
	COLOR_GREEN = 3,
	COLOR_BLUE = 4,
	COLOR_PURPLE = 5,
	
	
	PROPS_TYPE_0 = 0,
	PROPS_TYPE_1 = 1,
	PROPS_TYPE_2 = 2,
	PROPS_TYPE_3 = 3,
	PROPS_TYPE_4 = 4,
	PROPS_TYPE_5 = 5,
	
	SKILL_TYPE_0 = 0,
	SKILL_TYPE_1 = 1,
	SKILL_TYPE_2 = 2,
	SKILL_TYPE_3 = 3,
	SKILL_TYPE_4 = 4,
	SKILL_TYPE_5 = 5,
	
	
	SPRITE_RACE_NULL = 0,
	SPRITE_RACE_TERRAN = 1,		//人族
	SPRITE_RACE_MOZU = 2,	//魔族
	SPRITE_RACE_PROTOSS = 3,
	
	SPRITE_ATTACK_PROPERTY_NULL = 0,
	SPRITE_ATTACK_PROPERTY_CRIT = 1,	//暴击
	SPRITE_ATTACK_PROPERTY_FIRE = 2,	//火烧
	SPRITE_ATTACK_PROPERTY_ICE = 3,
	SPRITE_ATTACK_PROPERTY_POISON = 4,
	SPRITE_ATTACK_PROPERTY_THUMP = 5,
	
			
			
	SPRITE_TYPE_0 = 0	;


	/**
	 * Each stat table is indexed by sprite type and holds a single entry, so index 0 is the only
	 * valid one.
	 */
	public static final short[] 
	SPRITE_W = {	168,	},
	SPRITE_H = {	200,	},
	SPRITE_SPEED = {	150,	},
	SPRITE_POP = {	1,	},
	SPRITE_ATTACK_RANGE = {	200,	};

	public static final int[] 
	SPRITE_HP_MAX = {	100,	},
	SPRITE_MP_MAX = {	90,	},
	SPRITE_MP_REPLY_SPEED = {	3,	},
	SPRITE_ATTACK_UP = {	10,	},
	SPRITE_ATTACK_DOWN = {	5,	},
	SPRITE_ATTACK_RATE = {	2000,	},
	SPRITE_DEFENSE = {	1,	};
	
	/**
	 * The stored 2 matches SPRITE_ATTACK_PROPERTY_FIRE and the race 1 matches SPRITE_RACE_TERRAN.
	 */
	public static final byte
	SPRITE_ATTACK_PROPERTY[] = {	2,	},
	SPRITE_RACE[] = {	1,	};
  
}
