package com.qualabex.fs.jdbc.sql;

import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;

import java.sql.SQLException;
import java.util.Properties;

import org.omg.CORBA.IntHolder;

/**
 * FSJTAConnection is a java.sql.Connection implementation class for JTA. It
 * extends FSConnection.
 * 
 * @see java.sql.Connection
 */
public class FSJTAConnection extends FSConnection 
{
	private static String				thisClassName	= FSJTAConnection.class.getName();
	private static AbstractLogger	logger			= LoggerFactory.getLogger(thisClassName);

	private FSXAConnection xaConnection;

	/**
	 * Creates a JTA connection bound to the given XA connection.
	 */
	public FSJTAConnection(String url, Properties props, FSXAConnection xaConn) 
		throws SQLException 
	{
		super(url, props);
		this.xaConnection = xaConn;
	}

	/**
	 * Creates a JTA connection without an XA connection.
	 */
	public FSJTAConnection(String url, Properties props) throws SQLException 
	{
		super(url, props);
	}

	/**
	 * Close the JTA Connection.
	 * 
	 * @throws java.sql.SQLException
	 */
	@Override
	public void close() throws SQLException 
	{
		final String method = "close";
		if (AbstractLogger.isTrace) logger.entry(method);

		// Closing twice is a no-op; the early return also skips the trace exit.
		if (this.isClosed()) 
		{
			return;
		} 
		else 
		{
			// The XA connection's listeners are told and the connection stays open for the XA
			// connection's next use; a connection made without one closes as a plain connection.
			if (xaConnection != null)
			{
				this.statementPoolManager.tearDownStatementPoolManager();
				xaConnection.notifyConnectionEventListeners();
			}
			else
			{
				super.close();
			}
		}

		if (AbstractLogger.isTrace) logger.exit(method);
	}

	/**
	 * Prepares the current transaction.
	 * 
	 * @see javax.transaction.xa.XAResource
	 */
	public void prepare() throws SQLException 
	{
		final String method = "prepare";
		if (AbstractLogger.isTrace) logger.entry(method);

		try 
		{
			// EndTran reports its outcome in status rather than by throwing for the warning case.
			IntHolder status = new IntHolder();
			// 2 = prepare
			connectionWrapper.EndTran(2, status);
			// success with info: collect the server warnings
			if (status.value == -2130708479) 
			{
				createWarnings();
			}
		} 
		catch (Exception ex) 
		{
			logger.error(ex.getMessage());
			throw new SQLException(ex.getMessage());
		}

		if (AbstractLogger.isTrace) logger.exit(method);
	}

	/**
	 * Commit the current transaction.
	 * 
	 * @throws java.sql.SQLException
	 */
	@Override
	public void commit() throws SQLException 
	{
		IntHolder status = new IntHolder();

		try 
		{
			// 0 = commit
			connectionWrapper.EndTran(0, status);
			// Same warning rule as prepare; errors go through the localized commit error message
			// instead.
			if (status.value == -2130708479) 
			{
				createWarnings();
			}
		} 
		catch (Exception ex) 
		{
			LocalizedErrorHandler.throwLocalizedException("TKTSConnection.commitError.txt", (Object[]) null, ex, connectionWrapper, logger);
		}
	}

	/**
	 * Roll back the current transaction.
	 * 
	 * @throws java.sql.SQLException
	 */
	@Override
	public void rollback() throws SQLException 
	{
		final String method = "rollback";
		if (AbstractLogger.isTrace) logger.entry(method);

		IntHolder status = new IntHolder();
		try 
		{
			// 1 = rollback
			connectionWrapper.EndTran(1, status);
			// Same warning rule as prepare and commit.
			if (status.value == -2130708479) 
			{
				createWarnings();
			}
		} 
		catch (Exception exception) 
		{
			LocalizedErrorHandler.handleExceptionsInFunction(method, exception, connectionWrapper, logger);
		}

		if (AbstractLogger.isTrace) logger.exit(method);
	}
}
