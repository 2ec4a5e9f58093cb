/*
 * Reads binary values from a byte array through one forward-moving cursor, turning them into Java
 * and JDBC types. Fixed-size numbers are assembled least significant byte first by
 * extractNumberLE. Dates, times and timestamps are built by chaining the single-value readers, so
 * fields are consumed in the order they are read. Every public reader is synchronized on the
 * instance, so each read and cursor advance happens as one step when the extractor is shared
 * between threads.
 */
package com.qualabex.fs.jdbc.util;

import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class ByteExtractor {
    private static String thisClassName = ByteExtractor.class.getName();
    private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);

    /**
     * Kept by reference, not copied, so changes made by the caller after construction are seen by
     * later reads.
     */
    private byte[] buffer;
    /**
     * Starts at 0 and advances by the number of bytes each read consumes. There is no bounds
     * check, so reading past the end throws ArrayIndexOutOfBoundsException.
     */
    private int currentPosition;

    public ByteExtractor(byte[] byteBuffer) {
        this.buffer = byteBuffer;
    }

    public synchronized int getCurrentPosition() {
        return this.currentPosition;
    }

    public synchronized byte getByte() {
        byte value = (byte) (this.buffer[currentPosition++] & 0xFF);
        if (AbstractLogger.isTrace) logger.trace("byte[" + value + "]");
        return value;
    }

    public synchronized short getShort() {
        short value;
        // The second byte is the high byte: bytes 0x34, 0x12 give 0x1234 = 4660. The short cast
        // makes values with the top bit set negative, for example 0xFF, 0xFF gives -1.
        value = (short) (this.buffer[this.currentPosition + 1] & 0x00FF);
        value = (short) ((value << 8) + (this.buffer[this.currentPosition] & 0x00FF));
        this.currentPosition += 2;
        if (AbstractLogger.isTrace) logger.trace("short[" + value + "]");
        return value;
    }

    public synchronized char getChar() {
        char value;
        // Same little-endian layout as getShort, but char is unsigned, so 0xFF, 0xFF gives 65535
        // rather than -1.
        value = (char) (this.buffer[this.currentPosition + 1] & 0x00FF);
        value = (char) ((value << 8) + (this.buffer[this.currentPosition] & 0x00FF));
        this.currentPosition += 2;
        if (AbstractLogger.isTrace) logger.trace("char[" + value + "]");
        return value;
    }
    public synchronized int getInt() {
        // The cast keeps the low 32 bits of the assembled long, so a top bit set in the fourth
        // byte yields a negative int.
        int value = (int) this.extractNumberLE(4);
        if (AbstractLogger.isTrace) logger.trace("int[" + value + "]");
        return value;
    }

    public synchronized long getLong() {
        long value = this.extractNumberLE(8);
        if (AbstractLogger.isTrace) logger.trace("long[" + value + "]");
        return value;
    }

    public synchronized float getFloat() {
        // The four bytes are taken as an IEEE 754 bit pattern, not as a numeric value to convert.
        float value = Float.intBitsToFloat((int) this.extractNumberLE(4));
        if (AbstractLogger.isTrace) logger.trace("float[" + value + "]");
        return value;
    }

    public synchronized double getDouble() {
        double value = Double.longBitsToDouble(this.extractNumberLE(8));
        if (AbstractLogger.isTrace) logger.trace("double[" + value + "]");
        return value;
    }

    public synchronized BigDecimal getBigDecimal() {
        BigDecimal bigDec = null;
        byte precision = 0;
        byte scale = 0;
        byte signal = 0;
        int dataLen = 0;

        // The length byte counts every byte that follows it: precision, scale, sign, then the
        // magnitude. Values 0 to 2 carry no magnitude and produce zero.
        byte len = this.getByte();
        if (len == 0) {
            bigDec = new BigDecimal(0);
        } else if (len == 1) {
            // Value is 0
            precision = this.getByte();
            bigDec = new BigDecimal(0);
        } else if (len == 2) {
            precision = this.getByte();
            scale = this.getByte();
            bigDec = new BigDecimal(0);
        } else {
            // >=3, these are significant data bytes
            precision = this.getByte();
            scale = this.getByte();
            signal = this.getByte();
            // Example: len 5 leaves 2 magnitude bytes after precision, scale and sign.
            dataLen = len - 3;
            // Sign bit in TDS data is in little-endian but BigInteger uses
            // big-endian byte array, and for the values to match, transform byte array into
            // big-endian first.
            byte[] rawValue = this.extractBigEndianByteArray(dataLen);
            BigInteger bigInt = new BigInteger(rawValue);
            // Example: magnitude 12345 with scale 2 gives 123.45. With scale 0, movePointLeft(0)
            // leaves the integer unchanged.
            if (scale > 0) {
                bigDec = new BigDecimal(bigInt, scale);
            } else {
                bigDec = new BigDecimal(bigInt);
                bigDec = bigDec.movePointLeft(scale);
            }
            // If sign bit in TDS data is 0, this is equivalent as using negate()
            if (signal == 0) {
                bigDec = bigDec.negate();
            }
        }

        if (AbstractLogger.isTrace) {
            logger.trace("NUMERIC=[len=" + len + "/p=" + precision + "/sc=" + scale + "/sg=" + signal + "/dl=" + dataLen
                    + "]");
            logger.trace("BIGDECIMAL=[" + bigDec.toString() + "]");
        }

        return bigDec;
    }

    public synchronized String getString(int resultLen, String javaCharacterEncoding) {
        // Raw bytes are copied first and then decoded, so resultLen is a byte count, not a
        // character count.
        byte[] auxBuffer = new byte[resultLen];
        for (int i = 0; i < auxBuffer.length; i++) {
            auxBuffer[i] = this.buffer[currentPosition++];
        }

        String value = null;
        try {
            value = new String(auxBuffer, javaCharacterEncoding);
        } catch (UnsupportedEncodingException e) {
            value = new String(auxBuffer);
            if (AbstractLogger.isTrace) {
                logger.trace("Failed to create a string based on character set " + javaCharacterEncoding);
                e.printStackTrace();
            }
        }
        if (AbstractLogger.isTrace)
            logger.trace("Java CharSet=[" + javaCharacterEncoding + "] String=[" + value.length() + "][" + value + "]");
        return value;
    }

    public synchronized byte[] getByteArrayLE(int arrayLen) {
        String method = "getByteArrayLE";
        if (AbstractLogger.isTrace) logger.entry(method);
        byte[] bytes = new byte[arrayLen];
        int c = 0;
        //Value of binary data is in LITTLE ENDIAN format:
        for (int i = arrayLen + this.currentPosition - 1; i >= currentPosition; i--) {
            bytes[c] = this.buffer[i];
            c++;
        }
        this.currentPosition += arrayLen;
        if (AbstractLogger.isTrace) logger.exit(method);
        return bytes;
    }

    public synchronized byte[] getByteArrayBE(int arrayLen) {
        String method = "getByteArrayBE";
        if (AbstractLogger.isTrace) logger.entry(method);
        byte[] bytes = new byte[arrayLen];
        // Copies bytes in buffer order, unlike getByteArrayLE.
        for (int i = 0; i < arrayLen; i++) {
            bytes[i] = this.buffer[this.currentPosition++];
        }
        if (AbstractLogger.isTrace) logger.exit(method);
        return bytes;
    }

    public synchronized Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // Layout: a 2-byte little-endian year, then a month byte that starts at 1, then a day
        // byte.
        short year = this.getShort();
        byte month = this.getByte();
        byte day = this.getByte();

        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // Calendar months start at 0, so wire month 3 becomes Calendar.MARCH (2).
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long xTime = calendar.getTime().getTime();
        Date value = new Date(xTime);

        if (AbstractLogger.isTrace) {
            logger.trace("DATE=[" + year + "/" + month + "/" + day + "]");
            logger.trace("DATE=[" + value + "]");
        }
        return new Date(xTime);
    }

    public synchronized Time getTime() {
        Calendar calendar = Calendar.getInstance();
        byte hour = this.getByte();
        byte minutes = this.getByte();
        byte seconds = this.getByte();

        calendar.clear();
        // Anchoring to 1970-01-01 means the result carries only the time of day in the default
        // time zone.
        calendar.set(Calendar.YEAR, 1970);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, seconds);
        calendar.set(Calendar.MILLISECOND, 0);
        long xTime = calendar.getTime().getTime();
        Time value = new Time(xTime);

        if (AbstractLogger.isTrace) {
            logger.trace("TIME=[" + hour + ":" + minutes + ":" + seconds + "]");
            logger.trace("TIME=[" + value + "]");
        }
        return value;
    }

    public synchronized Timestamp getTimestamp() {
        String method = "getTimestamp";
        if (AbstractLogger.isTrace) logger.entry(method);

        Calendar calendar = Calendar.getInstance();
        short year = this.getShort();
        byte month = this.getByte();
        byte day = this.getByte();
        byte hour = this.getByte();
        byte minutes = this.getByte();
        byte seconds = this.getByte();
        // Four little-endian bytes are used directly as nanoseconds of the second.
        int fraction = this.getInt();

        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, seconds);
        long xTime = calendar.getTime().getTime();
        Timestamp timestamp = new Timestamp(xTime);
        // Replaces the fractional second; Timestamp throws IllegalArgumentException if the value
        // is outside 0 to 999999999.
        timestamp.setNanos(fraction);
        if (AbstractLogger.isTrace) {
            logger.trace("TIMESTAMP=[" + year + "/" + month + "/" + day + " " + hour + ":" + minutes + ":" + seconds
                    + "." + fraction + "]");
            logger.trace("TIMESTAMP=[" + timestamp + "]");
        }
        return timestamp;
    }

    /**
     * Transforms data from the internal buffer into a numerical format. The bytes are read
     * in little-endian order starting at the current position, using as many bytes as
     * defined with sizeOfType value. The current position is advanced past them.
     *
     * @param sizeOfType Number of bytes used for this data type
     * @return the extracted number
     */
    private long extractNumberLE(int sizeOfType) {
        long value = 0;
        // Reads from the highest address down: bytes 0x01, 0x02, 0x00, 0x00 give 0x0201 = 513.
        for (int i = sizeOfType + this.currentPosition - 1; i >= this.currentPosition; i--) {
            value = (value << 8) + (this.buffer[i] & 0x00FF);
        }
        this.currentPosition += sizeOfType;
        return value;
    }

    private byte[] extractBigEndianByteArray(int arrayLen) {
        // Example: wire bytes 0x01, 0x80 become {0x00, 0x80, 0x01}, which is 32769 and stays
        // positive.
        byte[] bytes = new byte[arrayLen + 1];
        bytes[0] = 0;
        for (int i = arrayLen; i > 0; i--) {
            bytes[i] = (byte) (this.buffer[this.currentPosition++] & 0x00FF);
        }
        return bytes;
    }

    /**
     * Transforms data from an array of bytes into a numerical format. It uses as many
     * bytes as defined with sizeOfType value. 'offset' is a zero-based position
     * used to define where data starts in buffer.
     *
     * @param buffer     Array of bytes that contains the number we want to transform.
     * @param offset     Zero-based position, it tells where data starts in the array.
     * @param sizeOfType Number of bytes used for this data type
     * @return the extracted number
     */
    private long extractNumberBE(byte[] buffer, int offset, int sizeOfType) {
        long value = 0;
        // Reads in array order, the reverse of extractNumberLE: bytes 0x02, 0x01 at offset give
        // 0x0201 = 513.
        for (int i = offset; i < sizeOfType + offset; i++) {
            value = (value << 8) + (buffer[i] & 0x00FF);
        }
        return value;
    }

    private synchronized String __getString(int stringLen) {
        String method = "getString";
        if (AbstractLogger.isTrace) logger.entry(method);

        // Each character takes two little-endian bytes, so stringLen is expected to be even.
        char[] charArray = new char[stringLen / 2];

        int c = 0;
        for (int i = 0; i < stringLen;) {
            charArray[c] = (char) extractNumberLE(2);
            i += 2;
            c++;
        }
        String value = new String(charArray);

        if (AbstractLogger.isTrace) {
            logger.exit(method, "String=[" + value + "]");
        }
        return value;
    }
}
