/*
 * Builds the %u column: the formatting thread's id, passed through fillHeadWith with '0' and width
 * 8, a space, then the event's thread name passed through fillTailWith.
 */
package com.qualabex.fs.jdbc.logging;

import com.qualabex.fs.jdbc.util.UtilityFunctions;

import org.apache.log4j.helpers.PatternConverter;
import org.apache.log4j.spi.LoggingEvent;

public class JDBCThreadIDConverter extends PatternConverter {

	@Override
	protected String convert(LoggingEvent event) {
		String threadName = UtilityFunctions.fillTailWith(' ', event.getThreadName(), 8);

		String threadID= UtilityFunctions.fillHeadWith('0', Long.toString(Thread.currentThread().getId()),8);

		return (threadID + " " + threadName);
	}

}
