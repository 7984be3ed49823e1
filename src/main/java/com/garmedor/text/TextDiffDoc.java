/*
 * Text compare document; it adds nothing to DiffDoc except reporting TEXT as its document type.
 */
package com.garmedor.text;

import com.garmedor.DiffDoc;
import com.garmedor.DocType;

public class  TextDiffDoc  extends DiffDoc
{
	// C-tor
	public TextDiffDoc (final DiffDoc.Builder builder)
	{
		super(builder);
	}

	// Operations
	@Override
	public DocType  docType() { return DocType.TEXT; }
}
