package com.garmedor;

import org.eclipse.core.runtime.IProgressMonitor;

public interface  IPersistable
{
	/** Loads the content; a null {@code encodingId} means the default charset. */
	void doLoad (String encodingId, IProgressMonitor monitor);
}
