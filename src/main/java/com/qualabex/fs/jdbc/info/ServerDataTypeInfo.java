/*
 * Holds one type-information row as plain mutable fields. Each field is filled by its own setter,
 * in no required order, and stored without any check or conversion. Only the type name and the
 * unsigned flag can be read back through this class; the other columns are kept but have no getter
 * here. Until its setter runs, a field keeps the Java default: null for text, 0 for numbers, false
 * for flags.
 */
package com.qualabex.fs.jdbc.info;

/**
 * One row of the server's type information (GetTypeInformation), as FSParameterMetaData reads it:
 * the columns in their standard order from type name through numeric precision radix.
 */
public class ServerDataTypeInfo {
    /**
     * Null until setDataTypeName runs; getDataTypeName returns it exactly as stored.
     */
    private String dataTypeName;
    private int dataType;
    private int precision;
    private String literalPrefix;
    private String literalSuffix;
    private String createParms;
    /**
     * Kept as a short code rather than a boolean, so it can hold more than two states.
     */
    private short nullable;
    private boolean caseSensitive;
    private short searchable;
    /**
     * Read back by isUnsigned, which gives false for a row whose setter never ran.
     */
    private boolean unsigned;
    private boolean fixedPreScale;
    private boolean autoIncrement;
    private String localTypeName;
    /**
     * The two scales are stored as given; nothing checks that the minimum is at most the maximum.
     */
    private short minimumScale;
    private short maximumScale;
    private int sqlDataType;
    private int sqlDateTimeSub;
    private int numPrecRadix;

    public String getDataTypeName() {
        return dataTypeName;
    }

    public void setDataTypeName(String dataTypeName) {
        this.dataTypeName = dataTypeName;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setLiteralPrefix(String literalPrefix) {
        this.literalPrefix = literalPrefix;
    }

    public void setLiteralSuffix(String literalSuffix) {
        this.literalSuffix = literalSuffix;
    }

    public void setCreateParms(String createParms) {
        this.createParms = createParms;
    }

    public void setNullable(short nullable) {
        this.nullable = nullable;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    public void setSearchable(short searchable) {
        this.searchable = searchable;
    }

    public boolean isUnsigned() {
        return unsigned;
    }

    public void setUnsigned(boolean unsigned) {
        this.unsigned = unsigned;
    }

    public void setFixedPreScale(boolean fixedPreScale) {
        this.fixedPreScale = fixedPreScale;
    }

    public void setAutoIncrement(boolean autoIncrement) {
        this.autoIncrement = autoIncrement;
    }

    public void setLocalTypeName(String localTypeName) {
        this.localTypeName = localTypeName;
    }

    public void setMinimumScale(short minimumScale) {
        this.minimumScale = minimumScale;
    }

    public void setMaximumScale(short maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setSqlDataType(int sqlDataType) {
        this.sqlDataType = sqlDataType;
    }

    public void setSqlDateTimeSub(int sqlDateTimeSub) {
        this.sqlDateTimeSub = sqlDateTimeSub;
    }

    public void setNumPrecRadix(int numPrecRadix) {
        this.numPrecRadix = numPrecRadix;
    }
}
