/*
 * Client-side proxy for a remote statement object. Each call is turned into a CORBA Dynamic
 * Invocation Interface request. It adds bulk row operations, positioned row operations,
 * parameterized execution, parameter binding and column reads at an offset to what
 * _portable_stub_IStatement_1_1 already provides. Every method uses the same sequence: create a
 * Request named after the remote operation, append in-arguments with values and out-arguments with
 * only a TypeCode, register the user exceptions the operation may raise, and invoke. After the
 * reply, the method either rethrows a reported exception as a typed Java exception or copies the
 * out-values into the caller's holders. Arguments are matched to remote parameters by position, so
 * the order of the add_in_arg and add_out_arg calls is the contract with the server.
 */
package com.ralnoro.SASTableServer;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;
import com.ralnoro.iom.SASIOMDefs.LongSeqHelper;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHelper;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LongHolder;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UnknownUserException;

/**
 * Inherits the older statement operations from the 1_1 proxy, so one object serves all three
 * interface levels named in __ids. No instance state is added here. Every method builds a fresh
 * Request, so concurrent calls on one proxy share nothing but the static id array and whatever the
 * superclass holds.
 */
public class _portable_stub_IStatement_1_2 extends _portable_stub_IStatement_1_1 implements IStatement_1_2 {

    /**
     * Lists the repository ids this proxy claims to support, most-derived first: IStatement_1_2,
     * then IStatement_1_1, then IStatement.
     */
    @Override
    public String[] _ids() {
        // Returns the static array itself, not a copy, so every instance hands out the same array
        // object.
        return __ids;
    }

    /**
     * Sends numRows and one packed row buffer to the remote BulkOpsAdd2 operation. It receives
     * four results: a bookmark buffer, a per-row status buffer, the affected-row count and a
     * status code. The byte layout of rowBuffer, bookmarks and rowStatus is not interpreted here;
     * the bytes pass through unchanged as CORBA octet sequences. The four holders must be
     * non-null, because they are dereferenced after a successful reply.
     */
    public void BulkOpsAdd2(int numRows, byte[] rowBuffer, OctetSeqHolder bookmarks,
                            OctetSeqHolder rowStatus, IntHolder rowsAffected, IntHolder status)
            throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA,
                   TKTS_STILL_EXECUTING, GenericError {
        // The operation name must match the server's operation exactly; a mismatch shows up only
        // at invoke time as a reported system exception, not at compile time.
        Request _request = _request("BulkOpsAdd2");
        // In-arguments are added first and in signature order: numRows, then rowBuffer. Swapping
        // these two calls would send the buffer where the server expects the count.
        Any numRowsArg = _request.add_in_arg();
        // A CORBA long is 32 bits, the same width as a Java int, so every int value, including
        // negative ones, is sent unchanged.
        numRowsArg.insert_long(numRows);
        Any rowBufferArg = _request.add_in_arg();
        // The helper wraps the whole byte array as an octet sequence. A zero-length array is sent
        // as an empty sequence rather than being skipped.
        OctetSeqHelper.insert(rowBufferArg, rowBuffer);
        // Out-arguments carry no value on the way out, only a TypeCode. The ORB uses the TypeCode
        // to decode the matching reply value, which is then read back from this same Any after
        // invoke.
        Any bookmarksArg = _request.add_out_arg();
        bookmarksArg.type(OctetSeqHelper.type());
        Any rowStatusArg = _request.add_out_arg();
        rowStatusArg.type(OctetSeqHelper.type());
        Any rowsAffectedArg = _request.add_out_arg();
        // Requests the ORB's primitive TypeCode for a 32-bit signed integer, matching the
        // extract_long call that later fills rowsAffected.
        rowsAffectedArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        Any statusArg = _request.add_out_arg();
        statusArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        // The five exception TypeCodes registered here let the ORB recognize these user exceptions
        // in a reply. Without a registration, the ORB has no type with which to decode that
        // exception's body.
        _request.exceptions().add(TKTS_ERRORHelper.type());
        _request.exceptions().add(TKTS_INVALID_HANDLEHelper.type());
        _request.exceptions().add(TKTS_NEED_DATAHelper.type());
        _request.exceptions().add(TKTS_STILL_EXECUTINGHelper.type());
        _request.exceptions().add(GenericErrorHelper.type());
        // Sends the request and waits for the reply. A remote failure is read from the request's
        // environment on the next line, not from a catch block here.
        _request.invoke();
        // A null result means the call succeeded and all out-arguments hold decoded reply values.
        Exception _ex = _request.env().exception();
        if (_ex != null) {
            // User exceptions reach DII callers wrapped in UnknownUserException, with the real
            // exception stored as an Any in its except field. Any other exception kind skips this
            // block.
            if (_ex instanceof UnknownUserException) {
                UnknownUserException _userex = (UnknownUserException) _ex;
                // The wrapper's cause is captured so it can be chained onto the typed exception,
                // keeping whatever lower-level detail the ORB attached.
                Throwable cause = _userex.getCause();
                // Each registered exception is tested in turn by TypeCode equality. For example,
                // if the server raises TKTS_NEED_DATA, the first two tests fail, the third
                // matches, and the helper rebuilds a TKTS_NEED_DATA from the Any, which is then
                // thrown.
                if (_userex.except.type().equals(TKTS_ERRORHelper.type())) {
                    TKTS_ERROR _userex1 = TKTS_ERRORHelper.extract(_userex.except);
                    // Attaches the ORB-level cause to the rebuilt exception before throwing it, so
                    // a caller's stack trace also shows the wrapper's cause.
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                // Matched only after TKTS_ERROR has been ruled out.
                if (_userex.except.type().equals(TKTS_INVALID_HANDLEHelper.type())) {
                    TKTS_INVALID_HANDLE _userex1 = TKTS_INVALID_HANDLEHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_NEED_DATAHelper.type())) {
                    TKTS_NEED_DATA _userex1 = TKTS_NEED_DATAHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_STILL_EXECUTINGHelper.type())) {
                    TKTS_STILL_EXECUTING _userex1 = TKTS_STILL_EXECUTINGHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                // GenericError comes from the shared SASIOMDefs package, while the four TKTS
                // exceptions are declared alongside this statement interface.
                if (_userex.except.type().equals(GenericErrorHelper.type())) {
                    GenericError _userex1 = GenericErrorHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
            }
            // Reached for any reported exception that is not a user exception, and for a user
            // exception whose TypeCode matches none of the five tests above. In both cases the
            // exception is rethrown as a SystemException, which is unchecked.
            throw (SystemException) _ex;
        }
        // Holders are written only on this success path. When any exception is thrown above, the
        // caller's holders keep the values they had before the call.
        bookmarks.value = OctetSeqHelper.extract(bookmarksArg);
        rowStatus.value = OctetSeqHelper.extract(rowStatusArg);
        // Reads the decoded 32-bit value; the TypeCode set before invoke makes this extraction
        // match the reply's type.
        rowsAffected.value = rowsAffectedArg.extract_long();
        // The status code is passed back untouched; its meaning is defined by the server, and this
        // proxy does not test it.
        status.value = statusArg.extract_long();
    }

    /**
     * Same request shape as BulkOpsAdd2, but there is no bookmarks out-argument. The reply carries
     * only per-row status, the affected-row count and the status code. numRows and rowBuffer are
     * sent exactly as given.
     */
    public void BulkOpsUpdate2(int numRows, byte[] rowBuffer, OctetSeqHolder rowStatus,
                               IntHolder rowsAffected, IntHolder status)
            throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA,
                   TKTS_STILL_EXECUTING, GenericError {
        // Names the remote BulkOpsUpdate2 operation; the argument list that follows must match its
        // parameter order.
        Request _request = _request("BulkOpsUpdate2");
        // In-argument order is numRows, then rowBuffer, the same order BulkOpsAdd2 uses.
        Any numRowsArg = _request.add_in_arg();
        numRowsArg.insert_long(numRows);
        Any rowBufferArg = _request.add_in_arg();
        OctetSeqHelper.insert(rowBufferArg, rowBuffer);
        // The first out-argument here is rowStatus, because this operation returns no bookmarks;
        // the out order is rowStatus, rowsAffected, status.
        Any rowStatusArg = _request.add_out_arg();
        rowStatusArg.type(OctetSeqHelper.type());
        Any rowsAffectedArg = _request.add_out_arg();
        rowsAffectedArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        Any statusArg = _request.add_out_arg();
        statusArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        // Registers the same five user exceptions as the other bulk operations, so the translation
        // block below mirrors theirs.
        _request.exceptions().add(TKTS_ERRORHelper.type());
        _request.exceptions().add(TKTS_INVALID_HANDLEHelper.type());
        _request.exceptions().add(TKTS_NEED_DATAHelper.type());
        _request.exceptions().add(TKTS_STILL_EXECUTINGHelper.type());
        _request.exceptions().add(GenericErrorHelper.type());
        _request.invoke();
        Exception _ex = _request.env().exception();
        // The same translation sequence as in BulkOpsAdd2: typed user exceptions are rebuilt and
        // thrown, and everything else is cast to SystemException.
        if (_ex != null) {
            if (_ex instanceof UnknownUserException) {
                UnknownUserException _userex = (UnknownUserException) _ex;
                Throwable cause = _userex.getCause();
                if (_userex.except.type().equals(TKTS_ERRORHelper.type())) {
                    TKTS_ERROR _userex1 = TKTS_ERRORHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_INVALID_HANDLEHelper.type())) {
                    TKTS_INVALID_HANDLE _userex1 = TKTS_INVALID_HANDLEHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_NEED_DATAHelper.type())) {
                    TKTS_NEED_DATA _userex1 = TKTS_NEED_DATAHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_STILL_EXECUTINGHelper.type())) {
                    TKTS_STILL_EXECUTING _userex1 = TKTS_STILL_EXECUTINGHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(GenericErrorHelper.type())) {
                    GenericError _userex1 = GenericErrorHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
            }
            // Unmatched or non-user exceptions are rethrown as unchecked SystemException, leaving
            // all three holders untouched.
            throw (SystemException) _ex;
        }
        // Each holder receives a new array or value decoded from the reply, replacing, not merging
        // with, any previous contents.
        rowStatus.value = OctetSeqHelper.extract(rowStatusArg);
        rowsAffected.value = rowsAffectedArg.extract_long();
        status.value = statusArg.extract_long();
    }

    /**
     * Same parameters and reply as BulkOpsUpdate2, sent to the BulkOpsDelete2 operation. rowBuffer
     * is still sent in full as an octet sequence, even for a delete.
     */
    public void BulkOpsDelete2(int numRows, byte[] rowBuffer, OctetSeqHolder rowStatus,
                               IntHolder rowsAffected, IntHolder status)
            throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA,
                   TKTS_STILL_EXECUTING, GenericError {
        // Only the operation name distinguishes this request from the update request on the wire;
        // the argument types and order are identical.
        Request _request = _request("BulkOpsDelete2");
        Any numRowsArg = _request.add_in_arg();
        numRowsArg.insert_long(numRows);
        Any rowBufferArg = _request.add_in_arg();
        // The row buffer is inserted exactly as given; the proxy does not trim or inspect it
        // before the delete.
        OctetSeqHelper.insert(rowBufferArg, rowBuffer);
        Any rowStatusArg = _request.add_out_arg();
        rowStatusArg.type(OctetSeqHelper.type());
        Any rowsAffectedArg = _request.add_out_arg();
        rowsAffectedArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        Any statusArg = _request.add_out_arg();
        statusArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        // The registered exception set is identical to the other bulk operations: TKTS_ERROR,
        // TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING and GenericError.
        _request.exceptions().add(TKTS_ERRORHelper.type());
        _request.exceptions().add(TKTS_INVALID_HANDLEHelper.type());
        _request.exceptions().add(TKTS_NEED_DATAHelper.type());
        _request.exceptions().add(TKTS_STILL_EXECUTINGHelper.type());
        _request.exceptions().add(GenericErrorHelper.type());
        _request.invoke();
        Exception _ex = _request.env().exception();
        if (_ex != null) {
            if (_ex instanceof UnknownUserException) {
                UnknownUserException _userex = (UnknownUserException) _ex;
                Throwable cause = _userex.getCause();
                if (_userex.except.type().equals(TKTS_ERRORHelper.type())) {
                    TKTS_ERROR _userex1 = TKTS_ERRORHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_INVALID_HANDLEHelper.type())) {
                    TKTS_INVALID_HANDLE _userex1 = TKTS_INVALID_HANDLEHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_NEED_DATAHelper.type())) {
                    TKTS_NEED_DATA _userex1 = TKTS_NEED_DATAHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_STILL_EXECUTINGHelper.type())) {
                    TKTS_STILL_EXECUTING _userex1 = TKTS_STILL_EXECUTINGHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(GenericErrorHelper.type())) {
                    GenericError _userex1 = GenericErrorHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
            }
            // Any unmatched exception leaves rowStatus, rowsAffected and status unchanged for the
            // caller.
            throw (SystemException) _ex;
        }
        // The out-values are copied in their declared order, after the exception check has passed.
        rowStatus.value = OctetSeqHelper.extract(rowStatusArg);
        rowsAffected.value = rowsAffectedArg.extract_long();
        status.value = statusArg.extract_long();
    }

    /**
     * Reverses the data direction of the other bulk calls: the caller sends bookmarks, and the
     * server returns the row data in rowBuffer. The reply also carries per-row status, the
     * affected-row count and a status code. rowBuffer is therefore a holder here rather than a
     * byte array.
     */
    public void BulkOpsFetch2(int numRows, byte[] bookmarks, OctetSeqHolder rowBuffer,
                              OctetSeqHolder rowStatus, IntHolder rowsAffected, IntHolder status)
            throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA,
                   TKTS_STILL_EXECUTING, GenericError {
        // Names the remote BulkOpsFetch2 operation; its in-arguments are numRows and bookmarks, in
        // that order.
        Request _request = _request("BulkOpsFetch2");
        Any numRowsArg = _request.add_in_arg();
        numRowsArg.insert_long(numRows);
        // bookmarks is the second in-argument, in the position the add and update calls use for
        // the row buffer.
        Any bookmarksArg = _request.add_in_arg();
        OctetSeqHelper.insert(bookmarksArg, bookmarks);
        // The fetched row data arrives as the first out-argument, typed as an octet sequence so it
        // decodes to a byte array.
        Any rowBufferArg = _request.add_out_arg();
        rowBufferArg.type(OctetSeqHelper.type());
        // Out order is rowBuffer, rowStatus, rowsAffected, status; the extraction lines at the end
        // follow this order.
        Any rowStatusArg = _request.add_out_arg();
        rowStatusArg.type(OctetSeqHelper.type());
        Any rowsAffectedArg = _request.add_out_arg();
        rowsAffectedArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        Any statusArg = _request.add_out_arg();
        statusArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        // Registers the same five user exceptions as the add, update and delete calls.
        _request.exceptions().add(TKTS_ERRORHelper.type());
        _request.exceptions().add(TKTS_INVALID_HANDLEHelper.type());
        _request.exceptions().add(TKTS_NEED_DATAHelper.type());
        _request.exceptions().add(TKTS_STILL_EXECUTINGHelper.type());
        _request.exceptions().add(GenericErrorHelper.type());
        _request.invoke();
        Exception _ex = _request.env().exception();
        // On any reported exception, rowBuffer is not written, so a caller must not read it as
        // freshly fetched data after a throw.
        if (_ex != null) {
            if (_ex instanceof UnknownUserException) {
                UnknownUserException _userex = (UnknownUserException) _ex;
                Throwable cause = _userex.getCause();
                if (_userex.except.type().equals(TKTS_ERRORHelper.type())) {
                    TKTS_ERROR _userex1 = TKTS_ERRORHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_INVALID_HANDLEHelper.type())) {
                    TKTS_INVALID_HANDLE _userex1 = TKTS_INVALID_HANDLEHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_NEED_DATAHelper.type())) {
                    TKTS_NEED_DATA _userex1 = TKTS_NEED_DATAHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_STILL_EXECUTINGHelper.type())) {
                    TKTS_STILL_EXECUTING _userex1 = TKTS_STILL_EXECUTINGHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(GenericErrorHelper.type())) {
                    GenericError _userex1 = GenericErrorHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
            }
            // Unmatched exceptions become unchecked SystemException throws.
            throw (SystemException) _ex;
        }
        // The holder receives the array decoded from the reply; the method does not check its
        // length against numRows.
        rowBuffer.value =
                OctetSeqHelper.extract(rowBufferArg);
        rowStatus.value =
                OctetSeqHelper.extract(rowStatusArg);
        // rowsAffected is a 32-bit count here, unlike the 64-bit rowCount returned by Execute2 and
        // ExecDirect2.
        rowsAffected.value = rowsAffectedArg.extract_long();
        status.value = statusArg.extract_long();
    }

    /**
     * Positioned add: sends three integers (rowNumber, lockType, rowsFetched), then two octet
     * sequences (rowOperation, then rowBuffer). It returns bookmarks, per-row status and a status
     * code. Unlike BulkOpsAdd2, there is no affected-row count in the reply.
     */
    public void SetPosAdd2(int rowNumber, int lockType, int rowsFetched, byte[] rowOperation, byte[] rowBuffer,
                           OctetSeqHolder bookmarks, OctetSeqHolder rowStatus,
                           IntHolder status)
            throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA,
                   TKTS_STILL_EXECUTING, GenericError {
        // Names the remote SetPosAdd2 operation; five in-arguments and three out-arguments follow.
        Request _request = _request("SetPosAdd2");
        // Every SetPos operation in this class sends rowNumber, lockType and rowsFetched first, in
        // this order; changing one method's order without the server would swap these values.
        Any rowNumberArg = _request.add_in_arg();
        rowNumberArg.insert_long(rowNumber);
        Any lockTypeArg = _request.add_in_arg();
        lockTypeArg.insert_long(lockType);
        Any rowsFetchedArg = _request.add_in_arg();
        rowsFetchedArg.insert_long(rowsFetched);
        // rowOperation is sent as its own octet sequence ahead of the row data; its byte encoding
        // is not interpreted by this proxy.
        Any rowOperationArg = _request.add_in_arg();
        OctetSeqHelper.insert(rowOperationArg, rowOperation);
        // The row buffer is the last in-argument.
        Any rowBufferArg = _request.add_in_arg();
        OctetSeqHelper.insert(rowBufferArg, rowBuffer);
        // Out order is bookmarks, rowStatus, status; the extraction lines at the end read them in
        // the same order.
        Any bookmarksArg = _request.add_out_arg();
        bookmarksArg.type(OctetSeqHelper.type());
        Any rowStatusArg = _request.add_out_arg();
        rowStatusArg.type(OctetSeqHelper.type());
        Any statusArg = _request.add_out_arg();
        statusArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        // Registers the same five exceptions as the bulk operations.
        _request.exceptions().add(TKTS_ERRORHelper.type());
        _request.exceptions().add(TKTS_INVALID_HANDLEHelper.type());
        _request.exceptions().add(TKTS_NEED_DATAHelper.type());
        _request.exceptions().add(TKTS_STILL_EXECUTINGHelper.type());
        _request.exceptions().add(GenericErrorHelper.type());
        _request.invoke();
        Exception _ex = _request.env().exception();
        // On failure, none of bookmarks, rowStatus or status is written.
        if (_ex != null) {
            if (_ex instanceof UnknownUserException) {
                UnknownUserException _userex = (UnknownUserException) _ex;
                Throwable cause = _userex.getCause();
                if (_userex.except.type().equals(TKTS_ERRORHelper.type())) {
                    TKTS_ERROR _userex1 = TKTS_ERRORHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_INVALID_HANDLEHelper.type())) {
                    TKTS_INVALID_HANDLE _userex1 = TKTS_INVALID_HANDLEHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_NEED_DATAHelper.type())) {
                    TKTS_NEED_DATA _userex1 = TKTS_NEED_DATAHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_STILL_EXECUTINGHelper.type())) {
                    TKTS_STILL_EXECUTING _userex1 = TKTS_STILL_EXECUTINGHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(GenericErrorHelper.type())) {
                    GenericError _userex1 = GenericErrorHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
            }
            // Any exception not matched above is rethrown as an unchecked SystemException.
            throw (SystemException) _ex;
        }
        // Both byte buffers are replaced by new arrays decoded from the reply.
        bookmarks.value = OctetSeqHelper.extract(bookmarksArg);
        rowStatus.value = OctetSeqHelper.extract(rowStatusArg);
        status.value = statusArg.extract_long();
    }

    /**
     * Positioned delete: sends the three positioning integers and rowOperation, with no row data.
     * It returns only per-row status and a status code.
     */
    public void SetPosDelete2(int rowNumber, int lockType, int rowsFetched, byte[] rowOperation, OctetSeqHolder rowStatus, IntHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError {
        // Names the remote SetPosDelete2 operation.
        Request _request = _request("SetPosDelete2");
        // Positioning arguments keep the shared SetPos order: rowNumber, lockType, rowsFetched.
        Any rowNumberArg = _request.add_in_arg();
        rowNumberArg.insert_long(rowNumber);
        Any lockTypeArg = _request.add_in_arg();
        lockTypeArg.insert_long(lockType);
        Any rowsFetchedArg = _request.add_in_arg();
        rowsFetchedArg.insert_long(rowsFetched);
        // rowOperation is the only octet-sequence in-argument for a delete.
        Any rowOperationArg = _request.add_in_arg();
        OctetSeqHelper.insert(rowOperationArg, rowOperation);
        // Out order is rowStatus, then status.
        Any rowStatusArg = _request.add_out_arg();
        rowStatusArg.type(OctetSeqHelper.type());
        Any statusArg = _request.add_out_arg();
        statusArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        // Registers the same five user exceptions, so the translation block below has five tests.
        _request.exceptions().add(TKTS_ERRORHelper.type());
        _request.exceptions().add(TKTS_INVALID_HANDLEHelper.type());
        _request.exceptions().add(TKTS_NEED_DATAHelper.type());
        _request.exceptions().add(TKTS_STILL_EXECUTINGHelper.type());
        _request.exceptions().add(GenericErrorHelper.type());
        _request.invoke();
        Exception _ex = _request.env().exception();
        // On any reported exception, both holders are left as they were.
        if (_ex != null) {
            if (_ex instanceof UnknownUserException) {
                UnknownUserException _userex = (UnknownUserException) _ex;
                Throwable cause = _userex.getCause();
                if (_userex.except.type().equals(TKTS_ERRORHelper.type())) {
                    TKTS_ERROR _userex1 = TKTS_ERRORHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_INVALID_HANDLEHelper.type())) {
                    TKTS_INVALID_HANDLE _userex1 = TKTS_INVALID_HANDLEHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_NEED_DATAHelper.type())) {
                    TKTS_NEED_DATA _userex1 = TKTS_NEED_DATAHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_STILL_EXECUTINGHelper.type())) {
                    TKTS_STILL_EXECUTING _userex1 = TKTS_STILL_EXECUTINGHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(GenericErrorHelper.type())) {
                    GenericError _userex1 = GenericErrorHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
            }
            // Rethrows unmatched exceptions as SystemException.
            throw (SystemException) _ex;
        }
        // The holders are filled only after the exception check has passed.
        rowStatus.value = OctetSeqHelper.extract(rowStatusArg);
        status.value = statusArg.extract_long();
    }

    /**
     * Positioned update: sends the same five in-arguments as SetPosAdd2 in the same order, but
     * gets back only per-row status and a status code, with no bookmarks.
     */
    public void SetPosUpdate2(int rowNumber, int lockType, int rowsFetched, byte[] rowOperation, byte[] rowBuffer, OctetSeqHolder rowStatus, IntHolder status)
            throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError {
        // Names the remote SetPosUpdate2 operation.
        Request _request = _request("SetPosUpdate2");
        // rowNumber, lockType and rowsFetched come first, as in every SetPos call.
        Any rowNumberArg = _request.add_in_arg();
        rowNumberArg.insert_long(rowNumber);
        Any lockTypeArg = _request.add_in_arg();
        lockTypeArg.insert_long(lockType);
        Any rowsFetchedArg = _request.add_in_arg();
        rowsFetchedArg.insert_long(rowsFetched);
        // rowOperation precedes rowBuffer, the same order SetPosAdd2 uses.
        Any rowOperationArg = _request.add_in_arg();
        OctetSeqHelper.insert(rowOperationArg, rowOperation);
        Any rowBufferArg = _request.add_in_arg();
        OctetSeqHelper.insert(rowBufferArg, rowBuffer);
        // Out order is rowStatus, then status.
        Any rowStatusArg = _request.add_out_arg();
        rowStatusArg.type(OctetSeqHelper.type());
        Any statusArg = _request.add_out_arg();
        statusArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        // Registers the same five user exceptions as the other SetPos calls.
        _request.exceptions().add(TKTS_ERRORHelper.type());
        _request.exceptions().add(TKTS_INVALID_HANDLEHelper.type());
        _request.exceptions().add(TKTS_NEED_DATAHelper.type());
        _request.exceptions().add(TKTS_STILL_EXECUTINGHelper.type());
        _request.exceptions().add(GenericErrorHelper.type());
        _request.invoke();
        Exception _ex = _request.env().exception();
        // Holders stay unchanged when an exception is thrown.
        if (_ex != null) {
            if (_ex instanceof UnknownUserException) {
                UnknownUserException _userex = (UnknownUserException) _ex;
                Throwable cause = _userex.getCause();
                if (_userex.except.type().equals(TKTS_ERRORHelper.type())) {
                    TKTS_ERROR _userex1 = TKTS_ERRORHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_INVALID_HANDLEHelper.type())) {
                    TKTS_INVALID_HANDLE _userex1 = TKTS_INVALID_HANDLEHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_NEED_DATAHelper.type())) {
                    TKTS_NEED_DATA _userex1 = TKTS_NEED_DATAHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_STILL_EXECUTINGHelper.type())) {
                    TKTS_STILL_EXECUTING _userex1 = TKTS_STILL_EXECUTINGHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(GenericErrorHelper.type())) {
                    GenericError _userex1 = GenericErrorHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
            }
            // Exceptions not matched above are rethrown as SystemException.
            throw (SystemException) _ex;
        }
        // Copies both out-values after a successful reply.
        rowStatus.value = OctetSeqHelper.extract(rowStatusArg);
        status.value = statusArg.extract_long();
    }

    /**
     * Positioned refresh: sends the positioning integers and rowOperation. It returns the current
     * row bytes in rowData, plus per-row status and a status code. rowData is the only output that
     * distinguishes it from SetPosDelete2.
     */
    public void SetPosRefresh2(int rowNumber, int lockType, int rowsFetched, byte[] rowOperation, OctetSeqHolder rowData, OctetSeqHolder rowStatus, IntHolder status)
            throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError {
        // Names the remote SetPosRefresh2 operation.
        Request _request = _request("SetPosRefresh2");
        Any rowNumberArg = _request.add_in_arg();
        rowNumberArg.insert_long(rowNumber);
        Any lockTypeArg = _request.add_in_arg();
        lockTypeArg.insert_long(lockType);
        Any rowsFetchedArg = _request.add_in_arg();
        rowsFetchedArg.insert_long(rowsFetched);
        // Only one octet-sequence in-argument is sent; the row contents travel back in the reply
        // rather than out in the request.
        Any rowOperationArg = _request.add_in_arg();
        OctetSeqHelper.insert(rowOperationArg, rowOperation);
        // rowData is the first out-argument, ahead of rowStatus and status.
        Any rowDataArg = _request.add_out_arg();
        rowDataArg.type(OctetSeqHelper.type());
        Any rowStatusArg = _request.add_out_arg();
        rowStatusArg.type(OctetSeqHelper.type());
        Any statusArg = _request.add_out_arg();
        statusArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        // Registers the same five user exceptions as the other SetPos calls.
        _request.exceptions().add(TKTS_ERRORHelper.type());
        _request.exceptions().add(TKTS_INVALID_HANDLEHelper.type());
        _request.exceptions().add(TKTS_NEED_DATAHelper.type());
        _request.exceptions().add(TKTS_STILL_EXECUTINGHelper.type());
        _request.exceptions().add(GenericErrorHelper.type());
        _request.invoke();
        Exception _ex = _request.env().exception();
        // None of rowData, rowStatus or status is written if an exception is reported.
        if (_ex != null) {
            if (_ex instanceof UnknownUserException) {
                UnknownUserException _userex = (UnknownUserException) _ex;
                Throwable cause = _userex.getCause();
                if (_userex.except.type().equals(TKTS_ERRORHelper.type())) {
                    TKTS_ERROR _userex1 = TKTS_ERRORHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_INVALID_HANDLEHelper.type())) {
                    TKTS_INVALID_HANDLE _userex1 = TKTS_INVALID_HANDLEHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_NEED_DATAHelper.type())) {
                    TKTS_NEED_DATA _userex1 = TKTS_NEED_DATAHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_STILL_EXECUTINGHelper.type())) {
                    TKTS_STILL_EXECUTING _userex1 = TKTS_STILL_EXECUTINGHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(GenericErrorHelper.type())) {
                    GenericError _userex1 = GenericErrorHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
            }
            // Unmatched exceptions are rethrown as unchecked SystemException.
            throw (SystemException) _ex;
        }
        // rowData receives the refreshed bytes; its layout is whatever the server produced.
        rowData.value = OctetSeqHelper.extract(rowDataArg);
        rowStatus.value = OctetSeqHelper.extract(rowStatusArg);
        status.value = statusArg.extract_long();
    }

    /**
     * Positioned move: sends only rowNumber, lockType and rowsFetched, and returns just a status
     * code. No octet sequences travel in either direction.
     */
    public void SetPosPosition2(int rowNumber, int lockType, int rowsFetched, IntHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError {
        // Names the remote SetPosPosition2 operation.
        Request _request = _request("SetPosPosition2");
        Any rowNumberArg = _request.add_in_arg();
        rowNumberArg.insert_long(rowNumber);
        Any lockTypeArg = _request.add_in_arg();
        lockTypeArg.insert_long(lockType);
        Any rowsFetchedArg = _request.add_in_arg();
        rowsFetchedArg.insert_long(rowsFetched);
        // status is the only out-argument.
        Any statusArg = _request.add_out_arg();
        statusArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        // Registers the full five-exception set even though no data buffers are exchanged.
        _request.exceptions().add(TKTS_ERRORHelper.type());
        _request.exceptions().add(TKTS_INVALID_HANDLEHelper.type());
        _request.exceptions().add(TKTS_NEED_DATAHelper.type());
        _request.exceptions().add(TKTS_STILL_EXECUTINGHelper.type());
        _request.exceptions().add(GenericErrorHelper.type());
        _request.invoke();
        Exception _ex = _request.env().exception();
        // On any exception, status keeps its prior value.
        if (_ex != null) {
            if (_ex instanceof UnknownUserException) {
                UnknownUserException _userex = (UnknownUserException) _ex;
                Throwable cause = _userex.getCause();
                if (_userex.except.type().equals(TKTS_ERRORHelper.type())) {
                    TKTS_ERROR _userex1 = TKTS_ERRORHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_INVALID_HANDLEHelper.type())) {
                    TKTS_INVALID_HANDLE _userex1 = TKTS_INVALID_HANDLEHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_NEED_DATAHelper.type())) {
                    TKTS_NEED_DATA _userex1 = TKTS_NEED_DATAHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_STILL_EXECUTINGHelper.type())) {
                    TKTS_STILL_EXECUTING _userex1 = TKTS_STILL_EXECUTINGHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(GenericErrorHelper.type())) {
                    GenericError _userex1 = GenericErrorHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
            }
            // Unmatched exceptions become unchecked SystemException throws.
            throw (SystemException) _ex;
        }
        // The status code is copied only on success.
        status.value = statusArg.extract_long();
    }

    /**
     * Runs the already prepared statement with packed input parameters and parameter operations.
     * It returns five values: the count of parameter sets processed, output parameter bytes,
     * per-parameter status, a 64-bit row count and a status code. Its declared exceptions replace
     * TKTS_NEED_DATA with TKTS_NO_DATA.
     */
    public void Execute2(byte[] inParams, byte[] paramOps, IntHolder paramsProcessed, OctetSeqHolder outParams, OctetSeqHolder paramStatus, LongHolder rowCount, IntHolder status)
            throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError {
        // Names the remote Execute2 operation; inParams and paramOps are sent in that order.
        Request _request = _request("Execute2");
        Any inParamsArg = _request.add_in_arg();
        OctetSeqHelper.insert(inParamsArg, inParams);
        // paramOps is sent as a separate octet sequence directly after inParams; its format is not
        // examined here.
        Any paramOpsArg = _request.add_in_arg();
        OctetSeqHelper.insert(paramOpsArg, paramOps);
        // Out order is paramsProcessed, outParams, paramStatus, rowCount, status; the extraction
        // block reads them in this same order.
        Any paramsProcessedArg = _request.add_out_arg();
        paramsProcessedArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        Any outParamsArg = _request.add_out_arg();
        outParamsArg.type(OctetSeqHelper.type());
        Any paramStatusArg = _request.add_out_arg();
        paramStatusArg.type(OctetSeqHelper.type());
        // rowCount is declared as CORBA long long (64 bits) so it maps to Java long. For example,
        // a count of 3,000,000,000 exceeds the int maximum of 2,147,483,647 but still fits here.
        Any rowCountArg = _request.add_out_arg();
        rowCountArg.type(_orb().get_primitive_tc(TCKind.tk_longlong));
        Any statusArg = _request.add_out_arg();
        statusArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        _request.exceptions().add(TKTS_ERRORHelper.type());
        _request.exceptions().add(TKTS_INVALID_HANDLEHelper.type());
        // TKTS_NO_DATA is registered instead of TKTS_NEED_DATA; the translation below tests for
        // NO_DATA in the third position to match.
        _request.exceptions().add(TKTS_NO_DATAHelper.type());
        _request.exceptions().add(TKTS_STILL_EXECUTINGHelper.type());
        _request.exceptions().add(GenericErrorHelper.type());
        _request.invoke();
        Exception _ex = _request.env().exception();
        // All five holders are left unchanged when an exception is reported.
        if (_ex != null) {
            if (_ex instanceof UnknownUserException) {
                UnknownUserException _userex = (UnknownUserException) _ex;
                Throwable cause = _userex.getCause();
                if (_userex.except.type().equals(TKTS_ERRORHelper.type())) {
                    TKTS_ERROR _userex1 = TKTS_ERRORHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_INVALID_HANDLEHelper.type())) {
                    TKTS_INVALID_HANDLE _userex1 = TKTS_INVALID_HANDLEHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                // Third test in the chain, after TKTS_ERROR and TKTS_INVALID_HANDLE have been
                // ruled out.
                if (_userex.except.type().equals(TKTS_NO_DATAHelper.type())) {
                    TKTS_NO_DATA _userex1 = TKTS_NO_DATAHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_STILL_EXECUTINGHelper.type())) {
                    TKTS_STILL_EXECUTING _userex1 = TKTS_STILL_EXECUTINGHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(GenericErrorHelper.type())) {
                    GenericError _userex1 = GenericErrorHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
            }
            // Anything unmatched, including a TKTS_NEED_DATA if a server sent one, is rethrown as
            // SystemException, because that type is not registered or tested here.
            throw (SystemException) _ex;
        }
        // paramsProcessed is a 32-bit count, while rowCount below is 64-bit.
        paramsProcessed.value = paramsProcessedArg.extract_long();
        outParams.value = OctetSeqHelper.extract(outParamsArg);
        paramStatus.value = OctetSeqHelper.extract(paramStatusArg);
        // extract_longlong matches the tk_longlong TypeCode set on rowCountArg before invoke.
        rowCount.value = rowCountArg.extract_longlong();
        status.value = statusArg.extract_long();
    }

    /**
     * Executes statement text directly, without a separate prepare step. The text travels as the
     * first in-argument, followed by the same inParams and paramOps as Execute2. The outputs and
     * the exception set are identical to Execute2.
     */
    public void ExecDirect2(String statementText, byte[] inParams, byte[] paramOps, IntHolder paramsProcessed, OctetSeqHolder outParams, OctetSeqHolder paramStatus,
                            LongHolder rowCount, IntHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError {
        // Names the remote ExecDirect2 operation.
        Request _request = _request("ExecDirect2");
        Any statementTextArg = _request.add_in_arg();
        // The statement text is sent as a CORBA string ahead of the two octet sequences.
        statementTextArg.insert_string(statementText);
        // inParams and paramOps follow the text, in the same relative order as in Execute2.
        Any inParamsArg = _request.add_in_arg();
        OctetSeqHelper.insert(inParamsArg, inParams);
        Any paramOpsArg = _request.add_in_arg();
        OctetSeqHelper.insert(paramOpsArg, paramOps);
        // Out order is paramsProcessed, outParams, paramStatus, rowCount, status, as in Execute2.
        Any paramsProcessedArg = _request.add_out_arg();
        paramsProcessedArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        Any outParamsArg = _request.add_out_arg();
        outParamsArg.type(OctetSeqHelper.type());
        Any paramStatusArg = _request.add_out_arg();
        paramStatusArg.type(OctetSeqHelper.type());
        // A 64-bit TypeCode again, so large row counts are returned without truncation.
        Any rowCountArg = _request.add_out_arg();
        rowCountArg.type(_orb().get_primitive_tc(TCKind.tk_longlong));
        Any statusArg = _request.add_out_arg();
        statusArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        // Registers TKTS_NO_DATA rather than TKTS_NEED_DATA, matching Execute2.
        _request.exceptions().add(TKTS_ERRORHelper.type());
        _request.exceptions().add(TKTS_INVALID_HANDLEHelper.type());
        _request.exceptions().add(TKTS_NO_DATAHelper.type());
        _request.exceptions().add(TKTS_STILL_EXECUTINGHelper.type());
        _request.exceptions().add(GenericErrorHelper.type());
        _request.invoke();
        Exception _ex = _request.env().exception();
        // No holder is written if the remote call reports an exception.
        if (_ex != null) {
            if (_ex instanceof UnknownUserException) {
                UnknownUserException _userex = (UnknownUserException) _ex;
                Throwable cause = _userex.getCause();
                if (_userex.except.type().equals(TKTS_ERRORHelper.type())) {
                    TKTS_ERROR _userex1 = TKTS_ERRORHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_INVALID_HANDLEHelper.type())) {
                    TKTS_INVALID_HANDLE _userex1 = TKTS_INVALID_HANDLEHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_NO_DATAHelper.type())) {
                    TKTS_NO_DATA _userex1 = TKTS_NO_DATAHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_STILL_EXECUTINGHelper.type())) {
                    TKTS_STILL_EXECUTING _userex1 = TKTS_STILL_EXECUTINGHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(GenericErrorHelper.type())) {
                    GenericError _userex1 = GenericErrorHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
            }
            // Unregistered or system exceptions are rethrown as unchecked SystemException.
            throw (SystemException) _ex;
        }
        // Out-values are copied in their declared order once the reply has succeeded.
        paramsProcessed.value = paramsProcessedArg.extract_long();
        outParams.value = OctetSeqHelper.extract(outParamsArg);
        paramStatus.value = OctetSeqHelper.extract(paramStatusArg);
        rowCount.value = rowCountArg.extract_longlong();
        status.value = statusArg.extract_long();
    }

    /**
     * Sends eight parallel integer arrays describing parameter bindings and receives a single
     * status code. Each array travels as its own sequence, in the order the parameters are
     * declared. The proxy does not check that the arrays have equal lengths. Only three user
     * exceptions are declared: TKTS_ERROR, TKTS_INVALID_HANDLE and GenericError.
     */
    public void BindParameters2(int[] parameterNumbers, int[] valueTypes, int[] parameterTypes, int[] parameterSizes, int[] decimalDigits, int[] bindTypes, int[] cei, int[] BufferLength, IntHolder bmgrStatus)
            throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError {
        // Names the remote BindParameters2 operation; the eight in-arguments follow in a fixed
        // order.
        Request _request = _request("BindParameters2");
        Any parameterNumbersArg = _request.add_in_arg();
        // A CORBA sequence of long maps to int[], so each array is sent element by element as
        // 32-bit values.
        LongSeqHelper.insert(parameterNumbersArg, parameterNumbers);
        Any valueTypesArg = _request.add_in_arg();
        LongSeqHelper.insert(valueTypesArg, valueTypes);
        Any parameterTypesArg = _request.add_in_arg();
        LongSeqHelper.insert(parameterTypesArg, parameterTypes);
        // The sequences go out in this order: parameterNumbers, valueTypes, parameterTypes,
        // parameterSizes, decimalDigits, bindTypes, cei, BufferLength. Reordering these insertions
        // would hand each array to a different remote parameter.
        Any parameterSizesArg = _request.add_in_arg();
        LongSeqHelper.insert(parameterSizesArg, parameterSizes);
        Any decimalDigitsArg = _request.add_in_arg();
        LongSeqHelper.insert(decimalDigitsArg, decimalDigits);
        Any bindTypesArg = _request.add_in_arg();
        LongSeqHelper.insert(bindTypesArg, bindTypes);
        Any ceiArg = _request.add_in_arg();
        LongSeqHelper.insert(ceiArg, cei);
        Any bufferLengthArg = _request.add_in_arg();
        LongSeqHelper.insert(bufferLengthArg, BufferLength);
        // bmgrStatus is the only out-argument.
        Any bmgrStatusArg = _request.add_out_arg();
        bmgrStatusArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        // Only three exceptions are registered, so the translation block below has three tests,
        // not five.
        _request.exceptions().add(TKTS_ERRORHelper.type());
        _request.exceptions().add(TKTS_INVALID_HANDLEHelper.type());
        _request.exceptions().add(GenericErrorHelper.type());
        _request.invoke();
        Exception _ex = _request.env().exception();
        // bmgrStatus keeps its prior value when an exception is reported.
        if (_ex != null) {
            if (_ex instanceof UnknownUserException) {
                UnknownUserException _userex = (UnknownUserException) _ex;
                Throwable cause = _userex.getCause();
                // First test in the three-way chain; TKTS_NEED_DATA, TKTS_NO_DATA and
                // TKTS_STILL_EXECUTING are not expected here and would fall through to the
                // SystemException cast.
                if (_userex.except.type().equals(TKTS_ERRORHelper.type())) {
                    TKTS_ERROR _userex1 = TKTS_ERRORHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_INVALID_HANDLEHelper.type())) {
                    TKTS_INVALID_HANDLE _userex1 = TKTS_INVALID_HANDLEHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(GenericErrorHelper.type())) {
                    GenericError _userex1 = GenericErrorHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
            }
            // Anything not matched by the three tests above is rethrown as SystemException.
            throw (SystemException) _ex;
        }
        // The status is copied only on success.
        bmgrStatus.value = bmgrStatusArg.extract_long();
    }

    /**
     * Reads part of one column. It takes a column number, a target type code, a 64-bit starting
     * offset and a 32-bit length. The value comes back as a CORBA Any whose content type is chosen
     * by the server, along with a 64-bit length-or-indicator and a status code.
     */
    public void GetData2(int columnNumber, int targetType, long offset, int length, AnyHolder data, LongHolder lenOrInd, IntHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError {
        // Names the remote GetData2 operation; the in-argument order is columnNumber, targetType,
        // offset, length.
        Request _request = _request("GetData2");
        Any columnNumberArg = _request.add_in_arg();
        columnNumberArg.insert_long(columnNumber);
        Any targetTypeArg = _request.add_in_arg();
        targetTypeArg.insert_long(targetType);
        // offset is sent as long long, so positions beyond the 32-bit range are allowed, while
        // length stays a 32-bit long.
        Any offsetArg = _request.add_in_arg();
        offsetArg.insert_longlong(offset);
        Any lengthArg = _request.add_in_arg();
        lengthArg.insert_long(length);
        // The data out-argument is typed tk_any, so the reply can carry whatever type the server
        // selects, such as a byte sequence or a string.
        Any dataArg = _request.add_out_arg();
        dataArg.type(_orb().get_primitive_tc(TCKind.tk_any));
        // lenOrInd is 64-bit, matching the width of offset rather than the 32-bit length argument.
        Any lenOrIndArg = _request.add_out_arg();
        lenOrIndArg.type(_orb().get_primitive_tc(TCKind.tk_longlong));
        Any statusArg = _request.add_out_arg();
        statusArg.type(_orb().get_primitive_tc(TCKind.tk_long));
        // Registers the same five exceptions as Execute2, including TKTS_NO_DATA rather than
        // TKTS_NEED_DATA.
        _request.exceptions().add(TKTS_ERRORHelper.type());
        _request.exceptions().add(TKTS_INVALID_HANDLEHelper.type());
        _request.exceptions().add(TKTS_NO_DATAHelper.type());
        _request.exceptions().add(TKTS_STILL_EXECUTINGHelper.type());
        _request.exceptions().add(GenericErrorHelper.type());
        _request.invoke();
        Exception _ex = _request.env().exception();
        // None of data, lenOrInd or status is written if an exception is reported.
        if (_ex != null) {
            if (_ex instanceof UnknownUserException) {
                UnknownUserException _userex = (UnknownUserException) _ex;
                Throwable cause = _userex.getCause();
                if (_userex.except.type().equals(TKTS_ERRORHelper.type())) {
                    TKTS_ERROR _userex1 = TKTS_ERRORHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_INVALID_HANDLEHelper.type())) {
                    TKTS_INVALID_HANDLE _userex1 = TKTS_INVALID_HANDLEHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_NO_DATAHelper.type())) {
                    TKTS_NO_DATA _userex1 = TKTS_NO_DATAHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(TKTS_STILL_EXECUTINGHelper.type())) {
                    TKTS_STILL_EXECUTING _userex1 = TKTS_STILL_EXECUTINGHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
                if (_userex.except.type().equals(GenericErrorHelper.type())) {
                    GenericError _userex1 = GenericErrorHelper.extract(_userex.except);
                    _userex1.initCause(cause);
                    throw _userex1;
                }
            }
            // Exceptions not matched by the five tests above are rethrown as SystemException.
            throw (SystemException) _ex;
        }
        // extract_any returns the Any nested inside the reply value, so the caller must inspect
        // data.value.type() before extracting its content.
        data.value = dataArg.extract_any();
        // Reads the 64-bit length-or-indicator decoded under the tk_longlong TypeCode set before
        // invoke.
        lenOrInd.value = lenOrIndArg.extract_longlong();
        status.value = statusArg.extract_long();
    }

    /**
     * _type_ids
     */
    private static String[] __ids = {IStatement_1_2Helper.id(), IStatement_1_1Helper.id(), IStatementHelper.id()};

}
