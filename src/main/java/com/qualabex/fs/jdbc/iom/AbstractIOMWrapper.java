package com.qualabex.fs.jdbc.iom;

import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.sql.LocalizedErrorHandler;
import com.ralnoro.SASTableServer.TKTS_ERROR;
import com.ralnoro.SASTableServer.TKTS_INVALID_HANDLE;
import com.ralnoro.SASTableServer.TKTS_NO_DATA;
import com.ralnoro.iom.SASIOMDefs.AnySeqHolder;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfLongHolder;

import java.sql.SQLException;
import java.sql.SQLWarning;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;

/**
 * Base for wrappers around a table-server handle. Subclasses supply the ORB, a warning sink and
 * the raw GetAttr/SetAttr calls; the static helpers add logging, error mapping and warnings on
 * top.
 */
public abstract class AbstractIOMWrapper {

	private static String thisClassName = AbstractIOMWrapper.class.getName();
	private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);

	public abstract ORB getORBHandle();
	public abstract void createWarning(SQLWarning warning);
	public abstract void GetAttr(
			int attribute,int attrValueIndicator
			,AnyHolder attrValue,IntHolder status)
					throws TKTS_ERROR,TKTS_INVALID_HANDLE,GenericError;
	/**
	 * Run time catalog error codes that can be returned by the function:
	 *    TKTS_ERROR
	 *    TKTS_INVALID_HANDLE
	 *    TKTS_NO_DATA
	 */
	public abstract void GetDiagFields(int[] recNumbers
			,int[] diagIdentifiers, int[] diagIndicators
					, AnySeqHolder diagInfoValues, VariableArray2dOfLongHolder status)
							throws TKTS_ERROR,TKTS_INVALID_HANDLE,TKTS_NO_DATA,GenericError;
	/**
	 * Run time catalog error codes that can be returned by the function:
	 *    TKTS_ERROR
	 *    TKTS_INVALID_HANDLE
	 *    TKTS_NO_DATA
	 */
	public abstract void GetDiagRecs(int[] recNumbers
			, StringSeqHolder sqlStates
			, LongSeqHolder nativeErrors
			, StringSeqHolder messageTexts
			, LongSeqHolder status)
					throws 	TKTS_ERROR
					,TKTS_INVALID_HANDLE
					,TKTS_NO_DATA
					,GenericError;
	public abstract void SetAttr(int attribute
			,int attrValueIndicator,Any attrValue,IntHolder status)
					throws TKTS_ERROR
					,TKTS_INVALID_HANDLE
					,GenericError;

	// Utility methods
	/**
	 * Set a single String attribute. If the value is null, the empty
	 * String "" is sent to the server.
	 */
	public static int setStringAttribute(AbstractIOMWrapper iomWrapper,int attributeNumber,String attributeValue) throws SQLException {
		int result = 0;
		final String method = "setStringAttribute";
		if (AbstractLogger.isTrace) {
			logger.entry(method);
		}

		Any value = iomWrapper.getORBHandle().create_any();
		if (attributeValue == null) {
			attributeValue = "";
		}

		value.insert_string(attributeValue);
		// The indicator passed is the string length, so a null or empty value is sent with length
		// 0.
		result = setAttribute(iomWrapper,attributeNumber,attributeValue.length(),value);

		if (AbstractLogger.isTrace) { logger.exit(method); }
		return result;
	}
	/**
	 * Utility method for getting single String attributes.
	 * Extracts the String from the Any and returns it.
	 */
	public static String getStringAttribute(AbstractIOMWrapper iomWrapper,int attributeNumber) throws SQLException {
		// Indicator 0 is used for string reads, unlike -5 and -9 for the numeric helpers.
		Any value = getAttribute(
				iomWrapper,attributeNumber, 0);
		// extract_string throws if the server returned a non-string Any; no type check is made
		// here.
		String outString = value.extract_string();
		if (AbstractLogger.isTrace) { logger.trace("getStringAttribute["+outString+"]"); }
		return outString;
	}
	/**
	 * Utility method for setting single Int attributes.
	 */
	public static int setIntegerAttribute(AbstractIOMWrapper iomWrapper,int attributeNumber,int attributeValue) throws SQLException {
		Any value = iomWrapper.getORBHandle().create_any();
		value.insert_long(attributeValue);
		// -5 marks a 32-bit value and must match insert_long; getIntegerAttribute reads with the
		// same indicator.
		return setAttribute(iomWrapper,attributeNumber,-5,value);
	}
	/**
	 * Utility method for setting single Long attributes.
	 */
	public static int setBigIntAttribute(AbstractIOMWrapper iomWrapper,int attributeNumber,int attributeValue) throws SQLException {
		Any value = iomWrapper.getORBHandle().create_any();
		// The int argument is widened to a 64-bit longlong, so values beyond the int range cannot
		// be set through this method.
		value.insert_longlong(attributeValue);
		// -9 marks a 64-bit value and pairs with insert_longlong and getBigIntAttribute.
		return setAttribute(iomWrapper,attributeNumber,-9,value);
	}
	/**
	 * Utility method for getting single Int attributes.
	 * Extracts the Int from the Any and returns it.
	 */
	public static int getIntegerAttribute(AbstractIOMWrapper iomWrapper,int attributeNumber) throws SQLException {
		Any value = getAttribute(iomWrapper,attributeNumber,-5);
		int outInt = value.extract_long();
		if (AbstractLogger.isTrace) { logger.trace("getIntegerAttribute["+outInt+"]"); }
		return outInt;
	}
	/**
	 * Utility method for getting single Long attributes.
	 * Extracts the Long from the Any and returns it.
	 */
	public static long getBigIntAttribute(AbstractIOMWrapper iomWrapper,int attributeNumber) throws SQLException {
		Any value = getAttribute(iomWrapper,attributeNumber,-9);
		long outLong = value.extract_longlong();
		if (AbstractLogger.isTrace) { logger.trace("getBigIntAttribute["+outLong+"]"); }
		return outLong;
	}
	/**
	 * Utility method for getting any attribute.
	 */
	public static Any getAttribute(AbstractIOMWrapper iomWrapper,int attributeNumber, int indicator) throws SQLException {
		final String method = "getAttribute";
		if (AbstractLogger.isTrace) {
			logger.entry(method,"attributeNumber=["+attributeNumber+"] indicator["+indicator+"]");
		}

		AnyHolder value = new AnyHolder();
		IntHolder status = new IntHolder();
		try {
			iomWrapper.GetAttr(attributeNumber,indicator,value,status);
		}
		catch (Exception e) {
			// Any exception from GetAttr goes to the localized handler; execution only continues
			// past here if that handler returns instead of throwing.
			LocalizedErrorHandler.handleExceptionsInFunction(method,e,iomWrapper,logger);
		}
		// If there was a non-zero status, add a warning.
		// The value is returned either way.
		if (status.value != 0) {
			SQLWarning sqw = LocalizedErrorHandler.createLocalizedWarning(
					"Generic.unableToGetAttributeError.txt"
					,new String[] {attributeNumber + "",status.value + ""}
			,null,iomWrapper,logger);
			iomWrapper.createWarning(sqw);
		}

		if (AbstractLogger.isTrace) { logger.exit(method); }
		return value.value;
	}
	/**
	 * Utility method for setting any attribute.
	 */
	public static int setAttribute(
			AbstractIOMWrapper iomWrapper,int attributeNumber,int indicator,Any attributeValue) throws SQLException {
		final String method = "setAttribute";
		if (AbstractLogger.isTrace) {
			logger.entry(
					method
					,"attributeNumber=["+attributeNumber+"] indicator=["
					+indicator+"] attributeValue=["+attributeValue+"]");
		}

		IntHolder status = new IntHolder();
		try {
			iomWrapper.SetAttr(attributeNumber,indicator,attributeValue,status);
		}
		catch (Exception e) {
			LocalizedErrorHandler.handleExceptionsInFunction(method,e,iomWrapper,logger);
		}
		// If there was a non-zero status, add a warning.
		// The status is returned either way.
		if (status.value != 0) {
			SQLWarning sqw = LocalizedErrorHandler.createLocalizedWarning(
					"Generic.unableToSetAttributeError.txt"
					,new String[] {attributeNumber + "",status.value + ""}
			,null,iomWrapper,logger);
			iomWrapper.createWarning(sqw);
		}

		if (AbstractLogger.isTrace) { logger.exit(method); }
		return status.value;
	}
	/**
	 * Reads one connection information item as a 32-bit integer; extract_long fails if the server
	 * returns another type.
	 */
	public static int getIntegerConnectionInformation(ConnectionWrapper wrapper
			,int attribute,int indicator
			,String callerMethod
	) throws SQLException {
		Any returnedValue = getServerConnectionInformation(wrapper,attribute,indicator,callerMethod);
		return returnedValue.extract_long();
	}
	public static Any getServerConnectionInformation(ConnectionWrapper wrapper
			,int attribute,int indicator
			,String callerMethod) throws SQLException {
		// Both a thrown exception and a non-empty status sequence count as failure. In the status
		// case the exception passed on is null.
		boolean error = false;
		Exception exception = null;
		AnySeqHolder returnedValues = new AnySeqHolder();
		LongSeqHolder status = new LongSeqHolder();
		// Call the function.
		try {
			wrapper.GetInformation(
					new int[] {attribute}
			,new int[] {indicator}
			,returnedValues,status);

			// Any returned status entry is treated as an error.
			if (status.value.length > 0) {
				error = true;
			}
		}
		// Keep the exception so the localized error handler can report it below.
		catch (Exception ex) {
			exception = ex;
			error = true;
		}

		if (error) {
			LocalizedErrorHandler.handleExceptionsInFunction(callerMethod,exception,wrapper,logger);
		}
		// Only the first value is returned, since exactly one info type is requested. If the
		// handler returns without throwing and no values came back, this index fails.
		return returnedValues.value[0];
	}

	
}
