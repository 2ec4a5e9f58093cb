/*
 * Holds one cached row: a fixed-size array of column values, plus bookmarks, a status code and an
 * availability flag. Every accessor is synchronized on the row, the same monitor UPackThread locks
 * when it marks the row available and notifies a waiting reader.
 */
package com.qualabex.fs.jdbc.caching;

/**
 * This class represents a single row of data in the RowCache object. 
 */
public class Row {
    /**
     * Its length is fixed by the constructor, so an index outside 0..columnCount-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    private Object[] _COLUMNS_DATA;
    private String[] bookmarks;
    private boolean isAvailable;
    protected int status;

    public Row(int columnCount) {
        _COLUMNS_DATA = new Object[columnCount];
    }
    
    /**
     * @returns the column count for this Row
     */
    public synchronized int size() {
        return _COLUMNS_DATA.length;
    }

    public synchronized boolean setColumnData(int column, Object data) throws IndexOutOfBoundsException {
        _COLUMNS_DATA[column] = data;
        return true;
    }
    
    public synchronized Object getColumnData(int column) throws IndexOutOfBoundsException {
        return (_COLUMNS_DATA[column]);
    }    

    public synchronized int getNumberOfColumns() {
        return _COLUMNS_DATA.length;
    }
    
    public synchronized boolean isInvalid() {
        // Only status 5 or 1 counts as invalid.
        if ((status == 5) ||
            (status == 1)
              ) 
            return true;
        else
            return false;
    }
    
    public synchronized void setBookmarks(String[] value) {
        bookmarks = value;
    }
    
    public synchronized String[] getBookmarks() {
        return bookmarks;
    }
    
    public synchronized int getBookmarkLength() {
        // Bookmarks stay null until setBookmarks is called, so calling this first throws
        // NullPointerException.
        return bookmarks.length;
    }
    
    public synchronized void setStatus(int status) {
        this.status = status;
    }

    public synchronized int getStatus() {
        return status;
    }

    public synchronized void setAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public synchronized boolean isAvailable() {
        return isAvailable;
    }

    public synchronized String logString() {
        String s = "";
        int m = size();
        for (int i = 0; i < m; i++) {
            // Null values print as "null", so columns {1, null} give "1, null".
            s += _COLUMNS_DATA[i];
            if (i + 1 < m) s +=", ";
        }
        return s;
    }
}
