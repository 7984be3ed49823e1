package com.garmedor.ui;

import com.garmedor.script.Role;

import java.util.EnumMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/** The row of location fields: a column per role in {@code parent}, its field on top. */
public class  UriChooserBoss
{
	// Fields
	private final Map<Role, Text>  choosers = new EnumMap<>(Role.class);

	// C-tor
	public UriChooserBoss (final Composite parent)
	{
		for (final Role role : Role.values())
		{
			final Composite  column = new Composite(parent, SWT.NONE);
			column.setLayout(new GridLayout());
			final Text  chooser = new Text(column, SWT.BORDER | SWT.READ_ONLY);
			chooser.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			choosers.put(role, chooser);
		}
	}

	// Operations
	public Text  uriChooser (final Role role) { return choosers.get(role); }
}
