package com.qualabex.fs.jdbc.logging;

import org.apache.log4j.PatternLayout;
import org.apache.log4j.helpers.PatternParser;

/**
 * Our extension to the Log4J PatternLayout object which adds in the ability
 * to add the thread number using the pattern %u
 *
 */
public class JDBCPatternLayout extends PatternLayout{
	
	/** For log4j's configurators, which build a layout with no arguments and then set its pattern. */
	public JDBCPatternLayout() {
		super();
	}

	public JDBCPatternLayout(String pattern) {
		super(pattern);		
	}	

	/**
	 * Swaps in the parser that understands %l and %u in addition to the standard log4j
	 * conversions.
	 */
	protected PatternParser createPatternParser(String pattern) {
	 	 return new JDBCPatternParser(pattern);
	}
	
 
}
