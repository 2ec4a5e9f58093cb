package com.qualabex.fs.jdbc.stats;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * This class is a concrete class representing a generic non-blocking queue.
 * This queue is used as storage for data that needs to be processed.
 * 
 */
public class NoWaitGenericQueue extends ConcurrentLinkedQueue<Object>{

    private static final long serialVersionUID = 8765199999836714158L;
	
    /**
     * Insert into the "NoWaitQueue"
     * @param object
     * @return
     */
    public boolean put(Object object){

       boolean result = offer(object);
       synchronized(this){
            // A thread can only wait on this queue's monitor after locking it. The element is
            // offered before notify, so a woken thread can find it.
            notify();//Notifies any thread is waiting for removing object from empty queue
       }
       
       return result;
    }
	
	/**
     * get queue length
     * @return
     */
    public int getQueueDepth(){
        return size();
    }
	
    /**
     * @return the head of the queue, or null if it is empty
     */
    public Object get(){

        // Returns right away, and gives null when the queue is empty.
        Object obj = poll();//it doesn't wait if the queue is empty.
        
        return obj;
    }
}
