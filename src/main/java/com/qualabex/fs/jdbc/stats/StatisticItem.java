package com.qualabex.fs.jdbc.stats;

import java.util.Calendar;
import java.util.Date;

/**
 * This class is a trial for StatisticItem to use with Statistics Board
 *
 */
public class StatisticItem {
    
    private String  name;
    private String  description;
    /**
     * Set when the object is built, not when the item is added to a board.
     */
    private Date    creationDate = Calendar.getInstance().getTime();
    private long    counter;
    private long    summative;
    
    /**
     * Constructor
     * @param name
     * @param description
     */
    public StatisticItem(String name, String description){
        this.description = description;
        this.name = name;
    }
    
    /**
     * increment summative
     * @param summative
     */
    public synchronized void incrementSummative(long summative){
        // Counter and sum change together under the lock, so a snapshot always pairs them
        // consistently. The long sum can overflow and wrap.
        this.summative = this.summative + summative;
        this.counter++;
    }
        
    /**
     * get current values
     * @return
     */
    public synchronized StatisticItem.CurrentValues getCurrentValues() {
        // Returning a copy of the values
        StatisticItem.CurrentValues currentValues = new StatisticItem.CurrentValues(counter, summative);
        
        return currentValues;
    }
    
    /**
     * Get time of creations
     * @return
     */
    public Date getCreationDate(){
        return this.creationDate;
    }
    
    /**
     * @return
     */
    public String getName(){
        return this.name;
    }
    
    /**
     * get description
     * @return
     */
    public String getDescription(){
        return this.description;
    }
    
    /**
     * get counter
     * @return
     */
    public long getCounter(){
        // This getter and getSummattive read without locking, so the two values may not match each
        // other; use getCurrentValues for a pair that matches.
        return this.counter;
    }
    
    /**
     * get summative
     * @return
     */
    public long getSummattive(){
        return this.summative;
    }
    
    /**
     * set description
     * @param description
     */
    public void setDescription(String description){
        this.description = description;
    }
    
    /**
     * Snapshot of the counter and summative values
     *
     */
    public static class CurrentValues {
        public long currentCounter;
        public long currentSummative;
        
        protected CurrentValues(long cCounter, long cSummative) {
            this.currentCounter=cCounter;
            this.currentSummative=cSummative;
        }
    }
}
