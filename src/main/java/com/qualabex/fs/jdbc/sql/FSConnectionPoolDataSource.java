/*
 * Hands out pooled connections for a data source. The no-argument getPooledConnection passes on
 * the user name and password held by the base class. The two-argument form turns them into driver
 * properties, settles the server URL and wraps both in a new FSPooledConnection. The login timeout
 * is only held here.
 */
package com.qualabex.fs.jdbc.sql;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

public class FSConnectionPoolDataSource extends BaseDataSource implements ConnectionPoolDataSource 
{
	private FSPooledConnection pooledConnection;
	private int loginTimeout;

	public PooledConnection getPooledConnection() throws SQLException 
	{		
		return getPooledConnection(getUserName(), getPassword());
	}

	public PooledConnection getPooledConnection(String userName, String password) throws SQLException 
	{
		Properties props = populateProperties (userName, password);
		// build the URL from server name and port when none was set
		if (serverURL == null || serverURL.length() == 0){
			serverURL = Constants.JDBC_DRIVER_URL + serverName + ":" + portNumber;
		}
	    // Each call makes a new pooled connection and replaces the one held in the field.
	    pooledConnection = new FSPooledConnection(serverURL,props);
		return pooledConnection;
	}
	
	public int getLoginTimeout() throws SQLException 
	{
		return loginTimeout;
	}

	public void setLoginTimeout(int seconds) throws SQLException 
	{
		loginTimeout = seconds;
	}

	/**
	 * Always throws, with the localized "method not implemented" text naming getParentLogger.
	 */
	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException(LocalizedErrorHandler.getLocalizedError("General.methodNotImplemented.txt", new Object[] { "getParentLogger" }));
	}
}
