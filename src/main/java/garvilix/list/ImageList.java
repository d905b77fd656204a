/*
 * Gives each image a short id whose value equals the index of its file name in FILES_NAME, so
 * FILES_NAME[IMG_X] is the file for IMG_X. The ids run from 0 to 481, and the array's last name,
 * more.png, sits at index 481. Nothing here loads or caches images. The interface only pairs
 * numbers with names, and any class that implements it can use the constants unqualified. Because
 * the lookup is by position, inserting or removing an entry in either the numbers or the array
 * shifts every pairing after it.
 */
package garvilix.list;

/**
 * 图片列表
 */
public interface ImageList {

	/**
	 * Ids 0 to 9 map to S_00_00.png through S_04_01.png, two files for each middle number 00 to
	 * 04. The _02/_03 files of the same set sit at 193 to 202 and the _04/_05 files at 377 to 386,
	 * so the six files for one middle number are spread over three ranges. Example: middle number
	 * 02 has ids 4, 5, 197, 198, 381 and 382.
	 */
	final static short IMG_S_00_00 = 0;
	final static short IMG_S_00_01 = 1;
	final static short IMG_S_01_00 = 2;
	final static short IMG_S_01_01 = 3;
	final static short IMG_S_02_00 = 4;
	final static short IMG_S_02_01 = 5;
	final static short IMG_S_03_00 = 6;
	final static short IMG_S_03_01 = 7;
	final static short IMG_S_04_00 = 8;
	final static short IMG_S_04_01 = 9;
	/**
	 * IMG_BAR_01 to IMG_BAR_13 take 10 to 22 and map to bar_01.png to bar_13.png. There is no
	 * IMG_BAR_00, and the bar_00_NN files sit far away at 275 to 278 and 287 to 292, so a loop
	 * over bar images cannot assume a single range.
	 */
	final static short IMG_BAR_01 = 10;
	final static short IMG_BAR_02 = 11;
	final static short IMG_BAR_03 = 12;
	final static short IMG_BAR_04 = 13;
	final static short IMG_BAR_05 = 14;
	final static short IMG_BAR_06 = 15;
	final static short IMG_BAR_07 = 16;
	final static short IMG_BAR_08 = 17;
	final static short IMG_BAR_09 = 18;
	final static short IMG_BAR_10 = 19;
	final static short IMG_BAR_11 = 20;
	final static short IMG_BAR_12 = 21;
	final static short IMG_BAR_13 = 22;
	/**
	 * cp.png (23) and demo.png (24) each hold one slot between the bar and eff groups. Inserting
	 * anything here would push every eff_ name off its id.
	 */
	final static short IMG_CP = 23;
	final static short IMG_DEMO = 24;
	/**
	 * IMG_EFF_00 to IMG_EFF_08 (25 to 33) use files with the short eff_ prefix. The IMG_EFFECT_
	 * ids from 284 up use effect_ files, so the two families never share a file name.
	 */
	final static short IMG_EFF_00 = 25;
	final static short IMG_EFF_01 = 26;
	final static short IMG_EFF_02 = 27;
	final static short IMG_EFF_03 = 28;
	final static short IMG_EFF_04 = 29;
	final static short IMG_EFF_05 = 30;
	final static short IMG_EFF_06 = 31;
	final static short IMG_EFF_07 = 32;
	final static short IMG_EFF_08 = 33;
	/**
	 * Fireworks frames (34 to 38) and star frames (39 to 45) are consecutive, so
	 * IMG_EFF_FIREWORKS_00 + n picks frame n for n from 0 to 4. Past that range the sum lands in
	 * the neighbouring group without any error: IMG_EFF_FIREWORKS_00 + 5 is 39, eff_star_00.png.
	 * The sum is an int, so storing it back into a short needs a cast.
	 */
	final static short IMG_EFF_FIREWORKS_00 = 34;
	final static short IMG_EFF_FIREWORKS_01 = 35;
	final static short IMG_EFF_FIREWORKS_02 = 36;
	final static short IMG_EFF_FIREWORKS_03 = 37;
	final static short IMG_EFF_FIREWORKS_04 = 38;
	final static short IMG_EFF_STAR_00 = 39;
	final static short IMG_EFF_STAR_01 = 40;
	final static short IMG_EFF_STAR_02 = 41;
	final static short IMG_EFF_STAR_03 = 42;
	final static short IMG_EFF_STAR_04 = 43;
	final static short IMG_EFF_STAR_05 = 44;
	final static short IMG_EFF_STAR_06 = 45;
	/**
	 * IMG_HELP_00 to IMG_HELP_07 (46 to 53) name .png files. The J-suffixed help ids at 357 to 367
	 * name .jpg files with the same base names, so the constant chosen, not the base name, decides
	 * which file is read.
	 */
	final static short IMG_HELP_00 = 46;
	final static short IMG_HELP_01 = 47;
	final static short IMG_HELP_02 = 48;
	final static short IMG_HELP_03 = 49;
	final static short IMG_HELP_04 = 50;
	final static short IMG_HELP_05 = 51;
	final static short IMG_HELP_06 = 52;
	final static short IMG_HELP_07 = 53;
	/**
	 * IMG_LOADING (54) is loading.png. The loading_00_00 to loading_00_03 frames have their own
	 * ids at 280 to 283.
	 */
	final static short IMG_LOADING = 54;
	/**
	 * The first three menu ids point at files with an extra _00: IMG_MENU_00 is menu_00_00.jpg,
	 * IMG_MENU_01 is menu_01_00.jpg and IMG_MENU_02 is menu_02_00.jpg.
	 */
	final static short IMG_MENU_00 = 55;
	final static short IMG_MENU_01 = 56;
	final static short IMG_MENU_02 = 57;
	/**
	 * IMG_MENU_02_01 (58) is menu_02_01.png, while IMG_MENU_02_001 (186) is menu_02_01.jpg, a
	 * different file. IMG_MENU_02_02 (59) and IMG_MENU_02_002 (188), however, both name
	 * menu_02_02.png, so both ids reach the same file.
	 */
	final static short IMG_MENU_02_01 = 58;
	final static short IMG_MENU_02_02 = 59;
	/**
	 * IMG_MENU_03 and IMG_MENU_04 (60, 61) are menu_03.png and menu_04.png. These files have no
	 * second number and are distinct from the menu_03_NN and menu_04_NN files listed later.
	 */
	final static short IMG_MENU_03 = 60;
	final static short IMG_MENU_04 = 61;
	/**
	 * open_00 is a .jpg, while open_01 and open_02 are .png. open_03 and open_04 continue at 128
	 * and 129, and open.png, with no number, is 448.
	 */
	final static short IMG_OPEN_00 = 62;
	final static short IMG_OPEN_01 = 63;
	final static short IMG_OPEN_02 = 64;
	/**
	 * IMG_OTHER_00 and IMG_OTHER_01 map to .jpg files. The _02, _03 and _04 families after them
	 * each hold seven consecutive ids for files 00 to 06. Example: IMG_OTHER_02_00 is 67 and
	 * IMG_OTHER_02_06 is 73, so IMG_OTHER_02_00 + n stays in its family only for n from 0 to 6.
	 */
	final static short IMG_OTHER_00 = 65;
	final static short IMG_OTHER_01 = 66;
	final static short IMG_OTHER_02_00 = 67;
	final static short IMG_OTHER_02_01 = 68;
	final static short IMG_OTHER_02_02 = 69;
	final static short IMG_OTHER_02_03 = 70;
	final static short IMG_OTHER_02_04 = 71;
	final static short IMG_OTHER_02_05 = 72;
	final static short IMG_OTHER_02_06 = 73;
	final static short IMG_OTHER_03_00 = 74;
	final static short IMG_OTHER_03_01 = 75;
	final static short IMG_OTHER_03_02 = 76;
	final static short IMG_OTHER_03_03 = 77;
	final static short IMG_OTHER_03_04 = 78;
	final static short IMG_OTHER_03_05 = 79;
	final static short IMG_OTHER_03_06 = 80;
	final static short IMG_OTHER_04_00 = 81;
	final static short IMG_OTHER_04_01 = 82;
	final static short IMG_OTHER_04_02 = 83;
	final static short IMG_OTHER_04_03 = 84;
	final static short IMG_OTHER_04_04 = 85;
	final static short IMG_OTHER_04_05 = 86;
	final static short IMG_OTHER_04_06 = 87;
	/**
	 * IMG_STR_00 to IMG_STR_17 are 88 to 105 in order. Later str images break the run: str_18 is
	 * at 155, str_19 and str_20 at 368 and 369, and str_22 at 446 comes before str_21 at 447,
	 * matching the array order.
	 */
	final static short IMG_STR_00 = 88;
	final static short IMG_STR_01 = 89;
	final static short IMG_STR_02 = 90;
	final static short IMG_STR_03 = 91;
	final static short IMG_STR_04 = 92;
	final static short IMG_STR_05 = 93;
	final static short IMG_STR_06 = 94;
	final static short IMG_STR_07 = 95;
	final static short IMG_STR_08 = 96;
	final static short IMG_STR_09 = 97;
	final static short IMG_STR_10 = 98;
	final static short IMG_STR_11 = 99;
	final static short IMG_STR_12 = 100;
	final static short IMG_STR_13 = 101;
	final static short IMG_STR_14 = 102;
	final static short IMG_STR_15 = 103;
	final static short IMG_STR_16 = 104;
	final static short IMG_STR_17 = 105;
	/**
	 * The dec ids 106 to 118 map in order to ui_play_dec00.png through ui_play_dec12.png.
	 */
	final static short IMG_UI_PLAY_DEC00 = 106;
	final static short IMG_UI_PLAY_DEC01 = 107;
	final static short IMG_UI_PLAY_DEC02 = 108;
	final static short IMG_UI_PLAY_DEC03 = 109;
	final static short IMG_UI_PLAY_DEC04 = 110;
	final static short IMG_UI_PLAY_DEC05 = 111;
	final static short IMG_UI_PLAY_DEC06 = 112;
	final static short IMG_UI_PLAY_DEC07 = 113;
	final static short IMG_UI_PLAY_DEC08 = 114;
	final static short IMG_UI_PLAY_DEC09 = 115;
	final static short IMG_UI_PLAY_DEC10 = 116;
	final static short IMG_UI_PLAY_DEC11 = 117;
	final static short IMG_UI_PLAY_DEC12 = 118;
	/**
	 * The nine num ids 119 to 127 cover ui_play_num00.png to ui_play_num08.png, so
	 * IMG_UI_PLAY_NUM00 + d gives the file numbered d for d from 0 to 8. d = 9 gives 128, which is
	 * open_03.png, not a num file.
	 */
	final static short IMG_UI_PLAY_NUM00 = 119;
	final static short IMG_UI_PLAY_NUM01 = 120;
	final static short IMG_UI_PLAY_NUM02 = 121;
	final static short IMG_UI_PLAY_NUM03 = 122;
	/**
	 * This id is declared among the num ids but valued 191. That matches ui_play_num032.png, which
	 * sits in the array between menu_02_04.png (190) and item_00_04.png (192), so declaration
	 * order here does not follow value order.
	 */
	final static short IMG_UI_PLAY_NUM032 = 191;
	final static short IMG_UI_PLAY_NUM04 = 123;
	final static short IMG_UI_PLAY_NUM05 = 124;
	final static short IMG_UI_PLAY_NUM06 = 125;
	final static short IMG_UI_PLAY_NUM07 = 126;
	final static short IMG_UI_PLAY_NUM08 = 127;
	/**
	 * open_03 and open_04 take 128 and 129, right after the num group. With open_02 back at 64,
	 * the open images do not form one range.
	 */
	final static short IMG_OPEN_03 = 128;
	final static short IMG_OPEN_04 = 129;
	final static short IMG_MENU_H_05 = 130;
	final static short IMG_MENU_H_06 = 131;
	final static short IMG_MENU_H_07 = 132;
	final static short IMG_MENU_H_08 = 133;
	final static short IMG_MENU_H_09 = 134;
	final static short IMG_MENU_H_10 = 135;
	final static short IMG_MENU_H_11 = 136;
	/**
	 * menu_midfree is a .jpg and menu_score a .png, each a single slot, at 137 and 138.
	 */
	final static short IMG_MENU_MIDFREE = 137;
	final static short IMG_MENU_SCORE = 138;
	/**
	 * Although their constant names contain MENU_, ids 139 to 151 map to ui_play_dec and
	 * ui_play_num files with no menu prefix. For example, IMG_MENU_UI_PLAY_DEC21 is
	 * ui_play_dec21.png.
	 */
	final static short IMG_MENU_UI_PLAY_DEC21 = 139;
	final static short IMG_MENU_UI_PLAY_DEC22 = 140;
	final static short IMG_MENU_UI_PLAY_DEC23 = 141;
	final static short IMG_MENU_UI_PLAY_DEC25 = 142;
	/**
	 * DEC011 (143) sits between DEC25 and DEC26 in both the constants and the array, so sorting
	 * these names would not keep their ids in order.
	 */
	final static short IMG_MENU_UI_PLAY_DEC011 = 143;
	final static short IMG_MENU_UI_PLAY_DEC26 = 144;
	final static short IMG_MENU_UI_PLAY_NUM11 = 145;
	final static short IMG_MENU_UI_PLAY_NUM12 = 146;
	/**
	 * The order here is num11, num12, then num10 (145, 146, 147), and the array repeats it. The
	 * three-digit num004 to num007 follow at 148 to 151.
	 */
	final static short IMG_MENU_UI_PLAY_NUM10 = 147;
	final static short IMG_MENU_UI_PLAY_NUM004 = 148;
	final static short IMG_MENU_UI_PLAY_NUM005 = 149;
	final static short IMG_MENU_UI_PLAY_NUM006 = 150;
	final static short IMG_MENU_UI_PLAY_NUM007 = 151;
	final static short IMG_MENU_012 = 152;
	final static short IMG_MENU_013 = 153;
	final static short IMG_MENU_014 = 154;

	final static short IMG_STR_18 = 155;
	/**
	 * Finger frames 156 to 160 and gift images 161 to 163 are consecutive ranges. help_000.png at
	 * 164 is a separate file from help_00.png (46) and help_00.jpg (360).
	 */
	final static short IMG_FINGER_00 = 156;
	final static short IMG_FINGER_01 = 157;
	final static short IMG_FINGER_02 = 158;
	final static short IMG_FINGER_03 = 159;
	final static short IMG_FINGER_04 = 160;

	final static short IMG_GIFT_00 = 161;
	final static short IMG_GIFT_01 = 162;
	final static short IMG_GIFT_02 = 163;
	final static short IMG_HELP_000 = 164;

	/**
	 * The menu_03 set at 165 to 168 skips 03_03: IMG_MENU_03_04 is 168 and maps to menu_03_04.png,
	 * and menu_03_05 comes later at 180. So IMG_MENU_03_00 + n matches file number n only for n
	 * from 0 to 2.
	 */
	final static short IMG_MENU_03_00 = 165;
	final static short IMG_MENU_03_01 = 166;
	final static short IMG_MENU_03_02 = 167;
	final static short IMG_MENU_03_04 = 168;

	/**
	 * IMG_SS_00_00 to IMG_SS_04_00 take 169 to 173, and IMG_SSS_00_00 takes 174. The matching _04
	 * files are at 387 to 391, so for middle number k from 0 to 4 the pair is 169 + k and 387 + k;
	 * for k = 2 that is 171 and 389.
	 */
	final static short IMG_SS_00_00 = 169;
	final static short IMG_SS_01_00 = 170;
	final static short IMG_SS_02_00 = 171;
	final static short IMG_SS_03_00 = 172;
	final static short IMG_SS_04_00 = 173;
	final static short IMG_SSS_00_00 = 174;

	final static short IMG_RY = 175;
	final static short IMG_RY2 = 176;
	/**
	 * The item_00_ files are scattered: 00 to 02 at 177 to 179, 03 at 187, 04 at 192 and 05 at
	 * 257, so no single offset reaches all six.
	 */
	final static short IMG_ITEM_00_00 = 177;
	final static short IMG_ITEM_00_01 = 178;
	final static short IMG_ITEM_00_02 = 179;
	final static short IMG_MENU_03_05 = 180;

	/**
	 * menu_00_01 to menu_00_04 and menu_01_01 are .jpg files at 181 to 185. menu_00_05 exists
	 * twice, as menu_00_05.png at 355 (IMG_MENU_00_05) and as menu_00_05.jpg at 442
	 * (IMG_MENU_00_005).
	 */
	final static short IMG_MENU_00_01 = 181;
	final static short IMG_MENU_00_02 = 182;
	final static short IMG_MENU_00_03 = 183;
	final static short IMG_MENU_00_04 = 184;
	final static short IMG_MENU_01_01 = 185;
	final static short IMG_MENU_02_001 = 186;
	final static short IMG_ITEM_00_03 = 187;
	final static short IMG_MENU_02_002 = 188;
	final static short IMG_MENU_02_003 = 189;
	final static short IMG_MENU_02_004 = 190;
	/**
	 * Value 191 is skipped between 190 and 192 in this block because IMG_UI_PLAY_NUM032 already
	 * holds it. A new constant given 191 would point at ui_play_num032.png.
	 */
	final static short IMG_ITEM_00_04 = 192;

	/**
	 * These ids come in pairs from 193 to 202, so for middle number k from 0 to 4 the _02 and _03
	 * files are 193 + 2k and 194 + 2k; for k = 4 that is 201 and 202.
	 */
	final static short IMG_S_00_02 = 193;
	final static short IMG_S_00_03 = 194;
	final static short IMG_S_01_02 = 195;
	final static short IMG_S_01_03 = 196;
	final static short IMG_S_02_02 = 197;
	final static short IMG_S_02_03 = 198;
	final static short IMG_S_03_02 = 199;
	final static short IMG_S_03_03 = 200;
	final static short IMG_S_04_02 = 201;
	final static short IMG_S_04_03 = 202;

	/**
	 * magma_01 frames take 203 to 205, magma_02_00 is at 354, and magma_00_00 to 00_02 are at 372
	 * to 374, so magma ids do not rise with their file numbers.
	 */
	final static short IMG_MAGMA_01_00 = 203;
	final static short IMG_MAGMA_01_01 = 204;
	final static short IMG_MAGMA_01_02 = 205;

	/**
	 * menu_04_00 is a .jpg and menu_04_01 a .png, at 206 and 207.
	 */
	final static short IMG_MENU_04_00 = 206;
	final static short IMG_MENU_04_01 = 207;

	/**
	 * The reward_00 group spans 208 to 212. Its 01 entry is reward_00_01.jpg, while the other four
	 * are .png.
	 */
	final static short IMG_REWARD_00_00 = 208;
	final static short IMG_REWARD_00_01 = 209;
	final static short IMG_REWARD_00_02 = 210;
	final static short IMG_REWARD_00_03 = 211;
	final static short IMG_REWARD_00_04 = 212;

	/**
	 * reward_01_00 to reward_01_20 are the 21 consecutive ids 213 to 233, so IMG_REWARD_01_00 + n
	 * reaches reward_01_n for n from 0 to 20. Example: n = 16 gives 229, reward_01_16.png.
	 */
	final static short IMG_REWARD_01_00 = 213;
	final static short IMG_REWARD_01_01 = 214;
	final static short IMG_REWARD_01_02 = 215;
	final static short IMG_REWARD_01_03 = 216;

	final static short IMG_REWARD_01_04 = 217;
	final static short IMG_REWARD_01_05 = 218;
	final static short IMG_REWARD_01_06 = 219;
	final static short IMG_REWARD_01_07 = 220;
	final static short IMG_REWARD_01_08 = 221;
	final static short IMG_REWARD_01_09 = 222;
	final static short IMG_REWARD_01_10 = 223;
	final static short IMG_REWARD_01_11 = 224;
	final static short IMG_REWARD_01_12 = 225;
	final static short IMG_REWARD_01_13 = 226;
	final static short IMG_REWARD_01_14 = 227;
	final static short IMG_REWARD_01_15 = 228;
	/**
	 * IMG_REWARD_01_16 (229) and IMG_REWARD_01_16J (370) both name reward_01_16.png, and 01_17 at
	 * 230 and 371 likewise share reward_01_17.png. Each of these two files can be reached by two
	 * ids.
	 */
	final static short IMG_REWARD_01_16 = 229;
	final static short IMG_REWARD_01_17 = 230;
	final static short IMG_REWARD_01_18 = 231;
	final static short IMG_REWARD_01_19 = 232;
	final static short IMG_REWARD_01_20 = 233;

	/**
	 * reward_02_00 to reward_02_20 are the 21 ids 234 to 254, so IMG_REWARD_02_00 + n works for n
	 * from 0 to 20. n = 21 gives 255, which is reward_03_00.png.
	 */
	final static short IMG_REWARD_02_00 = 234;
	final static short IMG_REWARD_02_01 = 235;
	final static short IMG_REWARD_02_02 = 236;
	final static short IMG_REWARD_02_03 = 237;
	final static short IMG_REWARD_02_04 = 238;
	final static short IMG_REWARD_02_05 = 239;
	final static short IMG_REWARD_02_06 = 240;
	final static short IMG_REWARD_02_07 = 241;
	final static short IMG_REWARD_02_08 = 242;
	final static short IMG_REWARD_02_09 = 243;
	final static short IMG_REWARD_02_10 = 244;

	final static short IMG_REWARD_02_11 = 245;
	final static short IMG_REWARD_02_12 = 246;
	final static short IMG_REWARD_02_13 = 247;
	final static short IMG_REWARD_02_14 = 248;
	final static short IMG_REWARD_02_15 = 249;
	final static short IMG_REWARD_02_16 = 250;
	final static short IMG_REWARD_02_17 = 251;
	final static short IMG_REWARD_02_18 = 252;
	final static short IMG_REWARD_02_19 = 253;
	final static short IMG_REWARD_02_20 = 254;
	/**
	 * reward_03 holds 255 and 256. reward_04_00 is much later, at 408.
	 */
	final static short IMG_REWARD_03_00 = 255;
	final static short IMG_REWARD_03_01 = 256;

	final static short IMG_ITEM_00_05 = 257;

	/**
	 * shop_00 spans 258 to 262, with files 00 to 02 as .jpg and 03, 04 as .png. shop_01 spans 263
	 * to 266, and shop_02 runs from 267 to 274 for files 00 to 07.
	 */
	final static short IMG_SHOP_00_00 = 258;
	final static short IMG_SHOP_00_01 = 259;
	final static short IMG_SHOP_00_02 = 260;
	final static short IMG_SHOP_00_03 = 261;
	final static short IMG_SHOP_00_04 = 262;
	final static short IMG_SHOP_01_00 = 263;
	final static short IMG_SHOP_01_01 = 264;
	final static short IMG_SHOP_01_02 = 265;
	final static short IMG_SHOP_01_03 = 266;
	final static short IMG_SHOP_02_00 = 267;

	final static short IMG_SHOP_02_01 = 268;
	final static short IMG_SHOP_02_02 = 269;
	final static short IMG_SHOP_02_03 = 270;
	final static short IMG_SHOP_02_04 = 271;
	final static short IMG_SHOP_02_05 = 272;
	final static short IMG_SHOP_02_06 = 273;
	final static short IMG_SHOP_02_07 = 274;

	/**
	 * bar_00_00 to 00_03 (275 to 278) and bar_00_04 to 00_09 (287 to 292) are split by about.png,
	 * the loading frames and three effect images. So IMG_BAR_00_00 + n is right only for n from 0
	 * to 3: n = 4 gives 279, about.png.
	 */
	final static short IMG_BAR_00_00 = 275;
	final static short IMG_BAR_00_01 = 276;
	final static short IMG_BAR_00_02 = 277;
	final static short IMG_BAR_00_03 = 278;
	final static short IMG_ABOUT = 279;

	final static short IMG_LOADING_00_00 = 280;
	final static short IMG_LOADING_00_01 = 281;
	final static short IMG_LOADING_00_02 = 282;
	final static short IMG_LOADING_00_03 = 283;

	/**
	 * effect_05_00 (284) comes before effect_03_00 and 03_01 (285, 286), the same order as the
	 * array.
	 */
	final static short IMG_EFFECT_05_00 = 284;
	final static short IMG_EFFECT_03_00 = 285;
	final static short IMG_EFFECT_03_01 = 286;

	final static short IMG_BAR_00_04 = 287;
	final static short IMG_BAR_00_05 = 288;
	final static short IMG_BAR_00_06 = 289;
	final static short IMG_BAR_00_07 = 290;
	final static short IMG_BAR_00_08 = 291;
	final static short IMG_BAR_00_09 = 292;

	/**
	 * effect_00_00 to effect_00_32 are the 33 consecutive ids 293 to 325, so frame n is
	 * IMG_EFFECT_00_00 + n for n from 0 to 32. n = 33 gives 326, effect_01_00.png.
	 */
	final static short IMG_EFFECT_00_00 = 293;
	final static short IMG_EFFECT_00_01 = 294;
	final static short IMG_EFFECT_00_02 = 295;
	final static short IMG_EFFECT_00_03 = 296;

	final static short IMG_EFFECT_00_04 = 297;
	final static short IMG_EFFECT_00_05 = 298;
	final static short IMG_EFFECT_00_06 = 299;
	final static short IMG_EFFECT_00_07 = 300;
	final static short IMG_EFFECT_00_08 = 301;
	final static short IMG_EFFECT_00_09 = 302;
	final static short IMG_EFFECT_00_10 = 303;
	final static short IMG_EFFECT_00_11 = 304;
	final static short IMG_EFFECT_00_12 = 305;
	final static short IMG_EFFECT_00_13 = 306;
	final static short IMG_EFFECT_00_14 = 307;
	final static short IMG_EFFECT_00_15 = 308;
	final static short IMG_EFFECT_00_16 = 309;
	final static short IMG_EFFECT_00_17 = 310;
	final static short IMG_EFFECT_00_18 = 311;
	final static short IMG_EFFECT_00_19 = 312;
	final static short IMG_EFFECT_00_20 = 313;
	final static short IMG_EFFECT_00_21 = 314;
	final static short IMG_EFFECT_00_22 = 315;
	final static short IMG_EFFECT_00_23 = 316;
	final static short IMG_EFFECT_00_24 = 317;
	final static short IMG_EFFECT_00_25 = 318;
	final static short IMG_EFFECT_00_26 = 319;
	final static short IMG_EFFECT_00_27 = 320;
	final static short IMG_EFFECT_00_28 = 321;
	final static short IMG_EFFECT_00_29 = 322;
	final static short IMG_EFFECT_00_30 = 323;
	final static short IMG_EFFECT_00_31 = 324;
	final static short IMG_EFFECT_00_32 = 325;

	/**
	 * effect_01 has six frames at 326 to 331 and effect_02 five frames at 332 to 336. effect_04_00
	 * follows at 337.
	 */
	final static short IMG_EFFECT_01_00 = 326;
	final static short IMG_EFFECT_01_01 = 327;
	final static short IMG_EFFECT_01_02 = 328;
	final static short IMG_EFFECT_01_03 = 329;
	final static short IMG_EFFECT_01_04 = 330;
	final static short IMG_EFFECT_01_05 = 331;

	final static short IMG_EFFECT_02_00 = 332;
	final static short IMG_EFFECT_02_01 = 333;
	final static short IMG_EFFECT_02_02 = 334;
	final static short IMG_EFFECT_02_03 = 335;
	final static short IMG_EFFECT_02_04 = 336;
	final static short IMG_EFFECT_04_00 = 337;

	/**
	 * effect_06 frames 00 to 15 take the 16 ids 338 to 353, then magma_02_00 takes 354.
	 */
	final static short IMG_EFFECT_06_00 = 338;
	final static short IMG_EFFECT_06_01 = 339;
	final static short IMG_EFFECT_06_02 = 340;
	final static short IMG_EFFECT_06_03 = 341;
	final static short IMG_EFFECT_06_04 = 342;
	final static short IMG_EFFECT_06_05 = 343;
	final static short IMG_EFFECT_06_06 = 344;
	final static short IMG_EFFECT_06_07 = 345;
	final static short IMG_EFFECT_06_08 = 346;
	final static short IMG_EFFECT_06_09 = 347;
	final static short IMG_EFFECT_06_10 = 348;
	final static short IMG_EFFECT_06_11 = 349;
	final static short IMG_EFFECT_06_12 = 350;
	final static short IMG_EFFECT_06_13 = 351;
	final static short IMG_EFFECT_06_14 = 352;
	final static short IMG_EFFECT_06_15 = 353;
	final static short IMG_MAGMA_02_00 = 354;

	final static short IMG_MENU_00_05 = 355;
	final static short IMG_MENU_00_06 = 356;
	/**
	 * The J-suffixed help ids start with 08 to 10 (357 to 359) and only then run 00 to 07 (360 to
	 * 367). The array places help_08.jpg, help_09.jpg and help_10.jpg first in the same way, so
	 * IMG_HELP_00J + n is help_0n.jpg only for n from 0 to 7.
	 */
	final static short IMG_HELP_08J = 357;
	final static short IMG_HELP_09J = 358;
	final static short IMG_HELP_10J = 359;
	final static short IMG_HELP_00J = 360;
	final static short IMG_HELP_01J = 361;
	final static short IMG_HELP_02J = 362;
	final static short IMG_HELP_03J = 363;
	final static short IMG_HELP_04J = 364;
	final static short IMG_HELP_05J = 365;
	final static short IMG_HELP_06J = 366;
	final static short IMG_HELP_07J = 367;
	final static short IMG_STR_19 = 368;
	final static short IMG_STR_20 = 369;
	final static short IMG_REWARD_01_16J = 370;
	final static short IMG_REWARD_01_17J = 371;
	final static short IMG_MAGMA_00_00 = 372;
	final static short IMG_MAGMA_00_01 = 373;
	final static short IMG_MAGMA_00_02 = 374;
	/**
	 * effect_16.png and effect_17.png are at 375 and 376. effect_18.png is at 418.
	 */
	final static short IMG_EFFECT_16 = 375;
	final static short IMG_EFFECT_17 = 376;
	/**
	 * For middle number k from 0 to 4, the _04 and _05 S files are 377 + 2k and 378 + 2k; for k =
	 * 2 that is 381 and 382.
	 */
	final static short IMG_S_00_04 = 377;
	final static short IMG_S_00_05 = 378;
	final static short IMG_S_01_04 = 379;
	final static short IMG_S_01_05 = 380;
	final static short IMG_S_02_04 = 381;
	final static short IMG_S_02_05 = 382;
	final static short IMG_S_03_04 = 383;
	final static short IMG_S_03_05 = 384;
	final static short IMG_S_04_04 = 385;
	final static short IMG_S_04_05 = 386;
	final static short IMG_SS_00_04 = 387;
	final static short IMG_SS_01_04 = 388;
	final static short IMG_SS_02_04 = 389;
	final static short IMG_SS_03_04 = 390;
	final static short IMG_SS_04_04 = 391;
	/**
	 * effect_07 frames take the six ids 392 to 397. effect_08_00 to 08_08 are 398 to 406, but
	 * 08_09 and 08_10 are at 416 and 417, so IMG_EFFECT_08_00 + n holds only up to n = 8. n = 9
	 * gives 407, bag.png.
	 */
	final static short IMG_EFFECT_07_00 = 392;
	final static short IMG_EFFECT_07_01 = 393;
	final static short IMG_EFFECT_07_02 = 394;
	final static short IMG_EFFECT_07_03 = 395;
	final static short IMG_EFFECT_07_04 = 396;
	final static short IMG_EFFECT_07_05 = 397;
	final static short IMG_EFFECT_08_00 = 398;
	final static short IMG_EFFECT_08_01 = 399;
	final static short IMG_EFFECT_08_02 = 400;
	final static short IMG_EFFECT_08_03 = 401;
	final static short IMG_EFFECT_08_04 = 402;
	final static short IMG_EFFECT_08_05 = 403;
	final static short IMG_EFFECT_08_06 = 404;
	final static short IMG_EFFECT_08_07 = 405;
	final static short IMG_EFFECT_08_08 = 406;
	final static short IMG_BAG = 407;
	final static short IMG_REWARD_04_00 = 408;
	/**
	 * effect_09 frames 00 to 03 are the consecutive ids 409 to 412.
	 */
	final static short IMG_EFFECT_09_00 = 409;

	final static short IMG_EFFECT_09_01 = 410;
	final static short IMG_EFFECT_09_02 = 411;
	final static short IMG_EFFECT_09_03 = 412;
	/**
	 * These three constants spell effect in lower case and map to effect_10_00.png to
	 * effect_10_02.png (413 to 415). effect_10_03 to 10_05 follow at 427 to 429, after
	 * menu_05_03.png at 426.
	 */
	final static short IMG_effect_10_00 = 413;
	final static short IMG_effect_10_01 = 414;
	final static short IMG_effect_10_02 = 415;
	final static short IMG_EFFECT_08_09 = 416;
	final static short IMG_EFFECT_08_10 = 417;
	final static short IMG_EFFECT_18 = 418;
	/**
	 * effect_11 frames 00 to 06 are the consecutive ids 419 to 425.
	 */
	final static short IMG_EFFECT_11_00 = 419;
	final static short IMG_EFFECT_11_01 = 420;
	final static short IMG_EFFECT_11_02 = 421;
	final static short IMG_EFFECT_11_03 = 422;
	final static short IMG_EFFECT_11_04 = 423;
	final static short IMG_EFFECT_11_05 = 424;
	final static short IMG_EFFECT_11_06 = 425;
	final static short IMG_MENU_05_03 = 426;
	final static short IMG_EFFECT_10_03 = 427;
	final static short IMG_EFFECT_10_04 = 428;
	final static short IMG_EFFECT_10_05 = 429;
	/**
	 * day_00 to day_10 are the 11 consecutive ids 430 to 440, so IMG_DAY_00 + n reaches day_n for
	 * n from 0 to 10. n = 11 gives 441, menu_05_04.png.
	 */
	final static short IMG_DAY_00 = 430;
	final static short IMG_DAY_01 = 431;
	final static short IMG_DAY_02 = 432;
	final static short IMG_DAY_03 = 433;
	final static short IMG_DAY_04 = 434;
	final static short IMG_DAY_05 = 435;
	final static short IMG_DAY_06 = 436;
	final static short IMG_DAY_07 = 437;
	final static short IMG_DAY_08 = 438;
	final static short IMG_DAY_09 = 439;
	final static short IMG_DAY_10 = 440;
	final static short IMG_MENU_05_04 = 441;
	final static short IMG_MENU_00_005 = 442;
	/**
	 * The three ranking images take 443 to 445, just before the two str images.
	 */
	final static short IMG_RANKING = 443;
	final static short IMG_RANKING_01 = 444;
	final static short IMG_RANKING_02 = 445;
	final static short IMG_STR_22 = 446;
	final static short IMG_STR_21 = 447;
	/**
	 * open.png takes 448, the last id before the gap. No constant holds 449, 450 or 451, and the
	 * next id, IMG_FM_01, is 452. The three array entries there must stay in place: removing them
	 * would put menu/fm_01.jpg at 449.
	 */
	final static short IMG_OPEN = 448;
	/**
	 * These fm ids are the first to name files under a menu/ folder, and only fm_01 is a .jpg.
	 * Suffixed files such as fm_04_1 and fm_11_1 to fm_11_4 follow right after their base file, so
	 * offsets from IMG_FM_01 stop matching fm numbers after fm_04. For example, IMG_FM_01 + 4 is
	 * 456, menu/fm_04_1.png.
	 */
	final static short IMG_FM_01 = 452;
	final static short IMG_FM_02 = 453;
	final static short IMG_FM_03 = 454;
	final static short IMG_FM_04 = 455;
	final static short IMG_FM_04_1 = 456;
	final static short IMG_FM_05 = 457;
	final static short IMG_FM_06 = 458;
	final static short IMG_FM_07 = 459;
	final static short IMG_FM_08 = 460;
	final static short IMG_FM_09 = 461;
	final static short IMG_FM_10 = 462;
	final static short IMG_FM_10_1 = 463;
	final static short IMG_FM_11 = 464;
	final static short IMG_FM_11_1 = 465;
	final static short IMG_FM_11_2 = 466;
	final static short IMG_FM_11_3 = 467;
	final static short IMG_FM_11_4 = 468;
	final static short IMG_FM_12 = 469;
	final static short IMG_FM_13 = 470;
	final static short IMG_FM_13_1 = 471;
	final static short IMG_FM_14 = 472;
	final static short IMG_FM_14_1 = 473;
	final static short IMG_FM_15 = 474;
	final static short IMG_FM_15_1 = 475;
	final static short IMG_FM_16 = 476;
	/**
	 * IMG_001 (477) is menu/001.png, also under the menu/ folder, while goum.png, play.png,
	 * langtian.jpg and more.png at 478 to 481 have no folder. Adding an image means giving the
	 * constant 482 and appending its file name at the end of FILES_NAME, so that every existing
	 * pairing stays put.
	 */
	final static short IMG_001 = 477;
	final static short IMG_GOUM = 478;
	final static short IMG_PLAY = 479;
	final static short IMG_LANGTIAN = 480;
	final static short IMG_MORE = 481;

	/** 按图片编号排列的文件名，编号 449-451 为空 */
	final static String[] FILES_NAME = { "S_00_00.png", "S_00_01.png", "S_01_00.png", "S_01_01.png", "S_02_00.png",
			"S_02_01.png", "S_03_00.png", "S_03_01.png", "S_04_00.png", "S_04_01.png", "bar_01.png", "bar_02.png",
			"bar_03.png", "bar_04.png", "bar_05.png", "bar_06.png", "bar_07.png", "bar_08.png", "bar_09.png",
			"bar_10.png", "bar_11.png", "bar_12.png", "bar_13.png", "cp.png", "demo.png", "eff_00.png", "eff_01.png",
			"eff_02.png", "eff_03.png", "eff_04.png", "eff_05.png", "eff_06.png", "eff_07.png", "eff_08.png",
			"eff_fireworks_00.png", "eff_fireworks_01.png", "eff_fireworks_02.png", "eff_fireworks_03.png",
			"eff_fireworks_04.png", "eff_star_00.png", "eff_star_01.png", "eff_star_02.png", "eff_star_03.png",
			"eff_star_04.png", "eff_star_05.png", "eff_star_06.png", "help_00.png", "help_01.png", "help_02.png",
			"help_03.png", "help_04.png", "help_05.png", "help_06.png", "help_07.png", "loading.png", "menu_00_00.jpg",
			"menu_01_00.jpg", "menu_02_00.jpg", "menu_02_01.png", "menu_02_02.png", "menu_03.png", "menu_04.png",
			"open_00.jpg", "open_01.png", "open_02.png", "other_00.jpg", "other_01.jpg", "other_02_00.png",
			"other_02_01.png", "other_02_02.png", "other_02_03.png", "other_02_04.png", "other_02_05.png",
			"other_02_06.png", "other_03_00.png", "other_03_01.png", "other_03_02.png", "other_03_03.png",
			"other_03_04.png", "other_03_05.png", "other_03_06.png", "other_04_00.png", "other_04_01.png",
			"other_04_02.png", "other_04_03.png", "other_04_04.png", "other_04_05.png", "other_04_06.png", "str_00.png",
			"str_01.png", "str_02.png", "str_03.png", "str_04.png", "str_05.png", "str_06.png", "str_07.png",
			"str_08.png", "str_09.png", "str_10.png", "str_11.png", "str_12.png", "str_13.png", "str_14.png",
			"str_15.png", "str_16.png", "str_17.png", "ui_play_dec00.png", "ui_play_dec01.png", "ui_play_dec02.png",
			"ui_play_dec03.png", "ui_play_dec04.png", "ui_play_dec05.png", "ui_play_dec06.png", "ui_play_dec07.png",
			"ui_play_dec08.png", "ui_play_dec09.png", "ui_play_dec10.png", "ui_play_dec11.png", "ui_play_dec12.png",
			"ui_play_num00.png", "ui_play_num01.png", "ui_play_num02.png", "ui_play_num03.png", "ui_play_num04.png",
			"ui_play_num05.png", "ui_play_num06.png", "ui_play_num07.png", "ui_play_num08.png", "open_03.png",
			"open_04.png", "menu_h_05.png", "menu_h_06.png", "menu_h_07.png", "menu_h_08.png", "menu_h_09.png",
			"menu_h_10.png", "menu_h_11.png", "menu_midfree.jpg", "menu_score.png", "ui_play_dec21.png",
			"ui_play_dec22.png", "ui_play_dec23.png", "ui_play_dec25.png", "ui_play_dec011.png", "ui_play_dec26.png",
			"ui_play_num11.png", "ui_play_num12.png", "ui_play_num10.png", "ui_play_num004.png", "ui_play_num005.png",
			"ui_play_num006.png", "ui_play_num007.png", "menu_012.png", "menu_013.png", "menu_014.png", "str_18.png",
			"finger_00.png", "finger_01.png", "finger_02.png", "finger_03.png", "finger_04.png", "gift_00.png",
			"gift_01.png", "gift_02.png", "help_000.png", "menu_03_00.png", "menu_03_01.png", "menu_03_02.png",
			"menu_03_04.png", "SS_00_00.png", "SS_01_00.png", "SS_02_00.png", "SS_03_00.png", "SS_04_00.png",
			"SSS_00_00.png", "ry.png", "ry2.png", "item_00_00.png", "item_00_01.png", "item_00_02.png",
			"menu_03_05.png", "menu_00_01.jpg", "menu_00_02.jpg", "menu_00_03.jpg", "menu_00_04.jpg", "menu_01_01.jpg",
			"menu_02_01.jpg", "item_00_03.png", "menu_02_02.png", "menu_02_03.png", "menu_02_04.png",
			"ui_play_num032.png", "item_00_04.png", "S_00_02.png", "S_00_03.png", "S_01_02.png", "S_01_03.png",
			"S_02_02.png", "S_02_03.png", "S_03_02.png", "S_03_03.png", "S_04_02.png", "S_04_03.png", "magma_01_00.png",
			"magma_01_01.png", "magma_01_02.png", "menu_04_00.jpg", "menu_04_01.png", "reward_00_00.png",
			"reward_00_01.jpg", "reward_00_02.png", "reward_00_03.png", "reward_00_04.png", "reward_01_00.png",
			"reward_01_01.png", "reward_01_02.png", "reward_01_03.png", "reward_01_04.png", "reward_01_05.png",
			"reward_01_06.png", "reward_01_07.png", "reward_01_08.png", "reward_01_09.png", "reward_01_10.png",
			"reward_01_11.png", "reward_01_12.png", "reward_01_13.png", "reward_01_14.png", "reward_01_15.png",
			"reward_01_16.png", "reward_01_17.png", "reward_01_18.png", "reward_01_19.png", "reward_01_20.png",
			"reward_02_00.png", "reward_02_01.png", "reward_02_02.png", "reward_02_03.png", "reward_02_04.png",
			"reward_02_05.png", "reward_02_06.png", "reward_02_07.png", "reward_02_08.png", "reward_02_09.png",
			"reward_02_10.png", "reward_02_11.png", "reward_02_12.png", "reward_02_13.png", "reward_02_14.png",
			"reward_02_15.png", "reward_02_16.png", "reward_02_17.png", "reward_02_18.png", "reward_02_19.png",
			"reward_02_20.png", "reward_03_00.png", "reward_03_01.png", "item_00_05.png", "shop_00_00.jpg",
			"shop_00_01.jpg", "shop_00_02.jpg", "shop_00_03.png", "shop_00_04.png", "shop_01_00.png", "shop_01_01.png",
			"shop_01_02.png", "shop_01_03.png", "shop_02_00.png", "shop_02_01.png", "shop_02_02.png", "shop_02_03.png",
			"shop_02_04.png", "shop_02_05.png", "shop_02_06.png", "shop_02_07.png", "bar_00_00.png", "bar_00_01.png",
			"bar_00_02.png", "bar_00_03.png", "about.png", "loading_00_00.png", "loading_00_01.png", "loading_00_02.png",
			"loading_00_03.png", "effect_05_00.png", "effect_03_00.png", "effect_03_01.png", "bar_00_04.png",
			"bar_00_05.png", "bar_00_06.png", "bar_00_07.png", "bar_00_08.png", "bar_00_09.png", "effect_00_00.png",
			"effect_00_01.png", "effect_00_02.png", "effect_00_03.png", "effect_00_04.png", "effect_00_05.png",
			"effect_00_06.png", "effect_00_07.png", "effect_00_08.png", "effect_00_09.png", "effect_00_10.png",
			"effect_00_11.png", "effect_00_12.png", "effect_00_13.png", "effect_00_14.png", "effect_00_15.png",
			"effect_00_16.png", "effect_00_17.png", "effect_00_18.png", "effect_00_19.png", "effect_00_20.png",
			"effect_00_21.png", "effect_00_22.png", "effect_00_23.png", "effect_00_24.png", "effect_00_25.png",
			"effect_00_26.png", "effect_00_27.png", "effect_00_28.png", "effect_00_29.png", "effect_00_30.png",
			"effect_00_31.png", "effect_00_32.png", "effect_01_00.png", "effect_01_01.png", "effect_01_02.png",
			"effect_01_03.png", "effect_01_04.png", "effect_01_05.png", "effect_02_00.png", "effect_02_01.png",
			"effect_02_02.png", "effect_02_03.png", "effect_02_04.png", "effect_04_00.png", "effect_06_00.png",
			"effect_06_01.png", "effect_06_02.png", "effect_06_03.png", "effect_06_04.png", "effect_06_05.png",
			"effect_06_06.png", "effect_06_07.png", "effect_06_08.png", "effect_06_09.png", "effect_06_10.png",
			"effect_06_11.png", "effect_06_12.png", "effect_06_13.png", "effect_06_14.png", "effect_06_15.png",
			"magma_02_00.png", "menu_00_05.png", "menu_00_06.png", "help_08.jpg", "help_09.jpg", "help_10.jpg",
			"help_00.jpg", "help_01.jpg", "help_02.jpg", "help_03.jpg", "help_04.jpg", "help_05.jpg", "help_06.jpg",
			"help_07.jpg", "str_19.png", "str_20.png", "reward_01_16.png", "reward_01_17.png", "magma_00_00.png",
			"magma_00_01.png", "magma_00_02.png", "effect_16.png", "effect_17.png", "S_00_04.png", "S_00_05.png",
			"S_01_04.png", "S_01_05.png", "S_02_04.png", "S_02_05.png", "S_03_04.png", "S_03_05.png", "S_04_04.png",
			"S_04_05.png", "SS_00_04.png", "SS_01_04.png", "SS_02_04.png", "SS_03_04.png", "SS_04_04.png",
			"effect_07_00.png", "effect_07_01.png", "effect_07_02.png", "effect_07_03.png", "effect_07_04.png",
			"effect_07_05.png", "effect_08_00.png", "effect_08_01.png", "effect_08_02.png", "effect_08_03.png",
			"effect_08_04.png", "effect_08_05.png", "effect_08_06.png", "effect_08_07.png", "effect_08_08.png",
			"bag.png", "reward_04_00.png", "effect_09_00.png", "effect_09_01.png", "effect_09_02.png",
			"effect_09_03.png", "effect_10_00.png", "effect_10_01.png", "effect_10_02.png", "effect_08_09.png",
			"effect_08_10.png", "effect_18.png", "effect_11_00.png", "effect_11_01.png", "effect_11_02.png",
			"effect_11_03.png", "effect_11_04.png", "effect_11_05.png", "effect_11_06.png", "menu_05_03.png",
			"effect_10_03.png", "effect_10_04.png", "effect_10_05.png", "day_00.png", "day_01.png", "day_02.png",
			"day_03.png", "day_04.png", "day_05.png", "day_06.png", "day_07.png", "day_08.png", "day_09.png",
			"day_10.png", "menu_05_04.png", "menu_00_05.jpg", "ranking.png", "ranking_01.png", "ranking_02.png",
			"str_22.png", "str_21.png", "open.png", "", "", "", "menu/fm_01.jpg", "menu/fm_02.png", "menu/fm_03.png",
			"menu/fm_04.png", "menu/fm_04_1.png", "menu/fm_05.png", "menu/fm_06.png", "menu/fm_07.png",
			"menu/fm_08.png", "menu/fm_09.png", "menu/fm_10.png", "menu/fm_10_1.png", "menu/fm_11.png",
			"menu/fm_11_1.png", "menu/fm_11_2.png", "menu/fm_11_3.png", "menu/fm_11_4.png", "menu/fm_12.png",
			"menu/fm_13.png", "menu/fm_13_1.png", "menu/fm_14.png", "menu/fm_14_1.png", "menu/fm_15.png",
			"menu/fm_15_1.png", "menu/fm_16.png", "menu/001.png", "goum.png", "play.png", "langtian.jpg", "more.png" };

}
