package com.qualabex.fs.jdbc.caching;

import com.qualabex.fs.jdbc.info.ParameterInfo;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.sql.FSPreparedStatement;
import com.qualabex.fs.jdbc.sql.FSRowSet;
import com.qualabex.fs.jdbc.sql.FSRowSetMetaData;
import com.qualabex.fs.jdbc.sql.FSStatement;
import com.qualabex.fs.jdbc.types.BlobColumn;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.sql.RowSet;
import javax.sql.RowSetEvent;
import javax.sql.RowSetInternal;
import javax.sql.RowSetListener;
import javax.sql.RowSetMetaData;
import javax.sql.RowSetReader;

/**
 * Reads every row of a RowSet's command into memory in one pass, then serves all cursor moves from
 * the cache. Two cursors move together: cacheCURSOR is the zero-based index into the cached rows,
 * rSetCURSOR the one-based row number. Before first is (-1, 0) and after last is (rowCount,
 * rowCount + 1).
 */
public class RowSetCache extends AbstractRowCache implements RowSetReader {
    private static String thisClassName = RowSetCache.class.getName();
    private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);
     
    private boolean isCachePopulated;
    /** The row set, set once it is filled; its listeners then hear of each cursor move. */
    private FSRowSet filledRowSet;
    
    /**
     * Copies the RowSet's limits onto a new statement, executes it, fetches until no rows remain,
     * then closes both the statement and the connection, so each call needs a connection the
     * RowSet can hand out again.
     */
    public void readData(RowSetInternal rowSet) throws SQLException {
        final String method = "readData";
        if (AbstractLogger.isTrace) logger.entry("readData");
        
        Connection connection = rowSet.getConnection();
        int fetchSize = ((RowSet) rowSet).getFetchSize();
        int maxRows = ((RowSet) rowSet).getMaxRows();
        int maxColumnSize = ((RowSet) rowSet).getMaxFieldSize();

        int tranIsolationLevel = ((RowSet) rowSet).getTransactionIsolation();
        // TRANSACTION_NONE leaves the connection's isolation as it is.
        if (tranIsolationLevel != Connection.TRANSACTION_NONE) 
            connection.setTransactionIsolation(tranIsolationLevel);

        if (((RowSet) rowSet).isReadOnly()) 
            connection.setReadOnly(true);
        
        int rSetConcurrency = ((RowSet) rowSet).getConcurrency();
        int rSetType = ((RowSet) rowSet).getType();

        PreparedStatement prepStatement = null;
        try {
            prepStatement = connection.prepareStatement(((RowSet) rowSet).getCommand(), rSetType, rSetConcurrency);
            statementWrapper = ((FSPreparedStatement) prepStatement).getStatementWrapper();
            fsStatement = (FSStatement) prepStatement;

            // Zero means no limit in JDBC, so the statement's own setting is kept.
            if (maxRows != 0)
                prepStatement.setMaxRows(maxRows);

            if (maxColumnSize != 0)
                prepStatement.setMaxFieldSize(maxColumnSize);

            prepStatement.setFetchSize(fetchSize);

            // When the RowSet asked for 0, the statement's resolved fetch size is sent as the
            // rows-per-rowset attribute instead.
            if (fetchSize == 0)  fetchSize = prepStatement.getFetchSize();

            // attribute 27: number of records per rowset
            ((FSStatement) prepStatement).setStatementResultSetAttribute(27, fetchSize);

            // Set the parameter values in the CachedRowSet to the PreparedStatement
            ParameterInfo[] params = (ParameterInfo[]) rowSet.getParams();
            if (params != null) {
                setParameters(prepStatement, params);
            }

            ((FSPreparedStatement) prepStatement).setRowSetUsage(true);
        
            // Execute the query and populate the cache      
            prepStatement.execute();
        
            // Done after execute and before the fetch loop that fills rows for these columns.
            initializeColumnMetadata(0);
        
            // orientation 1: fetch next
            while (fetch(0, null, 1) == true) {
                // keep fetching
            }

            RowSetMetaData rowSetMD = new FSRowSetMetaData(this, statementWrapper);
            rowSet.setMetaData(rowSetMD);

            // The cached data is no longer needed. Delete the cache objects
            close(false);
        } finally {
            // The statement and the connection are closed whether the read succeeded or failed.
            try {
                if (prepStatement != null)
                    prepStatement.close();
            } finally {
                connection.close();
            }
        }
        
        // From here on fetch() returns false without touching the server, so every cursor move
        // below works on cached rows only.
        isCachePopulated = true;
        // rowCount is fixed here; the cursor methods below compare against it.
        rowCount = _ROWS_DATA_CACHE.size();
        
        setCursorPosition(CURSOR_CACHE_BEFORE_FIRST, CURSOR_RSET_BEFORE_FIRST);
        filledRowSet = (FSRowSet) rowSet;
        notifyListeners(true);
        
        if (AbstractLogger.isTrace) logger.exit("readData", "Cache size = " + rowCount);
    }

    
    @Override
    public synchronized boolean isLast() throws SQLException {
        // True only on the last cached row, e.g. with 3 rows at (2, 3).
        boolean isLast = (cacheCURSOR == rowCount - 1) && (rSetCURSOR == rowCount);
        return isLast;
    }

    @Override
    public synchronized void beforeFirst() throws SQLException {
        // first() is called for its effect on isValidRow; the cursor always ends at before first,
        // even for an empty cache.
        first();    // position the cursor to the first row
        
        // now move the cursor position to the BeforeFirst position
        setCursorPosition(CURSOR_CACHE_BEFORE_FIRST, CURSOR_RSET_BEFORE_FIRST);
    }

    @Override
    public synchronized boolean first() throws SQLException {
        if (!_ROWS_DATA_CACHE.isEmpty()) {
            setCursorPosition(CURSOR_CACHE_FIRST, CURSOR_RSET_FIRST);
            isValidRow = true;
        } else {
            setCursorPosition(CURSOR_CACHE_BEFORE_FIRST, CURSOR_RSET_BEFORE_FIRST);
            isValidRow = false;
        }
        return isValidRow;
    }

    @Override
    public synchronized boolean next() throws SQLException {
        isValidRow = true;
        // On an empty cache or after last, returns false without moving.
        if (_ROWS_DATA_CACHE.isEmpty() == true || isAfterLast()) {
            isValidRow = false;
        } else {
            int rowsInCache = _ROWS_DATA_CACHE.size();
            int lastCacheIndx = rowsInCache - 1;
            
            // Check if this is the last row is the cache
            boolean isLastRowInCache = (cacheCURSOR == lastCacheIndx) && (rSetCURSOR == rowsInCache); 
            
            setCursorPosition(cacheCURSOR + 1, rSetCURSOR + 1);
            
            // The cursor is already beyond the last row
            // Return false
            if (isLastRowInCache)
                isValidRow = false;
        }
        return isValidRow;
    }

    @Override
    public synchronized boolean previous() throws SQLException {
        isValidRow = true;
        if (_ROWS_DATA_CACHE.isEmpty() == true || isBeforeFirst()) {
            isValidRow = false;
        } else {
            // From after last (rowCount, rowCount + 1) this steps back onto the last row.
            if (cacheCURSOR > 0 && rSetCURSOR > 1) {
                setCursorPosition(cacheCURSOR - 1, rSetCURSOR - 1);
            } else if (cacheCURSOR < 0 && rSetCURSOR == 0) {
                // this is the BeforeFirstRow position
                isValidRow = false;
            } else if (cacheCURSOR == 0 && rSetCURSOR == 1) {
                // this is the first row.
                // The prev() call would move the cursor to BeforeFirstRow position
                setCursorPosition(CURSOR_CACHE_BEFORE_FIRST, CURSOR_RSET_BEFORE_FIRST);
                isValidRow = false;
            }
        }
        return isValidRow;
    }

    @Override
    public synchronized boolean last() throws SQLException {
        isValidRow = true;
        
        if (!_ROWS_DATA_CACHE.isEmpty()) {
            setCursorPosition(rowCount - 1, rowCount);
        } else {
            isValidRow = false;
        }
        return isValidRow;
    }

    @Override
    public synchronized void afterLast() throws SQLException {
        // With an empty cache last() is false and the cursor is not moved.
        if (last() == true) {
            setCursorPosition(cacheCURSOR + 1, rSetCURSOR + 1);
        }
    }

    @Override
    public synchronized boolean absolute(int desiredRowNumber) throws SQLException {
        isValidRow = true;
        // Positive numbers count from the start and negative from the end: with 5 rows,
        // absolute(-1) gives 5 - 1 = 4, i.e. (4, 5), the last row, and absolute(-6) goes before
        // first. Zero goes before first and returns false.
        if (desiredRowNumber > 0) {
            // Any number past the end parks the cursor after last.
            if (desiredRowNumber > rowCount) { 
                // this is the AFTER_LAST_ROW position
                setCursorPosition(rowCount, rowCount + 1);
                isValidRow = false;
            } else {
                setCursorPosition(desiredRowNumber - 1, desiredRowNumber);
            }
        } else if (desiredRowNumber < 0) {
            int destinationRowNumber = rowCount + desiredRowNumber;
            if (destinationRowNumber < 0) {
                // this is the BEFORE_FIRST_ROW position
                setCursorPosition(CURSOR_CACHE_BEFORE_FIRST, CURSOR_RSET_BEFORE_FIRST);
                isValidRow = false;
            } else {
                setCursorPosition(destinationRowNumber, destinationRowNumber + 1);
            }
        } else {
            setCursorPosition(CURSOR_CACHE_BEFORE_FIRST, CURSOR_RSET_BEFORE_FIRST);
            isValidRow = false;
        }
        return isValidRow;
    }

    @Override
    public synchronized boolean relative(int distance) throws SQLException {
        final String method = "relative";
        if (AbstractLogger.isTrace) logger.entry("relative");
        
        isValidRow = true;

        // Distance 0 never moves; it returns false only at before first or after last.
        if (distance == 0) {
            // virtually a NOOP 
            if (isBeforeFirst() == true || isAfterLast()) {
                isValidRow = false;
            } 
        }  else if (distance == -1) {
            // convert this to a previous() call
            isValidRow = previous();
        } else if (distance == 1) {
            // convert this to a next() call
            isValidRow = next();
        } else {
            // Counted from the one-based row number: on row 2 of 5, relative(3) becomes
            // absolute(5), and relative(-4) gives -2, which goes before first.
            int destinationRowNumber = rSetCURSOR + distance;
            if (destinationRowNumber < 1) {
                // this is the BEFORE_FIRST_ROW position
                setCursorPosition(CURSOR_CACHE_BEFORE_FIRST, CURSOR_RSET_BEFORE_FIRST);
                isValidRow = false;
            } else {
                isValidRow = absolute(destinationRowNumber);
            }
        }
        return isValidRow;
    }

    /**
     * Fetches rows into the cache while the CachedRowSet object is being populated.
     * Once the cache is populated, no further fetching is done and false is returned.
     * 
     * Uses the commonFetch() method to fetch and populate the cache.
     */
    @Override
    protected boolean fetch(int fetchOffset, String[] bookmarks, int fetchOrientation) throws SQLException {
        final String method = "fetch";
        boolean result = false;
        if (AbstractLogger.isTrace) logger.entry("fetch");
        
        // Set at the end of readData, so only the readData loop ever reaches commonFetch.
        if (isCachePopulated) {
            // fetch() is being called after the cache has been populated.
            // Doing nothing here
            result = false;
        } else {
            int rowsBefore = _ROWS_DATA_CACHE.size();
            result = commonFetch(fetchOffset, bookmarks, fetchOrientation, true);
            // keep isCachePopulated flag = false
            // Long columns are read now, while their rows are the server's rowset: readData closes
            // the statement once the row set is filled.
            for (int r = rowsBefore; result && r < _ROWS_DATA_CACHE.size(); r++)
                for (int c = 0; c < _COLUMN_INFO_ARRAY.length; c++)
                    if (_ROWS_DATA_CACHE.get(r).getColumnData(c) instanceof BlobColumn)
                        ((BlobColumn) _ROWS_DATA_CACHE.get(r).getColumnData(c)).getBytes();
        }

        if (AbstractLogger.isTrace) logger.exit("fetch", " result[" + result + "] ");
        return result;
    }

    /**
     * Binds the columns using the common binding logic.
     */
    @Override
    protected void bindColumns() throws SQLException {
        commonBindColumns();
    }

    /**
     * Sets the parameter values of the CachedRowSet on the PreparedStatement object.
     * 
     * @param statement the statement receiving the parameter values
     * @param parameterInfoArray the parameters, in order
     */
    private void setParameters(PreparedStatement statement, 
                              ParameterInfo[] parameterInfoArray) throws SQLException {
        // JDBC parameters are one-based, so array entry i becomes parameter i + 1.
        for (int i = 0; i < parameterInfoArray.length; i++) {
            statement.setObject(i + 1, parameterInfoArray[i].getValue(), 
                                parameterInfoArray[i].getSQLType(), 
                                parameterInfoArray[i].getDecimalDigits());
        }       
    }

    /**
     * Moves the cursors; once the row set is filled, its listeners hear that the cursor moved.
     */
    @Override
    protected void setCursorPosition(int newCacheCURSOR, int newRSetCURSOR) {
        boolean isMoved = newCacheCURSOR != cacheCURSOR || newRSetCURSOR != rSetCURSOR;
        super.setCursorPosition(newCacheCURSOR, newRSetCURSOR);
        if (isMoved && filledRowSet != null)
            notifyListeners(false);
    }

    /**
     * Tells the row set's listeners that it was filled (rowSetChanged) or that its cursor moved.
     */
    private void notifyListeners(boolean isRowSetChanged) {
        RowSetEvent event = new RowSetEvent(filledRowSet);
        for (RowSetListener listener : filledRowSet.getListeners()) {
            if (isRowSetChanged)
                listener.rowSetChanged(event);
            else
                listener.cursorMoved(event);
        }
    }

    /**
     * Tells whether the cursor is positioned after the last cached row.
     */
    @Override
    public synchronized boolean isAfterLast() throws SQLException {
        int rowsInCache = _ROWS_DATA_CACHE.size();
        // An empty cache is never after last.
        return ((rowsInCache > 0) && (cacheCURSOR >= rowsInCache));
    }
}
