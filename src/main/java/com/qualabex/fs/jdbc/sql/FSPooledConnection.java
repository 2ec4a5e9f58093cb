package com.qualabex.fs.jdbc.sql;

import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

/**
 * This class implements standard Java interfaces used to set up connection
 * pooling for QualaBex Server.
 */
public class FSPooledConnection implements PooledConnection 
{
	private static String							thisClassName	= FSPooledConnection.class.getName();
	private static AbstractLogger					logger			= LoggerFactory.getLogger(thisClassName);

	/**
	 * Empty until set by the constructor; the no-argument constructor also leaves properties and
	 * listeners null.
	 */
	private String serverUrl = "";
	private Properties connectionProperties;
	private FSConnection tktsConnection;

	/** Collection of ConnectionEventListeners */
	private List<ConnectionEventListener>	_CONNECTION_EVENT_LISTENERS;

	protected FSPooledConnection() 
	{}

	protected FSPooledConnection(String url, Properties properties) 
	{
		final String method = "TKTSPooledConnection";
		if (AbstractLogger.isTrace) logger.entry(method, "URL=[" + url + "]");

		serverUrl = url;
		connectionProperties = properties;
		// The no-argument constructor leaves this null, so adding, removing or notifying listeners
		// would fail.
		_CONNECTION_EVENT_LISTENERS = new ArrayList<ConnectionEventListener>();

		if (AbstractLogger.isTrace) logger.exit(method);
	}

	/**
	 * Add a listener for ConnectionEvents.
	 * 
	 * @param listener
	 */
	public synchronized void addConnectionEventListener(ConnectionEventListener listener) 
	{
		final String method = "addConnectionEventListener";
		if (AbstractLogger.isTrace) logger.entry(method);

		_CONNECTION_EVENT_LISTENERS.add(listener);

		if (AbstractLogger.isTrace) logger.exit(method);
	}

	/**
	 * Close this PooledConnection.
	 * 
	 * @throws java.sql.SQLException
	 */
	public synchronized void close() 
		throws SQLException 
	{
		final String method = "close";
		if (AbstractLogger.isTrace) logger.entry(method);

		//hard-close the underlying connection instead of a logical close.
		if (this.tktsConnection != null)
		{
			// hardClose is called instead of close because the logical close of a pooled handle is
			// meant to return it, not end it.
			this.tktsConnection.hardClose();
		}

		if (AbstractLogger.isTrace) logger.exit(method);
	}

	/**
	 * @return A Connection object to use to connect to QualaBex.
	 */
	public Connection getConnection() throws SQLException 
	{
		final String method = "getConnection";
		if (AbstractLogger.isTrace) logger.entry(method);

		// One physical connection is reused for every handle this pooled connection hands out.
		try
		{
			if(this.tktsConnection == null)
			{	
				// Passing this lets the connection report closes and errors back to the listeners.
				this.tktsConnection = new FSConnection(this.serverUrl, this.connectionProperties, this);
			}
			else
			{	
				//refresh the connection to reset active connection.
				this.tktsConnection.connect(this.connectionProperties);
			}
		}
		catch (SQLException e)
		{
			// Without a working physical connection this pooled connection is of no further use.
			notifyConnectionEventListenersErrorOccurred(e);
			throw e;
		}
		
		if (AbstractLogger.isTrace) logger.exit(method);
		return this.tktsConnection;
	}

	/**
	 * Remove a specific ConnectionEventListener from the collection. If the
	 * listener is not in the collection, do nothing.
	 * 
	 * @param listener
	 */
	public synchronized void removeConnectionEventListener(ConnectionEventListener listener) 
	{
		final String method = "removeConnectionEventListener";
		if (AbstractLogger.isTrace) logger.entry(method);

		_CONNECTION_EVENT_LISTENERS.remove(listener);

		if (AbstractLogger.isTrace) logger.exit(method);
	}

	/**
	 * Notifies all registered listeners that the connection was closed.
	 */
	public synchronized void notifyConnectionEventListeners() 
	{
		final String method = "notifyConnectionEventListeners";
		if (AbstractLogger.isTrace) logger.entry(method);

		// First create the event
		ConnectionEvent event = new ConnectionEvent(this);

		// Notify all the ListEventListeners.
		Iterator<ConnectionEventListener> it = _CONNECTION_EVENT_LISTENERS.iterator();
		// Listeners are called in the order added; one that throws stops the rest from being told.
		while (it.hasNext()) 
		{
			ConnectionEventListener listener = it.next();

			listener.connectionClosed(event);
		}

		if (AbstractLogger.isTrace) logger.exit(method);
	}

	/**
	 * Notifies all registered listeners that a connection error occurred.
	 */
	public synchronized void notifyConnectionEventListenersErrorOccurred(SQLException sqlException) 
	{
		final String method = "notifyConnectionEventListenersErrorOccurred";
		if (AbstractLogger.isTrace) logger.entry(method);

		// The event carries the error so pool managers can discard this connection.
		ConnectionEvent event = new ConnectionEvent(this, sqlException);

		// Notify all the ListEventListeners.
		Iterator<ConnectionEventListener> it = _CONNECTION_EVENT_LISTENERS.iterator();
		while (it.hasNext()) 
		{
			ConnectionEventListener listener = it.next();

			listener.connectionErrorOccurred(event);
		}

		if (AbstractLogger.isTrace) logger.exit(method);
	}

	/**
	 * Statement events are not sent, so the listener is not kept.
	 */
	public void addStatementEventListener(StatementEventListener listener)
	{}

	public void removeStatementEventListener(StatementEventListener listener)
	{}
}
