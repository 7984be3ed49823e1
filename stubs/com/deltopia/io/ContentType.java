// Stand-in for the maker's com.deltopia library: the content kinds that detection yields.
package com.deltopia.io;

public enum  ContentType
{
	UNKNOWN, TEXT, IMAGE, BINARY;

	// Operations
	/** Whether this is text; {@code unknownIsText} says whether UNKNOWN counts as text. */
	public boolean  isText (final boolean unknownIsText)
	{
		return this == TEXT || (unknownIsText && this == UNKNOWN);
	}

	public boolean  isImage() { return this == IMAGE; }
}
