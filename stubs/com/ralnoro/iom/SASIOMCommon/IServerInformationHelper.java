/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.iom.SASIOMCommon;

/**
 * Narrows object references to IServerInformation.
 */
public abstract class IServerInformationHelper
{
	public static String id()
	{
		return "IDL:SASIOMCommon/IServerInformation:1.0";
	}

	/**
	 * Null when the object is not an IServerInformation (or is null); no remote stub is built.
	 */
	public static IServerInformation narrow(org.omg.CORBA.Object o)
	{
		// The standard IDL-to-Java mapping throws BAD_PARAM for a reference of another type rather
		// than returning null.
		if (o instanceof IServerInformation)
			return (IServerInformation) o;
		return null;
	}
}
