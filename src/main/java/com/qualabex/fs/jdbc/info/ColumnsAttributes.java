/*
 * Fetches the SQL type, length, scale, nullability, encoding, native C type and name of every
 * column of a statement in one ColAttributes call on the wrapped statement, made from the
 * constructor. The reply holds one sequence per attribute, which is unpacked by position into
 * parallel arrays indexed by zero-based column position. The getters only read those arrays, so
 * each is usable as soon as construction returns.
 */
package com.qualabex.fs.jdbc.info;

import com.qualabex.fs.jdbc.iom.StatementWrapper;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.sql.LocalizedErrorHandler;
import com.ralnoro.iom.SASIOMDefs.AnySeqHolder;
import com.ralnoro.iom.SASIOMDefs.LongSeqHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfLongHolder;

import java.sql.SQLException;

import org.omg.CORBA.IntHolder;

public class ColumnsAttributes {
    private static String thisClassName = ColumnsAttributes.class.getName();
    private static AbstractLogger logger;
    private StatementWrapper statementWrapper;
    private int numberOfColumns;

    private int[] sqlTypes;
    private int[] lengths;
    private int[] scales;
    private int[] nullables;
    private int[] encodings;

    private int[] nativeCType;
    private String[] names;

    static {
        logger = LoggerFactory.getLogger(thisClassName);
    }

    /**
     * Queries the attributes eagerly; columnCount decides how many columns are requested, starting
     * at column 1.
     */
    public ColumnsAttributes(StatementWrapper stmtIOMWrapper, int columnCount) throws SQLException {
        statementWrapper = stmtIOMWrapper;
        numberOfColumns = columnCount;

        getColumnAttributes();
    }

    /**
     * Requests every attribute for every column in a single call and stores each returned sequence
     * in its own array.
     */
    private void getColumnAttributes() throws SQLException {
        String method = "getColumnAttributes";

        if (AbstractLogger.isTrace) {
            logger.entry(method);
        }

        // Column numbers sent to the server are one-based, so a count of 3 requests columns 1, 2
        // and 3.
        int[] columnNumbers = new int[numberOfColumns];
        for (int i = 0; i < numberOfColumns; i++) {
            columnNumbers[i] = i+1;
        }

        // Filled by ColAttributes with one entry per attribute; the status holders below are
        // filled too but not read afterwards.
        AnySeqHolder attrValues = new AnySeqHolder();

        VariableArray2dOfLongHolder attrStatus = new VariableArray2dOfLongHolder();
        IntHolder colStatus = new IntHolder();

        // type, length, scale, nullable, encoding, native C type, name
        int[] attributeIDs = {1002, 1003, 1006, 1008, 10001, 10002, 1011};

        // the first six attributes come back as integer sequences, the name as a string sequence
        int[] attributeDataTypes = {-5, -5, -5, -5, -5, -5, 0};

        try {
            statementWrapper.ColAttributes(columnNumbers, attributeIDs,
                    attributeDataTypes, attrValues, attrStatus, colStatus);
        } catch (Exception te) {
            // Failures are passed to the shared handler together with the statement wrapper and
            // this class's logger.
            LocalizedErrorHandler.handleExceptionsInFunction(method, te, statementWrapper, logger);
        }

        // Entries in attrValues follow the order of attributeIDs, so y selects the target array;
        // an entry missing from the reply leaves its array null.
        int x = attrValues.value.length;
        if (AbstractLogger.isTrace) {
            logger.trace(" attrValuesToProcess[" + x + "]");
        }
        for (int y = 0; y < x; y++) {
            if (y < 6) {
                switch (y) {
                    case 0:
                        sqlTypes = LongSeqHelper.extract(attrValues.value[y]);
                        break;
                    case 1:
                        lengths = LongSeqHelper.extract(attrValues.value[y]);
                        break;
                    case 2:
                        scales = LongSeqHelper.extract(attrValues.value[y]);
                        break;
                    case 3:
                        nullables = LongSeqHelper.extract(attrValues.value[y]);
                        break;
                    case 4:
                        encodings = LongSeqHelper.extract(attrValues.value[y]);
                        break;
                    case 5:
                        nativeCType = LongSeqHelper.extract(attrValues.value[y]);
                        break;
                }
            } else {
                switch (y) {
                    case 6:
                        // Position 6 is decoded with the string helper, matching the 0 in
                        // attributeDataTypes.
                        names = StringSeqHelper.extract(attrValues.value[y]);
                        break;
                }
            }
        }


        if (AbstractLogger.isTrace) {
            logger.exit(method);
        }
    }

    /**
     * Indexes are zero-based positions, so column 1 is index 0; the same holds for every getter
     * below.
     */
    public int getNativeCType(int attrIndx) {
        return nativeCType[attrIndx];
    }


    /**
     * Counts the returned names, not the columnCount passed to the constructor.
     */
    public int getNumberOfColumns() {
        return names.length;
    }

    public int getSQLType(int attrIndx) {
        return sqlTypes[attrIndx];
    }

    public int getLength(int attrIndx) {
        return lengths[attrIndx];
    }

    public int getScale(int attrIndx) {
        return scales[attrIndx];
    }

    public int getNullable(int attrIndx) {
        return nullables[attrIndx];
    }

    public int getEncoding(int attrIndx) {
        return encodings[attrIndx];
    }

    public String getName(int attrIndx) {
        return names[attrIndx];
    }

}
