package com.qualabex.fs.jdbc.logging;

import com.qualabex.fs.jdbc.util.UtilityFunctions;

public class LoggerFactory {

	private static boolean isTraceEnabled = false;
	
	private static final AbstractLogger dummyLogger = new DummyLogger();
	
	// static initializer is convenient but has two problems.
	// 1. Depends on System property to decide
	// 2. Does not support dynamic control
	static {
		// Trace is enabled only if this System property is set. We use this to control all tracing in JDBC driver
		String propValue = System.getProperty("dfsJDBCTraceEnabled");
		if (propValue != null && propValue.equalsIgnoreCase("true")) { 
			isTraceEnabled = true;
			// There are potential class loading issues preventing the loading of
			// org.apache.log4j.Logger. But if log4j.jar is found on the CLASSPATH
			// we can assume that the logger is available. No point tying us to
			// log4j.properties as the configuration of logging.
			try {
				// Checks that log4j can be loaded; if not, tracing stays off and only the no-op
				// logger is handed out.
				Class.forName("org.apache.log4j.Logger");
			} catch (ClassNotFoundException nfe) {
				isTraceEnabled = false; // logging is not available. So disable it
			}
		}
	}
	
	// Prevent instances of this class
	private LoggerFactory() {}
	
	/**
	 * Returns a new ConcreteLogger per call when tracing is on. The name is cut to its last dot
	 * segment and padded to 25, so "a.b.Foo" becomes "Foo" plus padding. A null name throws
	 * NullPointerException.
	 */
	public static synchronized AbstractLogger getLogger(String loggerName) {		
		if (isTraceEnabled) { 			
			int pos = loggerName.lastIndexOf(".") + 1;	
			loggerName = UtilityFunctions.fillTailWith(' ', loggerName.substring(pos), 25);		
			return new ConcreteLogger(loggerName);
		} else 
			return dummyLogger;	// shared no-op logger
	}
}
