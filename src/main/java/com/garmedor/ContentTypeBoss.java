package com.garmedor;

import com.garmedor.interfaces.IContentTypeBoss;
import com.garmedor.resources.IResource;
import com.deltopia.io.ContentType;

import java.io.IOException;
import java.io.InputStream;

import org.apache.tika.Tika;

public class  ContentTypeBoss  implements IContentTypeBoss
{
	// Constants
	private static final long  TEXT_COMPARE_MAX_FILE_SIZE = 10_000_000L;

	// Fields
	private final Tika  tika = new Tika();

	// Operations
	@Override
	public long  textCompareMaxFileSize() { return TEXT_COMPARE_MAX_FILE_SIZE; }

	@SuppressWarnings("nls") @Override
	public ContentType  detectType (final IResource resource, final boolean readContent) throws IOException
	{
		// An IOException from opening or reading the stream reaches the caller; the stream is
		// closed either way.
		try (InputStream in = resource.getContents())
		{
			final String  type = tika.detect(in);
			
			if (type.startsWith("image/"))
				return ContentType.IMAGE;
			return type.startsWith("text/") ? ContentType.TEXT : ContentType.BINARY;
		}
	}
}
