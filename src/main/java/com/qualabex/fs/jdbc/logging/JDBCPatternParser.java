package com.qualabex.fs.jdbc.logging;

import org.apache.log4j.helpers.PatternParser;

/**
 * This class sort of a clone of the parent class PatternParser with additional capability added by extending the character
 * list for the pattern processor. In the base class u is n/a but we need it for thread-id which is stored internally
 * as a long.
 *
 */
public class JDBCPatternParser extends PatternParser {

	private static final char THREAD_ID_CHAR = 'u';
	private static final char LOG_ENTRY_LEVEL = 'l';

	public JDBCPatternParser(String pattern) {
		super(pattern);
	}
	

 	
	/**
	 * Each custom branch clears the pending literal text before adding its converter, as the log4j
	 * base class does for its own letters. Every other letter goes to the standard handling.
	 */
	protected void finalizeConverter(char c) {
		switch(c) {
		case LOG_ENTRY_LEVEL: 
			currentLiteral.setLength(0);
			addConverter(new JDBCLevelConverter()); /* converts for E, I, W etc depending on level of msg
			                                           This gets converted and written out.  */
			break;
			
		// %u prints the thread id and thread name.
		case THREAD_ID_CHAR:
			currentLiteral.setLength(0);
			addConverter(new JDBCThreadIDConverter());
			break;		
		
		default:
			super.finalizeConverter(c);
		}
	}
	
}
