/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

/**
 * The operation found no (more) data.
 */
public final class TKTS_NO_DATA extends org.omg.CORBA.UserException
{
	public TKTS_NO_DATA()
	{
		super();
	}

	public TKTS_NO_DATA(String reason)
	{
		super(reason);
	}
}
