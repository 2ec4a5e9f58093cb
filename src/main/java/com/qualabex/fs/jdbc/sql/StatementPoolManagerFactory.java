package com.qualabex.fs.jdbc.sql;

import java.util.Properties;

/**
 * This class is the factory for the creation of Statement pool manager objects.
 */

public class StatementPoolManagerFactory  {

    private static StatementPoolManagerFactory factory=null;
    
    // constructor
    private StatementPoolManagerFactory() {}

    //---------------------------------------------------------------------
    //   factory implementation
    //---------------------------------------------------------------------

    /**
     * Get the singleton instance of this object
     * @return
     */
    protected static synchronized StatementPoolManagerFactory getInstance() {

        // Creation is lazy; the method is synchronized, so concurrent first calls still share a
        // single factory instance.
        if ( factory == null ) {
            factory = new StatementPoolManagerFactory();
        } 
        
        return factory;
        
    }
    
    /**
     * Create a new statement pool manager for this connection
     * @return
     */
    protected StatementPoolManager createStatementPoolManager( 
        FSConnection connection, Properties connectionProperties ) {
        
        // Each call builds a new manager, and the factory keeps no reference to it, so the caller
        // owns the pool manager for that connection.
        return new StatementPoolManager( connection, connectionProperties );
        
    }
    
    /**
     * This factory is singleton
     */        
    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Cloning would create a second factory, so it always fails to keep a single instance.
        throw new CloneNotSupportedException();
    }

}
