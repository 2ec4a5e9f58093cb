/*
 * Wraps one table-server IConnection created from the FSConnection's environment handle and
 * forwards each server call to it while holding that connection object's monitor, so calls from
 * different threads on the same wrapper run one at a time. It plugs into AbstractIOMWrapper by
 * supplying GetAttr, SetAttr and the diagnostic calls that the base class's static helpers invoke,
 * and by routing their SQLWarnings into the owning FSConnection through createWarning. The
 * constructor must finish creating the server connection before any other method is used, since
 * every forwarding method locks on it.
 */
package com.qualabex.fs.jdbc.iom;

import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.sql.FSConnection;
import com.qualabex.fs.jdbc.sql.LocalizedErrorHandler;
import com.ralnoro.SASTableServer.DriverCompletionOptions;
import com.ralnoro.SASTableServer.IConnection;
import com.ralnoro.SASTableServer.IEnvironment;
import com.ralnoro.SASTableServer.ISession;
import com.ralnoro.SASTableServer.IStatement;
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

public class ConnectionWrapper extends AbstractIOMWrapper  {

	private static String thisClassName = ConnectionWrapper.class.getName();
	private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);
	/**
	 * Server-side connection created in the constructor; it is also the lock object for every
	 * forwarding method below.
	 */
	private IConnection serverConnection;
	/**
	 * When non-null, Close closes this session instead of serverConnection.
	 */
	private ISession serverSession;
	/**
	 * Owning JDBC connection; it supplies the environment handle, the ORB and the warning chain.
	 */
	private FSConnection fsConnection;

	/**
	 * Walks the FSConnection's warning chain and prints each warning to standard output after a
	 * trace header; any exception while reading the chain is traced and dropped, so this method
	 * does not throw.
	 */
	protected void logWarnings() {
		
			if (fsConnection != null) {
				try {
					SQLWarning warning = fsConnection.getWarnings();
					if ( warning == null ){
						logger.trace("Connection Warnings: None");
					} else {
				        logger.trace("Connection Warnings: ");
				        for( ; warning != null; warning = warning.getNextWarning()) {
				            System.out.println(warning);

				        }
					}
				} catch (Exception ex) {
					logger.trace("Exception");
				}
			}		
    }	
	
	/**
	 * Creates the server connection through the FSConnection's environment; the returned status
	 * holder is discarded, and an exception from CreateConnection is passed to
	 * LocalizedErrorHandler together with the environment handle.
	 */
	public ConnectionWrapper(FSConnection conn) throws SQLException {
		final String method = "ConnectionWrapper";
		if (AbstractLogger.isTrace) {
			logger.entry(method);
		}
		fsConnection = conn;

		IEnvironment iEnvironment = fsConnection.getEnvironmentHandle();
		try {
			serverConnection = iEnvironment.CreateConnection(new IntHolder());
		}
		catch (Exception te) {
			LocalizedErrorHandler.handleExceptionsInFunction(method
					,te,iEnvironment,logger);
		}
		if (AbstractLogger.isTrace) { logger.exit(method); }
	}

	public FSConnection getFSConnection() {
		return fsConnection;
	}

	/**
	 * The base class helpers build their Any values from this ORB, so attribute setting depends on
	 * the FSConnection's ORB.
	 */
	@Override
	public ORB getORBHandle() {
		return fsConnection.getORBHandle();
	}

	/**
	 * Called by AbstractIOMWrapper.getAttribute and setAttribute when the server reports a
	 * non-zero status; the warning is appended to the FSConnection instead of being thrown.
	 */
	@Override
	public void createWarning(SQLWarning warning) {
		fsConnection.addWarning(warning);
	}
	
	/**
	 * Each forwarding method holds the serverConnection monitor only for the single delegated
	 * call.
	 */
	public long Id() {
		synchronized (serverConnection) {
			return serverConnection.Id();
		}	
	}

	public IEnvironment Parent() {
		synchronized (serverConnection) {
			return serverConnection.Parent();
		}
	}

	/**
	 * Closes the session if one is held, otherwise the bare connection; one call closes only one
	 * of the two.
	 */
	public void Close() throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError {
		synchronized (serverConnection) {
			if( serverSession != null) {
				serverSession.Close();
			}else {
				serverConnection.Close();
			}
		}		
	}

	public void Connect(String inConnectionString, String inUserName, String inAuthentication, IntHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError {
		synchronized (serverConnection) {
			serverConnection.Connect(inConnectionString, inUserName, inAuthentication, status);
		}
	}

	public IStatement CreateStatement(IntHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError {
		synchronized (serverConnection) {
			return serverConnection.CreateStatement(status);
		}
	}

	public void Disconnect(IntHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError {
		synchronized (serverConnection) {
			serverConnection.Disconnect(status);
		}
	}

	public String DriverConnect(String inConnectionString, DriverCompletionOptions driverCompletion, int bufferLength, IntHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, GenericError {
		synchronized (serverConnection) {
			return serverConnection.DriverConnect(inConnectionString, driverCompletion, bufferLength, status);
		}
	}

	public void EndTran(int completionType, IntHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError {
		synchronized (serverConnection) {
			serverConnection.EndTran(completionType, status);
		}
	}

	/**
	 * Entry point for AbstractIOMWrapper.getAttribute; the server fills attrValue and status.
	 */
	@Override
	public void GetAttr(int attribute,int attrValueIndicator,AnyHolder attrValue,IntHolder status) throws TKTS_ERROR,TKTS_INVALID_HANDLE,GenericError {
		synchronized (serverConnection) {
			serverConnection.GetAttr(attribute,attrValueIndicator,attrValue,status);
		}
	}

	@Override
	public void GetDiagFields(int[] recNumbers, int[] diagIdentifiers, int[] diagIndicators, AnySeqHolder diagInfoValues,
			VariableArray2dOfLongHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, GenericError {
		synchronized (serverConnection) {
			serverConnection.GetDiagFields(recNumbers, diagIdentifiers, diagIndicators, diagInfoValues, status);
		}
	}

	@Override
	public void GetDiagRecs(int[] recNumbers, StringSeqHolder sqlStates, LongSeqHolder nativeErrors,
			StringSeqHolder messageTexts, LongSeqHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA, GenericError {
		synchronized (serverConnection) {
			serverConnection.GetDiagRecs(recNumbers, sqlStates, nativeErrors, messageTexts, status);
		}
	}

	public void GetFunctions(int functionId, LongSeqHolder supported, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError {
		synchronized (serverConnection) {
			serverConnection.GetFunctions(functionId, supported, status);
		}
	}

	/**
	 * Used by getServerConnectionInformation, which passes one info type and one indicator and
	 * treats any returned status entry as an error.
	 */
	public void GetInformation(int[] infoTypes, int[] infoIndicators, AnySeqHolder infoValues, LongSeqHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError {
		synchronized (serverConnection) {
			serverConnection.GetInformation(infoTypes, infoIndicators, infoValues, status);
		}
	}

	@Override
	public void SetAttr(int attribute,int attrValueIndicator,Any attrValue,IntHolder status) throws TKTS_ERROR,TKTS_INVALID_HANDLE,GenericError {
		synchronized (serverConnection) {
			serverConnection.SetAttr(attribute,attrValueIndicator,attrValue,status);
		}
	}
	
	
}
