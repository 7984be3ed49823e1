/*
 * Supplies the binary document types. createDiffDoc builds the BinDiffDoc that owns the
 * comparison, and createDoc builds a BinDoc for each side. The id string returned by id() is
 * fixed.
 */
package com.garmedor.bin.internal;

import com.garmedor.DiffDoc;
import com.garmedor.DocFactory;
import com.garmedor.interfaces.IDiffDoc;
import com.garmedor.interfaces.IDoc;
import com.garmedor.resources.IResource;
import com.garmedor.script.Role;
import com.deltopia.io.ContentType;

public class  BinDocFactory  extends DocFactory
{
	// C-tor
	public  BinDocFactory() { }

	// Operations
	@Override 
	public BinDiffDoc  createDiffDoc (final DiffDoc.Builder builder) { return new BinDiffDoc(builder); }

	@Override 
	public IDoc createDoc (final IDiffDoc diffDoc, final Role role, final IResource r, final ContentType ct)
	{
		return new BinDoc(diffDoc, role, r, ct);
	}

	@SuppressWarnings("nls") @Override
	public String id()
	{
		return "com.garmedor.bin.binDocFactory";
	}
}
