package com.garmedor.resources;

import com.garmedor.structure.IStructComparator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A resource over a file; it is its own comparator while the file exists. */
public class  FileResource  implements IResource, IStructComparator
{
	// Fields
	private final File  file;

	// C-tor
	public FileResource (final File file)
	{
		this.file = file;
	}

	// Operations
	@Override
	public <T> T  getAdapter (final Class<T> adapter)
	{
		return adapter == IStructComparator.class && file.exists() ? adapter.cast(this) : null;
	}

	@Override
	public long  getSize() { return file.length(); }

	@Override
	public InputStream  getContents() throws IOException
	{
		return new FileInputStream(file);
	}

	@Override
	public String  location() { return file.getAbsolutePath(); }
}
