package com.qualabex.fs.jdbc.caching;

import com.qualabex.fs.jdbc.info.ParameterInfo;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.types.AbstractColumn;
import com.qualabex.fs.jdbc.util.ByteArrayConverter;
import com.qualabex.fs.jdbc.util.ByteExtractor;

import java.sql.SQLException;

/**
 * Unpacks a packed fetch2 buffer into cached Row objects on its own thread, marking each row
 * available and notifying a waiter once all its columns are stored.
 */
public class UPackThread extends Thread {
    private static String thisClassName = UPackThread.class.getName();
    private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);

    /**
     * Static, so only one buffer is unpacked at a time across all caches; stopExecution() waits on
     * the same lock.
     */
    private static byte[] unpackLock = new byte[0];

    private AbstractRowCache abstractRowCache;
    private byte[] rowStatus;
    private byte[] packedRowsBuffer;
    private int cacheOffset;
    private boolean isInterrupted;
    /** What stopped an unpack of this cache's rows, or null; AbstractRowCache hands it to readers. */
    protected volatile Exception unpackError;
    /** The thread unpacking the current buffer: this one first, then the one relaunch starts. */
    private Thread unpacker = this;

    /**
     * Constructor. Prepares unpacking of a packed rows buffer into the rows of the given cache.
     *
     * @param abstractRowCache the cache whose rows receive the data
     * @param rowStatus the status of each row in the buffer
     * @param packedRowsBuffer the packed fetch2 buffer
     * @param cacheOffset the cache index of the first row in the buffer
     */
    protected UPackThread(AbstractRowCache abstractRowCache, byte[] rowStatus, byte[] packedRowsBuffer, int cacheOffset) {
        this.abstractRowCache = abstractRowCache;
        this.rowStatus = rowStatus;
        this.packedRowsBuffer = packedRowsBuffer;
        this.cacheOffset = cacheOffset;
    }

    @Override
    public void run() {
        final String method = "run";
        if (AbstractLogger.isTrace) logger.entry(method);

        // run() cannot throw checked exceptions, so errors are printed and kept for the readers.
        try {
            synchronized (unpackLock) {
                unpackFetch2Buffer(packedRowsBuffer, cacheOffset);
            }
        } catch (RuntimeException | SQLException e) {
            e.printStackTrace();
            unpackError = e;
        }
        // The last row has no following ordinal to release it, rows with only long columns have
        // no cells, and a failed unpack leaves the rest: every row of the buffer is released here.
        for (int i = cacheOffset; i < abstractRowCache._ROWS_DATA_CACHE.size(); i++)
            notifyWaitingThread(abstractRowCache._ROWS_DATA_CACHE.get(i));

        if (AbstractLogger.isTrace) logger.exit(method);
    }

    /**
     * Hands over the next buffer. A thread runs only once, so this waits until the previous buffer
     * is unpacked and then unpacks the next one on a new thread running this object.
     */
    protected synchronized void relaunch(byte[] rowStatus, byte[] packedRowsBuffer, int cacheOffset) {
        final String method = "relaunch";
        if (AbstractLogger.isTrace) logger.entry(method);

        try {
            unpacker.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.rowStatus = rowStatus;
        this.packedRowsBuffer = packedRowsBuffer;
        this.cacheOffset = cacheOffset;
        // A buffer at offset 0 starts the cache afresh, so no row of a failed unpack is left
        if (cacheOffset == 0)
            unpackError = null;
        unpacker = new Thread(this);
        unpacker.start();

        if (AbstractLogger.isTrace) logger.exit(method);
    }

    /**
     * Raises the flag the unpack loop checks before each column, blocks until the running unpack
     * releases the lock, then clears the flag so later unpacks are not stopped.
     */
    protected void stopExecution() {
        final String method = "stopExecution";
        if (AbstractLogger.isTrace) logger.entry(method);

        // A higher order thread wants to stop us and acquire the lock.
        isInterrupted = true;

        synchronized(unpackLock) {
            isInterrupted = false;
        }

        if (AbstractLogger.isTrace) logger.exit(method);
    }

    /**
     * Unpacks the fetch2 buffer into the cached rows, column by column.
     *
     * @param packedRowsBuffer
     * @param cacheOffset
     * @throws IndexOutOfBoundsException
     * @throws SQLException
     */
    private void unpackFetch2Buffer(byte[] packedRowsBuffer, int cacheOffset) throws IndexOutOfBoundsException, SQLException
    {
        final String method = "unpackFetch2Buffer";
        if (AbstractLogger.isTrace) logger.entry(method);

        long indicator = 0;
        int columnOrdinal = 0;
        // Starting at MAX_VALUE makes the first ordinal read always start a new row.
        int lastColumnOrdinal = Integer.MAX_VALUE;
        Row row = null;

        int rowIndx = cacheOffset;
        ByteExtractor byteExtractor = new ByteExtractor(packedRowsBuffer);
        // The leading int is the total byte count; a buffer of rows with only long columns holds
        // no more than that.
        int bufferSize = byteExtractor.getInt();

        if (AbstractLogger.isTrace) logger.trace("Number of bytes in fetch2 buffer=[" + bufferSize + "]");

        // Until I have processed all the data (all of the columns)
        while (byteExtractor.getCurrentPosition() < bufferSize && isInterrupted == false)
        {
            // A column ordinal that does not increase starts the next row
            columnOrdinal = byteExtractor.getInt();
            // Ordinals rise within a row, so an ordinal not above the current row's first one
            // starts the next row: 1, 2, 3, 1, 2 fills two rows.
            if (columnOrdinal <= lastColumnOrdinal)
            {
                lastColumnOrdinal = columnOrdinal;
                // Starts at 0 and counts the rows met in this buffer; the previous row is complete
                // and is released before moving on.
                int actualRow = rowIndx - cacheOffset;

                if (row != null) {
                    notifyWaitingThread(row);
                }
                row = abstractRowCache._ROWS_DATA_CACHE.get(rowIndx);
                row.setStatus(rowStatus[actualRow]);
                rowIndx++;
            }

            // Get the indicator
            indicator = byteExtractor.getByte();

            if (AbstractLogger.isTrace) logger.trace("Indicator pre-check=[" + indicator + "]");

            // The byte -8, -6 or -9 means the real indicator follows as a short, int or long;
            // other negative bytes are kept as the indicator.
            if (indicator < 0)
            {
                if (indicator == -8)
                    indicator = byteExtractor.getShort();
                else if (indicator == -6)
                    indicator = byteExtractor.getInt();
                else if (indicator == -9)
                    indicator = byteExtractor.getLong();
            }

            if (AbstractLogger.isTrace) logger.trace("Indicator pos-check=[" + indicator + "]");

            // Ordinals are one-based; the column info array and row slots are zero-based.
            ParameterInfo parameterInfo = abstractRowCache._COLUMN_INFO_ARRAY[columnOrdinal - 1];
            int sqlType = parameterInfo.getSQLType();

            if (AbstractLogger.isTrace) logger.trace("Processing column=[" + parameterInfo.getName() + "] ordinal=[" + columnOrdinal + "] SQLType=[" + sqlType +  "] CType=[" + parameterInfo.getCType() + "]");

            // Now I know the datatype and the indicator. Extract the column data the same way the
            // synchronous unpack does; indicator -41 leaves the column null.
            AbstractColumn absColumn = null;
            if (indicator != -41L) {
                absColumn = ByteArrayConverter.extractOrdinalColumnData(byteExtractor, indicator, columnOrdinal, sqlType,
                        parameterInfo.getNativeCType(), parameterInfo.getJavaEncodingFromNativeEncoding());
            }
            row.setColumnData(columnOrdinal - 1, absColumn);

            if (AbstractLogger.isTrace) logger.trace("Buffer Size=[" + bufferSize + "] Position=[" + byteExtractor.getCurrentPosition() + "]");
        }
        if (AbstractLogger.isTrace) logger.exit(method);
    }

    /**
     * Sets the flag and notifies under the row's own monitor, the same lock Row's synchronized
     * methods take; notify() wakes a single waiting thread.
     */
    private void notifyWaitingThread(Row row) {
        final String method = "notifyWaitingThread";
        if (AbstractLogger.isTrace) logger.entry(method);

        synchronized (row) {
            row.setAvailable(true);
            row.notify();
        }

        if (AbstractLogger.isTrace) logger.exit(method);
    }
}
