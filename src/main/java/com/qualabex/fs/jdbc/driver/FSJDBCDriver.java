package com.qualabex.fs.jdbc.driver;

import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.CommonLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.sql.Constants;
import com.qualabex.fs.jdbc.sql.FSConnection;
import com.qualabex.fs.jdbc.sql.LocalizedErrorHandler;
import com.qualabex.fs.jdbc.sql.StatementPoolManager;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * The FSJDBCDriver class is the main driver class for the TKTS JDBC driver.
 * It creates JDBC connections for URLs starting with jdbc:sastkts://.
 */
public class FSJDBCDriver implements Driver 
{
    /** used to hold this class name for tracing purposes */
    private static String thisClassName = FSJDBCDriver.class.getName();
    
    /** logger for this class */
    private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);
    
    /** localized resources */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle(
        "com.qualabex.fs.jdbc.sql.Resources");
     
    /** Name of the TKTS Driver */
    public static final String DRIVER_NAME = thisClassName;
    
    /** 
     * JDBC driver properties with their default values
     */
    private Properties _DRIVER_PROPERTIES;

    /** 
     * List of driver properties that are provided by getPropertyInfo.
     */    
    private DriverPropertyInfo[] _DRIVER_PROPERTY_INFO;
    
     /**
      * Registers the driver with the DriverManager when the class is loaded.
      */
    static
    {
        if(AbstractLogger.isTrace)
        logger.trace("Loading JDBC Driver:'" + thisClassName + "' ");
        try
        {
            // Force registration here.
            java.sql.Driver driver = (java.sql.Driver)Class.forName(thisClassName).newInstance();
            java.sql.DriverManager.registerDriver(driver);
        } 
        catch (Exception e) 
        { 
            e.printStackTrace();
        } 
        catch (ClassFormatError cfe) 
        { 
            cfe.printStackTrace();  
        }
        if(AbstractLogger.isTrace)
        logger.trace("Loading Complete:'" + thisClassName + "' ");
    }
    
    /**
     * Constructor 
     * Creates the initial DriverPropertyInfo objects
     * 
     * @throws SQLException
     */
    public FSJDBCDriver() throws SQLException
    {
        // Each instance builds its own property tables, so system properties set after one
        // instance is made only affect later instances.
        createDriverProperties();
    }
    
    /**
     * Get a connection to a database.
     *
     * @param userURL A URL which identifies the database connection.  The
     *            URL must have the following format<br>
     *            '<code>jdbc:sastkts://...[?prop1=val1[&amp;...]]</code>'<br>
     *            For example,<br>
     *            '<code>jdbc:sastkts://dbserver.example:5001?user=sa&amp;prop=val</code>'
     * 
     * @param userProperties The connection properties supplied by the caller.
     * 
     * @return A connection object, or null if the URL is not accepted.
     * @throws SQLException if a TKTS error occurs.
     */
    public Connection connect(String userURL, Properties userProperties) throws SQLException 
    {
        final String method="connect";
        final String userPropName = "userProperties";
        if(AbstractLogger.isTrace)
        {
            logger.entry(method, userURL);
            CommonLogger.logProperties(userPropName, logger, userProperties); 
        }
        
        String temp = null;
        final int minLen = "jdbc:sastkts://".length()+3;
        
        //Strip and validate the URL
        if (userURL == null || userURL.length()<minLen)
            LocalizedErrorHandler.throwLocalizedException("TKTSConnection.urlError.txt", logger);
        
        if(AbstractLogger.isTrace) logger.trace("before region");
        // A URL of sufficient length with another prefix falls through and returns null, as JDBC
        // requires so that DriverManager can try other drivers.
        if ( userURL.regionMatches(0,"jdbc:sastkts://",0,"jdbc:sastkts://".length() ) ) 
        {
            if(null != userProperties)
            {
                temp = userProperties.getProperty("user");  //get the user property
                // The caller's "user" key is copied to "userName", the name the driver lists, and
                // this writes into the caller's own Properties object; "user" itself stays and is
                // later skipped without a warning.
                if(null != temp) //if it was found
                    userProperties.put("userName",temp); // than set the userName from user
                temp = null;
            }
            else
                userProperties = new Properties();
            
            int qIdx = userURL.indexOf("?");
            if (qIdx >= 0)
            {
                qIdx++;
                String query = userURL.substring(qIdx, userURL.length());
                StringTokenizer pairOff = new StringTokenizer(query, "&", false);
                String pair;
                char last;
                while (pairOff.hasMoreTokens()) 
                {
                    pair = pairOff.nextToken();
                    // An empty token cannot occur here because StringTokenizer skips consecutive
                    // '&' delimiters, so charAt(length-1) always has a character to read.
                    last = pair.charAt(pair.length()-1);
                    // users can enter an escaped '&' in their props
                    // check if the last char is escape, if so, tokenize again
                    String realPair;
                    if(last == '\\')
                    {
                        // A trailing backslash marks an escaped '&': the backslash is dropped and
                        // the next token is joined back on, so "a=x\&y" yields a=x&y. Only one
                        // join is made per pair, so two escaped '&' in one value leave the second
                        // split off, and a backslash on the last token throws
                        // NoSuchElementException.
                        realPair = pair.substring(0,pair.length()-1 ) + "&" + pairOff.nextToken();
                        pair = realPair;
                    }
                    int pi = pair.indexOf("=");
                    // Pairs with no '=' or with '=' as the first character have no usable name and
                    // are silently dropped; the value may be empty, as in "x=".
                    if(pi > 0)
                    {
                        String propN = pair.substring(0, pi);
                        String propV = pair.substring(pi + 1, pair.length());
                        // Properties from the URL query are put after the caller's properties, so
                        // a key given in both places takes the URL value; "user" goes to
                        // "userName", as the caller's does above.
                        userProperties.put(propN.equalsIgnoreCase("user") ? "userName" : propN, propV);
                    }
                }
            }
            if(AbstractLogger.isTrace)logger.trace("before updateDriverProperties");
            Properties conProps = updateDriverProperties(userProperties);
            if(AbstractLogger.isTrace)logger.trace("after updateDriverProperties");
            //url is valid, create the connection
            return new FSConnection(userURL, conProps);
        }
        //don't return a connection if the url never worked
        if(AbstractLogger.isTrace) logger.exit(method);
        return(null);
    }

    public boolean acceptsURL(String url) throws SQLException 
    {
        boolean isAccepted = false;
        // startsWith already checks the same prefix, so the regionMatches call always returns true
        // here; a null url throws NullPointerException.
        if (url.startsWith("jdbc:sastkts://")) 
        {
            isAccepted = url.regionMatches(0,"jdbc:sastkts://",0,"jdbc:sastkts://".length() );
        }
        return(isAccepted);
    }

    public int getMajorVersion() {
        return Constants.MAJOR_VERSION;
    }
    public int getMinorVersion() {
        return Constants.MINOR_VERSION;
    }
    
    /**
     * this function returns an array of DriverPropertyInfo objects
     * based on the driver properties and the optional user defined 
     * properties.  If info is null, then return the default driver properties.
     *
     *@param url An SAS TKTS JDBC connection url.
     *@param info A Properties object with DriverPropertyInfo name/value pairs.
     *
     *@return Array of DriverPropertyInfo objects.  
     *@throws SQLException
     */
    public DriverPropertyInfo[] getPropertyInfo(String url, java.util.Properties info) 
        throws SQLException 
    {
        // Make a local copy of the DriverPropertyInfo array in case an instance caches it
        DriverPropertyInfo[] driverPropInfo = new DriverPropertyInfo[_DRIVER_PROPERTY_INFO.length];
        for(int i =0; i< driverPropInfo.length; i++)
        {
            driverPropInfo[i] = new DriverPropertyInfo(
                _DRIVER_PROPERTY_INFO[i].name, _DRIVER_PROPERTY_INFO[i].value);
            // The choices array is shared with the cached entry rather than copied, so a caller
            // that changes its elements changes what later calls return.
            driverPropInfo[i].choices = _DRIVER_PROPERTY_INFO[i].choices;
            driverPropInfo[i].description = _DRIVER_PROPERTY_INFO[i].description;
            driverPropInfo[i].required    =_DRIVER_PROPERTY_INFO[i].required;
        }
        
        //no properties used for the parameter, just return the defaults
        if(info == null)
        {
            return(driverPropInfo);
        }
        
        // Set user defined parameters information
        Enumeration e = info.keys();
        String key;
        String value;
        while (e.hasMoreElements()) 
        {
            key = (String) e.nextElement();
            value=(String) info.get(key);
            
            // Update the property with the new value
            for(int i=0; i<driverPropInfo.length; i++)
                if(driverPropInfo[i].name.equals(key))
                {
                    driverPropInfo[i].value = value;
                    break;
                }
        }    
        return(driverPropInfo);
    }

    
    /**
     * jdbcCompliant - is not a SAS TKTS supported function
     */
    public boolean jdbcCompliant() {
        return(false);
    }

    /**
     * Creates the list of properties supported by the driver
     * and the matching default Properties object.
     */
    private void createDriverProperties()
    {
        // The array length must equal the number of entries filled in below, or the copy loops
        // meet a null element.
        _DRIVER_PROPERTY_INFO = new DriverPropertyInfo[17];
        _DRIVER_PROPERTY_INFO[0] = new DriverPropertyInfo("userName", "");
        _DRIVER_PROPERTY_INFO[0].description = resourceBundle.getString("TKTSDriver.username.desc.txt");
        
        _DRIVER_PROPERTY_INFO[1] = new DriverPropertyInfo("password", "");
        _DRIVER_PROPERTY_INFO[1].description = resourceBundle.getString("TKTSDriver.password.desc.txt");
        
        _DRIVER_PROPERTY_INFO[2] = new DriverPropertyInfo("constring", "");
        _DRIVER_PROPERTY_INFO[2].description = resourceBundle.getString("TKTSDriver.constring.desc.txt");
        
        _DRIVER_PROPERTY_INFO[3] = new DriverPropertyInfo("cursorType", "TKTS_CUR_USE_DRIVER");
        _DRIVER_PROPERTY_INFO[3].description = resourceBundle.getString("TKTSDriver.cursorType.desc.txt");        
        _DRIVER_PROPERTY_INFO[3].choices = new String[3];
        _DRIVER_PROPERTY_INFO[3].choices[0] = "TKTS_CUR_USE_TKTS";
        _DRIVER_PROPERTY_INFO[3].choices[1] = "TKTS_CUR_USE_DRIVER";
        _DRIVER_PROPERTY_INFO[3].choices[2] = "TKTS_CUR_USE_IF_NEEDED";
        
        _DRIVER_PROPERTY_INFO[4] = new DriverPropertyInfo("_tkts_jdbc_RESERVED_1" , "0");
        _DRIVER_PROPERTY_INFO[4].description = resourceBundle.getString("TKTSDriver.stmtPooling.desc.txt");
        
        _DRIVER_PROPERTY_INFO[5] = new DriverPropertyInfo( "defaultFetchSize", String.valueOf(Constants.DEFAULT_FETCH_SIZE));
        _DRIVER_PROPERTY_INFO[5].description = resourceBundle.getString(
                                                "TKTSDriver.defaultFetchSize.desc.txt");

        _DRIVER_PROPERTY_INFO[6] = new DriverPropertyInfo("usesspi", "none");
        _DRIVER_PROPERTY_INFO[6].description = resourceBundle.getString(
                                                "TKTSDriver.usesspi.desc.txt");        
        _DRIVER_PROPERTY_INFO[6].choices = new String[4];
        _DRIVER_PROPERTY_INFO[6].choices[0] = "none";
        _DRIVER_PROPERTY_INFO[6].choices[1] = "kerberos";
        _DRIVER_PROPERTY_INFO[6].choices[2] = "ntlm";
        _DRIVER_PROPERTY_INFO[6].choices[3] = "negotiate";        
  
        _DRIVER_PROPERTY_INFO[7] = new DriverPropertyInfo("spn" , "");
        _DRIVER_PROPERTY_INFO[7].description = resourceBundle.getString("TKTSDriver.spn.desc.txt");

        // Pool settings take their defaults from the JVM system property of the same name, read
        // once when this driver instance is built; an unset or empty property falls back to the
        // value below.
        String defaultValue = System.getProperty("IS_POOLED_STATEMENT_ENABLED");        
        if(defaultValue == null || defaultValue.equals("")){
            defaultValue = String.valueOf(false);
        }
        _DRIVER_PROPERTY_INFO[8] = new DriverPropertyInfo("IS_POOLED_STATEMENT_ENABLED", defaultValue);       
        _DRIVER_PROPERTY_INFO[8].description = resourceBundle.getString("TKTS.driverPropertyInfo.PROP_IS_POOLED_STATEMENT_ENABLED");      
        
        defaultValue = System.getProperty("MAX_STATEMENT_POOL_SIZE");
        if(defaultValue == null || defaultValue.equals("")){
            defaultValue = String.valueOf(StatementPoolManager.DEFAULT_MAX_STATEMENT_POOL_SIZE);
        }
        _DRIVER_PROPERTY_INFO[9] = new DriverPropertyInfo("MAX_STATEMENT_POOL_SIZE", defaultValue);       
        _DRIVER_PROPERTY_INFO[9].description = resourceBundle.getString("TKTS.driverPropertyInfo.PROP_MAX_STATEMENT_POOL_SIZE");
        
        defaultValue = System.getProperty("IS_ALLOCATE_OVER_THE_LIMIT");
        if(defaultValue == null || defaultValue.equals("")){
            defaultValue = String.valueOf(true);
        }
        _DRIVER_PROPERTY_INFO[10] = new DriverPropertyInfo("IS_ALLOCATE_OVER_THE_LIMIT", defaultValue);
        _DRIVER_PROPERTY_INFO[10].description = resourceBundle.getString("TKTS.driverPropertyInfo.PROP_IS_ALLOCATE_OVER_THE_LIMIT");
        
        defaultValue = System.getProperty("POOL_MAINTENANCE_INTERVAL");
        if(defaultValue == null || defaultValue.equals("")){
            defaultValue = String.valueOf(StatementPoolManager.DEFAULT_POOL_MAINTENANCE_INTERVAL);
        }
        _DRIVER_PROPERTY_INFO[11] = new DriverPropertyInfo("POOL_MAINTENANCE_INTERVAL", defaultValue);
        _DRIVER_PROPERTY_INFO[11].description = resourceBundle.getString("TKTS.driverPropertyInfo.PROP_POOL_MAINTENANCE_INTERVAL");
        
        defaultValue = System.getProperty("IDLE_TIMEOUT");
        if(defaultValue == null || defaultValue.equals("")){
            defaultValue = String.valueOf(StatementPoolManager.DEFAULT_IDLE_TIMEOUT);
        }
        _DRIVER_PROPERTY_INFO[12] = new DriverPropertyInfo("IDLE_TIMEOUT", defaultValue);
        _DRIVER_PROPERTY_INFO[12].description = resourceBundle.getString("TKTS.driverPropertyInfo.PROP_IDLE_TIMEOUT");
        
        defaultValue = System.getProperty("IS_RECORD_STATISTICS");
        if(defaultValue == null || defaultValue.equals("")){
            defaultValue = String.valueOf(false);
        }
        _DRIVER_PROPERTY_INFO[13] = new DriverPropertyInfo("IS_RECORD_STATISTICS", defaultValue);
        _DRIVER_PROPERTY_INFO[13].description = resourceBundle.getString("TKTS.driverPropertyInfo.PROP_IS_DISPLAY_STATISTICS");
        
        defaultValue = System.getProperty("STATISTICS_OUTPUT_DIRECTORY");
        if(defaultValue == null || defaultValue.equals("")){
            defaultValue = String.valueOf(StatementPoolManager.DEFAULT_STATISTICS_OUTPUT_DIRECTORY);
        }
        _DRIVER_PROPERTY_INFO[14] = new DriverPropertyInfo("STATISTICS_OUTPUT_DIRECTORY", defaultValue);
        _DRIVER_PROPERTY_INFO[14].description = resourceBundle.getString("TKTS.driverPropertyInfo.PROP_STATISTICS_OUTPUT_DIRECTORY");
        
        _DRIVER_PROPERTY_INFO[15] = new DriverPropertyInfo("isTraceEnabled", "false");
        _DRIVER_PROPERTY_INFO[15].description = "Enable JDBC Trace (true/false). Default value is false.";
        
        _DRIVER_PROPERTY_INFO[16] = new DriverPropertyInfo("isTheadedUnpacking", "false");
        _DRIVER_PROPERTY_INFO[16].description = "Enable threaded FetchScroll2 data unpacking. Default value is false.";
                             
        // Add the default properties to a Properties object for convenience 
        _DRIVER_PROPERTIES = new Properties();
        // _DRIVER_PROPERTIES mirrors the info array by name so that connect can copy defaults
        // without walking the array.
        for(int i=0; i<_DRIVER_PROPERTY_INFO.length; i++)
            _DRIVER_PROPERTIES.put(_DRIVER_PROPERTY_INFO[i].name, _DRIVER_PROPERTY_INFO[i].value);
    }

    /**
     * This method is used to update driver properties, i.e
     * validating the properties given by the user
     * @param info - The properties provided by the user            
     * @return - The updated properties
     * @throws SQLException - The exception thrown
     */
    private Properties updateDriverProperties(java.util.Properties info) throws SQLException 
    {
        // The defaults are copied into a fresh object so that per-connection values never alter
        // the shared _DRIVER_PROPERTIES.
        Properties conProps = new Properties();
        
        // Add the default values
        Enumeration driverKeys = this._DRIVER_PROPERTIES.keys();
        String key;
        Object value;
        while(driverKeys.hasMoreElements())
        {
            key = (String)driverKeys.nextElement();
            value = this._DRIVER_PROPERTIES.get(key);
            conProps.put(key, value);
        }
        
        // nothing to do if the parameter is null
        if(info == null)
            return(conProps);
    
        // Add the user assigned property values
        int propLength = _DRIVER_PROPERTY_INFO.length;
        boolean found=false;
        
        // Set user defined parameters information
        Enumeration infoKeys = info.keys();
        while (infoKeys.hasMoreElements()) 
        {
            key = (String) infoKeys.nextElement();
            value=info.get(key);
        
            for(int i=0; i<propLength; i++) {
                // Keys match case-insensitively but are stored under the driver's own spelling, so
                // "USERNAME" overrides the "userName" default instead of adding a second entry.
                if(key.equalsIgnoreCase(_DRIVER_PROPERTY_INFO[i].name)) {
                    conProps.put(_DRIVER_PROPERTY_INFO[i].name,value);
                    found=true;
                    break;
                }            
            }
        
            // warn if the key is not found in list, ignoring the key if it is user
            if(!found){
                if(!key.equalsIgnoreCase("user")){
                    logger.warn(LocalizedErrorHandler.getLocalizedError(
                            "TKTSDriver.invalidPropertyError.txt", new Object[] { key }));
                }
            }
            // found must be reset on every key; without it one match would hide the warning for
            // every key after it.
            found=false; // reset
        }
        
        return(conProps);
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException(LocalizedErrorHandler.getLocalizedError("General.methodNotImplemented.txt", new Object[] { "getParentLogger" }));
    }
}
