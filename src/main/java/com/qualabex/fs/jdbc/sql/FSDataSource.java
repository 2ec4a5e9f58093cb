/*
 * Hands out server connections to DataSource and XADataSource callers using the inherited
 * BaseDataSource settings. Both paths turn the credentials into Properties and fill in a missing
 * URL from the server name and port. They then build either an FSConnection or, by class name, an
 * FSXAConnection.
 */
package com.qualabex.fs.jdbc.sql;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.DataSource;
import javax.sql.XAConnection;
import javax.sql.XADataSource;

/**
 * This class implements standard Java interfaces used to set up connection
 * pooling for QualaBex Server.
 */
public class FSDataSource extends BaseDataSource implements Serializable,
		DataSource, XADataSource 
{
	private static final long	serialVersionUID	= -4428684946824120434L;

	public FSDataSource() 
	{}

	@Override
	public Connection getConnection() throws SQLException 
	{
		// Uses the user name and password stored on the data source.
		return (getConnection(getUserName(), getPassword()));
	}

	@Override
	public Connection getConnection(String userName, String password)
			throws SQLException 
	{
		Properties properties = populateProperties(userName, password);

		if (serverURL == null || serverURL.length() == 0)
			serverURL = "jdbc:sastkts://" + serverName + ":" + portNumber;
		
		return new FSConnection(serverURL, properties);
	}

	@Override
	public XAConnection getXAConnection() throws SQLException 
	{
		// Passes null user and password rather than the stored ones that getConnection() uses.
		return getXAConnection(null, null);
	}

	@Override
	public XAConnection getXAConnection(String user, String password)
			throws SQLException 
	{
		Properties properties = populateProperties(user, password);

		// The URL is built as getConnection builds it.
		if (serverURL == null || serverURL.length() == 0)
			serverURL = "jdbc:sastkts://" + serverName + ":" + portNumber;

		XAConnection xaConnection = null;
		try {
			// The factory is given the class name plus the URL and properties; any failure becomes
			// an SQLException that keeps only the original message.
			xaConnection = (XAConnection) GenericJDBCObjectFactory
					.makeJDBCObject("com.qualabex.fs.jdbc.sql.FSXAConnection",
							new Object[] { this.getServerURL(), properties });
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}

		return xaConnection;
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", null);
		return false;
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", null);
		return null;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException(LocalizedErrorHandler.getLocalizedError("General.methodNotImplemented.txt", new Object[] { "getParentLogger" }));
	}
}
