package com.qualabex.fs.jdbc.logging;

import java.sql.ResultSet;

/**
 * This class is a helper class to provide meaningful text represantion of some of the 
 * enumeration type constants like fetch orientation, result set types
 * cursor types etc
 * 
 */
public class ResultSetLogger {
	// Return the text representation of fetch orientation enum constants
	public static String getFetchOrientation(int fetchOrientation) {
		String outString = null;
		String fa = "TKTS_FETCH_ABSOLUTE";
		String ff = "TKTS_FETCH_FIRST";
		String fl = "TKTS_FETCH_LAST";
		String fn = "TKTS_FETCH_NEXT";
		String fp = "TKTS_FETCH_PRIOR";
		String fu = "TKTS_FETCH_????";

		// The case values are plain integers, not named constants, so the labels depend on the
		// caller using this numbering: 1 next, 2 first, 3 last, 4 prior, 5 absolute.
		switch (fetchOrientation) {
		case 4:
			outString = fp;
			break;
		case 3:
			outString = fl;
			break;
		case 1:
			outString = fn;
			break;
		case 2:
			outString = ff;
			break;
		case 5:
			outString = fa;
			break;
		default:
			// Any value outside 1 to 5 gives a placeholder label rather than null or an exception,
			// so logging never fails on an unknown orientation.
			outString = fu;
		}
		return outString;
	}

	// Returns the text representation of result set type enum constants
	public static String getResultSetType(int type) {
		String fo = "TYPE_FORWARD_ONLY";
		String si = "TYPE_SCROLL_INSENSITIVE";
		String ss = "TYPE_SCROLL_SENSITIVE";
		String un = "TYPE_????";
		String outString = null;

		// The cases use the java.sql.ResultSet constants, so the labels follow the standard JDBC
		// values instead of numbers kept here.
		switch (type) {
		case ResultSet.TYPE_FORWARD_ONLY:
			outString = fo;
			break;
		case ResultSet.TYPE_SCROLL_INSENSITIVE:
			outString = si;
			break;
		case ResultSet.TYPE_SCROLL_SENSITIVE:
			outString = ss;
			break;
		default:
			outString = un;
		}
		return outString;
	}

	// Returns the text representation of result set concurrancy enum constants
	public static String getResultSetConcurrency(int type) {
		String ro = "CONCUR_READ_ONLY";
		String up = "CONCUR_UPDATABLE";
		String un = "CONCUR_????";
		String outString = null;

		switch (type) {
		case ResultSet.CONCUR_READ_ONLY:
			outString = ro;
			break;
		case ResultSet.CONCUR_UPDATABLE:
			outString = up;
			break;
		default:
			outString = un;
		}
		return outString;
	}

	// Returns the text representation of result set holdability enum values.
	public static String getResultSetHoldability(int type) {
		String hc = "HOLD_CURSORS_OVER_COMMIT";
		String cc = "CLOSE_CURSORS_AT_COMMIT";
		String un = "CURSORS_HOLDABILITY_????";
		String outString = null;
		
		// Unknown holdability values map to a placeholder label, so the method never returns null.
		switch (type) {
		case ResultSet.HOLD_CURSORS_OVER_COMMIT:
			outString = hc;
			break;
		case ResultSet.CLOSE_CURSORS_AT_COMMIT:
			outString = cc;
			break;
		default:
			outString = un;
		}
		return outString;
	}
}
