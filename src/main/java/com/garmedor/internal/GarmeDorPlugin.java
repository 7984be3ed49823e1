package com.garmedor.internal;

public final class  GarmeDorPlugin
{
	// Constants
	private static final String  PLUGIN_ID = "com.garmedor"; //$NON-NLS-1$

	// C-tor
	private GarmeDorPlugin() { }

	// Operations
	public static String  getPluginId() { return PLUGIN_ID; }
}
