/*
 * Holds per-column metadata for a row set as parallel arrays indexed by column position. The
 * arrays are filled either from a row cache at construction or one value at a time through the
 * RowSetMetaData setters. The cache constructor copies the count, type, length and name of each
 * column, then hands the rest to the inherited populateColumnAttributes. Each setter checks the
 * 1-based index with validateColumnIndex and writes slot index-1. When building metadata from
 * scratch, call setColumnCount before the per-column setters, because changing the count
 * reallocates every array and drops values already set.
 */
package com.qualabex.fs.jdbc.sql;

import com.qualabex.fs.jdbc.caching.AbstractRowCache;
import com.qualabex.fs.jdbc.iom.StatementWrapper;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;

import java.sql.SQLException;

import javax.sql.RowSetMetaData;

public class FSRowSetMetaData extends FSResultSetMetaData implements RowSetMetaData {

	/**
	 * Class name for logging purposes.
	 */
	private final static String thisClassName = FSRowSetMetaData.class.getName();
	
	/**
	 * Global AbstractLogger Object.
	 */
	private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);
	
	
	protected FSRowSetMetaData() {
	}
	
	public FSRowSetMetaData(AbstractRowCache abstractRowCache, StatementWrapper stmtWrapper) throws SQLException {
		statementWrapper = stmtWrapper;
		numberOfColumns = abstractRowCache.getColumnCount();
		columnTypes = new int[numberOfColumns];
		columnLengths = new int[numberOfColumns];
		columnNames = new String[numberOfColumns];
		// Cache columns are numbered from 1, so column i lands in array slot i-1; with 3 columns,
		// slots 0 to 2 hold columns 1 to 3.
		for(int i=1;i<=numberOfColumns;i++)
		{
			columnTypes[i-1] = abstractRowCache.getColumnType(i);
			columnLengths[i-1] = abstractRowCache.getColumnLength(i);
			columnNames[i-1] = abstractRowCache.getColumnName(i);
		}
		// Receives the same count that sized the three arrays above, and runs only after they hold
		// the cache's values.
		populateColumnAttributes(numberOfColumns);
	}
	
	
	public void setColumnCount(int value) throws SQLException {

		String method = "setColumnCount";
		// A negative count goes to the localized error handler before any field changes; zero
		// passes this check and leaves zero-length arrays.
		if (value < 0) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSResultSetMetaData.invalidColumnCountValue.txt", new String[]{method}, logger);
		}
		// Only a changed count reallocates: with 3 columns, setColumnCount(3) keeps every stored
		// attribute, while setColumnCount(4) replaces all arrays with empty ones of length 4.
		if (value != numberOfColumns) {
			numberOfColumns = value;
			reInitializeArrays();
		}
	}

	
	public void setColumnDisplaySize(int index, int value) throws SQLException {

		String method = "setColumnDisplaySize";
		// The index is checked before the write, so an out-of-range column never reaches the array
		// access.
		validateColumnIndex(method, index);
		// Display size shares columnLengths with the column length copied from the cache, so this
		// call overwrites that cached value.
		columnLengths[index-1] = value;
	}

	
	public void setColumnType(int index, int value) throws SQLException {

		String method = "setColumnType";
		validateColumnIndex(method, index);
		columnTypes[index-1] = value;
	}

	
	public void setNullable(int index, int value) throws SQLException {

		String method = "setNullable";
		validateColumnIndex(method, index);
		columnNullables[index-1] = value;
	}

	
	public void setPrecision(int index, int value) throws SQLException {

		String method = "setPrecision";
		validateColumnIndex(method, index);
		columnPrecisions[index-1] = value;
	}

	
	public void setScale(int index, int value) throws SQLException {

		String method = "setScale";
		validateColumnIndex(method, index);
		columnScales[index-1] = value;
	}

	
	public void setAutoIncrement(int index, boolean value) throws SQLException {

		String method = "setAutoIncrement";
		validateColumnIndex(method, index);
		columnIsAutoIncrement[index-1] = value;
	}

	
	public void setCaseSensitive(int index, boolean value)
			throws SQLException {

		String method = "setCaseSensitive";
		validateColumnIndex(method, index);
		columnIsCaseSensitive[index-1] = value;
	}

	
	public void setCurrency(int index, boolean value) throws SQLException {

		String method = "setCurrency";
		validateColumnIndex(method, index);
		columnIsCurrency[index-1] = value;
	}

	
	public void setSearchable(int index, boolean value) throws SQLException {

		String method = "setSearchable";
		validateColumnIndex(method, index);
		columnIsSearchable[index-1] = value;
	}

	
	public void setSigned(int index, boolean value) throws SQLException {

		String method = "setSigned";
		validateColumnIndex(method, index);
		// Stored inverted because the array records unsignedness: setSigned(2, true) sets
		// columnIsUnsigned[1] to false.
		columnIsUnsigned[index-1] = !value;
	}

	
	public void setCatalogName(int index, String value) throws SQLException {

		String method = "setCatalogName";
		validateColumnIndex(method, index);
		columnCatalogNames[index-1] = value;
	}

	
	public void setColumnLabel(int index, String value) throws SQLException {

		String method = "setColumnLabel";
		validateColumnIndex(method, index);
		columnLabels[index-1] = value;
	}

	
	public void setColumnName(int index, String value) throws SQLException {

		String method = "setColumnName";
		validateColumnIndex(method, index);
		columnNames[index-1] = value;
	}

	
	public void setColumnTypeName(int index, String value) throws SQLException {

		String method = "setColumnTypeName";
		validateColumnIndex(method, index);
		columnTypeNames[index-1] = value;
	}

	
	public void setSchemaName(int index, String value) throws SQLException {

		String method = "setSchemaName";
		validateColumnIndex(method, index);
		columnSchemaNames[index-1] = value;
	}

	
	public void setTableName(int index, String value) throws SQLException {
		String method = "setTableName";
		validateColumnIndex(method, index);
		columnTableNames[index-1] = value;
	}

	
	/**
	 * Fresh arrays hold 0, false or null for every column, so any attribute not set again after a
	 * count change reads as that default. columnIsWritable, columnIsDefWritable and
	 * columnIsReadOnly have no setter in this class and stay false.
	 */
	private void reInitializeArrays() {
		columnTypes = new int[numberOfColumns];
		columnLengths = new int[numberOfColumns];
		columnNames = new String[numberOfColumns];

		columnCatalogNames = new String[numberOfColumns];
		columnLabels = new String[numberOfColumns];
		columnTypeNames = new String[numberOfColumns];
		columnPrecisions = new int[numberOfColumns];
		columnScales = new int[numberOfColumns];
		columnSchemaNames = new String[numberOfColumns];
		columnTableNames = new String[numberOfColumns];

		columnIsAutoIncrement = new boolean[numberOfColumns];
		columnIsCaseSensitive = new boolean[numberOfColumns];
		columnIsWritable = new boolean[numberOfColumns];
		columnIsDefWritable = new boolean[numberOfColumns];
		columnIsReadOnly = new boolean[numberOfColumns];
		columnIsCurrency = new boolean[numberOfColumns];
		columnNullables = new int[numberOfColumns];
		columnIsSearchable = new boolean[numberOfColumns];
		columnIsUnsigned = new boolean[numberOfColumns];
	}
}
