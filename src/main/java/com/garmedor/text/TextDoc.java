/*
 * One side of a text comparison. It keeps its role, its resource and its owning compare document,
 * and holds the text that doLoad decodes from the resource. The text starts empty and stays empty
 * until doLoad runs.
 */
package com.garmedor.text;

import com.garmedor.IPersistable;
import com.garmedor.interfaces.IDiffDoc;
import com.garmedor.interfaces.IDoc;
import com.garmedor.resources.IResource;
import com.garmedor.script.Role;
import com.deltopia.io.ContentType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.eclipse.core.runtime.IProgressMonitor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class  TextDoc  implements IDoc, IPersistable
{
	// Constants
	private static final Logger LOG = LoggerFactory.getLogger(TextDoc.class);

	// Fields
	private final IDiffDoc  diffDoc;
	private final Role  role;
	private final IResource  resource;
	private String  text = ""; //$NON-NLS-1$

	// C-tor
	public TextDoc (final IDiffDoc diffDoc, final Role role, final IResource r, final ContentType ct)
	{
		this.diffDoc = diffDoc;
		this.role = role;
		this.resource = r;
	}

	// Operations
	public IDiffDoc  deltaDoc() { return diffDoc; }

	@Override
	public IResource  resource() { return resource; }

	@Override
	public Role  role() { return role; }

	@Override
	public boolean  isEmpty() { return resource == null; }

	public boolean  isModifiable() { return true; }

	public String  text() { return text; }

	@Override
	public void  doLoad (final String encodingId, final IProgressMonitor monitor)
	{
		// Charset.forName throws a runtime exception for an unknown or illegal name, and it is not
		// caught here.
		final Charset  charset = encodingId == null ? Charset.defaultCharset() : Charset.forName(encodingId);

		try (InputStream in = resource.getContents())
		{
			// The whole stream is read into memory at once and decoded with the chosen charset.
			text = new String(in.readAllBytes(), charset);
		} catch (IOException e) {
			// Resetting to empty means a failed reload does not keep the previous text; the
			// warning names the resource location.
			text = ""; //$NON-NLS-1$
			LOG.warn("Cannot load " + resource.location(), e); //$NON-NLS-1$
		}
	}
}
