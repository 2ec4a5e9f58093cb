/*
 * Static facade over a single RB instance that reads the "Resources" bundle through RBBase.
 * Two-part lookups join their keys with no separator, so classKey "Conn." and subKey "closed" look
 * up "Conn.closed"; the Locale overloads pass the locale through.
 */
package com.qualabex.fs.jdbc.sql;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Manage the resource bundles for JDBC.
 */

public final class RB extends RBBase
{

/**
   Single instance that manages the resource bundle
   for this package.
 */
    private static RB rb = new RB ();

    public RB ()
    {
        super ("Resources");
    }


    public static String getStringResource (String classKey, String subKey)
    {
        return rb._getStringResource (classKey + subKey);
    }

    public static String getStringResource (String classKey, String subKey, Locale l)
    {
        return rb._getStringResource (classKey + subKey, l);
    }

    public static String getStringResource (String key)
    {
        return rb._getStringResource (key);
    }

    public static String getStringResource (String key, Locale l)
    {
        return rb._getStringResource (key, l);
    }

    public static ResourceBundle getResources ()
    {
        return rb._getResources ();
    }

}
