/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

/**
 * The operation failed; the handle's diagnostic records tell why.
 */
public final class TKTS_ERROR extends org.omg.CORBA.UserException
{
	public TKTS_ERROR()
	{
		super();
	}

	public TKTS_ERROR(String reason)
	{
		super(reason);
	}
}
