package com.garmedor.resources;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IAdaptable;

public interface  IResource  extends IAdaptable
{
	long getSize();

	InputStream getContents() throws IOException;

	/** The location that the window shows. */
	String location();
}
