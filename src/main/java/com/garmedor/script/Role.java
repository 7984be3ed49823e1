/*
 * Sides of a comparison. toInt gives the ordinal (REF 0, ONE 1, TWO 2), used as the resource array
 * index.
 */
package com.garmedor.script;

public enum  Role
{
	REF, ONE, TWO;

	// Operations
	public int  toInt() { return ordinal(); }
}
