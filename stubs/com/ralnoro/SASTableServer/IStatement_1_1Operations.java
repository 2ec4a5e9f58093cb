/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LongHolder;

/** Operations that version 1_1 of the statement interface adds. */
public interface IStatement_1_1Operations extends IStatementOperations
{
	void GetData64(int col_num, int targType, long offset, int bufLen, AnyHolder value, LongHolder lenOrInd, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError;
	void FetchScroll2(int fetchOrientation, long skipRows, byte[] inArgs, IntHolder nRowsFetched, OctetSeqHolder lockHandles, OctetSeqHolder fetchedRows, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError;
	void PutQuery(IntHolder nType, IntHolder nLength, IntHolder nOpCode, IntHolder nSize)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
}
