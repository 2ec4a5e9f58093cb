/*
 * Defines the logging interface the driver calls, with two implementations: ConcreteLogger
 * forwards each call to a log4j Logger, and DummyLogger discards every call. The gating flags
 * isTrace, isDebug and isInfo are static, so every logger instance in the JVM shares them.
 * setTracing turns trace, entry and exit output on or off for all loggers at once, and each
 * ConcreteLogger constructor overwrites isDebug and isInfo. Trace-style output is written at log4j
 * DEBUG level. It appears only after setTracing(true) has been called and only when the log4j
 * logger also allows DEBUG.
 */
package com.qualabex.fs.jdbc.logging;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public abstract class AbstractLogger {
    
    /**
     * Holds the log4j logger that ConcreteLogger writes to. DummyLogger never assigns it, so it
     * stays null there, which is why getLevel and getEffectiveLevel check it before use.
     */
    public Logger logger = null;
    
    public static final String jvmTempDirectory = System.getProperty("java.io.tmpdir");
    
    public static final String jvmFileSeparator = System.getProperty("file.separator");
    
    /**
     * Gates trace, entry and exit output for every logger at once because it is static. It starts
     * false and only setTracing changes it.
     */
    public static boolean isTrace = false;
    
    /**
     * Also static: each ConcreteLogger constructor overwrites isDebug and isInfo from the log4j
     * logger it has just built, so they reflect whichever logger was created last. In the shown
     * code only debug(Object) reads isDebug.
     */
    public static boolean  isDebug   = false; 
    public static boolean  isInfo    = false;
     
    abstract public void debug(Object message);
    
    abstract public void debug(Object message, Throwable t);
    
    abstract public void error(Object message);
    
    abstract public void error(Object message, Throwable t);
    
    abstract public void info(Object message);
    
    abstract public void info(Object message, Throwable t);
    
    abstract public void warn(Object message);
    
    abstract public void warn(Object message, Throwable t);
    
    abstract public void fatal(Object message);
    
    abstract public void fatal(Object message, Throwable t);  

    abstract public void trace(Object message);
    
    abstract public void trace(Object message, Throwable t);
    
    /**
     * Entry and exit mark the start and end of a traced method. ConcreteLogger prefixes the text
     * with "-->" or "<--", and the two-argument forms also log the runtime type of the given
     * object.
     */
    abstract public void entry(String inTrace);
    
    abstract public void entry(String inTrace, Object inObject);

    abstract public void exit(String outTrace);

    abstract public void exit(String outTrace, Object inObject);
    
    /**
     * Returns the level set directly on the log4j logger, which log4j reports as null when the
     * level is inherited. It is also null for a DummyLogger.
     */
    public Level getLevel(){
    	if (logger != null){
             return logger.getLevel();
    	}
    	return null;
    }
    
    /**
     * Unlike getLevel, this resolves the level log4j actually applies, walking up the logger
     * hierarchy to the first ancestor that has a level. It is null only when there is no log4j
     * logger.
     */
    public Level getEffectiveLevel(){
    	if (logger != null){
    	    return logger.getEffectiveLevel();
    	}
    	return null;
    }
    
    /**
     * Returns the previous setting so a caller can restore it, e.g. boolean old =
     * setTracing(true), then later setTracing(old). Because isTrace is static, this switches
     * tracing for every logger at once.
     */
    public boolean setTracing(boolean new_value) {

        boolean old_value = isTrace;

        isTrace = new_value;

        return old_value;

    }
}

class ConcreteLogger extends AbstractLogger {

    /**
     * Passed as the caller class name in every log4j call; log4j uses it to locate the calling
     * stack frame when a layout asks for location data such as class or line.
     */
    private static final String CALLED_FQCN = AbstractLogger.class.getName();

    /**
     * The three constructors differ only in how the log4j logger is named: by a class, by a given
     * string (LoggerFactory passes a padded short class name), or by the runtime class of this
     * object.
     */
    protected ConcreteLogger(Class<?> classType) {
        logger = org.apache.log4j.Logger.getLogger(classType);
        isDebug = logger.isDebugEnabled();
        isInfo  = logger.isInfoEnabled();
    }

    protected ConcreteLogger(String className) {
        logger  = org.apache.log4j.Logger.getLogger(className);
        isDebug = logger.isDebugEnabled();
        isInfo  = logger.isInfoEnabled();
    }

    protected ConcreteLogger(){
        logger  = org.apache.log4j.Logger.getLogger(this.getClass());
        isDebug = logger.isDebugEnabled();
        isInfo  = logger.isInfoEnabled();
    }

    public void info(Object message) {
        logger.log(CALLED_FQCN, Level.INFO, message, null);
    }


    public void info(Object message, Throwable t) {
        logger.log(CALLED_FQCN, Level.INFO, message, t);
    }

    /**
     * Only this overload checks isDebug. The Throwable form below, like info, leaves filtering to
     * log4j's log method, which drops events below the logger's effective level.
     */
    public void debug(Object message) {
        if (isDebug) {
            logger.log(CALLED_FQCN, Level.DEBUG, message, null);
        }
    }

    public void debug(Object message, Throwable t) {
        logger.log(CALLED_FQCN, Level.DEBUG, message, t);
    }

    public void error(Object message) {
        logger.log(CALLED_FQCN, Level.ERROR, message, null);
    }

    public void error(Object message, Throwable t) {
        logger.log(CALLED_FQCN, Level.ERROR, message, t);
    }

    public void warn(Object message) {
        logger.log(CALLED_FQCN, Level.WARN, message, null);
    }

    public void warn(Object message, Throwable t) {
        logger.log(CALLED_FQCN, Level.WARN, message, t);
    }

    public void fatal(Object message) {
        logger.log(CALLED_FQCN, Level.FATAL, message, null);
    }

    public void fatal(Object message, Throwable t) {
        logger.log(CALLED_FQCN, Level.FATAL, message, t);
    }

    /**
     * Trace text is logged at DEBUG, so it needs both isTrace and a log4j effective level of DEBUG
     * or lower to appear.
     */
    public void trace(Object message) {
        if (isTrace){
            logger.log(CALLED_FQCN, Level.DEBUG, message, null);
        }
    }

    public void trace(Object message, Throwable t) {
        if (isTrace){
            logger.log(CALLED_FQCN, Level.DEBUG, message, t);
        }
    }
     
    public void entry(String inTrace) {
    	// isDebugEnabled is checked up front so the string building is skipped entirely when DEBUG
    	// is off.
    	if (logger != null && isTrace && logger.isDebugEnabled()){
     	   logger.log(CALLED_FQCN, Level.DEBUG, "-->" + inTrace, null);
    	}
    }

    public void entry(String inTrace, Object inObject) {
    	if (logger != null  && isTrace && logger.isDebugEnabled()){
    		logger.log(CALLED_FQCN, Level.DEBUG, "-->" + inTrace, null);

    		String objClass = (inObject == null)? "null" : inObject.getClass().getName();

    		logger.log(CALLED_FQCN, Level.DEBUG, "...inObject Type: " + objClass, null);
    	    // The element listing also needs log4j's TRACE level, although the lines it writes are
    	    // logged at DEBUG. The test compares the exact runtime class name of inObject.
    	    if (objClass.equals("java.sql.Array") && logger.isTraceEnabled()) {
    		    Object[] objList = null;

    		    if(inObject != null){
    		    	// Array is the type visible in this package, not an import. Its getOrderedList
    		    	// supplies the elements listed below.
    		    	objList = (inObject instanceof Array)? 
    		    			  ((Array)inObject).getOrderedList() : null;
        			 
    	    		
    		    	String arrayList = "";

    		    	if ((objList != null) && (objList.length >= 0)) {
    		    	    arrayList += " ( ";

    		    	    for(int k = 0; k < objList.length; k++) {
    		    	    	// The first element gets a single space and later ones a comma and
    		    	    	// space. For elements 5 and null the text is " (  0=5
    		    	    	// .java.lang.Integer, 1=null .null) ".
    		    	    	arrayList += (!arrayList.equals(" ( "))? ", " : " ";
    		    	    	String objListClass = (objList[k] == null)? "null" : objList[k].getClass().getName();

    		    	    	arrayList += k + "=" + objList[k] + " ." + objListClass; 
    		    	    }

    		    	    arrayList += ") ";
    		    	}
    		    	logger.log(CALLED_FQCN, Level.DEBUG, "...ParamList: " + arrayList, null);
    		    }
    	        else if(inObject instanceof Object[] ){
    			   String arrayList = " ( ";
    				 Object[] arrayObjects = (Object[]) inObject;
    				 for(int i = 0; i < arrayObjects.length; i++) {
    					 Object o = arrayObjects[i];
    					 arrayList += (o != null)? o.getClass().getName() : "null";
    					 arrayList += i + " ";
    				 }
    			 
    			logger.log(CALLED_FQCN, Level.DEBUG, "...ParamList: "+ arrayList +") ", null );
    		 }
    	   }
    	}
    }

    public void exit(String outTrace) {
    	if (logger != null && isTrace && logger.isDebugEnabled()){
            logger.log(CALLED_FQCN, Level.DEBUG, "<--" + outTrace, null);
    	}
    }

    public void exit(String outTrace, Object inObject) {
    	// Same gating as entry. Apart from the "<--" prefix, the listing differs only in putting
    	// no space before the first element, e.g. " ( 0=5 .java.lang.Integer) ".
    	if (logger != null  && isTrace && logger.isDebugEnabled()){
        	 
    		logger.log(CALLED_FQCN, Level.DEBUG, "<--" + outTrace, null);
        	String objClass = (inObject == null)? "null" : inObject.getClass().getName();

    		logger.log(CALLED_FQCN, Level.DEBUG, "...inObject Type: " + objClass, null);
    		if (objClass.equals("java.sql.Array") && logger.isTraceEnabled()) {
    	 	    Object[] objList = null;

    		    if(inObject != null){
    		    	objList = (inObject instanceof Array)? 
    		    			             ((Array)inObject).getOrderedList() : null;

    		    	String arrayList = "";

    		    	if ((objList != null) && (objList.length >= 0)) {
    		    	    arrayList += " ( ";

    		    	    for(int k = 0; k < objList.length; k++) {
    		    	    	arrayList += (!arrayList.equals(" ( "))? ", " : "";
    		    	    	String objListClass = (objList[k] == null)? "null" : objList[k].getClass().getName();

    		    	    	arrayList += k + "=" + objList[k] + " ." + objListClass; 
    		    	    }

    		    	    arrayList += ") ";
    		    	}
    		    	logger.log(CALLED_FQCN, Level.DEBUG, "...ParamList: " + arrayList, null);
    		    }
    	   	}
    	    else if(objClass.equals("ServerJDBCBatchArray")) {
    	    	Object[] objList = null;

    		    if(inObject != null){
    		    	objList = (Object[]) inObject;

    		    	String arrayList = "";

    		    	if ((objList != null) && (objList.length >= 0)) {
    		    	    arrayList += " ( ";

    		    	    for(int k = 0; k < objList.length; k++) {
    		    	    	arrayList += (!arrayList.equals(" ( "))? ", " : "";
    		    	    	String objListClass = (objList[k] == null)? "null" : objList[k].getClass().getName();

    		    	    	arrayList += k + "=" + objList[k] + " ." + objListClass; 
    		    	    }

    		    	    arrayList += ") ";
    		    	}
    		    	logger.log(CALLED_FQCN, Level.DEBUG, "...ParamList: " + arrayList, null);
    		    }
    	    }
    	}
    }
}

/**
 * A Logger implementation that defines no-op methods.
 */
class DummyLogger extends AbstractLogger{

    /**
     * Leaves logger null, so getLevel and getEffectiveLevel return null for this class.
     */
    DummyLogger(){};
    
    public void debug(Object message) {
    }

    public void debug(Object message, Throwable t) {
    }

    public void error(Object message) {
    }

    public void error(Object message, Throwable t) {
    }

    public void info(Object message) {
    }

    public void info(Object message, Throwable t) {
        
    }

    public void warn(Object message) {
        
    }

    public void warn(Object message, Throwable t) {       
    }
    
    public void fatal(Object message) {
    }

    public void fatal(Object message, Throwable t) {
       
    }
    
    public void trace(Object message) {
    }

    public void trace(Object message, Throwable t) {
    }

    public void entry(String inTrace) {
    }

    public void entry(String inTrace, Object inObject) {
    }

    public void exit(String outTrace) {
    }

    public void exit(String outTrace, Object inObject) {
    }
}
