/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

import com.ralnoro.iom.SASIOMDefs.AnySeqHolder;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.LongLongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfLongHolder;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LongHolder;

/** Operations of a statement handle. */
public interface IStatementOperations
{
	long Id();
	IConnection Parent();
	void Add(int nNumRows, Any[] values, int[][] lenOrInd, int[] rowOperations, int nLockType, AnySeqHolder bookmarks, LongSeqHolder bookmarksLenOrInd, OctetSeqHolder lockHandles, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
	void BindCols(int[] col_num, int[] vtype, String[] format, int[] flen, int[] ptype, LongSeqHolder colNStatus, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	void BindParameters(int[] paramNumbers, int[] vtype, int[] ptype, int[] plen, int[] pscale, int[] pbindstype, LongSeqHolder ptypesUsed, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	void BulkOpsAdd(Any[] values, int[][] lenOrInd, AnySeqHolder bookmarks, LongSeqHolder bookmarksLenOrInd, OctetSeqHolder lockHandles, IntHolder nSuccess, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
	void Cancel(IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	void Close()
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	void CloseCursor(IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	void ColAttributes(int[] col_num, int[] fieldId, int[] charlen, AnySeqHolder attrs, VariableArray2dOfLongHolder attrLens, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	void ColAttributesFlat(int[] col_num, int[] fieldId, int[] charlen, AnySeqHolder attrs, LongSeqHolder attrLens, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	void ColumnPrivileges(String cat_name, String schem_name, String tbl_name, String col_name, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	void Columns(String cat_name, String schem_name, String tbl_name, String col_name, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	void ColumnStatistics(String catalog, String owner, String table, String[] columns, int bestRowIdentifierScope, int dynamicColumns, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	void Delete(int rowNumber, int nNumRows, int[] rowOperations, int nLockType, OctetSeqHolder lockHandles, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
	void DeleteByBookmark(Any[] bookmarks, int[] bookmarksLenOrInd, OctetSeqHolder lockHandles, IntHolder nSuccess, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
	void DescribeCols(int[] col_num, StringSeqHolder col_name, LongSeqHolder data_type, LongLongSeqHolder col_size, LongSeqHolder nullable, LongSeqHolder scale, LongSeqHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	void DescribeParam(int paramNumber, IntHolder dataType, LongHolder parameterSize, IntHolder decimalDigits, IntHolder nullable, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	void DescribeParams(int[] paramNumbers, LongSeqHolder type, LongLongSeqHolder prec, LongSeqHolder scale, LongSeqHolder nullable, LongSeqHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	void ExecDirect(String szSqlString, Any[] inArgs, int[][] argsLenOrInd, int[] bindingTypes, AnySeqHolder outArgs, VariableArray2dOfLongHolder outArgsLens, IntHolder nArgs, OctetSeqHolder recs, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError;
	void ExecDirectWithRowCount(String szSqlString, Any[] inArgs, int[][] argsLenOrInd, int[] bindingTypes, AnySeqHolder outArgs, VariableArray2dOfLongHolder outLens, IntHolder nArgs, OctetSeqHolder recs, LongHolder nRows)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError;
	void Execute(Any[] inArgs, int[][] argsLenOrInd, int[] bindingTypes, AnySeqHolder outArgs, VariableArray2dOfLongHolder outArgsLens, IntHolder nArgs, OctetSeqHolder recs, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError;
	void ExecuteWithRowCount(Any[] inArgs, int[][] argsLenOrInd, int[] bindingTypes, AnySeqHolder outArgs, VariableArray2dOfLongHolder outLens, IntHolder nArgs, OctetSeqHolder recs, LongHolder nRows)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError;
	void Fetch(AnySeqHolder outArgs, VariableArray2dOfLongHolder outLens, OctetSeqHolder rows, IntHolder nRows)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError;
	void FetchByBookmark(Any[] bookmarks, int[] bookmarksLenOrInd, AnySeqHolder outArgs, VariableArray2dOfLongHolder outLens, OctetSeqHolder lockHandles, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
	void FetchScroll(int fetchOrientation, long skipRows, byte[] rbmBookmark, AnySeqHolder outArgs, VariableArray2dOfLongHolder outArgsLens, OctetSeqHolder lockHandles, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError;
	void ForeignKeys(String pr_catname, String pr_schemaname, String pr_tablename, String ft_catname, String ft_schemaname, String ft_tablename, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	void FreeStmt(int nOption, IntHolder rc)
		throws GenericError;
	void FreeStmtArray(int[] nOptions, LongSeqHolder rcs)
		throws GenericError;
	void GetAttr(int attr, int titleLength, AnyHolder val, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	void GetAttrs(int[] nAttrCodes, int[] flen, AnySeqHolder vals, LongSeqHolder rcs)
		throws GenericError;
	void GetData(int col_num, int targType, int offset, int bufLen, AnyHolder value, IntHolder lenOrInd, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError;
	void GetDiagFields(int[] recNumbers, int[] diagIdentifiers, int[] maxStringLengths, AnySeqHolder diagInfo, VariableArray2dOfLongHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, GenericError;
	void GetDiagRecs(int[] recNumbers, StringSeqHolder sqlStates, LongSeqHolder nativeCodes, StringSeqHolder messageText, LongSeqHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, GenericError;
	void GetTypeInformation(int dataType, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	void MoreResults(IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError;
	int NumParams(IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	int NumResultCols(IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	int ParamData(IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError;
	void Position(int rowNumber, int nNumRows, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
	void Prepare(String szSqlString, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	int PrepareWithNumResultCols(String szSqlString)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	void PrimaryKeys(String cat_name, String schem_name, String tbl_name, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	void ProcedureColumns(String cat_name, String schem_name, String proc_name, String col_name, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	void Procedures(String cat_name, String schem_name, String proc_name, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	void PutData(Any data, int strLenOrInd, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	void Refresh(int rowNumber, int nNumRows, int nLockType, AnySeqHolder bookmarks, VariableArray2dOfLongHolder bookmarksLenOrInd, OctetSeqHolder lockHandles, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
	long RowCount(IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	void SetAttr(int attr, int val, Any param, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError;
	void SetAttrs(int[] nAttrCodes, int[] nParamTypes, Any[] params, LongSeqHolder rcs)
		throws GenericError;
	void SpecialColumns(int colType, String cat_name, String schema_name, String table_name, int scope, int nullable, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	void Statistics(String cat_name, String schema_name, String table_name, int unique, int maxPages, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	void TablePrivileges(String cat_name, String schem_name, String tbl_name, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	void Tables(String cat_name, String schem_name, String tbl_name, String table_type, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError;
	void Update(int rowNumber, Any[] values, int[][] lenOrInd, int[] rowOperations, int nLockType, OctetSeqHolder rowLocks, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
	void UpdateByBookmark(Any[] values, int[][] lenOrInd, OctetSeqHolder lockHandles, IntHolder nSuccess, IntHolder rc)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError;
}
