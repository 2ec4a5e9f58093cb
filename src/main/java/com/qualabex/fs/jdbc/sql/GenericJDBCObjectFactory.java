package com.qualabex.fs.jdbc.sql;

import java.lang.reflect.Constructor;

/**
 * This class provides a factory method that instantiates a JDBC class by name
 * through the context class loader.
 */
public class GenericJDBCObjectFactory {

    /** 
     * Logging flag.
     */
    private static boolean isLogging = false;

	/**
	 * Factory method to create the required JDBC object.
	 *
	 * @param className fully qualified name of the class to create.
	 * @param arguments Any required constructor arguments in Object format
	 * @throws Exception if the class cannot be loaded or instantiated.
	 */
	public static Object makeJDBCObject(String className,Object[] arguments) throws Exception {
		Object newObj = null;
		Constructor cx = null;
		Class[] argClasses = null;

		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		Class newClass = null;
		newClass = Class.forName(className,true,cl);
		if (arguments != null) {
		 argClasses = new Class[arguments.length];
		 for (int i=0; i<arguments.length; i++) {
			 // Each argument's exact runtime class is used, so a constructor declared with a
			 // supertype or interface parameter is not found and a null argument throws.
			 argClasses[i]=arguments[i].getClass();
		 }
		 cx = newClass.getDeclaredConstructor(argClasses);
		}
		else {
			// With no arguments the array stays null, which selects the public no-argument
			// constructor.
			cx = newClass.getConstructor(argClasses);
		}
		newObj = cx.newInstance(arguments);
		return newObj;
	}

	public static void setLogging(boolean logging) {
		isLogging=logging;
	}
}
