/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

/**
 * An earlier operation on the handle is still running.
 */
public final class TKTS_STILL_EXECUTING extends org.omg.CORBA.UserException
{
	public TKTS_STILL_EXECUTING()
	{
		super();
	}

	public TKTS_STILL_EXECUTING(String reason)
	{
		super(reason);
	}
}
