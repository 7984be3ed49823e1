/*
 * Controller for the text view. It computes line differences between the ONE and TWO documents of
 * its connected compare document, and creates its alerts helper on first use.
 */
package com.garmedor.text.ui;

import com.garmedor.differencer.range.DiffRange;
import com.garmedor.interfaces.IDiffModel;
import com.garmedor.interfaces.IDoc;
import com.garmedor.script.Role;
import com.garmedor.text.TextDiffDoc;
import com.garmedor.text.TextDoc;
import com.garmedor.ui.DiffController;

import java.util.List;

public class  TextDiffController  extends DiffController
{
	// Fields
	protected TextAlerts  alerts;

	// Operations
	public TextAlerts  alerts()
	{
		if (alerts == null)
			alerts = new TextAlerts(this);
		return alerts;
	}

	public TextDiffDoc  diffDoc() { return (TextDiffDoc) model(); }

	@Override
	public TextDiffView  view() { return (TextDiffView) super.view(); }

	/**
	 * Diffs on each call; the returned model holds a fixed list that is never recomputed.
	 */
	public IDiffModel  createDiffModel()
	{
		final List<DiffRange>  ranges = DiffRange.diffLines(lines(Role.ONE), lines(Role.TWO));
		return () -> ranges;
	}

	private String[]  lines (final Role role)
	{
		final IDoc  doc = diffDoc().triad(0).get(role);
		// A missing role, or a document that is not a TextDoc, counts as empty text.
		final String  text = doc instanceof TextDoc ? ((TextDoc) doc).text() : ""; //$NON-NLS-1$
		
		// Splits on CRLF, CR or LF, and the limit -1 keeps trailing empty strings. For example,
		// "a\n" gives [a, ""], and empty text gives one empty line.
		return text.split("\r\n|\r|\n", -1); //$NON-NLS-1$
	}
}
