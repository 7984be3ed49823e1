package com.garmedor.script;

/** The role of a document in a compare: the common ancestor and the two sides. */
public enum  Role
{
	REF, ONE, TWO;

	// Operations
	/** The index of this role in arrays of resources and comparators. */
	public int  toInt() { return ordinal(); }
}
