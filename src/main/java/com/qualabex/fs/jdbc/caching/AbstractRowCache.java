package com.qualabex.fs.jdbc.caching;

import static com.qualabex.fs.jdbc.logging.AbstractLogger.isTrace;
import static com.qualabex.fs.jdbc.logging.CommonLogger.getCTypeString;
import static com.qualabex.fs.jdbc.logging.CommonLogger.getSQLTypeString;
import static com.qualabex.fs.jdbc.logging.ResultSetLogger.getFetchOrientation;
import static com.qualabex.fs.jdbc.logging.ResultSetLogger.getResultSetConcurrency;
import static com.qualabex.fs.jdbc.logging.ResultSetLogger.getResultSetType;

import com.qualabex.fs.jdbc.info.ColumnsAttributes;
import com.qualabex.fs.jdbc.info.ParameterInfo;
import com.qualabex.fs.jdbc.iom.AbstractIOMWrapper;
import com.qualabex.fs.jdbc.iom.StatementWrapper;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.CommonLogger;
import com.qualabex.fs.jdbc.logging.ExceptionsLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.sql.Constants;
import com.qualabex.fs.jdbc.sql.FSStatement;
import com.qualabex.fs.jdbc.sql.LocalizedErrorHandler;
import com.qualabex.fs.jdbc.types.AbstractColumn;
import com.qualabex.fs.jdbc.types.ColumnFactory;
import com.qualabex.fs.jdbc.util.ByteArrayConverter;
import com.qualabex.fs.jdbc.util.ByteExtractor;
import com.qualabex.fs.jdbc.util.ParameterInfoHelper;
import com.qualabex.fs.jdbc.util.TimeRepresentation;
import com.qualabex.fs.jdbc.util.UtilityFunctions;
import com.ralnoro.iom.SASIOMDefs.AnySeqHelper;
import com.ralnoro.iom.SASIOMDefs.AnySeqHolder;
import com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper;
import com.ralnoro.iom.SASIOMDefs.FloatSeqHelper;
import com.ralnoro.iom.SASIOMDefs.LongLongSeqHelper;
import com.ralnoro.iom.SASIOMDefs.LongSeqHelper;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHelper;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;
import com.ralnoro.iom.SASIOMDefs.ShortSeqHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfLongHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHelper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;

import org.omg.CORBA.Any;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;

public abstract class AbstractRowCache {

	private static String thisClassName = AbstractRowCache.class.getName();
	private static AbstractLogger logger = LoggerFactory.getLogger( thisClassName );

	/**
	 * Set from the connection property isTheadedUnpacking: FetchScroll2 buffers are then unpacked
	 * on UPackThread, and each row is read only once it is unpacked.
	 */
	private boolean IS_THREADED_UNPACKING = false;
	public ParameterInfo[]		 _COLUMN_INFO_ARRAY;
	private int					 tktsBindColumns	= -1;

	/*
	 * SQLWarning object array associated with the RowCache.
	 */
	protected SQLWarning		 sqlWarning;

	/**
	 * Statement that owns this cache
	 */
	protected FSStatement		   fsStatement;
	/**
	 * Flag defining if bookmarks should or should not be used.
	 */
	protected boolean isUseBookmarks;
	/**
	 * Control attribute to indicate if all the Schema Rows were already sent to the client
	 */
	protected boolean isAllSchemaRowsFetched;
	/**
	 * Statement Wrapper object used for the server calls
	 */
	protected StatementWrapper statementWrapper;
	/**
	 * Current cursor position within the RowCache The cursor is positioned before the
	 * FIRST ROW by default
	 */
	protected int			   cacheCURSOR;
	/**
	 * Current cursor position within the RowSet from ResultSet Perspective. This is
	 * updated depending on fetch orientation. 0=Before First 1=First
	 */
	protected int			   rSetCURSOR;
	/**
	 * Largest cursor position reached. This is updated when the cursor position is set.
	 */
	protected int			   largestRSetCURSOR	= -1;
	/**
	 * Used for logging purpose only.
	 */
	private boolean			   positionChanged		= false;
	/**
	 * Fetch size to be used for all fetches
	 */
	private int				   fetchSize			= -1;
	private int				   fetchSizeUsed		= -1;

	/**
	 * Sets the fetchSize that will be used to FETCH rows
	 * 
	 * @param newFetchSize
	 */
	protected void setFetchSize( int newFetchSize ) {
		fetchSize = newFetchSize;
	}

	/*
	 * Constants to track cursor positions within the cache
	 */
	protected final int		   CURSOR_CACHE_BEFORE_FIRST = -1;
	protected final int		   CURSOR_CACHE_FIRST		= 0;
	protected final int		   CURSOR_RSET_BEFORE_FIRST	= 0;
	protected final int		   CURSOR_RSET_FIRST		= 1;

	/**
	 * Each cursor updates only when its value changes. largestRSetCURSOR follows the highest cache
	 * index, not the result set row, and only close(true), clearing the rows, lowers it.
	 */
	protected void setCursorPosition( int newCacheCURSOR, int newRSetCURSOR ) {
		afterLast = false;
		if ( newCacheCURSOR != cacheCURSOR ) {
			cacheCURSOR = newCacheCURSOR;
			positionChanged = true;
			if ( newCacheCURSOR > largestRSetCURSOR )
				largestRSetCURSOR = newCacheCURSOR;
		}
		if ( newRSetCURSOR != rSetCURSOR ) {
			rSetCURSOR = newRSetCURSOR;
			positionChanged = true;
		}
	}

	/**
	 * Current validity of cacheCURSOR
	 */
	protected boolean		   isValidRow;
	/**
	 * Number of COLUMNS to be BOUND
	 */
	protected int			   numberOfColumnsToBeBound;
	/**
	 * Number of rows fetched and current held in cache.
	 */
	protected int			   rowCount				= 0;
	/**
	 * ResultSet type for this resultSet
	 */
	protected int			   resultSetType		= ResultSet.TYPE_FORWARD_ONLY;
	/**
	 * Concurrency mode for this resultSet
	 */
	protected int			   resultSetConcurrency = ResultSet.CONCUR_READ_ONLY;
	/**
	 * Indicates if there are more rows within the result set and the cursor is
	 * currently after the LAST ROW within the ResultSet When rowCount is 0, false is
	 * imposed
	 */
	protected boolean		   afterLast			= false;

	/**
	 * Indicates the RowCache is a metadata Cache. Row numbers of a metadata cache are
	 * tracked locally instead of being asked from the server.
	 */
	protected boolean		   isMetadataCache;

	/**
	 * Rows contained within the resultSet are numbered 1..n by default
	 */
	private int				   topRowNumber		= 1;
	private int				   lastRowNumber	= -1;
	/**
	 * Rows store in client for this Resultset
	 */
	protected ArrayList<Row>   _ROWS_DATA_CACHE;
	/**
	 * Control variable to identify if the server supports Execute2 and FetchScroll2.
	 */
	private boolean			   isExecute2Supported;
	private UPackThread		   unPackTHREAD;

	/**
	 * Creates an empty row cache.
	 */
	public AbstractRowCache() {
		if ( isTrace )
			logger.entry( "AbstractRowCache" );

		_ROWS_DATA_CACHE = new ArrayList<Row>( 0 );
		rowCount = 0;
		positionChanged = true;
		logCursorPosition();

		if ( isTrace )
			logger.exit( "AbstractRowCache" );
	}

	/**
	 * Return the selected column within the cache based on cacheCURSOR
	 * 
	 * @param columnNumber --
	 *            1-based column number
	 * @return The specified column value in raw form (or null)...
	 * @throws SQLException
	 */
	public synchronized AbstractColumn getColumnData( int columnNumber ) throws SQLException {
		// cacheCURSOR must point at an existing cache row. The before-first value -1 and
		// after-last positions throw.
		if ( cacheCURSOR < 0 || cacheCURSOR > _ROWS_DATA_CACHE.size() - 1 ) {
			LocalizedErrorHandler.throwLocalizedException( "TKTSRowCache.invalidRowPosition.txt", logger );
		}
		Row row = _ROWS_DATA_CACHE.get( cacheCURSOR );
		waitForUnpackedRow( cacheCURSOR );
		// A failed threaded unpack is reported as the unpack on this thread reports it
		if ( unPackTHREAD != null && unPackTHREAD.unpackError instanceof SQLException )
			throw (SQLException) unPackTHREAD.unpackError;
		if ( unPackTHREAD != null && unPackTHREAD.unpackError != null )
			LocalizedErrorHandler.throwLocalizedException( "AbstractCachingUnpackFatalError.txt", logger );

		if ( row == null ) {
			return null;
		}
		// A null row returns null. A row flagged invalid throws instead of returning its data.
		if ( row.isInvalid() ) {
			LocalizedErrorHandler.throwLocalizedException( "TKTSRowCache.badCellError.txt", logger );
		}

		// Column numbers are 1-based for callers, while row storage is 0-based.
		return (AbstractColumn) row.getColumnData( columnNumber - 1 );
	}

	private boolean logRow( int cacheIndex, int rowIndex, int cacheColumns ) {

		boolean failed = false;
		try {
			Row row = _ROWS_DATA_CACHE.get( cacheIndex );

			// cacheColumns is always 0 from logCursorPosition, so only the row index and the
			// markers get logged.
			if ( cacheColumns >= 2 ) {
				AbstractColumn a1 = (AbstractColumn) row.getColumnData( 0 );
				AbstractColumn a2 = (AbstractColumn) row.getColumnData( 1 );

				String s1 = a1.getString();
				String s2 = a2.getString();
				if ( row.isInvalid() ) {
					logger.trace( "  " + cacheIndex + " " + rowIndex + " Invalid Row" );
				} else if ( rowIndex == rSetCURSOR ) {
					logger.trace( "  " + cacheIndex + " " + rowIndex + " " + s1.length() + ":'" + s1 + "' "
									+ s2.length() + ":'" + s2 + "' <<<<<<< " );
				} else {
					logger.trace( "  " + cacheIndex + " " + rowIndex + " " + s1.length() + ":'" + s1 + "' "
									+ s2.length() + ":'" + s2 + "' " );
				}
			} else if ( cacheColumns >= 1 ) {
				AbstractColumn a1 = (AbstractColumn) row.getColumnData( 0 );
				String s1 = a1.getString();
				if ( row.isInvalid() ) {
					logger.trace( "  " + cacheIndex + " " + rowIndex + " Invalid Row" );
				} else if ( rowIndex == rSetCURSOR ) {
					logger.trace( "  " + cacheIndex + " " + rowIndex + " " + s1.length() + ":'" + s1
									+ "' <<<<<<< " );
				} else {
					logger.trace( "  " + cacheIndex + " " + rowIndex + " " + s1.length() + ":'" + s1 + "' " );
				}
			} else if ( cacheColumns == 0 ) {
				if ( row.isInvalid() ) {
					logger.trace( "  " + cacheIndex + " " + rowIndex + " Invalid Row" );
				} else if ( rowIndex == rSetCURSOR ) {
					logger.trace( "  " + cacheIndex + " " + rowIndex + " <<<<<<< " );
				} else {
					logger.trace( "  " + cacheIndex + " " + rowIndex );
				}
			}
		}
		catch ( java.lang.Error le ) {
			/*
			 * Cursor Logging failed for some reason....
			 */
			logger.trace( "  Exception logging table java.lang.Error " );
			failed = true;
		} catch ( java.sql.SQLException se ) {
			/*
			 * Cursor Logging failed for some reason....
			 */
			logger.trace( "  Exception logging table SQLException " );
			failed = true;
		}
		return failed;

	}

	/**
	 * Runs only when the position changed since the last dump. It logs the first row, the current
	 * row when it is strictly inside, and the last row.
	 */
	protected void logCursorPosition() {

		if ( !positionChanged )
			return;

		int rowCacheSize = _ROWS_DATA_CACHE.size();
		int cacheColumns = 0;

		try {
			logger.trace( "-------------------------------------------------------------------------------------" );
			logger.trace( "  isMetadataCache:" + isMetadataCache + " isExecute2Supported:" + isExecute2Supported );
			logger.trace( "  cacheCURSOR:" + cacheCURSOR + " rSetCURSOR:" + rSetCURSOR );
			logger.trace( "  isValidRow:" + isValidRow + " rowCount:" + rowCount );
			if ( this._COLUMN_INFO_ARRAY != null )
				logger.trace( "  ColumnCount:" + this._COLUMN_INFO_ARRAY.length );
			if ( isBeforeFirst() )
				logger.trace( "  Position:BeforeFirst" );
			if ( isFirst() )
				logger.trace( "  Position:First" );
			if ( afterLast )
				logger.trace( "  Position:After Last" );

			if ( isTrace )
				logger.trace( "RowsInCache=[" + rowCount + "] RowNumbers[" + topRowNumber + " to " + lastRowNumber
													+ "]" );

			if ( rowCount > 0 ) {

				logger.trace( " RowNumbers[" + topRowNumber + " to " + lastRowNumber + "]" );
				// Log the first row, the current row and the last row
				int cacheIndex = 0;
				int rowIndex = topRowNumber;
				int lastCacheIndex = rowCount - 1;
				boolean failed = logRow( cacheIndex, rowIndex, cacheColumns );

				if ( !failed ) {
					// now check cacheCURSOR;
					if ( cacheCURSOR > 0 && cacheCURSOR < lastCacheIndex ) {
						cacheIndex = cacheCURSOR;
						rowIndex = topRowNumber + cacheIndex;
						logRow( cacheIndex, rowIndex, cacheColumns );
					}
				}
				if ( !failed && lastCacheIndex > 0 ) {
					cacheIndex = lastCacheIndex;
					rowIndex = topRowNumber + cacheIndex;
					logRow( cacheIndex, rowIndex, cacheColumns );
				}
			} else {
				// empty Cache
				logger.trace( "  Cache is empty!!" );
			}
		}
		catch ( java.lang.Error le ) {
			/*
			 * Cursor Logging failed for some reason....
			 */
			logger.trace( "  Exception logging table java.lang.Error " );
		} catch ( java.sql.SQLException se ) {
			/*
			 * Cursor Logging failed for some reason....
			 */
			logger.trace( "  Exception logging table SQLException " );
		}
		positionChanged = false;

	}

	//
	// Reports a method that is not supported on forward-only cursors
	//
	private void throwsMethodNotSupported() throws SQLException {
		LocalizedErrorHandler.throwLocalizedException( "TKTSResultSet.MethodNotSupportedCurFwdOnly.txt", logger );
	}

	/**
	 * Return the column count within this rowset.
	 * 
	 * @return The column count
	 */
	public synchronized int getColumnCount() {
		return _COLUMN_INFO_ARRAY.length;
	}

	/**
	 * Return the row count as represented in the rows cache.
	 * 
	 * @return The row count
	 */
	public synchronized int getRowCount() {
		return _ROWS_DATA_CACHE.size();
	}

	/**
	 * Return the row count as represented in the rows cache.
	 * 
	 * @return The row count
	 */
	public synchronized int getRowsInCache() {
		return _ROWS_DATA_CACHE.size();
	}

	/**
	 * Returns the rSetCURSOR.
	 * 
	 * @return The rSetCURSOR
	 */
	public synchronized int getCurrentPosition() {
		return rSetCURSOR;
	}

	/**
	 * Returns the TKTS Server's top row number of the last fetch, as reported by
	 * ATTR_ROW_NUMBER. For metadata caches and forward-only result sets the locally
	 * tracked top row number is returned.
	 * 
	 * @return the top row number
	 * @throws SQLException
	 */
	public synchronized int getServerCurrentCursorPosition() throws SQLException {
		return getFetchTopRowNumber();
	}

	/**
	 * Returns rSetCURSOR;
	 * 
	 * @return 0 if before first 1.. n if positioned on a row.
	 * @throws SQLException
	 */
	public synchronized int getRow() throws SQLException {
		if ( isValidRow ) {
			return rSetCURSOR;
		} else {
			return 0;
		}
	}

	/**
	 * Returns cacheCURSOR;
	 * 
	 * @return 0.. n if positioned on valid cache position
	 */
	public synchronized int getRowSetPosition() {
		return cacheCURSOR;
	}

	/**
	 * Returns true if we are currently BEFORE FIRST
	 * 
	 * @return TRUE if rSetCURSOR = 0
	 */
	public synchronized boolean isBeforeFirst() throws SQLException {

		// Before-first requires a non-empty cache, so an empty result set is never reported as
		// before-first.
		return !_ROWS_DATA_CACHE.isEmpty() && cacheCURSOR == CURSOR_CACHE_BEFORE_FIRST
						&& rSetCURSOR == CURSOR_RSET_BEFORE_FIRST;
	}

	/**
	 * Returns true if we are currently on the first row (1) for this resultset.
	 * 
	 * @return
	 */
	public synchronized boolean isFirst() {
		return !_ROWS_DATA_CACHE.isEmpty() && rSetCURSOR == CURSOR_RSET_FIRST;
	}

	/**
	 * Returns true if we are currently on the last row for this result set
	 * 
	 * @return
	 * @throws SQLException
	 *             is thrown if the API cannot properly return to the Server due to an
	 *             unexpected attributeFetchTop problem
	 */
	public synchronized boolean isLast() throws SQLException {
		/*
		 * We are on the last row, when the RowCache has rows, The cursor is on the last
		 * row within the rowCache and we are not at afterLast and this is the highest
		 * getRow() number (largestRSetCURSOR <= rSetCURSOR is true; in all other
		 * instances this should be false)
		 */
		String method = "isLast";
		boolean isLast;

		if ( isTrace )
			logger.entry( method, "cacheCURSOR=[" + cacheCURSOR + "] rSetCURSOR=[" + rSetCURSOR + "]" );

		// Forward-only sets throw here only when the statement is configured to throw. Otherwise
		// they fall through and always report false.
		if ( resultSetType == ResultSet.TYPE_FORWARD_ONLY && fsStatement.getThrowException() ) {
			throwsMethodNotSupported();
		}

		// isLast is true only on a scrollable set, on the last cache index, not past the end, and
		// with no higher position seen. The final check probes the next row and then moves back.
		int lastCacheIndx = rowCount - 1;
		if ( rowCount == 0 || cacheCURSOR < lastCacheIndx || afterLast || largestRSetCURSOR > rSetCURSOR ) {
			isLast = false;
		} else if ( resultSetType == ResultSet.TYPE_FORWARD_ONLY ) {
			isLast = false;
			if ( isTrace )
				logger.trace( "  Warning:ResultSet.TYPE_FORWARD_ONLY forcing isLast=false" );
		} else {
			/*
			 * Check if the next position exists, then return to the current position
			 */
			int old_row = rSetCURSOR;
			// Probing with absolute moves the cursor and may refetch. If returning to old_row
			// fails, the cursor is left elsewhere and false is returned.
			boolean next_row_exists = absolute( rSetCURSOR + 1 );
			if ( absolute( old_row ) ) {
				isLast = next_row_exists ? false : true;
			} else {
				isLast = false;
			}
		}
		if ( isTrace )
			logger.exit( method, "IsLast=[" + isLast + "]" );
		return isLast;
	}

	/**
	 * Returns true if we are on after or later the last row within the ResultSet
	 * 
	 * @return
	 */
	public synchronized boolean isAfterLast() throws SQLException {
		return afterLast;
	}

	/**
	 * Moves to Before First ( 0 )
	 */
	public synchronized void beforeFirst() throws SQLException {

		String method = "beforeFirst";
		if ( isTrace )
			logger.entry( method, "cacheCURSOR=[" + cacheCURSOR + "] rSetCURSOR=[" + rSetCURSOR + "]" );
		// Moving to first first makes sure the first block is cached. The cursor then steps back
		// to the before-first sentinels.
		first();
		setCursorPosition( CURSOR_CACHE_BEFORE_FIRST, CURSOR_RSET_BEFORE_FIRST );
		if ( isTrace )
			logger.exit( method, "cacheCURSOR=[" + cacheCURSOR + "] rSetCURSOR=[" + rSetCURSOR + "]" );
	}

	/**
	 * Moves to First Row ( 1 )
	 */
	public synchronized boolean first() throws SQLException {
		String method = "first";
		if ( isTrace )
			logger.entry( method, "cacheCURSOR=[" + cacheCURSOR + "] rSetCURSOR=[" + rSetCURSOR + "]" );
		/*
		 * If the cache has rows and RowSetPosition = cachePosition +1, then the cache
		 * already holds the first row set
		 */
		isValidRow = true;
		int rowsInCache = _ROWS_DATA_CACHE.size();
		// The cache holds the first block when rSetCURSOR is exactly cacheCURSOR + 1. With an
		// empty cache the first block is fetched from the server.
		boolean isInFirstRowSet = rowsInCache > 0 && ( rSetCURSOR - cacheCURSOR == 1 );
		if ( ( isInFirstRowSet ) ) {
			setCursorPosition( CURSOR_CACHE_FIRST, CURSOR_RSET_FIRST );
		} else {
			// We need to RE-Fetch FIRST.....
			if ( fetch( 0, null, 2 ) ) {
				setCursorPosition( CURSOR_CACHE_FIRST, CURSOR_RSET_FIRST );
			} else {
				// FIRST Failed, meaning there were NO ROWS in this ResultSet
				// 1) Move to BeforeFirst ( rowSetPostion = 0 )
				topRowNumber = CURSOR_RSET_BEFORE_FIRST;
				setCursorPosition( CURSOR_CACHE_BEFORE_FIRST, CURSOR_RSET_BEFORE_FIRST );
				isValidRow = false;
			}
		}

		if ( isValidRow && _ROWS_DATA_CACHE.get( cacheCURSOR ).isInvalid() ) {
			LocalizedErrorHandler.throwLocalizedException( "TKTSRowCache.badRowError.txt", new Object[] { cacheCURSOR + "" }, logger );
		}
		if ( isTrace )
			logger.exit( "first" + "validRow[" + isValidRow + "] rSetCURSOR=[" + rSetCURSOR + "] cacheCURSOR=["
											 + cacheCURSOR + "]" );
		return isValidRow;
	}

	/**
	 * Moves to the next row
	 */
	public synchronized boolean next() throws SQLException {
		String method = "next";
		if ( isTrace ) {
			logger.entry( method, "cacheCURSOR=[" + cacheCURSOR + "] rSetCURSOR=[" + rSetCURSOR + "]" );
			logCursorPosition();
		}

		isValidRow = true;

		// Check trivial case if we are already afterLast
		if ( isAfterLast() ) {
			isValidRow = false;
		} else {
			String bookmarks[] = null;
			int lastCacheIndx = rowCount - 1;

			// Advances within the cache when a next cached row exists. Otherwise it fetches the
			// next block and lands on cache index 0.
			if ( rowCount > 0 && ( cacheCURSOR + 1 ) <= lastCacheIndx ) {
				/*
				 * Case 1: The cache is not empty, and the cache cursor is valid after
				 * increment. We are within the cacheBounds.
				 */
				setCursorPosition( cacheCURSOR + 1, rSetCURSOR + 1 );
			} else if ( fetch( 0, bookmarks, 1 ) ) {
				/*
				 * Case 2: The cache is empty or we are at the END OF THE CACHE; a FETCH_NEXT
				 * returned more rows.
				 */
				setCursorPosition( CURSOR_CACHE_FIRST, rSetCURSOR + 1 );
			} else {
				/*
				 * Case 3: BAD ROW...Last Row was reached
				 */
				isValidRow = false;
			}
			if ( isValidRow && !_ROWS_DATA_CACHE.isEmpty() && _ROWS_DATA_CACHE.get( cacheCURSOR ).isInvalid() ) {
				LocalizedErrorHandler.throwLocalizedException( "TKTSRowCache.badRowError.txt", new Object[] { cacheCURSOR + "" }, logger );
			}
		}
		if ( isTrace ) {
			logCursorPosition();
			logger.exit( method, "validRow[" + isValidRow + "] cacheCURSOR=[" + cacheCURSOR + "] rSetCURSOR=["
												 + rSetCURSOR + "]" );
		}
		return isValidRow;

	}

	/**
	 * Moves to Previous Row
	 */
	public synchronized boolean previous() throws SQLException {
		String method = "previous";

		if ( isTrace ) {
			logger.entry( method, "cacheCURSOR=[" + cacheCURSOR + "] rSetCURSOR=[" + rSetCURSOR + "]" );
			logCursorPosition();
		}

		isValidRow = true;

		// Steps back inside the cache only when both cursors allow it. Cache index 0 on row 1 goes
		// to before-first without a fetch.
		if ( cacheCURSOR > 0 && rSetCURSOR > 1 ) {
			/*
			 * Case 1: We are in the cache and just need to move down
			 */
			setCursorPosition( cacheCURSOR - 1, rSetCURSOR - 1 );
		} else if ( cacheCURSOR < 0 && rSetCURSOR == 0 ) {
			/*
			 * Case 2: We are already before first, so nothing happens
			 */
			isValidRow = false;
		} else if ( cacheCURSOR == 0 && rSetCURSOR == 1 ) {
			/*
			 * Case 3: We are on the first row, so move to before first
			 */
			setCursorPosition( CURSOR_CACHE_BEFORE_FIRST, CURSOR_RSET_BEFORE_FIRST );
			isValidRow = false;
		} else if ( cacheCURSOR == 0 && rSetCURSOR > 1 ) {
			/*
			 * Case 4: Need to do a fetch previous operation on the server
			 */
			if ( fetch( rSetCURSOR, null, 4 ) ) {
				// Need to set the cursorPosition somewhere within the cache
				int tCacheCURSOR = rSetCURSOR - topRowNumber - 1;
				int tRSetCURSOR = topRowNumber + tCacheCURSOR;
				setCursorPosition( tCacheCURSOR, tRSetCURSOR );
			} else {
				// 1) Move to BeforeFirst ( rowSetPostion = 0 )
				setCursorPosition( CURSOR_CACHE_BEFORE_FIRST, CURSOR_RSET_BEFORE_FIRST );
				isValidRow = false;
			}
		} else {
			/*
			 * Case 5: This seems to be a bad state... Basically we should not reach this
			 * point.
			 */
			isValidRow = false;
		}
		if ( isValidRow && _ROWS_DATA_CACHE.get( cacheCURSOR ).isInvalid() ) {
			LocalizedErrorHandler.throwLocalizedException( "TKTSRowCache.badRowError.txt", new Object[] { cacheCURSOR + "" }, logger );
		}

		if ( isTrace ) {
			logCursorPosition();
			logger.exit( method + "validRow=[" + isValidRow + "] cacheCURSOR=[" + cacheCURSOR + "] rSetCURSOR=["
												 + rSetCURSOR + "]" );
		}
		return isValidRow;
	}

	/**
	 * Moves to Last Row ( n )
	 */
	public synchronized boolean last() throws SQLException {
		String method = "last";

		if ( isTrace ) {
			logger.entry( method );
			logCursorPosition();
		}

		// Fetch the LAST BLOCK from the server
		isValidRow = true;

		if ( fetch( 0, null, 3 ) ) {
			// Need to set the cursorPosition somewhere within the cache
			int tCacheCURSOR = _ROWS_DATA_CACHE.size() - 1;
			int tRSetCURSOR = topRowNumber + tCacheCURSOR;
			setCursorPosition( tCacheCURSOR, tRSetCURSOR );
		} else {
			// LAST Failed, meaning there were NO ROWS in this ResultSet
			// 1) Move to BeforeFirst ( rowSetPostion = 0 )
			topRowNumber = CURSOR_RSET_BEFORE_FIRST;
			setCursorPosition( CURSOR_CACHE_BEFORE_FIRST, CURSOR_RSET_BEFORE_FIRST );
			isValidRow = false;
		}
		if ( isValidRow && _ROWS_DATA_CACHE.get( cacheCURSOR ).isInvalid() ) {
			LocalizedErrorHandler.throwLocalizedException( "TKTSRowCache.badRowError.txt", new Object[] { cacheCURSOR + "" }, logger );
		}

		if ( isTrace ) {
			logCursorPosition();
			logger.exit( method + "validRow=[" + isValidRow + "] cacheCURSOR=[" + cacheCURSOR + "] rSetCURSOR=["
												 + rSetCURSOR + "]" );
		}
		return isValidRow;
	}

	/**
	 * Moves to Last Row +1
	 */
	public synchronized void afterLast() throws SQLException {
		String method = "afterLast";
		if ( isTrace ) {
			logger.entry( method );
			logCursorPosition();
		}

		if ( last() ) {
			// After-last is the position one past the last row in both cursors. With an empty
			// result last() fails and the cursor stays before-first.
			setCursorPosition( cacheCURSOR + 1, rSetCURSOR + 1 );
			afterLast = true;
		}
		if ( isTrace ) {
			logCursorPosition();
			logger.exit( method + " cacheCURSOR=[" + cacheCURSOR + "] rSetCURSOR=[" + rSetCURSOR + "]" );
		}
	}

	/**
	 * Moves relative nunber of rows, either positive or negative Attempt to move the
	 * cursor the given nunber of rows from the current cursor position.
	 * 
	 * @param distance
	 *            indicates relative movement of the cursor row from current position.
	 * @return TRUE if position is valid, FALSE if position is not valid and newPosition
	 *         is BEFORE FIRST (getRow == 0 )
	 */
	public synchronized boolean relative( int distance ) throws SQLException {
		String method = "relative";
		if ( isTrace ) {
			logger.entry( method, " distance[" + distance + "]" );
			logCursorPosition();
		}

		isValidRow = true;

		if ( distance == 0 ) {
			// Nothing to do .. just leave it the way it is
			if ( isBeforeFirst() || isAfterLast() ) {
				isValidRow = false;
			}
		} else if ( distance == -1 ) {
			isValidRow = previous();
		} else if ( distance == 1 ) {
			isValidRow = next();
		} else {

			// For distances other than -1, 0 and 1, the destination is computed from the current
			// row number. A result below 1 goes to before-first, fetching the first block if it is
			// not cached.
			int destinationRowNumber = ( rSetCURSOR + distance );
			boolean isInCache = isRowCached( destinationRowNumber );

			if ( destinationRowNumber < 1 ) {
				// We are before first
				if ( !isInCache && ( topRowNumber > 1 ) ) {
					// Move to the first row in the ResultSet
					first();
				}
				setCursorPosition( CURSOR_CACHE_BEFORE_FIRST, CURSOR_RSET_BEFORE_FIRST );
				isValidRow = false;
			} else {
				isValidRow = absolutePositive( destinationRowNumber );
			}
		}

		if ( isValidRow && _ROWS_DATA_CACHE.get( cacheCURSOR ).isInvalid() ) {
			LocalizedErrorHandler.throwLocalizedException( "TKTSRowCache.badRowError.txt", new Object[] { cacheCURSOR + "" }, logger );
		}

		if ( isTrace ) {
			logCursorPosition();
			logger.exit( method, "IsValidRow=[" + isValidRow + "]" );
		}

		return isValidRow;
	}

	/**
	 * Moves absolute nunber of rows based on 1...n positioning
	 * 
	 * @param desiredRowNumber
	 * @return TRUE if position is within the valid range, FALSE if position is BEFORE
	 *         FIRST OR AFTER LAST
	 * @throws SQLException
	 */
	public synchronized boolean absolute( int desiredRowNumber ) throws SQLException {
		String method = "absolute";
		if ( isTrace ) {
			logger.entry( method, " desiredRowNumber[" + desiredRowNumber + "]" );
			logCursorPosition();
		}

		isValidRow = true;

		if ( desiredRowNumber == 0 ) {
			beforeFirst();
			isValidRow = false;
		} else if ( desiredRowNumber == 1 ) {
			isValidRow = first();
		} else if ( desiredRowNumber == -1 ) {
			isValidRow = last();
		} else if ( desiredRowNumber > 1 ) {
			isValidRow = absolutePositive( desiredRowNumber );
		} else {
			isValidRow = absoluteNegative( desiredRowNumber );
		}
		if ( isValidRow && _ROWS_DATA_CACHE.get( cacheCURSOR ).isInvalid() ) {
			LocalizedErrorHandler.throwLocalizedException( "TKTSRowCache.badRowError.txt", new Object[] { cacheCURSOR + "" }, logger );
		}

		if ( isTrace ) {
			logCursorPosition();
			logger.exit( method, "IsValidRow=" + isValidRow );
		}
		return isValidRow;
	}

	/**
	 * Closes the StatementWrapper Cursor
	 * 
	 * @param isClearRowCache
	 * @throws SQLException
	 *             whenever a remote exception occurs
	 */
	public synchronized void close( boolean isClearRowCache ) throws SQLException {
		String method = "close";
		if ( isTrace )
			logger.entry( method, " isClearRowCache[" + isClearRowCache + "]" );

		IntHolder status = new IntHolder();
		try {
			if ( statementWrapper != null ) {
				statementWrapper.CloseCursor( status );
				// Check for warnings
				checkForWarnings( status.value );
			}
			// The cursor is reset even when the cache rows are kept.
			setCursorPosition( CURSOR_CACHE_BEFORE_FIRST, CURSOR_RSET_BEFORE_FIRST );
			waitForUnpackedRow( _ROWS_DATA_CACHE.size() - 1 );
			// Clearing the rows also resets the count and row numbers, so a re-executed pooled
			// statement that keeps this cache fetches its new rows from the first one.
			if ( isClearRowCache ) {
				_ROWS_DATA_CACHE.clear();
				rowCount = 0;
				topRowNumber = 1;
				lastRowNumber = -1;
				largestRSetCURSOR = -1;
			}
		} catch ( Exception te ) {
			LocalizedErrorHandler.handleExceptionsInFunction( method, te, statementWrapper, logger );

		}

		if ( isTrace )
			logger.exit( method );
	}

	public synchronized void setResultSetType( int type ) {
		String method = "setResultSetType";
		if ( isTrace )
			logger.entry( method, " type[" + getResultSetType( type ) + "]" );
		resultSetType = type;
		if ( isTrace )
			logger.exit( method );
	}

	public synchronized void setResultSetConcurrency( int concur ) {
		String method = "setResultSetConcurrency";
		if ( isTrace )
			logger.entry( method, " concurrency[" + getResultSetConcurrency( concur ) + "] " );
		resultSetConcurrency = concur;
		if ( isTrace )
			logger.exit( method );
	}

	/**
	 * Return the columnType based on the index provided by user on
	 * _COLUMN_INFO_ARRAY.
	 * 
	 * @param column
	 * @return
	 */
	public synchronized int getColumnType( int column ) {
		return _COLUMN_INFO_ARRAY[column - 1].getSQLType();
	}

	/**
	 * Return the column length in chars
	 * 
	 * @param column
	 * @return
	 */
	public synchronized int getColumnLength( int column ) {
		// The display size is narrowed to an int.
		Long lValue = new Long( _COLUMN_INFO_ARRAY[column - 1].getDisplaySize() );
		return lValue.intValue();
	}

	/**
	 * Return the column name
	 * 
	 * @param column
	 * @return
	 */
	public synchronized String getColumnName( int column ) {
		return _COLUMN_INFO_ARRAY[column - 1].getName();
	}

	/**
	 * Get the column index based on column name.
	 * 
	 * @param columnName
	 * @return
	 */
	public synchronized int getColumnIndex( String columnName ) {
		int idx = -1;

		// The match ignores case and returns the first hit as a 1-based index, or -1 when no name
		// matches.
		for ( int i = 0; i < _COLUMN_INFO_ARRAY.length; i++ ) {
			if ( _COLUMN_INFO_ARRAY[i].getName().equalsIgnoreCase( columnName ) ) {
				idx = i + 1;
				break;
			}
		}

		return idx;
	}

	/**
	 * Returns SQLWarning objects associated with this RowCache. This method simply
	 * returns the first SQLWarning object so that SQLWarning.getNextWarning can be able
	 * to return all the entire SQLWarning chain.
	 * 
	 * @return The SQLWarning chain
	 */
	public synchronized SQLWarning getWarnings() {
		return sqlWarning;
	}

	/**
	 * Clears SQLWarning objects associated with this RowCache. This method simply clears
	 * all of the SQLWarning objects.
	 */
	public synchronized void clearWarnings() {
		sqlWarning = null;
		if ( isTrace )
			logger.trace( "Clear all SQLWarnings" );
	}

	/**
	 * Insert a creation of a new row
	 * 
	 * @throws SQLException
	 */
	public synchronized void insertRow() throws SQLException {
		String method = "insertRow";
		if ( isTrace )
			logger.entry( method );

		// Check the server operation
		if ( isExecute2Supported ) {
			performRowInsert2();
		} else {
			performRowInsert();
		}

		if ( isTrace )
			logger.exit( method );

	}

	/**
	 * Updates a row
	 * 
	 * @throws SQLException
	 */
	public synchronized void updateRow() throws SQLException {
		String method = "updateRow";
		if ( isTrace )
			logger.entry( method );

		// Execute each invokation based on service
		if ( isExecute2Supported ) {
			performRowUpdate2();
		} else {
			performRowUpdate();
		}
		if ( isTrace )
			logger.exit( method );

	}

	/**
	 * Deletes a row
	 * 
	 * @throws SQLException
	 */
	public synchronized void deleteRow() throws SQLException {

		String method = "deleteRow";
		if ( isTrace )
			logger.entry( method );

		int rowsToDelete = -1;
		int[] rowOperations = new int[] {};
		int lockType = 0;

		// Output variables and structures to be received
		OctetSeqHolder rowStatus = new OctetSeqHolder();
		IntHolder status = new IntHolder();

		// Adding one because rowCache starts on 0...
		int rowPosition = this.cacheCURSOR + 1;
		if ( isTrace )
			logger.trace( "Deleting row at row set position [" + rowPosition + "] cacheCURSOR=[" + cacheCURSOR
												+ "] rSetCURSOR=[" + rSetCURSOR + "] Concurrency=["
												+ fsStatement.getConcurrency() + "]" );
		try {

			if ( isExecute2Supported ) {
				// The single-byte array is the row operation for Delete2. The cache row is marked
				// with status 1 only when the server call did not throw.
				statementWrapper.Delete2( rowPosition, lockType, 0, new byte[] { 1 }, rowStatus, status );
			} else {
				statementWrapper.Delete( rowPosition, rowsToDelete, rowOperations, lockType, rowStatus, status );

			}
			// SET the status of the Row to Deleted...
			_ROWS_DATA_CACHE.get( cacheCURSOR ).setStatus( 1 );

			// Check for warnings and return
			checkForWarnings( status.value );
		} catch ( Exception exception ) {
			LocalizedErrorHandler.handleExceptionsInFunction( method, exception, statementWrapper, logger );
		}

		if ( isTrace )
			logger.exit( method );

	}

	/**
	 * Refresh the rowSet from the server
	 * 
	 * @throws SQLException
	 */
	public synchronized void refreshRow() throws SQLException {
		String method = "refreshRow";
		if ( isTrace )
			logger.entry( method );

		if ( isExecute2Supported ) {
			performRowRefresh2();
		} else {
			performRowRefresh();
		}

		if ( isTrace )
			logger.exit( method );
	}

	/**
	 * Checks for server warnings, and adds to the statement's warning chain. The
	 * addition of any warnings doesn't mean an exception condition!!
	 * 
	 * @param status
	 *            returned from the server based on the latest RPC method invocation.
	 */
	protected synchronized void checkForWarnings( int status ) {

		// Status reporting that the server call completed with warnings
		if ( status == -2130708479 ) {
			SQLWarning sw = LocalizedErrorHandler.createLocalizedWarnnigs( statementWrapper );
			if ( isTrace )
				logger.trace( "Add SQLWarnings:" + sw );
			if ( sqlWarning == null ) {
				sqlWarning = sw;
			} else {
				sqlWarning.setNextWarning( sw );
			}
		}

	}

	/**
	 * Populates LocalColumnInfoArray with metadata information basically.
	 * 
	 */
	protected abstract void bindColumns() throws SQLException;

	/**
	 * Describes the columns and binds them.
	 * 
	 * @param numberOfColumns
	 * @throws SQLException
	 */
	protected synchronized void initializeColumnMetadata( int numberOfColumns ) throws SQLException {
		String method = "initializeColumnMetadata";
		if ( isTrace )
			logger.entry( method );

		if ( fsStatement != null ) {
			isExecute2Supported = fsStatement.isExecute2Supported();
			IS_THREADED_UNPACKING = isExecute2Supported && "true".equalsIgnoreCase(
							fsStatement.getFSConnection().getConnectionProp().getProperty( Constants.PROP_THREADED_UNPACKING ) );
		}

		// Describe, populate, and Bind each column independently
		_COLUMN_INFO_ARRAY = createParameterInfoArray( numberOfColumns );

		// Continue and bind each column to a bind buffer location.
		bindColumns();

		if ( isTrace )
			logger.exit( method );
	}

	/**
	 * Bind every column from columnInfo array to the already created IOMBufers within
	 * this StatementWrapper.
	 * 
	 * @throws SQLException
	 *             whenever the server cannot BIND the IOM buffers appraised within the
	 *             LocalColumnInfoArray
	 */
	protected synchronized void commonBindColumns() throws SQLException {
		String method = "commonBindColumns";
		if ( isTrace )
			logger.entry( method, "numberOfColumnsToBeBound:" + numberOfColumnsToBeBound );

		int count;

		if ( numberOfColumnsToBeBound > 0 ) {

			// Out Parameters required for BindCols
			LongSeqHolder statusHolder = new LongSeqHolder();
			IntHolder status = new IntHolder();

			// Input Variables and attributes needed by BindCols
			int[] columnNumbers = new int[numberOfColumnsToBeBound];
			int[] columnCTypes = new int[numberOfColumnsToBeBound];
			String[] columnFormats = new String[numberOfColumnsToBeBound];
			int[] columnLengths = new int[numberOfColumnsToBeBound];
			int[] columnBindDirection = new int[numberOfColumnsToBeBound];

			count = 0;
			// Walk through each Column, binding only the columns that require it
			for ( int i = 0; i < _COLUMN_INFO_ARRAY.length; i++ ) {
				/*
				 * SQL_LONGVARCHAR and SQL_LONGVARBINARY columns are not bound here.
				 */
				if ( _COLUMN_INFO_ARRAY[i].isBindRequired() && !_COLUMN_INFO_ARRAY[i].isBound() ) {
					_COLUMN_INFO_ARRAY[i].setBound( true );
					_COLUMN_INFO_ARRAY[i].setBindRequired( false );

					columnNumbers[count] = _COLUMN_INFO_ARRAY[i].getOrdinal();
					columnCTypes[count] = _COLUMN_INFO_ARRAY[i].getCType();
					columnFormats[count] = "TKTS_FMT_DEFAULT";
					columnLengths[count] = (int) _COLUMN_INFO_ARRAY[i].getDisplaySize();
					// The bind direction is 13 for read-only result sets and 12 otherwise. 12 is
					// also the direction used for temporary binds before insert and update.
					if ( resultSetConcurrency == ResultSet.CONCUR_READ_ONLY ) {
						columnBindDirection[count] = 13;
					} else {
						columnBindDirection[count] = 12;
					}
					count++;
				} else {
					if ( isTrace && count < numberOfColumnsToBeBound )
						logger.trace( "Skipping i[" + i + "] count[" + count + "] number[" + columnNumbers[count]
															+ "] CType[" + columnCTypes[count] + "]" + " length["
															+ columnLengths[count] );
				}
			}
			if ( count > 0 ) {
				invokeServerBindColumn( columnNumbers, columnCTypes, columnFormats, columnLengths, columnBindDirection,
								statusHolder, status );
			}// if(count > 0)
		}// if(numberOfColumnsToBeBound > 0)
		if ( isTrace )
			logger.exit( method );
	}

	/**
	 * Invoke the actual FetchesScroll method based on fetchOrientation and fetch the
	 * amount of rows within the server based on fetchSize and offset. This method
	 * performs all of the common validations of the return parameters, and return the
	 * status of the fetch operation based on data retrieved.
	 * 
	 * @param fetchOffset
	 * @param bookmarks
	 * @param fetchOrientation
	 * @return true ONLY when data was retrieved from the server. false is returned for
	 *         the following cases: 1. Server returned status TKTS_DONE, so there are no
	 *         more rows 2. rows retrieved to the client equals 0
	 * @throws SQLException
	 *             when a remote exception occrs due to problems with the communication
	 *             with the server
	 */
	protected synchronized boolean fetch( int fetchOffset, String[] bookmarks, int fetchOrientation ) throws SQLException {
		String method = "fetch";
		boolean isDataLoaded;
		if ( isTrace )
			logger.entry( method );

		if ( statementWrapper == null )
			return false;

		isDataLoaded = commonFetch( fetchOffset, bookmarks, fetchOrientation, false );
		if ( isTrace )
			logger.exit( method, "Fetch top row number is " + topRowNumber );

		return isDataLoaded;
	}

	protected synchronized boolean commonFetch( int fetchOffset, String[] bookmarks, int fetchOrientation,
						boolean isRowCacheAppend ) throws SQLException {
		String method = "commonFetch";

		AnySeqHolder dataHolder;
		VariableArray2dOfLongHolder lenOrInd;
		OctetSeqHolder rowStatus;
		IntHolder status;
		IntHolder rowsFetched;
		OctetSeqHolder packedRowsBuffer;
		byte[] bookmarkArray;
		boolean isDataLoaded = true;
		long startTime = 0;

		if ( isTrace ) {
			logger.entry( method, "FetchOffset [" + fetchOffset + "]  FetchOrientation ["
												 + getFetchOrientation( fetchOrientation ) + "]" );
			logCursorPosition();
		}

		// Form the empty structures before Invoking the server
		dataHolder = new AnySeqHolder();
		lenOrInd = new VariableArray2dOfLongHolder();
		rowStatus = new OctetSeqHolder();
		status = new IntHolder();
		rowsFetched = new IntHolder();
		packedRowsBuffer = new OctetSeqHolder();
		bookmarkArray = UtilityFunctions.convertStringArrayIntoByteArray( bookmarks );

		int oldRowCount = rowCount;
		try {
			int oldFetchSize = fetchSize;
			/*
			 * Check to see if it is necessary to adjust the fetchSize because it would
			 * exceed the number of rows left when using PREV
			 */
			if ( fetchOrientation == 4 ) {

				// This is the number of rows preceeding current row.
				int rowsLeft = (int) ( rSetCURSOR - 1 );
				if ( rowsLeft < fetchSize )
					fetchSize = rowsLeft;
			}
			// If we need to change fetchSize, then do it!
			if ( fetchSize != oldFetchSize ) {
				if ( isTrace )
					logger.trace( "Temporary reduce fetch size old[" + oldFetchSize + "] new[" + fetchSize + "]" );
				AbstractIOMWrapper.setIntegerAttribute( statementWrapper, 27, fetchSize );
			}

			startTime = System.currentTimeMillis();
			if ( this.isExecute2Supported ) {
				statementWrapper.FetchScroll2( fetchOrientation, fetchOffset, bookmarkArray, rowsFetched, rowStatus,
								packedRowsBuffer, status );
			} else {
				statementWrapper.FetchScroll( fetchOrientation, fetchOffset, bookmarkArray, dataHolder, lenOrInd,
								rowStatus, status );

			}
			long fetchTime = System.currentTimeMillis() - startTime;

			// Set fetchSizeUsed to the fetch size actually used for the last
			// FETCH..
			fetchSizeUsed = fetchSize;

			// If we temporarily changed the fetchSize, replace the size with the
			// original
			if ( fetchSize != oldFetchSize ) {
				AbstractIOMWrapper.setIntegerAttribute( statementWrapper, 27,
								oldFetchSize );
				fetchSize = oldFetchSize;
			}

			if ( AbstractLogger.isTrace )
				logger.trace( "FETCHED [" + rowStatus.value.length + "] rows in [" + fetchTime + "] ms." );
		} catch ( Exception e ) {
			LocalizedErrorHandler.handleExceptionsInFunction( method, e, statementWrapper, logger );
		}

		checkForWarnings( status.value );

		// Rows were returned unless the server reported TKTS_DONE
		if ( status.value != -2130708476 && rowStatus.value.length > 0 ) {

			startTime = System.currentTimeMillis();
			if ( this.isExecute2Supported ) {
				prepareToUnpackDataAndCache( packedRowsBuffer.value, rowStatus.value, isRowCacheAppend );
			} else {
				addRowDataIntoCache( dataHolder.value, lenOrInd.value, rowStatus.value, bookmarks, isRowCacheAppend );
			}
			long unpackTime = System.currentTimeMillis() - startTime;

			// rowCount always mirrors the cache size after unpacking. A fetch whose statuses all
			// fail the filter leaves it at 0 and reports no data.
			rowCount = _ROWS_DATA_CACHE.size();

			if ( isTrace )
				logger.trace( "UNPACKED [" + rowCount + "] rows in [" + unpackTime + "] ms.]" );
			if ( rowCount == 0 )
				isDataLoaded = false;
			afterLast = false;
		} else if ( status.value == -2130708476 ) {
			/*
			 * TKTS_DONE: there are no more rows, so we are AFTER LAST.
			 */
			isDataLoaded = false;
			afterLast = true;
		}

		// Check with server the fetchSize used
		if ( fetchSize == -1 && fsStatement != null ) {
			fetchSize = AbstractIOMWrapper.getIntegerAttribute( statementWrapper, 27 );
			if ( isTrace )
				logger.entry( " fetchSize=[" + fetchSize + "] " );
		}

		// Forward-only and metadata caches number rows locally: the new top is the old top plus
		// the old row count. Scrollable caches ask the server instead. lastRowNumber is the
		// inclusive end. For example, a top of 11 with 10 rows gives 20.
		if ( isDataLoaded ) {
			if ( isMetadataCache || resultSetType == ResultSet.TYPE_FORWARD_ONLY ) {
				topRowNumber += oldRowCount;
			} else {
				topRowNumber = getFetchTopRowNumber();
			}
			lastRowNumber = topRowNumber + rowCount - 1;
		}

		if ( isTrace ) {
			logCursorPosition();
			logger.exit( method, "isDataLoaded=[" + isDataLoaded + "]" );
		}
		return isDataLoaded;
	}

	/**
	 * 
	 * @param desiredRowNumber
	 * @return
	 * @throws SQLException
	 *             is remote exception occurs
	 */
	private boolean absolutePositive( int desiredRowNumber ) throws SQLException {
		String method = "absolutePositive";

		if ( isTrace )
			logger.entry( method, "desiredRowNumber[" + desiredRowNumber + "]" );

		isValidRow = true;
		// A cached row needs no fetch: the cache index is the row number minus topRowNumber.
		// Otherwise orientation 5 fetches a block that starts at the row.
		if ( isRowCached( desiredRowNumber ) ) {
			setCursorPosition( desiredRowNumber - topRowNumber, desiredRowNumber );
		} else {
			// We need to ReFetch the cache in order to move such position...
			if ( fetch( desiredRowNumber, null, 5 ) ) {
				// Need to set the cursorPosition somewhere within the cache
				setCursorPosition( 0, topRowNumber );
			} else {
				// Move after the last row
				last();
				int tCacheCURSOR = _ROWS_DATA_CACHE.size();
				setCursorPosition( tCacheCURSOR, topRowNumber + tCacheCURSOR );
				isValidRow = false;
			}
		}
		if ( isTrace )
			logger.exit( method, "IsValidRow=[" + isValidRow + "]" );

		return isValidRow;
	}

	/**
	 * Moves absolute negative rows based on ..-1 ....-1 indexing
	 * 
	 * @param desiredRowNumber
	 * @return isvalidRow if position is within last and -1, false when negative row is
	 *         below -1
	 * @throws SQLException
	 *             whenever a CORBA exceptions occurs
	 */
	private boolean absoluteNegative( int desiredRowNumber ) throws SQLException {
		String method = "absoluteNegative";

		if ( isTrace )
			logger.entry( method );
		if ( isTrace )
			logger.entry( method, "desiredRowNumber[" + desiredRowNumber + "]" );

		isValidRow = true;
		/*
		 * Make sure we know where LAST IS before computing the row number, all negative
		 * rows are based at last: -1 is the last row, -2 the one before it.
		 */
		isValidRow = last();
		if ( isValidRow ) {
			int destinationRowNumber = ( lastRowNumber + desiredRowNumber + 1 );

			if ( isRowCached( destinationRowNumber ) ) {
				setCursorPosition( destinationRowNumber - topRowNumber, destinationRowNumber );
			} else if ( destinationRowNumber < 1 ) {
				// Move to the BeforeFirst position
				first();
				setCursorPosition( CURSOR_CACHE_BEFORE_FIRST, CURSOR_RSET_BEFORE_FIRST );
				isValidRow = false;
			} else {
				// We need to ReFetch the cache in order to move to the absolute position
				if ( fetch( destinationRowNumber, null, 5 ) ) {
					// Need to set the cursorPosition somewhere within the cache
					setCursorPosition( 0, topRowNumber );
				} else {
					isValidRow = false;
				}
			}
		}
		if ( isTrace )
			logger.exit( method, "IsValidRow=[" + isValidRow + "]" );

		return isValidRow;
	}

	// Method	   : isRowCached
	// Description : Return true for any RowSetPostion within CurrentRowCache..
	// false otherwise.
	private boolean isRowCached( int rowNumber ) {
		// The range is inclusive at both ends. With lastRowNumber at -1 or a top of 0, small row
		// numbers can still test as cached.
		return ( rowNumber >= topRowNumber && rowNumber <= lastRowNumber );
	}

	/**
	 * Add dataholder information into client cache. Each column buffer is managed
	 * locally based on concurrency and colData() buffers
	 * 
	 * @param dataHolder
	 * @param lenOrInd
	 * @param rowStatus
	 * @param bookmarks
	 */
	@SuppressWarnings( "unused" )
	private void addRowDataIntoCache( Any[] dataHolder, int[][] lenOrInd, byte[] rowStatus, String[] bookmarks,
						boolean isRowCacheAppend ) throws SQLException {
		String method = "addRowDataIntoCache";
		if ( isTrace )
			logger.entry( method, "Is append = " + isRowCacheAppend );

		// The offset will indicate the number of rows to SKIP in the
		// _ROWS_DATA_CACHE (toBeAdd > 0)
		int cacheOffset = 0;
		if ( !isRowCacheAppend ) {
			// Replace the current set
			_ROWS_DATA_CACHE.clear();
		} else {
			// Append the new set coming from the datahholder....
			cacheOffset = _ROWS_DATA_CACHE.size();
		}

		// Create a local row for each row status that holds data
		for ( int u = 0; u < rowStatus.length; u++ ) {
			if ( rowStatus[u] == 0
							|| rowStatus[u] == 6
							|| rowStatus[u] == 2 ) {
				Row row = new Row( _COLUMN_INFO_ARRAY.length );
				row.setStatus( rowStatus[u] );
				_ROWS_DATA_CACHE.add( row );
			}
		}

		// If offset > 0 then only the newly rows will be added
		if ( !_ROWS_DATA_CACHE.isEmpty() ) {
			populateRowCacheFromOffSet( cacheOffset, dataHolder, lenOrInd, rowStatus );
		}
		if ( isTrace )
			logger.exit( method );

	}

	private void prepareToUnpackDataAndCache( byte[] packedRowsBuffer, byte[] rowStatus, boolean isRowCacheAppend )
						throws SQLException {
		String method = "prepareToUnpackDataAndCache";
		if ( isTrace )
			logger.entry( method, "isRowCacheAppend[" + isRowCacheAppend + "] bytes[" + packedRowsBuffer.length
												+ "]" );

		// The offset will indicate the number of rows to SKIP in the
		// _ROWS_DATA_CACHE (toBeAdd > 0)
		int cacheOffset = 0;
		// The last buffer handed to UPackThread is unpacked in full before the cache changes.
		waitForUnpackedRow( _ROWS_DATA_CACHE.size() - 1 );
		if ( !isRowCacheAppend ) {
			// Replace the current set
			_ROWS_DATA_CACHE.clear();
		} else {
			// Append the new set coming from the datahholder....
			cacheOffset = _ROWS_DATA_CACHE.size();
		}

		// Create a local row for each row status that holds data
		for ( int u = 0; u < rowStatus.length; u++ ) {
			if ( rowStatus[u] == 0
							|| rowStatus[u] == 6
							|| rowStatus[u] == 2 ) {
				Row row = new Row( _COLUMN_INFO_ARRAY.length );
				row.setStatus( rowStatus[u] );
				// With nothing to unpack, no UPackThread releases the row
				row.setAvailable( packedRowsBuffer.length == 0 );
				_ROWS_DATA_CACHE.add( row );
			}
		}

		// If offset > 0 then only the newly rows will be added
		if ( _ROWS_DATA_CACHE.size() > 0 ) {

			// Column by column if your are SQL_LONVARCHAR or LONGVARBINARY
			// Set a Lazy column to be used for all the rows. The offset will
			// take care of rows....
			for ( int colIndx = 0; colIndx < _COLUMN_INFO_ARRAY.length; colIndx++ ) {

				int sqlType = _COLUMN_INFO_ARRAY[colIndx].getSQLType();
				if ( sqlType == java.sql.Types.LONGVARCHAR ||
								sqlType == java.sql.Types.LONGVARBINARY ) {
					// Now walk through the rows added, each at its position in the rowset fetched
					for ( int rowIndx = cacheOffset; rowIndx < _ROWS_DATA_CACHE.size(); rowIndx++ ) {
						Row row = (Row) _ROWS_DATA_CACHE.get( rowIndx );
						row.setColumnData(
										colIndx,
										ColumnFactory.createBlobColumn(
														fsStatement,
														colIndx + 1,
														rowIndx - cacheOffset + 1,
														sqlType ) );

						if ( isTrace ) {
							logger.trace( "Column " + _COLUMN_INFO_ARRAY[colIndx].getName()
																+ " is a BLOB column." );
						}
					}
				}
			}

			// Is there anything to unpack!
			if ( packedRowsBuffer.length > 0 ) {
				try {
					if ( IS_THREADED_UNPACKING ) {
						if ( unPackTHREAD == null ) {
							unPackTHREAD = new UPackThread( this, rowStatus, packedRowsBuffer, cacheOffset );
							unPackTHREAD.start();
						} else {
							unPackTHREAD.relaunch( rowStatus, packedRowsBuffer, cacheOffset );
						}
					} else {
						unpackFetch2Buffer( packedRowsBuffer, rowStatus, cacheOffset );
					}
				} catch ( ArrayIndexOutOfBoundsException aio ) {
					System.out.println( "Fatal Unpack Error Information" );
					aio.printStackTrace();
					ExceptionsLogger.log( aio );
					logUnpackFatalError( packedRowsBuffer );
					LocalizedErrorHandler.throwLocalizedException( "AbstractCachingUnpackFatalError.txt", logger );
				}
			} else {
				if ( AbstractLogger.isTrace ) {
					logger.trace( "Nothing to unpack. Buffer length is ZERO!" );
				}
			}
		}

		if ( isTrace )
			logger.exit( method );
	}

	/**
	 * With threaded unpacking, waits until UPackThread has unpacked the cache row at the index and
	 * marked it available; a negative index (empty cache) does not wait.
	 */
	private void waitForUnpackedRow( int cacheIndex ) {
		if ( !IS_THREADED_UNPACKING || cacheIndex < 0 )
			return;
		Row row = _ROWS_DATA_CACHE.get( cacheIndex );
		synchronized ( row ) {
			while ( !row.isAvailable() ) {
				try {
					row.wait();
				} catch ( InterruptedException ie ) {
					return;
				}
			}
		}
	}

	private void unpackFetch2Buffer( byte[] packedRowsBuffer, byte[] rowStatus, int cacheOffset )
						throws IndexOutOfBoundsException, SQLException {
		String method = "unpackFetch2Buffer";
		int columnOrdinal = 0;
		int lastColumnOrdinal = Integer.MAX_VALUE;
		Row row = null;
		int rowIndx = cacheOffset;

		ByteExtractor byteExtractor = new ByteExtractor( packedRowsBuffer );

		// The first int of the packed buffer holds its total size
		int bufferSize = byteExtractor.getInt();

		if ( isTrace ) {
			logger.entry( method, "--- Packeted bytes bufferSize[ " + bufferSize + "]---" );

			int bytesToLog = 10;
			if ( bytesToLog > bufferSize )
				bytesToLog = bufferSize;
			CommonLogger.logBytes(
							logger,
							packedRowsBuffer,
							0,
							bytesToLog,
							false );
			logger.trace( "  " );
		}

		/*
		 * Each entry holds a column ordinal, an indicator and the column data.
		 */
		int position = byteExtractor.getCurrentPosition();
		while ( position < bufferSize ) {
			if ( isTrace ) {
				int bytesToLog = 20;
				int bytesLeft = bufferSize - position;
				if ( bytesToLog > bytesLeft )
					bytesToLog = bytesLeft;
				CommonLogger.logBytes(
								logger,
								packedRowsBuffer,
								position,
								bytesToLog,
								false );
			}

			// Obtain the ordinal information
			columnOrdinal = byteExtractor.getInt();

			// Malformed buffers may contain an ordinal beyond the column count;
			// throw an appropriate exception message to the user.
			if ( columnOrdinal > _COLUMN_INFO_ARRAY.length ) {
				if ( isTrace )
					logger.trace( "columnOrdinal[ " + columnOrdinal + "] >" + " number of Columns["
														+ _COLUMN_INFO_ARRAY.length + "] " );
				LocalizedErrorHandler.throwLocalizedException(
								"AbstractCachingDataTypeFatalColNumError.txt",
								logger );
			}

			// An ordinal not greater than the last one starts a new row
			if ( columnOrdinal <= lastColumnOrdinal ) {
				lastColumnOrdinal = columnOrdinal;
				// The cache row is taken at rowIndx, which starts at the offset: a refresh fills
				// the current row, an append the rows added at the end.
				row = _ROWS_DATA_CACHE.get( rowIndx );
				row.setStatus( rowStatus[rowIndx - cacheOffset] );
				rowIndx++;
			}

			ParameterInfo parameterInfo = _COLUMN_INFO_ARRAY[columnOrdinal - 1];
			int sqlType = parameterInfo.getSQLType();
			int cType = parameterInfo.getCType();
			int nativeCType = parameterInfo.getNativeCType();
			String javaEncodingFromNativeEncoding = parameterInfo.getJavaEncodingFromNativeEncoding();

			// Obtain indicator information
			long indicator = ByteArrayConverter.getIndicatorValue( byteExtractor );

			if ( isTrace )
				logger.trace( "Processing column=[" + parameterInfo.getName() + "] ordinal=["
													+ columnOrdinal + "] SQLType=[" + getSQLTypeString( sqlType ) + ":"
													+ sqlType + "] CType=[" + getCTypeString( cType ) + ":" + cType
													+ "] nativeCType=[" + getCTypeString( nativeCType ) + ":"
													+ nativeCType + "] " + "indicator[" + indicator + "] " );

			AbstractColumn absColumn = null;
			// Now do the trivial unpacking
			if ( indicator != -41L ) {
				absColumn = ByteArrayConverter.extractOrdinalColumnData(
								byteExtractor,
								indicator,
								columnOrdinal,
								sqlType,
								nativeCType,
								javaEncodingFromNativeEncoding );
			}
			// Column could be null
			row.setColumnData( columnOrdinal - 1, absColumn );

			// The loop ends only when the extractor reaches bufferSize. Every branch above has to
			// consume exactly the bytes of its entry, or the next ordinal is read from the middle
			// of data.
			position = byteExtractor.getCurrentPosition();
		}

		if ( AbstractLogger.isTrace ) {
			logger.exit( "unpackFetch2Buffer" );
		}

	}

	/**
	 * Populate the given rowCache from the given offset Any within colDataHolder is
	 * converted to String and added into column object within Row
	 * 
	 * @param cacheOffset
	 * @param colDataHolder
	 * @param lenOrInd
	 * @param rowstatus
	 */
	private void populateRowCacheFromOffSet( int cacheOffset, Any[] colDataHolder, int[][] lenOrInd, byte[] rowstatus )
						throws SQLException {
		String method = "populateRowCacheFromOffSet";

		if ( isTrace )
			logger.entry( method, "cacheOffset[" + cacheOffset + "] cacheCURSOR{" + cacheCURSOR + "]" );

		/*
		 * The colDataholder is an array containing the values that must be added into the
		 * rowCache, starting at the given offset
		 */
		int numberOfRows = Math.min( _ROWS_DATA_CACHE.size(), cacheOffset + rowstatus.length );
		int boundColumns = getBoundColumns();
		int actualRow = 0;
		Row row = null;

		Object[] extractedColumnData = extractColumnDataFromIOMBuffers( colDataHolder );

		// Populate each row relative to its index depending on offset
		for ( int rowIndx = cacheOffset; rowIndx < numberOfRows; rowIndx++ ) {

			row = _ROWS_DATA_CACHE.get( rowIndx );
			actualRow = rowIndx - cacheOffset;
			row.setStatus( rowstatus[actualRow] );
			int colIndx;
			int auxIndx = -1;
			for ( colIndx = 0; colIndx < boundColumns; colIndx++ ) {

				int colSQLType = _COLUMN_INFO_ARRAY[colIndx].getSQLType();

				/** *** Take care of longvar columns ******* */
				if ( colSQLType == java.sql.Types.LONGVARCHAR ||
								colSQLType == java.sql.Types.LONGVARBINARY ) {
					row.setColumnData(
									colIndx,
									ColumnFactory.createBlobColumn(
													fsStatement,
													colIndx + 1,
													rowIndx + 1,
													colSQLType ) );
					continue;
				}

				auxIndx++;
				/** *** Take care of regular columnTypes ******* */

				// A null indicator (-1) or a deleted row status (1 or 5)
				// yields a null column
				if ( lenOrInd[auxIndx][actualRow] != -1 &&
								rowstatus[actualRow] != 1 &&
								rowstatus[actualRow] != 5 ) {
					switch ( colSQLType ) {
						case java.sql.Types.BIGINT:
						case java.sql.Types.CHAR:
						case java.sql.Types.DOUBLE:
						case java.sql.Types.FLOAT:
						case java.sql.Types.INTEGER:
						case java.sql.Types.REAL:
						case java.sql.Types.SMALLINT:
						case java.sql.Types.TINYINT:
						case java.sql.Types.VARCHAR: {
							addDataToRow(
											row,
											extractedColumnData[auxIndx],
											colSQLType,
											actualRow,
											colIndx );
							break;
						}
						case 2: // java.sql.Types.NUMERIC
						case 3: // java.sql.Types.DECIMAL
						{
							addBigNumericDataToRow(
											row,
											extractedColumnData[auxIndx],
											actualRow,
											colIndx );
							break;
						}
						case java.sql.Types.DATE: {
							addDateDataToRow(
											row,
											extractedColumnData[auxIndx],
											actualRow,
											colIndx );
							break;
						}
						case java.sql.Types.TIME: {
							addTimeDataToRow(
											row,
											extractedColumnData[auxIndx],
											actualRow,
											colIndx );
							break;
						}
						case java.sql.Types.TIMESTAMP: {
							addTimestampDataToRow(
											row,
											extractedColumnData[auxIndx],
											actualRow,
											colIndx );
							break;
						}
						case java.sql.Types.BINARY: // SQL_BINARY
						case java.sql.Types.VARBINARY: // SQL_VARBINARY
						{
							addBinaryDataToRow(
											row,
											extractedColumnData[auxIndx],
											actualRow,
											colIndx );
							break;
						}
					}
				} else {
					row.setColumnData(
									colIndx,
									ColumnFactory.createNullValueColumn(
													colSQLType,
													-1L ) );
				}
			}

			// Columns beyond the bound columns are populated with null values
			for ( ; colIndx < _COLUMN_INFO_ARRAY.length; colIndx++ ) {
				int colSQLType = _COLUMN_INFO_ARRAY[colIndx].getSQLType();
				row.setColumnData( colIndx, ColumnFactory.createNullValueColumn( colSQLType, -1L ) );
			}
		}

		if ( isTrace )
			logger.exit( method );
	}

	// Extracting column data from iom buffers
	private Object[] extractColumnDataFromIOMBuffers( Any[] colDataHolder ) {
		String method = "extractColumnDataFromIOMBuffers";

		int boundColumns = getBoundColumns();

		if ( isTrace )
			logger.entry( method );

		// Extract column data in order of bound columns.
		Object[] extractedColumnData = new Object[boundColumns];
		int auxIndx = 0;
		for ( int colIndx = 0; colIndx < boundColumns; colIndx++ ) {
			int colSQLType = _COLUMN_INFO_ARRAY[colIndx].getSQLType();
			if ( colSQLType == java.sql.Types.LONGVARCHAR ||
							colSQLType == java.sql.Types.LONGVARBINARY )
				continue;

			TCKind typeCodeKind = colDataHolder[auxIndx].type().kind();
			if ( typeCodeKind.value() == TCKind._tk_null ) {
				extractedColumnData[auxIndx] = null;
			} else {
				extractedColumnData[auxIndx] = extractData( colDataHolder[auxIndx], colSQLType );
			}
			auxIndx++;
		}

		if ( isTrace )
			logger.exit( method );

		return extractedColumnData;
	}

	/**
	 * Build the ANY based on column set, and submits the row calling into the server
	 * 
	 * @throws SQLException
	 */
	private void performRowInsert() throws SQLException {
		String method = "performRowInsert";
		if ( isTrace )
			logger.entry( method );

		boolean isDataAtExecution = false;
		// lenOrInd has one single-row slot per column, filled by populateIOMBuffer before the Add
		// call.
		int[][] lenOrInd = new int[_COLUMN_INFO_ARRAY.length][1];
		int[] rowOperations = new int[] { 0 };

		int lockType = 0;

		// Output variables and structures to be received
		AnySeqHolder bookmarks = new AnySeqHolder();
		LongSeqHolder bookmarksLenOrInd = new LongSeqHolder();
		OctetSeqHolder rowStatus = new OctetSeqHolder();
		IntHolder status = new IntHolder();

		// Adding one because rowCache starts on 0...
		int rowPosition = this.cacheCURSOR + 1;

		// Need to bind columns ad hoc based on SQL_LONGVARCHAR and
		// SQL_LONGVARBINARY
		bindColumnsTemporally();

		// Populate each column into the Any buffers
		Any[] executionParameterArray = populateIOMBuffer( lenOrInd );

		// Check if at least one column is /ATEXECUTION
		isDataAtExecution = isDataAtExecution( lenOrInd );

		if ( isTrace )
			logger.trace( "ResultSetPosition=" + rSetCURSOR + "  RowSetPosition=" + rowPosition );

		try {

			statementWrapper.Add(
							rowPosition,
							executionParameterArray,
							lenOrInd,
							rowOperations,
							lockType,
							bookmarks,
							bookmarksLenOrInd,
							rowStatus,
							status );
			// Check for warnings and return
			checkForWarnings( status.value );

			// If there was at least one column as /ATEXEC, then
			// we now must put the Big Data pieces within putData
			if ( isDataAtExecution ) {
				executePutData();
			}

			// Restore the binding of the long columns
			unBindColumnsTemporallyBound();
		} catch ( Exception exception ) {
			LocalizedErrorHandler.handleExceptionsInFunction( method, exception, statementWrapper, logger );
		}

		if ( isTrace )
			logger.exit( method );

	}

	/**
	 * Build the packed buffer, and invoke Tkts2 Method
	 * 
	 * @throws SQLException
	 */
	private void performRowInsert2() throws SQLException {
		String method = "performRowInsert2";
		if ( isTrace )
			logger.entry( method );

		int rowsFetched = 1;
		byte[] rowOperations = new byte[] { 0 };
		int lockType = 0;

		// Output variables and structures to be received
		OctetSeqHolder rowStatus = new OctetSeqHolder();
		OctetSeqHolder bookmarks = new OctetSeqHolder();
		IntHolder status = new IntHolder();

		// Need to bind columns ad hoc based on SQL_LONGVARCHAR and
		// SQL_LONGVARBINARY
		bindColumnsTemporally();

		// Copies each cell's value, in its column's type, into the column info and builds the packed
		// buffer sent to Add2.
		Row row = (Row) _ROWS_DATA_CACHE.get( cacheCURSOR );

		for ( int cindx = 0; cindx < _COLUMN_INFO_ARRAY.length; cindx++ ) {
			AbstractColumn columnData = (AbstractColumn) row.getColumnData( cindx );
			_COLUMN_INFO_ARRAY[cindx].setValue( packableValue( columnData.getRawData(), _COLUMN_INFO_ARRAY[cindx].getSQLType() ) );
		}

		// Now we have to package the client data.
		byte[] packedBuffer = ByteArrayConverter.buildPackedBuffer( _COLUMN_INFO_ARRAY );

		if ( isTrace )
			logger.trace( "ResultSetPosition=" + rSetCURSOR + "  RowSetPosition=[" + ( cacheCURSOR + 1 ) + "]" );

		try {

			statementWrapper.Add2(
							cacheCURSOR + 1,
							lockType,
							rowsFetched,
							rowOperations,
							packedBuffer,
							bookmarks,
							rowStatus,
							status );
			// Check for warnings and return
			checkForWarnings( status.value );

			// If the server needs data, we now must put the Big Data
			// pieces within putData
			if ( status.value == -2130708475 ) {
				executePutData();
			}

			// Restore the binding of the long columns
			unBindColumnsTemporallyBound();
		} catch ( Exception exception ) {
			LocalizedErrorHandler.handleExceptionsInFunction( method, exception, statementWrapper, logger );
		}

		if ( isTrace )
			logger.exit( method );

	}

	/**
	 * Build the ANY based on column set, and submits the row calling into the server.
	 * 
	 * @throws SQLException
	 */
	private void performRowUpdate() throws SQLException {
		String method = "performRowUpdate";
		if ( isTrace )
			logger.entry( method );

		boolean isDataAtExecution = false;
		int[][] lenOrInd = new int[_COLUMN_INFO_ARRAY.length][1];
		int[] rowOperations = new int[] { 0 };
		int lockType = 0;

		// Output variables and structures to be received
		OctetSeqHolder rowStatus = new OctetSeqHolder();
		IntHolder status = new IntHolder();

		// Adding one because rowCache starts on 0...
		int rowPosition = this.cacheCURSOR + 1;

		// Need to bind columns ad hoc based on SQL_LONGVARCHAR and
		// SQL_LONGVARBINARY
		bindColumnsTemporally();

		// Populate each column into the Any buffers
		Any[] executionParameterArray = populateIOMBuffer( lenOrInd );

		// Check if at least one column is /ATEXECUTION
		isDataAtExecution = isDataAtExecution( lenOrInd );

		if ( isTrace )
			logger.trace( "ResultSetPosition=" + rSetCURSOR + "  RowSetPosition=" + rowPosition );

		try {

			statementWrapper.Update(
							rowPosition,
							executionParameterArray,
							lenOrInd,
							rowOperations,
							lockType,
							rowStatus,
							status );
			// Check for warnings and return
			checkForWarnings( status.value );

			// If there was at least one column as /ATEXEC, then
			// we now must put the Big Data pieces within putData
			if ( isDataAtExecution ) {
				executePutData();
			}

			// Restore the binding of the long columns
			unBindColumnsTemporallyBound();
		} catch ( Exception exception ) {
			LocalizedErrorHandler.handleExceptionsInFunction( method, exception, statementWrapper, logger );
		}

		if ( isTrace )
			logger.exit( method );

	}

	/**
	 * Build the packed buffer based on column set, and submits the row calling into the
	 * server.
	 * 
	 * @throws SQLException
	 */
	private void performRowUpdate2() throws SQLException {
		String method = "performRowUpdate2";
		if ( isTrace )
			logger.entry( method );

		int rowsFetched = 1;
		byte[] rowOperations = new byte[] { 0 };

		int lockType = 0;

		// Output variables and structures to be received
		OctetSeqHolder rowStatus = new OctetSeqHolder();
		IntHolder status = new IntHolder();

		// Need to bind columns ad hoc based on SQL_LONGVARCHAR and
		// SQL_LONGVARBINARY
		bindColumnsTemporally();

		Row row = (Row) _ROWS_DATA_CACHE.get( cacheCURSOR );

		for ( int cindx = 0; cindx < _COLUMN_INFO_ARRAY.length; cindx++ ) {
			AbstractColumn columnData = (AbstractColumn) row.getColumnData( cindx );
			_COLUMN_INFO_ARRAY[cindx].setValue( packableValue( columnData.getRawData(), _COLUMN_INFO_ARRAY[cindx].getSQLType() ) );
		}

		// Now we have to package the client data.
		byte[] packedBuffer = ByteArrayConverter.buildPackedBuffer( _COLUMN_INFO_ARRAY );

		if ( isTrace )
			logger.trace( "ResultSetPosition=" + rSetCURSOR + "  RowSetPosition=[" + ( cacheCURSOR + 1 )
												+ "] Concurrency=[" + fsStatement.getConcurrency() + "]" );

		try {

			statementWrapper.Update2(
							cacheCURSOR + 1,
							lockType,
							rowsFetched,
							rowOperations,
							packedBuffer,
							rowStatus,
							status );

			// Check for warnings and return
			checkForWarnings( status.value );

			// If the server needs data, we now must put the Big Data
			// pieces within putData
			if ( status.value == -2130708475 ) {
				executePutData();
			}

			// Restore the binding of the long columns
			unBindColumnsTemporallyBound();
		} catch ( Exception exception ) {
			LocalizedErrorHandler.handleExceptionsInFunction( method, exception, statementWrapper, logger );
		}

		if ( isTrace )
			logger.exit( method );

	}

	/**
	 * Refetch only this row.
	 * 
	 * @throws SQLException
	 */
	private void performRowRefresh() throws SQLException {
		String method = "performRowRefresh";
		if ( isTrace )
			logger.entry( method );

		// Input Variables
		int rowsToRefresh = 1;
		int lockType = 0;

		// Output variables and structures to be received
		AnySeqHolder rowDataHolder = new AnySeqHolder();
		VariableArray2dOfLongHolder lenOrInd = new VariableArray2dOfLongHolder();
		OctetSeqHolder rowStatus = new OctetSeqHolder();
		IntHolder status = new IntHolder();

		// The row set position is cacheCURSOR + 1, because the server numbers positions from 1.
		int rowPosition = getRowSetPosition() + 1;

		if ( isTrace )
			logger.trace( "ResultSetPosition=" + rSetCURSOR + "  RowSetPosition=" + rowPosition );
		try {

			statementWrapper.Refresh(
							rowPosition,
							rowsToRefresh,
							lockType,
							rowDataHolder,
							lenOrInd,
							rowStatus,
							status );

			// Check for warnings and return
			checkForWarnings( status.value );
		} catch ( Exception exception ) {
			LocalizedErrorHandler.handleExceptionsInFunction( method, exception, statementWrapper, logger );
		}

		if ( isTrace ) {
			logger.trace( "Status=[" + status.value + "]" );
			for ( int i = 0; i < rowStatus.value.length; i++ ) {
				logger.trace( "RowStatus[" + i + "]=" + rowStatus.value[i] );
			}

			for ( int i = 0; i < lenOrInd.value.length; i++ ) {
				for ( int j = 0; j < lenOrInd.value[i].length; j++ ) {
					logger.trace( "LenOrInd[" + i + "][" + j + "]=" + lenOrInd.value[i][j] );
				}
			}

		}

		// The offset is the current row, so populateRowCacheFromOffSet fills that row.
		populateRowCacheFromOffSet(
						cacheCURSOR,
						rowDataHolder.value,
						lenOrInd.value,
						rowStatus.value );

		if ( isTrace )
			logger.exit( method );

	}

	/**
	 * Refetch only this row using TKTSStmt.Refresh2()
	 * 
	 * @throws SQLException
	 */
	private void performRowRefresh2() throws SQLException {
		String method = "performRowRefresh2";
		if ( isTrace )
			logger.entry( method );

		// Input Variables
		int rowsFetched = 1;
		int lockType = 0;

		// Output variables and structures to be received
		OctetSeqHolder rowStatus = new OctetSeqHolder();
		OctetSeqHolder packedBuffer = new OctetSeqHolder();
		IntHolder status = new IntHolder();

		if ( isTrace )
			logger.trace( "ResultSetPosition=" + rSetCURSOR + "  RowSetPosition=" + ( cacheCURSOR + 1 ) );
		try {

			statementWrapper.Refresh2(
							cacheCURSOR + 1,
							lockType,
							rowsFetched,
							new byte[] { 5 }, // row operation, not a bookmark
							packedBuffer,
							rowStatus,
							status );

			// Check for warnings and return
			checkForWarnings( status.value );
		} catch ( Exception exception ) {
			LocalizedErrorHandler.handleExceptionsInFunction( method, exception, statementWrapper, logger );
		}

		/*
		 * Each column needs to be unpacked, and put in the same location.
		 */
		unpackFetch2Buffer( packedBuffer.value, rowStatus.value, cacheCURSOR );

		if ( isTrace )
			logger.exit( method );

	}

	/**
	 * Temporally bind columns not bound yet.
	 * 
	 * @throws SQLException
	 */
	private void bindColumnsTemporally() throws SQLException {
		String method = "bindColumnsTemporally";
		if ( isTrace )
			logger.entry( method );

		for ( int i = 0; i < _COLUMN_INFO_ARRAY.length; i++ ) {
			// Need to bind column unbound
			if ( !_COLUMN_INFO_ARRAY[i].isBound() ) {
				bindOneParticularColumns( _COLUMN_INFO_ARRAY[i], 12 );
				_COLUMN_INFO_ARRAY[i].setBound( true );
			}
		}

		if ( isTrace )
			logger.exit( method );
	}

	/**
	 * Unbind the long columns bound temporally
	 * 
	 * @throws SQLException
	 */
	private void unBindColumnsTemporallyBound() throws SQLException {
		String method = "unBindColumnsTemporallyBound";
		if ( isTrace )
			logger.entry( method );

		for ( int i = 0; i < _COLUMN_INFO_ARRAY.length; i++ ) {
			if ( _COLUMN_INFO_ARRAY[i].getSQLType() == java.sql.Types.LONGVARBINARY ||
							_COLUMN_INFO_ARRAY[i].getSQLType() == java.sql.Types.LONGVARCHAR ) {
				bindOneParticularColumns( _COLUMN_INFO_ARRAY[i], 100 );
				_COLUMN_INFO_ARRAY[i].setBound( false );
			}
		}

		if ( isTrace )
			logger.exit( method );
	}

	/**
	 * Bind a single column with the given bind direction
	 * 
	 * @throws SQLException
	 */
	private void bindOneParticularColumns( ParameterInfo parameterInfo, int bindDirection ) throws SQLException {
		String method = "bindOneParticularColumns";
		if ( isTrace )
			logger.entry( method );

		// Input variables used
		int[] columnNumbers = new int[1];
		int[] columnCTypes = new int[1];
		String[] columnFormats = new String[1];
		int[] columnLengths = new int[1];
		int[] columnBindDirection = new int[1];

		LongSeqHolder statusHolder = new LongSeqHolder();
		IntHolder status = new IntHolder();

		int count = 0;

		columnNumbers[count] = parameterInfo.getOrdinal();
		columnCTypes[count] = parameterInfo.getCType();
		columnFormats[count] = "TKTS_FMT_DEFAULT";
		columnLengths[count] = (int) parameterInfo.getDisplaySize();
		columnBindDirection[count] = bindDirection;

		invokeServerBindColumn( columnNumbers, columnCTypes, columnFormats, columnLengths, columnBindDirection,
						statusHolder, status );
		if ( isTrace )
			logger.exit( method );
	}

	/**
	 * Determine if at least one column is TKTS_DATA_AT_EXECUTION
	 * 
	 * @param lenOrInd
	 * @return true if at least one column is TKTS_DATA_AT_EXECUTION.
	 */
	private boolean isDataAtExecution( int[][] lenOrInd ) {
		boolean isDataAtExecution = false;
		for ( int cindx = 0; cindx < _COLUMN_INFO_ARRAY.length; cindx++ ) {
			// A lenOrInd of -2 marks a column whose data is sent later through PutData.
			if ( lenOrInd[cindx][0] == -2 ) {
				isDataAtExecution = true;
				break;
			}
		}

		if ( isTrace )
			logger.trace( "isDataAtExecution=[" + isDataAtExecution + "]" );

		return isDataAtExecution;
	}

	private static Object packableValue( Object value, int sqlType ) {
		// Numbers and dates are sent in the column's type, as the prepared statement sends them;
		// a value that has no such conversion is sent as it is.
		if ( value instanceof Number || value instanceof java.util.Date ) {
			Object coerced = ParameterInfoHelper.coerceObject( value, sqlType );
			value = coerced == null ? value : coerced;
		}
		if ( value instanceof Date )
			return new TimeRepresentation( (Date) value, null );
		if ( value instanceof Time )
			return new TimeRepresentation( (Time) value, null );
		if ( value instanceof Timestamp )
			return new TimeRepresentation( (Timestamp) value, null );
		return value;
	}

	/**
	 * Populate the buffers to be sent to the server
	 * 
	 * @param lenOrInd
	 * @return
	 */
	private Any[] populateIOMBuffer( int[][] lenOrInd ) throws SQLException {
		String method = "populateIOMBuffer";
		if ( isTrace )
			logger.entry( method );

		ORB orbHandle = fsStatement.getORBHandle();
		Any[] executionParameterArray = new Any[_COLUMN_INFO_ARRAY.length];

		if ( isTrace )
			logger.trace( "Populate IOM buffers with column data." );

		Row row = (Row) _ROWS_DATA_CACHE.get( cacheCURSOR );

		for ( int cindx = 0; cindx < _COLUMN_INFO_ARRAY.length; cindx++ ) {
			AbstractColumn columnData = (AbstractColumn) row.getColumnData( cindx );
			executionParameterArray[cindx] = orbHandle.create_any();
			if ( isTrace )
				logger.trace( "ColumnName=[" + _COLUMN_INFO_ARRAY[cindx].getName() + "] ColumnUpdated=["
													+ columnData.isUpdated() + "]" );

			_COLUMN_INFO_ARRAY[cindx].setValue( columnData.getRawData() );

			/*
			 * Convert the data into an Any based on sql type
			 */
			ParameterInfoHelper.populateIOMParameterArrayBasedOnDataType(
							executionParameterArray[cindx],
							_COLUMN_INFO_ARRAY[cindx],
							cindx,
							lenOrInd,
							orbHandle,
							false );

			// Set lenOrInd value to -6 (TKTS_COL_IGNORE) to mark the column as
			// unchanged.
			if ( !columnData.isUpdated() )
				lenOrInd[cindx][0] = -6;
		}

		if ( isTrace )
			logger.exit( method );

		return executionParameterArray;
	}

	/**
	 * Calls into the BindCols method of the server.
	 * 
	 * @param columnNumbers
	 * @param columnCTypes
	 * @param columnFormats
	 * @param columnLengths
	 * @param bindTypes
	 * @param statusHolder
	 * @param status
	 * @throws SQLException
	 *             when the server throws an exception during the bind of the given
	 *             columns.
	 */
	private void invokeServerBindColumn(
						int[] columnNumbers,
						int[] columnCTypes,
						String[] columnFormats,
						int[] columnLengths,
						int[] bindTypes,
						LongSeqHolder statusHolder,
						IntHolder status ) throws SQLException {
		String method = "invokeServerBindColumn";
		if ( isTrace )
			logger.entry( method );

		try {
			statementWrapper.BindCols(
							columnNumbers,
							columnCTypes,
							columnFormats,
							columnLengths,
							bindTypes,
							statusHolder,
							status );
			checkForWarnings( status.value );
		} catch ( Exception e ) {
			if ( isTrace ) {
				logger.trace( "Failed to bind columns : " + e.getMessage() );
				e.printStackTrace();
			}
			LocalizedErrorHandler.handleExceptionsInFunction( method, e, statementWrapper, logger );
		}

		if ( isTrace )
			logger.exit( method );
	}

	//
	// Method : executePutData
	// Description: Send Data At Execution pieces into the server...
	//
	private void executePutData() throws SQLException {
		String method = "executePutData";

		if ( isTrace )
			logger.entry( method );

		boolean isPutData = true;
		int cindx = 0;
		IntHolder status = new IntHolder();

		// Loops while ParamData reports need-data (-2130708475) and a positive index. The index is
		// 1-based, so column n is _COLUMN_INFO_ARRAY[n - 1].
		while ( isPutData ) {
			try {
				cindx = statementWrapper.ParamData( status );
			} catch ( Exception exception ) {
				LocalizedErrorHandler.handleExceptionsInFunction( method, exception, statementWrapper, logger );
			}
			if ( ( status.value == -2130708475 ) && cindx > 0 ) {
				// Data At Execution is needed
				invokePutData(
								_COLUMN_INFO_ARRAY[cindx - 1].getValue() );
			} else {
				isPutData = false;
			}
		}

	}

	/**
	 * Method : invokePutData Description: Real putData call
	 * 
	 * @param currentParameterData
	 */
	private void invokePutData( Object currentParameterData ) throws SQLException {
		String method = "invokePutData";

		if ( isTrace )
			logger.entry( method );

		IntHolder status = new IntHolder();
		Any parameterData = fsStatement.getORBHandle().create_any();
		// A null value is sent with length -1. Otherwise the length is the string's char count or
		// the byte array's length.
		int lenOrInd = -1;

		/*
		 * Convert the data into an Any based on its type
		 */
		if ( currentParameterData != null ) {
			if ( currentParameterData instanceof String ) {
				String value = (String) currentParameterData;
				parameterData.insert_string( value );
				lenOrInd = value.length();
			} else {
				byte[] sequence = (byte[]) currentParameterData;
				OctetSeqHelper.insert( parameterData, sequence );
				lenOrInd = sequence.length;
			}
		}
		// Call putData
		try {
			statementWrapper.PutData(
							parameterData,
							lenOrInd,
							status );
		} catch ( Exception exception ) {
			LocalizedErrorHandler.handleExceptionsInFunction( method, exception, statementWrapper, logger );
		}
	}

	/**
	 * Adds the data into the row object in column 'columnNumber'
	 * 
	 * @param row
	 * @param data
	 * @param sqlType
	 * @param rowIndex
	 * @param columnNumber
	 */
	private void addDataToRow( Row row, Object data, int sqlType, int rowIndex, int columnNumber )
						throws SQLException {
		switch ( sqlType ) {
			case java.sql.Types.TINYINT: // SQL_TINYINT
			{
				byte[] bytes = (byte[]) data;
				row.setColumnData( columnNumber, ColumnFactory.createByteColumn( bytes[rowIndex] ) );
				break;
			}
			case java.sql.Types.BIGINT: // SQL_BIGINT
			{
				long[] longs = (long[]) data;
				row.setColumnData( columnNumber, ColumnFactory.createLongColumn( longs[rowIndex] ) );
				break;
			}
			case java.sql.Types.VARCHAR: // SQL_VARCHAR
			case java.sql.Types.CHAR: // SQL_CHAR
			{
				String[] strings = (String[]) data;
				row.setColumnData(
								columnNumber,
								ColumnFactory.createStringColunn(
												strings[rowIndex] ) );
				break;
			}
			case java.sql.Types.INTEGER: // SQL_INTEGER
			{
				int[] ints = (int[]) data;
				row.setColumnData( columnNumber, ColumnFactory.createIntegerColumn( ints[rowIndex] ) );
				break;
			}
			case java.sql.Types.SMALLINT: // SQL_SMALLINT
			{
				short[] shorts = (short[]) data;
				row.setColumnData(
								columnNumber,
								ColumnFactory.createShortColumn( shorts[rowIndex] ) );
				break;
			}
			case java.sql.Types.FLOAT: // SQL_FLOAT
			case java.sql.Types.REAL: // SQL_REAL
			{
				float[] floats = (float[]) data;
				row.setColumnData(
								columnNumber,
								ColumnFactory.createFloatRealColumn(
												floats[rowIndex],
												sqlType ) );
				break;
			}
			case java.sql.Types.DOUBLE: // SQL_DOUBLE
			{
				double[] dbls = (double[]) data;
				row.setColumnData( columnNumber, ColumnFactory.createDoubleColumn( dbls[rowIndex] ) );
				break;
			}
		}
	}

	/**
	 * Add big numeric data.
	 * 
	 * @param row
	 *            ..Used to place the associated value into the given row object
	 * @param data
	 *            ..Any holder with precision, scale, sign, and value.
	 * @param rowIndex
	 *            ..Index of the row within the fetched data.
	 */
	private void addBigNumericDataToRow( Row row, Object data, int rowIndex, int columnNumber ) throws SQLException {

		int j, k;
		// Extract basics
		Any[] numericParts = (Any[]) data;
		byte[] scale = OctetSeqHelper.extract( numericParts[1] );
		byte[] sign = OctetSeqHelper.extract( numericParts[2] );
		byte[][] value = VariableArray2dOfOctetHelper.extract( numericParts[3] );

		BigInteger bigInt;

		// The value is saved with the least significant byte first. Java expects
		// the most significant byte first, so the byte array is reversed.

		byte[] mirror = new byte[16];
		j = 0;
		k = 15;
		while ( j <= 15 )
			mirror[j++] = value[rowIndex][k--];
		// BigInteger reads the first byte as a sign bit. A set top bit in the highest stored byte
		// therefore produces a negative magnitude before the sign byte below is applied.
		bigInt = new BigInteger( mirror );

		BigDecimal bigDec = null;
		if ( scale[rowIndex] > 0 ) {
			bigDec = new BigDecimal( bigInt, scale[rowIndex] );
		} else {
			bigDec = new BigDecimal( bigInt );
			bigDec = bigDec.movePointLeft( scale[rowIndex] );
		}

		if ( sign[rowIndex] == 0 ) {
			bigDec = bigDec.negate();
		}// The <value> field has always a positive value

		row.setColumnData(
						columnNumber,
						ColumnFactory.createBigDecimalColumn( bigDec ) );

	}

	private void addDateDataToRow( Row row, Object data, int rowIndex, int column ) throws SQLException {

		Calendar calendar = Calendar.getInstance();
		Any[] dateAnys = (Any[]) data;

		short[] years = ShortSeqHelper.extract( dateAnys[0] );
		short[] months = ShortSeqHelper.extract( dateAnys[1] );
		short[] days = ShortSeqHelper.extract( dateAnys[2] );

		int year = years[rowIndex];
		int month = months[rowIndex];
		int day = days[rowIndex];

		calendar.clear();
		calendar.set( Calendar.YEAR, year );
		calendar.set( Calendar.DATE, day );
		// This calendar is lenient, so an out-of-range day or month rolls over into the next month
		// or year. HOUR is the 12-hour field, and AM_PM stays at its cleared default.
		calendar.set( Calendar.MONTH, month - 1 );
		calendar.set( Calendar.HOUR, 0 ); // clear hour
		calendar.set( Calendar.MINUTE, 0 );
		calendar.set( Calendar.SECOND, 0 );
		calendar.set( Calendar.MILLISECOND, 0 );

		long xTime = calendar.getTime().getTime();
		Date date = new Date( xTime );
		row.setColumnData(
						column,
						ColumnFactory.createDateColumn( date ) );

	}

	private void addTimeDataToRow( Row row, Object data, int rowIndex, int column ) throws SQLException {
		Calendar calendar = Calendar.getInstance();
		Any[] timeAnys = (Any[]) data;

		short[] hours = ShortSeqHelper.extract( timeAnys[0] );
		short[] minutes = ShortSeqHelper.extract( timeAnys[1] );
		short[] seconds = ShortSeqHelper.extract( timeAnys[2] );

		int hour = hours[rowIndex];
		int min = minutes[rowIndex];
		int secs = seconds[rowIndex];

		// The time is anchored on January 1, 1970 in the default time zone, so only the
		// time-of-day fields carry meaning.
		calendar.clear();
		calendar.set( Calendar.YEAR, 1970 );
		calendar.set( Calendar.MONTH, 0 );
		calendar.set( Calendar.DATE, 1 );
		calendar.set( Calendar.HOUR_OF_DAY, hour );
		calendar.set( Calendar.MINUTE, min );
		calendar.set( Calendar.SECOND, secs );
		calendar.set( Calendar.MILLISECOND, 0 );

		long xTime = calendar.getTime().getTime();
		Time time = new Time( xTime );
		row.setColumnData( column, ColumnFactory.createTimeColumn( time ) );
	}

	private void addTimestampDataToRow( Row row, Object data, int rowIndex, int column ) throws SQLException {

		Calendar calendar = Calendar.getInstance();
		Any[] tsAnys = (Any[]) data;

		short[] years = ShortSeqHelper.extract( tsAnys[0] );
		short[] months = ShortSeqHelper.extract( tsAnys[1] );
		short[] days = ShortSeqHelper.extract( tsAnys[2] );
		short[] hours = ShortSeqHelper.extract( tsAnys[3] );
		short[] minutes = ShortSeqHelper.extract( tsAnys[4] );
		short[] seconds = ShortSeqHelper.extract( tsAnys[5] );
		int[] fractions = LongSeqHelper.extract( tsAnys[6] );

		int y = years[rowIndex];
		int m = months[rowIndex];
		int d = days[rowIndex];
		int hh = hours[rowIndex];
		int mm = minutes[rowIndex];
		int ss = seconds[rowIndex];
		int fr = fractions[rowIndex];

		/**
		 * Build the calendar object to be used to create a timestamp.
		 */
		calendar.clear();
		calendar.set( Calendar.YEAR, y );
		calendar.set( Calendar.MONTH, m - 1 );
		calendar.set( Calendar.DAY_OF_MONTH, d );
		calendar.set( Calendar.HOUR_OF_DAY, hh );
		calendar.set( Calendar.MINUTE, mm );
		calendar.set( Calendar.SECOND, ss );

		long xTime = calendar.getTime().getTime();
		Timestamp timestamp = new Timestamp( xTime );
		// setNanos requires a value from 0 to 999999999. Any value outside that range throws
		// IllegalArgumentException.
		timestamp.setNanos( fr );
		row.setColumnData( column, ColumnFactory.createTimestampColumn( timestamp ) );
	}

	private void addBinaryDataToRow( Row row, Object data, int rowIndex, int columnNumber ) throws SQLException {
		Any[] byteAnys = (Any[]) data;
		byte[] littleBytes = OctetSeqHelper.extract( byteAnys[rowIndex] );
		row.setColumnData(
						columnNumber,
						ColumnFactory.createByteArrayColumn( littleBytes ) );
	}

	/**
	 * Describe and populate the Columns for this ResultSet
	 * 
	 * @param columnCount
	 *            number of columns to be retrieved from columnsAttributes
	 * @return The column info array.
	 * @throws SQLException
	 */
	private ParameterInfo[] createParameterInfoArray( int columnCount ) throws SQLException {
		String method = "createParameterInfoArray";
		int y = 0;

		if ( isTrace )
			logger.entry( method, "Size=[" + columnCount + "]" );

		// This could be called more than once.
		numberOfColumnsToBeBound = 0;

		ColumnsAttributes columnsAttributes = new ColumnsAttributes( statementWrapper, columnCount );

		// if 'columnCount' = 0, the columns are taken from the attributes, skipping
		// the first one.
		int attrIndx = 0;
		int endIndx = columnCount;
		if ( columnCount == 0 ) {
			attrIndx = 1;
			endIndx = columnsAttributes.getNumberOfColumns();
			columnCount = endIndx - 1;
		}

		ParameterInfo[] columnArray = new ParameterInfo[columnCount];

		for ( ; attrIndx < endIndx; attrIndx++ ) {
			columnArray[y] = new ParameterInfo();
			columnArray[y].setNativeEncoding( columnsAttributes.getEncoding( attrIndx ) );
			columnArray[y].setDisplaySize( columnsAttributes.getLength( attrIndx ) );
			columnArray[y].setName( columnsAttributes.getName( attrIndx ) );
			columnArray[y].setDecimalDigits( columnsAttributes.getScale( attrIndx ) );
			// Ordinals are assigned from 1 by array position. unpackFetch2Buffer and
			// commonBindColumns both depend on ordinal == index + 1.
			columnArray[y].setOrdinal( y + 1 );

			// We now have the information we need for mapping so lets do it.
			// We set the C Type to what it should be, currently based on a
			// hardwired list

			int cType = UtilityFunctions.mapSQLType2CType(
							columnArray[y],
							columnsAttributes.getSQLType( attrIndx ) );

			int nativeCType = columnsAttributes.getNativeCType( attrIndx );
			columnArray[y].setNativeCType( nativeCType );

			// Under Execute2 these C types are replaced by type 2 for the packed transfer.
			if ( isExecute2Supported &&
							( cType == 3 ||
							cType == 3 ||
							cType == 1 ) ) {
				// Replace the C type for the packed buffer transfer
				columnArray[y].setCType( 2 );
			}
			// Long columns are never part of the initial bind. numberOfColumnsToBeBound counts
			// only the columns marked bind-required.
			if ( columnArray[y].getSQLType() != java.sql.Types.LONGVARCHAR &&
							columnArray[y].getSQLType() != java.sql.Types.LONGVARBINARY ) {
				columnArray[y].setBindRequired( true );
				numberOfColumnsToBeBound++;
			} else {
				columnArray[y].setBindRequired( false );
			}

			if ( isTrace ) {
				nativeCType = columnArray[y].getNativeCType();
				int sqlType = columnArray[y].getSQLType();
				logger.trace( "Column: " + "Number=[" + columnArray[y].getOrdinal() + "] " + "Name=["
													+ columnArray[y].getName() + "] " + "CEI=["
													+ columnArray[y].getNativeEncoding() + "] " + "Size=["
													+ columnArray[y].getDisplaySize() + "] " + "CType=["
													+ getCTypeString( cType ) + ":" + cType + "] " + "nativeCType=["
													+ getCTypeString( nativeCType ) + ":" + nativeCType + "] "
													+ "SQLType=[" + getSQLTypeString( sqlType ) + ":" + sqlType
													+ "]" );
			}
			y++;
		} // We are at the end of the loop

		if ( isTrace )
			logger.exit( method, "Number of columns to be bound=[" + numberOfColumnsToBeBound + "]" );

		return columnArray;
	}

	// Method : ExtractData()
	// Returns the reference to the java object.
	private Object extractData( Any data, int sqlType ) {
		Object odata = null;

		switch ( sqlType ) {
			/** *** 8 byte or less,exceptions are long,real,float applies *** */
			case java.sql.Types.TINYINT: // SQL_TINYINT
			{
				odata = OctetSeqHelper.extract( data );
				break;
			}
			case java.sql.Types.BIGINT: // SQL_BIGINT
			{
				odata = LongLongSeqHelper.extract( data );
				break;
			}
			case java.sql.Types.INTEGER: // SQL_INTEGER
			{
				odata = LongSeqHelper.extract( data );
				break;
			}
			case java.sql.Types.SMALLINT: // SQL_SMALLINT
			{
				odata = ShortSeqHelper.extract( data );
				break;
			}
			case java.sql.Types.FLOAT: // SQL_FLOAT
			case java.sql.Types.REAL: // SQL_REAL
			{
				odata = FloatSeqHelper.extract( data );
				break;
			}
			case java.sql.Types.DOUBLE: // SQL_DOUBLE
			{
				odata = DoubleSeqHelper.extract( data );
				break;
			}
			case java.sql.Types.VARCHAR: // SQL_VARCHAR
			case java.sql.Types.CHAR: // SQL_CHAR
			{
				odata = StringSeqHelper.extract( data );
				break;
			}

			/** **** More than 8 bytes *** */
			case java.sql.Types.BINARY: // SQL_BINARY
			case java.sql.Types.VARBINARY: // SQL_VARBINARY
			case 2: // java.sql.Types.NUMERIC
			case 3: // java.sql.Types.DECIMAL
			case java.sql.Types.DATE: // SQL_TYPE_DATE
			case java.sql.Types.TIME: // SQL_TYPE_TIME
			case java.sql.Types.TIMESTAMP: // SQL_TYPE_TIMESTAMP
			{
				odata = AnySeqHelper.extract( data );
				break;
			}
		}// Ends switch Statement
		return odata;
	}

	/**
	 * Returns the top row number of the last fetch. For scrollable, non metadata caches
	 * it is read from the server's ATTR_ROW_NUMBER, otherwise the locally tracked top
	 * row number is returned.
	 * 
	 * @return
	 * @throws SQLException
	 */
	private int getFetchTopRowNumber() throws SQLException {
		int tRowNumber = 0;

		// Forward-only and metadata caches return the local top. Otherwise attribute 14 is read,
		// and a read failure quietly returns 0.
		if ( isMetadataCache || resultSetType == ResultSet.TYPE_FORWARD_ONLY ) {
			tRowNumber = topRowNumber;
		} else {
			try {
				tRowNumber = (int) AbstractIOMWrapper.getBigIntAttribute(
								statementWrapper,
								14 );
				if ( tRowNumber == 0 )
					logger.trace( "ERROR:TKTS_ATTR_ROW_NUMBER returned it 0?" );
			} catch ( Exception e ) {
				if ( isTrace )
					logger.trace( e.getMessage() );
			}
		}
		return tRowNumber;
	}

	/**
	 * Returns the number of bound columns; by default the length of the column info
	 * array.
	 */
	public int getBoundColumns() {
		int outValue;
		// -1 means unset, in which case every column counts as bound.
		if ( this.tktsBindColumns == -1 ) {
			outValue = _COLUMN_INFO_ARRAY.length;
		} else {
			outValue = this.tktsBindColumns;
		}
		return outValue;
	}

	protected void setBoundColumns( int inValue ) {
		this.tktsBindColumns = inValue;
	}

	private void logUnpackFatalError( byte[] packedRowsBuffer ) throws SQLException {
		logger.trace( "Fatal Unpack Error Information  " );
		System.out.println( "Fatal Unpack Error Information  " );

		int numberOfColumns = _COLUMN_INFO_ARRAY.length;

		for ( int i = 0; i < numberOfColumns; i++ ) {
			ParameterInfo parameterInfo = _COLUMN_INFO_ARRAY[i];
			int sqlType = parameterInfo.getSQLType();
			int cType = parameterInfo.getCType();
			int nativeCType = parameterInfo.getNativeCType();
			String javaEncodingFromNativeEncoding = parameterInfo.getJavaEncodingFromNativeEncoding();

			logger.trace( "Processing column=[" + parameterInfo.getName() + "] " + "SQLType=["
												+ getSQLTypeString( sqlType ) + ":" + sqlType + "] " + "CType=["
												+ getCTypeString( cType ) + ":" + cType + "] " + "nativeCType=["
												+ getCTypeString( nativeCType ) + ":" + nativeCType + "] " );

			System.out.println( "Processing column=[" + parameterInfo.getName() + "] " + "SQLType=["
													+ getSQLTypeString( sqlType ) + ":" + sqlType + "] " + "CType=["
													+ getCTypeString( cType ) + ":" + cType + "] " + "nativeCType=["
													+ getCTypeString( nativeCType ) + ":" + nativeCType + "] " );
		}

		ByteExtractor byteExtractor = new ByteExtractor( packedRowsBuffer );
		// The first int of the packed buffer holds its total size
		int bufferSize = byteExtractor.getInt();

		logger.entry( "--- Packeted bytes bufferSize[ " + bufferSize + "]---" );
		System.out.println( "--- Packeted bytes bufferSize[ " + bufferSize + "]---" );
		CommonLogger.logBytes( logger, packedRowsBuffer, 0, bufferSize, true );
		logger.trace( "  " );
	}

	/**
	 * Converts each cell of the given rows to a string column in place and swaps them in as the
	 * whole cache. Cells must already be Strings or the cast fails.
	 */
	public void populateCache( ArrayList<Row> rowList ) throws SQLException {
		String method = "populateCache";
		if ( isTrace )
			logger.entry( method );
		int rowsInList = rowList.size();
		ArrayList<Row> _TEMP_ROWS_DATA_CACHE = new ArrayList<Row>();

		for ( int rowIndex = 0; rowIndex < rowsInList; rowIndex++ ) {
			Row tRow = (Row) rowList.get( rowIndex );
			int colMax = tRow.size();
			for ( int colIndex = 0; colIndex < colMax; colIndex++ ) {
				String col = (String) tRow.getColumnData( colIndex );
				// Build a String column object
				tRow.setColumnData( colIndex, ColumnFactory.createStringColunn( col ) );
			}
			_TEMP_ROWS_DATA_CACHE.add( tRow );
		}// Ends for loop of rows

		// The schema rows are all delivered in this one call.
		isAllSchemaRowsFetched = true;
		_ROWS_DATA_CACHE = _TEMP_ROWS_DATA_CACHE;
		rowCount = _ROWS_DATA_CACHE.size();
		if ( isTrace )
			logger.exit( method, "Rows:" + rowsInList );
	}

}
