/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

/**
 * Narrows object references to IStatement_1_1.
 */
public abstract class IStatement_1_1Helper
{
	public static String id()
	{
		return "IDL:SASTableServer/IStatement_1_1:1.0";
	}

	/**
	 * Null when the object is not an IStatement_1_1 (or is null); no remote stub is built.
	 */
	public static IStatement_1_1 narrow(org.omg.CORBA.Object o)
	{
		// Generated IDL-to-Java helpers throw BAD_PARAM for a wrong type. This stub returns null.
		if (o instanceof IStatement_1_1)
			return (IStatement_1_1) o;
		return null;
	}
}
