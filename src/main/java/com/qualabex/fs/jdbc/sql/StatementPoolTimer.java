package com.qualabex.fs.jdbc.sql;

import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;

import java.util.Timer;

/**
 * Timer class for the whole JVM.  It is used for starting pool maintenace routine.
 */
public class StatementPoolTimer{	
	
	//---------------------------------------------------------------------
	// Class variables
	//---------------------------------------------------------------------
	
    //	trace handling 
    private static String  thisClassName = StatementPoolTimer.class.getName();
    private static AbstractLogger logger     = LoggerFactory.getLogger( thisClassName );
	
    private static StatementPoolTimer thisTimer=null;
    private static byte[] lock = new byte[0];
    /**
     * Static count of scheduled monitor tasks, shared by every caller and guarded by lock.
     */
    private static int taskCount=0;
    private Timer poolMonitorTimer = null;
    
	//---------------------------------------------------------------------
    // Instance methods
    //---------------------------------------------------------------------

    /**
     * constructor
     */
    private StatementPoolTimer() {
        // The daemon flag lets the JVM exit while tasks are still scheduled, and one thread runs
        // all pool monitor tasks in order.
        poolMonitorTimer = new Timer( "SPTimer", true );
    }
	    
    /**
     * method to get the timer object
     * @return
     */
	public static synchronized StatementPoolTimer getInstance() {
	    
		if (thisTimer == null) {
			thisTimer = new StatementPoolTimer();
		}
		return thisTimer;
		
	}

	/**
	 * get active task quantity
	 * @return
	 */
	public static int getActiveTasks() { 
	    
	    // Read without taking lock, so the value can lag behind a concurrent create or stop.
	    return taskCount;
	    
	}

	/**
	 * This instance method creates and starts a task (timer) that runs the statement 
	 * pool maintenance routine. It returns the task (TimerTask) object to the caller.
	 * @param poolManager
	 * @return StatementPoolMonitorTask
	 */
	protected StatementPoolMonitorTask createPoolMonitorTask( 
	    StatementPoolManager poolManager ) {
	    
	    final String method = "createPoolMonitorTask";
	    
		long poolInterval = poolManager.getPoolMaintenanceInterval();
		if ( logger.isTrace ) {logger.entry( method, "Interval=["+poolInterval+"] seconds" );}
		
		// times 1000 for milliseconds
		long longInterval = ( poolInterval * 1000 );
		
		// Schedule the task on the shared timer. 
		// The timer is a daemon and won't block the VM from exiting if it's the only thread running.
	    
		StatementPoolMonitorTask timerTask = new StatementPoolMonitorTask( poolManager ); 
		// The first run comes after a one second delay, and later runs are a fixed delay apart.
		poolMonitorTimer.schedule( timerTask, 1000, longInterval );
		
		synchronized (lock) {
		    taskCount++;
		}
		if ( logger.isTrace ) {logger.exit( method );}
		return timerTask;
		
	}
	
	/**
	 * This method stops the PoolMonitorTask parameter
	 * @param monitorTask
	 */
	protected void stopPoolMonitorTask( StatementPoolMonitorTask monitorTask ) {
	    
	    final String method = "stopPoolMonitorTask";	    
		if ( logger.isTrace ) {logger.entry( method );}
		monitorTask.terminate();
		
		synchronized (lock) {
		    
			// The count is decremented on every call, so stopping the same task twice makes the
			// count drift below the real number of tasks.
			taskCount--;
		    		    
		}
		
		if ( logger.isTrace ) {logger.exit( method );}
	
		
	}

}
