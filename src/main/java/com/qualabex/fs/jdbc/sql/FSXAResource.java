package com.qualabex.fs.jdbc.sql;

import com.qualabex.fs.jdbc.iom.AbstractIOMWrapper;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;

import java.sql.SQLException;
import java.util.Arrays;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * This class implements the XAResource interface.  It is used by a Transaction Manager to
 * manage a transaction using a FSJTAConnection Object.
 * 
 */
public class FSXAResource implements XAResource {

	/**
	 * Class name for logging purposes.
	 */
	private final static String thisClassName = FSXAResource.class.getName();
	
	/**
	 * Global AbstractLogger Object.
	 */
	private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);
	
	/**
	 * Unique id of the XAResource
	 */
	private long id;
	
	/**
	 * Transaction state
	 */
	private int tranState = -1;

	/**
	 * The current TransactionID
	 */
	private Xid xTransactionID;

	/**
	 * Private FSJTAConnection Object
	 */
	private FSJTAConnection jtaConnection;

	/**
	 * Constructor
	 */
	public FSXAResource(FSJTAConnection jtaConn) throws SQLException
	{
		// The id is the creation time in milliseconds, so two resources created within the same
		// millisecond get the same id.
		id = System.currentTimeMillis();
		jtaConnection = jtaConn;
	}

	/**
	 * Compare two transaction ids by format id, global transaction id and branch qualifier.
	 */
	private static boolean sameXid(Xid a, Xid b) {
		if (a == b) return true;
		if (a == null || b == null) return false;
		return a.getFormatId() == b.getFormatId()
			&& Arrays.equals(a.getGlobalTransactionId(), b.getGlobalTransactionId())
			&& Arrays.equals(a.getBranchQualifier(), b.getBranchQualifier());
	}

	/**
	 * Commit a transaction
	 */
	public void commit(Xid xTranID, boolean isOnePhase) throws XAException {
		String method = "commit";
		if (AbstractLogger.isTrace) {
			logger.entry(method);
		}
		// Transaction ids are compared by content, so any Xid equal to the one passed to start
		// is accepted.
		if(!sameXid(xTransactionID, xTranID)) {
			throw new XAException(XAException.XAER_NOTA);
		}
		// Two-phase commit requires that end was called with TMSUCCESS; a suspended branch gets
		// XA_NOMIGRATE and any other state XAER_PROTO. One-phase commit skips this state check.
		if(tranState != XAResource.TMSUCCESS && !isOnePhase) {
			if(tranState == XAResource.TMSUSPEND) {
				throw new XAException(XAException.XA_NOMIGRATE);
			}
			throw new XAException(XAException.XAER_PROTO);
		} else {
			try {
				jtaConnection.commit();
			} catch (Exception e) { 
				throw new XAException(e.getMessage()); 
			}
		}
		if(AbstractLogger.isTrace) {
			logger.exit(method);
		}
	}

	/**
	 * Notify the server that the branch indicated as identified by the Xid is completed
	 */
	public void end(Xid xTranID, int state) throws XAException {
		String method = "end";
		if(AbstractLogger.isTrace) {
			logger.entry(method, "ID=[" + xTranID + "] State=[" + state + "]");
		}
		if(!sameXid(xTransactionID, xTranID)) {
		       throw new XAException(XAException.XAER_NOTA);
		}
		// Only TMFAIL, TMSUCCESS and TMSUSPEND are recorded; commit and prepare read the stored
		// value.
		switch(state) {
			case XAResource.TMFAIL:
			case XAResource.TMSUCCESS:
			case XAResource.TMSUSPEND:
				tranState = state;
				break;
			default:
				throw new XAException(XAException.XAER_INVAL);
		}
		if(AbstractLogger.isTrace) {
			logger.exit(method);
		}
	}

	/**
	 * Allow a transaction manager to ask a resource manager to forget about a
	 * heuristically completed transaction branch.
	 */
	public void forget(Xid xTranID) throws XAException {
		String method = "forget";
		if(AbstractLogger.isTrace) {
			logger.entry(method);
		}
		if(!sameXid(xTransactionID, xTranID)) {
		       throw new XAException(XAException.XAER_NOTA);
		}
		try {
			AbstractIOMWrapper.setIntegerAttribute(jtaConnection.connectionWrapper,
				102, 1);
		 } catch (SQLException se) {
		 	throw new XAException(se.getMessage());
		 }
		if(AbstractLogger.isTrace) {
			logger.exit(method);
		}
	}

	/**
	 * Gets the transaction timeout
	 */
	@Override
	public int getTransactionTimeout() throws XAException {
		// TMNOFLAGS is 0, so this always reports no timeout.
		return javax.transaction.xa.XAResource.TMNOFLAGS;
	}

	/**
	 * Determine whether two XAResources are from the same resource manager
	 */
	@Override
	public boolean isSameRM(XAResource resource) throws XAException {
		if(!(resource instanceof FSXAResource))
			return false;
		// Resources count as the same manager only when they wrap equal JTA connections.
		if( jtaConnection.equals(((FSXAResource) resource).jtaConnection)) {
			return true;
		}
		return false;
	}

	/**
	 * Ask the resource manager to prepare for transaction commit of the transaction 
	 */
	@Override
	public int prepare(Xid xTranID) throws XAException {
		String method = "prepare";
		if(AbstractLogger.isTrace) {
			logger.entry(method);
		}
		if(!sameXid(xTransactionID, xTranID)) {
			throw new XAException(XAException.XAER_NOTA);
		}
		// Only a suspended branch is refused; a branch ended with TMFAIL, or never ended, still
		// goes on to prepare.
		if(tranState ==  XAResource.TMSUSPEND) {
			throw new XAException(XAException.XAER_PROTO);
		} else {
			try {
				jtaConnection.prepare();
			} catch (Exception e) {
				throw new XAException(e.getMessage());
			}
		}
		if(AbstractLogger.isTrace) {
			logger.exit(method);
		}
		return javax.transaction.xa.XAResource.XA_OK;
	}

	/**
	 * Obtain a list of prepared transaction branches from a resource manager
	 */
	@Override
	public Xid[] recover(int flag) throws XAException {
		throw new XAException(LocalizedErrorHandler.getString("General.methodNotImplemented.txt"));
	}

	/**
	 * Inform the resource manager to roll back work done within the context of a transaction branch
	 */
	@Override
	public void rollback(Xid xTranID) throws XAException {
		if(!sameXid(xTransactionID, xTranID)) {
			throw new XAException(XAException.XAER_NOTA);
		}
		try {
			jtaConnection.rollback();
		} catch (Exception e) {
			throw new XAException(e.getMessage());
		}
	}

	/**
	 * Set the transaction timeout for transactions in progress at the resource manager.
	 */
	@Override
	public boolean setTransactionTimeout(int seconds) throws XAException {
		// Timeouts are not supported; returning false reports that the value was not set.
		return false;
	}

	/**
	 * Start work on behalf of the transaction branch identified by the Xid
	 */
	@Override
	public void start(Xid xTranID, int flag) throws XAException {
		String method = "start";
		if (AbstractLogger.isTrace) {
			logger.entry(method);
		}
		// A failure here is only printed and start continues, while a failure on the next
		// attribute aborts start.
		try {
			AbstractIOMWrapper.setStringAttribute(jtaConnection.connectionWrapper,
					20022, ""+id);
		 } catch (SQLException se) {
			 se.printStackTrace();
		 } 
		 try {
			 AbstractIOMWrapper.setIntegerAttribute(jtaConnection.connectionWrapper,
					 102, 2);
		 } catch (SQLException se) {
			 throw new XAException(se.getMessage());
		 } 
		 // The id is stored only after both attributes are set, so a failed start leaves the
		 // previous transaction id in place.
		 xTransactionID = xTranID;
		 if (AbstractLogger.isTrace) {
			 logger.exit(method);
		 }
	}	
}
