/*
 * Gives text-view code access to the alert service. service reaches the alert bar of the view the
 * controller is connected to, so it works only after connect and only with a TextDiffView.
 */
package com.garmedor.text.ui;

import com.garmedor.ui.DiffController;
import com.garmedor.ui.IAlertService;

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

	public IAlertService  service() { return ((TextDiffView) controller.view()).alertBar; }
}
