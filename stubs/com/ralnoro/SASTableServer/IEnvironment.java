/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;

import org.omg.CORBA.IntHolder;

/**
 * An environment of a session.
 */
public interface IEnvironment extends org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
	IConnection CreateConnection(IntHolder status)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	void Close()
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	void GetDiagRecs(int[] recNumbers, StringSeqHolder sqlStates, LongSeqHolder nativeErrors, StringSeqHolder messageTexts, LongSeqHolder status)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, GenericError;
}
