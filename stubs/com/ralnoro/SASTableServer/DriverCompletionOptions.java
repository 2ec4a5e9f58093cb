/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

/**
 * How DriverConnect may complete a connection string; the driver only ever asks for no prompt.
 */
public class DriverCompletionOptions implements org.omg.CORBA.portable.IDLEntity
{
	public static final DriverCompletionOptions DriverCompletionOptionsTKTS_DRIVER_NOPROMPT = new DriverCompletionOptions();

	private DriverCompletionOptions()
	{
	}
}
