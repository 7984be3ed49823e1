package com.garmedor.text.ui;

import com.garmedor.ui.DiffController;
import com.garmedor.ui.IAlertService;

/** Alert manager for text diff views. */
public class  TextAlerts
{
	// Fields
	private final DiffController  controller;

	// C-tor
	public TextAlerts (final DiffController controller)
	{
		this.controller = controller;
	}

	// Operations
	protected DiffController  controller() { return controller; }

	/** The alert bar of the controller's view. */
	public IAlertService  service() { return ((TextDiffView) controller.view()).alertBar; }
}
