/*
 * Holds the model and view set by connect. The model must be a DiffDoc or the cast fails, and
 * dispose clears both, so later calls to model or view return null.
 */
package com.garmedor.ui;

import com.garmedor.DiffDoc;
import com.deltopia.interfaces.IMvcModel;
import com.deltopia.interfaces.IMvcView;

public class  DiffController
{
	// Fields
	private DiffDoc  model;
	private IMvcView  view;

	// Operations
	public void  connect (final IMvcModel model, final IMvcView view)
	{
		this.model = (DiffDoc) model;
		this.view = view;
	}

	public DiffDoc  model() { return model; }

	public IMvcView  view() { return view; }

	public void  dispose()
	{
		model = null;
		view = null;
	}
}
