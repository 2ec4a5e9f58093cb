/*
 * Stand-in for the table server, which cannot be had here: a statement. It does its SQL work
 * through JDBC on the H2 connection of its StandInConnection.
 */
package com.ralnoro.SASTableServer;

import java.nio.charset.Charset;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Types;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import com.qualabex.fs.jdbc.util.CharSetUtil;
import com.ralnoro.iom.SASIOMDefs.AnySeqHolder;
import com.ralnoro.iom.SASIOMDefs.LongLongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.LongSeqHelper;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHelper;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfLongHolder;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LongHolder;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TCKind;

/**
 * PrepareWithNumResultCols prepares the SQL on H2; Execute2 runs it, and a query's rows are read
 * whole into the current result (StandInResult), which the fetch operations then page through in
 * rowsets of attribute 27 rows. Diagnostic records stay until the next call other than
 * GetDiagRecs. Operations that the driver never calls throw NO_IMPLEMENT.
 */
public class StandInStatement implements IStatement_1_2Operations
{
	private static final int SUCCESS_WITH_INFO = -2130708479;
	private static final int ERROR = -2130708478;
	private static final int NO_DATA = -2130708476;
	private static final int NEED_DATA = -2130708475;
	private static long lastId;

	private final long id;
	private final StandInConnection connection;
	private final StandInDiagnostics diagnostics = new StandInDiagnostics();
	/** Statement attributes as set: Long or String, by attribute number. */
	private final Map<Integer, Object> attributes = new HashMap<Integer, Object>();
	/** Column numbers bound by BindCols; the old FetchScroll sends these. */
	private final SortedSet<Integer> boundColumns = new TreeSet<Integer>();
	private PreparedStatement prepared;
	/** The columns the prepared statement returns (none for a non-query). */
	private List<StandInResult.Column> preparedColumns = Collections.emptyList();
	private StandInResult result;
	private long rowCount = -1;
	/** True when the prepared statement is a CALL, whose row is also its output values. */
	private boolean isCall;
	/** Per parameter number, as BindParameters2 bound it: C type and character encoding id. */
	private final Map<Integer, int[]> boundParameters = new HashMap<Integer, int[]>();
	/** The values that the last operation awaits as data at execution; null when none. */
	private StandInDataAtExecution awaited;
	/** The rowset row that Position made current, and the read point in its long value. */
	private int positioned;
	private long readPoint;

	public StandInStatement(StandInConnection connection)
	{
		this.connection = connection;
		synchronized (StandInStatement.class)
		{
			id = ++lastId;
		}
	}

	public long Id()
	{
		return id;
	}

	public IConnection Parent()
	{
		return connection;
	}

	private long number(int attribute)
	{
		if (attribute == 14)
			return result == null ? 0 : result.rowsetTop();
		Object value = attributes.get(attribute);
		if (value instanceof Number)
			return ((Number) value).longValue();
		switch (attribute)
		{
		case 27: // rowset size
			return 100;
		case 7: // concurrency: read only
		case 22: // parameter set size
			return 1;
		case 20012: // character encoding id
			return CharSetUtil.getNativeEncoding(Charset.defaultCharset().name());
		default: // 1 max rows and 3 max field size: no limit
			return 0;
		}
	}

	/** The indicator says the type: -9 long long, -5 (or -6) long, 0 or more a string. */
	public void GetAttr(int attr, int indicator, AnyHolder val, IntHolder rc)
	{
		diagnostics.clear();
		Any value = StandInObject.orb().create_any();
		if (indicator == -9)
			value.insert_longlong(number(attr));
		else if (indicator < 0)
			value.insert_long((int) number(attr));
		else
			value.insert_string(attributes.containsKey(attr) ? attributes.get(attr).toString() : "");
		val.value = value;
		rc.value = 0;
	}

	public void SetAttr(int attr, int indicator, Any param, IntHolder rc)
	{
		diagnostics.clear();
		switch (param.type().kind().value())
		{
		case TCKind._tk_longlong:
			attributes.put(attr, param.extract_longlong());
			break;
		case TCKind._tk_string:
			attributes.put(attr, param.extract_string());
			break;
		default:
			attributes.put(attr, (long) param.extract_long());
		}
		rc.value = 0;
	}

	public int PrepareWithNumResultCols(String sql) throws TKTS_ERROR
	{
		diagnostics.clear();
		try
		{
			unprepare();
			prepared = connection.jdbc().prepareStatement(sql);
			isCall = sql.trim().matches("(?is)\\{?\\s*call\\b.*");
			ResultSetMetaData meta = prepared.getMetaData();
			if (meta != null)
				preparedColumns = StandInResult.columns(meta);
		}
		catch (SQLException e)
		{
			throw diagnostics.error(e);
		}
		return preparedColumns.size();
	}

	private void unprepare() throws SQLException
	{
		result = null;
		rowCount = -1;
		preparedColumns = Collections.emptyList();
		if (prepared != null)
			prepared.close();
		prepared = null;
	}

	/** The parameter sets in the packed input buffer, one array of values each (see StandInPackedParameters). */
	private List<Object[]> parameterSets(byte[] packedInputBuffer, byte[] paramOperations) throws SQLException
	{
		return StandInPackedParameters.sets(packedInputBuffer, Math.max(1, paramOperations.length),
				prepared.getParameterMetaData().getParameterCount(), boundParameters);
	}

	/**
	 * Runs the prepared statement once per parameter set. Out: paramsProcessed, outputParams
	 * (empty, or for a CALL its first row packed as FetchScroll2 packs rows), paramStatus (0 per
	 * set), rowCount (the update count, -1 for a query), rc. When values are to follow as data at
	 * execution, rc is NEED_DATA and the statement runs once PutQuery finds every value arrived.
	 */
	public void Execute2(byte[] packedInputBuffer, byte[] paramOperations, IntHolder paramsProcessed,
			OctetSeqHolder outputParams, OctetSeqHolder paramStatus, LongHolder rowCnt, IntHolder rc) throws TKTS_ERROR
	{
		diagnostics.clear();
		if (prepared == null)
			throw diagnostics.error(new SQLException("No statement is prepared", "HY010"));
		result = null;
		rowCount = -1;
		awaited = null;
		try
		{
			List<Object[]> sets = parameterSets(packedInputBuffer, paramOperations);
			rc.value = runOrAwait(sets, boundParameters, () -> run(sets));
			paramsProcessed.value = sets.size();
			paramStatus.value = new byte[sets.size()];
		}
		catch (SQLException e)
		{
			throw diagnostics.error(e);
		}
		outputParams.value = callOutput();
		rowCnt.value = rowCount;
	}

	/**
	 * Runs the operation on the sets of values, or, with values to come as data at execution,
	 * answers NEED_DATA and awaits them: text in the character set of its binding (C type and
	 * encoding id per parameter number), bytes otherwise.
	 */
	private int runOrAwait(List<Object[]> sets, Map<Integer, int[]> bindings, StandInDataAtExecution.Operation operation)
			throws SQLException
	{
		StandInDataAtExecution pending = new StandInDataAtExecution(operation);
		for (int s = 0; s < sets.size(); s++)
			for (int i = 0; i < sets.get(s).length; i++)
				if (sets.get(s)[i] == StandInPackedParameters.AT_EXECUTION)
					pending.await(s + 1, i + 1, sets.get(s), i, bindings.get(i + 1)[0] == 1
							? Charset.forName(CharSetUtil.getJavaCharacterSet(bindings.get(i + 1)[1])) : null);
		if (pending.isEmpty())
			return operation.run();
		awaited = pending;
		return NEED_DATA;
	}

	/** Runs the prepared statement with each set of values; returns 0, or SUCCESS_WITH_INFO when H2 warned. */
	private int run(List<Object[]> sets) throws SQLException
	{
		int rc = 0;
		for (Object[] set : sets)
		{
			prepared.clearParameters();
			for (int i = 0; i < set.length; i++)
				if (set[i] != StandInPackedParameters.MISSING)
					prepared.setObject(i + 1, set[i]);
			if (prepared.execute())
			{
				ResultSet rs = prepared.getResultSet();
				result = new StandInResult(rs, (int) number(1), (int) number(3));
				rs.close();
			}
			else
				rowCount = Math.max(rowCount, 0) + prepared.getLargeUpdateCount();
			SQLWarning warning = prepared.getWarnings();
			if (warning != null)
			{
				diagnostics.addWarnings(warning);
				prepared.clearWarnings();
				rc = SUCCESS_WITH_INFO;
			}
		}
		return rc;
	}

	/**
	 * The number of the next value awaited as data at execution, with its row and rc NEED_DATA;
	 * once every value has arrived, runs the operation awaiting them and returns 0 with its rc.
	 */
	private int nextAwaited(IntHolder row, IntHolder rc) throws TKTS_ERROR
	{
		diagnostics.clear();
		if (awaited == null)
			throw diagnostics.error(new SQLException("No data is awaited", "HY010"));
		if (!awaited.isEmpty())
		{
			row.value = awaited.row();
			rc.value = NEED_DATA;
			return awaited.number();
		}
		try
		{
			rc.value = awaited.finish();
		}
		catch (SQLException e)
		{
			throw diagnostics.error(e);
		}
		finally
		{
			awaited = null;
		}
		row.value = 0;
		return 0;
	}

	/** Out, by position: the parameter set (1-based), the parameter number, the bind type (unused), the status. */
	public void PutQuery(IntHolder rowNumber, IntHolder ordinal, IntHolder bindType, IntHolder status) throws TKTS_ERROR
	{
		ordinal.value = nextAwaited(rowNumber, status);
		bindType.value = 0;
	}

	/** Like PutQuery: the number of the next awaited value, or 0 once the operation has run. */
	public int ParamData(IntHolder rc) throws TKTS_ERROR
	{
		return nextAwaited(new IntHolder(), rc);
	}

	/** The next awaited value, in one piece: an OctetSeq or a string, lenOrInd -1 for NULL. */
	public void PutData(Any data, int strLenOrInd, IntHolder rc) throws TKTS_ERROR
	{
		diagnostics.clear();
		if (awaited == null || awaited.isEmpty())
			throw diagnostics.error(new SQLException("No data is awaited", "HY010"));
		awaited.put(data, strLenOrInd);
		rc.value = 0;
	}

	/** Each parameter of the prepared statement as H2 describes it, its type mapped as for columns. */
	public void DescribeParams(int[] paramNumbers, LongSeqHolder type, LongLongSeqHolder prec, LongSeqHolder scale,
			LongSeqHolder nullable, LongSeqHolder rc) throws TKTS_ERROR
	{
		diagnostics.clear();
		try
		{
			ParameterMetaData meta = prepared.getParameterMetaData();
			int n = meta.getParameterCount();
			type.value = new int[n];
			prec.value = new long[n];
			scale.value = new int[n];
			nullable.value = new int[n];
			rc.value = new int[n];
			for (int i = 0; i < n; i++)
			{
				type.value[i] = StandInResult.reported(meta.getParameterType(i + 1));
				prec.value[i] = meta.getPrecision(i + 1);
				scale.value[i] = meta.getScale(i + 1);
				nullable.value[i] = meta.isNullable(i + 1);
			}
		}
		catch (SQLException e)
		{
			throw diagnostics.error(e);
		}
	}

	/** Keeps each parameter's C type and character encoding id until it is bound again; Execute2 reads values by them. */
	public void BindParameters2(int[] paramNumber, int[] vtype, int[] ptype, int[] plen, int[] pscale,
			int[] pbindstype, int[] pcei, int[] pceiflags, IntHolder rc)
	{
		diagnostics.clear();
		for (int i = 0; i < paramNumber.length; i++)
			boundParameters.put(paramNumber[i], new int[] { vtype[i], pcei[i] });
		rc.value = 0;
	}

	/** Opens the type information (see StandInTypeInformation); dataType is always 0, all types. */
	public void GetTypeInformation(int dataType, IntHolder rc) throws TKTS_ERROR
	{
		diagnostics.clear();
		try
		{
			result = StandInTypeInformation.result(connection.jdbc());
		}
		catch (SQLException e)
		{
			throw diagnostics.error(e);
		}
		rc.value = 0;
	}

	/** The output values of a CALL: the first row it returned, packed; else none. */
	private byte[] callOutput()
	{
		if (!isCall || result == null || result.rows().isEmpty())
			return new byte[0];
		return StandInRowPacker.packed(result.columns(), result.rows().subList(0, 1), charset());
	}

	public long RowCount(IntHolder rc)
	{
		diagnostics.clear();
		rc.value = 0;
		return rowCount;
	}

	/** The columns asked for: colNums, or with none given column 0 (the bookmark) and every column. */
	private List<StandInResult.Column> columns(int[] colNums)
	{
		List<StandInResult.Column> all = result != null ? result.columns() : preparedColumns;
		if (colNums.length == 0)
		{
			List<StandInResult.Column> columns = new ArrayList<StandInResult.Column>();
			columns.add(StandInResult.BOOKMARK);
			columns.addAll(all);
			return columns;
		}
		List<StandInResult.Column> columns = new ArrayList<StandInResult.Column>();
		for (int n : colNums)
			columns.add(all.get(n - 1));
		return columns;
	}

	/** attrs[k] answers fieldId[k] for every column: a StringSeq for names, else a LongSeq. */
	public void ColAttributes(int[] colNums, int[] fieldIds, int[] indicators, AnySeqHolder attrs,
			VariableArray2dOfLongHolder attrLens, IntHolder rc)
	{
		diagnostics.clear();
		List<StandInResult.Column> columns = columns(colNums);
		int cei = (int) number(20012);
		attrs.value = new Any[fieldIds.length];
		attrLens.value = new int[fieldIds.length][columns.size()];
		for (int k = 0; k < fieldIds.length; k++)
		{
			attrs.value[k] = StandInObject.orb().create_any();
			int fieldId = fieldIds[k];
			if (fieldId == 14 || fieldId == 15 || fieldId == 16 || fieldId == 17 || fieldId == 18 || fieldId == 1011)
			{
				String[] values = new String[columns.size()];
				for (int c = 0; c < values.length; c++)
					values[c] = columns.get(c).text(fieldId);
				StringSeqHelper.insert(attrs.value[k], values);
			}
			else
			{
				int[] values = new int[columns.size()];
				for (int c = 0; c < values.length; c++)
					values[c] = columns.get(c).number(fieldId, cei);
				LongSeqHelper.insert(attrs.value[k], values);
			}
		}
		rc.value = 0;
	}

	/** In the driver's order: names, SQL types, sizes, decimal digits, nullables, rcs. */
	public void DescribeCols(int[] colNums, StringSeqHolder names, LongSeqHolder sqlTypes, LongLongSeqHolder colSizes,
			LongSeqHolder decimalDigits, LongSeqHolder nullables, LongSeqHolder rcs)
	{
		diagnostics.clear();
		List<StandInResult.Column> columns = columns(colNums);
		int n = columns.size();
		names.value = new String[n];
		sqlTypes.value = new int[n];
		colSizes.value = new long[n];
		decimalDigits.value = new int[n];
		nullables.value = new int[n];
		rcs.value = new int[n];
		for (int c = 0; c < n; c++)
		{
			names.value[c] = columns.get(c).label;
			sqlTypes.value[c] = columns.get(c).sqlType;
			colSizes.value[c] = columns.get(c).precision;
			decimalDigits.value[c] = columns.get(c).scale;
			nullables.value[c] = columns.get(c).nullable;
		}
	}

	/**
	 * Bind directions 13 (read only) and 12 (updatable, also for the long columns bound around
	 * SetPosAdd2 and SetPosUpdate2) bind a column, 100 unbinds it; the rows FetchScroll2 packs do
	 * not depend on binding.
	 */
	public void BindCols(int[] colNums, int[] cTypes, String[] formats, int[] lengths, int[] bindDirections,
			LongSeqHolder colStatus, IntHolder rc)
	{
		diagnostics.clear();
		for (int i = 0; i < colNums.length; i++)
		{
			if (bindDirections[i] == 100)
				boundColumns.remove(colNums[i]);
			else
				boundColumns.add(colNums[i]);
		}
		colStatus.value = new int[colNums.length];
		rc.value = 0;
	}

	private StandInResult cursor() throws TKTS_ERROR
	{
		if (result == null)
			throw diagnostics.error(new SQLException("No cursor is open", "24000"));
		return result;
	}

	private int rowsetSize()
	{
		return (int) Math.max(1, number(27));
	}

	/**
	 * The rc of a fetch of these rows: NO_DATA for none; SUCCESS_WITH_INFO with a 01S07 record
	 * (fractional truncation) when a TIME value has a fraction of a second, which the fetch
	 * layouts cannot carry; else 0.
	 */
	private int fetched(List<Object[]> rows)
	{
		if (rows.isEmpty())
			return NO_DATA;
		for (int c = 0; c < result.columns().size(); c++)
			for (Object[] row : rows)
				if (result.columns().get(c).sqlType == Types.TIME && row[c] != null && ((LocalTime) row[c]).getNano() != 0)
				{
					diagnostics.addWarnings(new SQLWarning("Fractional truncation", "01S07"));
					return SUCCESS_WITH_INFO;
				}
		return 0;
	}

	/** Out: rowsFetched, one status byte 0 per row, the packed rows; past either end rc NO_DATA and no rows. */
	public void FetchScroll2(int orientation, long offset, byte[] bookmark, IntHolder rowsFetched,
			OctetSeqHolder rowStatus, OctetSeqHolder rowBuffer, IntHolder rc) throws TKTS_ERROR
	{
		diagnostics.clear();
		try
		{
			List<Object[]> rows = cursor().fetch(orientation, offset, rowsetSize());
			rowBuffer.value = rows.isEmpty() ? new byte[0] : StandInRowPacker.packed(result.columns(), rows, charset());
			rowsFetched.value = rows.size();
			rowStatus.value = new byte[rows.size()];
			rc.value = fetched(rows);
		}
		catch (SQLException e)
		{
			throw diagnostics.error(e);
		}
	}

	/** Like FetchScroll2, with one Any per bound non-LONG column (every one when none is bound). */
	public void FetchScroll(int orientation, long offset, byte[] bookmark, AnySeqHolder data,
			VariableArray2dOfLongHolder lenOrInd, OctetSeqHolder rowStatus, IntHolder rc) throws TKTS_ERROR
	{
		diagnostics.clear();
		try
		{
			List<Object[]> rows = cursor().fetch(orientation, offset, rowsetSize());
			List<Integer> ordinals = new ArrayList<Integer>();
			for (int c = 1; c <= result.columns().size(); c++)
				if ((boundColumns.isEmpty() || boundColumns.contains(c)) && !result.columns().get(c - 1).isLong())
					ordinals.add(c);
			lenOrInd.value = new int[ordinals.size()][];
			data.value = StandInRowPacker.anys(result.columns(), ordinals, rows, lenOrInd.value);
			rowStatus.value = new byte[rows.size()];
			rc.value = fetched(rows);
		}
		catch (SQLException e)
		{
			throw diagnostics.error(e);
		}
	}

	public void CloseCursor(IntHolder rc)
	{
		diagnostics.clear();
		result = null;
		rc.value = 0;
	}

	/** 0 closes the cursor, 1 drops the statement, 2 unbinds the columns, 101 unprepares. */
	private int free(int option)
	{
		try
		{
			switch (option)
			{
			case 0:
				result = null;
				break;
			case 1:
			case 101:
				unprepare();
				break;
			case 2:
				boundColumns.clear();
				break;
			}
		}
		catch (SQLException e)
		{
			diagnostics.add(e);
			return ERROR;
		}
		return 0;
	}

	public void FreeStmt(int option, IntHolder rc)
	{
		diagnostics.clear();
		rc.value = free(option);
	}

	public void FreeStmtArray(int[] options, LongSeqHolder rcs)
	{
		diagnostics.clear();
		rcs.value = new int[options.length];
		for (int i = 0; i < options.length; i++)
			rcs.value[i] = free(options[i]);
	}

	/** May run while another thread is inside a call on this statement, so it leaves the records alone. */
	public void Cancel(IntHolder rc) throws TKTS_ERROR
	{
		PreparedStatement running = prepared;
		try
		{
			if (running != null)
				running.cancel();
		}
		catch (SQLException e)
		{
			throw diagnostics.error(e);
		}
		rc.value = 0;
	}

	public void Close() throws TKTS_ERROR
	{
		diagnostics.clear();
		boundColumns.clear();
		try
		{
			unprepare();
		}
		catch (SQLException e)
		{
			throw diagnostics.error(e);
		}
	}

	public void GetDiagRecs(int[] recNumbers, StringSeqHolder sqlStates, LongSeqHolder nativeCodes,
			StringSeqHolder messageText, LongSeqHolder rc)
	{
		diagnostics.GetDiagRecs(recNumbers, sqlStates, nativeCodes, messageText, rc);
	}

	/** Makes the rows of a catalog operation on H2's metadata the current result. */
	private void catalog(StandInCatalog.Query query, IntHolder rc) throws TKTS_ERROR
	{
		diagnostics.clear();
		try
		{
			result = query.result(connection.jdbc().getMetaData());
		}
		catch (SQLException e)
		{
			throw diagnostics.error(e);
		}
		rc.value = 0;
	}

	public void Tables(String cat_name, String schem_name, String tbl_name, String table_type, IntHolder rc) throws TKTS_ERROR
	{
		catalog(md -> StandInCatalog.tables(md, cat_name, schem_name, tbl_name, table_type), rc);
	}

	public void Columns(String cat_name, String schem_name, String tbl_name, String col_name, IntHolder rc) throws TKTS_ERROR
	{
		catalog(md -> StandInCatalog.columns(md, cat_name, schem_name, tbl_name, col_name), rc);
	}

	public void PrimaryKeys(String cat_name, String schem_name, String tbl_name, IntHolder rc) throws TKTS_ERROR
	{
		catalog(md -> StandInCatalog.primaryKeys(md, cat_name, schem_name, tbl_name), rc);
	}

	public void ForeignKeys(String pr_catname, String pr_schemaname, String pr_tablename, String ft_catname,
			String ft_schemaname, String ft_tablename, IntHolder rc) throws TKTS_ERROR
	{
		catalog(md -> StandInCatalog.foreignKeys(md, pr_catname, pr_schemaname, pr_tablename, ft_catname, ft_schemaname,
				ft_tablename), rc);
	}

	public void Statistics(String cat_name, String schema_name, String table_name, int unique, int maxPages,
			IntHolder rc) throws TKTS_ERROR
	{
		catalog(md -> StandInCatalog.statistics(md, cat_name, schema_name, table_name, unique, maxPages), rc);
	}

	public void SpecialColumns(int colType, String cat_name, String schema_name, String table_name, int scope,
			int nullable, IntHolder rc) throws TKTS_ERROR
	{
		catalog(md -> StandInCatalog.specialColumns(md, colType, cat_name, schema_name, table_name, scope, nullable), rc);
	}

	public void Procedures(String cat_name, String schem_name, String proc_name, IntHolder rc) throws TKTS_ERROR
	{
		catalog(md -> StandInCatalog.procedures(md, cat_name, schem_name, proc_name), rc);
	}

	public void ProcedureColumns(String cat_name, String schem_name, String proc_name, String col_name, IntHolder rc)
			throws TKTS_ERROR
	{
		catalog(md -> StandInCatalog.procedureColumns(md, cat_name, schem_name, proc_name, col_name), rc);
	}

	public void TablePrivileges(String cat_name, String schem_name, String tbl_name, IntHolder rc) throws TKTS_ERROR
	{
		catalog(md -> StandInCatalog.tablePrivileges(md, cat_name, schem_name, tbl_name), rc);
	}

	public void ColumnPrivileges(String cat_name, String schem_name, String tbl_name, String col_name, IntHolder rc)
			throws TKTS_ERROR
	{
		catalog(md -> StandInCatalog.columnPrivileges(md, cat_name, schem_name, tbl_name, col_name), rc);
	}

	// Further operations; those that the driver never calls throw NO_IMPLEMENT.

	public void Add(int nNumRows, Any[] values, int[][] lenOrInd, int[] rowOperations, int nLockType,
			AnySeqHolder bookmarks, LongSeqHolder bookmarksLenOrInd, OctetSeqHolder lockHandles, IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void BindParameters(int[] paramNumbers, int[] vtype, int[] ptype, int[] plen, int[] pscale,
			int[] pbindstype, LongSeqHolder ptypesUsed, IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void BulkOpsAdd(Any[] values, int[][] lenOrInd, AnySeqHolder bookmarks, LongSeqHolder bookmarksLenOrInd,
			OctetSeqHolder lockHandles, IntHolder nSuccess, IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void ColAttributesFlat(int[] col_num, int[] fieldId, int[] charlen, AnySeqHolder attrs,
			LongSeqHolder attrLens, IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void ColumnStatistics(String catalog, String owner, String table, String[] columns,
			int bestRowIdentifierScope, int dynamicColumns, IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void Delete(int rowNumber, int nNumRows, int[] rowOperations, int nLockType, OctetSeqHolder lockHandles,
			IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void DeleteByBookmark(Any[] bookmarks, int[] bookmarksLenOrInd, OctetSeqHolder lockHandles,
			IntHolder nSuccess, IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void DescribeParam(int paramNumber, IntHolder dataType, LongHolder parameterSize, IntHolder decimalDigits,
			IntHolder nullable, IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void ExecDirect(String szSqlString, Any[] inArgs, int[][] argsLenOrInd, int[] bindingTypes,
			AnySeqHolder outArgs, VariableArray2dOfLongHolder outArgsLens, IntHolder nArgs, OctetSeqHolder recs,
			IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void ExecDirectWithRowCount(String szSqlString, Any[] inArgs, int[][] argsLenOrInd, int[] bindingTypes,
			AnySeqHolder outArgs, VariableArray2dOfLongHolder outLens, IntHolder nArgs, OctetSeqHolder recs,
			LongHolder nRows)
	{
		throw new NO_IMPLEMENT();
	}

	public void Execute(Any[] inArgs, int[][] argsLenOrInd, int[] bindingTypes, AnySeqHolder outArgs,
			VariableArray2dOfLongHolder outArgsLens, IntHolder nArgs, OctetSeqHolder recs, IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void ExecuteWithRowCount(Any[] inArgs, int[][] argsLenOrInd, int[] bindingTypes, AnySeqHolder outArgs,
			VariableArray2dOfLongHolder outLens, IntHolder nArgs, OctetSeqHolder recs, LongHolder nRows)
	{
		throw new NO_IMPLEMENT();
	}

	public void Fetch(AnySeqHolder outArgs, VariableArray2dOfLongHolder outLens, OctetSeqHolder rows, IntHolder nRows)
	{
		throw new NO_IMPLEMENT();
	}

	public void FetchByBookmark(Any[] bookmarks, int[] bookmarksLenOrInd, AnySeqHolder outArgs,
			VariableArray2dOfLongHolder outLens, OctetSeqHolder lockHandles, IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void GetAttrs(int[] nAttrCodes, int[] flen, AnySeqHolder vals, LongSeqHolder rcs)
	{
		throw new NO_IMPLEMENT();
	}

	/** The character set of the text the statement sends and receives (attribute 20012). */
	private Charset charset()
	{
		return Charset.forName(CharSetUtil.getJavaCharacterSet((int) number(20012)));
	}

	/**
	 * Reads a column of the positioned row as bytes (text in the column character set). With
	 * bufLen 0: nothing, and lenOrInd the whole length. Else: skips offset bytes from the read
	 * point, returns up to bufLen bytes, with lenOrInd the bytes left from there, and moves the
	 * read point bufLen on; nothing left gives rc NO_DATA. lenOrInd is -1 for NULL.
	 */
	private long getData(int col, long offset, int bufLen, AnyHolder value, IntHolder rc) throws TKTS_ERROR
	{
		diagnostics.clear();
		Object data;
		try
		{
			data = cursor().row(positioned)[col - 1];
		}
		catch (SQLException e)
		{
			throw diagnostics.error(e);
		}
		byte[] bytes = data instanceof byte[] ? (byte[]) data : data == null ? new byte[0] : data.toString().getBytes(charset());
		long start = readPoint + offset;
		int from = (int) Math.min(Math.max(start, 0), bytes.length);
		value.value = StandInObject.orb().create_any();
		OctetSeqHelper.insert(value.value, Arrays.copyOfRange(bytes, from, bufLen == 0 ? from : Math.min(bytes.length, from + bufLen)));
		rc.value = bufLen > 0 && from == bytes.length && data != null ? NO_DATA : 0;
		if (bufLen == 0)
			return data == null ? -1 : bytes.length;
		readPoint = start + bufLen;
		return data == null ? -1 : bytes.length - from;
	}

	public void GetData(int col_num, int targType, int offset, int bufLen, AnyHolder value, IntHolder lenOrInd,
			IntHolder rc) throws TKTS_ERROR
	{
		lenOrInd.value = (int) getData(col_num, offset, bufLen, value, rc);
	}

	public void GetDiagFields(int[] recNumbers, int[] diagIdentifiers, int[] maxStringLengths, AnySeqHolder diagInfo,
			VariableArray2dOfLongHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void MoreResults(IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public int NumParams(IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public int NumResultCols(IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	/** Makes a row of the current rowset the one GetData reads, from the start of its values. */
	public void Position(int rowNumber, int nNumRows, IntHolder rc) throws TKTS_ERROR
	{
		diagnostics.clear();
		try
		{
			cursor().row(rowNumber);
		}
		catch (SQLException e)
		{
			throw diagnostics.error(e);
		}
		positioned = rowNumber;
		readPoint = 0;
		rc.value = 0;
	}

	public void Prepare(String szSqlString, IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void Refresh(int rowNumber, int nNumRows, int nLockType, AnySeqHolder bookmarks,
			VariableArray2dOfLongHolder bookmarksLenOrInd, OctetSeqHolder lockHandles, IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void SetAttrs(int[] nAttrCodes, int[] nParamTypes, Any[] params, LongSeqHolder rcs)
	{
		throw new NO_IMPLEMENT();
	}

	public void Update(int rowNumber, Any[] values, int[][] lenOrInd, int[] rowOperations, int nLockType,
			OctetSeqHolder rowLocks, IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void UpdateByBookmark(Any[] values, int[][] lenOrInd, OctetSeqHolder lockHandles, IntHolder nSuccess,
			IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void GetData64(int col_num, int targType, long offset, int bufLen, AnyHolder value, LongHolder lenOrInd,
			IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void BulkOpsAdd2(int nNumRows, byte[] inArgs, OctetSeqHolder outArgs, OctetSeqHolder lockHandles,
			IntHolder nSuccess, IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void BulkOpsUpdate2(int nNumRows, byte[] inArgs, OctetSeqHolder lockHandles, IntHolder nSuccess,
			IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void BulkOpsDelete2(int nNumRows, byte[] inArgs, OctetSeqHolder lockHandles, IntHolder nSuccess,
			IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void BulkOpsFetch2(int nFetchType, byte[] inArgs, OctetSeqHolder buf, OctetSeqHolder lockHandles,
			IntHolder nRowsFetched, IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	/**
	 * Per column number, the C type and character encoding id that the packed row of SetPosAdd2 and
	 * SetPosUpdate2 is read with (see StandInPackedParameters): those of the column's SQL type.
	 */
	private Map<Integer, int[]> columnBindings()
	{
		Map<Integer, int[]> bindings = new HashMap<Integer, int[]>();
		for (int c = 0; c < result.columns().size(); c++)
		{
			StandInResult.Column column = result.columns().get(c);
			int sqlType = column.sqlType;
			int cType = sqlType == Types.CHAR || sqlType == Types.VARCHAR || sqlType == Types.LONGVARCHAR ? 1
					: sqlType == Types.BINARY || sqlType == Types.VARBINARY || sqlType == Types.LONGVARBINARY ? 2
					: sqlType == Types.REAL || sqlType == Types.FLOAT || sqlType == Types.DOUBLE ? 6
					: column.number(10002, 0);
			bindings.put(c + 1, new int[] { cType, (int) number(20012) });
		}
		return bindings;
	}

	/**
	 * Inserts (row null) or updates a row with the values of a packed row, one entry per column;
	 * with long values to come as data at execution, answers NEED_DATA and writes the row once
	 * ParamData finds them arrived.
	 */
	private int setPos(Object[] row, byte[] rowBuffer) throws SQLException
	{
		Map<Integer, int[]> bindings = columnBindings();
		List<Object[]> sets = StandInPackedParameters.sets(rowBuffer, 1, result.columns().size(), bindings);
		return runOrAwait(sets, bindings, () -> write(row, sets.get(0)));
	}

	/** Writes the row; SUCCESS_WITH_INFO with 01001 when no row changed. */
	private int write(Object[] row, Object[] values) throws SQLException
	{
		StandInRowTable table = rowTable();
		return changed(row == null ? table.insert(values) : table.update(row, values), "No row was changed");
	}

	/** The table that the current result's columns come from. */
	private StandInRowTable rowTable() throws SQLException
	{
		return new StandInRowTable(connection.jdbc(), result.columns());
	}

	/** 0 when count rows changed, else SUCCESS_WITH_INFO with an 01001 warning of the message. */
	private int changed(int count, String message)
	{
		if (count > 0)
			return 0;
		diagnostics.addWarnings(new SQLWarning(message, "01001"));
		return SUCCESS_WITH_INFO;
	}

	/** In the driver's order: row position, lock type, row count, row operation, packed row; out: bookmarks, row status. */
	public void SetPosAdd2(int rowNumber, int lockType, int rowsFetched, byte[] rowOperation, byte[] rowBuffer,
			OctetSeqHolder bookmarks, OctetSeqHolder rowStatus, IntHolder rc) throws TKTS_ERROR
	{
		diagnostics.clear();
		try
		{
			cursor();
			rc.value = setPos(null, rowBuffer);
		}
		catch (SQLException e)
		{
			throw diagnostics.error(e);
		}
		bookmarks.value = new byte[0];
		rowStatus.value = new byte[1];
	}

	/** In the driver's order: row position, lock type, row count, row operation; out: row status. */
	public void SetPosDelete2(int rowNumber, int lockType, int rowsFetched, byte[] rowOperation,
			OctetSeqHolder rowStatus, IntHolder rc) throws TKTS_ERROR
	{
		diagnostics.clear();
		try
		{
			Object[] row = cursor().row(rowNumber);
			rc.value = changed(rowTable().delete(row), "No row was deleted");
		}
		catch (SQLException e)
		{
			throw diagnostics.error(e);
		}
		rowStatus.value = new byte[1];
	}

	/** In the driver's order: row position, lock type, row count, row operation, packed row; out: row status. */
	public void SetPosUpdate2(int rowNumber, int lockType, int rowsFetched, byte[] rowOperation, byte[] rowBuffer,
			OctetSeqHolder rowStatus, IntHolder rc) throws TKTS_ERROR
	{
		diagnostics.clear();
		try
		{
			rc.value = setPos(cursor().row(rowNumber), rowBuffer);
		}
		catch (SQLException e)
		{
			throw diagnostics.error(e);
		}
		rowStatus.value = new byte[1];
	}

	/** In the driver's order: row position, lock type, row count, row operation; out: the row read again, packed, and its status. */
	public void SetPosRefresh2(int rowNumber, int lockType, int rowsFetched, byte[] rowOperation,
			OctetSeqHolder rowData, OctetSeqHolder rowStatus, IntHolder rc) throws TKTS_ERROR
	{
		diagnostics.clear();
		try
		{
			Object[] row = cursor().row(rowNumber);
			if (!rowTable().refresh(row))
				throw new SQLException("The row is no longer in the table", "HY109");
			rowData.value = StandInRowPacker.packed(result.columns(), Collections.singletonList(row), charset());
		}
		catch (SQLException e)
		{
			throw diagnostics.error(e);
		}
		rowStatus.value = new byte[1];
		rc.value = 0;
	}

	public void SetPosPosition2(int nLockType, int nRowNumber, int nNumRows, IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void ExecDirect2(String szSqlString, byte[] inArgs, byte[] nBindings, IntHolder nArgs,
			OctetSeqHolder status, OctetSeqHolder lockHandles, LongHolder nRowCnt, IntHolder rc)
	{
		throw new NO_IMPLEMENT();
	}

	public void GetData2(int col_num, int targType, long offset, int bufLen, AnyHolder value, LongHolder lenOrInd,
			IntHolder rc) throws TKTS_ERROR
	{
		lenOrInd.value = getData(col_num, offset, bufLen, value, rc);
	}
}
