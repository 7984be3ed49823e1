package com.garmedor.ui;

import org.eclipse.swt.widgets.Label;

/** A message in the alert bar; {@code icon} and {@code buttons} are SWT style bits. */
public class  Alert  implements IAlert
{
	// Fields
	private final String  key;
	final int  icon, buttons;
	String  text;
	int  returnCode;
	Label  label;

	// C-tor
	public Alert (final String key, final String text, final int buttons)
	{
		this(key, text, 0, buttons);
	}

	public Alert (final String key, final String text, final int icon, final int buttons)
	{
		this.key = key;
		this.text = text;
		this.icon = icon;
		this.buttons = buttons;
	}

	// Operations
	@Override
	public String  getKey() { return key; }

	@Override
	public void  setText (final String text)
	{
		this.text = text;
		if (label != null)
			AlertBar.exec(label, () -> {
				label.setText(text);
				label.getParent().layout();
			});
	}

	public int  getReturnCode() { return returnCode; }

	/** Called once the alert is answered and removed. */
	public void  dispose() { }
}
