/*
 * Streams one column of a given row from the statement wrapper as an InputStream, with one GetData
 * call per read. The constructors free the statement and position it on the row before any read.
 * Each read then asks for up to the requested count at offset 0, so progress through the value
 * rests on the statement's own read point, not on a position kept here. The indicator returned
 * with each chunk sets nomoreData once it is no greater than the count asked for, and after that
 * reads report end of stream. Server errors are rethrown as IOException carrying only the message.
 */
package com.qualabex.fs.jdbc.types;

import com.qualabex.fs.jdbc.iom.StatementWrapper;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.sql.LocalizedErrorHandler;

import java.io.IOException;
import java.io.InputStream;

import org.omg.CORBA.OctetSeqHelper;

public class InputStreamExt extends InputStream
{
    private static AbstractLogger m_logger =
        LoggerFactory.getLogger("com.ralnoro.tkts.TKTSInputStream");
                                                         
    StatementWrapper m_stmt;
    int             m_col;
    long            m_tlen;
    int             data_type;
    /**
     * Once set it is never cleared, and the read methods then return -1, except that read(byte[])
     * with an empty array returns 0 first.
     */
    boolean         nomoreData = false;
    
    /**
     * Delegates with data type 2 and keeps trunclen only when it is positive; otherwise m_tlen
     * stays 0.
     */
    public InputStreamExt(StatementWrapper s, int row, int col,long trunclen)
        throws Exception
    {
        this(s, row, col, 2);
        if (trunclen > 0) {
            m_tlen = trunclen;
        }
    }
    
    
    public InputStreamExt(StatementWrapper s, int row, int col, int stype)
        throws Exception
    {
        data_type = stype;
        m_tlen = 0;
        m_stmt = s;
        
        // FreeStmt is called before Position, sharing one status holder; only GenericError is
        // turned into a localized error, and other exceptions leave the constructor unchanged.
        try {
            org.omg.CORBA.IntHolder status = new org.omg.CORBA.IntHolder();
            m_stmt.FreeStmt(2, status);
            m_stmt.Position(row, 0, status);
        } catch(com.ralnoro.iom.SASIOMDefs.GenericError ge){
            LocalizedErrorHandler.throwLocalizedException("TKTSInputStream.ctorError.txt", null, ge, m_stmt, m_logger);
        }


        m_col = col;
    }
    
    public int read() throws java.io.IOException 
    {
        
        if (this.nomoreData)
            return -1;
        org.omg.CORBA.AnyHolder val = new org.omg.CORBA.AnyHolder();
        org.omg.CORBA.IntHolder ind = new org.omg.CORBA.IntHolder();        
        
        try {
           org.omg.CORBA.IntHolder status = new org.omg.CORBA.IntHolder();
            m_stmt.GetData(m_col, data_type, 0, 1, val, ind, status);
            long lind = ind.value;
            // An indicator of at most the requested count marks the last chunk; the next read
            // returns -1.
            if (lind <= 1)
                this.nomoreData = true;
       	} catch (com.ralnoro.SASTableServer.TKTS_ERROR te) {
    	    throw new IOException(te.getMessage());
    	} catch (com.ralnoro.SASTableServer.TKTS_STILL_EXECUTING tse) {
    	    throw new IOException(tse.getMessage());
    	} catch (com.ralnoro.SASTableServer.TKTS_INVALID_HANDLE tih) {
    	    throw new IOException(tih.getMessage());
    	} catch (com.ralnoro.SASTableServer.TKTS_NO_DATA tnd) {
    	    throw new IOException(tnd.getMessage());
        } catch(com.ralnoro.iom.SASIOMDefs.GenericError ge){
              throw new IOException(ge.getMessage());
        }
	   
        // An empty chunk ends the stream even when the indicator did not. The mask maps a signed
        // byte to 0..255, so -1 becomes 255.
        byte[] bs = OctetSeqHelper.extract(val.value);
        if (bs.length == 0)
            return -1;
        byte b = bs[0];
        return b & 0xFF;
    }

    public int read( byte[] b ) throws IOException 
    {
        
        // A null array raises IOException rather than NullPointerException, and an empty array
        // returns 0 before the end-of-stream check.
        if (b == null)
            throw new IOException("Invalid byte array");
       
        if (b.length == 0)
            return 0;
        if (this.nomoreData)
            return -1;
        
        org.omg.CORBA.AnyHolder val = new org.omg.CORBA.AnyHolder();
        org.omg.CORBA.IntHolder ind = new org.omg.CORBA.IntHolder();        
        
        try{
            org.omg.CORBA.IntHolder status = new org.omg.CORBA.IntHolder();
            m_stmt.GetData(m_col, data_type, 0, b.length, val, ind, status);
            long lind = ind.value;
            if (lind <= b.length){
                this.nomoreData = true;
            }
        } catch (com.ralnoro.SASTableServer.TKTS_ERROR te){
             throw new IOException(te.getMessage());
        } catch (com.ralnoro.SASTableServer.TKTS_STILL_EXECUTING tse){
            throw new IOException(tse.getMessage());
        } catch (com.ralnoro.SASTableServer.TKTS_INVALID_HANDLE tih){
             throw new IOException(tih.getMessage());
        } catch (com.ralnoro.SASTableServer.TKTS_NO_DATA tnd){
            throw new IOException(tnd.getMessage());
       } catch(com.ralnoro.iom.SASIOMDefs.GenericError ge){
              throw new IOException(ge.getMessage());
       }
        
        byte[] chunk = OctetSeqHelper.extract(val.value);
    
        // Copies the smaller of b.length and the chunk size. For example, a 100-byte array with a
        // 40-byte chunk and indicator 40 returns 40 and sets nomoreData, so the next call returns
        // -1. A zero count is reported as -1.
        int count = (b.length > chunk.length ? chunk.length : b.length);
        System.arraycopy(chunk, 0, b, 0, count);
	    return count == 0 ? -1 : count;             
    }
    
    public int read(byte b[], int offset, int length)
    throws IOException 
    {
            
        // The end-of-stream check comes before the argument checks, so after the last chunk even a
        // null array gets -1.
        if (this.nomoreData)
            return -1;
        
        if (b == null)
            throw new IOException("Invalid byte array");
        if ((b.length == 0) || (length == 0))
            return 0;
        
        if ((offset < 0) || (length < 0) || (offset+length > b.length))
            throw new IOException();
                
        
        org.omg.CORBA.AnyHolder val = new org.omg.CORBA.AnyHolder();
        org.omg.CORBA.IntHolder ind = new org.omg.CORBA.IntHolder();        
        
        
       try{
            org.omg.CORBA.IntHolder status = new org.omg.CORBA.IntHolder();
            m_stmt.GetData(m_col, data_type, 0, length, val, ind, status);
            long lind = ind.value;
            if (lind <= length)
                this.nomoreData = true;
        } catch (com.ralnoro.SASTableServer.TKTS_ERROR te){
            throw new IOException(te.getMessage());
        } catch (com.ralnoro.SASTableServer.TKTS_STILL_EXECUTING tse){
            throw new IOException(tse.getMessage());
        } catch (com.ralnoro.SASTableServer.TKTS_INVALID_HANDLE tih){
            throw new IOException(tih.getMessage());
        } catch (com.ralnoro.SASTableServer.TKTS_NO_DATA tnd){
            throw new IOException(tnd.getMessage());
        } catch(com.ralnoro.iom.SASIOMDefs.GenericError ge){
              throw new IOException(ge.getMessage());
        }
        byte[] chunk = OctetSeqHelper.extract(val.value);
        // The copy is clipped to length, so a larger returned array cannot overflow b.
        System.arraycopy(chunk, 0, b, offset, (length > chunk.length? chunk.length: length));
        // Returns the count copied. For example, length 50 with a 20-byte chunk places 20 bytes at
        // b[offset] through b[offset+19] and returns 20.
        return (length > chunk.length? chunk.length: length);
    }
}
