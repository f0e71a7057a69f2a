/*
 * Holds the numeric codes and name tables used when driving a TWAIN scanner: the states 0 to 7,
 * text names for return and condition codes, and the values for many device capabilities. As an
 * interface extending MorenaConstants it declares only fields, and any class that implements it
 * can use these names and the inherited ones unqualified. The three string arrays are read by
 * index: STATE_STRING[DS_OPEN] gives "DS_OPEN", and RESULT_CODE_STRING covers 0 to 9.
 * CONDITION_CODE_STRING holds "<undefined>" at 7 and 8, so that index 9 is "TWCC_BADPROTOCOL"; an
 * index past its 24 entries, such as 24, throws ArrayIndexOutOfBoundsException.
 */
package SK.almevik.twain;

import SK.almevik.morena.MorenaConstants;

/**
 * Defines a set of constants used in TWAIN Data Source Manager control.
 */
public interface TwainConstants extends MorenaConstants {

    /// Acquire states

    /**
     *  Invalid scanner state, probably not available
     */
    public static final int INVALID = 0;

   /**
     * Pre-session state.
     */
    public static final int PRESESSION = 1;

    /**
     * Source Manager is loaded.
     */
    public static final int DSM_LOADED = 2;

    /**
     * Source Manager is opened.
     */
    public static final int DSM_OPEN = 3;

    /**
     * Source is opened.
     */
    public static final int DS_OPEN = 4;

    /**
     * Source is enabled.
     */
    public static final int DS_ENABLED = 5;

    /**
     * Driver is ready to transfer data.
     */
    public static final int TRANSFER_READY = 6;

    /**
     * Driver is transferring data.
     */
    public static final int TRANSFERRING = 7;

    /**
     * Textual representations of scanner states used in TWAIN protocol.
     */
    public static final String[] STATE_STRING =
    {"INVALID",           // 0
     "PRESESSION",        // 1
     "DSM_LOADED",        // 2
     "DSM_OPEN",          // 3
     "DS_OPEN",           // 4
     "DS_ENABLED",        // 5
     "TRANSFER_READY",    // 6
     "TRANSFERRING"       // 7
    };

    ///DS Return Codes

    /** StringArray DS Return Code ( return messages from
     * DG_CONTROL/DAT_STATUS/MSG_GET or failure recovery
     * instructions using DG_CONTROL/DAT_PENDINGXFERS/MSG_RESET
     * or MSG_STOPFEEDER. See TWRC_constants)
     */
    public static final String[] RESULT_CODE_STRING =
    {"TWRC_SUCCESS",              // 0
     "TWRC_FAILURE",              // 1
     "TWRC_CHECKSTATUS",          // 2
     "TWRC_CANCEL",               // 3
     "TWRC_DSEVENT",              // 4
     "TWRC_NOTDSEVENT",           // 5
     "TWRC_XFERDONE",             // 6
     "TWRC_ENDOFLIST",            // 7
     "TWRC_INFONOTSUPPORTED",     // 8
     "TWRC_DATANOTAVAILABLE"      // 9
    };

    /**
     * StringArray DS Condition Code (return messages from DG_CONTROL/DAT_STATUS/MSG_GET)
     */
    public static final String[] CONDITION_CODE_STRING =
    {"TWCC_SUCCESS",              //Success
     "TWCC_BUMMER",               //Failure due to unknown causes
     "TWCC_LOWMEMORY",            //Not enough memory to perform operation
     "TWCC_NODS",                 //No Data Source
     "TWCC_MAXCONNECTIONS",       //DS is connected to max possible applications
     "TWCC_OPERATIONERROR",       //DS or DSM reported error
     "TWCC_BADCAP",               //Unknown capability
     "<undefined>",
     "<undefined>",
     "TWCC_BADPROTOCOL",          //Unrecognized MSG DG DAT combination
     "TWCC_BADVALUE",             //Data parameter out of range
     "TWCC_SEQERROR",             //DG DAT MSG out of expected sequence
     "TWCC_BADDEST",              //Unknown destination Application/Source in DSM_Entry
     "TWCC_CAPUNSUPPORTED",       //Capability not supported by source
     "TWCC_CAPBADOPERATION",      //Operation not supported by capability
     "TWCC_CAPSEQERROR",          //Capability has dependancy on other capability
     "TWCC_DENIED",               //File System operation is denied (file is protected)
     "TWCC_FILEEXISTS",           //Operation failed because file already exists
     "TWCC_FILENOTFOUND",         //File not found
     "TWCC_NOTEMPTY",             //Operation failed because directory is not empty
     "TWCC_PAPERJAM",             //The feeder reported a paper jam
     "TWCC_PAPERDOUBLEFEED",      //The feeder reported a multiple page feed
     "TWCC_FILEWRITEERROR",       //Error writing the file (disk full, directory full etc.)
     "TWCC_CHECKDEVICEONLINE"     //TWAIN device is offline or communication with it is lost
    };


    /**General constants for numeric content*/

    /**Unit values*/

    /**Indicates Inches*/
    public static final short INCHES = 0;

    /**Indicates Centimeters*/
    public static final short CENTIMETERS = 1;

    /**Indicates Picas*/
    public static final short PICAS = 2;

    /**Indicates Points*/
    public static final short POINTS = 3;

    /**Indicates Twips*/
    public static final short TWIPS = 4;

    /**Indicates Pixels*/
    public static final short PIXELS = 5;

    /**Rotation values*/
    public static final short ROT0 = 0;
    /**
     * The rotations step one quarter turn per value, so degrees come out as value times 90: ROT180
     * is 2, and 2 × 90 = 180. These short values equal the int TWOR_ROT0 to TWOR_ROT270 further
     * down. If one set changes, the other must change with it, or values passed between code using
     * the two sets stop matching.
     */
    public static final short ROT90 = 1;
    public static final short ROT180 = 2;
    public static final short ROT270 = 3;

    /**Orientation values*/
    public static final short PORTRAIT = 0;
    /**
     * LANDSCAPE shares the value 3 with ROT270, and PORTRAIT shares 0 with ROT0, so a stored 3
     * alone cannot show whether it was meant as an orientation or as a rotation. The same pair
     * appears again below as TWOR_PORTRAIT and TWOR_LANDSCAPE.
     */
    public static final short LANDSCAPE = 3;

    /**TWCapability: ICAP_PIXELTYPE*/
    public static final short BW = 0;
    /**
     * Pixel types run from 0 to 8 with no gaps and repeat, as shorts, the int TWPT_BW to
     * TWPT_CIEXYZ values below; for example RGB and TWPT_RGB are both 2. An int constant such as
     * TWPT_RGB can be assigned to a short variable without a cast because it is a constant
     * expression that fits, but an int variable holding it needs an explicit cast.
     */
    public static final short GRAY = 1;
    public static final short RGB = 2;
    public static final short PALETTE = 3;
    public static final short CMY = 4;
    public static final short CMYK = 5;
    public static final short YUV = 6;
    public static final short YUVK = 7;
    public static final short CIEXYZ = 8;

    /**TWCapability: CAP_DUPLEX*/
    public static final short TWDX_NONE = 0;
    /**
     * Zero means no duplex and the two duplex kinds follow as 1 and 2, so a test of value !=
     * TWDX_NONE accepts either duplex kind.
     */
    public static final short TWDX_1PASSDUPLEX = 1;
    public static final short TWDX_2PASSDUPLEX = 2;

    /**Item types*/
    public static final short TWTY_INT8 = 0;
    /**
     * Item type codes run from 0 to 13, but 8 has no name here: TWTY_FIX32 is 7 and TWTY_STR32
     * jumps to 9. Code that builds a table indexed by these codes, or loops upward from 0, must
     * allow for the empty slot at 8 rather than assume every index has a name.
     */
    public static final short TWTY_INT16 = 1;
    public static final short TWTY_INT32 = 2;
    public static final short TWTY_UINT8 = 3;
    public static final short TWTY_UINT16 = 4;
    public static final short TWTY_UINT32 = 5;
    public static final short TWTY_BOOL = 6;
    public static final short TWTY_FIX32 = 7;
    /**
     * The string types take 9 to 13 in the order of the number in their names, from STR32 at 9 to
     * STR1024 at 13, so a larger code here goes with a larger number in the name.
     */
    public static final short TWTY_STR32 = 9;
    public static final short TWTY_STR64 = 10;
    public static final short TWTY_STR128 = 11;
    public static final short TWTY_STR255 = 12;
    public static final short TWTY_STR1024 = 13;

    /**TWCapability: CAP_JOBCONTROL*/
    public static final short TWJC_NONE = 0;
    /**
     * Job control codes run 0 to 4 and, like the groups above, are declared short, while the
     * groups that follow are int. Mixing the two in arithmetic widens to int automatically, but
     * storing an int result back into a short needs a cast.
     */
    public static final short TWJC_JSIC = 1;
    public static final short TWJC_JSIS = 2;
    public static final short TWJC_JSXC = 3;
    public static final short TWJC_JSXS = 4;

    /**General constants for non-numeric content*/

    /**TWCapability: Language*/
    public static final int TWLG_DANISH                = 0;
    /**
     * Language codes form one run from TWLG_DANISH at 0 to TWLG_VIETNAMESE at 113. The run
     * continues across the second Javadoc header, so TWLG_ENGLISH_SOUTHAFRICA is 51 and
     * TWLG_ENGLISH_UK is 52.
     */
    public static final int TWLG_DUTCH                 = 1;
    public static final int TWLG_ENGLISH               = 2;
    public static final int TWLG_FRENCH_CANADIAN       = 3;
    public static final int TWLG_FINNISH               = 4;
    public static final int TWLG_FRENCH                = 5;
    public static final int TWLG_GERMAN                = 6;
    public static final int TWLG_ICELANDIC             = 7;
    public static final int TWLG_ITALIAN               = 8;
    public static final int TWLG_NORWEGIAN             = 9;
    public static final int TWLG_PORTUGUESE            = 10;
    public static final int TWLG_SPANISH               = 11;
    public static final int TWLG_SWEDISH               = 12;
    /**
     * TWLG_USA and TWLG_ENGLISH_USA both equal 13. Turning code 13 back into a single name is
     * therefore ambiguous, and a switch that lists both as case labels fails to compile because
     * Java rejects duplicate case constants.
     */
    public static final int TWLG_USA                   = 13;
    public static final int TWLG_ENGLISH_USA           = 13;
    /**
     * After the shared 13, numbering resumes at 14, so the run has 114 distinct values, 0 to 113,
     * but one more name than that.
     */
    public static final int TWLG_AFRIKAANS             = 14;
    public static final int TWLG_ALBANIA               = 15;
    /**
     * The Arabic variants occupy 16 to 32 in a row, starting with the plain TWLG_ARABIC at 16, so
     * a range test from 16 to 32 picks out this block.
     */
    public static final int TWLG_ARABIC                = 16;
    public static final int TWLG_ARABIC_ALGERIA        = 17;
    public static final int TWLG_ARABIC_BAHRAIN        = 18;
    public static final int TWLG_ARABIC_EGYPT          = 19;
    public static final int TWLG_ARABIC_IRAQ           = 20;
    public static final int TWLG_ARABIC_JORDAN         = 21;
    public static final int TWLG_ARABIC_KUWAIT         = 22;
    public static final int TWLG_ARABIC_LEBANON        = 23;
    public static final int TWLG_ARABIC_LIBYA          = 24;
    public static final int TWLG_ARABIC_MOROCCO        = 25;
    public static final int TWLG_ARABIC_OMAN           = 26;
    public static final int TWLG_ARABIC_QATAR          = 27;
    public static final int TWLG_ARABIC_SAUDIARABIA    = 28;
    public static final int TWLG_ARABIC_SYRIA          = 29;
    public static final int TWLG_ARABIC_TUNISIA        = 30;
    public static final int TWLG_ARABIC_UAE            = 31;
    public static final int TWLG_ARABIC_YEMEN          = 32;
    public static final int TWLG_BASQUE                = 33;
    public static final int TWLG_BYELORUSSIAN          = 34;
    public static final int TWLG_BULGARIAN             = 35;
    public static final int TWLG_CATALAN               = 36;
    /**
     * The Chinese variants sit together at 37 to 43, with the plain TWLG_CHINESE first at 37.
     */
    public static final int TWLG_CHINESE               = 37;
    public static final int TWLG_CHINESE_HONGKONG      = 38;
    public static final int TWLG_CHINESE_PRC           = 39;
    public static final int TWLG_CHINESE_SINGAPORE     = 40;
    public static final int TWLG_CHINESE_SIMPLIFIED    = 41;
    public static final int TWLG_CHINESE_TAIWAN        = 42;
    public static final int TWLG_CHINESE_TRADITIONAL   = 43;
    public static final int TWLG_CROATIA               = 44;
    public static final int TWLG_CZECH                 = 45;
    public static final int TWLG_DUTCH_BELGIAN         = 46;
    public static final int TWLG_ENGLISH_AUSTRALIAN    = 47;
    public static final int TWLG_ENGLISH_CANADIAN      = 48;
    public static final int TWLG_ENGLISH_IRELAND       = 49;
    public static final int TWLG_ENGLISH_NEWZEALAND    = 50;
    public static final int TWLG_ENGLISH_SOUTHAFRICA   = 51;

    /**TWCapability: Language*/
    public static final int TWLG_ENGLISH_UK            = 52;
    /**
     * Values here continue directly from 52, the value declared just above this line.
     */
    public static final int TWLG_ESTONIAN              = 53;
    public static final int TWLG_FAEROESE              = 54;
    public static final int TWLG_FARSI                 = 55;
    public static final int TWLG_FRENCH_BELGIAN        = 56;
    public static final int TWLG_FRENCH_LUXEMBOURG     = 57;
    public static final int TWLG_FRENCH_SWISS          = 58;
    public static final int TWLG_GERMAN_AUSTRIAN       = 59;
    public static final int TWLG_GERMAN_LUXEMBOURG     = 60;
    public static final int TWLG_GERMAN_LIECHTENSTEIN  = 61;
    public static final int TWLG_GERMAN_SWISS          = 62;
    public static final int TWLG_GREEK                 = 63;
    public static final int TWLG_HEBREW                = 64;
    public static final int TWLG_HUNGARIAN             = 65;
    public static final int TWLG_INDONESIAN            = 66;
    public static final int TWLG_ITALIAN_SWISS         = 67;
    public static final int TWLG_JAPANESE              = 68;
    public static final int TWLG_KOREAN                = 69;
    public static final int TWLG_KOREAN_JOHAB          = 70;
    public static final int TWLG_LATVIAN               = 71;
    public static final int TWLG_LITHUANIAN            = 72;
    public static final int TWLG_NORWEGIAN_BOKMAL      = 73;
    public static final int TWLG_NORWEGIAN_NYNORSK     = 74;
    public static final int TWLG_POLISH                = 75;
    public static final int TWLG_PORTUGUESE_BRAZIL     = 76;
    public static final int TWLG_ROMANIAN              = 77;
    public static final int TWLG_RUSSIAN               = 78;
    public static final int TWLG_SERBIAN_LATIN         = 79;
    public static final int TWLG_SLOVAK                = 80;
    public static final int TWLG_SLOVENIAN             = 81;
    public static final int TWLG_SPANISH_MEXICAN       = 82;
    public static final int TWLG_SPANISH_MODERN        = 83;
    public static final int TWLG_THAI                  = 84;
    public static final int TWLG_TURKISH               = 85;
    public static final int TWLG_UKRANIAN              = 86;
    /**
     * From TWLG_ASSAMESE at 87 the run continues without gaps up to 113, so the first value not
     * taken by any language code here is 114.
     */
    public static final int TWLG_ASSAMESE              = 87;
    public static final int TWLG_BENGALI               = 88;
    public static final int TWLG_BIHARI                = 89;
    public static final int TWLG_BODO                  = 90;
    public static final int TWLG_DOGRI                 = 91;
    public static final int TWLG_GUJARATI              = 92;
    public static final int TWLG_HARYANVI              = 93;
    public static final int TWLG_HINDI                 = 94;
    public static final int TWLG_KANNADA               = 95;
    public static final int TWLG_KASHMIRI              = 96;
    public static final int TWLG_MALAYALAM             = 97;
    public static final int TWLG_MARATHI               = 98;
    public static final int TWLG_MARWARI               = 99;
    public static final int TWLG_MEGHALAYAN            = 100;
    public static final int TWLG_MIZO                  = 101;
    public static final int TWLG_NAGA                  = 102;
    public static final int TWLG_ORISSI                = 103;
    public static final int TWLG_PUNJABI               = 104;
    public static final int TWLG_PUSHTU                = 105;
    public static final int TWLG_SERBIAN_CYRILLIC      = 106;
    public static final int TWLG_SIKKIMI               = 107;
    public static final int TWLG_SWEDISH_FINLAND       = 108;
    public static final int TWLG_TAMIL                 = 109;
    public static final int TWLG_TELUGU                = 110;
    public static final int TWLG_TRIPURI               = 111;
    public static final int TWLG_URDU                  = 112;
    public static final int TWLG_VIETNAMESE            = 113;

    /**
     * TWLG_USERLOCALE is -1, outside the 0 to 113 run. A range test such as code >= 0 excludes it,
     * so it has to be checked for separately.
     */
    public static final int TWLG_USERLOCALE            = -1;

    /** Three-letter aliases of language codes
     */
    public static final int TWLG_DAN                   = TWLG_DANISH;     /*"dan" */
    /**
     * Each alias is defined by naming its full constant rather than a literal, so it always
     * carries the same value; for example TWLG_DUT equals TWLG_DUTCH, which is 1. Because these
     * are compile-time constants, code compiled against them holds inlined copies of the numbers,
     * so changing a value requires recompiling that code.
     */
    public static final int TWLG_DUT                   = TWLG_DUTCH;      /*"dut" */
    public static final int TWLG_ENG                   = TWLG_ENGLISH;    /*"eng" */
    public static final int TWLG_FIN                   = TWLG_FINNISH;    /*"fin" */
    /**
     * TWLG_FCF refers to TWLG_FRENCH_CANADIAN, which is 3, not to TWLG_FRENCH, which is 5;
     * TWLG_FRN is the alias for 5.
     */
    public static final int TWLG_FCF                   = TWLG_FRENCH_CANADIAN; /*"fcf" */
    public static final int TWLG_FRN                   = TWLG_FRENCH;     /*"frn" */
    public static final int TWLG_GER                   = TWLG_GERMAN;     /*"ger" */
    public static final int TWLG_ICE                   = TWLG_ICELANDIC;  /*"ice" */
    public static final int TWLG_ITN                   = TWLG_ITALIAN;    /*"itn" */
    public static final int TWLG_NOR                   = TWLG_NORWEGIAN;  /*"nor" */
    public static final int TWLG_POR                   = TWLG_PORTUGUESE; /*"por" */
    public static final int TWLG_SPA                   = TWLG_SPANISH;    /*"spa" */
    public static final int TWLG_SWE                   = TWLG_SWEDISH;    /*"swe" */





    /**
     * Compression types
     */
    public static final int TWCP_NONE                  = 0;
    /**
     * Compression codes run from 0 for none up to 12 with no gaps. Unlike the short groups above,
     * they are int.
     */
    public static final int TWCP_PACKBITS              = 1;
    public static final int TWCP_GROUP31D              = 2; /**Follows CCITT spec*/
    public static final int TWCP_GROUP31DEOL           = 3; /**Follows CCITT spec*/
    /**
     * The four CCITT group codes take the consecutive values 2 to 5, from GROUP31D through GROUP4.
     */
    public static final int TWCP_GROUP32D              = 4; /**Follows CCITT spec*/
    public static final int TWCP_GROUP4                = 5; /**Follows CCITT spec*/
    public static final int TWCP_JPEG                  = 6; /**Ref. ICAP_JPEGPIXELTYPE*/
    public static final int TWCP_LZW                   = 7;
    public static final int TWCP_JBIG                  = 8;
    public static final int TWCP_PNG                   = 9;
    /**
     * The last three codes, 10 to 12, close the run; BITFIELDS at 12 is the highest compression
     * code here.
     */
    public static final int TWCP_RLE4                  = 10;    /**windows BI_RLE4*/
    public static final int TWCP_RLE8                  = 11;    /**windows BI_RLE8*/
    public static final int TWCP_BITFIELDS             = 12;     /**windows BI_BITFIELDS*/

    /**package TWCapability: ICAP_PLANARCHUNKY*/
    public static final int TWPC_CHUNKY                = 0;
    /**
     * Chunky is 0 and planar is 1, so a boolean flag converts as planar ? TWPC_PLANAR :
     * TWPC_CHUNKY without any other values to handle.
     */
    public static final int TWPC_PLANAR                = 1;

    /**package TWCapability: ICAP_BITDEPTHREDUCTION*/
    public static final int TWBR_THRESHOLD             = 0;
    /**
     * Bit-depth reduction codes are 0 to 3. TWBR_HALFTONES and TWBR_HALFTONE further down are both
     * 1, so they cannot both appear as case labels in one switch.
     */
    public static final int TWBR_HALFTONES             = 1;
    public static final int TWBR_CUSTHALFTONE          = 2;
    public static final int TWBR_DIFFUSION             = 3;
    public static final int TWBR_HALFTONE              = 1;

    /**package TWCapability: ICAP_IMAGEFILTER*/
    public static final int TWIF_NONE                  = 0;
    /**
     * Filter codes are 0 to 4. TWIF_TEXT and TWIF_FINELINE refer to TWIF_BANDPASS and
     * TWIF_HIGHPASS, so they are 3 and 4 and add no new values.
     */
    public static final int TWIF_AUTO                  = 1;
    public static final int TWIF_LOWPASS               = 2;
    public static final int TWIF_BANDPASS              = 3;
    public static final int TWIF_HIGHPASS              = 4;
    public static final int TWIF_TEXT                  = TWIF_BANDPASS;
    public static final int TWIF_FINELINE              = TWIF_HIGHPASS;

    /**package TWCapability: ICAP_BITORDER*/
    public static final int TWBO_LSBFIRST              = 0;
    /**
     * Least significant bit first is 0 and most significant bit first is 1.
     */
    public static final int TWBO_MSBFIRST              = 1;

    /**package TWCapability: CAP_CLEARBUFFERS*/
    public static final int TWCB_AUTO                  = 0;
    /**
     * Buffer-clearing modes run 0 to 2, with the automatic mode at 0.
     */
    public static final int TWCB_CLEAR                 = 1;
    public static final int TWCB_NOCLEAR               = 2;

    /**package TWCapability: TWEI_BARCODESEARCHMODE*/
    public static final int TWBD_HORZ                  = 0;
    /**
     * Barcode search directions run 0 to 3: the two single directions first, then the two combined
     * orders.
     */
    public static final int TWBD_VERT                  = 1;
    public static final int TWBD_HORZVERT              = 2;
    public static final int TWBD_VERTHORZ              = 3;

    /**package TWCapability: ICAP_ORIENTATION*/
    public static final int TWOR_ROT0                  = 0;
    /**
     * TWOR_ROT0 to TWOR_ROT270 match the short ROT0 to ROT270 above value for value. TWOR_PORTRAIT
     * equals TWOR_ROT0 and TWOR_LANDSCAPE equals TWOR_ROT270, so a switch may list only one name
     * of each pair.
     */
    public static final int TWOR_ROT90                 = 1;
    public static final int TWOR_ROT180                = 2;
    public static final int TWOR_ROT270                = 3;
    public static final int TWOR_PORTRAIT              = 0;
    public static final int TWOR_LANDSCAPE             = 3;

    /**package TWCapability: ICAP_UNITS*/
    public static final int TWUN_INCHES                = 0;
    /**
     * These int unit codes equal the short INCHES to PIXELS values above; TWUN_PIXELS and PIXELS
     * are both 5.
     */
    public static final int TWUN_CENTIMETERS           = 1;
    public static final int TWUN_PICAS                 = 2;
    public static final int TWUN_POINTS                = 3;
    public static final int TWUN_TWIPS                 = 4;
    public static final int TWUN_PIXELS                = 5;

    /**package TWCapability: ICAP_JPEGQUALITY*/
    public static final int TWJQ_UNKNOWN               = -4;
    /**
     * The named JPEG quality levels are the negative values -4 to -1, ordered UNKNOWN, LOW,
     * MEDIUM, HIGH. Comparing two of them with < follows that order, and a test of value < 0
     * separates these named levels from any non-negative value.
     */
    public static final int TWJQ_LOW                   = -3;
    public static final int TWJQ_MEDIUM                = -2;
    public static final int TWJQ_HIGH                  = -1;

    /**package TWCapability: ICAP_PIXELTYPE*/
    public static final int TWPT_BW                    = 0;
    /**
     * These int pixel types repeat the short BW to CIEXYZ values above, from TWPT_BW at 0 to
     * TWPT_CIEXYZ at 8.
     */
    public static final int TWPT_GRAY                  = 1;
    public static final int TWPT_RGB                   = 2;
    public static final int TWPT_PALETTE               = 3;
    public static final int TWPT_CMY                   = 4;
    public static final int TWPT_CMYK                  = 5;
    public static final int TWPT_YUV                   = 6;
    public static final int TWPT_YUVK                  = 7;
    public static final int TWPT_CIEXYZ                = 8;

    /**package TWCapability: CAP_ALARMS*/
    public static final int TWAL_ALARM                 = 0;
    /**
     * Alarm codes run 0 to 8 with no gaps, from the general TWAL_ALARM at 0 to TWAL_SKEW at 8.
     */
    public static final int TWAL_FEEDERERROR           = 1;
    public static final int TWAL_FEEDERWARNING         = 2;
    public static final int TWAL_BARCODE               = 3;
    public static final int TWAL_DOUBLEFEED            = 4;
    public static final int TWAL_JAM                   = 5;
    public static final int TWAL_PATCHCODE             = 6;
    public static final int TWAL_POWER                 = 7;
    public static final int TWAL_SKEW                  = 8;

    /**package TWCapability: ICAP_LIGHTSOURCE*/
    public static final int TWLS_RED                   = 0;
    /**
     * Light source codes run 0 to 6. The first five (red, green, blue, none, white at 0 to 4)
     * equal TWFT_RED to TWFT_WHITE below, but the lists then diverge: 5 is TWLS_UV here but
     * TWFT_CYAN as a filter, so the two groups cannot be used for each other beyond 4.
     */
    public static final int TWLS_GREEN                 = 1;
    public static final int TWLS_BLUE                  = 2;
    public static final int TWLS_NONE                  = 3;
    public static final int TWLS_WHITE                 = 4;
    public static final int TWLS_UV                    = 5;
    public static final int TWLS_IR                    = 6;

    /**Device events*/
    public static final int TWDE_CHECKAUTOMATICCAPTURE   = 0;
    /**
     * Device event codes run 0 to 14 with no gaps; the only code outside this run is
     * TWDE_CUSTOMEVENTS.
     */
    public static final int TWDE_CHECKBATTERY            = 1;
    public static final int TWDE_CHECKFLASH              = 2;
    public static final int TWDE_CHECKPOWERSUPPLY        = 3;
    public static final int TWDE_CHECKRESOLUTION         = 4;
    public static final int TWDE_DEVICEADDED             = 5;
    public static final int TWDE_DEVICEOFFLINE           = 6;
    public static final int TWDE_DEVICEREADY             = 7;
    public static final int TWDE_DEVICEREMOVED           = 8;
    public static final int TWDE_IMAGECAPTURED           = 9;
    public static final int TWDE_IMAGEDELETED            = 10;
    public static final int TWDE_PAPERDOUBLEFEED         = 11;
    public static final int TWDE_PAPERJAM                = 12;
    public static final int TWDE_LAMPFAILURE             = 13;
    public static final int TWDE_POWERDOWNNOTIFY         = 14;
    /**
     * TWDE_CUSTOMEVENTS is 0x8000, which is 32768 and only bit 15 set, far above the run 0 to 14.
     * It fits this int field, but cast to a signed short it becomes -32768, so short storage must
     * be read back as unsigned to recover it.
     */
    public static final int TWDE_CUSTOMEVENTS            = 0x8000;

    /**Package TWCapability: ICAP_FLASHUSED2*/
    public static final int TWFL_NONE                  = 0;
    /**
     * Flash codes run 0 to 4, with 0 for none, separate from 1 for off.
     */
    public static final int TWFL_OFF                   = 1;
    public static final int TWFL_ON                    = 2;
    public static final int TWFL_AUTO                  = 3;
    public static final int TWFL_REDEYE                = 4;

    /**Package TWCapability: ICAP_FLIPROTATION*/
    public static final int TWFR_BOOK                  = 0;
    /**
     * Book flip is 0 and fanfold is 1.
     */
    public static final int TWFR_FANFOLD               = 1;

    /**Package TWCapability: CAP_FEEDERALIGNMENT*/
    public static final int TWFA_NONE                  = 0;
    /**
     * Feeder alignment runs 0 to 3, with 0 for none, followed by left, center and right.
     */
    public static final int TWFA_LEFT                  = 1;
    public static final int TWFA_CENTER                = 2;
    public static final int TWFA_RIGHT                 = 3;

    /**Package TWCapability: CAP_FEEDORDER*/
    public static final int TWFO_FIRSTPAGEFIRST        = 0;
    /**
     * First page first is 0 and last page first is 1.
     */
    public static final int TWFO_LASTPAGEFIRST         = 1;

    /**Package TWCapability: CAP_PRINTER*/
    public static final int TWPR_IMPRINTERTOPBEFORE    = 0;
    /**
     * Printer positions run 0 to 7. The values follow a pattern: 4 to 7 are the endorser
     * positions, 0 to 3 the imprinter ones, values 2, 3, 6 and 7 are bottom, and odd values are
     * after. For example, ENDORSERBOTTOMAFTER is 4 + 2 + 1 = 7. Nothing here reads them as bits.
     */
    public static final int TWPR_IMPRINTERTOPAFTER     = 1;
    public static final int TWPR_IMPRINTERBOTTOMBEFORE = 2;
    public static final int TWPR_IMPRINTERBOTTOMAFTER  = 3;
    public static final int TWPR_ENDORSERTOPBEFORE     = 4;
    public static final int TWPR_ENDORSERTOPAFTER      = 5;
    public static final int TWPR_ENDORSERBOTTOMBEFORE  = 6;
    public static final int TWPR_ENDORSERBOTTOMAFTER   = 7;

    /**Package TWCapability: CAP_PRINTERMODE*/
    public static final int TWPM_SINGLESTRING          = 0;
    /**
     * Printer modes run 0 to 2: single string, multiple strings, compound string.
     */
    public static final int TWPM_MULTISTRING           = 1;
    public static final int TWPM_COMPOUNDSTRING        = 2;

    /**Package TWCapability: ICAP_PIXELFLAVOR*/
    public static final int TWPF_CHOCOLATE             = 0;
    /**
     * The two pixel flavors are 0 and 1.
     */
    public static final int TWPF_VANILLA               = 1;

    /**Package TWCapability: TWEI_BARCODETYPE*/
    public static final int TWBT_3OF9                  = 0;
    /**
     * Barcode types run 0 to 19 with no gaps, so the highest code is TWBT_MAXICODE at 19.
     */
    public static final int TWBT_2OF5INTERLEAVED       = 1;
    public static final int TWBT_2OF5NONINTERLEAVED    = 2;
    public static final int TWBT_CODE93                = 3;
    public static final int TWBT_CODE128               = 4;
    public static final int TWBT_UCC128                = 5;
    public static final int TWBT_CODABAR               = 6;
    public static final int TWBT_UPCA                  = 7;
    public static final int TWBT_UPCE                  = 8;
    public static final int TWBT_EAN8                  = 9;
    public static final int TWBT_EAN13                 = 10;
    public static final int TWBT_POSTNET               = 11;
    public static final int TWBT_PDF417                = 12;
    public static final int TWBT_2OF5INDUSTRIAL        = 13;
    public static final int TWBT_2OF5MATRIX            = 14;
    public static final int TWBT_2OF5DATALOGIC         = 15;
    public static final int TWBT_2OF5IATA              = 16;
    public static final int TWBT_3OF9FULLASCII         = 17;
    public static final int TWBT_CODABARWITHSTARTSTOP  = 18;
    public static final int TWBT_MAXICODE              = 19;

    /**Package TWCapability: ICAP_OVERSCAN*/
    public static final int TWOV_NONE                  = 0;
    /**
     * Overscan modes run 0 to 4, with 0 for none and 4 for all sides.
     */
    public static final int TWOV_AUTO                  = 1;
    public static final int TWOV_TOPBOTTOM             = 2;
    public static final int TWOV_LEFTRIGHT             = 3;
    public static final int TWOV_ALL                   = 4;

    /*Package** TWCapability: ICAP_NOISEFILTER*/
    public static final int TWNF_NONE                  = 0;
    /**
     * Noise filter modes run 0 to 3, with 0 for none.
     */
    public static final int TWNF_AUTO                  = 1;
    public static final int TWNF_LONEPIXEL             = 2;
    public static final int TWNF_MAJORITYRULE          = 3;


    /**Package** ICAP_LIGHTPATH*/
    public static final int TWLP_REFLECTIVE            = 0;
    /**
     * Reflective is 0 and transmissive is 1.
     */
    public static final int TWLP_TRANSMISSIVE          = 1;

    /**Package** ICAP_XFERMECH*/
    public static final int TWSX_NATIVE                = 0;
    /**
     * Transfer mechanisms run 0 to 3. TWSX_FILE2 comes after TWSX_MEMORY at 3, so the two
     * file-related codes are not adjacent.
     */
    public static final int TWSX_FILE                  = 1;
    public static final int TWSX_MEMORY                = 2;
    public static final int TWSX_FILE2                 = 3;

    /**Package** ICAP_SUPPORTEDSIZES*/
    public static final int TWSS_NONE                  = 0;
    /**
     * TWSS_A4 and TWSS_A4LETTER both equal 1, one of several pairs of size names in this group
     * that share a value and cannot both be switch case labels.
     */
    public static final int TWSS_A4                    = 1;
    public static final int TWSS_A4LETTER              = 1;
    public static final int TWSS_B5LETTER              = 2;
    public static final int TWSS_USLETTER              = 3;
    public static final int TWSS_USLEGAL               = 4;
    public static final int TWSS_A5                    = 5;
    public static final int TWSS_B4                    = 6;
    public static final int TWSS_B6                    = 7;
    /**
     * Value 8 is unassigned: TWSS_B6 is 7 and TWSS_USLEDGER is 9.
     */
    public static final int TWSS_USLEDGER              = 9;
    public static final int TWSS_USEXECUTIVE           = 10;
    public static final int TWSS_A3                    = 11;
    public static final int TWSS_B3                    = 12;
    public static final int TWSS_A6                    = 13;
    public static final int TWSS_C4                    = 14;
    public static final int TWSS_C5                    = 15;
    public static final int TWSS_C6                    = 16;
    public static final int TWSS_4A0                   = 17;
    public static final int TWSS_2A0                   = 18;
    public static final int TWSS_A0                    = 19;
    public static final int TWSS_A1                    = 20;
    public static final int TWSS_A2                    = 21;
    public static final int TWSS_A7                    = 22;
    public static final int TWSS_A8                    = 23;
    public static final int TWSS_A9                    = 24;
    public static final int TWSS_A10                   = 25;
    public static final int TWSS_ISOB0                 = 26;
    public static final int TWSS_ISOB1                 = 27;
    public static final int TWSS_ISOB2                 = 28;
    /**
     * The ISO B sizes are not in numeric order, because three of them reuse earlier values: ISOB3
     * is 12 like B3, ISOB4 is 6 like B4, and ISOB6 is 7 like B6. So ISOB2 is 28, ISOB3 drops to
     * 12, ISOB4 to 6, and ISOB5 jumps back to 29.
     */
    public static final int TWSS_ISOB3                 = 12;
    public static final int TWSS_ISOB4                 = 6;
    public static final int TWSS_ISOB5                 = 29;
    public static final int TWSS_ISOB6                 = 7;
    public static final int TWSS_ISOB7                 = 30;
    public static final int TWSS_ISOB8                 = 31;
    public static final int TWSS_ISOB9                 = 32;
    public static final int TWSS_ISOB10                = 33;
    public static final int TWSS_JISB0                 = 34;
    public static final int TWSS_JISB1                 = 35;
    public static final int TWSS_JISB2                 = 36;
    public static final int TWSS_JISB3                 = 37;
    public static final int TWSS_JISB4                 = 38;
    /**
     * TWSS_JISB5 reuses 2, the value of TWSS_B5LETTER, while its neighbours JISB4 and JISB6 are 38
     * and 39.
     */
    public static final int TWSS_JISB5                 = 2;
    public static final int TWSS_JISB6                 = 39;
    public static final int TWSS_JISB7                 = 40;
    public static final int TWSS_JISB8                 = 41;
    public static final int TWSS_JISB9                 = 42;
    public static final int TWSS_JISB10                = 43;
    /**
     * The C sizes are split into three blocks: C4 to C6 at 14 to 16, C0 to C3 at 44 to 47, and C7
     * to C10 at 48 to 51.
     */
    public static final int TWSS_C0                    = 44;
    public static final int TWSS_C1                    = 45;
    public static final int TWSS_C2                    = 46;
    public static final int TWSS_C3                    = 47;
    public static final int TWSS_C7                    = 48;
    public static final int TWSS_C8                    = 49;
    public static final int TWSS_C9                    = 50;
    public static final int TWSS_C10                   = 51;
    /**
     * TWSS_BUSINESSCARD at 53 is the highest size code in this group.
     */
    public static final int TWSS_USSTATEMENT           = 52;
    public static final int TWSS_BUSINESSCARD          = 53;

    /**Package** ICAP_FILTER*/
    public static final int TWFT_RED                   = 0;
    /**
     * Filter codes run 0 to 8. Codes 0 to 4 match TWLS_RED to TWLS_WHITE, and 5 to 8 are the cyan,
     * magenta, yellow and black filters.
     */
    public static final int TWFT_GREEN                 = 1;
    public static final int TWFT_BLUE                  = 2;
    public static final int TWFT_NONE                  = 3;
    public static final int TWFT_WHITE                 = 4;
    public static final int TWFT_CYAN                  = 5;
    public static final int TWFT_MAGENTA               = 6;
    public static final int TWFT_YELLOW                = 7;
    public static final int TWFT_BLACK                 = 8;

    /**Package** TWCapability:ICAP_IMAGEFILEFORMAT*/
    public static final int TWFF_TIFF                  = 0;  /**Tag Image File*/
    /**
     * Image file formats run 0 to 9 with no gaps. Single-page TIFF is 0 and multi-page TIFF is 6.
     */
    public static final int TWFF_PICT                  = 1;  /**Macintosh PICT*/
    public static final int TWFF_BMP                   = 2;  /**Windows Bitmap*/
    public static final int TWFF_XBM                   = 3;  /**X-Window Bitmap*/
    public static final int TWFF_JFIF                  = 4;  /**JPEG File Interchange*/
    public static final int TWFF_FPX                   = 5;  /**Flash Pix*/
    public static final int TWFF_TIFFMULTI             = 6;  /**Multi-page tif*/
    public static final int TWFF_PNG                   = 7;  /**Portable Network Graphics*/
    public static final int TWFF_SPIFF                 = 8;  /**SPIFF*/
    public static final int TWFF_EXIF                  = 9;  /**EXIF*/

    /**Package** TWCapability:ACAP_XFERMECH audio file formats*/
    public static final int TWAF_WAV                   = 0;
    /**
     * Audio formats skip 2: TWAF_AIFF is 1 and TWAF_AU is 3, so a table indexed by these codes has
     * an empty slot at 2.
     */
    public static final int TWAF_AIFF                  = 1;
    public static final int TWAF_AU                    = 3;
    public static final int TWAF_SND                   = 4;
}
