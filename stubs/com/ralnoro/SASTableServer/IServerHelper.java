/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

/**
 * Narrows object references to IServer.
 */
public abstract class IServerHelper
{
	public static String id()
	{
		return "IDL:SASTableServer/IServer:1.0";
	}

	/**
	 * Null when the object is not an IServer (or is null); no remote stub is built.
	 */
	public static IServer narrow(org.omg.CORBA.Object o)
	{
		// Helpers generated by the IDL-to-Java mapping throw BAD_PARAM for a wrong type. This stub
		// returns null instead.
		if (o instanceof IServer)
			return (IServer) o;
		return null;
	}
}
