package com.qualabex.fs.jdbc.logging;

import org.apache.log4j.helpers.PatternConverter;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Converts the level of the logging event to its first letter, such as
 * E, I or W depending on the level of the message.
 *
 */
public class JDBCLevelConverter extends PatternConverter {

	@Override
	protected String convert(LoggingEvent event) {
 		// Takes only the first letter of the level name, e.g. WARN becomes W. DEBUG and FATAL give
 		// D and F.
 		String levelCode = event.getLevel().toString().substring(0, 1);
 		return levelCode;
	}
}
