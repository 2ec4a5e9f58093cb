package com.qualabex.fs.jdbc.caching;

import com.qualabex.fs.jdbc.iom.StatementWrapper;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.sql.FSStatement;

import java.sql.SQLException;

/**
 * Row cache for statement results and result set metadata.
 * 
 * AbstractRowCache class is expected to handle all the heavy lifting.
 * This class just implements bindColumns abstract method and binds the columns to all the buffers allocated by the AbstractRowCache class.
 */
public class RowCache extends AbstractRowCache {
    private static String thisClassName = RowCache.class.getName();
    private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);
    
    
    /**
     * Builds a cache for result set metadata: with no statement object the metadata flag is set,
     * and the column count passed on is 0.
     */
    public RowCache(StatementWrapper stmtWrapper) throws SQLException {
        this(null, stmtWrapper, 0, false);
    }
    
    public RowCache(FSStatement stmtObj, 
                    StatementWrapper stmtWrapper,
                    int columnCount, 
                    boolean useBookmarks) throws SQLException {
        String method = "RowCache";
        if (AbstractLogger.isTrace) logger.entry(method);
        
        statementWrapper = stmtWrapper;
        isUseBookmarks = useBookmarks;
        
        if (stmtObj != null) { // stmtObj is non-null if this cache is not used for ResultSetMetaData
            fsStatement = stmtObj;
            resultSetType = fsStatement.getResultSetType();
            resultSetConcurrency = fsStatement.getResultSetConcurrency();
        } else {
            // this cache is being used for retrieving the ResultSetMetaData
            isMetadataCache = true;
        }
        
        // Column metadata must be set up before the first fetch, because next() fills rows for
        // these columns.
        initializeColumnMetadata(columnCount);
        
        
        // Try the first fetch
        next();
        // The first fetch has loaded rows into the cache; resetting to (-1, 0) makes the caller's
        // first next() land on row 1 instead of skipping it.
        setCursorPosition(CURSOR_CACHE_BEFORE_FIRST, CURSOR_RSET_BEFORE_FIRST); // setting the position back to BeforeFirstRow position. calling next() would move the cursor to the next row anyway.
        
        if (AbstractLogger.isTrace) {
            logCursorPosition();
            logger.exit(method);
        }
    }

    /**
     * Binds the variables defined in the AbstractRowCache class to the parameter buffer 
     * 
     * @throws SQLException
     */
    protected void bindColumns() throws SQLException {
        final String method = "bindColumns";
        if (AbstractLogger.isTrace) logger.entry(method);
        
        // All binding work is shared with the other caches through commonBindColumns().
        commonBindColumns();
        
        if (AbstractLogger.isTrace) logger.exit(method);
    }    
}
