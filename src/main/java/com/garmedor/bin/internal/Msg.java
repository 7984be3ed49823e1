/*
 * Fills each public static String from the bundle named after this class, once at class
 * initialization. The fields hold the binary alert and prompt texts.
 */
package com.garmedor.bin.internal;

import org.eclipse.osgi.util.NLS;

public final class  Msg  extends NLS
{
	// Class initializer
	static {
		// initialize resource bundle
		initializeMessages(Msg.class.getName(), Msg.class);
	}
	
	// Constants
	public static String  BinAlerts_filesAre;
	public static String  BinAlerts_moreFiles;
	public static String  BinAlerts_promptBbb;
	public static String  BinAlerts_promptImageBbb;
	public static String  BinAlerts_promptImageBbbAndText;
	public static String  BinAlerts_promptTextBbb;

	// C-tor
	private Msg() { }
}
