/*
 * Holds the description and current value of one statement parameter, and turns values into packed
 * byte arrays through ByteArrayConverter, each tagged with the parameter's ordinal. Metadata
 * setters work together: setNativeEncoding sets the per-character width that later scales sizes
 * given to setDisplaySize and setBufferLength. A value given to setValue is packed at once; for
 * batches, addValueToParamSetArray copies the current value and its bytes onto two parallel lists
 * while keeping a running byte total. Value and batch methods are synchronized on the instance so
 * the lists, current value and total change together.
 */
package com.qualabex.fs.jdbc.info;

import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.sql.LocalizedErrorHandler;
import com.qualabex.fs.jdbc.util.ByteArrayConverter;
import com.qualabex.fs.jdbc.util.CharSetUtil;
import com.qualabex.fs.jdbc.util.TimeRepresentation;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.LinkedList;



public class ParameterInfo {
    private static String thisClassName = ParameterInfo.class.getName();
    private static AbstractLogger logger;

    /**
     * Byte sizes per data type; this class does not read them itself.
     */
    public static final int SIZE_OF_BYTE = 1;
    public static final int SIZE_OF_TINYINT = 1;
    public static final int SIZE_OF_SMALLINT = 2;
    public static final int SIZE_OF_CHAR = 2;
    public static final int SIZE_OF_SHORT = 2;
    public static final int SIZE_OF_INTEGER = 4;
    public static final int SIZE_OF_BIGINT = 8;
    public static final int SIZE_OF_LONG = 8;
    public static final int SIZE_OF_REAL = 8;
    public static final int SIZE_OF_FLOAT = 8;
    public static final int SIZE_OF_DOUBLE = 8;
    public static final int SIZE_OF_DATE = 6;
    public static final int SIZE_OF_TIME = 6;
    public static final int SIZE_OF_TIMESTAMP = 16;
    public static final int SIZE_OF_NUMERIC = 19 ;
    public static final int SIZE_OF_DECIMAL = 19 ;

    /**
     * Computed once at class load from the JVM default charset, then mapped to its native encoding
     * code.
     */
    public static final String JVM_DEFAULT_CHARACTER_ENCODING = Charset.defaultCharset().name();
    public static final int NATIVE_CEI_FROM_JVM_CHARACTER_ENCODING = CharSetUtil.getNativeEncoding(JVM_DEFAULT_CHARACTER_ENCODING);


    /**
     * Checked by getValue(), which throws when it is false.
     */
    private boolean isValid = true;

    private boolean isBookmark;
    private int ordinal;
    private int decimalDigits;
    private String name;
    private long displaySize;
    /**
     * Width of one character in bytes; sizes passed to setDisplaySize and setBufferLength are
     * multiplied by it.
     */
    private short sizeOfWChar = 2;

    private int nativeEncoding;

    private int nullableIndicator;
    private int dataStreamLength;
    private int sqlType;
    private int cType;
    private int nativeCType;
    private int bindDirection;
    private boolean isBindRequired;
    private long bufferLength;
    private boolean isBound;

    private String javaEncodingFromNative;

    private Object value;
    private boolean isValueSet;
	private byte[] valuePackedBytes;
    /**
     * Parallel lists: entry i of the packed-bytes list holds the packed form of entry i of the
     * value list; both are created on the first addValueToParamSetArray.
     */
    private LinkedList<Object> _PARAMETER_SET_ARRAY;
    private LinkedList<byte[]> _PARAMETER_SET_ARRAY_PACKED_BYTES;
    /**
     * Running sum of the lengths on the packed-bytes list, kept by add and remove.
     */
    private long paramDataArrayPackedBytesTotalSize;

    static {
        logger = LoggerFactory.getLogger(thisClassName);
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }

    public short getSizeOfWChar() {
        return sizeOfWChar;
    }

    public void setSizeOfWChar(short sizeOfWChar) {
        this.sizeOfWChar = sizeOfWChar;
    }


    public boolean isBookmark() {
        return isBookmark;
    }

    public void setBookmark(boolean isBookmark) {
        this.isBookmark = isBookmark;
    }

    public int getOrdinal() {
        return ordinal;
    }


    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }


    public void setDecimalDigits(int decimalDigit) {
        this.decimalDigits = decimalDigit;
    }

    public String getName() {
        return name;
    }


    public void setName(String columnName) {
        this.name = columnName;
    }

    public int getNullableIndicator() {
        return this.nullableIndicator;
    }


    public void setNullableIndicator(int nullable) {
        this.nullableIndicator = nullable;
    }

    public int getDataStreamLength() {
        return this.dataStreamLength;
    }

    public void setDataStreamLength(int dataStreamLength) {
        this.dataStreamLength = dataStreamLength;
    }

    public int getSQLType() {
        return this.sqlType;
    }

    public void setSQLType(int sqlType) {
        this.sqlType = sqlType;
    }

    public int getCType() {
        return cType;
    }

    public void setNativeCType(int nativeCType) {
        this.nativeCType = nativeCType;
    }

    public int getNativeCType() {
        return this.nativeCType;
    }

    public void setCType(int cType) {
        this.cType = cType;
    }

    public int getBindDirection() {
        return this.bindDirection;
    }

    public void setBindDirection(int bindDirection) {
        this.bindDirection = bindDirection;
    }

    public boolean isBindRequired() {
        return this.isBindRequired;
    }

    public void setBindRequired(boolean isBindRequired) {
        this.isBindRequired = isBindRequired;
    }

    public void setBound(boolean isBound) {
        this.isBound = isBound;
    }

    public boolean isBound() {
        return this.isBound;
    }

    public boolean isValueSet() {
        return this.isValueSet;
    }

    public long getDisplaySize() {
        return this.displaySize;
    }

    public void setDisplaySize(long size) {

        // A negative size is stored unscaled and always replaces the current value.
        if (size < 0L) {
            this.isBindRequired = true;
            this.displaySize = size;
        } else {
            // Non-negative sizes are scaled and only ever raise the stored value: at width 2 a
            // size of 10 becomes 20, and if displaySize is already 30 nothing changes, not even
            // isBindRequired.
            size = size * this.sizeOfWChar;
            
            if (size > this.displaySize) {
                this.isBindRequired = true;
                this.displaySize = size;
            }
        }
    }

    public long getBufferLength() {
        return bufferLength;
    }


    /**
     * Scaled by the current width and kept only if larger, so a 3-character String at width 2
     * gives 6 unless bufferLength is already higher; setValue resets it to 0 first.
     */
    public void setBufferLength(long size) {
        size = size * this.sizeOfWChar;
    	
        if (size > this.bufferLength) {
            this.bufferLength = size;
        }
    }

    public String getJavaEncodingFromNativeEncoding() {
        return javaEncodingFromNative;
    }

    /**
     * Call before the size setters: a width change affects only sizes set afterwards and does not
     * rescale stored ones.
     */
    public void setNativeEncoding(int natEncoding ) {
        // these native encodings use four bytes per character
        if (natEncoding == 27 || natEncoding == 26) {
            sizeOfWChar = 4;
        }
        nativeEncoding = natEncoding;
        this.javaEncodingFromNative = CharSetUtil.getJavaCharacterSet(natEncoding);
    }

    public int getNativeEncoding() {
        return nativeEncoding;
    }


    /**
     * Appends the current value and its packed bytes as one batch row; returns false without
     * adding when the value is null and nullableIndicator is 0.
     */
    public synchronized boolean addValueToParamSetArray() {
        if (this._PARAMETER_SET_ARRAY == null) {
            this._PARAMETER_SET_ARRAY = new LinkedList<Object>();
            this._PARAMETER_SET_ARRAY_PACKED_BYTES = new LinkedList<byte[]>();
        }
        if (this.value == null && nullableIndicator == 0) {
            return false;
        }
        
        this._PARAMETER_SET_ARRAY.add(this.value);
        // Packs on demand if setValue did not already do so; a null value gets the null encoding.
        byte[] bytes = getValuePackedBytes();
        this._PARAMETER_SET_ARRAY_PACKED_BYTES.add(bytes);
        this.paramDataArrayPackedBytesTotalSize += bytes.length;
        return true;
    }


    /**
     * Clears the current value, its cached bytes and all batch rows, so the next
     * getValuePackedBytes repacks.
     */
    public synchronized void resetValue() {
        this.value = null;
        this.isValueSet = false;
        this.valuePackedBytes = null;
        clearParamSetArray();
    }

    
    /**
     * Makes batch row index current again, restoring both its value and its bytes; index must lie
     * within the lists.
     */
    public synchronized void moveParamSetValueToCurrent(int index) {
        this.value = this._PARAMETER_SET_ARRAY.get(index);
        this.valuePackedBytes = this._PARAMETER_SET_ARRAY_PACKED_BYTES.get(index);
    }

    public synchronized void removeLastValueFromParamSet() {
        this._PARAMETER_SET_ARRAY.removeLast();
        byte[] lastOne = this._PARAMETER_SET_ARRAY_PACKED_BYTES.removeLast();
        // Keeps the running total equal to the bytes still on the list.
        this.paramDataArrayPackedBytesTotalSize -= lastOne.length;
    }


    /**
     * The lists stay allocated but empty, and the total returns to 0.
     */
    public synchronized void clearParamSetArray() {
        this.paramDataArrayPackedBytesTotalSize = 0L;
        if (this._PARAMETER_SET_ARRAY != null && !this._PARAMETER_SET_ARRAY.isEmpty()) {
            this._PARAMETER_SET_ARRAY.clear();
        }
        if (this._PARAMETER_SET_ARRAY_PACKED_BYTES != null && !this._PARAMETER_SET_ARRAY_PACKED_BYTES.isEmpty()) {
            this._PARAMETER_SET_ARRAY_PACKED_BYTES.clear();
        }
    }


    public synchronized void setValue(Object paramValue) {
        // Reset so that the grow-only rule in setBufferLength measures just this value.
        this.bufferLength = 0;
        this.value = paramValue;
        this.isValueSet = true;
        valuePackedBytes = packParameterValue(this.value);
    }

    /**
     * Packs first, which may update bufferLength, then refuses to return the value when the
     * parameter is marked invalid.
     */
    public synchronized Object getValue() throws SQLException {
        getValuePackedBytes();
        if (!isValid) {
            LocalizedErrorHandler.throwLocalizedException("ParameterInfo.InvalidParamsError.txt", logger);
        }
        return this.value;
    }


    /**
     * Index -1 means the current value; other indexes read batch rows.
     */
    public synchronized Object getValue(int index) {
        if (index == -1)
            return this.value;
        return this._PARAMETER_SET_ARRAY.get(index);
    }


    /**
     * Caches the packed form; setValue and moveParamSetValueToCurrent replace the cache and
     * resetValue clears it.
     */
    public synchronized byte[] getValuePackedBytes() {
    	if (valuePackedBytes == null)
    		valuePackedBytes = packParameterValue(this.value);
        return valuePackedBytes; 
    }

    
    /**
     * Index -1 falls back to the current value's bytes; when a row's bytes are null they are
     * packed from that row's value and appended to the end of the list.
     */
    public synchronized byte[] getValuePackedBytes( int index ) {
    	if (index == -1) 
    		return getValuePackedBytes();
    	
    	byte[] bytes = this._PARAMETER_SET_ARRAY_PACKED_BYTES.get(index);
    	if (bytes == null) {
    		Object theValue = this._PARAMETER_SET_ARRAY.get(index);
    		bytes = packParameterValue(theValue);
    		this._PARAMETER_SET_ARRAY_PACKED_BYTES.add(bytes);
    	}
    		
    	return bytes;
    }
    

    public synchronized int getValuePackedBytesSize() {
    	return getValuePackedBytes().length;
    }

    
    public synchronized int getValuePackedBytesSize( int index ) {
    	return getValuePackedBytes( index ).length;
    }
    
    public synchronized LinkedList<Object> getParamSetArray() {
        return this._PARAMETER_SET_ARRAY;
    }


    /**
     * Requires the lists to exist, which first happens in addValueToParamSetArray.
     */
    public synchronized int getParamSetArraySize() {
        return this._PARAMETER_SET_ARRAY.size();
    }

    public synchronized long getParameSetArrayPackedBytesTotalSize() {
        return this.paramDataArrayPackedBytesTotalSize;
    }
 

    /**
     * Recomputes the total by walking the packed-bytes list, independent of the running total.
     */
    public synchronized long calculateParamDataPackedBytesSize() {
        long totalBytes = 0L;
        for (byte[] bytes : this._PARAMETER_SET_ARRAY_PACKED_BYTES) {
            totalBytes += bytes.length;
        }

        return totalBytes;
    }

    /**
     * Chooses an encoding by value type and records the resulting buffer length; the long types
     * are checked before the value's class, so a String bound to one of them still gets the 5-byte
     * marker.
     */
    private byte[] packParameterValue(Object theValue) {
        byte[] bytes = null;
         if (theValue == null) {
             this.bufferLength = 0;
             return ByteArrayConverter.nullValue2ByteArray( ordinal );
         }
         // long data types carry only the ordinal and an indicator of -2 here
         if ( sqlType == -4 ||
              sqlType == -1 ||
              sqlType == -10 ) {
             bytes = new byte[5];
             ByteArrayConverter.insertOrdinalAndIndicator(bytes, this.ordinal, -2L);
             this.setBufferLength(0);
         } else if (theValue instanceof String) {
             bytes = ByteArrayConverter.string2ByteArray( ordinal, (String)theValue);
             this.setBufferLength( ((String)theValue).length());
         } else if (theValue instanceof byte[]) {
             bytes = ByteArrayConverter.byteArray2ByteArray( ordinal, (byte[])theValue);
             this.setBufferLength( ((byte[])theValue).length);
         } else if (theValue instanceof Number) {
             if (theValue instanceof BigDecimal) {
                 bytes = ByteArrayConverter.bigDecimal2ByteArray( ordinal, (BigDecimal)theValue);                 
             } else {
                 bytes = ByteArrayConverter.number2ByteArray( ordinal, (Number)theValue);
                 
             }
             // For numbers, and below for date and time values, the byte at offset 4 of the packed
             // array is taken as the buffer length.
             this.setBufferLength( bytes[4] );
         } else if (theValue instanceof TimeRepresentation) {
             Object dateTimeValue = ((TimeRepresentation) theValue).getRawDateTimeValue();
             if (dateTimeValue instanceof Date) {
                 bytes = ByteArrayConverter.date2ByteArray( ordinal, (Date)dateTimeValue);
             } else if (dateTimeValue instanceof Time) {
                 bytes = ByteArrayConverter.time2ByteArray( ordinal, (Time)dateTimeValue);
             } else if (dateTimeValue instanceof Timestamp) {
                 bytes = ByteArrayConverter.timeStamp2ByteArray( ordinal, (Timestamp)dateTimeValue);
             }
             this.setBufferLength( bytes[4]);
         } else {
             // Unsupported types yield an empty array, which adds nothing to batch totals, and are
             // logged only when tracing is on.
             bytes = new byte[0];
             if (AbstractLogger.isTrace) {
                 logger.trace("INVALID DATA TYPE DETECTED while precessing parameter=[" + 
                              this.ordinal + "] Name=[" + this.name + "] SQLType=[" + this.sqlType +"] CType=["+ this.cType + "]");  
             }
         }
         
         return bytes;
    }

    
    /**
     * Has no body, so calling it has no effect.
     */
    public synchronized void log() {
    }

}
