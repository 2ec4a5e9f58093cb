package com.qualabex.fs.jdbc.stats;

/**
 * This class is a trial for StatisticBoard Updater Thread
 */
public class StatBoardUpdaterThread extends Thread{

    private NoWaitGenericQueue genericQueue;
	
    /**
     * @param genericQueue
     */ 
    public StatBoardUpdaterThread(NoWaitGenericQueue genericQueue) {
        this.genericQueue = genericQueue;
    }
    
    @Override
    public void run(){
        boolean goOn = true;
        System.out.println("StatBoardUpdaterThread is running");
        do{ 

            // Polls the queue without waiting; message is null if it is empty
            String message = (String)genericQueue.get();
            
            // Any element that is not a String throws ClassCastException in the cast on the line
            // above and ends the thread.
            if (message!=null && message.equals("THREAD_SHUTDOWN_MESSAGE")){ 
                // When we read this system message, then we close the program 
                System.out.println("close");
                goOn = false;
            }else{
                // Whenever you see this, do_the_job(message);
                System.out.println("do_the_job(message)");
            }
        } while(goOn); 
        
        System.out.println("StatBoardUpdaterThread is stopped");

    }
    
}
