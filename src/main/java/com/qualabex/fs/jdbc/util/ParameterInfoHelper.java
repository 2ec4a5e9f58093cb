package com.qualabex.fs.jdbc.util;

import com.qualabex.fs.jdbc.info.ParameterInfo;
import com.ralnoro.iom.SASIOMDefs.AnySeqHelper;
import com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper;
import com.ralnoro.iom.SASIOMDefs.FloatSeqHelper;
import com.ralnoro.iom.SASIOMDefs.LongLongSeqHelper;
import com.ralnoro.iom.SASIOMDefs.LongSeqHelper;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHelper;
import com.ralnoro.iom.SASIOMDefs.ShortSeqHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHelper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.LinkedList;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/**
 * Convenience class to contain static methods to deal with ParmaterInfo Objects
 * and IOM objects.
 */
public class ParameterInfoHelper {

	/*
	 * Prevent instantiation of the ParameterInfoHelper class as it contains
	 * only static methods.
	 */
	private ParameterInfoHelper() {
	}

	/**
	 * Populates the IOM parameter based on the data type. The IOM parameters in
	 * an execution request be in arrays, so arrays are created and populated
	 * during this execution.
	 * 
	 * @param executionParameter
	 *            An ORB Any object that will hold the parameter values
	 * @param parameterInfo
	 *            A ParameterInfo object to determine the data type and length
	 *            of the IOM parameter
	 * @param pindx
	 *            The column number in the lenOrInd array to use to store length
	 *            and indicator information
	 * @param lenOrInd
	 *            An array which contains values for the length and indicator
	 *            parameters of the IOM parameter
	 * @param orbHandle
	 *            An instance of the ORB object used to build the array
	 * @param isFakeBatchOperation
	 *            specifies where the array creation should be counted on
	 *            multiple elements (in case of batch processing) or not
	 * @return boolean true if the execution parameter is data-at-execution
	 *         parameter, else false
	 * @exception SQLException
	 */
	public static boolean populateIOMParameterArrayBasedOnDataType(
			Any executionParameter, ParameterInfo parameterInfo, int pindx,
			int[][] lenOrInd, ORB orbHandle, boolean isFakeBatchOperation)
			throws SQLException {
		// Returns true only for LONGVARBINARY and LONGVARCHAR. Those send no values here; they
		// only mark lenOrInd, so the caller must supply the data later. An SQL type with no case
		// leaves executionParameter untouched and returns false.
		boolean isDataAtExecution = false;
		// Each case must insert the sequence type that matches its Java array: INTEGER goes as a
		// CORBA long sequence and BIGINT as a long long sequence. A mismatch would change the wire
		// type the receiver reads.
		switch (parameterInfo.getSQLType()) {
		case java.sql.Types.BINARY: // -2
		case java.sql.Types.VARBINARY: // -3
			Any[] anyArray = createAnyArrayFromBytes(parameterInfo, orbHandle,
					lenOrInd, pindx, isFakeBatchOperation);
			AnySeqHelper.insert(executionParameter, anyArray);
			break;

		case java.sql.Types.LONGVARBINARY: // -4
		case java.sql.Types.LONGVARCHAR: // -1
			{
				setDataAtExecution(parameterInfo, lenOrInd, pindx, isFakeBatchOperation);
				isDataAtExecution = true;
				break;
			}

		case java.sql.Types.BIT: // -7
		case java.sql.Types.TINYINT: // -6
			byte[] bitValue = createByteArray(parameterInfo, lenOrInd, pindx, isFakeBatchOperation);
			OctetSeqHelper.insert(executionParameter, bitValue);
			break;

		case java.sql.Types.BIGINT: // -5
			long[] longArray = createLongArray(parameterInfo,lenOrInd,pindx,isFakeBatchOperation);
			LongLongSeqHelper.insert(executionParameter,longArray);
			break; 

		case java.sql.Types.CHAR: // 1
		case java.sql.Types.VARCHAR: // 12
			String[] stringArray = createStringArray(parameterInfo, lenOrInd, pindx, isFakeBatchOperation);
			StringSeqHelper.insert(executionParameter, stringArray);
			break;

		case java.sql.Types.DECIMAL: // 3
		case java.sql.Types.NUMERIC: // 2
			Any[] numericField = createNumericFieldArray(parameterInfo,
					orbHandle, lenOrInd, pindx, isFakeBatchOperation);
			AnySeqHelper.insert(executionParameter, numericField);
			break;

		case java.sql.Types.INTEGER: // 4
			int[] intArray = createIntegerArray(parameterInfo, lenOrInd, pindx, isFakeBatchOperation);
			LongSeqHelper.insert(executionParameter, intArray);
			break;

		case java.sql.Types.SMALLINT: // 5
			short[] shortArray = createShortArray(parameterInfo, lenOrInd, pindx, isFakeBatchOperation);
			ShortSeqHelper.insert(executionParameter, shortArray);
			break;

		case java.sql.Types.REAL: // 7
		case java.sql.Types.FLOAT: // 6
			float[] floatArray = createFloatArray(parameterInfo, lenOrInd, pindx, isFakeBatchOperation);
			FloatSeqHelper.insert(executionParameter, floatArray);
			break;

		case java.sql.Types.DOUBLE: // 8
			double[] doubleArray = createDoubleArray(parameterInfo, lenOrInd, pindx, isFakeBatchOperation);
			DoubleSeqHelper.insert(executionParameter, doubleArray);
			break;

		case java.sql.Types.DATE: // 91
			Any[] dateField = createDateArray(parameterInfo, orbHandle, lenOrInd, pindx, isFakeBatchOperation);
			AnySeqHelper.insert(executionParameter, dateField);
			break;

		case java.sql.Types.TIME: // 92
			Any[] timeField = createTimeArray(parameterInfo, orbHandle, lenOrInd, pindx, isFakeBatchOperation);
			AnySeqHelper.insert(executionParameter, timeField);
			break;

		case java.sql.Types.TIMESTAMP: // 93
			Any[] timestampField = createTimestampArray(parameterInfo,
					orbHandle, lenOrInd, pindx, isFakeBatchOperation);
			AnySeqHelper.insert(executionParameter, timestampField);
			break;
		} /* end switch */

		return isDataAtExecution;
	}

	/**
	 * Every create method follows the same rule. With one slot, the value comes from getValue().
	 * Otherwise entry dindx of getParamSetArray() fills slot dindx and column
	 * lenOrInd[pindx][dindx]. lenOrInd[pindx] must therefore hold at least arraySize entries.
	 */
	protected static int[] createIntegerArray(ParameterInfo parameterInfo,
			int[][] lenOrInd, int pindx, boolean isFakeBatchOperation) throws SQLException {
		int arraySize = getArraySize(parameterInfo, isFakeBatchOperation);
		int[] results = new int[arraySize];

		if (results.length == 1) {
			populateIntegerArray((Number) parameterInfo.getValue(), results, lenOrInd, pindx,
				0);
		} else {
			LinkedList<Object> paramVector = parameterInfo.getParamSetArray();
			for (int dindx = 0; dindx < arraySize; dindx++) {
				populateIntegerArray((Number) paramVector.get(dindx), results,
						lenOrInd, pindx, dindx);
			}
		}
		return results;
	}

	static private void populateIntegerArray(Number value, int[] results,
			int[][] lenOrInd, int pindx, int dindx) {
		// The indicator codes used throughout are -1 for null and 1 for a value present. For a
		// null, the primitive slot keeps its default 0, so only lenOrInd tells the receiver it is
		// null.
		if (value == null) {
			lenOrInd[pindx][dindx] = -1;
		} else {
			lenOrInd[pindx][dindx] = 1;
			results[dindx] = value.intValue();
		}
	}

	/**
	 * Private helper method which returns a double array. values for this array
	 * are pulled from the parameterInfo. This array is then used to populate
	 * the Any object, which is then inserted into the Any array sent to the AP.
	 * 
	 * @param parameterInfo
	 *            The parameterInfo object with the value(s) to be added to the
	 *            array. If the parameterInfo doesn't have a vector, it puts
	 *            just one value in the double array. If it does have a vector,
	 *            then it puts an array of values.
	 * @param lenOrInd
	 *            The lenOrInd for each column in each parameter set
	 * @param pindx
	 *            The index into the current column in the lenOrInd array
	 * @return double[] values, to be inserted into the IOM parameter Any
	 *         object.
	 */

	private static double[] createDoubleArray(ParameterInfo parameterInfo,
			int[][] lenOrInd, int pindx, boolean isFakeBatchOperation) throws SQLException {
		int arraySize = getArraySize(parameterInfo, isFakeBatchOperation);
		double[] results = new double[arraySize];

		if (results.length == 1) {
			populateDoubleArray((Number) parameterInfo.getValue(), results, lenOrInd,
					pindx, 0);
		} else {
			LinkedList<Object> paramVector = parameterInfo.getParamSetArray();

			for (int dindx = 0; dindx < arraySize; dindx++) {
				populateDoubleArray((Number) paramVector.get(dindx), results,
						lenOrInd, pindx, dindx);
			}
		}
		return results;
	}

	static private void populateDoubleArray(Number value, double[] results,
			int[][] lenOrInd, int pindx, int dindx) {
		if (value == null) {
			lenOrInd[pindx][dindx] = -1;
		} else {
			lenOrInd[pindx][dindx] = 1;
			results[dindx] = value.doubleValue();
		}
	}

	/**
	 * Private helper method which returns a float array. values for this array
	 * are pulled from the parameterInfo. This array is then used to populate
	 * the Any object, which is then inserted into the Any array sent to the AP.
	 * 
	 * @param parameterInfo
	 *            The parameterInfo object with the value(s) to be added to the
	 *            array. If the parameterInfo doesn't have a vector, it puts
	 *            just one value in the float array. If it does have a vector,
	 *            then it puts an array of values.
	 * @param lenOrInd
	 *            The lenOrInd for each column in each parameter set
	 * @param pindx
	 *            The index into the current column in the lenOrInd array
	 * @return float[] values, to be inserted into the IOM parameter Any object.
	 */
	private static float[] createFloatArray(ParameterInfo parameterInfo,
			int[][] lenOrInd, int pindx, boolean isFakeBatchOperation) throws SQLException {
		int arraySize = getArraySize(parameterInfo, isFakeBatchOperation);
		float[] results = new float[arraySize];

		if (results.length == 1) {
			populateFloatArray((Number) parameterInfo.getValue(), results, lenOrInd,
					pindx, 0);
		} else {
			LinkedList<Object> paramVector = parameterInfo.getParamSetArray();

			for (int dindx = 0; dindx < arraySize; dindx++) {
				populateFloatArray((Number) paramVector.get(dindx), results, lenOrInd,
						pindx, dindx);
			}
		}
		return results;
	}

	static private void populateFloatArray(Number value, float[] results,
			int[][] lenOrInd, int pindx, int dindx) {
		if (value == null) {
			lenOrInd[pindx][dindx] = -1;
		} else {
			lenOrInd[pindx][dindx] = 1;
			results[dindx] = value.floatValue();
		}
	}

	/**
	 * Private helper method which returns a long array. values for this array
	 * are pulled from the parameterInfo. This array is then used to populate
	 * the Any object, which is then inserted into the Any array sent to the AP.
	 * 
	 * @param parameterInfo
	 *            The parameterInfo object with the value(s) to be added to the
	 *            array. If the parameterInfo doesn't have a vector, it puts
	 *            just one value in the long array. If it does have a vector,
	 *            then it puts an array of values.
	 * @param lenOrInd
	 *            The lenOrInd for each column in each parameter set
	 * @param pindx
	 *            The index into the current column in the lenOrInd array
	 * @return long[] values, to be inserted into the IOM parameter Any object.
	 */
	private static long[] createLongArray(ParameterInfo parameterInfo,
			int[][] lenOrInd, int pindx, boolean isFakeBatchOperation) throws SQLException {
		int arraySize = getArraySize(parameterInfo, isFakeBatchOperation);
		long[] results = new long[arraySize];

		if (results.length == 1) {
			populateLongArray((Number) parameterInfo.getValue(), results, lenOrInd,
					pindx, 0);
		} else {
			LinkedList<Object> paramVector = parameterInfo.getParamSetArray();
			for (int dindx = 0; dindx < arraySize; dindx++) {
				populateLongArray((Number) paramVector.get(dindx), results, lenOrInd,
						pindx, dindx);
			}
		}
		return results;
	}

	static private void populateLongArray(Number value, long[] results,
			int[][] lenOrInd, int pindx, int dindx) {
		if (	value == null){
			lenOrInd[pindx][dindx] = -1;
		}
		else{
			lenOrInd[pindx][dindx] = 1;
			results[dindx] = value.longValue();
		}
	}

	/**
	 * Private helper method which returns a short array. values for this array
	 * are pulled from thge parameterInfo. This array is then used to populate
	 * the Any object, which is then inserted into the Any array sent to the AP.
	 * 
	 * @param parameterInfo
	 *            The parameterInfo object with the value(s) to be added to the
	 *            array. If the parameterInfo doesn't have a vector, it puts
	 *            just one value in the short array. If it does have a vector,
	 *            then it puts an array of values.
	 * @param lenOrInd
	 *            The lenOrInd for each column in each parameter set
	 * @param pindx
	 *            The index into the current column in the lenOrInd array
	 * @return short[] values, to be inserted into the IOM parameter Any object.
	 */
	private static short[] createShortArray(ParameterInfo parameterInfo,
			int[][] lenOrInd, int pindx, boolean isFakeBatchOperation) throws SQLException {
		int arraySize = getArraySize(parameterInfo, isFakeBatchOperation);
		short[] results = new short[arraySize];

		if (results.length == 1) {
			populateShortArray((Number) parameterInfo.getValue(), results, lenOrInd,
					pindx, 0);
		} else {
			LinkedList<Object> paramVector = parameterInfo.getParamSetArray();
			for (int dindx = 0; dindx < arraySize; dindx++) {
				populateShortArray((Number) paramVector.get(dindx), results,
						lenOrInd, pindx, dindx);
			}
		}
		return results;
	}

	static private void populateShortArray(Number value, short[] results,
			int[][] lenOrInd, int pindx, int dindx) {
		if (value == null) {
			lenOrInd[pindx][dindx] = -1;
		} else {
			lenOrInd[pindx][dindx] = 1;
			results[dindx] = value.shortValue();
		}
	}

	/**
	 * Private helper method which returns a byte array. values for this array
	 * are pulled from the parameterInfo. This array is then used to populate
	 * the Any object, which is then inserted into the Any array sent to the AP.
	 * 
	 * @param parameterInfo
	 *            The parameterInfo object with the value(s) to be added to the
	 *            array. If the parameterInfo doesn't have a vector, it puts
	 *            just one value in the byte array. If it does have a vector,
	 *            then it puts an array of values.
	 * @param lenOrInd
	 *            The lenOrInd for each column in each parameter set
	 * @param pindx
	 *            The index into the current column in the lenOrInd array
	 * @return byte[] values, to be inserted into the IOM parameter Any object.
	 */
	private static byte[] createByteArray(ParameterInfo parameterInfo,
			int[][] lenOrInd, int pindx, boolean isFakeBatchOperation) throws SQLException {
		int arraySize = getArraySize(parameterInfo, isFakeBatchOperation);
		byte[] results = new byte[arraySize];

		if (results.length == 1) {
			populateByteArray((Byte) parameterInfo.getValue(), results, lenOrInd,
					pindx, 0);
		} else {
			LinkedList<Object> paramVector = parameterInfo.getParamSetArray();
			for (int dindx = 0; dindx < arraySize; dindx++) {
				populateByteArray((Byte) paramVector.get(dindx), results,
						lenOrInd, pindx, dindx);
			}
		}
		return results;
	}

	static private void populateByteArray(Byte value, byte[] results,
			int[][] lenOrInd, int pindx, int dindx) {
		if (value == null) {
			lenOrInd[pindx][dindx] = -1;
		} else {
			lenOrInd[pindx][dindx] = 1;
			results[dindx] = value.byteValue();
		}
	}

	/**
	 * Private helper method which returns an Any array. Values for this Any
	 * array are pulled from the parameterInfo. This array is then inserted into
	 * the ap parameter Any array sent to the AP.Note that Strings and byte[]
	 * cannot be put into the same array like the other primitive types; they
	 * have to be put into an array of Any's instead.
	 * 
	 * @param parameterInfo
	 *            The parameterInfo object with the value(s) to be added to the
	 *            array. If the parameterInfo doesn't have a vector, it puts
	 *            just one value in the Any array. If it does have a vector,
	 *            then it puts an array of values.
	 * @param orbHandle
	 *            An instance of the ORB
	 * @param lenOrInd
	 *            The lenOrInd for each column in each parameter set
	 * @param pindx
	 *            The index into the current column in the lenOrInd array
	 * @return Any[] values, to be inserted into the IOM parameter Any object.
	 */
	private static Any[] createAnyArrayFromBytes(ParameterInfo parameterInfo,
			ORB orbHandle, int[][] lenOrInd, int pindx, boolean isFakeBatchOperation)
			throws SQLException {
		int arraySize = getArraySize(parameterInfo, isFakeBatchOperation);
		Any[] results = new Any[arraySize];
		String javaEncoding = parameterInfo.getJavaEncodingFromNativeEncoding();	
		
		if (results.length == 1) {
			populateAnyArrayFromBytes (orbHandle,parameterInfo.getValue(), javaEncoding, results, lenOrInd, pindx, 0);
		} else {
			LinkedList<Object> paramVector = parameterInfo.getParamSetArray();
			for (int dindx = 0; dindx < arraySize; dindx++) {
				populateAnyArrayFromBytes(orbHandle, paramVector.get(dindx), javaEncoding, results, lenOrInd, pindx, dindx);				
			}
		}
		return results;
	}

	static private void populateAnyArrayFromBytes(ORB orbHandle, Object values, String javaEncoding,Any[] results,
			int[][] lenOrInd, int pindx, int dindx) {
		byte[] byteRep = null;
		// An Any is created for every slot, including nulls. A null is sent as an empty octet
		// sequence with indicator -1, so the sequence has no null element.
		results[dindx] = orbHandle.create_any();

		if (values == null) {
			lenOrInd[pindx][dindx] = -1;
			byteRep = new byte[0];
		} else {
			lenOrInd[pindx][dindx] = 1;
			// String values are encoded with the parameter's Java encoding. If that encoding name
			// is unsupported, the JVM default charset is used instead. Any other non-null value is
			// cast to byte[].
			if (values instanceof String) {
				try {
					byteRep = ((String) values).getBytes(javaEncoding);
				} catch (java.io.UnsupportedEncodingException  e) {
					byteRep = ((String) values).getBytes(); //use default JVM encoding
				}
			} else {/* it is a byte[], so handles the same way */
				byteRep = (byte[]) values;
			}
		}
		
		OctetSeqHelper.insert(results[dindx], byteRep);		
	}

	/**
	 * Private helper method which returns a String array. Values for this
	 * String array are pulled from the parameterInfo. This array is then used
	 * to populate the Any object, which is then inserted into the Any parameter
	 * sent to the AP. Note that Strings and byte[] cannot be put into the same
	 * array like the other primitive types; they have to be put into an array
	 * of Any's instead. That is why this method doesn't do quite the same thing
	 * as the other methods.
	 * 
	 * @param parameterInfo
	 *            The parameterInfo object with the value(s) to be added to the
	 *            array. If the parameterInfo doesn't have a vector, it puts
	 *            just one value in the String array. If it does have a vector,
	 *            then it puts an array of values.
	 * @param lenOrInd
	 *            The lenOrInd for each column in each parameter set
	 * @param pindx
	 *            The index into the current column in the lenOrInd array
	 * @return String[] values, to be inserted into the IOM parameter Any
	 *         object.
	 */

	private static String[] createStringArray(ParameterInfo parameterInfo,
			int[][] lenOrInd, int pindx, boolean isFakeBatchOperation) throws SQLException {
		int arraySize = getArraySize(parameterInfo, isFakeBatchOperation);
		String[] results = new String[arraySize];
		String charEncoding = parameterInfo.getJavaEncodingFromNativeEncoding();

		if (results.length == 1) {
			populateStringArray(parameterInfo.getValue(), results, lenOrInd,
					pindx, 0, charEncoding);
		} else {
			LinkedList<Object> paramVector = parameterInfo.getParamSetArray();
			for (int dindx = 0; dindx < arraySize; dindx++) {
				populateStringArray(paramVector.get(dindx), results,
						lenOrInd, pindx, dindx, charEncoding);
			}
		}
		return results;
	}

	static private void populateStringArray(Object value, String[] results,
			int[][] lenOrInd, int pindx, int dindx, String charEncoding) {
		if (value == null) {
			lenOrInd[pindx][dindx] = -1;
			// A null gets "" rather than null, because the string sequence is marshalled element
			// by element. The -1 indicator marks it as null.
			results[dindx] = "";
		} else {
			lenOrInd[pindx][dindx] = 1;
			// byte[] values are decoded with the parameter's encoding, then with
			// ParameterInfo.JVM_DEFAULT_CHARACTER_ENCODING. If both names fail, the slot stays
			// null.
			if (value instanceof byte[]) {
				try {
					results[dindx] = new String((byte[]) value, charEncoding);
				} catch (java.io.UnsupportedEncodingException  e) {
					try {
						results[dindx] = new String((byte[]) value, ParameterInfo.JVM_DEFAULT_CHARACTER_ENCODING);
					} catch (java.io.UnsupportedEncodingException  ee){
						//By default String is created by using JVM encoding, so it shouldn't be reached
					}
				}
			} else {/* it is a String, so no need to check its length */
				// Any non-byte[] value goes through toString(), so Numbers or other objects also
				// become text here.
				results[dindx] = value.toString();
			}
		}
	}

	/**
	 * Private helper method which returns an Any array for NUMERICS. Values for
	 * this Any array are pulled from the parameterInfo. This array is then
	 * inserted into the Any array sent to the AP.
	 * 
	 * @param parameterInfo
	 *            The parameterInfo object with the value(s) to be added to the
	 *            array. If the parameterInfo doesn't have a vector, it puts
	 *            just one value in the Any array. If it does have a vector,
	 *            then it puts an array of values.
	 * @param orbHandle
	 *            An instance of the ORB
	 * @param lenOrInd
	 *            The lenOrInd for each column in each parameter set
	 * @param pindx
	 *            The index into the current column in the lenOrInd array
	 * @return Any[] values, to be inserted into the IOM parameter Any object.
	 */
	private static Any[] createNumericFieldArray(
			ParameterInfo parameterInfo, ORB orbHandle, int[][] lenOrInd,
			int pindx, boolean isFakeBatchOperation) throws SQLException {
		int arraySize = getArraySize(parameterInfo, isFakeBatchOperation);
		byte[] precision = new byte[arraySize];
		byte[] scale = new byte[arraySize];
		byte[] sign = new byte[arraySize];
		// Every row is a fixed 16-byte buffer, so that each value has the same width in the 2-D
		// octet sequence.
		byte[][] value = new byte[arraySize][16];
		// The four Anys are precision, scale, sign and magnitude, in that order. The receiver
		// reads them by position.
		Any[] numericField = new Any[4];		
		
		// Every Any is created before insertion, so the sequence never holds a null element.
		for (int c = 0; c < 4; c++) {
			numericField[c] = orbHandle.create_any();
		}
				
		if (arraySize == 1) {
			populateNumericFieldArray(
					(BigDecimal) parameterInfo.getValue(), precision, scale,
					sign, value, lenOrInd, pindx, 0);
		} else {					
			LinkedList<Object> paramVector = parameterInfo.getParamSetArray();
			for (int dindx = 0; dindx < arraySize; dindx++) {
				populateNumericFieldArray(
						(BigDecimal) paramVector.get(dindx), precision, scale,
						sign, value, lenOrInd, pindx, dindx);
			}
		}

		// Insertion happens only after all rows are filled, because the helpers take the arrays as
		// they stand at insert time.
		OctetSeqHelper.insert(numericField[0], precision);
		OctetSeqHelper.insert(numericField[1], scale);
		OctetSeqHelper.insert(numericField[2], sign);
		VariableArray2dOfOctetHelper.insert(numericField[3], value);

		return numericField;
	}

	/**
	 * Packs one BigDecimal into parallel precision, scale, sign and magnitude arrays at slot
	 * dindx. A null leaves all four slots at zero and sets the indicator to -1.
	 */
	static private void populateNumericFieldArray(BigDecimal bigDecValue,
			byte[] precision, byte[] scale, byte[] sign, byte[][] value, int[][] lenOrInd, int pindx, int dindx) {
		if (bigDecValue == null) {						
			lenOrInd[pindx][dindx] = -1;
		} else {							
			lenOrInd[pindx][dindx] = 1;
			// The magnitude is taken from the absolute unscaled value, so the sign travels only in
			// sign[]. Example: -12.345 has unscaled value 12345, so precision is 5, scale is 3 and
			// the sign is -1, which is then mapped to 0.
			BigInteger unscaledBigInt = bigDecValue.unscaledValue().abs();			
			byte[] byteRep = unscaledBigInt.toByteArray();
			
			// Precision is the count of decimal digits in the unscaled magnitude, cast to a byte.
			// Example: 300 gives 3.
			precision[dindx] = (byte) unscaledBigInt.toString().length();
			scale[dindx] = (byte) bigDecValue.scale();
			// signum gives 1, 0 or -1. After the remap below, positive stays 1, and both negative
			// and zero are sent as 0.
			sign[dindx] = (byte) bigDecValue.signum();
			
			if (sign[dindx] == -1) {
				sign[dindx] = 0;//BigDecimal.signum method uses -1 to indicate a negative number
			}
			
			/* copy from right to left if more than 16 bytes - to get the least significant bytes,
			 * remember, max is 16 bytes for 128 bits
			 */
			if (byteRep.length > 16) { 
				// toByteArray is big-endian, so walking y down from the last byte stores the least
				// significant byte first. When there are more than 16 bytes, only the lowest 16
				// bytes are kept, in that reversed order.
				for(int z = 0, y = byteRep.length - 1; z < 16; z++, y--) {
					value[dindx][z] = byteRep[y];
				}
			} else { /* copy from left to right */ 
				// The bytes are reversed into little-endian order, and the unused high bytes stay
				// zero. Example: 300 gives {0x01, 0x2C}, which is stored as {0x2C, 0x01, 0, ...,
				// 0}.
				for (int z = 0, y = byteRep.length - 1; y >= 0; y--, z++){
					value[dindx][z] = byteRep[y];
				}					
			}
		} /* end else */
	}

	/**
	 * Private helper method which returns an Any array for Dates. Values for
	 * this Any array are pulled from the parameterInfo. This array is then used
	 * to populate the Any object, which is then inserted into the Any array
	 * sent to the AP.
	 * 
	 * @param parameterInfo
	 *            The parameterInfo object with the value(s) to be added to the
	 *            array. If the parameterInfo doesn't have a vector, it puts
	 *            just one value in the Any array. If it does have a vector,
	 *            then it puts an array of values.
	 * @param orbHandle
	 *            An instance of the ORB
	 * @param lenOrInd
	 *            The lenOrInd for each column in each parameter set
	 * @param pindx
	 *            The index into the current column in the lenOrInd array
	 * @return Any[] values, to be inserted into the IOM parameter Any object.
	 */
	private static Any[] createDateArray(ParameterInfo parameterInfo,
			ORB orbHandle, int[][] lenOrInd, int pindx, boolean isFakeBatchOperation)
			throws SQLException {
		Object paramValue = null;
		int arraySize = getArraySize(parameterInfo, isFakeBatchOperation);
		Any[] dateField = new Any[3];
		short[] year = new short[arraySize];
		short[] month = new short[arraySize];
		short[] day = new short[arraySize];

		for (int c = 0; c < 3; c++) {
			dateField[c] = orbHandle.create_any();
		}

		// A value may arrive as either TimeRepresentation or java.sql.Date. The instanceof test
		// picks the overload. A null goes to the Date overload and only sets indicator -1.
		if (arraySize == 1) {
			paramValue = parameterInfo.getValue();
			if (paramValue instanceof TimeRepresentation) {
				populateDateArray((TimeRepresentation) paramValue, year, month,
						day, lenOrInd, pindx, 0);
			} else {
				populateDateArray((Date) paramValue, year, month, day, lenOrInd,
						pindx, 0);
			}
		} else {
			LinkedList<Object> paramVector = parameterInfo.getParamSetArray();
			for (int dindx = 0; dindx < arraySize; dindx++) {
				paramValue = paramVector.get(dindx);
				if (paramValue instanceof TimeRepresentation) {
					populateDateArray((TimeRepresentation) paramValue, year,
							month, day, lenOrInd, pindx, dindx);
				} else {
					populateDateArray((Date) paramValue, year, month, day,
						lenOrInd, pindx, dindx);
				}
			}
		}

		ShortSeqHelper.insert(dateField[0], year);
		ShortSeqHelper.insert(dateField[1], month);
		ShortSeqHelper.insert(dateField[2], day);
		return dateField;
	}

	static private void populateDateArray(TimeRepresentation dateValue,
			short[] year, short[] month, short[] day, int[][] lenOrInd, int pindx, int dindx){
		if (dateValue == null) {
			lenOrInd[pindx][dindx] = -1;
		} else {
			lenOrInd[pindx][dindx] = 1;
			// TimeRepresentation values are copied as they are, with no +1 on the month. Its month
			// is therefore taken to be one-based already.
			year[dindx] = (short) dateValue.get_YEAR();
			month[dindx] = (short) dateValue.get_MONTH();
			day[dindx] = (short) dateValue.get_DAY_OF_MONTH();
		}
	}
	
	static private void populateDateArray(Date dateValue, short[] year,
			short[] month, short[] day, int[][] lenOrInd, int pindx, int dindx){
		if (dateValue == null) {
			lenOrInd[pindx][dindx] = -1;
		} else {
			lenOrInd[pindx][dindx] = 1;
			// Calendar.getInstance uses the JVM default time zone and locale. Fields come out in
			// local time, so the same instant can give a different day on a host in another zone.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dateValue);
			/*
			 * the IOM schema expects the values to be one based, so add 1 the
			 * returned month index
			 */
			year[dindx] = (short) calendar.get(Calendar.YEAR);
			// Calendar months are zero-based. January is 0 and is sent as 1, and December, 11, is
			// sent as 12.
			month[dindx] = (short) (calendar.get(Calendar.MONTH) + 1);
			day[dindx] = (short) calendar.get(Calendar.DAY_OF_MONTH);
		}
	}

	/**
	 * Private helper method which returns an Any array for time. Values for
	 * this Any array are pulled from the parameterInfo. This array is then used
	 * to populate the Any object, which is then inserted into the Any array
	 * sent to the AP.
	 * 
	 * @param parameterInfo
	 *            The parameterInfo object with the value(s) to be added to the
	 *            array. If the parameterInfo doesn't have a vector, it puts
	 *            just one value in the Any array. If it does have a vector,
	 *            then it puts an array of values.
	 * @param orbHandle
	 *            An instance of the ORB
	 * @param lenOrInd
	 *            The lenOrInd for each column in each parameter set
	 * @param pindx
	 *            The index into the current column in the lenOrInd array
	 * @return Any[] values, to be inserted into the IOM parameter Any object.
	 */
	private static Any[] createTimeArray(ParameterInfo parameterInfo,
			ORB orbHandle, int[][] lenOrInd, int pindx, boolean isFakeBatchOperation)
			throws SQLException {
		Object paramValue = null;
		int arraySize = getArraySize(parameterInfo, isFakeBatchOperation);
		Any[] timeField = new Any[3];
		short[] hours = new short[arraySize];
		short[] minutes = new short[arraySize];
		short[] seconds = new short[arraySize];

		for (int c = 0; c < 3; c++) {
			timeField[c] = orbHandle.create_any();
		}

		if (arraySize == 1) {
			paramValue = parameterInfo.getValue();
			if (paramValue instanceof TimeRepresentation){
				populateTimeArray((TimeRepresentation) paramValue, hours, minutes,
						seconds, lenOrInd, pindx, 0);
			} else {
				populateTimeArray((Time) paramValue, hours, minutes, seconds,
						lenOrInd, pindx, 0);
			}
		} else {
			LinkedList<Object> paramVector = parameterInfo.getParamSetArray();
			for (int dindx = 0; dindx < arraySize; dindx++) {
				paramValue = paramVector.get(dindx);
				if (paramValue instanceof TimeRepresentation) {
					populateTimeArray((TimeRepresentation) paramValue, hours, minutes,
							seconds, lenOrInd, pindx, dindx);
				} else {
					populateTimeArray((Time) paramValue, hours, minutes, seconds,
							lenOrInd, pindx, dindx);
				}
			}
		}

		ShortSeqHelper.insert(timeField[0], hours);
		ShortSeqHelper.insert(timeField[1], minutes);
		ShortSeqHelper.insert(timeField[2], seconds);
		
		return timeField;
	}

	static private void populateTimeArray(TimeRepresentation timeValue,
			short[] hours, short[] minutes, short[] seconds, int[][] lenOrInd, int pindx, int dindx){
		if (timeValue == null) {
			lenOrInd[pindx][dindx] = -1;
		} else {
			lenOrInd[pindx][dindx] = 1;
			hours[dindx] = (short) timeValue.get_HOUR_OF_DAY();
			minutes[dindx] = (short) timeValue.get_MINUTES();
			seconds[dindx] = (short) timeValue.get_SECONDS();
		}
	}
	
	static private void populateTimeArray(Time timeValue, short[] hours,
			short[] minutes, short[] seconds, int[][] lenOrInd, int pindx, int dindx){
		if (timeValue == null) {
			lenOrInd[pindx][dindx] = -1;
		} else {
			lenOrInd[pindx][dindx] = 1;
			Calendar calendar = Calendar.getInstance();
			// Only hour, minute and second are sent. The date part and milliseconds of the Time
			// are dropped.
			calendar.setTimeInMillis(timeValue.getTime());
			hours[dindx] = (short) calendar.get(Calendar.HOUR_OF_DAY);
			minutes[dindx] = (short) calendar.get(Calendar.MINUTE);
			seconds[dindx] = (short) calendar.get(Calendar.SECOND);
		}
	}

	/**
	 * Private helper method which returns an Any array for timestamps. Values
	 * for this Any array are pulled from the parameterInfo. This array is then
	 * used to populate the Any object, which is then inserted into the Any
	 * array sent to the AP.
	 * 
	 * @param parameterInfo
	 *            The parameterInfo object with the value(s) to be added to the
	 *            array. If the parameterInfo doesn't have a vector, it puts
	 *            just one value in the Any array. If it does have a vector,
	 *            then it puts an array of values.
	 * @param orbHandle
	 *            An instance of the ORB
	 * @param lenOrInd
	 *            The lenOrInd for each column in each parameter set
	 * @param pindx
	 *            The index into the current column in the lenOrInd array
	 * @return Any[] values, to be inserted into the IOM parameter Any object.
	 */
	private static Any[] createTimestampArray(ParameterInfo parameterInfo,
			ORB orbHandle, int[][] lenOrInd, int pindx, boolean isFakeBatchOperation)
			throws SQLException {
		Object paramValue = null;
		int arraySize = getArraySize(parameterInfo, isFakeBatchOperation);
		short[] year = new short[arraySize];
		short[] month = new short[arraySize];
		short[] day = new short[arraySize];
		short[] hours = new short[arraySize];
		short[] minutes = new short[arraySize];
		short[] seconds = new short[arraySize];
		int[] fraction = new int[arraySize];
		// The seven Anys are year, month, day, hours, minutes, seconds and fraction, in that
		// order. The receiver reads them by position. Only the fraction goes as a long sequence.
		Any[] timestampField = new Any[7];

		for (int c = 0; c < 7; c++) {
			timestampField[c] = orbHandle.create_any();
		}

		if (arraySize == 1) {
			paramValue = parameterInfo.getValue();
			if (paramValue instanceof TimeRepresentation) {
				populateTimestampArray((TimeRepresentation) paramValue, year, month,
						day, hours, minutes, seconds, fraction, lenOrInd, pindx, 0);
			} else {
				populateTimestampArray((Timestamp) paramValue, year, month, day,
						hours, minutes, seconds, fraction, lenOrInd, pindx, 0);
			}
		} else {
			LinkedList<Object> paramVector = parameterInfo.getParamSetArray();
			for (int dindx = 0; dindx < arraySize; dindx++) {
				paramValue = paramVector.get(dindx);
				if (paramValue instanceof TimeRepresentation) {
					populateTimestampArray((TimeRepresentation) paramValue, year,
							month, day, hours, minutes, seconds, fraction, 
							lenOrInd, pindx, dindx);
				} else {
					populateTimestampArray((Timestamp) paramValue, year, month, day,
							hours, minutes, seconds, fraction, lenOrInd, pindx, dindx);
				}
			}
		}

		ShortSeqHelper.insert(timestampField[0], year);
		ShortSeqHelper.insert(timestampField[1], month);
		ShortSeqHelper.insert(timestampField[2], day);
		ShortSeqHelper.insert(timestampField[3], hours);
		ShortSeqHelper.insert(timestampField[4], minutes);
		ShortSeqHelper.insert(timestampField[5], seconds);
		LongSeqHelper.insert(timestampField[6], fraction);
		return timestampField;
	}
	
	static private void populateTimestampArray(TimeRepresentation timestampValue,
		      short[] year, short[] month, short[] day, short[] hours, short[] minutes,
				short[] seconds, int[] fraction, int[][] lenOrInd, int pindx, int dindx){
		if (timestampValue == null) {
			lenOrInd[pindx][dindx] = -1;
		} else {
			lenOrInd[pindx][dindx] = 1;
			hours[dindx] = (short) timestampValue.get_HOUR_OF_DAY();
			minutes[dindx] = (short) timestampValue.get_MINUTES();
			seconds[dindx] = (short) timestampValue.get_SECONDS();
			year[dindx] = (short) timestampValue.get_YEAR();
			month[dindx] = (short) timestampValue.get_MONTH();
			day[dindx] = (short) timestampValue.get_DAY_OF_MONTH();
			// The fraction is in nanoseconds, as an int from 0 to 999,999,999.
			fraction[dindx] = timestampValue.get_NANOSECONDS();
		}
    }

	static private void populateTimestampArray(Timestamp timestampValue,
			short[] year, short[] month, short[] day, short[] hours,
			short[] minutes, short[] seconds, int[] fraction, int[][] lenOrInd, int pindx, int dindx){
		if (timestampValue == null) {
			lenOrInd[pindx][dindx] = -1;
		} else {
			lenOrInd[pindx][dindx] = 1;
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(timestampValue.getTime());
			hours[dindx] = (short) calendar.get(Calendar.HOUR_OF_DAY);
			minutes[dindx] = (short) calendar.get(Calendar.MINUTE);
			seconds[dindx] = (short) calendar.get(Calendar.SECOND);
			/*
			 * the IOM schema expects the values to be one based, so add 1 the
			 * returned month index
			 */
			year[dindx] = (short) calendar.get(Calendar.YEAR);
			month[dindx] = (short) (calendar.get(Calendar.MONTH) + 1);
			day[dindx] = (short) calendar.get(Calendar.DAY_OF_MONTH);
			// getNanos carries the full sub-second part. The Calendar fields above are read from
			// getTime() only down to the second.
			fraction[dindx] = timestampValue.getNanos();
		}
	}
	
	private static void setDataAtExecution(ParameterInfo parameterInfo, int[][] lenOrInd, 
			int pindx, boolean isFakeBatchOperation) throws SQLException{
		int arraySize = getArraySize(parameterInfo, isFakeBatchOperation);
		if (arraySize == 1) {
			populateLenOrInd(parameterInfo.getValue(), lenOrInd, pindx, 0);
		} else {					
			LinkedList<Object> paramVector = parameterInfo.getParamSetArray();
			for (int dindx = 0; dindx < arraySize; dindx++) {
				populateLenOrInd(paramVector.get(dindx), lenOrInd, pindx, dindx);
			}
		}		        
	}
	
	/*
	 * Marks a non-null value as data-at-execution (-2) and a null value as
	 * null data (-1).
	 */
	private static void populateLenOrInd(Object obj, int[][] lenOrInd, int pindx, int dindx ){
		if (obj != null) {
			lenOrInd[pindx][dindx] = -2;
		} else {
			lenOrInd[pindx][dindx] = -1;
		}
	}

	/*
	 * Converts a Boolean to its byte value, 1 for true and 0 for false.
	 */
	private static byte getBooleanByteValue(Boolean booleanValue) {
		// booleanValue must not be null, or unboxing throws NullPointerException.
		if (booleanValue.booleanValue())
			return 1;
		else  
			return 0;
	}

	/**
	 * Helper method which returns size of the array to be created  This value depends on 
	 * if it is a case of a batch processing or not. 
	 *
	 * @param parameterInfo - ParameterInfo object
	 * @param isFakeBatch - a flag that indicates whether the parameter should be processed 
	 *           as a single column or as a row from a batch 
	 * @return int - size of the single column
	 */
	private static int getArraySize(ParameterInfo parameterInfo, boolean isFakeBatch)
	{
		// A fake batch always gives size 1, so only the single value from getValue is sent, even
		// when a parameter set list exists. A null or empty list also gives 1. Example: a list of
		// 3 sets with isFakeBatch false gives 3. With isFakeBatch true it gives 1.
		LinkedList<Object> paramVector = parameterInfo.getParamSetArray();
		
	    if(isFakeBatch || ((paramVector == null) || (paramVector.size() == 0))) {
	    	return 1;
	    } else {    
	    	return paramVector.size(); 
	    }   
	}	
	
	/**
	 * Coerces an object of a type into an object of type specified by the 
	 * sqlType
	 * 
	 * @param theObject - The object to be coerced
	 * @param sqlType - the sqlType to coerce this object into
	 * @return the coerced object or null if there is no conversion
	 */
	public static Object coerceObject(Object theObject, int sqlType) {
		Object outObject = null;
		
		// TimeRepresentation is checked first, so it converts only to DATE, TIME or TIMESTAMP.
		// Every other target gives null.
		if (theObject instanceof TimeRepresentation) {
			TimeRepresentation tr = (TimeRepresentation) theObject;

			switch (sqlType) {
			case java.sql.Types.DATE:
				outObject = tr.getDateValue();
				break;

			case java.sql.Types.TIME:
				outObject = tr.getTimeValue();
				break;

			case java.sql.Types.TIMESTAMP:
				outObject = tr.getTimeStampValue();
				break;
			}
		} else if (theObject instanceof Boolean) {
			outObject = coerceBoolean((Boolean) theObject, sqlType); 
		} else if (theObject instanceof Date) {
			outObject = coerceDate((Date) theObject, sqlType);
		} else if (theObject instanceof Number) {
			outObject = coerceNumber((Number) theObject, sqlType);
		} else if (theObject instanceof String) {
			outObject = coerceString((String) theObject, sqlType);
		} else if (theObject instanceof Time) {
			outObject = coerceTime((Time) theObject, sqlType);
		} else if (theObject instanceof Timestamp) {
			outObject = coerceTimestamp((Timestamp) theObject, sqlType);
		} else if (theObject.getClass().isArray() &&
				theObject.getClass().getComponentType() == byte.class ){
			outObject = coerceByteArray((byte[]) theObject, sqlType);
		}
		return outObject;
	}

	private static Object coerceBoolean(Boolean booleanValue, int sqlType) {
		Object returnObject = null;
		// bnum maps true to 1 and false to 0 for every numeric target.
		int bnum = booleanValue.booleanValue() ? 1 : 0;
		
		switch (sqlType) {
		case java.sql.Types.BIT: // -7
		case java.sql.Types.TINYINT: // -6
			if (booleanValue.booleanValue())
				returnObject = new Byte((byte)1);
			else
				returnObject = new Byte((byte)0);
			break;
		case java.sql.Types.BIGINT: // -5
			returnObject = new Long(bnum);
			break;
		case java.sql.Types.CHAR: // 1
		case java.sql.Types.VARCHAR: // 12
		case java.sql.Types.LONGVARCHAR: // -1
			// return true/false
			returnObject = booleanValue.toString();
			break;
		case java.sql.Types.DECIMAL: // 3
		case java.sql.Types.NUMERIC: // 2
			returnObject = new BigDecimal(bnum);
			break;
		case java.sql.Types.INTEGER: // 4
			returnObject = new Integer(bnum);
			break;
		case java.sql.Types.SMALLINT: // 5
			returnObject = new Short((short) bnum);
			break;
		case java.sql.Types.REAL: // 7
		case java.sql.Types.FLOAT: // 6
			returnObject = new Float(bnum);
			break;
		case java.sql.Types.DOUBLE: // 8
			returnObject = new Double(bnum);
			break;
		case java.sql.Types.BOOLEAN: //16
			returnObject = booleanValue;
			break;
		}
		
		return returnObject;
	}

	private static Object coerceString(String stringValue, int sqlType)  {
		Object returnObject = null;

		switch (sqlType) {
		case java.sql.Types.BIT: // -7
		case java.sql.Types.TINYINT: // -6
			// Numeric string parsing throws NumberFormatException on bad text. The date and time
			// valueOf calls throw IllegalArgumentException when the JDBC escape format does not
			// match. These exceptions are not caught here.
			returnObject = new Byte(stringValue);
			break;
		case java.sql.Types.BIGINT: // -5
			returnObject = new Long(stringValue);
			break;
		case java.sql.Types.LONGVARBINARY: // -4
		case java.sql.Types.VARBINARY: // -3
		case java.sql.Types.BINARY: // -2
			// getBytes() with no argument uses the JVM default charset, not the parameter's
			// encoding.
			returnObject = stringValue.getBytes();
			break;
		case java.sql.Types.LONGVARCHAR: // -1
		case java.sql.Types.CHAR: // 1
		case java.sql.Types.VARCHAR: // 12
			returnObject = stringValue;
			break;
		case java.sql.Types.DECIMAL: // 3
		case java.sql.Types.NUMERIC: // 2
			returnObject = new BigDecimal(stringValue);
			break;
		case java.sql.Types.INTEGER: // 4
			returnObject = new Integer(stringValue);
			break;
		case java.sql.Types.SMALLINT: // 5
			returnObject = new Short(stringValue);
			break;
		case java.sql.Types.REAL: // 7
		case java.sql.Types.FLOAT: // 6
			returnObject = new Float(stringValue);
			break;
		case java.sql.Types.DOUBLE: // 8
			returnObject = new Double(stringValue);
			break;
		case java.sql.Types.BOOLEAN: //16
			// Only "1" or a case-insensitive "true" gives TRUE. Every other string, including
			// "yes", gives FALSE.
			if (stringValue.equals("1") || stringValue.equalsIgnoreCase("true"))
				returnObject = new Boolean(true);
			else  // anything else is false
				returnObject = new Boolean(false);
			break;
		case java.sql.Types.DATE: // 91
			returnObject = java.sql.Date.valueOf(stringValue);
			break;
		case java.sql.Types.TIME: // 92
			returnObject = java.sql.Time.valueOf(stringValue);
			break;
		case java.sql.Types.TIMESTAMP: // 93
			returnObject = java.sql.Timestamp.valueOf(stringValue);
			break;
		}

		return returnObject;
	}

	private static Object coerceNumber(Number numberValue, int sqlType) {
		Object returnObject = null;

		switch (sqlType) {
		case java.sql.Types.BIT: // -7
		case java.sql.Types.TINYINT: // -6
			// The narrowing primitive conversions truncate silently. Example: 300 as TINYINT
			// becomes the byte 44, and 3.9 as INTEGER becomes 3.
			returnObject = new Byte(numberValue.byteValue());
			break;
		case java.sql.Types.BIGINT: // -5
			returnObject = new Long(numberValue.longValue());
			break;
		case java.sql.Types.LONGVARBINARY: // -4
		case java.sql.Types.VARBINARY: // -3
		case java.sql.Types.BINARY: // -2
			returnObject = numberValue.toString().getBytes();
			break;
		case java.sql.Types.LONGVARCHAR: // -1
		case java.sql.Types.CHAR: // 1
		case java.sql.Types.VARCHAR: // 12
			// don't add trailing zeros
			if (numberValue instanceof java.math.BigDecimal)
				returnObject = ((java.math.BigDecimal) numberValue).toPlainString();
			else if (numberValue instanceof java.math.BigDecimal)
				returnObject = ((java.math.BigInteger) numberValue).toString();
			else returnObject = numberValue.toString();
			break;
		case java.sql.Types.DECIMAL: // 3
		case java.sql.Types.NUMERIC: // 2
			if (numberValue instanceof BigDecimal)
				returnObject = numberValue;
			else
				returnObject = new BigDecimal(numberValue.toString());
			break;
		case java.sql.Types.INTEGER: // 4
			returnObject = new Integer(numberValue.intValue());
			break;
		case java.sql.Types.SMALLINT: // 5
			returnObject = new Short(numberValue.shortValue());
			break;
		case java.sql.Types.REAL: // 7
		case java.sql.Types.FLOAT: // 6
			returnObject = new Float(numberValue.floatValue());
			break;
		case java.sql.Types.DOUBLE: // 8
			returnObject = new Double(numberValue.doubleValue());
			break;
		case java.sql.Types.BOOLEAN: //16
			int i = numberValue.intValue();
			// Any nonzero int value counts as TRUE. The test uses intValue(), so 0.5 truncates to
			// 0 and gives FALSE.
			if (i == 0)
				returnObject = Boolean.FALSE; 
			else 
				returnObject = Boolean.TRUE;
			break;
		}

		return returnObject;
	}

	private static Object coerceByteArray(byte[] byteArrayValue, int sqlType) {
		switch (sqlType) {
		case java.sql.Types.BINARY: // -2
		case java.sql.Types.VARBINARY: // -3
		case java.sql.Types.LONGVARBINARY: // -4
		case java.sql.Types.LONGVARCHAR: // -1
			// Byte arrays are passed through unchanged, by reference, to binary types and to
			// LONGVARCHAR. All other targets give null.
			return byteArrayValue;
		}
		return null;
	}
	
	private static Object coerceDate(Date dateValue, int sqlType) {
		Object returnObject = null;
		
		long time = dateValue.getTime();
		switch (sqlType) {
		case java.sql.Types.LONGVARBINARY: // -4
		case java.sql.Types.VARBINARY: // -3
		case java.sql.Types.BINARY: // -2
			returnObject = dateValue.toString().getBytes();
			break;
		case java.sql.Types.LONGVARCHAR: // -1
		case java.sql.Types.CHAR: // 1
		case java.sql.Types.VARCHAR: // 12
			returnObject = dateValue.toString();
			break;
		case java.sql.Types.DATE: // 91
			returnObject = dateValue;
			break;
		case java.sql.Types.TIMESTAMP: // 93
			// The Timestamp keeps the same millisecond instant, so any time-of-day held in the
			// Date carries over.
			returnObject = new Timestamp(time);
			break;
		}
		
		return returnObject;
	}
			
	private static Object coerceTime(Time timeValue, int sqlType) {
		Object returnObject = null;
		
		switch (sqlType) {
		case java.sql.Types.LONGVARBINARY: // -4
		case java.sql.Types.VARBINARY: // -3
		case java.sql.Types.BINARY: // -2
			returnObject = timeValue.toString().getBytes();
			break;
		case java.sql.Types.LONGVARCHAR: // -1
		case java.sql.Types.CHAR: // 1
		case java.sql.Types.VARCHAR: // 12
			returnObject = timeValue.toString();
			break;
		case java.sql.Types.TIME: // 92
			returnObject = timeValue;
			break;
		}
		
		return returnObject;
	}
			
	private static Object coerceTimestamp(Timestamp timeStampValue, int sqlType) {
		Object returnObject = null;
		
		long value = timeStampValue.getTime();
		switch (sqlType) {
		case java.sql.Types.LONGVARBINARY: // -4
		case java.sql.Types.VARBINARY: // -3
		case java.sql.Types.BINARY: // -2
			returnObject = timeStampValue.toString().getBytes();
			break;
		case java.sql.Types.LONGVARCHAR: // -1
		case java.sql.Types.CHAR: // 1
		case java.sql.Types.VARCHAR: // 12
			returnObject = timeStampValue.toString();
			break;
		case java.sql.Types.DATE: // 91
			// Converting to Date or Time keeps the full millisecond instant, and toString then
			// shows only the date or time part. The nanoseconds beyond milliseconds are dropped.
			returnObject = new Date(value);
			break;
		case java.sql.Types.TIME: // 92
			returnObject = new Time(value);
			break;
		case java.sql.Types.TIMESTAMP: // 93
			returnObject = timeStampValue;
			break;
		}
		
		return returnObject;
	}
}
