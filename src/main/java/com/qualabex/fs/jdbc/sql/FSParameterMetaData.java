/*
 * Answers JDBC parameter-metadata questions for a prepared statement from a ParameterInfo array,
 * one entry per parameter in order. Each per-parameter method checks the 1-based index first and
 * then reads entry index − 1. Mode and nullability codes are translated to ParameterMetaData
 * constants. Signedness and type names come from a table of server data types, which the first
 * instance fetches over its connection and all later instances share.
 */
package com.qualabex.fs.jdbc.sql;

import com.qualabex.fs.jdbc.info.ParameterInfo;
import com.qualabex.fs.jdbc.info.ServerDataTypeInfo;
import com.qualabex.fs.jdbc.iom.ConnectionWrapper;
import com.qualabex.fs.jdbc.iom.StatementWrapper;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.util.UtilityFunctions;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.util.Hashtable;

import org.omg.CORBA.IntHolder;

public class FSParameterMetaData implements ParameterMetaData
 {
	private static String	thisClassName	= FSParameterMetaData.class.getName();
	private static AbstractLogger	logger		= LoggerFactory.getLogger(thisClassName);

	/**
	 * Zero-length array used only as the monitor, so one constructor at a time checks and fills
	 * the shared type map.
	 */
	private static byte[] lock = new byte[0];
	/**
	 * Shared by all instances and keyed by the server type code from column 2 of the
	 * type-information result; it is null until the first instance fills it.
	 */
	private static Hashtable<Integer, ServerDataTypeInfo> _SERVER_DATA_TYPE_INFORMATION_MAP;

	private ParameterInfo[] _PARAMETER_INFO_ARRAY;
	private int 			parameterCounter;
	private ConnectionWrapper connectionWrapper;
	/**
	 * Assigned only when populateDataTypeInfo runs, so it stays null on instances that find the
	 * map already filled.
	 */
	private StatementWrapper statementWrapper;

	protected FSParameterMetaData(ParameterInfo[] parmeterInfoArray,
			ConnectionWrapper connWrapper) 
		throws SQLException 
	{
		_PARAMETER_INFO_ARRAY = parmeterInfoArray;
		// The array must not be null, because its length fixes the count that every index check
		// uses.
		parameterCounter = _PARAMETER_INFO_ARRAY.length;
		connectionWrapper = connWrapper;
		
		// The null check and the fill happen under one lock, so concurrent first constructions
		// query the server only once.
		synchronized (lock) 
		{
			if (_SERVER_DATA_TYPE_INFORMATION_MAP == null) 
			{
				populateDataTypeInfo();
			}
		}
	}

	@Override
	public String getParameterClassName(int param) 
		throws SQLException 
	{
		validateParameterIndex(param);
		return UtilityFunctions.getJavaTypeClassName(_PARAMETER_INFO_ARRAY[param - 1].getSQLType());
	}

	@Override
	public int getParameterCount() 
		throws SQLException 
	{
		return parameterCounter;
	}

	@Override
	public int getParameterMode(int param) 
		throws SQLException 
	{
		validateParameterIndex(param);
		int result = ParameterMetaData.parameterModeUnknown;
		// Bind direction 1 maps to IN, 2 to INOUT and 4 to OUT; 0 or any other code leaves the
		// result as unknown.
		switch (_PARAMETER_INFO_ARRAY[param - 1].getBindDirection()) 
		{
			case 1:
				result = ParameterMetaData.parameterModeIn;
				break;
			case 4:
				result = ParameterMetaData.parameterModeOut;
				break;
			case 2:
				result = ParameterMetaData.parameterModeInOut;
				break;
			case 0:
				result = ParameterMetaData.parameterModeUnknown;
				break;
		}

		return result;
	}

	@Override
	public int getParameterType(int param) 
		throws SQLException 
	{
		validateParameterIndex(param);
		return _PARAMETER_INFO_ARRAY[param - 1].getSQLType();
	}

	/**
	 * With a display size of 20 and a character width of 2 the precision is 10; the cast keeps
	 * only the integer part.
	 */
	@Override
	public int getPrecision(int param) 
		throws SQLException 
	{
		validateParameterIndex(param);
		// Precision is the described size, which the display size holds scaled by the character width.
		return (int) (_PARAMETER_INFO_ARRAY[param - 1].getDisplaySize() / _PARAMETER_INFO_ARRAY[param - 1].getSizeOfWChar());
	}

	@Override
	public int getScale(int param) 
		throws SQLException 
	{
		validateParameterIndex(param);
		return _PARAMETER_INFO_ARRAY[param - 1].getDecimalDigits();
	}

	@Override
	public int isNullable(int param) 
		throws SQLException 
	{
		validateParameterIndex(param);
		int result = ParameterMetaData.parameterNullableUnknown; 
		// Indicator 1 means nullable and 0 means no nulls; 2 or any other value is reported as
		// unknown.
		switch (_PARAMETER_INFO_ARRAY[param - 1].getNullableIndicator()) 
		{
			case 1:
				result = ParameterMetaData.parameterNullable;
				break;
			case 0:
				result = ParameterMetaData.parameterNoNulls;
				break;
			case 2:
				result = ParameterMetaData.parameterNullableUnknown;
				break;
			default:
				result = ParameterMetaData.parameterNullableUnknown;
				break;
		}
		return result;
	}

	@Override
	public boolean isSigned(int param) 
		throws SQLException 
	{
		boolean isSigned = false;
		validateParameterIndex(param);
		// Looks the parameter's SQL type up in the shared map; a type missing from the map leaves
		// the answer false.
		ServerDataTypeInfo typeInfo = (ServerDataTypeInfo) _SERVER_DATA_TYPE_INFORMATION_MAP
				.get(new Integer(_PARAMETER_INFO_ARRAY[param - 1].getSQLType()));

		if (typeInfo != null) 
		{
			isSigned = !typeInfo.isUnsigned();
		}
		return isSigned;
	}

	@Override
	public String getParameterTypeName(int param) 
		throws SQLException 
	{
		String result = "";
		validateParameterIndex(param);
		// A SQL type missing from the map gives an empty string rather than null.
		ServerDataTypeInfo typeInfo = (ServerDataTypeInfo) _SERVER_DATA_TYPE_INFORMATION_MAP
				.get(new Integer(_PARAMETER_INFO_ARRAY[param - 1].getSQLType()));

		if (typeInfo != null) 
		{
			result = typeInfo.getDataTypeName();
		}
		return result;
	}

	private void populateDataTypeInfo() 
		throws SQLException 
	{
		final String method = "populateDataTypeInfo";
		_SERVER_DATA_TYPE_INFORMATION_MAP = new Hashtable<Integer, ServerDataTypeInfo>();

		if (statementWrapper == null) 
		{
			statementWrapper = new StatementWrapper(connectionWrapper);
		}

		try 
		{
			IntHolder status = new IntHolder();
			LongSeqHolder lsHolder = new LongSeqHolder();

			statementWrapper.FreeStmtArray(new int[] { 2, 0 }, lsHolder);
			// 0 = information for all data types
			statementWrapper.GetTypeInformation(0, status);
			// Each row is read in the TYPEINFO layout, with 18 columns per data type in the order
			// the setters below follow.
			FSResultSet rSet = new FSResultSet(Constants.TYPEINFO, statementWrapper);

			while (rSet.next()) 
			{
				ServerDataTypeInfo dataTypeInfo = new ServerDataTypeInfo();
				dataTypeInfo.setDataTypeName(rSet.getString(1));
				dataTypeInfo.setDataType(rSet.getInt(2));
				dataTypeInfo.setPrecision(rSet.getInt(3));
				dataTypeInfo.setLiteralPrefix(rSet.getString(4));
				dataTypeInfo.setLiteralSuffix(rSet.getString(5));
				dataTypeInfo.setCreateParms(rSet.getString(6));
				dataTypeInfo.setNullable(rSet.getShort(7));
				dataTypeInfo.setCaseSensitive(rSet.getBoolean(8));
				dataTypeInfo.setSearchable(rSet.getShort(9));
				dataTypeInfo.setUnsigned(rSet.getBoolean(10));
				dataTypeInfo.setFixedPreScale(rSet.getBoolean(11));
				dataTypeInfo.setAutoIncrement(rSet.getBoolean(12));
				dataTypeInfo.setLocalTypeName(rSet.getString(13));
				dataTypeInfo.setMinimumScale(rSet.getShort(14));
				dataTypeInfo.setMaximumScale(rSet.getShort(15));
				dataTypeInfo.setSqlDataType(rSet.getInt(16));
				dataTypeInfo.setSqlDateTimeSub(rSet.getInt(17));
				dataTypeInfo.setNumPrecRadix(rSet.getInt(18));

				// Keyed by the data type in column 2, so a later row with the same code replaces
				// the earlier one.
				_SERVER_DATA_TYPE_INFORMATION_MAP.put(new Integer(rSet.getInt(2)), dataTypeInfo);
			}

			// Runs only after every row is read; an exception skips it and goes to the handler
			// along with the method name.
			statementWrapper.Close();
		} 
		catch (Exception exception) 
		{
			LocalizedErrorHandler.handleExceptionsInFunction(method, exception, statementWrapper, logger);
		}
	}

	private void validateParameterIndex(int index) 
		throws SQLException 
	{
		// Indexes are 1-based: with 3 parameters, 1 to 3 pass, while 0 or 4 are reported with the
		// bad index and the parameter count.
		if (index < 1 || index > parameterCounter)
		{
			LocalizedErrorHandler.throwLocalizedException("TKTSPreparedStatement.badParmIndex.txt", new Object[] { index,
					new Integer(parameterCounter) }, logger);
		}
	}

	@Override
	public boolean isWrapperFor(Class<?> iface)
		throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return false;
	}

	@Override
	public <T> T unwrap(Class<T> iface)
		throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}
}
