/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LongHolder;

/** Operations that version 1_2 of the statement interface adds (the "2" variants). */
public interface IStatement_1_2Operations extends IStatement_1_1Operations
{
	void BulkOpsAdd2(int nNumRows, byte[] inArgs, OctetSeqHolder outArgs, OctetSeqHolder lockHandles, IntHolder nSuccess, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
	void BulkOpsUpdate2(int nNumRows, byte[] inArgs, OctetSeqHolder lockHandles, IntHolder nSuccess, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
	void BulkOpsDelete2(int nNumRows, byte[] inArgs, OctetSeqHolder lockHandles, IntHolder nSuccess, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
	void BulkOpsFetch2(int nFetchType, byte[] inArgs, OctetSeqHolder buf, OctetSeqHolder lockHandles, IntHolder nRowsFetched, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
	void SetPosAdd2(int nOperation, int nLockType, int nNumRows, byte[] inArgs, byte[] rowOperations, OctetSeqHolder outArgs, OctetSeqHolder lockHandles, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
	void SetPosDelete2(int nOperation, int nLockType, int nNumRows, byte[] inArgs, OctetSeqHolder lockHandles, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
	void SetPosUpdate2(int nOperation, int nLockType, int nNumRows, byte[] inArgs, byte[] rowOperations, OctetSeqHolder lockHandles, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
	void SetPosRefresh2(int nLockType, int nRowNumber, int nNumRows, byte[] inArgs, OctetSeqHolder outArgs, OctetSeqHolder rowOperations, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
	void SetPosPosition2(int nLockType, int nRowNumber, int nNumRows, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
	void Execute2(byte[] inArgs, byte[] outArgs, IntHolder nArgs, OctetSeqHolder status, OctetSeqHolder lockHandles, LongHolder nRowCnt, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError;
	void ExecDirect2(String szSqlString, byte[] inArgs, byte[] nBindings, IntHolder nArgs, OctetSeqHolder status, OctetSeqHolder lockHandles, LongHolder nRowCnt, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError;
	void BindParameters2(int[] paramNumber, int[] vtype, int[] ptype, int[] plen, int[] pscale, int[] pbindstype, int[] pcei, int[] pceiflags, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	void GetData2(int col_num, int targType, long offset, int bufLen, AnyHolder value, LongHolder lenOrInd, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError;
}
