/*
 * Keeps one process-wide pool of pooled connections, split into an in-use list and an available
 * list that share one lock. getConnection reuses an available entry or builds a new one through
 * FSConnectionPoolDataSource with fixed host, port and connection string. Closing a handed-out
 * connection raises connectionClosed, which moves its entry back to available, while an error
 * event drops the entry from both lists and closes it.
 */
package com.qualabex.fs.jdbc.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;

public class ConnectionPoolManager implements ConnectionEventListener {

	private static ConnectionPoolManager instance;

	/**
	 * Zero-length array used only as the monitor for both lists, so each move of an entry from one
	 * list to the other is done as one step for other threads.
	 */
	private static byte[] poolLock = new byte[0];
	private static List<PooledConnection> _CONNECTION_POOL_INUSE;
	private static List<PooledConnection> _CONNECTION_POOL_AVAILABLE;
	
	private String propHostName;
	private int propPortNumber;
	private String propUserID;
	private String propPassword;
	private String propConnectionString;
		
	private ConnectionPoolManager() {
		propHostName =  "dbhost.example";
		propPortNumber = 21032;
		// The account comes from the system properties CONNECTION_POOL_USER and
		// CONNECTION_POOL_PASSWORD, by default root with no password.
		propUserID = System.getProperty("CONNECTION_POOL_USER", "root");
		propPassword = System.getProperty("CONNECTION_POOL_PASSWORD", "");
		propConnectionString = "DSN=DSN_BENCH1";
		
		_CONNECTION_POOL_INUSE      = new ArrayList<PooledConnection>(); 
		_CONNECTION_POOL_AVAILABLE  = new ArrayList<PooledConnection>();
	}

	/**
	 * Synchronized so that concurrent first calls build a single manager, whose constructor also
	 * creates the two static lists.
	 */
	public static synchronized ConnectionPoolManager getInstance() {
		if (instance == null) {
			instance = new ConnectionPoolManager();
		}
		return instance;
	}

	public Connection getConnection() throws SQLException {
		return getConnectionFromPool();
	}

 
	public void connectionClosed(ConnectionEvent event)
	{
		//retrieve the PooledConnection that's sending the event
		PooledConnection pc = (PooledConnection)event.getSource();
 
		//move the connection back to the available pool
		synchronized(poolLock) {
			_CONNECTION_POOL_INUSE.remove(pc);
			_CONNECTION_POOL_AVAILABLE.add(pc);
		}
	}
 
	public void connectionErrorOccurred(ConnectionEvent event)
	{
		SQLException e = event.getSQLException();
		if(e != null)
		{
			e.printStackTrace();
		}
		
		//drop the pooled connection that caused the problem from the pool and close it
		PooledConnection pc = (PooledConnection)event.getSource();
		synchronized(poolLock) {
			_CONNECTION_POOL_INUSE.remove(pc);
			_CONNECTION_POOL_AVAILABLE.remove(pc);
		}
		try {
			pc.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}
 
	public void testHardCloseAllConnections() {
		synchronized (poolLock) {
			closePooleConnections(_CONNECTION_POOL_AVAILABLE);
			closePooleConnections(_CONNECTION_POOL_INUSE);
		}
	}

	private void closePooleConnections(List<PooledConnection> _LIST) {
	    // Takes entries from the front until the list is empty, so a close that fails is printed
	    // and the loop goes on to the rest.
	    while(_LIST.isEmpty() == false) {
			PooledConnection pc = _LIST.remove(0);
			try {
				pc.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	private Connection getConnectionFromPool() throws SQLException {
		PooledConnection pc = null;
		synchronized(poolLock) {
	        // With two available entries, the first is reused and moved to in-use; with none, a
	        // new one is created while the lock is held, so other callers wait for that setup.
	        if(_CONNECTION_POOL_AVAILABLE.isEmpty() ) {
	            pc = createNewConnection();
	            _CONNECTION_POOL_INUSE.add(pc);
	        } else {
	            pc = _CONNECTION_POOL_AVAILABLE.remove(0);
	            _CONNECTION_POOL_INUSE.add(pc);   
	        }
		}
        // The logical connection is taken outside the lock; closing it is what returns pc to the
        // available list.
        return pc.getConnection();
	}

	private PooledConnection createNewConnection() throws SQLException
	{
		FSConnectionPoolDataSource connPoolDatasource = new FSConnectionPoolDataSource();
		connPoolDatasource.setConnectionString(propConnectionString);
		connPoolDatasource.setServerName(propHostName);
		connPoolDatasource.setPortNumber(propPortNumber);
		PooledConnection pc = connPoolDatasource.getPooledConnection(propUserID, propPassword);
		// Without this listener, closed or failed connections would never leave the in-use list.
		pc.addConnectionEventListener(this);
		return pc;
	}
}
