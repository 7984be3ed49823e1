/*
 * Abstract factory for one kind of comparison. It builds the compare document from a builder and,
 * while that document is constructed, one document per role with its detected content type; id
 * names the factory.
 */
package com.garmedor;

import com.garmedor.interfaces.IDiffDoc;
import com.garmedor.interfaces.IDoc;
import com.garmedor.resources.IResource;
import com.garmedor.script.Role;
import com.deltopia.io.ContentType;

public abstract class  DocFactory
{
	// Operations
	public abstract DiffDoc  createDiffDoc (DiffDoc.Builder builder);

	public abstract IDoc  createDoc (IDiffDoc diffDoc, Role role, IResource r, ContentType ct);

	public abstract String  id();
}
