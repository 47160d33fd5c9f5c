/*
 * Holds the string names of preference files and stored entries, plus integer codes written as hex
 * literals; none of the hex codes repeats another. Among the shown files, only
 * SharedPreferencesUtil's static getInt and setInt read from this class, using SPREF_NAME.
 */
package utils;

public class Constant {
	/**
	 * The static getInt and setInt in SharedPreferencesUtil open this file, but its instance
	 * methods use "share_data", so a value saved one way is not seen the other way.
	 */
	public static final String SPREF_NAME = "YiLiaoCache";
	public static final String SPREFUSER = "YiLiaoUserCache";
	public static final String HISTORY_WORD = "history";
    public static final String SKIP_DATA_NAME = "skipData";
    public static final String HISTORY_ADDRESS = "historyAddress";

	/**
	 * These are hex values, so 0x119 (281) is followed by 0x120 (288), and 0x11A to 0x11F go
	 * unused; check a new code by its numeric value so that it does not collide with an existing
	 * one.
	 */
	public static final int ADD_ADDRESS = 0x111;

	public static final int ADD_ADDRESS_Succ = 0x112;

	public static final int IDENTITY_CHOICE = 0x110;

	public static final int FABU_PROCUREMENT = 0x113;

	public static final int OVER_PROCUREMENT = 0x114;

	public static final int ADD_PHOTO = 0x115;

	public static final int SELECT_PHOTO = 0x116;

	public static final int FOREIN_IMPORT = 0x117;

	public static final int FOREIN_IMPORT1 = 0x118;

	public static final int PROCUREMENT_INTENTION = 0x119;

	public static final int PROCUREMENT_INTENTION1 = 0x120;

	public static final int PROCUREMENT_INTENTION2 = 0x121;

	public static final int ASSURANCE = 0x122;
	
	public static final int ASSURANCE1 = 0x123;
	
	public static final int PROCUREMENT_HALL = 0x124;
	
	/**
	 * The sequence skips 0x125 here, going from 0x124 straight to 0x126.
	 */
	public static final int PROCUREMENT_HALL1 = 0x126;
	
	public static final int DELIEVER_GOODS = 0x127;
	
	public static final int DELIEVER_GOODS1 = 0x128;
	
	public static final int DELIEVER_GOODS2 = 0x129;
	
	public static final int MAJOR_GOODS1 = 0x130;

	public static final int MAJOR_GOODS11 = 0x131;

	public static final int MAJOR_GOODS12 = 0x132;
	
	public static final int MAJOR_GOODS2 = 0x133;
	
	public static final int MAJOR_GOODS21 = 0x134;
	
	public static final int MAJOR_GOODS22 = 0x135;
	
	public static final int MAJOR_GOODS3 = 0x136;
	
	public static final int MAJOR_GOODS31 = 0x137;
	
	public static final int MAJOR_GOODS32 = 0x138;

	public static final int SELECT_ADDRESS = 0x139;

	/**
	 * This is a plain decimal amount rather than a hex code, so it is not part of the code series.
	 */
	public static final int CAROUSEL_SWITCH_TIME = 3000;

	public static final int SURE_QUOTE = 0x140;

	public static final int SURE_QUOTE1 = 0x141;

	public static final int SELECT_ADDRESS_BY_JIFEN = 0x142;

	public static final int PINGJIA_SUCC = 0x143;

	public static final int PINGJIA_SUCC1 = 0x144;

	public static final int ORDER_DETAILS = 0x145;

	public static final int SELL_ORDER_DETAILS = 0x146;

}
