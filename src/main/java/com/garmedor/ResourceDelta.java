/*
 * The outcome of comparing one item across sides. There is no isChanged, so callers compare with
 * CHANGED directly.
 */
package com.garmedor;

public enum  ResourceDelta
{
	SAME, ADDED, DELETED, CHANGED;

	// Operations
	public boolean  isSame() { return this == SAME; }

	public boolean  isAdded() { return this == ADDED; }

	public boolean  isDeleted() { return this == DELETED; }
}
