package com.garmedor.bin.internal;

import com.garmedor.App;
import com.garmedor.DocType;
import com.garmedor.interfaces.IDiffDoc;
import com.garmedor.resources.IResource;
import com.garmedor.script.Role;
import com.garmedor.text.TextDoc;
import com.deltopia.io.ContentType;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Document for binary files.<br>
 * The content is loaded as text only while the byte-by-byte comparison
 * is not active. Documents larger than the text compare size limit
 * cannot be modified.
 * 
 * @see BinDiffDoc
 */
public class BinDoc  extends TextDoc
{
	// C-tor
	public BinDoc (final IDiffDoc diffDoc, final Role role, final IResource r, final ContentType ct)
	{
		super(diffDoc, role, r, ct);
	}
	
	// Operations
	public  DocType  docType() { return DocType.BINARY; }
	
	@Override 
	public void doLoad (final String encodingId, final IProgressMonitor monitor) 
	{
		// This cast requires the owning diff document to be a BinDiffDoc. While byte-by-byte
		// display is active, no text is loaded.
		if (!((BinDiffDoc) deltaDoc()).getCompareBbb())
			super.doLoad(encodingId, monitor);
	}	

	@Override 
	public boolean  isModifiable()
	{
		// Check size
		final IResource  r = resource();
		// Unlike BinDiffDoc, this uses the undivided limit. A document without a resource is left
		// to the superclass.
		if (r != null && 
				r.getSize() > App.instance().contentTypeBoss().textCompareMaxFileSize())
			return false;
		
		return super.isModifiable();
	}
}
