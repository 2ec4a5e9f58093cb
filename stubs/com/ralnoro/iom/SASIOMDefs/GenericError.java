/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.iom.SASIOMDefs;

/**
 * Failure of an operation that none of the more specific exceptions describes.
 */
public final class GenericError extends org.omg.CORBA.UserException
{
	public GenericError()
	{
		super();
	}

	public GenericError(String reason)
	{
		super(reason);
	}
}
