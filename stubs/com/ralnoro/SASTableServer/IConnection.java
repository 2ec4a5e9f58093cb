/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

import com.ralnoro.iom.SASIOMDefs.AnySeqHolder;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfLongHolder;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.IntHolder;

/**
 * A connection of an environment.
 */
public interface IConnection extends org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
	long Id();
	IEnvironment Parent();
	void Close()
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	void Connect(String inConnectionString, String inUserName, String inAuthentication, IntHolder status)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	IStatement CreateStatement(IntHolder status)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	void Disconnect(IntHolder status)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	String DriverConnect(String inConnectionString, DriverCompletionOptions driverCompletion, int bufferLength, IntHolder status)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, GenericError;
	void EndTran(int completionType, IntHolder status)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	void GetAttr(int attribute, int attrValueIndicator, AnyHolder attrValue, IntHolder status)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	void GetDiagFields(int[] recNumbers, int[] diagIdentifiers, int[] diagIndicators, AnySeqHolder diagInfoValues, VariableArray2dOfLongHolder status)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, GenericError;
	void GetDiagRecs(int[] recNumbers, StringSeqHolder sqlStates, LongSeqHolder nativeErrors, StringSeqHolder messageTexts, LongSeqHolder status)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, GenericError;
	void GetFunctions(int functionId, LongSeqHolder supported, IntHolder status)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	void GetInformation(int[] infoTypes, int[] infoIndicators, AnySeqHolder infoValues, LongSeqHolder status)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	void SetAttr(int attribute, int attrValueIndicator, Any attrValue, IntHolder status)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
}
