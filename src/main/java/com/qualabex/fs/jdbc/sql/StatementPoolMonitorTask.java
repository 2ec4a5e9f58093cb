package com.qualabex.fs.jdbc.sql;

import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;

import java.util.TimerTask;

/**
 * This class represents a StatementPoolMonitor class as a timer thread.
 * When started, it runs the statement pool maintenance routine that is
 * relative to the pool this object is referencing
 */
public class StatementPoolMonitorTask extends TimerTask {	
	
	//---------------------------------------------------------------------
	// Class variables
	//---------------------------------------------------------------------
	
    //  trace handling 
    private static String  thisClassName = StatementPoolMonitorTask.class.getName();
    private static AbstractLogger logger     = LoggerFactory.getLogger( thisClassName );
    
    //---------------------------------------------------------------------
	// Instance variables
	//---------------------------------------------------------------------
    
    private StatementPoolManager poolManager;
    /**
     * Set to true when built and only ever cleared by terminate, so a task that has been stopped
     * never runs maintenance again.
     */
    private boolean isActive;
	
	//---------------------------------------------------------------------
    // Instance methods
    //---------------------------------------------------------------------

    /**
     * constructor
     * @param poolManager
     */
	protected StatementPoolMonitorTask( StatementPoolManager poolManager ) {
		
		this.poolManager=poolManager;
		this.isActive=true;
	    
	}

	/**
	 * This method cancels the timer
	 */
	protected void terminate() {
		
	    final String method = "terminate";
	    
		if ( logger.isTrace ) {logger.entry( method );}
		if ( logger.isTrace ) {logger.trace("Canceling monitor timer task.");}
		// The flag is cleared before cancel so that a run already queued on the timer thread skips
		// maintenance even if cancel does not stop it in time.
		this.isActive=false;
        this.cancel();
		if ( logger.isTrace ) {logger.exit( method );}
		
	}
	
	/**
     * This method is called when timer need to run the maintenance
     * routine of the statement pool manager
     */
	@Override
	public void run() {
	    
		// Runs on the shared timer thread, so a slow maintenance routine delays every other pool's
		// task on that timer.
		try {
			if ( this.isActive ) { this.poolManager.runPoolMaintenanceRoutine(); }
		} catch ( RuntimeException e ) {
			// Keep the shared timer thread alive so other pools continue their maintenance.
			if ( logger.isTrace ) {logger.trace("Statement pool maintenance routine failed: " + e);}
		}
		
	}

}
