package com.qualabex.fs.jdbc.stats;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class is a trial for Generic Statistics Monitor
 *
 */
public class GenericMonitor extends Thread {

    /**
     * Rounding mode for getRoundedNumber, where 0.0005 rounds up to 0.001.
     */
    private static int ROUND = BigDecimal.ROUND_HALF_UP;
    
    private static StatisticsBoard statBoard = StatisticsBoard.getInstance(); 
    
	/**
	 * The summative is taken to be in nanoseconds: dividing by MILLION gives milliseconds and
	 * dividing by BILLION gives seconds.
	 */
	private static final double THOUSAND = Math.pow(10,3);
	private static final double MILLION = Math.pow(10,6);
	private static final double BILLION = Math.pow(10,9);
	
	private String[] itemsName;
	
	private long interval = 2000;
	private int numberOfClients;
	private static final byte[] lock = new byte[0];
	
	private boolean keepRunning = true;
	
	/**
	 * Constructor
	 */
	public GenericMonitor(String[] itemsName){
		this.itemsName = itemsName;
	}
	
	/**
	 * method to stop the routine
	 */
	public void stopMonitor(){
		keepRunning = false;
	}
	
	/**
	 * run routine
	 */
    @Override
	public void run(){    	    	    	    
    	Iterator<StatisticItem> it;
    	StatisticItem item;
    	double summMillis;
    	double summSeconds;
    	double throughput;
    	double responseTime;
    	double utilization;
    	double littlesLaw;
    	double waitTime;
    	double lengthWaitingtLine;
    	double timeInQueue;
    	
    	long lastSummative   = 0;
    	long lastCounter     = 0;
    	long deltaSummative  = 0;
    	long deltaCounter    = 0;
    	// The values each item had at the end of the last cycle, by item name
    	HashMap<String, StatisticItem.CurrentValues> lastValues = new HashMap<String, StatisticItem.CurrentValues>();
        	    	
    	Vector<StatisticItem> statItemVector = new Vector<StatisticItem>();
    	
    	int i;
    	do{
    		// Sleeping    		 
			try {
				synchronized (this) {					
					// Waits on this monitor with a timeout; nothing in this class calls notify, so
					// each cycle lasts one full interval.
					this.wait(interval);
				}
				
				// Calculating deltas for all relevant StatisticItem
			
				// Populating the vector with the valid StatisticItem
				for (i=0; i<itemsName.length; i++){
					// Names with no item on the board are skipped for this cycle only.
					item = statBoard.getStatisticItem(itemsName[i]);
					if (item!=null)
						statItemVector.add(item);
				}
				
				it = statItemVector.iterator();
				while (it.hasNext()){
					item = it.next();
					
					// Getting current values					
					StatisticItem.CurrentValues currentValues = item.getCurrentValues();
					
					if (currentValues.currentCounter>0) {					
						summMillis = currentValues.currentSummative /MILLION;
						summSeconds = currentValues.currentSummative /BILLION;
						// For example, 10 calls totalling 2e9 ns give 2 seconds, so throughput is
						// 5 per second and response time is 200 ms.
						throughput = currentValues.currentCounter / summSeconds;
						responseTime = summMillis / currentValues.currentCounter;
					
						if (numberOfClients>0)
							littlesLaw = throughput * (responseTime/THOUSAND);
						else
							littlesLaw = 0;
						
						// Calculating utilization
						utilization=numberOfClients*(responseTime/THOUSAND);
						
						// Calculating waiting time
						waitTime=responseTime*(utilization/(1-utilization));
						
						// Calculating waiting line length
						lengthWaitingtLine=numberOfClients*waitTime;
						
						// Calculating Time in Queue
						timeInQueue=waitTime+responseTime;
						
						
						// Rounding numbers to 3 decimals
						summMillis=getRoundedNumber(summMillis);
						responseTime=getRoundedNumber(responseTime);
						throughput=getRoundedNumber(throughput);
						littlesLaw=getRoundedNumber(littlesLaw);
						utilization=getRoundedNumber(utilization);
						waitTime=getRoundedNumber(waitTime);
						lengthWaitingtLine=getRoundedNumber(lengthWaitingtLine);
						timeInQueue=getRoundedNumber(timeInQueue);					
						
						// Printing counters
						System.out.println("TOTAL: StatItem ["+item.getName()
								+"] Cli ["+numberOfClients
								+"] Ins ["+currentValues.currentCounter
								+"] RespT ["+responseTime
								+"] ThrPut ["+throughput
								+"] LittlesL ["+littlesLaw
								+"] Util ["+getRoundedNumber(utilization*100)
								+"] WaitT ["+waitTime
								+"] LenWLine ["+lengthWaitingtLine
								  +"] TimeInQ ["+timeInQueue 
								  +"]");
						
						// Each item's delta is taken against its own values of the last cycle.
						StatisticItem.CurrentValues last = lastValues.get(item.getName());
						lastSummative = (last == null) ? 0 : last.currentSummative;
						lastCounter = (last == null) ? 0 : last.currentCounter;
						deltaSummative = currentValues.currentSummative - lastSummative;
						if (deltaSummative>0){						
							deltaCounter = currentValues.currentCounter - lastCounter;
							
							summMillis = deltaSummative /MILLION;
							// If the counter did not change but the summative did, deltaCounter is
							// zero and the result is Infinity.
							responseTime = summMillis / deltaCounter;
						
							summSeconds = deltaSummative /BILLION;
							throughput = deltaCounter / summSeconds;
							
							if (numberOfClients>0)
								littlesLaw = throughput * (responseTime/THOUSAND);
							else
								littlesLaw = 0;
							
							// Calculating utilization
							utilization=numberOfClients*(responseTime/THOUSAND);
							
							// Calculating waiting time
							waitTime=responseTime*(utilization/(1-utilization));
							
							// Calculating waiting line length
							lengthWaitingtLine=numberOfClients*waitTime;
							
							// Calculating Time in Queue
							timeInQueue=waitTime+responseTime;
							
							
							// Rounding numbers to 3 decimals
							summMillis=getRoundedNumber(summMillis);
							responseTime=getRoundedNumber(responseTime);
							summSeconds=getRoundedNumber(summSeconds);
							throughput=getRoundedNumber(throughput);
							littlesLaw=getRoundedNumber(littlesLaw);
							utilization=getRoundedNumber(utilization);
							waitTime=getRoundedNumber(waitTime);
							lengthWaitingtLine=getRoundedNumber(lengthWaitingtLine);
							timeInQueue=getRoundedNumber(timeInQueue);
							
							// Printing counters
							System.out.println("DELTA: StatItem ["+item.getName()
									+"] Cli ["+numberOfClients
									+"] Ins ["+deltaCounter
									+"] RespT ["+responseTime
									+"] ThrPut ["+throughput
									+"] LittlesL ["+littlesLaw
									+"] Util ["+getRoundedNumber(utilization*100)
									+"] WaitT ["+waitTime
									+"] LenWLine ["+lengthWaitingtLine
									  +"] TimeInQ ["+timeInQueue
									  +"]");
						}
						
						// Storing counters
						lastValues.put(item.getName(), currentValues);
					}
				}
				
				// Emptying vector
				statItemVector.clear();
				
			} catch (InterruptedException e) {
				// An interrupt only gets printed, and the loop goes on while keepRunning is true.
				e.printStackTrace();
			}									
    	}while (keepRunning);
    }
	
	/**
	 * new BigDecimal(double) keeps the exact binary value and then scales it to 3 decimal places.
	 */
	private double getRoundedNumber(double number){
		if (Double.isInfinite(number) || Double.isNaN(number))
			return number;
		return new BigDecimal(number).setScale(3, ROUND).doubleValue();
	}

	/**
	 * set the interval
	 * @param interval
	 */
	public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * get the quantity of instances of the work being monitored 
     * @return
     */
    public int getNumberOfClients() {
        return numberOfClients;
    }

    /**
     * increment the quantity of instances of the work being monitored 
     */
    public void incrementNumberOfClients() {
        synchronized (lock) {
            this.numberOfClients++;
            // The thread starts on the first move from 0 to 1. A Thread cannot be started twice, so
            // a later move back to 1 keeps a thread that has not yet left its loop running.
            if (this.numberOfClients==1) {
                keepRunning=true;
                if (getState()==Thread.State.NEW)
                    start();
            }
        }
    }

    /**
     * decrement the quantity of instances of the work being monitored 
     */
    public void decrementNumberOfClients() {
    	synchronized (lock) {
            this.numberOfClients--;
            // The flag is read by the run thread without synchronization, so the loop may stop
            // only after one more interval.
            if (this.numberOfClients==0)
                keepRunning=false;
        }
    }
}
