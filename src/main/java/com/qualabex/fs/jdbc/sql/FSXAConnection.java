package com.qualabex.fs.jdbc.sql;

import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.StatementEventListener;
import javax.sql.XAConnection;
import javax.transaction.xa.XAResource;

/**
 * Pooled connection that opens one underlying JTA connection on first use and notifies registered
 * listeners when it is closed.
 */
public class FSXAConnection implements XAConnection {

	/**
     * Class name for logging purposes.
     */
    private final static String thisClassName = FSXAConnection.class.getName();

    /**
     *  Global AbstractLogger Object.
     */
    private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);

	/**
	 * The url used to connect to the TKTS Server
	 */
	private String connectionURL;

	/**
	 * The properties used to connect to the TKTS Server
	 */
	private Properties properties;
	
	/**
	 * Private Connection Object
	 */
	private Connection internalConnection;
	
	/**
	 * Private XAResource Object
	 */
	private XAResource xaResource;
	
	/** 
	 * A HashSet of ConnectionEventListeners
	 */
	private HashSet<ConnectionEventListener> _EVENT_LISTENER_LIST;
	
	/**
	 * Constructor
	 * 
	 * @param url The url used to connect to the TKTS Server
	 * @param props The properties used to connect to the TKTS Server
	 * @throws SQLException
	 */
	public FSXAConnection(String url, Properties props) throws SQLException {
		connectionURL = url;
		properties = props;
		// A HashSet keeps each listener once, so adding the same listener twice still gives one
		// close notification.
		_EVENT_LISTENER_LIST  = new HashSet<ConnectionEventListener>();
	}
	
	/**
	 * Get an XAResource object
	 * @return an XAResource object
	 * @throws SQLException
	 */
	public synchronized XAResource getXAResource() throws SQLException {

		String method = "getXAResource";

		if(AbstractLogger.isTrace) {
			logger.entry(method);
		}
		try {
			// The XA resource is built on the same internal connection that getConnection returns,
			// so that connection is opened first if needed.
			getConnection();
			// Each call builds a new XAResource object and replaces the stored one.
			xaResource = (XAResource)GenericJDBCObjectFactory.makeJDBCObject("com.qualabex.fs.jdbc.sql.FSXAResource", new Object[] {internalConnection});

		} catch(Exception e) {
			throw new SQLException(e.getMessage());
		}
		if(AbstractLogger.isTrace) {
			logger.exit(method);
		}
		return xaResource;
	}
	
	/**
	 * Get a connection object
	 * @return a Connection object
	 * @throws SQLException
	 */
	public synchronized Connection getConnection() throws SQLException {
		String method = "getConnection";
		if (AbstractLogger.isTrace) {
			logger.entry(method);
		}
		// Created lazily and then reused; later calls return the same connection object.
		if (internalConnection == null) {
			try {
				// Passes this object so the created connection can refer back to its pooled
				// connection; any failure is rethrown as SQLException carrying only the message.
				internalConnection = (FSJTAConnection)GenericJDBCObjectFactory.makeJDBCObject("com.qualabex.fs.jdbc.sql.FSJTAConnection", new Object[] {connectionURL, properties, this});
			} catch (Exception e) { 
				throw new SQLException (e.getMessage());
			}
		}
		if (AbstractLogger.isTrace) {
			logger.exit(method);
		}
		return internalConnection;
	}

	/**
	 * Close the connection
	 */
	public synchronized void close() throws SQLException {
		String method = "close";
		if (AbstractLogger.isTrace) {
			logger.entry(method);
		}
		// Close tells listeners and then closes the internal connection, if one was opened.
		notifyConnectionEventListeners();
		if (internalConnection != null) {
			FSConnection physicalConnection = (FSConnection) internalConnection;
			internalConnection = null;
			xaResource = null;
			physicalConnection.hardClose();
		}
		if (AbstractLogger.isTrace) {
			logger.exit(method);
		}
	}

	/**
	 * Tells the listeners that the connection was closed. Closing the connection that
	 * getConnection handed out does only this, and keeps the internal connection open.
	 */
	synchronized void notifyConnectionEventListeners() {
		if (_EVENT_LISTENER_LIST != null) {
			Iterator<ConnectionEventListener> it = _EVENT_LISTENER_LIST.iterator();
			while(it.hasNext()) {
				ConnectionEventListener eventListener = it.next();
				// Each listener gets its own event whose source is this pooled connection.
				eventListener.connectionClosed(new ConnectionEvent(this));
			}
		}
	}

	/**
	 * Add connection event listener
	 * @param listener The connection event listener
	 */
	public synchronized void addConnectionEventListener(ConnectionEventListener listener) {
		_EVENT_LISTENER_LIST.add(listener);
	}
	
	/**
	 * Remove connection event listener
	 * @param listener The connection event listener
	 */
	public synchronized void removeConnectionEventListener(ConnectionEventListener listener) {
		if (_EVENT_LISTENER_LIST != null) {
			_EVENT_LISTENER_LIST.remove(listener);
		}
	}

	/**
	 * Statement event listeners are not supported; the listener is ignored.
	 * @param listener The statement event listener
	 */
	public void addStatementEventListener(StatementEventListener listener) {
	}

	/**
	 * Statement event listeners are not supported; the listener is ignored.
	 * @param listener The statement event listener
	 */
	public void removeStatementEventListener(StatementEventListener listener) {
	}
}
