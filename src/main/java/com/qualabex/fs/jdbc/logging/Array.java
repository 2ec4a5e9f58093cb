package com.qualabex.fs.jdbc.logging;

/**
 * An array value whose elements the logger lists in order when tracing entry and exit arguments.
 */
public interface Array {

    /**
     * Returns the elements in their order.
     */
    Object[] getOrderedList();
}
