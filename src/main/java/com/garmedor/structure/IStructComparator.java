/*
 * What the Differencer compares: a size for the quick check and a stream for reading bytes.
 */
package com.garmedor.structure;

import java.io.IOException;
import java.io.InputStream;

public interface  IStructComparator
{
	long getSize();

	InputStream getContents() throws IOException;
}
