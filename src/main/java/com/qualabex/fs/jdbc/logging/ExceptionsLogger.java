/*
 * Writes exceptions to the trace log of one shared logger obtained from LoggerFactory: the
 * toString text, then one line per stack frame. Everything goes through trace, so output appears
 * only when that logger is a ConcreteLogger with tracing on. logSql also follows the SQLException
 * chain.
 */
package com.qualabex.fs.jdbc.logging;

import java.sql.SQLException;

public class ExceptionsLogger {

    static private String thisClassName = ExceptionsLogger.class.getName();
    /**
     * Created once at class initialisation. If LoggerFactory has tracing disabled, this is the
     * shared no-op logger for the life of the class.
     */
    static private AbstractLogger logger = LoggerFactory.getLogger(thisClassName);  
    static final boolean logToStandardError = false;
    
    public static void log(Exception ex) {
        logger.trace("Exception:: ");
        logger.trace(ex.toString());
        logger.trace( "Traceback: " );
        StackTraceElement[] sta = ex.getStackTrace();
        if (sta != null) {
            int elements = sta.length;
            for( int i=0; i < elements; i++) {
                logger.trace(sta[i].toString());
            }
        }
    }

    public static void logLangError(Error le) {
            logger.trace("Exception:java.lang.Error ");
            logger.trace(le.toString());
            logger.trace( "Traceback: " );
            logger.trace(le.getStackTrace().toString());
            StackTraceElement[] sta = le.getStackTrace();
            if (sta != null) {
                int elements = sta.length;
                for( int i=0; i < elements; i++) {
                    logger.trace(sta[i].toString());
                }
            }
    }
    
    public static void logSql(SQLException sqlEx) {
    	logger.trace("Exception:SQLExceptions ");
    	
    	
    	/*
         * Unroll the linked exceptions...
         */
        while (sqlEx != null) {
            logger.trace(sqlEx.toString());
            logger.trace("Cause:     " + sqlEx.getCause());
            logger.trace("ErrorCode: " + sqlEx.getErrorCode());
            logger.trace("Message:   " + sqlEx.getMessage());
            logger.trace("SQLState:  " + sqlEx.getSQLState());
            logger.trace("Traceback: ");
    	
            StackTraceElement[] sta = sqlEx.getStackTrace();
            if (sta != null) {
                int elements = sta.length;
                for( int i=0; i < elements; i++) {
                    logger.trace(sta[i].toString());
                }
            }
            
    	// Moves to the next chained exception; the loop ends when getNextException returns null.
    	// An empty trace line separates each exception's block.
    	sqlEx = sqlEx.getNextException();
    	logger.trace("");
    		
        }
        }
    	   
}
