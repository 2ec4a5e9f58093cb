/*
 * Adapts an IStatement_1_2Operations object to the _IStatement_1_2ImplBase superclass by the CORBA
 * tie pattern. Every public method passes its arguments, unchanged and in the same order, to the
 * same-named method of the delegate, and returns the delegate's result when there is one. The only
 * state is the delegate reference, which is set once by the constructor. Nothing here checks
 * arguments, locks or caches, so call order, validation and thread safety all rest with the
 * delegate. Out parameters travel as org.omg.CORBA and SASIOMDefs holder objects, and the caller's
 * own holders go straight through, so whatever the delegate stores in them is what the caller
 * sees; exceptions from the delegate pass out unwrapped.
 */
package com.ralnoro.SASTableServer;

import com.ralnoro.iom.SASIOMDefs.AnySeqHolder;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.LongLongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfLongHolder;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LongHolder;

/**
 * Every operation below has one shape: a single call on _delegate that reuses the parameter list
 * verbatim. A signature change in IStatement_1_2Operations therefore needs the matching forwarder
 * here changed in step, or the forwarding call no longer compiles.
 */
public class _tie_IStatement_1_2 extends _IStatement_1_2ImplBase
{
  /**
   * Receives the object that does all the work. A null argument is accepted here and surfaces only
   * later, as a NullPointerException on the first forwarded call rather than at construction.
   */
  public _tie_IStatement_1_2(IStatement_1_2Operations delegate)
  {
    // Java runs the field initializer that sets _delegate to null before this constructor body, so
    // this assignment is the value that remains.
    this._delegate = delegate;
  }
  /**
   * Rows arrive packed in the inArgs byte array, with nNumRows as their count. outArgs,
   * lockHandles, nSuccess and rc are the caller's holder objects, passed on as they are, so any
   * value the delegate stores lands directly with the caller.
   */
  public void BulkOpsAdd2(int nNumRows, byte[] inArgs, OctetSeqHolder outArgs, OctetSeqHolder lockHandles, IntHolder nSuccess, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.BulkOpsAdd2( nNumRows, inArgs, outArgs, lockHandles, nSuccess, rc);
  }
  public void BulkOpsUpdate2(int nNumRows, byte[] inArgs, OctetSeqHolder lockHandles, IntHolder nSuccess, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.BulkOpsUpdate2( nNumRows, inArgs, lockHandles, nSuccess, rc);
  }
  public void BulkOpsDelete2(int nNumRows, byte[] inArgs, OctetSeqHolder lockHandles, IntHolder nSuccess, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.BulkOpsDelete2( nNumRows, inArgs, lockHandles, nSuccess, rc);
  }
  /**
   * Unlike the other BulkOps*2 forwarders, the first argument is nFetchType rather than a row
   * count, and the fetched bytes come back in the buf holder next to nRowsFetched.
   */
  public void BulkOpsFetch2(int nFetchType, byte[] inArgs, OctetSeqHolder buf, OctetSeqHolder lockHandles, IntHolder nRowsFetched, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.BulkOpsFetch2( nFetchType, inArgs, buf, lockHandles, nRowsFetched, rc);
  }
  /**
   * The SetPos*2 calls take an operation code and a lock type ahead of the row count. Among them,
   * only SetPosAdd2 and SetPosUpdate2 take rowOperations as an input byte array.
   */
  public void SetPosAdd2(int nOperation, int nLockType, int nNumRows, byte[] inArgs, byte[] rowOperations, OctetSeqHolder outArgs, OctetSeqHolder lockHandles, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.SetPosAdd2( nOperation, nLockType, nNumRows, inArgs, rowOperations, outArgs, lockHandles, rc);
  }
  public void SetPosDelete2(int nOperation, int nLockType, int nNumRows, byte[] inArgs, OctetSeqHolder lockHandles, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.SetPosDelete2( nOperation, nLockType, nNumRows, inArgs, lockHandles, rc);
  }
  public void SetPosUpdate2(int nOperation, int nLockType, int nNumRows, byte[] inArgs, byte[] rowOperations, OctetSeqHolder lockHandles, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.SetPosUpdate2( nOperation, nLockType, nNumRows, inArgs, rowOperations, lockHandles, rc);
  }
  /**
   * Here rowOperations is an OctetSeqHolder, so the bytes flow back to the caller, the reverse of
   * SetPosAdd2 and SetPosUpdate2; there is no nOperation argument.
   */
  public void SetPosRefresh2(int nLockType, int nRowNumber, int nNumRows, byte[] inArgs, OctetSeqHolder outArgs, OctetSeqHolder rowOperations, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.SetPosRefresh2( nLockType, nRowNumber, nNumRows, inArgs, outArgs, rowOperations, rc);
  }
  /**
   * Only rc is an out parameter, and no byte payload is passed. The three ints go through as
   * given.
   */
  public void SetPosPosition2(int nLockType, int nRowNumber, int nNumRows, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.SetPosPosition2( nLockType, nRowNumber, nNumRows, rc);
  }
  /**
   * outArgs is a plain byte[] rather than a holder, so the delegate can only write into the
   * existing array's elements, which the caller sees because Java passes the array reference. It
   * cannot hand back a differently sized array. nRowCnt is a LongHolder, so counts above
   * 2147483647 still fit.
   */
  public void Execute2(byte[] inArgs, byte[] outArgs, IntHolder nArgs, OctetSeqHolder status, OctetSeqHolder lockHandles, LongHolder nRowCnt, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.Execute2( inArgs, outArgs, nArgs, status, lockHandles, nRowCnt, rc);
  }
  /**
   * Takes the SQL text as szSqlString on each call. The out holders after it (nArgs, status,
   * lockHandles, nRowCnt, rc) match Execute2 one for one.
   */
  public void ExecDirect2(java.lang.String szSqlString, byte[] inArgs, byte[] nBindings, IntHolder nArgs, OctetSeqHolder status, OctetSeqHolder lockHandles, LongHolder nRowCnt, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.ExecDirect2( szSqlString, inArgs, nBindings, nArgs, status, lockHandles, nRowCnt, rc);
  }
  /**
   * Compared with BindParameters, this form adds the pcei and pceiflags arrays and drops the
   * ptypesUsed out holder, leaving rc as the only output.
   */
  public void BindParameters2(int[] paramNumber, int[] vtype, int[] ptype, int[] plen, int[] pscale, int[] pbindstype, int[] pcei, int[] pceiflags, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError
  {
    _delegate.BindParameters2( paramNumber, vtype, ptype, plen, pscale, pbindstype, pcei, pceiflags, rc);
  }
  /**
   * Widens the older GetData: offset is a long instead of an int, and lenOrInd is a LongHolder
   * instead of an IntHolder, so offsets and lengths past 2147483647 can be expressed. bufLen stays
   * an int in both.
   */
  public void GetData2(int col_num, int targType, long offset, int bufLen, AnyHolder value, LongHolder lenOrInd, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.GetData2( col_num, targType, offset, bufLen, value, lenOrInd, rc);
  }
  /**
   * Has the same parameter types as GetData2, parameter for parameter. The tie makes no choice
   * between the two and simply calls GetData64 on the delegate.
   */
  public void GetData64(int col_num, int targType, long offset, int bufLen, AnyHolder value, LongHolder lenOrInd, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.GetData64( col_num, targType, offset, bufLen, value, lenOrInd, rc);
  }
  /**
   * skipRows is a long, and rows come back as raw bytes in fetchedRows with their count in
   * nRowsFetched. FetchScroll instead returns Any values plus a 2-D length holder.
   */
  public void FetchScroll2(int fetchOrientation, long skipRows, byte[] inArgs, IntHolder nRowsFetched, OctetSeqHolder lockHandles, OctetSeqHolder fetchedRows, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.FetchScroll2( fetchOrientation, skipRows, inArgs, nRowsFetched, lockHandles, fetchedRows, rc);
  }
  /**
   * Takes no inputs: all four parameters are IntHolders, so everything this call yields comes back
   * through them. Its throws clause is the only one here that lists both TKTS_NO_DATA and
   * TKTS_NEED_DATA.
   */
  public void PutQuery(IntHolder nType, IntHolder nLength, IntHolder nOpCode, IntHolder nSize)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.PutQuery( nType, nLength, nOpCode, nSize);
  }
  /**
   * Id and Parent declare no exceptions and take no rc holder, so their result is only the return
   * value.
   */
  public long Id()
  {
    return _delegate.Id();
  }
  /**
   * Nothing is cached, so each call reaches the delegate and returns whatever IConnection it
   * gives.
   */
  public IConnection Parent()
  {
    return _delegate.Parent();
  }
  /**
   * Unlike the *2 calls, row data comes as CORBA Any values with lengths in the 2-D lenOrInd array
   * rather than as packed bytes. New bookmarks return as Anys in an AnySeqHolder, with their
   * lengths in a LongSeqHolder.
   */
  public void Add(int nNumRows, org.omg.CORBA.Any[] values, int[][] lenOrInd, int[] rowOperations, int nLockType, AnySeqHolder bookmarks, LongSeqHolder bookmarksLenOrInd, OctetSeqHolder lockHandles, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.Add( nNumRows, values, lenOrInd, rowOperations, nLockType, bookmarks, bookmarksLenOrInd, lockHandles, rc);
  }
  /**
   * colNStatus is a LongSeqHolder while rc is a single IntHolder, so the sequence and the overall
   * code come back separately.
   */
  public void BindCols(int[] col_num, int[] vtype, java.lang.String[] format, int[] flen, int[] ptype, LongSeqHolder colNStatus, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError
  {
    _delegate.BindCols( col_num, vtype, format, flen, ptype, colNStatus, rc);
  }
  /**
   * Differs from BindParameters2 by lacking pcei and pceiflags and by returning ptypesUsed through
   * a LongSeqHolder.
   */
  public void BindParameters(int[] paramNumbers, int[] vtype, int[] ptype, int[] plen, int[] pscale, int[] pbindstype, LongSeqHolder ptypesUsed, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError
  {
    _delegate.BindParameters( paramNumbers, vtype, ptype, plen, pscale, pbindstype, ptypesUsed, rc);
  }
  public void BulkOpsAdd(org.omg.CORBA.Any[] values, int[][] lenOrInd, AnySeqHolder bookmarks, LongSeqHolder bookmarksLenOrInd, OctetSeqHolder lockHandles, IntHolder nSuccess, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.BulkOpsAdd( values, lenOrInd, bookmarks, bookmarksLenOrInd, lockHandles, nSuccess, rc);
  }
  public void Cancel(IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError
  {
    _delegate.Cancel( rc);
  }
  /**
   * Unlike Cancel and CloseCursor, takes no rc holder, so its outcome shows only as a normal
   * return or one of the declared exceptions.
   */
  public void Close()
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError
  {
    _delegate.Close();
  }
  public void CloseCursor(IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError
  {
    _delegate.CloseCursor( rc);
  }
  /**
   * attrLens is a VariableArray2dOfLongHolder here. ColAttributesFlat below takes the same inputs
   * but returns the lengths in a one-dimensional LongSeqHolder.
   */
  public void ColAttributes(int[] col_num, int[] fieldId, int[] charlen, AnySeqHolder attrs, VariableArray2dOfLongHolder attrLens, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.ColAttributes( col_num, fieldId, charlen, attrs, attrLens, rc);
  }
  public void ColAttributesFlat(int[] col_num, int[] fieldId, int[] charlen, AnySeqHolder attrs, LongSeqHolder attrLens, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.ColAttributesFlat( col_num, fieldId, charlen, attrs, attrLens, rc);
  }
  public void ColumnPrivileges(java.lang.String cat_name, java.lang.String schem_name, java.lang.String tbl_name, java.lang.String col_name, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.ColumnPrivileges( cat_name, schem_name, tbl_name, col_name, rc);
  }
  public void Columns(java.lang.String cat_name, java.lang.String schem_name, java.lang.String tbl_name, java.lang.String col_name, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.Columns( cat_name, schem_name, tbl_name, col_name, rc);
  }
  /**
   * The only catalog call here that takes an array of column names. The two int options pass
   * through unchanged.
   */
  public void ColumnStatistics(java.lang.String catalog, java.lang.String owner, java.lang.String table, java.lang.String[] columns, int bestRowIdentifierScope, int dynamicColumns, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.ColumnStatistics( catalog, owner, table, columns, bestRowIdentifierScope, dynamicColumns, rc);
  }
  /**
   * Identifies rows by rowNumber and nNumRows, like Update and Refresh. DeleteByBookmark
   * identifies them by Any bookmarks and also reports nSuccess.
   */
  public void Delete(int rowNumber, int nNumRows, int[] rowOperations, int nLockType, OctetSeqHolder lockHandles, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.Delete( rowNumber, nNumRows, rowOperations, nLockType, lockHandles, rc);
  }
  public void DeleteByBookmark(org.omg.CORBA.Any[] bookmarks, int[] bookmarksLenOrInd, OctetSeqHolder lockHandles, IntHolder nSuccess, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.DeleteByBookmark( bookmarks, bookmarksLenOrInd, lockHandles, nSuccess, rc);
  }
  /**
   * rc is a LongSeqHolder rather than an IntHolder, so a sequence of codes can come back. col_size
   * uses a LongLongSeqHolder.
   */
  public void DescribeCols(int[] col_num, StringSeqHolder col_name, LongSeqHolder data_type, LongLongSeqHolder col_size, LongSeqHolder nullable, LongSeqHolder scale, LongSeqHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.DescribeCols( col_num, col_name, data_type, col_size, nullable, scale, rc);
  }
  /**
   * Single-parameter form: parameterSize is a LongHolder, while DescribeParams returns its sizes
   * through a LongLongSeqHolder named prec.
   */
  public void DescribeParam(int paramNumber, IntHolder dataType, LongHolder parameterSize, IntHolder decimalDigits, IntHolder nullable, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.DescribeParam( paramNumber, dataType, parameterSize, decimalDigits, nullable, rc);
  }
  /**
   * The throws clause omits TKTS_STILL_EXECUTING, unlike DescribeParam just above.
   */
  public void DescribeParams(int[] paramNumbers, LongSeqHolder type, LongLongSeqHolder prec, LongSeqHolder scale, LongSeqHolder nullable, LongSeqHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError
  {
    _delegate.DescribeParams( paramNumbers, type, prec, scale, nullable, rc);
  }
  public void ExecDirect(java.lang.String szSqlString, org.omg.CORBA.Any[] inArgs, int[][] argsLenOrInd, int[] bindingTypes, AnySeqHolder outArgs, VariableArray2dOfLongHolder outArgsLens, IntHolder nArgs, OctetSeqHolder recs, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.ExecDirect( szSqlString, inArgs, argsLenOrInd, bindingTypes, outArgs, outArgsLens, nArgs, recs, rc);
  }
  /**
   * The WithRowCount variants take no rc holder. A LongHolder named nRows takes its place as the
   * last parameter; otherwise the list matches ExecDirect.
   */
  public void ExecDirectWithRowCount(java.lang.String szSqlString, org.omg.CORBA.Any[] inArgs, int[][] argsLenOrInd, int[] bindingTypes, AnySeqHolder outArgs, VariableArray2dOfLongHolder outLens, IntHolder nArgs, OctetSeqHolder recs, LongHolder nRows)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.ExecDirectWithRowCount( szSqlString, inArgs, argsLenOrInd, bindingTypes, outArgs, outLens, nArgs, recs, nRows);
  }
  public void Execute(org.omg.CORBA.Any[] inArgs, int[][] argsLenOrInd, int[] bindingTypes, AnySeqHolder outArgs, VariableArray2dOfLongHolder outArgsLens, IntHolder nArgs, OctetSeqHolder recs, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.Execute( inArgs, argsLenOrInd, bindingTypes, outArgs, outArgsLens, nArgs, recs, rc);
  }
  /**
   * Mirrors Execute in the same way that ExecDirectWithRowCount mirrors ExecDirect.
   */
  public void ExecuteWithRowCount(org.omg.CORBA.Any[] inArgs, int[][] argsLenOrInd, int[] bindingTypes, AnySeqHolder outArgs, VariableArray2dOfLongHolder outLens, IntHolder nArgs, OctetSeqHolder recs, LongHolder nRows)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.ExecuteWithRowCount( inArgs, argsLenOrInd, bindingTypes, outArgs, outLens, nArgs, recs, nRows);
  }
  /**
   * Takes no rc holder, and the row count returns in the nRows IntHolder next to the raw row bytes
   * in rows.
   */
  public void Fetch(AnySeqHolder outArgs, VariableArray2dOfLongHolder outLens, OctetSeqHolder rows, IntHolder nRows)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.Fetch( outArgs, outLens, rows, nRows);
  }
  public void FetchByBookmark(org.omg.CORBA.Any[] bookmarks, int[] bookmarksLenOrInd, AnySeqHolder outArgs, VariableArray2dOfLongHolder outLens, OctetSeqHolder lockHandles, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.FetchByBookmark( bookmarks, bookmarksLenOrInd, outArgs, outLens, lockHandles, rc);
  }
  /**
   * rbmBookmark is a raw byte array, while the fetched values come back as Anys in outArgs with
   * lengths in a 2-D holder.
   */
  public void FetchScroll(int fetchOrientation, long skipRows, byte[] rbmBookmark, AnySeqHolder outArgs, VariableArray2dOfLongHolder outArgsLens, OctetSeqHolder lockHandles, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.FetchScroll( fetchOrientation, skipRows, rbmBookmark, outArgs, outArgsLens, lockHandles, rc);
  }
  public void ForeignKeys(java.lang.String pr_catname, java.lang.String pr_schemaname, java.lang.String pr_tablename, java.lang.String ft_catname, java.lang.String ft_schemaname, java.lang.String ft_tablename, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.ForeignKeys( pr_catname, pr_schemaname, pr_tablename, ft_catname, ft_schemaname, ft_tablename, rc);
  }
  /**
   * FreeStmt, FreeStmtArray, GetAttrs and SetAttrs list only GenericError in their throws clauses,
   * unlike the other statement operations.
   */
  public void FreeStmt(int nOption, IntHolder rc)
    throws GenericError
  {
    _delegate.FreeStmt( nOption, rc);
  }
  /**
   * Array form: all nOptions go to the delegate in one call, and the codes come back together in
   * rcs rather than through one FreeStmt call per option.
   */
  public void FreeStmtArray(int[] nOptions, LongSeqHolder rcs)
    throws GenericError
  {
    _delegate.FreeStmtArray( nOptions, rcs);
  }
  public void GetAttr(int attr, int titleLength, AnyHolder val, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError
  {
    _delegate.GetAttr( attr, titleLength, val, rc);
  }
  /**
   * Batch counterpart of GetAttr. Values return as Anys in vals and codes in rcs, with no single
   * rc holder.
   */
  public void GetAttrs(int[] nAttrCodes, int[] flen, AnySeqHolder vals, LongSeqHolder rcs)
    throws GenericError
  {
    _delegate.GetAttrs( nAttrCodes, flen, vals, rcs);
  }
  /**
   * Offsets and lengths here are limited to the int range, at most 2147483647. GetData2 and
   * GetData64 take a long offset and return lenOrInd in a LongHolder.
   */
  public void GetData(int col_num, int targType, int offset, int bufLen, AnyHolder value, IntHolder lenOrInd, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.GetData( col_num, targType, offset, bufLen, value, lenOrInd, rc);
  }
  public void GetDiagFields(int[] recNumbers, int[] diagIdentifiers, int[] maxStringLengths, AnySeqHolder diagInfo, VariableArray2dOfLongHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, GenericError
  {
    _delegate.GetDiagFields( recNumbers, diagIdentifiers, maxStringLengths, diagInfo, rc);
  }
  public void GetDiagRecs(int[] recNumbers, StringSeqHolder sqlStates, LongSeqHolder nativeCodes, StringSeqHolder messageText, LongSeqHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, GenericError
  {
    _delegate.GetDiagRecs( recNumbers, sqlStates, nativeCodes, messageText, rc);
  }
  public void GetTypeInformation(int dataType, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.GetTypeInformation( dataType, rc);
  }
  public void MoreResults(IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.MoreResults( rc);
  }
  /**
   * NumParams, NumResultCols and ParamData return their int result directly and also report a code
   * through rc, so a caller must look at both.
   */
  public int NumParams(IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    return _delegate.NumParams(rc);
  }
  public int NumResultCols(IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    return _delegate.NumResultCols(rc);
  }
  public int ParamData(IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    return _delegate.ParamData(rc);
  }
  public void Position(int rowNumber, int nNumRows, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.Position( rowNumber, nNumRows, rc);
  }
  public void Prepare(java.lang.String szSqlString, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.Prepare( szSqlString, rc);
  }
  /**
   * Returns the column count as its result and takes no rc holder. Prepare followed by
   * NumResultCols needs two calls, each with its own rc.
   */
  public int PrepareWithNumResultCols(java.lang.String szSqlString)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    return _delegate.PrepareWithNumResultCols(szSqlString);
  }
  public void PrimaryKeys(java.lang.String cat_name, java.lang.String schem_name, java.lang.String tbl_name, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.PrimaryKeys( cat_name, schem_name, tbl_name, rc);
  }
  public void ProcedureColumns(java.lang.String cat_name, java.lang.String schem_name, java.lang.String proc_name, java.lang.String col_name, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.ProcedureColumns( cat_name, schem_name, proc_name, col_name, rc);
  }
  public void Procedures(java.lang.String cat_name, java.lang.String schem_name, java.lang.String proc_name, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.Procedures( cat_name, schem_name, proc_name, rc);
  }
  /**
   * Passes one Any with its length or indicator per call, unlike the array-based add and update
   * calls.
   */
  public void PutData(org.omg.CORBA.Any data, int strLenOrInd, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.PutData( data, strLenOrInd, rc);
  }
  public void Refresh(int rowNumber, int nNumRows, int nLockType, AnySeqHolder bookmarks, VariableArray2dOfLongHolder bookmarksLenOrInd, OctetSeqHolder lockHandles, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.Refresh( rowNumber, nNumRows, nLockType, bookmarks, bookmarksLenOrInd, lockHandles, rc);
  }
  /**
   * The count is a long return value, so it is not limited to the int range. rc carries the code.
   */
  public long RowCount(IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError
  {
    return _delegate.RowCount(rc);
  }
  public void SetAttr(int attr, int val, org.omg.CORBA.Any param, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError
  {
    _delegate.SetAttr( attr, val, param, rc);
  }
  /**
   * Sends all attribute codes, parameter types and Any values in one call, with per-call results
   * in rcs. SetAttr takes one int val and one Any per call.
   */
  public void SetAttrs(int[] nAttrCodes, int[] nParamTypes, org.omg.CORBA.Any[] params, LongSeqHolder rcs)
    throws GenericError
  {
    _delegate.SetAttrs( nAttrCodes, nParamTypes, params, rcs);
  }
  public void SpecialColumns(int colType, java.lang.String cat_name, java.lang.String schema_name, java.lang.String table_name, int scope, int nullable, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.SpecialColumns( colType, cat_name, schema_name, table_name, scope, nullable, rc);
  }
  public void Statistics(java.lang.String cat_name, java.lang.String schema_name, java.lang.String table_name, int unique, int maxPages, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.Statistics( cat_name, schema_name, table_name, unique, maxPages, rc);
  }
  public void TablePrivileges(java.lang.String cat_name, java.lang.String schem_name, java.lang.String tbl_name, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.TablePrivileges( cat_name, schem_name, tbl_name, rc);
  }
  public void Tables(java.lang.String cat_name, java.lang.String schem_name, java.lang.String tbl_name, java.lang.String table_type, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.Tables( cat_name, schem_name, tbl_name, table_type, rc);
  }
  /**
   * rowLocks is the out holder passed where most calls name it lockHandles. The tie forwards it in
   * the same position.
   */
  public void Update(int rowNumber, org.omg.CORBA.Any[] values, int[][] lenOrInd, int[] rowOperations, int nLockType, OctetSeqHolder rowLocks, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.Update( rowNumber, values, lenOrInd, rowOperations, nLockType, rowLocks, rc);
  }
  /**
   * Unlike Update, takes no row number, rowOperations or lock type, and reports a count in
   * nSuccess as well as rc.
   */
  public void UpdateByBookmark(org.omg.CORBA.Any[] values, int[][] lenOrInd, OctetSeqHolder lockHandles, IntHolder nSuccess, IntHolder rc)
    throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError
  {
    _delegate.UpdateByBookmark( values, lenOrInd, lockHandles, nSuccess, rc);
  }
  /**
   * The tie's only state. It is private and written only by the constructor, so every call for the
   * tie's lifetime goes to the same delegate object.
   */
  private IStatement_1_2Operations _delegate = null;
}
