/*
 * Creates the compare view widget inside a parent with the given SWT style bits.
 */
package com.garmedor.ui;

import org.eclipse.swt.widgets.Composite;

public abstract class  ViewFactory
{
	// Operations
	public abstract Composite  createDiffView (Composite parent, int style);
}
