package com.qualabex.fs.jdbc.types;

import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.sql.FSStatement;
import com.qualabex.fs.jdbc.sql.LocalizedErrorHandler;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * This class creates an {@link AbstractColumn} object
 * using specified parameters.
 */
public final class ColumnFactory
{
    private static String thisClassName = ColumnFactory.class.getName();
    private static AbstractLogger logger =
        LoggerFactory.getLogger(thisClassName);

    private ColumnFactory()
    {
        // not instantiable
    }

    /**
     * Creates a {@link AbstractColumn} object with
     * value equal to the argument.
     *
     * @param data needed to create this field.
     * @return field created
     */
    public static AbstractColumn createStringColunn(String data)
        throws SQLException
    {
        return new StringColumn(data);
    }

    /**
     * @param data needed to create this field.
     * @return field created
     */
    public static AbstractColumn createIntegerColumn(int data)
        throws SQLException
    {
        return new NumberColumn(new Integer(data));
    }

    public static AbstractColumn createByteColumn(byte data)
        throws SQLException
    {
        return new NumberColumn(new Byte(data));
    }


    /**
     * @param data needed to create this field.
     * @return field created
     */
    public static AbstractColumn createByteArrayColumn(byte[] data)
        throws SQLException
    {
        return new ByteArrayColumn(data);
    }

    /**
     * @param data needed to create this field.
     * @return field created
     */
    public static AbstractColumn createShortColumn(short data)
        throws SQLException
    {
        return new NumberColumn(new Short(data));
    }

    /**
     * @param data needed to create this field.
     * @return field created
     */
    public static AbstractColumn createLongColumn(long data)
        throws SQLException
    {
        return new NumberColumn(new Long(data));
    }
    
    public static AbstractColumn createDoubleColumn(double data) 
        throws SQLException
    {
       return new NumberColumn(new Double(data));
    }
    
    /**
     * Only Types.REAL gives a Float; every other sqlType widens the float to a Double.
     */
    public static AbstractColumn createFloatRealColumn(float   data, 
                                                      int sqlType)
        throws SQLException
    {
        if(sqlType == Types.REAL){
            return new NumberColumn(new Float(data));
        }
        
        return new NumberColumn(new Double(data));
        
    }
    

    /**
     * @param data needed to create this field.
     * @return field created
     */
    public static AbstractColumn createBigDecimalColumn(BigDecimal data)
        throws SQLException
    {
        return new NumberColumn(data);
    }


    /**
     * @param data needed to create this field.
     * @return field created
     */
    public static AbstractColumn createDateColumn(Date data)
        throws SQLException
    {
        return new DateColumn(data);
    }

    /**
     * @param data needed to create this field.
     * @return field created
     */
    public static AbstractColumn createTimeColumn(Time data)
        throws SQLException
    {
        return new TimeColumn(data);
    }

    /**
     * @param data needed to create this field.
     * @return field created
     */
    public static AbstractColumn createTimestampColumn(Timestamp data)
        throws SQLException
    {
        return new TimestampColumn(data);
    }

    /**
     * @param stmtHandle statement
     * @param colNumber column number
     * @param rowNumber row number
     * @param sqlType sql type for this column
     * @return field created
     */
    
    public static AbstractColumn createBlobColumn(FSStatement stmtHandle,
                                                 int colNumber,
                                                 int rowNumber,
                                                 int sqlType)
        throws SQLException
    {
        return new BlobColumn(stmtHandle, colNumber, rowNumber, sqlType);
    }
    
    /**
     * Builds the column that stands for a null or empty value of the given JDBC type. Types not
     * listed return null.
     */
    public static AbstractColumn createNullValueColumn(int type, long indicator)
    throws SQLException 
    {
        AbstractColumn returnfield = null;
        switch(type){
        case Types.NVARCHAR:
        case Types.ROWID:
        case Types.CHAR:
        case Types.VARCHAR:
            // -1 marks SQL NULL data
            if (indicator == -1L) {
                returnfield = new StringColumn(null);
            } else {
                returnfield = new StringColumn("");
            }
            break;

        // BIT has no null column; an exception is thrown, so the break is never reached.
        case Types.BIT:
		  LocalizedErrorHandler.
		    throwLocalizedException(
					    "TKTSResultSet.badTypeError.txt", 
					    logger);
            break;
	
        case Types.BINARY:
        case Types.VARBINARY:
            returnfield = new ByteArrayColumn(null);
            break;
        // Long binary values get an empty BlobColumn rather than a byte array column.
        case Types.LONGVARBINARY:
           returnfield = new
             BlobColumn();
            break;
        case Types.LONGVARCHAR:
            returnfield = new StringColumn(null);
            break;
        case Types.INTEGER:
        case Types.SMALLINT:
        case Types.NUMERIC:
        case Types.DECIMAL:
        case Types.FLOAT:
        case Types.DOUBLE:
        case Types.REAL:
        case Types.TINYINT:
        case Types.BIGINT:
            returnfield = new NumberColumn(null);
            break;
        case Types.DATE:
            returnfield = new DateColumn(null);
            break;
        case Types.TIME:
            returnfield = new TimeColumn(null);
            break;
        case Types.TIMESTAMP:
            returnfield = new TimestampColumn(null);
            break;
        }
        return returnfield;
    }
}
