/*
 * Builds localized SQLException and SQLWarning objects from message keys in the package
 * "Resources" bundle. When a statement, connection or environment object is supplied, diagnostic
 * records fetched from it enrich the message. Every throwLocalizedException overload fills in
 * nulls and the default SQLSTATE HY000 and funnels into the six-argument form. That form builds
 * the exception through getLocalizedSQLException, logs it at error level when a logger is given,
 * then throws it. Warnings follow the same path through getLocalizedSQLWarning but are returned
 * instead of thrown, and the only shared state is the bundle loaded once at class initialization.
 */
package com.qualabex.fs.jdbc.sql;

import com.qualabex.fs.jdbc.iom.ConnectionWrapper;
import com.qualabex.fs.jdbc.iom.StatementWrapper;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.util.VendorSpecificErrorCode;
import com.ralnoro.SASTableServer.IEnvironment;
import com.ralnoro.SASTableServer.TKTS_ERROR;
import com.ralnoro.SASTableServer.TKTS_INVALID_HANDLE;
import com.ralnoro.SASTableServer.TKTS_NO_DATA;
import com.ralnoro.SASTableServer.TKTS_STILL_EXECUTING;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;

import java.sql.SQLException;
import java.sql.SQLWarning;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.omg.CORBA.BAD_PARAM;

public class LocalizedErrorHandler
{

    /**
     * Loaded once when the class initializes; if the bundle cannot be found, getBundle throws
     * MissingResourceException and the class fails to initialize.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle ("com.qualabex.fs.jdbc.sql.Resources");

    /**
     * Fallback SQLSTATE supplied by the overloads that take none; it reaches the exception only
     * when the wrapper returns no diagnostic records.
     */
    private static final String DEFAULT_SQL_STATE = "HY000";

    /**
    * Returns localized error String given a message key and arguments about the error
    */
    public static String getLocalizedError (final String messageKey, Object[] args)
    {
        // Null entries are replaced inside the caller's own array, so the caller sees the
        // placeholder afterwards. A null array goes straight to MessageFormat, which then leaves
        // each {n} placeholder unfilled in the text.
        if (args != null)
        {
            for (int i = 0; i < args.length; i++)
            {
                if (args[i] == null)
                {
                    args[i] = "<_?_>";
                }
            }
        }

        // The pattern comes from getString, so an unknown key is itself used as the pattern; e.g.
        // a pattern "Failed in {0}." with args ["close"] gives "Failed in close.".
        return MessageFormat.format (getString (messageKey), args);
    }

    /**
     * Returns the bundle text for the key, or the key unchanged when the bundle has no entry, so a
     * missing resource degrades to the raw key instead of failing.
     */
    public static String getString (String messageKey)
    {
        try
        {
            messageKey = resourceBundle.getString (messageKey);
        }
        catch (MissingResourceException e)
        {
            // no resource for this key: the key itself is used as the message
        }
        return messageKey;
    }

    /**
    * handleExceptionsInFunction handles all the TKTS exceptions.
    * @param method Method name which generates the error.
    * @param exception The error generated
    * @param wrapperObject The wrapper object on which the error occured
    * @param log a logger for logging the error message.
    */
    public static void handleExceptionsInFunction (String method,
                                                   Exception exception,
                                                   Object wrapperObject, AbstractLogger log) throws SQLException
    {
        // resource key of the message that describes the error
        String messageKey = "GenericError.txt";

        // The first matching type wins, and any other exception falls back to GenericError.txt;
        // e.g. a BAD_PARAM raised in method "execute" yields key IOM_BAD_PARAM.txt with "execute"
        // as argument {0}.
        if (exception instanceof TKTS_ERROR)
            messageKey = "TKTS_ERROR.txt";
        else if (exception instanceof TKTS_INVALID_HANDLE)
            messageKey = "TKTS_INVALID_HANDLE.txt";
        else if (exception instanceof TKTS_STILL_EXECUTING)
            messageKey = "TKTS_STILL_EXECUTING.txt";
        else if (exception instanceof TKTS_NO_DATA)
            messageKey = "TKTS_NO_DATA.txt";
        else if (exception instanceof BAD_PARAM)
            messageKey = "IOM_BAD_PARAM.txt";

        // The method name is the only message argument, filling placeholder {0}.
        String[] data = new String[1];
        data[0] = method;

        // Always ends in a throw; the wrapper is passed on so its diagnostic records can extend
        // the message and decide the SQLSTATE.
        throwLocalizedException (messageKey,
                                 data,
                                 exception,
                                 wrapperObject,
                                 log,
                                 DEFAULT_SQL_STATE);
    }

    /**
     * The throwLocalizedException overloads from here on differ only in which parts they accept.
     * Each passes null for a missing argument array, cause or wrapper, and HY000 for a missing
     * SQLSTATE, delegating until the six-argument form is reached.
     */
    public static void throwLocalizedException (String messageKey, AbstractLogger log) throws SQLException
    {
        throwLocalizedException (messageKey,
                                 log,
                                 DEFAULT_SQL_STATE);
    }

    public static void throwLocalizedException (String messageKey, AbstractLogger log, String sqlState) throws SQLException
    {
        throwLocalizedException (messageKey,
        null,
        null,
        null,
        log,
        sqlState);
    }

    public static void throwLocalizedException (String messageKey, Object[] args, AbstractLogger log) throws SQLException
    {
        throwLocalizedException (messageKey,
                                 args,
                                 log,
                                 DEFAULT_SQL_STATE);
    }

    public static void throwLocalizedException (final String messageKey, Object[] args, AbstractLogger log, String sqlState) throws SQLException
    {
        throwLocalizedException (messageKey,
                                 args,
                                 null,
                                 null,
                                 log,
                                 sqlState);
    }

    public static void throwLocalizedException (final String messageKey, Object[] args, Exception theException, AbstractLogger log) throws SQLException
    {
        throwLocalizedException (messageKey,
                                 args,
                                 theException,
                                 log,
                                 DEFAULT_SQL_STATE);
    }

    public static void throwLocalizedException (final String messageKey, Object[] args, Exception theException, AbstractLogger log, String sqlState) throws SQLException
    {
        throwLocalizedException (messageKey,
                                 args,
                                 theException,
                                 null,
                                 log,
                                 sqlState);
    }

    public static void throwLocalizedException (final String messageKey, Object[] args, Exception theException, Object wrapperObject, AbstractLogger log) throws SQLException
    {
        throwLocalizedException (messageKey,
                                 args,
                                 theException,
                                 wrapperObject,
                                 log,
                                 DEFAULT_SQL_STATE);
    }

    /**
    * This method throws an SQLException based on the message key and logs it
    *
    * @param messageKey The message key for the specific error
    * @param args The arguments which are used for details about the error
    * @param wrapperObject The wrapper object on which the error occured eg:StatementWrapper
    * @param theException The actual exception thrown while processing
    * @param log A logger object
    * @param sqlState This is typically a 5 char alphanumeric code conforming to the X/Open specification.
    */
    public static void throwLocalizedException (final String messageKey, Object[] args, Exception theException, Object wrapperObject, AbstractLogger log, String sqlState) throws SQLException
    {
        // Building is kept apart from throwing so the finished message and chain can be logged
        // first; getLocalizedSQLException assigns a new exception in every branch, so the result
        // is never null.
        SQLException sqlException = getLocalizedSQLException (messageKey,
                                    args,
                                    theException,
                                    wrapperObject,
                                    sqlState);

        // Logging is optional; with a null logger the exception is thrown without any log entry.
        if (log != null)
        {
            log.error (sqlException.toString (), sqlException);
        }

        throw sqlException;
    }

    /**
     * Same construction as the exception path, but the warning is logged at warn level and
     * returned to the caller rather than thrown.
     */
    public static SQLWarning createLocalizedWarning (String messageKey, Object[] args, Exception theException, Object wrapperObject, AbstractLogger log)
    {
        SQLWarning sqlWarning = getLocalizedSQLWarning (messageKey,
                                args,
                                theException,
                                wrapperObject);

        if (log != null)
        {
            log.warn (sqlWarning.toString (), sqlWarning);
        }

        return sqlWarning;
    }


    /*
    * Generate Generic Warning
    */
    public static SQLWarning createLocalizedWarnnigs (Object wrapperObject)
    {
        // Uses the generic key with no arguments and no cause, and does not log. If the wrapper
        // returns diagnostic records, they still set the warning's SQLSTATE and native code.
        return getLocalizedSQLWarning ("GenericWarning.txt",
                                       null,
                                       null,
                                       wrapperObject);
    }


    /**
    * This method returns the vendor specific error codes of the wrapper object, or null if there are none
    *
    * @param wrapperObject The wrapper object on which the error occured eg:StatementWrapper
    */
    public static VendorSpecificErrorCode getVendorSpecificErrorCode (Object wrapperObject)
    {
        // The empty record-number array and fresh holders are handed to GetDiagRecs, and the
        // holders' value arrays are read back afterwards for whatever the call stored in them.
        int[] recNumbers = new int[0];
        StringSeqHolder sqlStates = new StringSeqHolder ();
        LongSeqHolder nativeErrors = new LongSeqHolder ();
        StringSeqHolder messageTexts = new StringSeqHolder ();
        LongSeqHolder status =  new LongSeqHolder ();
        VendorSpecificErrorCode vendorCodes = null;
        // The result stays null when the wrapper is null, is none of the three handled types, or
        // its diagnostic query throws and leaves the holders unread.
        if (wrapperObject != null)
        {
            try
            {
                if (wrapperObject instanceof StatementWrapper)
                {
                    ((StatementWrapper)wrapperObject).GetDiagRecs (recNumbers, sqlStates, nativeErrors, messageTexts, status);
                }
                else if (wrapperObject instanceof ConnectionWrapper)
                {
                    ((ConnectionWrapper)wrapperObject).GetDiagRecs (recNumbers, sqlStates, nativeErrors, messageTexts, status);
                }
                else if (wrapperObject instanceof IEnvironment)
                {
                    ((IEnvironment)wrapperObject).GetDiagRecs (recNumbers, sqlStates, nativeErrors, messageTexts, status);
                }
            }
            catch (Exception ex)
            {   // diagnostic records are best effort; failures are ignored
            }

            // Presence of message texts alone decides whether a result is built; the error-code
            // and state arrays are copied as they stand.
            if ((messageTexts != null) && (messageTexts.value != null) && (messageTexts.value.length > 0))
            {
                vendorCodes = new VendorSpecificErrorCode ();
                vendorCodes.setMessageText (messageTexts.value);
                vendorCodes.setErrorCode (nativeErrors.value);
                vendorCodes.setSqlState (sqlStates.value);
            }
        }

        return vendorCodes;
    }

    /**
     * Chooses one of four builds by whether a cause was given and whether diagnostic records came
     * back. Server records take precedence over the sqlState argument, which is used only when no
     * records are present.
     */
    public static SQLException getLocalizedSQLException (final String messageKey, Object[] args, Exception theException, Object wrapperObject, String sqlState)
    {
        // To make sure last caught exception is adapted into SQL
        // exception, we need to get diagnostic info from IOM object if possible.
        int[] recNumbers = new int[0];
        SQLException sqlException = null;
        StringBuffer buffer = new StringBuffer ();
        StringSeqHolder sqlStates = new StringSeqHolder ();
        LongSeqHolder nativeErrors = new LongSeqHolder ();
        StringSeqHolder messageTexts = new StringSeqHolder ();
        LongSeqHolder status = new LongSeqHolder ();

        // Without a wrapper no diagnostic query is made, and the holders keep their initial
        // values.
        if (wrapperObject != null)
        {
            try
            {
                if (wrapperObject instanceof StatementWrapper)
                {
                    ((StatementWrapper)wrapperObject).GetDiagRecs (recNumbers, sqlStates, nativeErrors, messageTexts, status);
                }
                else if (wrapperObject instanceof ConnectionWrapper)
                {
                    ((ConnectionWrapper)wrapperObject).GetDiagRecs (recNumbers, sqlStates, nativeErrors, messageTexts, status);
                }
                else if (wrapperObject instanceof IEnvironment)
                {
                    ((IEnvironment)wrapperObject).GetDiagRecs (recNumbers, sqlStates, nativeErrors, messageTexts, status);
                }
            }
            catch (Exception ex)
            {   // diagnostic records are best effort; failures are ignored
            }
        }

        // The localized text always leads the message, and everything later is appended after it.
        buffer.append (getLocalizedError (messageKey,
                                          args));

        // Example: cause E and records with states [S1,S2], texts [T1,T2] and codes [n1,n2] give
        // the message text + " [E] SQLSTATE:[S1] MESSAGE:[T1] NATIVEERROR:[n1]". The exception
        // carries S1 and n1, and its chain is E (only if E is an SQLException) followed by
        // SQLException(T2, S2, n2).
        if (theException != null && messageTexts.value != null && messageTexts.value.length > 0)
        {
            buffer.append (" [" + theException.toString () + "]");
            buffer.append (" SQLSTATE:[" + sqlStates.value[0] + "] MESSAGE:[" + messageTexts.value[0] + "] NATIVEERROR:[" + nativeErrors.value[0] + "]");
            sqlException = new SQLException (buffer.toString (),
                                             sqlStates.value[0],
                                             nativeErrors.value[0]);

            // Only an SQLException cause can be chained with setNextException; any other cause
            // survives only as text inside the message.
            if (theException instanceof SQLException)
            {
                sqlException.setNextException ((SQLException) theException);
            }

            // Runs after the cause is chained because setNextException appends to the end of the
            // chain, so the cause comes before the remaining server records.
            sqlException = putTogetherServerExceptions (sqlException,
                           messageTexts,
                           nativeErrors,
                           sqlStates);
        }
        else if (messageTexts.value != null && messageTexts.value.length > 0)
        {
            // Records but no cause: the first record supplies the message suffix, the SQLSTATE and
            // the native code, and the remaining records are chained behind it.
            buffer.append (" SQLSTATE:[" + sqlStates.value[0] + "] MESSAGE:[" + messageTexts.value[0] + "] NATIVE ERROR:[" + nativeErrors.value[0] + "]");
            sqlException = new SQLException (buffer.toString (),
                                             sqlStates.value[0],
                                             nativeErrors.value[0]);

            sqlException = putTogetherServerExceptions (sqlException,
                           messageTexts,
                           nativeErrors,
                           sqlStates);
        }
        else if (theException != null)
        {
            // No records: the cause's text is appended and the caller's sqlState is used, HY000
            // when an overload supplied it.
            buffer.append (" [" + theException.toString () + "]");
            sqlException = new SQLException (buffer.toString (),
                                             sqlState);

            if (theException instanceof SQLException)
            {
                sqlException.setNextException ((SQLException) theException);
            }
        }
        else
        {
            // Neither records nor cause: the bare localized text with the caller's sqlState.
            sqlException = new SQLException (buffer.toString (),
                                             sqlState);
        }


        return sqlException;
    }

    /**
     * Mirrors getLocalizedSQLException with two differences. An SQLException cause becomes the
     * warning's cause through initCause instead of a chained exception, and the fallback SQLSTATE
     * is the literal HY000, since no state parameter exists.
     */
    private static SQLWarning getLocalizedSQLWarning (final String messageKey, Object[] args, Exception theException, Object wrapperObject)
    {
        // To make sure last caught exception is adapted into SQL
        // exception, we need to get diagnostic info from IOM object if possible.
        int[] recNumbers = new int[0];
        SQLWarning sqlWarning = null;
        StringBuffer buffer = new StringBuffer ();
        StringSeqHolder sqlStates = new StringSeqHolder ();
        LongSeqHolder nativeErrors = new LongSeqHolder ();
        StringSeqHolder messageTexts = new StringSeqHolder ();
        LongSeqHolder status =  new LongSeqHolder ();

        if (wrapperObject != null)
        {
            try
            {
                if (wrapperObject instanceof StatementWrapper)
                {
                    ((StatementWrapper)wrapperObject).GetDiagRecs (recNumbers, sqlStates, nativeErrors, messageTexts, status);
                }
                else if (wrapperObject instanceof ConnectionWrapper)
                {
                    ((ConnectionWrapper)wrapperObject).GetDiagRecs (recNumbers, sqlStates, nativeErrors, messageTexts, status);
                }
                else if (wrapperObject instanceof IEnvironment)
                {
                    ((IEnvironment)wrapperObject).GetDiagRecs (recNumbers, sqlStates, nativeErrors, messageTexts, status);
                }
            }
            catch (Exception ex)
            {   // diagnostic records are best effort; failures are ignored
            }
        }

        buffer.append (getLocalizedError (messageKey,
                                          args));

        if (theException != null && messageTexts.value != null && messageTexts.value.length > 0)
        {
            buffer.append (" [" + theException.toString () + "]");
            buffer.append (" SQLSTATE:[" + sqlStates.value[0] + "] MESSAGE:[" + messageTexts.value[0] + "] NATIVEERROR:[" + nativeErrors.value[0] + "]");
            sqlWarning = new SQLWarning (buffer.toString (),
            sqlStates.value[0],
            nativeErrors.value[0]);

            // initCause works here because the three-argument SQLWarning constructor sets no
            // cause; a second call on the same warning would throw IllegalStateException.
            if (theException instanceof SQLException)
            {
                sqlWarning.initCause (theException);
            }

            // The cast holds because putTogetherServerWarning returns the very SQLWarning it was
            // given.
            sqlWarning = (SQLWarning)putTogetherServerWarning (sqlWarning,
                                 messageTexts,
                                 nativeErrors,
                                 sqlStates);
        }
        else if (messageTexts.value != null && messageTexts.value.length > 0)
        {
            buffer.append (" SQLSTATE:[" + sqlStates.value[0] + "] MESSAGE:[" + messageTexts.value[0] + "] NATIVE ERROR:[" + nativeErrors.value[0] + "]");
            sqlWarning = new SQLWarning (buffer.toString (),
            sqlStates.value[0],
            nativeErrors.value[0]);

            sqlWarning = (SQLWarning)putTogetherServerWarning (sqlWarning,
                                 messageTexts,
                                 nativeErrors,
                                 sqlStates);
        }
        else if (theException != null)
        {
            buffer.append (" [" + theException.toString () + "]");
            sqlWarning = new SQLWarning (buffer.toString (),
            "HY000");

            if (theException instanceof SQLException)
            {
                sqlWarning.initCause (theException);
            }
        }
        else
        {
            sqlWarning = new SQLWarning (buffer.toString (),
            "HY000");
        }

        return sqlWarning;
    }

    /**
     * Chains records 1 through n-1 behind the head exception, whose message already reports record
     * 0. The loop runs up to the SQLSTATE count, so three states add records 1 and 2, and a single
     * record adds nothing.
     */
    private static SQLException putTogetherServerExceptions (SQLException sqlException,
            StringSeqHolder messageTexts,
            LongSeqHolder nativeErrors,
            StringSeqHolder sqlStates)
    {
        int i = 1;

        for (; i < sqlStates.value.length; i++)
        {
            SQLException ex = new SQLException (messageTexts.value[i],
                                                sqlStates.value[i],
                                                nativeErrors.value[i]);

            // setNextException appends to the end of the chain, so the records keep the order in
            // which the server returned them.
            sqlException.setNextException (ex);
        }

        return sqlException;
    }

    /**
     * Same as putTogetherServerExceptions, except that each chained entry is an SQLWarning built
     * from record i.
     */
    private static SQLException putTogetherServerWarning (SQLWarning sqlWarning,
            StringSeqHolder messageTexts,
            LongSeqHolder nativeErrors,
            StringSeqHolder sqlStates)
    {
        int i = 1;

        for (; i < sqlStates.value.length; i++)
        {
            SQLWarning ex = new SQLWarning (messageTexts.value[i],
                                            sqlStates.value[i],
                                            nativeErrors.value[i]);

            sqlWarning.setNextException (ex);
        }

        return sqlWarning;
    }

}
