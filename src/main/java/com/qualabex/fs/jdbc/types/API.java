/*
 * Empty public class; it declares no fields, constructors or methods.
 */
package com.qualabex.fs.jdbc.types;

public class API
{
}
