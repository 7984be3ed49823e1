/*
 * Alert service drawn as rows in a composite. Each added alert is stored by key and gets a row
 * with an optional system icon, a wrapping label, and Yes and No buttons as its style bits ask.
 * Pressing a button records its style as the return code, removes the row and calls the alert's
 * dispose. The map is concurrent and widget work goes through exec, so alerts can be added or
 * removed from other threads.
 */
package com.garmedor.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/** The view's alert bar: a row per alert with its icon, its text and its buttons. */
public class  AlertBar  extends Composite  implements IAlertService
{
	// Fields
	private final Map<String, Alert>  alerts = new ConcurrentHashMap<>();

	// C-tor
	public AlertBar (final Composite parent)
	{
		super(parent, SWT.NONE);
		final GridLayout  layout = new GridLayout();
		layout.marginHeight = 0;
		setLayout(layout);
	}

	// Operations
	/** Runs {@code task} on the display thread of {@code control} unless it is disposed. */
	public static void  exec (final Control control, final Runnable task)
	{
		// The disposed check is repeated inside, because the control can be disposed before the
		// queued task runs; syncExec blocks the caller until the task has run.
		if (!control.isDisposed())
			control.getDisplay().syncExec(() -> {
				if (!control.isDisposed())
					task.run();
			});
	}

	@Override
	public IAlert  getAlert (final String key) { return alerts.get(key); }

	@Override
	public void  addAlert (final Alert alert)
	{
		// A second alert with the same key replaces the map entry, but the earlier row stays on
		// screen.
		alerts.put(alert.getKey(), alert);
		exec(this, () -> {
			final Composite  row = new Composite(this, SWT.NONE);
			row.setLayout(new GridLayout(4, false));
			row.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			// An icon of zero means no icon label.
			if (alert.icon != 0)
				new Label(row, SWT.NONE).setImage(getDisplay().getSystemImage(alert.icon));
			// The label is stored so that setText and removeAlert can reach the row.
			alert.label = new Label(row, SWT.WRAP);
			alert.label.setText(alert.text);
			addButton(alert, row, SWT.YES, IDialogConstants.YES_LABEL);
			addButton(alert, row, SWT.NO, IDialogConstants.NO_LABEL);
			getParent().layout(true, true);
		});
	}

	private void  addButton (final Alert alert, final Composite row, final int style, final String text)
	{
		// A button is added only when its bit is set in the alert's buttons; for example, SWT.YES
		// alone adds just Yes.
		if ((alert.buttons & style) == 0)
			return;
		final Button  button = new Button(row, SWT.PUSH);
		button.setText(text);
		button.addListener(SWT.Selection, e -> {
			alert.returnCode = style;
			removeAlert(alert.getKey());
			alert.dispose();
		});
	}

	@Override
	public void  removeAlert (final String key)
	{
		final Alert  alert = alerts.remove(key);
		
		// A null label means the row was never built, so removing only drops the map entry.
		if (alert != null && alert.label != null)
			exec(this, () -> {
				// Disposing the label's parent removes the whole row, with its icon and buttons.
				alert.label.getParent().dispose();
				getParent().layout(true, true);
			});
	}
}
