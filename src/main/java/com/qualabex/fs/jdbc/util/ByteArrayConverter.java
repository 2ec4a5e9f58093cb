package com.qualabex.fs.jdbc.util;

import com.qualabex.fs.jdbc.info.ParameterInfo;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.sql.LocalizedErrorHandler;
import com.qualabex.fs.jdbc.types.AbstractColumn;
import com.qualabex.fs.jdbc.types.ColumnFactory;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

/**
 * This is a utility class used to convert different types into byte arrays and to gather information from byte arrays.
 *
 * This Class has methods to produce byte arrays of SQL Types with the structure (Ordinal,Indicator,DataSnippet).
 * This Class also offers a main() method to demo how to produce byte array patterns using each SQL Type and then those samples are parsed by the same
 * API to demonstrate how to extract the Ordinal Number, the Indicator and the value Snippet itself.
*/
public class ByteArrayConverter
{
    /**
     * The logger is named after this class.
     */
    private static String thisClassName = com.qualabex.fs.jdbc.util.ByteArrayConverter.class.getName();
    private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);
    
    /**
     * This is used as the reference in compareTo to detect a zero value of any scale.
     */
    private static final BigDecimal ZERO = new BigDecimal(0);

    public static void main(String[] args)
    {
        // This is a demo that encodes sample values and then reads back the ordinal, the indicator
        // and the value with ByteExtractor, in the same order they were written.
        byte[] bytes = null;
        ByteExtractor extractor = null;
        int ordinal = 0;
        long indicator = 0;
        int length = 0;

        bytes = byte2ByteArray(1, Byte.MAX_VALUE);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("MAX Byte Number is  "+extractor.getByte()+" Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = byte2ByteArray(1, Byte.MIN_VALUE);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("MIN Byte Number is "+extractor.getByte()+" Ord/Ind=["+ordinal+"/"+indicator+"]");
        Object obj = null;
        Byte b = new Byte((byte)123);
        obj = b;
        bytes = number2ByteArray(1, (Number)obj );
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("MIN Byte Number is "+extractor.getByte()+" Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = number2ByteArray(1, (Number)null);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("NULL Number : INDICATOR ====> "+indicator+"\n");

        bytes = char2ByteArray(2, 'A');
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("MAX Char Number is  "+extractor.getChar()+" Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = char2ByteArray(2, 'Z');
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("MIN Char Number is "+extractor.getChar()+" Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = char2ByteArray(2, (Character)null);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("NULL Number : INDICATOR ====> "+indicator+"\n");

        bytes = short2ByteArray(3, Short.MAX_VALUE);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("MAX Short Number is  "+extractor.getShort()+" Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = short2ByteArray(3, Short.MIN_VALUE);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("MIN Short Number is "+extractor.getShort()+" Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = number2ByteArray(3, (Number)null);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("NULL Number : INDICATOR ====> "+indicator+"\n");
        
        bytes = int2ByteArray(4, Integer.MAX_VALUE);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("MAX Integer Number is  "+extractor.getInt()+" Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = int2ByteArray(4, Integer.MIN_VALUE);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("MIN Integer Number is "+extractor.getInt()+" Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = number2ByteArray(4, (Number)null);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("NULL Number : INDICATOR ====> "+indicator+"\n");

        float f = .09634f;
        bytes = float2ByteArray(5, f);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("MAX Float Number is  "+extractor.getFloat()+" Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = float2ByteArray(5, Float.MIN_VALUE);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("MIN Float Number is "+extractor.getFloat()+" Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = number2ByteArray(5, (Number)null);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("NULL Number : INDICATOR ====> "+indicator+"\n");

        bytes = long2ByteArray(6, Long.MAX_VALUE);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("MAX Long Number is  "+extractor.getLong()+" Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = long2ByteArray(6, Long.MIN_VALUE);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("MIN Long Number is "+extractor.getLong()+" Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = number2ByteArray(6, (Number)null);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("NULL Number : INDICATOR ====> "+indicator+"\n");

        double d = .09634d;
        bytes = double2ByteArray(7, d);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("MAX Double Number is  "+extractor.getDouble()+" Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = double2ByteArray(7, Double.MIN_VALUE);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("MIN Double Number is "+extractor.getDouble()+" Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = number2ByteArray(7, (Number)null);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("NULL Number : INDICATOR ====> "+indicator+"\n");


        String value = "Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group # Acme Widgets | part of Globex Group";
        bytes = string2ByteArray(8, value );
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        // For strings, the 4 byte length field comes after the indicator. It has to be read before
        // the text.
        length = extractor.getInt();
        System.out.println("String value is ["+extractor.getString(value.length(), ParameterInfo.JVM_DEFAULT_CHARACTER_ENCODING)+"]" + " Ord/Ind=["+ordinal+"/"+indicator+"] Len=["+length+"]");
        // An empty string is written as the header only, so nothing follows the indicator.
        bytes = string2ByteArray(8, "" );
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("String value is [EMPTY] Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = string2ByteArray(8, null );
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("String value is [NULL] Ord/Ind=["+ordinal+"/"+indicator+"]");

        // getBytes uses the JVM's default charset.
        bytes = byteArray2ByteArray(8, value.getBytes() );
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        length = extractor.getInt();
        System.out.println("String value is ["+extractor.getByteArrayBE(length)+"]" + " Ord/Ind=["+ordinal+"/"+indicator+"] Len=["+length+"]");
        bytes = byteArray2ByteArray(8, "".getBytes() );
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("String value is [EMPTY] Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = byteArray2ByteArray(8, null );
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("String value is [NULL] Ord/Ind=["+ordinal+"/"+indicator+"]");

        displayBigDecimal(bigDecimal2ByteArray(9, new BigDecimal("12345678")));
        displayBigDecimal(bigDecimal2ByteArray(9, new BigDecimal("1234567890123456789.987654321")));
        displayBigDecimal(bigDecimal2ByteArray(9, new BigDecimal("-1234567890123456789.987654321")));
        displayBigDecimal(bigDecimal2ByteArray(9, new BigDecimal("000000000000000000.0000000000000")));
        displayBigDecimal(bigDecimal2ByteArray(9, new BigDecimal("1234567890123456789")));
        displayBigDecimal(bigDecimal2ByteArray(9, new BigDecimal("-1234567890123456789")));
        displayBigDecimal(bigDecimal2ByteArray(9, new BigDecimal("0.1111111111111111111111234567890123456789")));
        displayBigDecimal(bigDecimal2ByteArray(9, new BigDecimal("-0.1111111111111111111111234567890123456789")));
        // A null BigDecimal gives indicator -1, so the display prints the null message.
        displayBigDecimal(bigDecimal2ByteArray(9, (BigDecimal)null));

        java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
        System.out.println("Date = "+date.toString());
        bytes = date2ByteArray(10, date);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        // The date is read back in the field order that date2ByteArray wrote.
        date = extractor.getDate();
        System.out.println("Date = "+(date==null?"NULL":date.toString())+" Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = date2ByteArray(10, null);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("Date = NULL Ord/Ind=["+ordinal+"/"+indicator+"]");

        java.sql.Time time = new java.sql.Time(System.currentTimeMillis());
        System.out.println("Time = "+time.toString());
        bytes = time2ByteArray(11, time);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        time = extractor.getTime();
        System.out.println("Time = "+(time==null?"NULL":time.toString())+" Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = time2ByteArray(11, null);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("Time = NULL Ord/Ind=["+ordinal+"/"+indicator+"]");

        java.sql.Timestamp ts = new java.sql.Timestamp(System.currentTimeMillis());
        System.out.println("TimeStamp = "+ts.toString());
        bytes = timeStamp2ByteArray(12, ts);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        ts = extractor.getTimestamp();
        System.out.println("TimeStamp = "+(ts==null?"NULL":ts.toString())+" Ord/Ind=["+ordinal+"/"+indicator+"]");
        bytes = timeStamp2ByteArray(12, null);
        extractor = new ByteExtractor(bytes);
        ordinal = extractor.getInt();
        indicator = getIndicatorValue(extractor);
        System.out.println("TimeStamp = NULL Ord/Ind=["+ordinal+"/"+indicator+"]");


    }

    public static Object extractOrdinalData(ByteExtractor byteExtractor, long indicator, int columnOrdinal, int sqlType, int nativeCType, String javaEncodingFromNativeEncoding) throws SQLException
    {
        // This delegates to extractOrdinalColumnData and returns the column's value as an Object.
        AbstractColumn absColumn =  extractOrdinalColumnData(byteExtractor, indicator, columnOrdinal, sqlType, nativeCType, javaEncodingFromNativeEncoding);
        return absColumn.getObject();
    }

	/**
	 * The value read is a double count of seconds since 1960-01-01 00:00:00. Any fraction of a
	 * second is dropped when it is cast to long.
	 */
	private static long getTimeFromBaseDouble( ByteExtractor byteExtractor)
	{
        double doubleValue = byteExtractor.getDouble();
        java.util.Calendar defCal = Calendar.getInstance();
        int gmtOffset = defCal.get(java.util.Calendar.ZONE_OFFSET);
        long baseInTS = (long)doubleValue;
        
        // 315619200 is the number of seconds between the temporal base
        // Jan 1st 1960 00:00:00 Z and the 0 value for Epoch
        final long  JANUARY_1st_1960_IN_SECONDS = 3600L * 24L * 3653L;
        
        // Remove the GMT offset
        long ms = (baseInTS - JANUARY_1st_1960_IN_SECONDS) * 1000L - gmtOffset;
        return ms;
	}
	
    public static AbstractColumn extractOrdinalColumnData(ByteExtractor byteExtractor, long indicator, int columnOrdinal, int sqlType, int nativeCType, String javaEncodingFromNativeEncoding) throws SQLException
    {
        final String method = "extractOrdinalColumnData";
        if( AbstractLogger.isTrace )
            logger.entry(method);
        AbstractColumn ordinalAbsColumn = null;
        // All reads for one column happen while holding the extractor's lock. The column's bytes
        // are consumed in order, so another thread sharing the extractor cannot take bytes out of
        // the middle of this column.
        synchronized( byteExtractor )
        {
        // An indicator of -1, 0 or anything from -89 to -62 means no value follows for this
        // column, so nothing is read from the extractor. A null column is built from the SQL type
        // and the indicator itself. The markers -8, -6 and -9 never arrive here, because
        // getIndicatorValue has already replaced them with the wide value.
        if( indicator == -0x01 || indicator == 0 || ( indicator <= -62  && indicator >= -89 )  )
        {
            ordinalAbsColumn = ColumnFactory.createNullValueColumn(sqlType, indicator);
        }
        else
        {
            switch(sqlType)
            {
                case Types.BIT: {
                    byte byteValue = byteExtractor.getByte();
                    ordinalAbsColumn = ColumnFactory.createByteColumn(byteValue);
                }
                    break;
                case Types.TINYINT: {
                    byte byteValue = byteExtractor.getByte();
                    ordinalAbsColumn = ColumnFactory.createByteColumn(byteValue);
                }
                    break;
                case Types.SMALLINT: {
                    short shortValue = byteExtractor.getShort();
                    ordinalAbsColumn = ColumnFactory.createShortColumn(shortValue);
                }
                    break;
                case Types.INTEGER: {
                    int intValue = byteExtractor.getInt();
                    ordinalAbsColumn = ColumnFactory.createIntegerColumn(intValue);
                }
                    break;
                case Types.BIGINT: {
                    long longValue = byteExtractor.getLong();
                    ordinalAbsColumn = ColumnFactory.createLongColumn(longValue);
                }
                	break;
                case Types.REAL: 
                case Types.FLOAT: {
                    float floatValue = byteExtractor.getFloat();
                    ordinalAbsColumn = ColumnFactory.createFloatRealColumn(floatValue, sqlType);
                }
                	break;
                case Types.DOUBLE: {
                    double doubleValue = byteExtractor.getDouble();
                    ordinalAbsColumn = ColumnFactory.createDoubleColumn(doubleValue);
                }
                	break;

                case Types.DECIMAL:
                case Types.NUMERIC: {
                	// native type 1 delivers the number as character data
                	if(nativeCType == 1) {
	                    String stringValue = null;
	                    // A positive indicator is needed before the length and text are read. Null
	                    // indicators were already handled above.
	                    if( indicator >= 0 ) {
	                        int charLen = byteExtractor.getInt();
	                        stringValue = byteExtractor.getString(charLen, javaEncodingFromNativeEncoding);
	                    }
	                    ordinalAbsColumn = ColumnFactory.createStringColunn(stringValue);
                	}
                	else {
	                    BigDecimal bigDec = byteExtractor.getBigDecimal();
	                    ordinalAbsColumn = ColumnFactory.createBigDecimalColumn(bigDec);
                	}
                }
                	break;

                case Types.CHAR:
                case Types.VARCHAR:
                case Types.NVARCHAR:
                // -8 is handled here as a wide character type, in the same way as CHAR and
                // VARCHAR.
                case -8: /* wide char */ {
                    String stringValue = null;
                    // The character data is preceded by a 4 byte length. charLen is passed to
                    // getString together with the native encoding.
                    if( indicator >= 0 ) {
                        int charLen = byteExtractor.getInt();
                        stringValue = byteExtractor.getString(charLen, javaEncodingFromNativeEncoding);
                    }
                    ordinalAbsColumn = ColumnFactory.createStringColunn(stringValue);
                }
                	break;

                // Long character and binary types, including -10, are not read from this buffer.
                // They raise the localized fatal error.
                case Types.LONGVARCHAR:
                case Types.LONGVARBINARY:
                case -10: /* wide long varchar */
                	LocalizedErrorHandler.throwLocalizedException("AbstractCachingFatalError.txt", logger);
                	break;

                case Types.BINARY:
                case Types.VARBINARY: {
                    // Binary values are read as a 4 byte length followed by that many bytes.
                    int binLength = byteExtractor.getInt();
                    byte[] littleBytes = byteExtractor.getByteArrayBE(binLength);
                    ordinalAbsColumn = ColumnFactory.createByteArrayColumn(littleBytes);
                }
                	break;
                    
                // native type 19 delivers a timestamp, native type 6 a double of seconds since Jan 1st 1960
                case Types.DATE: {
                	Date date;
                	// Native C type 19 means the value is sent as a timestamp and reduced to its
                	// milliseconds. Native C type 6 means a double of seconds since 1960. Any
                	// other native type is read as a packed date.
                	if(nativeCType == 19)
                	{
                		java.sql.Timestamp ts = byteExtractor.getTimestamp();
                		long ms = ts.getTime();
                    	date = new Date(ms);
                        if( AbstractLogger.isTrace )
                            logger.trace("Date=["+date+"]");
                	}
	                else if(nativeCType == 6)
                	{
	                	date = new Date(getTimeFromBaseDouble(byteExtractor));
                        if( AbstractLogger.isTrace )
                            logger.trace("Date(D)=["+date+"]");
                	}
                	else
                	{
                		date = byteExtractor.getDate();
                	}
                    ordinalAbsColumn = ColumnFactory.createDateColumn(date); 
                }
                	break;
                case Types.TIME: {
                	Time time;
                	if(nativeCType == 19)
                	{
	                	java.sql.Timestamp ts = byteExtractor.getTimestamp();
	                	long ms = ts.getTime();
                    	time = new Time(ms);
                        if( AbstractLogger.isTrace )
                            logger.trace("Time=["+time+"]");
                	}
                	else if(nativeCType == 6)
                	{
	                	time = new Time(getTimeFromBaseDouble(byteExtractor));
                        if( AbstractLogger.isTrace )
                            logger.trace("Time(D)=["+time+"]");
                	}
                	else
                	{
                		time = byteExtractor.getTime();
                	}
                	ordinalAbsColumn = ColumnFactory.createTimeColumn(time);
                }
                	break;
                case Types.TIMESTAMP: {
                    Timestamp timestamp;
                    // TIMESTAMP accepts only the double of seconds since 1960 as a special native
                    // type. Every other native type is read as a packed timestamp.
                    if(nativeCType == 6)
                    {
                    	timestamp = new Timestamp(getTimeFromBaseDouble(byteExtractor));
                        if( AbstractLogger.isTrace )
                            logger.trace("Timestamp(D)=["+timestamp+"]");
                    }
                    else
                    {
	                    timestamp = byteExtractor.getTimestamp();
	                    if( AbstractLogger.isTrace )
	                    	logger.trace("Timestamp=["+timestamp+"]");
                    }
                	ordinalAbsColumn = ColumnFactory.createTimestampColumn(timestamp);
                }
                	break;
                // An SQL type that is not listed always raises the localized data type error.
                // Trace logging records the ordinal and type before that.
                default:
                    if( AbstractLogger.isTrace )
                        logger.trace("INVALID DATA TYPE DETECTED while processing ordinal=["+columnOrdinal+"] SQLType=["+sqlType+"]");
                	LocalizedErrorHandler.throwLocalizedException("AbstractCachingDataTypeFatalError.txt", logger);
                	break;
            }
        }
        }
        if( AbstractLogger.isTrace )
            logger.exit(method);
        return ordinalAbsColumn;
    }

    /**
     * Gets the indicator value from a ByteExtractor.
     * 
     * <PRE>
     * The Indicator is packed in a single byte (values up to +127), or after a marker byte
     * in 2 bytes (up to 32767), 4 bytes (up to 2147483647) or 8 bytes
     * depending on its value. 
     * </PRE>
     * 
     * @param  byteExtractor The ByteExtractor to use.
     * 
     * @return the Indicator value.
     * 
     */
    public static long getIndicatorValue(ByteExtractor byteExtractor)
    {
        // The first indicator byte is read signed. Values from 0 to 127 are the indicator itself.
        // The markers -8, -6 and -9 say that a 2, 4 or 8 byte value follows. Any other negative
        // byte, such as -1 for null, is returned unchanged.
        long indicator = byteExtractor.getByte();
        if( indicator < 0 )
        {
            if( indicator == -8 ) 
                indicator = byteExtractor.getShort();
            else if( indicator == -6 ) 
                indicator = byteExtractor.getInt();
            else if( indicator == -9 ) 
                indicator = byteExtractor.getLong();
        }
        return indicator;
    }
    
    /**
     * Converts  a Null value into a byte array
     * 
     * <PRE>
     * The byte array will have 5 bytes, the first 4(Integer) are for the Ordinal value and the 
     * last byte is for the Indicator.
     * The byte array produced here will only be used to signal that the client side has a null value.
     * </PRE>
     * 
     * @param ordinal the ordinal number to position of the value in a byte array.
     * 
     * @return a byte array representing the value and ordinal number.
     * 
     */
    public static byte[] nullValue2ByteArray(int ordinal)
    {
        // The 5 bytes are the 4 byte ordinal and the indicator -1.
        byte[] bytes = new byte[0x05];
        insertOrdinalAndIndicator(bytes, ordinal, -1L);
        return bytes;
    }
    
    public static byte[] date2ByteArray(int ordinal, Date date)
    {
        byte[] bytes = null;
        int indx = 0x05;
        if( date == null )
        {
            bytes = new byte[indx];
            insertOrdinalAndIndicator(bytes, ordinal, -1L);
        }
        else
        {
            // A non-null date is stored as 4 bytes after the header: a 2 byte year, least
            // significant byte first, a 1-based month and the day of the month. The default
            // Calendar and time zone are used. For example, 2024-03-05 is stored as E8 07 03 05.
            bytes = new byte[indx+0x04];
            insertOrdinalAndIndicator(bytes, ordinal, 6L);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            short year = (short)calendar.get(Calendar.YEAR);
            byte month = (byte)(calendar.get(Calendar.MONTH)+1);
            byte day = (byte)calendar.get(Calendar.DAY_OF_MONTH);
            for(short i=0; i<0x02;i++)
            {
                bytes[indx++] = (byte)year;
                year >>= 0x08;
            }
            bytes[indx++] = month;
            bytes[indx++] = day;
        }
        return bytes;
    }

    public static byte[] time2ByteArray(int ordinal, Time time)
    {
        byte[] bytes = null;
        int indx = 0x05;
        if( time == null )
        {
            bytes = new byte[indx];
            insertOrdinalAndIndicator(bytes, ordinal, -1L);
        }
        else
        {
            // A non-null time is stored as the hour (0 to 23), minute and second in 3 bytes, in
            // the default time zone. Milliseconds are not kept.
            bytes = new byte[indx+0x03];
            insertOrdinalAndIndicator(bytes, ordinal, 6L);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time.getTime());
            byte hour = (byte)calendar.get(Calendar.HOUR_OF_DAY);
            byte minute = (byte)calendar.get(Calendar.MINUTE);
            byte second = (byte)calendar.get(Calendar.SECOND);
            bytes[indx++] = hour;
            bytes[indx++] = minute;
            bytes[indx] = second;
        }
        return bytes;
    }

    public static byte[] timeStamp2ByteArray(int ordinal, Timestamp timeStamp)
    {
        byte[] bytes = null;
        int indx = 0x05;
        if( timeStamp == null )
        {
            bytes = new byte[indx];
            insertOrdinalAndIndicator(bytes, ordinal, -1L);
        }
        else
        {
            // Data takes 11 bytes: a 2 byte year, month, day, hour, minute, second, then the 4
            // byte nanosecond part from getNanos, least significant byte first. The fields come
            // from the default Calendar.
            bytes = new byte[indx+0x0B];
            // 0x10 is 16, which is the full array length: a 5 byte header plus 11 data bytes.
            insertOrdinalAndIndicator(bytes, ordinal, 0x10);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeStamp.getTime());
            short year = (short)calendar.get(Calendar.YEAR);
            byte month = (byte)(calendar.get(Calendar.MONTH)+1);
            byte day = (byte)calendar.get(Calendar.DAY_OF_MONTH);
            byte hour = (byte)calendar.get(Calendar.HOUR_OF_DAY);
            byte minute = (byte)calendar.get(Calendar.MINUTE);
            byte second = (byte)calendar.get(Calendar.SECOND);
            int fraction = timeStamp.getNanos();
            for(short i=0; i<0x02;i++)
            {
                bytes[indx++] = (byte)year;
                year >>= 0x08;
            }
            bytes[indx++] = month;
            bytes[indx++] = day;
            bytes[indx++] = hour;
            bytes[indx++] = minute;
            bytes[indx++] = second;
            for(short i=0; i<0x04;i++)
            {
                bytes[indx++] = (byte)fraction;
                fraction >>= 0x08;
            }
        }
        return bytes;
    }


    public static byte[] bigDecimal2ByteArray(int ordinal, BigDecimal bigDecimal)
    {
        byte[] bytes = null;
        int indx = 0x05;
        if( bigDecimal == null )
        {
            bytes = new byte[indx];
            insertOrdinalAndIndicator(bytes, ordinal, -1L);
        }
        // Special case where value = zero
        else if( bigDecimal.compareTo(ZERO) == 0 )
        {
            bytes = new byte[indx+1];
            insertOrdinalAndIndicator(bytes, ordinal, 19L);
            bytes[indx] = (byte)0;
        }
        else
        {
            // The precision worked out here is replaced further down by the digit count of the
            // unscaled absolute value.
            byte precision = (byte)bigDecimal.precision(); // Unpacked Precision
            byte scale = (byte)bigDecimal.scale(); // Unpacked Scale
            // The sign is stored in its own byte, so only the absolute unscaled value is encoded
            // below.
            byte signum = (byte)bigDecimal.signum(); // Unpacked Signal
            BigInteger unscaledBigInt = bigDecimal.unscaledValue().abs(); // we keep the abs and set negative based on signal.
            // toByteArray is big endian and may add a leading 0x00 to keep a positive sign. That
            // byte and any other leading zeros are stripped before the value is written.
            byte[] byteRepresentation = unscaledBigInt.toByteArray();
            byteRepresentation = removeTrailingZeros(byteRepresentation);
            // Precision is sent as the number of decimal digits of the unscaled absolute value.
            // For 12345678 that is 8. The cast to byte limits this to 127.
            precision = (byte)unscaledBigInt.toString().length(); // Unpack Precision
            // There are 9 fixed bytes: 5 for the ordinal and 1 byte indicator, then one each for
            // length, precision, scale and sign. The magnitude bytes follow.
            bytes = new byte[byteRepresentation.length+9];
            insertOrdinalAndIndicator(bytes, ordinal, 19L);
            // The length byte counts precision, scale and sign plus the magnitude bytes. For
            // 12345678, which is 0xBC614E, the magnitude is 3 bytes, so this length is 6 and the
            // array is 12 bytes.
            bytes[indx++] = (byte)(byteRepresentation.length+3);
            bytes[indx++] = precision; 
            bytes[indx++] = scale;
            bytes[indx++] = (signum==-1)?(byte)0:(byte)1; /* Sign byte: 0 for negative, 1 otherwise */
            // The magnitude is written in reverse, least significant byte first. For 12345678 the
            // bytes are 4E 61 BC.
            for(int pos = byteRepresentation.length-1; pos >= 0 ; pos--)
            {
                bytes[indx++] = byteRepresentation[pos];
            }
        }
        return bytes;
    }
    
    
    public static byte[] string2ByteArray(int ordinal, String value)
    {
        byte[] bytes = null;
        int indx = 0x05;
        
        if( value == null )
        {
            bytes = new byte[indx];
            insertOrdinalAndIndicator(bytes, ordinal, -1L);
        }
        else if( value.equals("") )
        {
            // An empty string is kept apart from null by its indicator: 0 for empty and -1 for
            // null. Neither one has any data bytes.
            bytes = new byte[indx];// In the case of EMPTY_STRING, the indicator is 0, not -1
            insertOrdinalAndIndicator(bytes, ordinal, 0L);
        }
        else
        {
            // The bytes come from the JVM's default charset.
            byte[] valueBytes = value.getBytes();
            int dataLength = valueBytes.length;
            // The indicator size depends on the data length. For example, 200 bytes take a
            // marker plus 2 bytes, so the 4 byte length starts at offset 7.
            short indicatorSizeInBytes = resolveIndicatorSizeInBytes(dataLength);
            indx = 4 + indicatorSizeInBytes;
            bytes = new byte[indx+dataLength+4];
            insertOrdinalAndIndicator(bytes, ordinal, dataLength);
            // The data length is repeated as a 4 byte value, least significant byte first, just
            // before the bytes. The reader reads it with getInt.
            for(int i=0; i<0x04;i++)
            {
                bytes[indx++] = (byte)dataLength;
                dataLength >>= 0x08;
            }
            for(int i=0; i<valueBytes.length;i++)
            {
                bytes[indx++] = valueBytes[i];
            }
        }
        return bytes;
    }

    public static byte[] byteArray2ByteArray(int ordinal, byte[] value)
    {
        byte[] bytes = null;
        int indx = 0x05;
        
        if( value == null )
        {
            bytes = new byte[indx];
            insertOrdinalAndIndicator(bytes, ordinal, -1L);
        }
        else if( value.length == 0 )
        {
            bytes = new byte[indx];
            insertOrdinalAndIndicator(bytes, ordinal, 0L);
        }
        else
        {
            int dataLength = value.length;
            // As with strings, the indicator is the byte count. It decides how many bytes of
            // header come before the 4 byte length field.
            short indicatorSizeInBytes = resolveIndicatorSizeInBytes(dataLength);
            indx = 4 + indicatorSizeInBytes;
            bytes = new byte[indx+dataLength+4];
            insertOrdinalAndIndicator(bytes, ordinal, dataLength);
            for(int i=0; i<0x04;i++)
            {
                bytes[indx++] = (byte)dataLength;
                dataLength >>= 0x08;
            }
            for(int i=0; i<value.length;i++)
            {
                bytes[indx++] = value[i];
            }
        }
        return bytes;
    }
    
    /**
     * Converts a byte value into a byte array
     * 
     * @param ordinal the ordinal number to position of the value in a byte array.
     * @param number a byte value to be put into a byte array with its ordinal number and its corresponding indicator.
     * 
     * @return a byte array representing the number and its ordinal.
     * 
     */
    public static byte[] byte2ByteArray(int ordinal, byte number)
    {
        return number2ByteArray(ordinal, number, 1);
    }
    
    /**
     * Converts a char value into a byte array
     * 
     * @param ordinal the ordinal number to position of the value in a byte array.
     * @param number a char value to be put into a byte array with its ordinal number and its corresponding indicator.
     * 
     * @return a byte array representing the number and its ordinal.
     * 
     */
    public static byte[] char2ByteArray(int ordinal, char number)
    {
        // A char is encoded as its 16 bit code unit in 2 bytes.
        return number2ByteArray(ordinal, number, 2);
    }

    /**
     * Converts a Character value into a byte array
     * 
     * @param ordinal the ordinal number to position of the value in a byte array.
     * @param number a char value to be put into a byte array with its ordinal number and its corresponding indicator.
     * 
     * @return a byte array representing the number and its ordinal.
     * 
     */
    public static byte[] char2ByteArray(int ordinal, Character number)
    {
        byte[] bytes = null;
        if( number == null )
        {
            int indx = 0x05;
            bytes = new byte[indx];
            insertOrdinalAndIndicator(bytes, ordinal, -1L);
        }
        else
        {
            // A non-null Character is encoded in the same way as the primitive char.
            bytes = number2ByteArray(ordinal, number.charValue(), 2);
        }
        return bytes;
    }
    
    /**
     * Converts a short value into a byte array
     * 
     * @param ordinal the ordinal number to position of the value in a byte array.
     * @param number a short value to be put into a byte array with its ordinal number and its corresponding indicator.
     * 
     * @return a byte array representing the number and its ordinal.
     * 
     */
    public static byte[] short2ByteArray(int ordinal, short number)
    {
        return number2ByteArray(ordinal, number, 2);
    }
    
    /**
     * Converts an integer value into a byte array
     * 
     * @param ordinal the ordinal number to position of the value in a byte array.
     * @param number an integer value to be put into a byte array with its ordinal number and its corresponding indicator.
     * 
     * @return a byte array representing the number and its ordinal.
     * 
     */
    public static byte[] int2ByteArray(int ordinal, int number)
    {
        return number2ByteArray(ordinal, (long)number, 4);
    }
    
    /**
     * Converts a float value into a byte array
     * 
     * @param ordinal the ordinal number to position of the value in a byte array.
     * @param number a float value to be put into a byte array with its ordinal number and its corresponding indicator.
     * 
     * @return a byte array representing the number and its ordinal.
     * 
     */
    public static byte[] float2ByteArray(int ordinal, float number)
    {
        // The float's raw bits are widened to a long. Only the low 4 bytes are written.
        return number2ByteArray(ordinal, (long)Float.floatToRawIntBits(number), 4);
    }
    
    /**
     * Converts a long value into a byte array
     * 
     * @param ordinal the ordinal number to position of the value in a byte array.
     * @param number a long value to be put into a byte array with its ordinal number and its corresponding indicator.
     * 
     * @return a byte array representing the number and its ordinal.
     * 
     */
    public static byte[] long2ByteArray(int ordinal, long number)
    {
        return number2ByteArray(ordinal, number, 8);
    }
    
    /**
     * Converts a double value into a byte array
     * 
     * @param ordinal the ordinal number to position of the value in a byte array.
     * @param number a double value to be put into a byte array with its ordinal number and its corresponding indicator.
     * 
     * @return a byte array representing the number and its ordinal.
     * 
     */
    public static byte[] double2ByteArray(int ordinal, double number)
    {
        return number2ByteArray(ordinal, Double.doubleToRawLongBits(number), 8);
    }
    
    public static byte[] number2ByteArray(int ordinal, Number number)
    {
        byte[] bytes = null;
        if( number == null )
        {
            int indx = 0x05;
            bytes = new byte[indx];
            insertOrdinalAndIndicator(bytes, ordinal, -1L);
        }
        else
        {
            // Only Byte, Short, Integer, Float, Long and Double are encoded. Any other Number
            // subclass, BigDecimal included, returns null.
            if( number instanceof Byte )
                bytes = number2ByteArray(ordinal, number.byteValue(), 1);
            else if( number instanceof Short )
                bytes = number2ByteArray(ordinal, number.shortValue(), 2);
            else if( number instanceof Integer )
                bytes = number2ByteArray(ordinal, number.intValue(), 4);
            else if( number instanceof Float )
                bytes = number2ByteArray(ordinal, (long)Float.floatToRawIntBits(number.floatValue()), 4);
            else if( number instanceof Long )
                bytes = number2ByteArray(ordinal, number.longValue(), 8);
            else if( number instanceof Double )
                bytes = number2ByteArray(ordinal, Double.doubleToRawLongBits(number.doubleValue()), 8);
        }
        return bytes;
    }
    
    /**
     * This writes only the value, least significant byte first, with no ordinal or indicator.
     * sizeOfType bytes are written, and higher bytes are dropped.
     */
    public static byte[] number2ByteArrayFlat(long number, int sizeOfType)
    {
        int indx = 0;
        byte[] bytes = new byte[sizeOfType];
        for(int i=0; i<sizeOfType;i++)
        {
            bytes[indx++] = (byte)number;
            number >>= 0x08;
        }
        return bytes;
    }
    
    /**
     * Builds an array of bytes based on an array of BLOCs and parameter metadata.
     * 
     * <PRE>
     * This method is used when processing an array of parameter data during Bulk Binding.
     * </PRE>
     * 
     * @param  parameterInfoArray Array of ParameterInfo objects representing BLOCs and parameter metadata.
     * 
     * @return array of bytes representing the whole packed buffer that represents a set of parameter values.
     * 
     */
    public static byte[] buildPackedBuffer(ParameterInfo[] parameterInfoArray)
    {
        return buildPackedBuffer(parameterInfoArray, 0);
    }
    
    /**
     * Builds an array of bytes based on an array of BLOCs and parameter metadata.
     * 
     * <PRE>
     * This method is used when processing an array of parameter data during Bulk Binding.
     * </PRE>
     * 
     * @param  parameterInfoArray Array of ParameterInfo objects representing BLOCs and parameter metadata.
     * @param  paramSetArraySize  The size of the parameter array, zero means that there is no array
     * 
     * @return array of bytes representing the whole packed buffer that represents a set of parameter values.
     * 
     */
    public static byte[] buildPackedBuffer(ParameterInfo[] parameterInfoArray, int paramSetArraySize)
    {
        int pbindx = 0;
        // The first 4 bytes of the buffer hold the total size, and that total includes those 4
        // bytes.
        int bufferSize = 4;
        for(int i=0; i<parameterInfoArray.length;i++)
        {
            // bind direction 4 (output only) carries no value
            if( parameterInfoArray[i].getBindDirection() != 4 )
            {
                if( paramSetArraySize == 0 )
                    bufferSize += parameterInfoArray[i].getValuePackedBytesSize();
                else
                    bufferSize += parameterInfoArray[i].getParameSetArrayPackedBytesTotalSize();
            }
        }
        // For example, two parameters of 9 and 12 packed bytes give a buffer size of 25. The
        // buffer starts with 19 00 00 00.
        byte[] bufferSizeBytes = number2ByteArrayFlat((long)bufferSize, 4);
        byte[] _PACKED_BUFFER = new byte[bufferSize];
        for(int i=0; i<bufferSizeBytes.length;i++)
        {
            _PACKED_BUFFER[pbindx++] = bufferSizeBytes[i];
        }
        // a paramSetArraySize of zero means there is no array binding
        if( paramSetArraySize == 0 )
            pbindx = copyToPackedBuffer(parameterInfoArray, _PACKED_BUFFER, pbindx, -1);
        else
        {
            // Rows are written one after another. Within each row, the parameters are in array
            // order. This order has to match how getParameSetArrayPackedBytesTotalSize was summed.
            for(int dindx=0; dindx<paramSetArraySize; dindx++)
            {
                pbindx = copyToPackedBuffer(parameterInfoArray, _PACKED_BUFFER, pbindx, dindx);
            }
        }
        return _PACKED_BUFFER;
    }
    
    
    /**
     * Writes the ordinal number and its corresponding indicator into a byte array.
     * 
     * <PRE>
     * The ordinal takes the first 4 bytes. The indicator follows in a single byte if it is up to 127,
     * otherwise a marker byte is followed by the indicator as a Short, Integer or Long.
     * </PRE>
     * 
     * @param  bytes          The byte array to update.
     * @param  ordinal        The ordinal number of the column or parameter.
     * @param  indicatorValue The indicator value to represent the data size.
     */
    public static void insertOrdinalAndIndicator(byte[] bytes, int ordinal, long indicatorValue)
    {
        // Layout is a 4 byte ordinal, least significant byte first, then the indicator at offset
        // 4. For example, ordinal 2 with indicator 200 gives 02 00 00 00, then the marker -8, then
        // C8 00. That is 7 header bytes, where an indicator of 127 or less takes only 5.
        insertNumericValueIntoByteArray(bytes, 0, ordinal, 4);        
        // Negative indicators, such as -1 for null, also take this one byte branch. Their low byte
        // is stored, so -1 is written as 0xFF.
        if( indicatorValue <= 127 ) {
            /* Indicator up to 127 --> 1 byte */
            bytes[0x04] = (byte)indicatorValue;
        }
        else if( indicatorValue > 127 && indicatorValue <= 32767 ) {
            /* Indicator between 127 and 32767 --> 2 bytes */
            bytes[0x04] = -8;
            insertNumericValueIntoByteArray(bytes, 0x05, indicatorValue, 2);        
        }
        else if( indicatorValue > 32767 && indicatorValue <= 2147483647 ) {
            /* Indicator between 32767 and 2147483647 --> 4 bytes */
            bytes[0x04] = -6;
            insertNumericValueIntoByteArray(bytes, 0x05, indicatorValue, 4);        
        }
        else {
        	/* Indicator bigger than 2147483647 --> 8 bytes */
            bytes[0x04] = -9;
            insertNumericValueIntoByteArray(bytes, 0x05, indicatorValue, 8);        
        }
    }

    private static byte[] number2ByteArray(int ordinal, long number, int sizeOfType)
    {
        // Here the indicator is the value's size, 1, 2, 4 or 8, so it always fits in one byte. For
        // example, int2ByteArray gives a 9 byte array: 4 bytes of ordinal, 1 of indicator and 4 of
        // value.
        short indicatorSizeInBytes = resolveIndicatorSizeInBytes(sizeOfType);
        int indx = (short)(4 + indicatorSizeInBytes);
        byte[] bytes = new byte[sizeOfType+indx];
        insertOrdinalAndIndicator(bytes, ordinal, sizeOfType);
        // The value is written least significant byte first. Shifting a long with >> keeps the
        // sign, but only the low sizeOfType bytes are stored.
        for(short i=0; i<sizeOfType; i++)
        {
            bytes[indx++] = (byte)number;
            number >>= 0x08;
        }
        return bytes;
    }
    
    /**
     * The result counts the bytes the indicator takes after the ordinal: 1, or a marker plus 2, 4
     * or 8. Callers add 4 for the ordinal to find where the value starts. For example, a length of
     * 200 gives 3, so the value starts at 4 + 3 = 7.
     */
    private static short resolveIndicatorSizeInBytes(long indicator)
    {
        short sizeInBytes = 0;
        // These thresholds must stay the same as those in insertOrdinalAndIndicator. Otherwise the
        // value is written over the indicator bytes, or a gap of zeros is left before it.
        if( indicator <= 127 ) {
            /* Indicator up to 127 --> 1 byte */
        	sizeInBytes = 1;
        }
        else if( indicator > 127 && indicator <= 32767 ) {
            /* Indicator between 127 and 32767 --> marker + 2 bytes */
        	sizeInBytes = 3;
        }
        else if( indicator > 32767 && indicator <= 2147483647 ) {
            /* Indicator between 32767 and 2147483647 --> marker + 4 bytes */
        	sizeInBytes = 5;
        }
        else  {
            /* Indicator bigger than 2147483647 --> marker + 8 bytes */
        	sizeInBytes = 9;
        }
        return sizeInBytes;
    }

    
    /**
     * Writes a numeric value into a byte array, least significant byte first.
     * 
     * @param  bytes           byte array to hold the ordinal, indicator and value.
     * @param  atPosition      position in the byte array to add the value.
     * @param  value           the value to be placed in the byte array.
     * @param  size            size of the value in the byte array.
     * 
     */
    private static void insertNumericValueIntoByteArray(byte[] bytes, int atPosition, long value, int size)
    {
        // The value is written least significant byte first. Bytes above size are dropped without
        // any range check.
        for(int i=0; i<size; i++)
        {
            bytes[atPosition++] = (byte)value;
            value >>= 0x08;
        }
    }

    /**
     * Used to remove the zero bytes at the start of a byte array. 
     * 
     * <PRE>
     *
     * Example:
     *
     * Before: { 0, 0, 77, 3 }
     *  After: { 77, 3 }
     *
     * </PRE>
     * 
     * @param original  The original byte array.
     * 
     * @return a new byte array based on the original one without the starting zeros, or the original one if there are none.
     * 
     */
    private static byte[] removeTrailingZeros(byte[] original)
    {
        byte[] bytes = null;
        int zeros = 0;
        // Only leading zero bytes are counted. An all-zero array becomes empty, but a zero
        // BigDecimal never reaches here because it is handled separately.
        for(int i=0; i<original.length && original[i]==0; i++)
            zeros++;
        if( zeros > 0 )
        {
            bytes = new byte[original.length-zeros];
            for(int i=0; i<bytes.length; i++)
            {
                bytes[i] = original[zeros++];
            }
            return bytes;
        }
        // If nothing was removed, the same array instance is returned, not a copy.
        return original;
    }
    
    
    /**
     * This appends each parameter's packed bytes for row _dindx and returns the next free position
     * in the buffer.
     */
    private static int copyToPackedBuffer(ParameterInfo[] parameterInfoArray, byte[]_PACKED_BUFFER, int _pbindx, int _dindx)
    {
        int pindx, pbindx, dindx = 0;
        pbindx = _pbindx;
        dindx = _dindx;
        for(pindx=0; pindx<parameterInfoArray.length; pindx++)
        {
            if( parameterInfoArray[pindx].getBindDirection() != 4 )
            {
                byte[] bytes = parameterInfoArray[pindx].getValuePackedBytes(dindx);
                for(int i=0; i<bytes.length;i++)
                {
                    _PACKED_BUFFER[pbindx++] = bytes[i];
                }
            }
        }
        return pbindx;
    }
    
    private static void displayBigDecimal(byte[] bytes)
    {
        ByteExtractor extractor = new ByteExtractor(bytes);
        int ordinal = extractor.getInt();
        long indicator = getIndicatorValue(extractor);
        // This prints only the zero case for indicator 0. Encoded zeros use indicator 19 and so
        // take the next branch.
        if( indicator == 0 ) {
        	System.out.println("BIG DECIMAL IS ZERO");
        }
        else if( indicator > 0 )
        {
            BigDecimal bigDecimal = extractor.getBigDecimal();
    		String absString = bigDecimal.abs().toString();
    		int precision = bigDecimal.precision();
    		int scale = bigDecimal.scale();
    		int signum = bigDecimal.signum();
    		System.out.println("Ordinal   = "+ordinal);
    		System.out.println("Indicator = "+indicator);
    		System.out.println("Precision = "+precision);
    		System.out.println("Scale     = "+scale);
    		System.out.println("Signal    = "+signum);
    		System.out.println("String    = "+absString);
        }
        else {
        	System.out.println("BIG DECIMAL IS NULL");
        }
        System.out.println("=======================================================");
    }
    

}
