package com.garmedor.script;

public final class  Comparison
{
	/** The ways in which the Differencer may compare. */
	public enum  Method { BYTE_BY_BYTE }

	// C-tor
	private Comparison() { }
}
