/*
 * Checked exception offering the four standard Throwable constructor forms; the no-argument form
 * leaves both message and cause null.
 */
package com.qualabex.fs.jdbc.sql;

public class StatementPoolFullException
extends Exception 
{

	private static final long serialVersionUID = 6469590571147200529L;

	public StatementPoolFullException() {
		
	}
	
	public StatementPoolFullException(final String msg, final Throwable cause) {
		super (msg, cause);
	}
	
	public StatementPoolFullException(final String msg) {
		super (msg);
	}
	
	public StatementPoolFullException(final Throwable cause) {
		super (cause);
	}
}
