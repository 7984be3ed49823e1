/*
 * Creates the binary diff view, which in turn creates its own BinDiffController.
 */
package com.garmedor.bin.internal.ui;

import com.garmedor.ui.ViewFactory;

import org.eclipse.swt.widgets.Composite;

public class BinViewFactory extends ViewFactory
{
	@Override
	public  BinDiffView createDiffView (final Composite parent, final int style)
	{
		return new BinDiffView(parent, style);
	}
}
