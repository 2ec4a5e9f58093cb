/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

import com.ralnoro.iom.SASIOMDefs.GenericError;

import org.omg.CORBA.IntHolder;

/**
 * A session on the server.
 */
public interface ISession extends org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
	IEnvironment CreateEnvironment(IntHolder status)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	long Id();
	void Close()
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
}
