package com.garmedor.bin.internal.ui;

import com.garmedor.IPersistable;
import com.garmedor.bin.internal.BinDiffDoc;
import com.garmedor.differencer.range.DiffRange;
import com.garmedor.interfaces.IDoc;
import com.garmedor.text.ui.TextDiffView;

import java.util.Collections;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class  BinDiffView  extends TextDiffView
{
	// Constants
	private static final Logger LOG = LoggerFactory.getLogger(BinDiffView.class);
	
	
	// C-tor
	public BinDiffView (final Composite parent, final int style)
	{
		super(parent, style);
		
		if (LOG.isInfoEnabled())
			LOG.info("C-tor: " //$NON-NLS-1$
					+ BinDiffView.class.getSimpleName());
	}	
	
	// Operations
	@Override 
	public BinDiffController  controller() {
		return (BinDiffController) super.controller();
	}

	@Override
	protected BinDiffController createController() {
		return new BinDiffController();
	}

	@Override
	public List<DiffRange>  getDeltas()
	{
		final BinDiffDoc binDoc = (BinDiffDoc) super.getInput();

		// With no input or while byte-by-byte display is active, there are no line deltas. This cast
		// requires the input to be a BinDiffDoc.
		if (binDoc == null || binDoc.getCompareBbb())
			return Collections.<DiffRange>emptyList();

		return super.getDeltas();
	}

	@Override 
	protected void inputChanged (final Object oldModel, final Object newModel)
	{
		if (LOG.isInfoEnabled())
			LOG.info("BinDiffView: inputChanged"); //$NON-NLS-1$

		super.inputChanged(oldModel, newModel);
	}
	
	/**
	 * Reloads all non-empty persistable documents of the first triad and
	 * updates the content.
	 */
	public void reloadDocuments()
	{
		// With no input, there is nothing to reload.
		if (getInput() == null)
			return;
		
		// Empty documents are skipped. BinDoc only loads text when byte-by-byte display is off, so
		// this is effective after setCompareBbb(false).
		for (final IDoc doc : getInput().triad(0).values())
			if (!doc.isEmpty() && doc instanceof IPersistable) {
				((IPersistable) doc).doLoad(null, null);
			}
		updateContent();
	}
}
