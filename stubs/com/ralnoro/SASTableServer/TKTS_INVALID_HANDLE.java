/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

/**
 * The handle the operation was called on is not valid.
 */
public final class TKTS_INVALID_HANDLE extends org.omg.CORBA.UserException
{
	public TKTS_INVALID_HANDLE()
	{
		super();
	}

	public TKTS_INVALID_HANDLE(String reason)
	{
		super(reason);
	}
}
