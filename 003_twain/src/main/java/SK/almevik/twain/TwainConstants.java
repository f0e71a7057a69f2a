/*
 * Defines the numeric codes and name tables shared by the TWAIN classes. Any class that implements
 * this interface, as TwainManager and TwainException do, can use them without qualification. The
 * state values run from 0 to 7 and match the positions in STATE_STRING, so a state returned by
 * TwainManager.getState() can index that table directly. The rest are small groups of values. Some
 * members in a group share a value with another member, so they cannot appear together as case
 * labels in one switch.
 */
package SK.almevik.twain;

public interface TwainConstants
{
	/**
	 * Passed as the first argument to TwainManager.initialize in that class's static initializer.
	 */
	public static final int VERSION				= 0x05000200;
	
	/**
	 * These eight states are consecutive from 0 to 7, so comparisons such as state >= DS_OPEN
	 * order them. STATE_STRING[state] gives each one's name.
	 */
	public static final int INVALID				= 0x00000000;
	public static final int PRESESSION			= 0x00000001;
	public static final int DSM_LOADED			= 0x00000002;
	public static final int DSM_OPEN			= 0x00000003;
	public static final int DS_OPEN				= 0x00000004;
	public static final int DS_ENABLED			= 0x00000005;
	public static final int TRANSFER_READY		= 0x00000006;
	public static final int TRANSFERRING		= 0x00000007;
	
	/**
	 * Entry i is the name of state i; for example STATE_STRING[DS_ENABLED] is STATE_STRING[5],
	 * "DS_ENABLED". Any value outside 0..7 throws ArrayIndexOutOfBoundsException when used as an
	 * index.
	 */
	public static final String[] STATE_STRING =
	{
		"INVALID",
		 "PRESESSION",
		 "DSM_LOADED",
		 "DSM_OPEN",
		 "DS_OPEN",
		 "DS_ENABLED",
		 "TRANSFER_READY",
		 "TRANSFERRING"
	};

	/**
	 * Ten names in a fixed order, so a code can be used as an index from 0 to 9. For example,
	 * index 1 gives "TWRC_FAILURE". Index 10 or above, or a negative index, throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final static String[] RESULT_CODE_STRING =
	{
		"TWRC_SUCCESS",
		"TWRC_FAILURE",
		"TWRC_CHECKSTATUS",
		"TWRC_CANCEL",
		"TWRC_DSEVENT",
		"TWRC_NOTDSEVENT",
		"TWRC_XFERDONE",
		"TWRC_ENDOFLIST",
		"TWRC_INFONOTSUPPORTED",
		"TWRC_DATANOTAVAILABLE"
	};

	/**
	 * Twenty-four entries, indexed 0 to 23. Positions 7 and 8 hold "<undefined>" so that each
	 * later name keeps its position; for example, index 9 still gives "TWCC_BADPROTOCOL". An index
	 * outside 0..23 throws ArrayIndexOutOfBoundsException.
	 */
	public final static String[] CONDITION_CODE_STRING =
	{
		"TWCC_SUCCESS",
		"TWCC_BUMMER",
		"TWCC_LOWMEMORY",
		"TWCC_NODS",
		"TWCC_MAXCONNECTIONS",
		"TWCC_OPERATIONERROR",
		"TWCC_BADCAP",
		"<undefined>",
		"<undefined>",
		"TWCC_BADPROTOCOL",
		"TWCC_BADVALUE",
		"TWCC_SEQERROR",
		"TWCC_BADDEST",
		"TWCC_CAPUNSUPPORTED",
		"TWCC_CAPBADOPERATION",
		"TWCC_CAPSEQERROR",
		"TWCC_DENIED",
		"TWCC_FILEEXISTS",
		"TWCC_FILENOTFOUND",
		"TWCC_NOTEMPTY",
		"TWCC_PAPERJAM",
		"TWCC_PAPERDOUBLEFEED",
		"TWCC_FILEWRITEERROR",
		"TWCC_CHECKDEVICEONLINE"
	};

	/**
	 * This group, the rotation group, the orientation group and the BW..CIEXYZ group are typed
	 * short, unlike the int groups below. They can be passed to a short parameter without a cast.
	 */
	public final static short INCHES			= 0x0000;
	public final static short CENTIMETERS		= 0x0001;
	public final static short PICAS				= 0x0002;
	public final static short POINTS			= 0x0003;
	public final static short TWIPS				= 0x0004;
	public final static short PIXELS			= 0x0005;

	public final static short ROT0				= 0;
	public final static short ROT90				= 1;
	public final static short ROT180			= 2;
	public final static short ROT270			= 3;

	/**
	 * PORTRAIT and LANDSCAPE equal ROT0 (0) and ROT270 (3), so an orientation and a rotation with
	 * those values compare equal.
	 */
	public final static short PORTRAIT			= 0;
	public final static short LANDSCAPE			= 3;

	/**
	 * Nine consecutive values from 0 to 8.
	 */
	public final static short BW				= 0;
	public final static short GRAY				= 1;
	public final static short RGB				= 2;
	public final static short PALETTE			= 3;
	public final static short CMY				= 4;
	public final static short CMYK				= 5;
	public final static short YUV				= 6;
	public final static short YUVK				= 7;
	public final static short CIEXYZ			= 8;

	public final static int TWCB_AUTO			= 0x0000;
	public final static int TWCB_CLEAR			= 0x0001;
	public final static int TWCB_NOCLEAR		= 0x0002;

	public final static int TWDX_NONE			= 0x0000;
	public final static int TWDX_1PASSDUPLEX	= 0x0001;
	public final static int TWDX_2PASSDUPLEX	= 0x0002;

	public final static int TWFA_NONE			= 0x0000;
	public final static int TWFA_LEFT			= 0x0001;
	public final static int TWFA_CENTER			= 0x0002;
	public final static int TWFA_RIGHT			= 0x0003;

	public final static int TWFO_FIRSTPAGEFIRST	= 0x0000;
	public final static int TWFO_LASTPAGEFIRST	= 0x0001;

	public final static int TWPR_IMPRINTERTOPBEFORE	 	= 0x0000;
	public final static int TWPR_IMPRINTERTOPAFTER	 	= 0x0001;
	public final static int TWPR_IMPRINTERBOTTOMBEFORE	= 0x0002;
	public final static int TWPR_IMPRINTERBOTTOMAFTER	= 0x0003;
	public final static int TWPR_ENDORSERTOPBEFORE 	= 0x0004;
	public final static int TWPR_ENDORSERTOPAFTER	 	= 0x0005;
	public final static int TWPR_ENDORSERBOTTOMBEFORE	= 0x0006;
	public final static int TWPR_ENDORSERBOTTOMAFTER	= 0x0007;

	public final static int TWPM_SINGLESTRING	= 0x0000;
	public final static int TWPM_MULTISTRING	= 0x0001;
	public final static int TWPM_COMPOUNDSTRING	= 0x0002;

	public final static int TWBD_HORZ			= 0x0000;
	public final static int TWBD_VERT			= 0x0001;
	public final static int TWBD_HORZVERT		= 0x0002;
	public final static int TWBD_VERTHORZ		= 0x0003;

	public final static int TWBR_THRESHOLD		= 0x0000;
	public final static int TWBR_HALFTONE		= 0x0001;
	public final static int TWBR_CUSTHALFTONE	= 0x0002;
	public final static int TWBR_DIFFUSION		= 0x0003;

	public final static int TWBO_LSBFIRST		= 0x0000;
	public final static int TWBO_MSBFIRST		= 0x0001;

	/**
	 * Thirteen consecutive values from 0 to 12.
	 */
	public final static int TWCP_NONE			= 0;
	public final static int TWCP_PACKBITS		= 1;
	public final static int TWCP_GROUP31D		= 2;
	public final static int TWCP_GROUP31DEOL	= 3;
	public final static int TWCP_GROUP32D		= 4;
	public final static int TWCP_GROUP4			= 5;
	public final static int TWCP_JPEG			= 6;
	public final static int TWCP_LZW			= 7;
	public final static int TWCP_JBIG			= 8;
	public final static int TWCP_PNG			= 9;
	public final static int TWCP_RLE4			= 10;
	public final static int TWCP_RLE8			= 11;
	public final static int TWCP_BITFIELDS		= 12;

	public final static int TWFT_RED			= 0;
	public final static int TWFT_GREEN			= 1;
	public final static int TWFT_BLUE			= 2;
	public final static int TWFT_NONE			= 3;
	public final static int TWFT_WHITE			= 4;
	public final static int TWFT_CYAN			= 5;
	public final static int TWFT_MAGENTA		= 6;
	public final static int TWFT_YELLOW			= 7;
	public final static int TWFT_BLACK			= 8;

	public final static int TWFL_NONE			= 0;
	public final static int TWFL_OFF			= 1;
	public final static int TWFL_ON				= 2;
	public final static int TWFL_AUTO			= 3;
	public final static int TWFL_REDEYE			= 4;

	public final static int TWFR_BOOK			= 0;
	public final static int TWFR_FANFOLD		= 1;

	public final static int TWFF_TIFF			= 0;
	public final static int TWFF_PICT			= 1;
	public final static int TWFF_BMP			= 2;
	public final static int TWFF_XBM			= 3;
	public final static int TWFF_JFIF			= 4;
	public final static int TWFF_FPX			= 5;
	public final static int TWFF_TIFFMULTI		= 6;
	public final static int TWFF_PNG			= 7;
	public final static int TWFF_SPIFF			= 8;
	public final static int TWFF_EXIF			= 9;

	public final static int TWIF_NONE			= 0;
	public final static int TWIF_AUTO			= 1;
	public final static int TWIF_LOWPASS		= 2;
	public final static int TWIF_BANDPASS		= 3;
	public final static int TWIF_HIGHPASS		= 4;
	/**
	 * TWIF_TEXT equals TWIF_BANDPASS (3), and TWIF_FINELINE equals TWIF_HIGHPASS (4). A value of 3
	 * cannot tell TEXT from BANDPASS, and both cannot be case labels in the same switch.
	 */
	public final static int TWIF_TEXT			= TWIF_BANDPASS;
	public final static int TWIF_FINELINE		= TWIF_HIGHPASS;

	public final static int TWLS_RED			= 0;
	public final static int TWLS_GREEN			= 1;
	public final static int TWLS_BLUE			= 2;
	public final static int TWLS_NONE			= 3;
	public final static int TWLS_WHITE			= 4;
	public final static int TWLS_UV				= 5;
	public final static int TWLS_IR				= 6;

	public final static int TWLP_REFLECTIVE		= 0;
	public final static int TWLP_TRANSMISSIVE	= 1;

	public final static int TWNF_NONE			= 0;
	public final static int TWNF_AUTO			= 1;
	public final static int TWNF_LONEPIXEL		= 2;
	public final static int TWNF_MAJORITYRULE	= 3;

	public final static int TWOV_NONE			= 0;
	public final static int TWOV_AUTO			= 1;
	public final static int TWOV_TOPBOTTOM		= 2;
	public final static int TWOV_LEFTRIGHT		= 3;
	public final static int TWOV_ALL			= 4;

	/**
	 * These four values are negative, from -4 to -1, unlike every other group in this interface,
	 * which starts at 0.
	 */
	public final static int TWJQ_UNKNOWN		= -4;
	public final static int TWJQ_LOW			= -3;
	public final static int TWJQ_MEDIUM			= -2;
	public final static int TWJQ_HIGH			= -1;

	public final static int TWPF_CHOCOLATE		= 0;
	public final static int TWPF_VANILLA		= 1;

	/**
	 * Values run from 0 upward, but no constant in this group takes the value 8. The next one
	 * after TWSS_B6 (7) is TWSS_USLEDGER (9).
	 */
	public final static int TWSS_NONE			= 0;
	public final static int TWSS_A4LETTER		= 1;
	public final static int TWSS_B5LETTER		= 2;
	public final static int TWSS_USLETTER		= 3;
	public final static int TWSS_USLEGAL		= 4;
	public final static int TWSS_A5				= 5;
	public final static int TWSS_B4				= 6;
	public final static int TWSS_B6				= 7;
	public final static int TWSS_USLEDGER		= 9;
	public final static int TWSS_USEXECUTIVE	= 10;
	public final static int TWSS_A3				= 11;
	public final static int TWSS_B3				= 12;
	public final static int TWSS_A6				= 13;
	public final static int TWSS_C4				= 14;
	public final static int TWSS_C5				= 15;
	public final static int TWSS_C6				= 16;
	public final static int TWSS_4A0			= 17;
	public final static int TWSS_2A0			= 18;
	public final static int TWSS_A0				= 19;
	public final static int TWSS_A1				= 20;
	public final static int TWSS_A2				= 21;
	/**
	 * TWSS_A4 has the same value as TWSS_A4LETTER (1), so a size of 1 matches both names.
	 */
	public final static int TWSS_A4				= 1;
	public final static int TWSS_A7				= 22;
	public final static int TWSS_A8				= 23;
	public final static int TWSS_A9				= 24;
	public final static int TWSS_A10			= 25;
	public final static int TWSS_ISOB0			= 26;
	public final static int TWSS_ISOB1			= 27;
	public final static int TWSS_ISOB2			= 28;
	/**
	 * TWSS_ISOB3, TWSS_ISOB4 and TWSS_ISOB6 reuse the values of TWSS_B3 (12), TWSS_B4 (6) and
	 * TWSS_B6 (7), so each pair compares equal.
	 */
	public final static int TWSS_ISOB3			= TWSS_B3;
	public final static int TWSS_ISOB4			= TWSS_B4;
	public final static int TWSS_ISOB5			= 29;
	public final static int TWSS_ISOB6			= TWSS_B6;
	public final static int TWSS_ISOB7			= 30;
	public final static int TWSS_ISOB8			= 31;
	public final static int TWSS_ISOB9			= 32;
	public final static int TWSS_ISOB10			= 33;
	public final static int TWSS_JISB0			= 34;
	public final static int TWSS_JISB1			= 35;
	public final static int TWSS_JISB2			= 36;
	public final static int TWSS_JISB3			= 37;
	public final static int TWSS_JISB4			= 38;
	/**
	 * TWSS_JISB5 reuses TWSS_B5LETTER (2). From TWSS_JISB6 on, new values continue at 39 and rise
	 * by one through TWSS_BUSINESSCARD (53).
	 */
	public final static int TWSS_JISB5			= TWSS_B5LETTER;
	public final static int TWSS_JISB6 			= 39;
	public final static int TWSS_JISB7			= 40;
	public final static int TWSS_JISB8			= 41;
	public final static int TWSS_JISB9			= 42;
	public final static int TWSS_JISB10			= 43;
	public final static int TWSS_C0				= 44;
	public final static int TWSS_C1				= 45;
	public final static int TWSS_C2				= 46;
	public final static int TWSS_C3				= 47;
	public final static int TWSS_C7				= 48;
	public final static int TWSS_C8				= 49;
	public final static int TWSS_C9				= 50;
	public final static int TWSS_C10			= 51;
	public final static int TWSS_USSTATEMENT	= 52;
	public final static int TWSS_BUSINESSCARD	= 53;
}
