package com.qualabex.fs.jdbc.stats;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is a trial for StatisticsBoard
 * (Singleton)
 *
 */
public class StatisticsBoard {
	

	
	// Stats enable
	public static boolean isStatisticsEnabled = false;
	
	// The instance
	private static StatisticsBoard statisticsBoard;
	/**
	 * Never assigned in the code shown here.
	 */
	private static NoWaitGenericQueue statBoardInputQUEUE;
	
	// Stat item Map
	private static byte[] lockItemMap = new byte [0];
	/**
	 * A plain HashMap. Writers lock lockItemMap, and recordStatistic holds the board monitor while
	 * it adds.
	 */
	private static Map<String,StatisticItem> _STAT_ITEM_MAP;
	
	/**
	 * Constructor
	 */
	private StatisticsBoard(){
		initialize();
	}
	
	/**
	 * Method to set the initial configurations
	 */
	private void initialize(){
	    _STAT_ITEM_MAP              = new HashMap<String,StatisticItem>();
	}
		
	/**
	 * Method to get the instance of the statisticsBoard
	 * @return
	 */
	public static synchronized StatisticsBoard getInstance(){
		if(statisticsBoard==null){
		    statisticsBoard=new StatisticsBoard();
		}
		return statisticsBoard;
	}
	
	/**
     * clone method
     * @return
     */
    @Override
	protected Object clone() throws CloneNotSupportedException{
        throw new CloneNotSupportedException();
    }
    
    /**
     * Add a new statistic item
     * @param item
     */
    public boolean addStatisticsItem(StatisticItem item){
        // For the moment returns a boolean
        boolean result=true; 
        
        // Items with a null or empty name are rejected, and so is an item whose name is already on
        // the board, in which case the first item is kept.
        if (item!=null && item.getName()!=null && !item.getName().equals("")) {
            String name = item.getName();
            
            // Adding the stat item to the map
            synchronized (lockItemMap) {
                // The lookup and the put sit under one lock, so two adds of the same name cannot
                // both succeed.
                if (item==null || _STAT_ITEM_MAP.get(name)==null) {
                	_STAT_ITEM_MAP.put(name, item);
                } else {
                    result=false;
                }
            }           
        } else {
            result=false;
        }
        
        return result;
    }
    
    /**
     * Remove a statistic item 
     * @param item
     * @return
     */
    public boolean removeStatisticItem(StatisticItem item){
        // For the moment returns a boolean
        boolean result=false;
        
        // item must be not null and name not empty
        if (item==null || item.getName()==null || item.getName().equals("")) {
            result=false;
        } else {
            synchronized (lockItemMap) {
                if (_STAT_ITEM_MAP.remove(item.getName())!=null)
                    result=true;
            }
        }
        
        return result;
    }
    
    /**
     * Remove a statistic item 
     * @param itemName
     * @return
     */
    public boolean removeStatisticItem(String itemName){
        // For the moment returns a boolean
        boolean result=false;
        
            synchronized (lockItemMap) {
                if (_STAT_ITEM_MAP.remove(itemName)!=null)
                    result=true;
            }
        
        return result;
    }
    
    /**
     * return a Statistic Item with the informed name
     * @param name
     * @return
     */
    public StatisticItem getStatisticItem(String name) {
        // Reads without lockItemMap, so a read during a concurrent put on the HashMap has no
        // ordering guarantee.
        return _STAT_ITEM_MAP.get(name);
    }
    
    /**
     * Increments value of the informed StatisticItem
     * @param name
     * @param timeToRecord
     */
    public synchronized void recordStatistic(String name, long timeToRecord) {
        // The first record for a name creates an item with an empty description, so callers never
        // have to register an item first.
        StatisticItem statItem=_STAT_ITEM_MAP.get(name);
        if (statItem==null){
            statItem = new StatisticItem(name, "");
            addStatisticsItem(statItem);
        }
        
        statItem.incrementSummative(timeToRecord);
    }
}
