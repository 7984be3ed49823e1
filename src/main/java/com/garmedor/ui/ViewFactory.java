package com.garmedor.ui;

import org.eclipse.swt.widgets.Composite;

/** Makes the diff view of one kind of document. */
public abstract class  ViewFactory
{
	// Operations
	public abstract Composite  createDiffView (Composite parent, int style);
}
