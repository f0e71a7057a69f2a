/*
 * Records why a TWAIN step failed and turns the numeric codes into readable text. The constructor
 * takes the name of the failing operation and, at that moment, copies the session state, result
 * code and condition code from TwainEx. The getters return either these raw numbers or the text
 * found by using the number as an index into one of three string tables. toString joins the
 * operation name with the three texts.
 */
package SK.almevik.twain;

public class TwainException extends Exception {

    /**
     * Indexed directly by state, so entry i must describe state i; getStateString does no range
     * check of its own.
     */
    String[]  stateArray =  {"TWAIN_32.dll was not found.",                        // 0
			     "source manager not loaded",                        // 1
			     "source manager loaded",                            // 2
			     "source manager open",                              // 3
			     "source open but not enabled",                      // 4
			     "source enabled to acquire",                        // 5
			     "image ready to transfer",                          // 6
			     "image in transit"};                                // 7

    // Result codes.
    String[]  resultCodes = { "TWRC_SUCCESS",                     // 0
			      "TWRC_FAILURE",                     // 1
			      "TWRC_CHECKSTATUS ('tried hard')",  // 2
			      "TWRC_CANCEL",                      // 3
			      "TWRC_DSEVENT",                     // 4
			      "TWRC_NOTDSEVENT",                  // 5
			      "TWRC_XFERDONE",                    // 6
			      "TWRC_ENDOFLIST",                   // 7
			      "TWRC_INFONOTSUPPORTED",            // 8
			      "TWRC_DATANOTAVAILABLE" };          // 9

    // Condition codes.
    String[]  conditionCodes =  {"TWCC_SUCCESS", // 0
				 "TWCC_BUMMER (Failure due to unknown causes)", 
				 "TWCC_LOWMEMORY (Not enough memory to perform operation)", 
				 "TWCC_NODS (No Data Source)",
				 "TWCC_MAXCONNECTIONS (DS is connected to max possible apps)", 
				 "TWCC_OPERATIONERROR (DS/DSM reported error, app shouldn't)",
				 "TWCC_BADCAP (Unknown capability)",
				 "7 (undefined)", // 7
				 "8 (undefined)", // 8
				 "TWCC_BADPROTOCOL (Unrecognized triplet)",
				 "TWCC_BADVALUE (Data parameter out of range)",
				 "TWCC_SEQERROR (Triplet out of sequence)",
				 "TWCC_BADDEST (Unknown dest. App/Src in DSM_Entry)",
				 "TWCC_CAPUNSUPPORTED (Capability not supported by source)",
				 "TWCC_CAPBADOPERATION (Operation not supported by capability)",
				 "TWCC_CAPSEQERROR (Capability has dependancy on other capability)",
				 "TWCC_DENIED (File System operation is denied (File is protected.)", // 16
				 "TWCC_FILEEXISTS (Operation failed because file already exists.)", // 17
				 "TWCC_FILENOTFOUND (File not found.)", // 18
				 "TWCC_NOTEMPTY (Operation failed because directory is not empty.)",
				 "TWCC_PAPERJAM (The feeder is jammed.)",
				 "TWCC_PAPERDOUBLEFEED (The feeder detected multiple pages.)",
				 "TWCC_FILEWRITEERROR (Error writing the file. Meant for things like disk full conditions.)",
				 "TWCC_CHECKDEVICEONLINE (The device went offline prior to or during this operation.)" }; // 23


    /**
     * Name of the operation that failed, such as "setFrame", passed in by Twain.reportError and
     * printed first by toString.
     */
    String reporter;

    /**
     * These three values are copied from TwainEx in the constructor, so they describe the failing
     * call even if later calls change TwainEx's values.
     */
    int   state;
    short resultCode;
    short conditionCode;

    public int getStateInteger() {return (state);}
    public String getStateString() {return (stateArray[state]);}

    public int getResultCodeInteger() {return (resultCode);}
    /**
     * A code outside 0..9, negative ones included, throws ArrayIndexOutOfBoundsException, which
     * the catch turns into a fixed message; for example resultCode 12 gives that message.
     */
    public String getResultCodeString() {
	String answer;
	try {
	    answer = resultCodes[resultCode];
	} 
	catch (Exception e) {
	    answer = "Result code is out of range specified in the Twain specification 1.9  \n or it has custom value.";
	}
	return(answer);
    }

    public int getConditionCodeInteger() {return (conditionCode);}

    /**
     * The table has 24 entries (0..23), and entries 7 and 8 are placeholders so that later codes
     * stay at their own positions; any other index falls through to the fixed message.
     */
    public String getConditionCodeString() {
	String answer;
	try {
	    answer = conditionCodes[conditionCode];
	} 
	catch (Exception e) {
	    answer = "Condition code is out of range specified in the Twain specification 1.9 \n or it has custom value.";
	}
	return(answer);
    }

    public String toString(){
	// Produces four lines, for example "setFrame reported:", then "state=...", "resultCode=..."
	// and "conditionCode=...".
	return( 
	       new String(reporter + " reported:" +"\n"+
			  "state=" + getStateString() + "\n" +
			  "resultCode=" + getResultCodeString() + "\n" +
			  "conditionCode=" + getConditionCodeString()));
    }

    /**
     * Twain.reportError builds this right after a TwainEx call returns false, so the values read
     * here belong to that call.
     */
    public  TwainException(String f) {
	reporter = f;
	state = TwainEx.getState();
	resultCode = TwainEx.getResultCode();
	conditionCode = TwainEx.getConditionCode();
    }
  

}
