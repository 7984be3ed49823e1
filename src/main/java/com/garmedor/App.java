/*
 * Entry point that compares two or three files as binaries. main checks the arguments, wraps each
 * path as a file resource in the slot of its role, and builds the compare document through the
 * binary factory. It then shows that document in a diff view inside an SWT shell and runs the
 * event loop until the shell closes. The single instance holds the content-type detector that
 * documents query while they are built; static initialization creates it before main runs.
 */
package com.garmedor;

import com.garmedor.bin.internal.BinDocFactory;
import com.garmedor.bin.internal.ui.BinDiffView;
import com.garmedor.bin.internal.ui.BinViewFactory;
import com.garmedor.interfaces.IContentTypeBoss;
import com.garmedor.resources.FileResource;
import com.garmedor.resources.IResource;
import com.garmedor.script.Role;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public final class  App
{
	// Constants
	private static final App  INSTANCE = new App();

	// Fields
	private final IContentTypeBoss  ctBoss = new ContentTypeBoss();

	// C-tor
	private App() { }

	// Operations
	public static App  instance() { return INSTANCE; }

	public IContentTypeBoss  contentTypeBoss() { return ctBoss; }

	/** {@code App ONE TWO [REF]}: opens the binary compare window. */
	public static void  main (final String[] args)
	{
		// Only two or three paths are accepted; any other count prints the usage and exits with
		// status 2.
		if (args.length < 2 || args.length > 3) {
			System.err.println("Usage: App ONE TWO [REF]"); //$NON-NLS-1$
			System.exit(2);
		}
		// There is one slot per role, indexed by ordinal. REF stays null unless a third path is
		// given, and that null makes the document two-way.
		final IResource[]  resources = new IResource[Role.values().length];
		
		resources[Role.ONE.toInt()] = new FileResource(new File(args[0]));
		resources[Role.TWO.toInt()] = new FileResource(new File(args[1]));
		if (args.length == 3)
			resources[Role.REF.toInt()] = new FileResource(new File(args[2]));
		final DiffDoc  diffDoc = new DiffDoc.Builder(new BinDocFactory(), resources).build();

		final Display  display = new Display();
		final Shell  shell = new Shell(display);
		shell.setLayout(new FillLayout());
		shell.setText(args[0] + " - " + args[1]); //$NON-NLS-1$
		// The view is created before the shell opens, and alerts are shown only after it opens.
		final BinDiffView  view = new BinViewFactory().createDiffView(shell, SWT.NONE);
		view.setInput(diffDoc);
		shell.setSize(1000, 640);
		shell.open();
		view.controller().showAlerts();
		
		while (!shell.isDisposed())
			if (!display.readAndDispatch())
				display.sleep();
		// The document is disposed only after the loop ends, that is, once the shell has been
		// closed.
		diffDoc.dispose();
		display.dispose();
	}
}
