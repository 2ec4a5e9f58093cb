/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

/**
 * The operation needs data that has not been supplied yet.
 */
public final class TKTS_NEED_DATA extends org.omg.CORBA.UserException
{
	public TKTS_NEED_DATA()
	{
		super();
	}

	public TKTS_NEED_DATA(String reason)
	{
		super(reason);
	}
}
