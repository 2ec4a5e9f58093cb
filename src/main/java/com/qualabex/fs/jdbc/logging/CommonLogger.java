/*
 * Static helpers that turn driver values into log text. Three of them write through a
 * caller-supplied AbstractLogger at trace level: logProperties dumps a Properties table, logBytes
 * prints a byte range as rows of signed decimals, and logSQLWarnings walks a warning chain. With a
 * DummyLogger, or while tracing is off, these write nothing, though logBytes can still echo to
 * System.out. The get*String methods are pure lookups from numeric codes to display names. Each
 * falls back to a question-mark string for unlisted codes, so none returns null or throws.
 */
package com.qualabex.fs.jdbc.logging;

import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Enumeration;
import java.util.Properties;

public class CommonLogger {
    
	// Bytes per logged row and max number of bytes to log in a logBytes.
	public static final int BYTES_PER_ROW = 10;
    /**
     * BYTES_PER_ROW must stay 10, because logBytes spells out ten %3d fields for a full row and a
     * switch case for each remainder from 1 to 9.
     */
    public static final int MAX_BYTES_TO_LOG = 4096;

    /**
     * Suppresses the raw Enumeration warning from Properties.keys, which is typed as
     * Enumeration<Object>.
     */
    @SuppressWarnings("unchecked")
    public static void logProperties(String name, AbstractLogger inLogger, Properties properties) {
        inLogger.trace(name + " Properties:");
        if (properties == null)
            inLogger.trace(" null pointer");
        else {
            // Iterates the Hashtable entries directly, so order is unspecified and defaults behind
            // the table are not listed. Every key and value is cast to String, so a non-String
            // entry throws ClassCastException. Key user with value x logs " user='x' ".
            Enumeration keys = properties.keys();
            if (keys != null) {
                while (keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    String value = (String) properties.get(key);
                    inLogger.trace(" " + key + "='" + value + "' ");
                }
            }
        }
    }

    /**
     * Maps a status code to its name; the hex literals are negative int values. An unlisted code
     * gives "????" (four marks), while the other lookups here use five.
     */
    public static String getTktsStatus(int inStatus) {
        String outStatus;
                
        final String tktsERROR = "TKTS_ERROR_VALUE";
        final String tktsINVALID_HANDLE = "TKTS_INVALID_HANDLE_VALUE";
        final String tktsNEED_DATA_VALUE = "TKTS_NEED_DATA_VALUE";
        final String tktsNO_DATA_VALUE = "TKTS_NO_DATA_VALUE";
        final String tktsNULL_DATA = "TKTS_NULL_DATA";
        final String tktsSTILL_EXECUTING = "TKTS_STILL_EXECUTING_VALUE";
        final String tktsSUCCESS = "SUCCESS";
        final String tktsSUCCESS_WITH_INFO = "SUCCESS_WITH_INFO";
        final String tktsUNKNOWN = "????";
        
        switch (inStatus) {
            
            case (0):
                outStatus = tktsSUCCESS;
                break;
                
            case (0x80FFF801):
                outStatus = tktsSUCCESS_WITH_INFO;
                break;
                
            case (0x80FFF802):
                outStatus = tktsERROR;
                break;
                
            case (0x80FFF803):
                outStatus = tktsINVALID_HANDLE;
                break;
                
            case (0x80FFF804):
                outStatus = tktsNO_DATA_VALUE;
                break;
                
            case (0x80FFF805):
                outStatus = tktsNEED_DATA_VALUE;
                break;
                
            case (0x80FFF806):
                outStatus = tktsSTILL_EXECUTING;
                break;
                
            // -1 is matched separately from the 0x80FFF8xx family.
            case (-1):
                outStatus = tktsNULL_DATA;
                break;
                
            default:
                outStatus = tktsUNKNOWN;
        }
        
        return outStatus;
    }

    /**
     * log up to 4K bytes of the byte array provided.
     *
     * @param inLogger The logger to be used.
     * @param bl  The byte array to be logged.
     * @param startOffset The start offset of the bytes to be logged.
     * @param bytesToLog The number of bytes (max) to be logged.
     * @param logSystem If true: The data is logged to System.out also.
     */
    @SuppressWarnings("null")
    public static void logBytes(AbstractLogger inLogger, byte[] bl,
                int startOffset, int bytesToLog, boolean logSystem)
              throws SQLException {
        // Limit outpout to 4K.
        if (bytesToLog > MAX_BYTES_TO_LOG)
            bytesToLog = MAX_BYTES_TO_LOG;

        // A count of zero or less logs nothing. A range reaching past the array end throws
        // ArrayIndexOutOfBoundsException, possibly after earlier rows were already written.
        // Example: startOffset 5, bytesToLog 23 gives rows labelled 5 and 15 with ten values each,
        // then a row labelled 25 with three. A request of 5000 is first capped to 4096, which is
        // 409 rows plus a remainder of 6.
        if (bytesToLog > 0) {
            // i is the absolute array index, so each row label shows the position in bl, not the
            // position relative to startOffset.
            int i = startOffset;
            int end = startOffset + bytesToLog;
            String s;
            while (bytesToLog >= BYTES_PER_ROW) {
                // Arguments are evaluated left to right, so the label receives i before the ten
                // increments. Bytes are signed, so 0xFF prints as -1.
                s = String.format("[%4d] %3d, %3d, %3d, %3d, %3d, %3d, %3d, %3d, %3d, %3d",
                        i,
                        bl[i++],
                        bl[i++],
                        bl[i++],
                        bl[i++],
                        bl[i++],
                        bl[i++],
                        bl[i++],
                        bl[i++],
                        bl[i++],
                        bl[i++]);
                inLogger.trace(s);
                // The System.out echo does not depend on the logger or the trace flag.
                if (logSystem)
                    System.out.println(s);
                bytesToLog -= BYTES_PER_ROW;
            }

            // After the loop 0 to 9 bytes remain; each case formats exactly that many.
            switch (bytesToLog) {
                case 1:
                    s = String.format("[%4d] %3d",
                            i,
                            bl[i++]);
                    break;
                case 2:
                    s = String.format("[%4d] %3d, %3d",
                            i,
                            bl[i++],
                            bl[i++]);
                    break;
                case 3:
                    s = String.format("[%4d] %3d, %3d, %3d",
                            i,
                            bl[i++],
                            bl[i++],
                            bl[i++]);
                    break;
                case 4:
                    s = String.format("[%4d] %3d, %3d, %3d, %3d",
                            i,
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++]);
                    break;
                case 5:
                    s = String.format("[%4d] %3d, %3d, %3d, %3d, %3d",
                            i,
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++]);
                    break;
                case 6:
                    s = String.format("[%4d] %3d, %3d, %3d, %3d, %3d, %3d",
                            i,
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++]);
                    break;
                case 7:
                    s = String.format("[%4d] %3d, %3d, %3d, %3d, %3d, %3d, %3d",
                            i,
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++]);
                    break;
                case 8:
                    s = String.format("[%4d] %3d, %3d, %3d, %3d, %3d, %3d, %3d, %3d",
                            i,
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++]);
                    break;
                case 9:
                    s = String.format("[%4d] %3d, %3d, %3d, %3d, %3d, %3d, %3d, %3d, %3d",
                            i,
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++],
                            bl[i++]);
                    break;
                // Reached only when the length is an exact multiple of ten; s stays null so no
                // empty trailing row is written.
                default: // Make the compiler happy
                        s = null;
                }
                if (s != null) {
                    inLogger.trace(s);
                    if (logSystem)
                        System.out.println(s);
                }
            
        }
    }

    /**
     * The codes for the standard names (BIGINT -5, CHAR 1, DATE 91 and so on) equal the
     * java.sql.Types constants. The W-prefixed names use -8, -9 and -10. Anything else gives
     * "?????".
     */
    public static String getSQLTypeString(int sqlType) {
        String outString;

        // SQL Type Constants
        final String t_bigint = "BIGINT";
        final String t_binary = "BINARY";
        final String t_bit = "BIT";
        final String t_char = "CHAR";
        final String t_date = "DATE";
        final String t_decimal = "DECIMAL";
        final String t_double = "DOUBLE";
        final String t_float = "FLOAT";
        final String t_integer = "INTEGER";
        final String t_longvarbinary = "LONGVARBINARY";
        final String t_longvarchar = "LONGVARCHAR";
        final String t_numeric = "NUMERIC";
        final String t_real = "REAL";
        final String t_smallint = "SMALLINT";
        final String t_time = "TIME";
        final String t_timestamp = "TIMESTAMP";
        final String t_tinyint = "TINYINT";
        final String t_varbinary = "VARBINARY";
        final String t_varchar = "VARCHAR";
        final String t_wchar = "WCHAR";
        final String t_wlongvarchar = "WLONGVARCHAR";
        final String t_wvarchar = "WVARCHAR";
        final String t_unknown = "?????";

        switch (sqlType) {

            case -5:
                outString = t_bigint;
                break;

            case -2:
                outString = t_binary;
                break;

            case -7:
                outString = t_bit;
                break;

            case 1:
                outString = t_char;
                break;

            case 91:
                outString = t_date;
                break;

            case 3:
                outString = t_decimal;
                break;

            case 8:
                outString = t_double;
                break;

            case 6:
                outString = t_float;
                break;

            case 4:
                outString = t_integer;
                break;

            case -4:
                outString = t_longvarbinary;
                break;

            case -1:
                outString = t_longvarchar;
                break;

            case 2:
                outString = t_numeric;
                break;

            case 7:
                outString = t_real;
                break;

            case 5:
                outString = t_smallint;
                break;

            case 92:
                outString = t_time;
                break;

            case 93:
                outString = t_timestamp;
                break;

            case -6:
                outString = t_tinyint;
                break;

            case -3:
                outString = t_varbinary;
                break;

            case 12:
                outString = t_varchar;
                break;

            case -8:
                outString = t_wchar;
                break;

            case -10:
                outString = t_wlongvarchar;
                break;

            case -9:
                outString = t_wvarchar;
                break;

            default:
                outString = t_unknown;
        }
        return outString;
    }

    /**
     * Maps the codes 0 to 19 and 34 to names through the switch below. Other codes give "?????".
     */
    public static String getCTypeString(int cType) {
        String outString;

        // C Type Constants
        final String t_tkts_c_binary = "TKTS_C_BINARY";
        final String t_tkts_c_bit = "TKTS_C_BIT";
        final String t_tkts_c_bookmark = "TKTS_C_BOOKMARK";
        final String t_tkts_c_char = "TKTS_C_CHAR";
        final String t_tkts_c_default = "TKTS_C_DEFAULT";
        final String t_tkts_c_fdnum = "TKTS_C_FDNUM";
        final String t_tkts_c_double = "TKTS_C_DOUBLE";
        final String t_tkts_c_float = "TKTS_C_FLOAT";
        final String t_tkts_c_numeric = "TKTS_C_NUMERIC";
        final String t_tkts_c_sbigint = "TKTS_C_SBIGINT";
        final String t_tkts_c_sinteger = "TKTS_C_SINTEGER";
        final String t_tkts_c_slong = "TKTS_C_SLONG";
        final String t_tkts_c_sshort = "TKTS_C_SSHORT";
        final String t_tkts_c_stinyint = "TKTS_C_STINYINT";
        final String t_tkts_c_tkchar = "TKTS_C_TKCHAR";
        final String t_tkts_c_type_date = "TKTS_C_TYPE_DATE";
        final String t_tkts_c_type_time = "TKTS_C_TYPE_TIME";
        final String t_tkts_c_type_timestamp = "TKTS_C_TYPE_TIMESTAMP";
        final String t_tkts_c_ubigint = "TKTS_C_UBIGINT";
        final String t_tkts_c_uinteger = "TKTS_C_UINTEGER";
        final String t_tkts_c_ulong = "TKTS_C_ULONG";
        final String t_tkts_c_ushort = "TKTS_C_USHORT";
        final String t_tkts_c_utinyint = "TKTS_C_UTINYINT";
        final String t_tkts_c_varbookmark = "TKTS_C_VARBOOKMARK";
        final String t_tkts_c_wchar = "TKTS_C_WCHAR";
        final String t_unknown = "?????";

        switch (cType) {

            case 2:
                outString = t_tkts_c_binary;
                break;

            case 7:
                outString = t_tkts_c_bit;
                break;

            case 16:
                outString = t_tkts_c_bookmark;
                break;

            case 1:
                outString = t_tkts_c_char;
                break;

            case 0:
                outString = t_tkts_c_default;
                break;

            case 34:
                outString = t_tkts_c_fdnum;
                break;

            case 6:
                outString = t_tkts_c_double;
                break;

            case 4:
                outString = t_tkts_c_float;
                break;

            case 5:
                outString = t_tkts_c_numeric;
                break;

            case 8:
                outString = t_tkts_c_sbigint;
                break;

            case 10:
                outString = t_tkts_c_slong;
                break;

            case 12:
                outString = t_tkts_c_sshort;
                break;

            case 14:
                outString = t_tkts_c_stinyint;
                break;

            case 17:
                outString = t_tkts_c_type_date;
                break;

            case 18:
                outString = t_tkts_c_type_time;
                break;

            case 19:
                outString = t_tkts_c_type_timestamp;
                break;

            case 9:
                outString = t_tkts_c_ubigint;
                break;

            case 11:
                outString = t_tkts_c_ulong;
                break;

            case 13:
                outString = t_tkts_c_ushort;
                break;

            case 15:
                outString = t_tkts_c_utinyint;
                break;

            case 3:
                outString = t_tkts_c_wchar;
                break;

            default:
                outString = t_unknown;
        }
        return outString;
    }

    /**
     * Logs each warning's toString and follows getNextWarning until null; a null argument logs
     * nothing.
     */
    public static void logSQLWarnings (AbstractLogger inLogger, SQLWarning sw) {
    	
    	 
    while (sw != null) {
    inLogger.trace("sqlWarning:" +sw);
    sw=sw.getNextWarning();
    }
    }
    
    /**
     * Recognised codes are 0 to 3, 100 and 101; any other value gives "?????".
     */
    public static String getFreeOptionString(int option) {
        String outString;

        // tktsFree SQL_PARAM Constants
        final String t_tkts_close = "TKTS_CLOSE";
        final String t_tkts_drop = "TKTS_DROP";
        final String t_tkts_reset_params = "TKTS_RESET_PARAMS";
        final String t_tkts_reset_parallel = "TKTS_RESET_PARALLEL_FETCH";
        final String t_tkts_unbind = "TKTS_UNBIND";
        final String t_tkts_unprepare = "TKTS_UNPREPARE";
        final String t_unknown = "?????";

        switch (option) {

            case 0:
                outString = t_tkts_close;
                break;

            case 1:
                outString = t_tkts_drop;
                break;

            case 3:
                outString = t_tkts_reset_params;
                break;

            case 100:
                outString = t_tkts_reset_parallel;
                break;

            case 2:
                outString = t_tkts_unbind;
                break;

            case 101:
                outString = t_tkts_unprepare;
                break;

            default:
                outString = t_unknown;
        }
        return outString;
    }

    /**
     * Recognised codes are 0, 1, 4 and 11 to 13; any other value gives "?????".
     */
    public static String getDirectionString(int option) {
        String outString;

        // tktsBindParameterEx SQL_PARAM Constants
        final String t_tkts_col_input = "TKTS_COL_INPUT";
        final String t_tkts_col_input_output = "TKTS_COL_INPUT_OUTPUT";
        final String t_tkts_col_output = "TKTS_COL_OUTPUT";
        final String t_tkts_param_input = "TKTS_PARAM_INPUT";
        final String t_tkts_param_output = "TKTS_PARAM_OUTPUT";
        final String t_tkts_param_type_unknown = "TKTS_PARAM_TYPE_UNKNOWN";
        final String t_unknown = "?????";

        switch (option) {

            case 11:
                outString = t_tkts_col_input;
                break;

            case 12:
                outString = t_tkts_col_input_output;
                break;

            case 13:
                outString = t_tkts_col_output;
                break;

            case 1:
                outString = t_tkts_param_input;
                break;

            case 4:
                outString = t_tkts_param_output;
                break;

            case 0:
                outString = t_tkts_param_type_unknown;
                break;

            default:
                outString = t_unknown;
        }
        return outString;
    }
}
