/*
 * Holds the fixed plugin id string.
 */
package com.garmedor.internal;

public final class  GarmeDorPlugin
{
	// Operations
	public static String  getPluginId() { return "com.garmedor"; } //$NON-NLS-1$
}
