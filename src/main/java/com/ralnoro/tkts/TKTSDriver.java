package com.ralnoro.tkts;

import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.sql.Constants;
import com.qualabex.fs.jdbc.sql.FSConnection;
import com.qualabex.fs.jdbc.sql.LocalizedErrorHandler;
import com.qualabex.fs.jdbc.sql.StatementPoolManager;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Logger;

public class TKTSDriver implements Driver {
    private static String thisClassName = TKTSDriver.class.getName();
    private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);
    /**
     * Loaded at class init; a missing bundle or key fails class loading or construction rather
     * than a later connect.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle("com.qualabex.fs.jdbc.sql.Resources");

    private Properties _DRIVER_PROPERTIES;
    private DriverPropertyInfo[] _DRIVER_PROPERTY_INFO;


    // Driver registration code
    static {
        // Runs once per class load; registration failures are only printed, so the class still
        // loads but DriverManager will not know the driver.
        if (logger.isTrace)
            logger.trace("Loading JDBC Driver : " + thisClassName);
        try {
            // create an instance of this drivers class, to register to the JDBC DriverManager's registry.
            java.sql.Driver aDriver = (java.sql.Driver) Class.forName(thisClassName).newInstance();
            DriverManager.registerDriver(aDriver);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (java.lang.ClassFormatError cfe) {
            cfe.printStackTrace();
        }

    } // end of class initializer.


    /**
     * Constructor
     */
    public TKTSDriver() throws SQLException {
        // Property tables are fixed per driver instance; system properties read here are not
        // re-read on later connects.
        createDriverProperties();
    }

    /**
     * @param url      of the database to connect to
     * @param userInfo specific properties for the connection
     * @return Connection to the TKTS server, or null if the URL is not for this driver.
     * @throws SQLException if the URL is invalid or no connection is established
     */
    public Connection connect(String url, Properties userInfo) throws SQLException {
        String method = "connect";
        if (logger.isTrace)
            logger.entry(method, url);
        int idx = 0, qIdx = 0;

        //check URL is null
        //need to check if the structure of the URL is ok.
        int minLen = "jdbc:sastkts://".length() + 3;
        // The length check comes first so that a null URL never reaches regionMatches.
        if ((url == null) || (url.length() < minLen))
            LocalizedErrorHandler.throwLocalizedException("TKTSConnection.urlError.txt", logger);
        // the first part of the URL looks Ok...continue checking the rest.
        if (url.regionMatches(0, "jdbc:sastkts://", 0, "jdbc:sastkts://".length())) {
            // Caller properties are changed in place: "user" is copied to "userName" and URL query
            // pairs are added to the same object.
            if (null != userInfo) {
                //take out the uid thru properties if possible.
                String uid = userInfo.getProperty("user");
                if (null != uid) {
                    userInfo.put("userName", uid);
                }
                uid = null;
            } else {
                userInfo = new Properties();
            }
            // Set other specified properties.
            qIdx = url.indexOf("?");
            if (qIdx >= 0) {
                qIdx++;
                String query = url.substring(qIdx, url.length());
                // tokenize name value pairs; a trailing backslash escapes the '&'
                StringTokenizer pairOff =
                        new StringTokenizer(query,
                                "&",
                                false);
                // Example: "?a=x\&y&b=2" gives a="x&y" and b="2". Only one escaped '&' per pair is
                // joined, and a trailing "\" with no next token throws NoSuchElementException.
                while (pairOff.hasMoreTokens()) {
                    String pair = pairOff.nextToken();
                    // An empty pair from "&&" is skipped by StringTokenizer, so length is at least
                    // one here.
                    char last = pair.charAt(pair.length() - 1);
                    if (last == '\\') {
                        String realPair =
                                pair.substring(0, pair.length() - 1) +
                                        "&" +
                                        pairOff.nextToken();
                        pair = realPair;
                    }
                    idx = pair.indexOf("=");
                    // Pairs with no '=' or starting with '=' are dropped silently; URL values win
                    // over same-named caller properties, and "user" goes to "userName".
                    if (idx > 0) {
                        String propN = pair.substring(0, idx);
                        String propV = pair.substring(idx + 1, pair.length());
                        userInfo.put(propN.equalsIgnoreCase("user") ? "userName" : propN, propV);
                    }
                }
            }
            // Merged into a fresh Properties so the driver defaults stay unchanged across
            // connections.
            Properties connectionProperties = updateDriverProperties(userInfo);
            return new FSConnection(url, connectionProperties);
        } else {
            if (logger.isTrace)
                logger.exit(method);
            return null;
        }
    }

    /**
     * returns true if the input is a URL that this Driver understands.
     * The return value is true if the URL starts with "jdbc:sastkts://", else a false value
     * is set.
     *
     * @param url to be validated.
     */
    public boolean acceptsURL(String url) throws SQLException {
        boolean isAccepted = false;
        // Null url throws NullPointerException here, unlike connect which reports a localized
        // error.
        if (url.startsWith("jdbc:sastkts://"))
            isAccepted = url.regionMatches(0, "jdbc:sastkts://", 0, "jdbc:sastkts://".length());
        return isAccepted;
    }

    /**
     * get the major version of the optimized driver.
     *
     * @return int the major version of this Driver
     */
    public int getMajorVersion() {
        return Constants.MAJOR_VERSION;
    }

    /**
     * get the minor version of the optimized driver.
     *
     * @return int the minor version of this Driver
     */
    public int getMinorVersion() {
        return Constants.MINOR_VERSION;
    }

    /**
     * Gets information about the possible properties for this driver.
     */
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        // Copies each entry so callers editing the returned array cannot change the driver
        // defaults; choices arrays are still shared.
        DriverPropertyInfo[] driverPropInfo = new DriverPropertyInfo[_DRIVER_PROPERTY_INFO.length];
        for (int i = 0; i < driverPropInfo.length; i++) {
            driverPropInfo[i] = new DriverPropertyInfo(_DRIVER_PROPERTY_INFO[i].name, _DRIVER_PROPERTY_INFO[i].value);
            driverPropInfo[i].choices = _DRIVER_PROPERTY_INFO[i].choices;
            driverPropInfo[i].description = _DRIVER_PROPERTY_INFO[i].description;
            driverPropInfo[i].required = _DRIVER_PROPERTY_INFO[i].required;
        }

        //if Properties are not passed, then return the default propertyInfo array
        if (info == null) {
            return driverPropInfo;
        }

        //if info has 1 or more connection properties, validate against the default
        //ones and return the array.
        Enumeration e = info.keys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            String value = (String) info.get(key);
            for (int i = 0; i < driverPropInfo.length; i++) {
                // Matching here is case-sensitive, while updateDriverProperties matches names
                // ignoring case.
                if (driverPropInfo[i].name.equals(key)) {
                    driverPropInfo[i].value = value;
                    break;
                }
            }
        }
        return driverPropInfo;
    }

    /**
     * Reports whether this driver is JDBC compliant.
     *
     * @return always false.
     */
    public boolean jdbcCompliant() {
        return false; // for optimized driver.
    }


    /**
     * create the Driver Properties for the optimized driver.
     */
    private void createDriverProperties() {
        // Array size must match the number of entries filled below; an unfilled slot would cause a
        // NullPointerException in later loops.
        _DRIVER_PROPERTY_INFO = new DriverPropertyInfo[16];

        /*    The connection property for user name.  */
        _DRIVER_PROPERTY_INFO[0] = new DriverPropertyInfo("userName", "");
        _DRIVER_PROPERTY_INFO[0].description = resourceBundle.getString("TKTSDriver.username.desc.txt");

        /*    The connection property for password.  */
        _DRIVER_PROPERTY_INFO[1] = new DriverPropertyInfo("password", "");
        _DRIVER_PROPERTY_INFO[1].description = resourceBundle.getString("TKTSDriver.password.desc.txt");

        /*    The connection property for constring.  */
        _DRIVER_PROPERTY_INFO[2] = new DriverPropertyInfo("constring", "");
        _DRIVER_PROPERTY_INFO[2].description = resourceBundle.getString("TKTSDriver.constring.desc.txt");

        /*    The connection property for switching cursor type.  */
        _DRIVER_PROPERTY_INFO[3] = new DriverPropertyInfo("cursorType", "TKTS_CUR_USE_DRIVER");
        _DRIVER_PROPERTY_INFO[3].description = resourceBundle.getString("TKTSDriver.cursorType.desc.txt");
        _DRIVER_PROPERTY_INFO[3].choices = new String[3];
        _DRIVER_PROPERTY_INFO[3].choices[0] = "TKTS_CUR_USE_TKTS";
        _DRIVER_PROPERTY_INFO[3].choices[1] = "TKTS_CUR_USE_DRIVER";
        _DRIVER_PROPERTY_INFO[3].choices[2] = "TKTS_CUR_USE_IF_NEEDED";

        /*    Reserved internal connection property for statement pooling,
    off ("0") by default.  */
        _DRIVER_PROPERTY_INFO[4] = new DriverPropertyInfo("_tkts_jdbc_RESERVED_1", "0");
        _DRIVER_PROPERTY_INFO[4].description = resourceBundle.getString("TKTSDriver.stmtPooling.desc.txt");

        /*  The connection property for default number of rows for fetching the results
    of a resultset at once. The default fetchSize is zero.  */
        _DRIVER_PROPERTY_INFO[5] = new DriverPropertyInfo("defaultFetchSize", String.valueOf(Constants.DEFAULT_FETCH_SIZE));
        _DRIVER_PROPERTY_INFO[5].description = resourceBundle.getString("TKTSDriver.defaultFetchSize.desc.txt");

        /* The connection property for SSPI authentication.
           SSPI is turned off ("none") by default.
        */
        _DRIVER_PROPERTY_INFO[6] = new DriverPropertyInfo("usesspi", "none");
        _DRIVER_PROPERTY_INFO[6].description = resourceBundle.getString("TKTSDriver.usesspi.desc.txt");
        _DRIVER_PROPERTY_INFO[6].choices = new String[4];
        _DRIVER_PROPERTY_INFO[6].choices[0] = "none";
        _DRIVER_PROPERTY_INFO[6].choices[1] = "kerberos";
        _DRIVER_PROPERTY_INFO[6].choices[2] = "ntlm";
        _DRIVER_PROPERTY_INFO[6].choices[3] = "negotiate";
        /*
         * The connection property for the service principal name.
         */
        _DRIVER_PROPERTY_INFO[7] = new DriverPropertyInfo("spn", "");
        _DRIVER_PROPERTY_INFO[7].description = resourceBundle.getString("TKTSDriver.spn.desc.txt");

        // System properties override the built-in defaults for the pooling entries; an empty
        // string counts as unset.
        String defaultValue = System.getProperty("IS_POOLED_STATEMENT_ENABLED");
        if (defaultValue == null || defaultValue.equals(""))
            defaultValue = String.valueOf(false);
        /* The driver property for IS_POOLED_STATEMENT_ENABLED. */
        _DRIVER_PROPERTY_INFO[8] = new DriverPropertyInfo("IS_POOLED_STATEMENT_ENABLED", defaultValue);
        _DRIVER_PROPERTY_INFO[8].description = resourceBundle.getString("TKTS.driverPropertyInfo.PROP_IS_POOLED_STATEMENT_ENABLED");

        defaultValue = System.getProperty("MAX_STATEMENT_POOL_SIZE");
        if (defaultValue == null || defaultValue.equals(""))
            defaultValue = String.valueOf(StatementPoolManager.DEFAULT_MAX_STATEMENT_POOL_SIZE);

        /* The driver property for MAX_STATEMENT_POOL_SIZE. */
        _DRIVER_PROPERTY_INFO[9] = new DriverPropertyInfo("MAX_STATEMENT_POOL_SIZE", defaultValue);
        _DRIVER_PROPERTY_INFO[9].description = resourceBundle.getString("TKTS.driverPropertyInfo.PROP_MAX_STATEMENT_POOL_SIZE");

        defaultValue = System.getProperty("IS_ALLOCATE_OVER_THE_LIMIT");
        if (defaultValue == null || defaultValue.equals(""))
            defaultValue = String.valueOf(true);

        /* The driver property for IS_ALLOCATE_OVER_THE_LIMIT. */
        _DRIVER_PROPERTY_INFO[10] = new DriverPropertyInfo("IS_ALLOCATE_OVER_THE_LIMIT", defaultValue);
        _DRIVER_PROPERTY_INFO[10].description = resourceBundle.getString("TKTS.driverPropertyInfo.PROP_IS_ALLOCATE_OVER_THE_LIMIT");

        defaultValue = System.getProperty("POOL_MAINTENANCE_INTERVAL");
        if (defaultValue == null || defaultValue.equals(""))
            defaultValue = String.valueOf(StatementPoolManager.DEFAULT_POOL_MAINTENANCE_INTERVAL);

        /* The driver property for POOL_MAINTENANCE_INTERVAL. */
        _DRIVER_PROPERTY_INFO[11] = new DriverPropertyInfo("POOL_MAINTENANCE_INTERVAL", defaultValue);
        _DRIVER_PROPERTY_INFO[11].description = resourceBundle.getString("TKTS.driverPropertyInfo.PROP_POOL_MAINTENANCE_INTERVAL");

        defaultValue = System.getProperty("IDLE_TIMEOUT");
        if (defaultValue == null || defaultValue.equals(""))
            defaultValue = String.valueOf(StatementPoolManager.DEFAULT_IDLE_TIMEOUT);

        /* The driver property for IDLE_TIMEOUT. */
        _DRIVER_PROPERTY_INFO[12] = new DriverPropertyInfo("IDLE_TIMEOUT", defaultValue);
        _DRIVER_PROPERTY_INFO[12].description = resourceBundle.getString("TKTS.driverPropertyInfo.PROP_IDLE_TIMEOUT");

        defaultValue = System.getProperty("IS_RECORD_STATISTICS");
        if (defaultValue == null || defaultValue.equals(""))
            defaultValue = String.valueOf(false);

        /* The driver property for IS_RECORD_STATISTICS. */
        _DRIVER_PROPERTY_INFO[13] = new DriverPropertyInfo("IS_RECORD_STATISTICS", defaultValue);
        _DRIVER_PROPERTY_INFO[13].description = resourceBundle.getString("TKTS.driverPropertyInfo.PROP_IS_DISPLAY_STATISTICS");


        defaultValue = System.getProperty("STATISTICS_OUTPUT_DIRECTORY");
        if (defaultValue == null || defaultValue.equals(""))
            defaultValue = String.valueOf(StatementPoolManager.DEFAULT_STATISTICS_OUTPUT_DIRECTORY);

        /* The driver property for STATISTICS_OUTPUT_DIRECTORY. */
        _DRIVER_PROPERTY_INFO[14] = new DriverPropertyInfo("STATISTICS_OUTPUT_DIRECTORY", defaultValue);
        _DRIVER_PROPERTY_INFO[14].description = resourceBundle.getString("TKTS.driverPropertyInfo.PROP_STATISTICS_OUTPUT_DIRECTORY");

        _DRIVER_PROPERTY_INFO[15] = new DriverPropertyInfo("isTraceEnabled", "false");
        _DRIVER_PROPERTY_INFO[15].description = "Enable JDBC Trace (true/false). Default value is false.";
        
        // Flat name-to-default map used as the base for every connection's properties.
        _DRIVER_PROPERTIES = new Properties();
        for (int i = 0; i < _DRIVER_PROPERTY_INFO.length; i++) {
            _DRIVER_PROPERTIES.put(_DRIVER_PROPERTY_INFO[i].name, _DRIVER_PROPERTY_INFO[i].value);
        }

    } // end of createDriverProperties

    /**
     * This method is used during the initial connect call (FSConnection creation).
     * This method takes the user set properties and prepares the properties
     * required for making the connection.
     * Unrecognized property names are logged and ignored.
     *
     * @param info the Properties passed to the connect call
     */
    private Properties updateDriverProperties(Properties info) throws    SQLException {
        // Defaults are copied first so every known property is present even if the caller set
        // none.
        Properties conProps = new Properties();
        // ensure that all the defaults are populated
        Enumeration keys = _DRIVER_PROPERTIES.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            Object value = _DRIVER_PROPERTIES.get(key);
            conProps.put(key, value);
        }
        // Reached only from other callers; connect always passes a non-null Properties.
        if (info == null)
            return conProps;
        // now over ride the defaults with what gets passed in from the user.
        int propLength = _DRIVER_PROPERTY_INFO.length;
        boolean found = false;
        keys = info.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            Object value = info.get(key);
            for (int i = 0; i < propLength; i++) {
                // Case-insensitive match, but stored under the canonical name so "USERNAME"
                // becomes "userName".
                if (key.equalsIgnoreCase(_DRIVER_PROPERTY_INFO[i].name)) {
                    conProps.put(_DRIVER_PROPERTY_INFO[i].name, value);
                    found = true;
                    break;
                }
            }
            // Unknown keys, including URL query keys, are only warned about and never reach the
            // connection.
            if (!found && !key.equalsIgnoreCase("user")) // "user" is mapped to userName in connect
            {
                logger.warn(LocalizedErrorHandler.getLocalizedError("TKTSDriver.invalidPropertyError.txt",
                        new Object[]{key}));
            }
            // Reset per key; without it one match would silence warnings for every later key.
            found = false;
        }
        return conProps;

    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException(LocalizedErrorHandler.getLocalizedError("General.methodNotImplemented.txt", new Object[] { "getParentLogger" }));
    }

}
