/*
 * Holds one large column value as raw bytes that are fetched from the server only on the first
 * read and then kept in the inherited data field. The constructor records the statement wrapper,
 * row and column. getDataFromServer positions on that row, asks once for the length and once for
 * the bytes, and sets isLoaded so later accessors do not go back to the server. Most getters
 * funnel through getString, decoding the bytes and parsing the text into numbers, dates or times,
 * while the stream getters wrap the same bytes or text. Setters replace the bytes locally, mark
 * the value loaded and raise the updated flag.
 */
package com.qualabex.fs.jdbc.types;

import com.qualabex.fs.jdbc.iom.StatementWrapper;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.sql.FSStatement;
import com.qualabex.fs.jdbc.sql.LocalizedErrorHandler;
import com.qualabex.fs.jdbc.util.ParameterInfoHelper;
import com.qualabex.fs.jdbc.util.UtilityFunctions;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHelper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.IntHolder;

/**
 * Column holding BLOB data that is loaded lazily from the server.
 */
public class BlobColumn extends AbstractColumn
{	
	/**
	 * Hides AbstractColumn's static fields of the same names, so code in this class logs under
	 * BlobColumn's name while inherited defaults keep the base logger.
	 */
	private static String thisClassName = com.qualabex.fs.jdbc.types.BlobColumn.class.getName();
	private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);
  /**
   * Source of the lazily loaded bytes; it stays null when the no-argument constructor is used.
   */
  private StatementWrapper statementWrapper;
	private int columnNumber;
	private int rowNumber;
	/**
	 * Once true, the accessors no longer call getDataFromServer; setters set it too, so an
	 * assigned value is not overwritten by a later load.
	 */
	private boolean isLoaded;
	/**
	 * True only for LONGVARBINARY; it decides whether getObject returns the raw byte[] or a
	 * decoded String.
	 */
	private boolean isBinary;
	
	/**
	 * Leaves the column without a statement wrapper, so its value should be given through
	 * setBytes, setString, setObject or setNull, which mark it loaded and skip any server read.
	 */
	public BlobColumn()
	{}
	
	/**
	 * Instantiates a column object that will hold the sepcified
	 * column value.
	 * @param stmtObject	FSStatement object used to get data from the server.
	 * @param colNumber	Column number of this data.
	 * @param row				Row number where this data can be found.
	 * @param sqlType		SQL type as specified in java.sql.Types
	 * @see java.sql.Types
	 */ 
	public BlobColumn(FSStatement stmtObject, int colNumber, int row, int sqlType) 
	throws SQLException
	{
		// Only the wrapper is kept, not the statement; the server is not contacted until a getter
		// needs the bytes.
		this.statementWrapper = stmtObject.getStatementWrapper();
		this.columnNumber = colNumber;
		this.rowNumber = row;
		this.isBinary = sqlType == Types.LONGVARBINARY;
	}
	
	/******************************************************
	 *            Column Data Access Methods
	 ******************************************************/
	public synchronized BigDecimal getBigDecimal() throws SQLException
	{
    String value = getString();
    BigDecimal bigDecimal = null;
    
    if (value != null && (!value.equals("")))
    {
      // The text goes through double, so precision is capped near 17 significant digits: "0.1"
      // gives 0.1, but a 25-digit value is rounded. Non-numeric text throws NumberFormatException,
      // which is not an SQLException.
      double dNumber = Double.parseDouble(value);
      bigDecimal = BigDecimal.valueOf(dNumber);
    }
    return bigDecimal;
	}

	public synchronized Blob getBlob() throws SQLException
	{
		// Falls through to the base conversion error, which reports through AbstractColumn's
		// logger.
		return super.getBlob();
	}

	public synchronized boolean getBoolean() throws SQLException
	{
    return super.getBoolean();
	}

	public synchronized byte getByte() throws SQLException
	{
    return super.getByte();
	}

	public synchronized byte[] getBytes() throws SQLException
	{
		// Loads at most once; afterwards the held array itself is returned, or null for a SQL
		// NULL.
		if (!isLoaded)
			data = getDataFromServer();
		return (byte[]) data;
	}

  public InputStream getAsciiStream() throws SQLException
	{
		ByteArrayInputStream byteArrayIS = null;
  	
    if (!isLoaded)
      data = getDataFromServer();
    
  	if (data != null)
  	{
  		// Decodes as US-ASCII, then re-encodes with the platform default charset through
  		// getBytes(); a NULL value gives an empty stream rather than null.
  		String stringData = getString("US-ASCII");
      byteArrayIS = new ByteArrayInputStream(stringData.getBytes());
  	}
  	else
   	  byteArrayIS = new ByteArrayInputStream(new byte[0]);
  	
  	return byteArrayIS;
	}

	public InputStream getBinaryStream() throws SQLException
	{ 
		  ByteArrayInputStream byteArrayIS = null;
    	
      if (!isLoaded)
        data = getDataFromServer();
      
    	if (data != null)
        byteArrayIS = new ByteArrayInputStream((byte[]) data);
    	else
     	  byteArrayIS = new ByteArrayInputStream(new byte[0]);
      
    	return byteArrayIS;
	}

  public Reader getCharacterStream() throws SQLException
	{
		return getCharacterStream(null);		
	}

  public Reader getCharacterStream(String charSet) throws SQLException
	{
		StringReader stringReader = null;
		String stringData = null;
  	
    if (!isLoaded)
      data = getDataFromServer();
    
  	if (data != null)
  	{
      // Without a charset, the bytes are decoded with the platform default.
      if (charSet == null)
      	stringData = getString();
    	else
    		stringData = getString(charSet);
    	
    	stringReader = new StringReader(stringData);
  	}
  	else
  	  stringReader = new StringReader(""); 
      
    return stringReader;
	}

  public synchronized Clob getClob() throws SQLException
	{
		return super.getClob();
	}

  public synchronized Date getDate() throws SQLException
	{
		return getDate(null);
	}

  public synchronized Date getDate(Calendar cal) throws SQLException
	{
		Date date = null;
    String dateStr = getString();
    
    if (dateStr != null && !dateStr.equals(""))
    {
      // Date.valueOf needs the yyyy-[m]m-[d]d form and throws IllegalArgumentException otherwise;
      // NULL or empty text gives null.
      date = Date.valueOf(dateStr);
      if (cal != null)
        UtilityFunctions.applyCalendar(date, cal);
    }
    return date;
	}

  public synchronized double getDouble() throws SQLException
	{
    String value = getString();
    double dNumber = 0;
    
    // NULL and empty text both read as 0, so callers must use isNull to tell them apart from a
    // stored zero.
    if (value != null && (!value.equals("")))
      dNumber = Double.parseDouble(value);
    return dNumber;
	}

  public synchronized float getFloat() throws SQLException
	{
    String value = getString();
    float dNumber = 0;
    
    if (value != null && (!value.equals("")))
      dNumber = Float.parseFloat(value);
    return dNumber;
	}

  public synchronized int getInt() throws SQLException
	{
    String value = getString();
    int dNumber = 0;
    
    // parseInt neither trims nor accepts decimals: "42" gives 42, but " 42" or "42.0" throws
    // NumberFormatException.
    if (value != null && (!value.equals("")))
      dNumber = Integer.parseInt(value);
    return dNumber;
	}

  public synchronized long getLong() throws SQLException
	{
    String value = getString();
    long dNumber = 0;
    
    if (value != null && (!value.equals("")))
      dNumber = Long.parseLong(value);
    return dNumber;
	}
  
  /**
   * Returns what getObject returns by its own path: raw bytes for binary columns, otherwise null
   * or a String decoded with the platform default.
   */
  public synchronized Object _getObject() throws SQLException
	{
    if (!isLoaded)
      data = getDataFromServer();
    
    if (isBinary)
    	return data;

  	if (data == null)
  		return null;
    	
    return (new String((byte[])data));
	}

	public synchronized Object getObject() throws SQLException
	{
		if (isBinary)
		{
	    if (!isLoaded)
	      data = getDataFromServer();
			return data;
		}
		else
			return getString();
	}
		
  public synchronized short getShort() throws SQLException
	{
    String value = getString();
    short dNumber = 0;
    
    if (value != null && (!value.equals("")))
    	dNumber = Short.parseShort(value);
    return dNumber;
	}

  public synchronized String getString() throws SQLException
	{
		return getString(null);
	}
    
  public synchronized String getString(String charSet) throws SQLException
	{
  	String stringData = null;
  	
    if (!isLoaded)
      data = getDataFromServer();
    
  	if (data != null)
  	{
  		try
  		{
  			if (charSet == null)
  				stringData = new String((byte[]) data);
  			else
  				stringData = new String((byte[]) data, charSet);
  		}
  		catch(UnsupportedEncodingException e)
  		{
  			// An unknown charset is only traced, and decoding falls back to the platform default,
  			// so no exception reaches the caller.
  			if (AbstractLogger.isTrace)
  			{
  				logger.trace("FAIELD to create a String from a byte[] " +
  								"using character set " + charSet);
  				e.printStackTrace();  			
  			}
  			// We were not able to create a String from a byte array using
  			// the specified character set. Create one from the default.
  			stringData = new String((byte[]) data);
  		}
  	}
  	return stringData;
	}

  public synchronized Time getTime() throws SQLException
	{
		return getTime(null);
	}

  public synchronized Time getTime(Calendar cal) throws SQLException
	{
    Time time = null;
    String timeStr = getString();
    
    if (timeStr != null && !timeStr.equals(""))
    {
      time = Time.valueOf(timeStr);
      if (cal != null)
        UtilityFunctions.applyCalendar(time, cal);
    }
    return time;
	}

	public synchronized Timestamp getTimestamp() throws SQLException
	{
		return getTimestamp(null);
	}

  public synchronized Timestamp getTimestamp(Calendar cal) throws SQLException
	{
		Timestamp timestamp = null;
    String tsStr = getString();
    
    if (tsStr != null && !tsStr.equals(""))
    {
    	// Calls getString again, which decodes the same already loaded bytes; Timestamp.valueOf
    	// expects yyyy-[m]m-[d]d hh:mm:ss[.f...].
    	timestamp = Timestamp.valueOf(getString());
    
      if (cal != null)
        UtilityFunctions.applyCalendar(timestamp, cal);
    }
    return timestamp;
    
	}

  /**
   * The value is known from here on, so isNull is true without a load.
   */
  public synchronized void setNull()
	{
		data = null;
		isLoaded = true;
		setUpdated(true);
	}

  public synchronized boolean isNull()
	{
		// Before the first load this is false even if the server value is NULL; after a getter
		// runs, a server length of -1 leaves data null and makes it true.
		return ((data == null) && isLoaded);
	}

  public synchronized void setObject(Object value)
	{
		if (value != null)
		{
    	// The coerced value is cast to byte[]; if coercion yields null, setBytes stores null,
    	// which isNull then reports just as after setNull.
    	setBytes((byte[])ParameterInfoHelper.coerceObject(value, Types.LONGVARBINARY));	
		}
		else
		{
			setNull();
		}
	}

  public synchronized void setBytes(byte[] value)
	{
		// Keeps the caller's array itself, so later changes to that array change the column's
		// value.
		data = value;
		isLoaded = true;
		setUpdated(true);
	}
  
  public synchronized void setString(String value) throws SQLException
	{
		if (value != null)
		{
			// Encodes with the platform default charset, matching getString(null), so text written
			// here reads back the same for characters that charset can encode.
			data = value.getBytes();
		}
		else
		{
			data = null;
		}
		isLoaded = true;
		setUpdated(true);
	}
  
	private synchronized byte[] getDataFromServer() throws SQLException
	{
		final String method = "getDataFromServer";
		
		if (AbstractLogger.isTrace)
  		logger.entry(method);
		
    byte[] dataFromServer = null;
    // As a local that starts false, it makes Position run on every load; a failed Position is
    // swallowed and the read still goes ahead.
    boolean isSkipPosition = false;
  	
  	if (!isLoaded)
  	{
      AnyHolder    value  = new    AnyHolder();
      IntHolder  length  = new   IntHolder();
      IntHolder  status  = new   IntHolder();
      
      try
  		{
      	int rowBytesRead = 0;
      	
    		if (AbstractLogger.isTrace)
      		logger.trace("Positioning at row " + rowNumber + " Column " 
      							+ columnNumber);
        
        if (!isSkipPosition)
        {
		      try
		      {
		        statementWrapper.Position(rowNumber,0, status);
		      }
		      catch(Exception e)
		      {
		      	// Positioning failed; read the data without it.
		      	isSkipPosition = true;
		      }
        }
        
        // The first call only reports the length of the data.
        statementWrapper.GetData(columnNumber,2,rowBytesRead,0,value,length ,status);
    		if (AbstractLogger.isTrace)
    			logger.trace("Returning from getData(). "
    							 + "Number of bytes read [" + length.value + "]");
        // A length of -1 skips the second call and leaves dataFromServer null, which the caller
        // stores as a NULL value.
        if (length.value != -1)
        {
          statementWrapper.GetData(columnNumber,2,rowBytesRead,length.value ,value,length ,status);
          // For this one status code the result is an empty array instead of the extracted bytes,
          // so the column reads as empty text, not NULL.
          if (status.value != -2130708476)
          {
          	dataFromServer = OctetSeqHelper.extract(value.value);
          	if (AbstractLogger.isTrace)
          	{
          		logger.trace("");
          		if (dataFromServer.length > 8)
          			logger.trace("BLOB [" + 
          							((dataFromServer == null) ? "NULL" : 
          								dataFromServer.length) + "] [" + 
          							((dataFromServer != null && 
          								dataFromServer.length != 0) ?
          								((new String(dataFromServer)).substring(0,8))
          								: "") + "...]");
          		else
          			logger.trace("BLOB [" + dataFromServer.length + 
          							"] [" + (new String(dataFromServer)) + "]");
          	}
		      }
          else
          	dataFromServer = new byte[0];
        }
  		}
      catch(Exception e)
      {
  	    // If the handler returns instead of throwing, isLoaded is still set below, and the value
  	    // reads as NULL from then on without another server request.
  	    LocalizedErrorHandler.handleExceptionsInFunction(method, e, 
  	    					statementWrapper, logger);
      }
      isLoaded = true;
  	}
  	else
  		if (AbstractLogger.isTrace)
    		logger.trace("Data for row " + rowNumber + " Column "
    						+ columnNumber + " is already loaded."); 
    
    if (AbstractLogger.isTrace)
    	logger.exit(method);

  	// Null both for a NULL value and when already loaded, so callers must check !isLoaded before
  	// assigning the result to data.
  	return dataFromServer;
	}

}
