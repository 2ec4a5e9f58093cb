/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Reads a resource bundle named relative to the package of the subclass.
 */
public class RBBase
{
	private final String bundleName;

	public RBBase(String bundleName)
	{
		String className = getClass().getName();
		this.bundleName = className.substring(0, className.lastIndexOf('.') + 1) + bundleName;
	}

	protected String _getStringResource(String key)
	{
		return _getResources().getString(key);
	}

	protected String _getStringResource(String key, Locale l)
	{
		return ResourceBundle.getBundle(bundleName, l, getClass().getClassLoader()).getString(key);
	}

	protected ResourceBundle _getResources()
	{
		return ResourceBundle.getBundle(bundleName, Locale.getDefault(), getClass().getClassLoader());
	}
}
