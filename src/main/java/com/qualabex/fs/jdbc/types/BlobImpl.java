package com.qualabex.fs.jdbc.types;

import com.qualabex.fs.jdbc.iom.StatementWrapper;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.CommonLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.sql.LocalizedErrorHandler;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

/**
 * This class implements the java.sql.Blob interface. Functions not
 * implemented throw an SQLException.
 */
public class BlobImpl implements Blob
{
    private static String thisClassName = BlobImpl.class.getName();
    private static AbstractLogger m_logger =
        LoggerFactory.getLogger(thisClassName);
    private StatementWrapper m_shandle;
    private int m_row;
    private int m_col;
    private long m_ppos = 1;
    private long m_tlen;
    private long sql_type;


    /**
     * The row is stored and the statement is positioned on it here, so reads start from the first
     * byte; width is kept in sql_type as given.
     */
    public BlobImpl(int row, int col,long width,
                    StatementWrapper st)
        throws SQLException
    {
        String method = "BlobImpl";

        // sql_type is logged before it is assigned below, so this trace always shows its default
        // of 0.
        if (AbstractLogger.isTrace) {
       
            m_logger.entry( method,
                    "row[" + row + "] col[" + col + "] sqlType[" + sql_type +
                            "] stmtWrapper[" + st + "] ");
        }

        m_row = row;
        m_col = col;
        m_shandle = st;
        sql_type = width;
        

        try {
            org.omg.CORBA.IntHolder status = new org.omg.CORBA.IntHolder();
            // Positioning on the row makes the statement's read point match m_ppos = 1, which
            // getBytes relies on when computing relative offsets.
            m_shandle.Position(row, 0, status);
        } catch (org.omg.CORBA.UserException ue) {
            LocalizedErrorHandler.throwLocalizedException(
                "TKTSBlob.ctorError.txt", null, ue, m_shandle, m_logger);
        }
        // m_ppos is the 1-based Blob position the server will return next; every relative offset
        // is taken from it.
        m_ppos  = 1;
        if (AbstractLogger.isTrace) {
            
            m_logger.exit( method, "pos[" + m_ppos + "]");
        }
            
    }

    /**
    * implements Blob.length(). Gets the current blob length
    *
    * @returns current length of blob
    * @exception SQLException
    */
    public long length()
        throws SQLException
    {
        String method = "length";

        if (AbstractLogger.isTrace) {
            
            m_logger.entry( method,
                             "row[" + m_row + "] col[" + m_col +
                             "] pppos[" + m_ppos +
                             "] tlen[" + m_tlen + "] ");
        }

        org.omg.CORBA.AnyHolder vallob = new org.omg.CORBA.AnyHolder();
        org.omg.CORBA.LongHolder pllen = new org.omg.CORBA.LongHolder();
        org.omg.CORBA.IntHolder status = new org.omg.CORBA.IntHolder();

        // A zero-length fetch at the current read point returns no bytes and reports the total
        // length through pllen.
        try {
            m_shandle.GetData2(m_col, 2,
                               0, 0, vallob, pllen, status);
        } catch (org.omg.CORBA.UserException ue) {
            LocalizedErrorHandler.throwLocalizedException(
                "TKTSBlob.lengthError.txt", null, ue, m_shandle, m_logger);
        }

        // The reported length is cached in m_length and returned; truncate does not change it.
        m_length = pllen.value;

        if (AbstractLogger.isTrace) {
            
            m_logger.exit( method,
                            "bytes[" + m_length + "] status[" +
                            CommonLogger.getTktsStatus(status.value) +
                            status.value + "] ");
        }

        return m_length;
    }
    
    long m_length = 0;

    /**
    * implements Blob.getBytes(pos, len). Fetches a byte array
    * at the specified position of the specified length.
    *
    * @param pos java.sql.Blob position which starts with 1
    * @param length number of bytes to retrieve
    * @returns byte array with the specified number of bytes from
    *	       position pos.
    * @exception SQLException
    */
    public byte[] getBytes(long pos,
                           int length)
        throws SQLException
    {
        String method = "getBytes";

        if (AbstractLogger.isTrace) {
           
            m_logger.entry( method, "inPos[" + pos + "] inLength[" + length + "] ");
            m_logger.trace( " m_row[" + m_row + "] m_col[" + m_col + "] m_tlen{" + m_tlen + "] m_ppos[" + m_ppos + "] ");
        }

        // Blob positions are 1-based, so position 1 maps to offset 0.
        long relative_pos = pos - 1;
        if (pos < 1)
            throw new SQLException("invalid blob position.");

        // m_tlen of 0 means no truncation has been set, and the requested length is used as it is.
        if (m_tlen > 0) {
            if (pos > m_tlen)
                return new byte[0];
            
            // With m_tlen = 10, pos = 4 and length = 8, the last byte asked for is 11 and length
            // becomes 10 - 4 + 1 = 7.
            long reqlen = pos + length - 1;
            if (reqlen > m_tlen)
                length = (int)(m_tlen - pos + 1);
        }

        byte[] data = new byte[length];
        
        // The server reads forward only, so a position before the current read point first
        // repositions the row to restart from the beginning of the value.
        if (pos < m_ppos) {
            try {
                org.omg.CORBA.IntHolder status = new org.omg.CORBA.IntHolder();
                m_shandle.Position(m_row, 0, status);
                m_ppos = 1;
            } catch (org.omg.CORBA.UserException ue) {
                LocalizedErrorHandler.throwLocalizedException(
                    "TKTSBlob.getBytesError.txt", null, ue, m_shandle, m_logger);
            }
        }

        try {
            org.omg.CORBA.AnyHolder valb = new org.omg.CORBA.AnyHolder();
            org.omg.CORBA.LongHolder lind = new org.omg.CORBA.LongHolder();
            org.omg.CORBA.IntHolder status = new org.omg.CORBA.IntHolder();

            // The offset is relative to the current read point: with m_ppos = 5 and pos = 8 the
            // server skips 2 bytes.
            relative_pos = pos - 1 - (m_ppos - 1);

            m_shandle.GetData2(m_col, 2,
                               relative_pos, length, valb, lind, status);

            // Only these two status values count as a successful read; any other status returns an
            // empty array and leaves m_ppos unchanged.
            if ((status.value == 0) ||
                    (status.value == -2130708479)) {
                // The next read point follows the requested length rather than the number of bytes
                // actually returned.
                m_ppos = pos + length;
                data = OctetSeqHelper.extract(valb.value);
            } else {
                data = new byte[0];
            }
        }catch(org.omg.CORBA.UserException ue){
             LocalizedErrorHandler.throwLocalizedException("TKTSBlob.getBytesError.txt", null, ue, m_shandle, m_logger);
        }

        if (AbstractLogger.isTrace) {
            CommonLogger.logBytes(m_logger, data, 0, data.length,
                    false);
            m_logger.exit( method,
                    " m_row[" + m_row +
                    "] m_col[" + m_col + "] m_tlen[" + m_tlen +
                    "] m_ppos[" + m_ppos + "] ");

        }
        return data;
    }

    /** implements Blob.getBinaryStream(). Fetches an InputStream from
    * the Blob.
    *
    * @returns InputStream
    * @exception SQLException
    */
    public InputStream getBinaryStream()
        throws SQLException
    {
        String method = "getBinaryStream";
        try {
           
            // Each stream gets the row, column and truncation length, and repositions the
            // statement itself.
            return new InputStreamExt(m_shandle, m_row, m_col, m_tlen);
        }catch(Exception e){
            LocalizedErrorHandler.throwLocalizedException("TKTSBlob.getBinaryStreamError.txt",
                    null, e, m_logger);
        }
       
        return null;
    }
    
    /**
     * implements java.sql.Blob.position(byte[], start). finds the 
     * specified byte array starting at specified start position.
     * 
     *
     * @param pattern byte array for which to search
     * @param start  java.sql.Blob start position to search from
     * @returns java.sql.Blob position of the byte array if found else -1
     *
     * @exception SQLException
     */
    public long position(byte [] pattern , long start)
        throws SQLException
    {

        String method = "position(byte[]..)";

        if (AbstractLogger.isTrace) {
            
            m_logger.entry( method,
             "pattern start[" + start + "] ");
            CommonLogger.logBytes(m_logger, pattern, 0, pattern.length,
                    false);
        }
        
        long outPos = 0;
        // Start is 1-based, like every Blob position.
        if (start < 1 )
            throw new SQLException("invalid start position");


        // The value is searched in windows of 1000 bytes, each read on from the one before. The
        // last pattern.length - 1 bytes of a window are searched again in front of the next, so a
        // match that crosses the edge of a window is found.
        int length = 1000;
        byte [] data = new byte[length];
        long pos = -1;


        try {
            org.omg.CORBA.AnyHolder valb = new org.omg.CORBA.AnyHolder();
            org.omg.CORBA.LongHolder lind = new org.omg.CORBA.LongHolder();

            // As in getBytes, the offset is relative to the current read point, and a start
            // before it first repositions the row to the beginning of the value.
            if (start < m_ppos) {
                m_shandle.Position(m_row, 0, new org.omg.CORBA.IntHolder());
                m_ppos = 1;
            }
            start = start - 1;
            long offset = start - (m_ppos - 1);
            byte [] kept = new byte[0];
            
            while (1==1) {
                org.omg.CORBA.IntHolder status = new org.omg.CORBA.IntHolder();
    

               m_shandle.GetData2(m_col, 2,
                                   offset, length, valb, lind, status);
                m_ppos = start + length + 1;
                byte [] window = OctetSeqHelper.extract(valb.value);
                data = new byte[kept.length + window.length];
                System.arraycopy(kept, 0, data, 0, kept.length);
                System.arraycopy(window, 0, data, kept.length, window.length);

                // findIt gives the 1-based position within data, which begins kept.length bytes
                // before the window.
                pos = findIt(data, pattern);
                if (pos != -1)
                    return start - kept.length + pos;
               
                // The server's reported total no greater than one window, or a window shorter
                // than requested, means the end of the value has been reached.
                if (lind.value <= length || window.length < length)
                    return -1;
                    
                kept = java.util.Arrays.copyOfRange(data,
                        Math.max(0, data.length - pattern.length + 1), data.length);
                start = start + length;
                offset = 0;
            }
            
        }catch(org.omg.CORBA.UserException ue){

            LocalizedErrorHandler.throwLocalizedException("TKTSBlob.positionError.txt", null, ue, m_shandle, m_logger);

            if (AbstractLogger.isTrace) {
                
                 CommonLogger.logBytes(m_logger, data, 0, data.length,
                        false);
                m_logger.exit( method, "outPos[" +
                                outPos + "] ");
            }
        }

        return outPos;
    }
    
    /**
     * implements java.sql.Blob.position(Blob, start). finds the 
     * specified Blob starting at specified start position.
     * 
     *
     * @param pattern java.sql.Blob object for which to search
     * @param start  java.sql.Blob start position to search from
     * @returns java.sql.Blob position of the Blob object if found else -1
     * @exception SQLException
     */
    public long position(Blob pattern, long start)
        throws SQLException
    {
        // The whole pattern Blob is read into memory; its length must fit in an int.
        byte [] b = pattern.getBytes((long)1  , (int) pattern.length());
        return position(b, start);
        
    }

    /** java.sql.Blob not implemented in TKTS driver
     * implements java.sql.Blob.setBinaryStream(). 
     * not implemented
     *
     * @param pos java.sql.Blob positon
     * @returns OutputStream 
     * @exception SQLException
     */
    public OutputStream setBinaryStream(long pos)
        throws SQLException
    {
        LocalizedErrorHandler.throwLocalizedException(
            "General.methodNotImplemented.txt", 
            m_logger);
        return null;
    }
    
    /** java.sql.Blob not implemented in TKTS driver
     * implements java.sql.Blob.setBytes(pos, bytes[]). 
     * not implemented
     *
     * @param pos java.sql.Blob position
     * @param bytes byte array
     *
     * @returns int number of bytes written
     * @exception SQLException
     */
    public int setBytes(long pos, byte[]bytes)
        throws SQLException
    {
        LocalizedErrorHandler.throwLocalizedException(
            "General.methodNotImplemented.txt", 
            m_logger);
        return 0;
                  
    }
    
    /** java.sql.Blob not implemented in TKTS driver
     * implements java.sql.Blob.setBytes(pos, byte[], offset, len). 
     * not implemented.
     *
     * @param pos java.sql.Blob position
     * @param bytes byte array
     * @param offset offset in the bytes array
     * @param len  number of bytes to write
     *
     * @returns int number of bytes written
     * @exception SQLException
     */
    public int setBytes(long pos, byte[]bytes, int offset, int len)
        throws SQLException
    {
        LocalizedErrorHandler.throwLocalizedException(
            "General.methodNotImplemented.txt", 
            m_logger);
        return 0;
    }
   
    
    /**
    * blob truncation
    *
    * @param len java.sql.Blob new len
    * @exception SQLException
    */
    public void truncate(long len)
        throws SQLException
    {
        // Truncation only sets m_tlen, which later limits getBytes and new streams; no server data
        // changes.
        if (len < 0) {
             throw new SQLException("Invalid length specified for blob truncation");

        } else {
            m_tlen = len;
        }

    }
    
    /**
     * finds one byte array in another
     *
     * @param source source byte array
     * @param pattern byte array to look for
     *
     * @returns the 1-based position in source from where the pattern starts or -1 if not found
     */
    private long findIt(byte [] source, byte[] pattern) {
        
        int srcLength = source.length;
        int patternLength = pattern.length;
        boolean done = false;
        
        // A source shorter than the pattern cannot contain it.
        if (srcLength < patternLength)
            return -1;
        
        byte b = pattern[0];
        int patternIndex = 0;
        int srcIndex = 0;
        int loc = -1;
        boolean first = true;
        
        
        while (done != true) {
                        
            b = pattern[patternIndex];
            
            if (b == source[srcIndex]) {
                if (first) {
                    first = false;
                    loc = srcIndex;
                }
                
                srcIndex++;
                patternIndex++;
                
                // Hitting the end of source mid-pattern also stops the loop; a partial match at
                // the tail is no match.
                if ((patternIndex >= pattern.length) ||
                        (srcIndex >= source.length))
                    done = true;
               
                    else
                        b = pattern[patternIndex];
               
               
            } else {
                first = true;
                
                // After a partial match, start again one byte after where it began.
                srcIndex = (loc == -1) ? srcIndex + 1 : loc + 1;
                if (srcIndex >= source.length)
                    done = true;
               
                patternIndex = 0;
                loc = -1;
            }
        }
        if (patternIndex < pattern.length)
            return -1;
        // Converts the 0-based index to the 1-based position that Blob expects.
        if (loc != -1)
            loc++;
        return loc;
    }

    public void free()
        throws SQLException
    {
        LocalizedErrorHandler.throwLocalizedException(
            "General.methodNotImplemented.txt",
            m_logger);
    }

    public InputStream getBinaryStream(long pos, long length)
        throws SQLException
    {
        LocalizedErrorHandler.throwLocalizedException(
            "General.methodNotImplemented.txt",
            m_logger);
        return null;
    }

}
