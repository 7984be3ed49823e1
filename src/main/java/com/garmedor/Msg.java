/*
 * Localized message strings. The static block fills the public fields from the bundle named after
 * this class when the class first loads.
 */
package com.garmedor;

import org.eclipse.osgi.util.NLS;

public final class  Msg  extends NLS
{
	// Class initializer
	static {
		initializeMessages(Msg.class.getName(), Msg.class);
	}

	// Constants
	public static String  DeltaKind_same;
	public static String  DeltaKind_changed;

	// C-tor
	private Msg() { }
}
