package com.garmedor.interfaces;

import com.garmedor.resources.IResource;
import com.deltopia.io.ContentType;

import java.io.IOException;

public interface  IContentTypeBoss
{
	long textCompareMaxFileSize();

	/** Detects the content type; {@code readContent} asks for the content to be read. */
	ContentType detectType (IResource resource, boolean readContent) throws IOException;
}
