package com.garmedor.structure;

import java.io.IOException;
import java.io.InputStream;

/** What the Differencer reads of a side. */
public interface  IStructComparator
{
	long getSize();

	InputStream getContents() throws IOException;
}
