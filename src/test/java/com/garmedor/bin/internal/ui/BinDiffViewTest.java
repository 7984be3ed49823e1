/*
 * Drives the binary diff view inside a real SWT shell. Each test builds the view through the
 * factory, gives it a document of two files made from bytes, and opens the shell. It then inspects
 * the widget tree for the prompt label and its Yes/No buttons, or clicks one by firing a selection
 * event. Results that appear later are awaited by pumping the display's event loop until the
 * expected label shows, and the shell is disposed after every test.
 */
package com.garmedor.bin.internal.ui;

import static com.garmedor.bin.internal.BinDiffDocTest.*;
import static org.eclipse.jface.dialogs.IDialogConstants.*;
import static org.junit.Assert.*;

import com.garmedor.bin.internal.Msg;
import com.garmedor.script.Role;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

/** The window as App wires it; a prompt is answered as a click would. */
public class BinDiffViewTest
{
	final Display display = Display.getDefault();
	final Shell shell = new Shell(display);
	BinDiffView view;

	@After
	public void close() { shell.dispose(); }

	void open(final File one, final File two)
	{
		shell.setLayout(new FillLayout());
		view = new BinViewFactory().createDiffView(shell, SWT.NONE);
		view.setInput(doc(one, two, null));
		shell.open();
		// Alerts are shown only after the shell opens; until then isVisible is false and find
		// would report nothing.
		view.controller().showAlerts();
	}

	/** The visible controls of the view of {@code type} that show {@code text}, if given. */
	List<Control> find(final Class<?> type, final String text)
	{
		// Breadth-first walk: children are appended to the list being iterated, and a StyledText
		// is never descended into. When text is given, a matching control is read as a Button,
		// else as a Label.
		final List<Control> all = new ArrayList<>(List.of(view)), found = new ArrayList<>();
		for (int i = 0; i < all.size(); i++) {
			final Control c = all.get(i);
			if (c instanceof Composite && !(c instanceof StyledText))
				all.addAll(List.of(((Composite) c).getChildren()));
			if (c.isVisible() && type.isInstance(c) && (text == null
					|| text.equals(c instanceof Button ? ((Button) c).getText() : ((Label) c).getText())))
				found.add(c);
		}
		return found;
	}

	/**
	 * Requires exactly one prompt label and one Yes button; no says whether exactly one No button
	 * must also exist.
	 */
	void assertPrompt(final String prompt, final boolean no)
	{
		assertEquals(1, find(Label.class, prompt).size());
		assertEquals(1, find(Button.class, YES_LABEL).size());
		assertEquals(no, find(Button.class, NO_LABEL).size() == 1);
	}

	void click(final String button)
	{
		// Fires the first matching button's selection listeners directly, with no event object.
		find(Button.class, button).get(0).notifyListeners(SWT.Selection, null);
	}

	void spinUntilResult(final String kind) throws Exception
	{
		final String text = NLS.bind(Msg.BinAlerts_filesAre, kind.toLowerCase());
		// Waits at most 20 seconds; when no event is pending, it sleeps 5 ms instead of spinning.
		final long end = System.currentTimeMillis() + 20_000;
		while (find(Label.class, text).isEmpty() && System.currentTimeMillis() < end)
			if (!display.readAndDispatch())
				Thread.sleep(5);
		assertEquals(1, find(Label.class, text).size());
		// Once the result shows, no Cancel button may remain.
		assertTrue(find(Button.class, CANCEL_LABEL).isEmpty());
	}

	@Test
	public void binariesPromptWithLocations() throws Exception
	{
		final File a = file(new byte[] { 0, 1, 2 });
		open(a, file(new byte[] { 0, 1, 3 }));
		assertPrompt(Msg.BinAlerts_promptBbb, true);
		assertEquals(a.getAbsolutePath(), view.uriChooserBoss().uriChooser(Role.ONE).getText());
	}

	@Test
	public void clearedInputHasNoDeltas()
	{
		view = new BinViewFactory().createDiffView(shell, SWT.NONE);
		view.setInput(null);
		assertTrue(view.getDeltas().isEmpty());
	}

	@Test
	public void yesShowsResult() throws Exception
	{
		open(file(new byte[] { 0, 1, 2 }), file(new byte[] { 0, 1, 3 }));
		click(YES_LABEL);
		spinUntilResult(com.garmedor.Msg.DeltaKind_changed);
	}

	@Test
	public void noShowsMarkedText() throws Exception
	{
		open(file("x\0\ny\nz".getBytes()), file("x\0\nY\nz".getBytes()));
		click(NO_LABEL);
		final List<Control> panes = find(StyledText.class, null);
		assertEquals("x\0\ny\nz", ((StyledText) panes.get(0)).getText());
		assertNull(((StyledText) panes.get(1)).getLineBackground(0));
		assertNotNull(((StyledText) panes.get(1)).getLineBackground(1));
	}

	@Test
	public void textAndImagePrompts() throws Exception
	{
		open(file("a\n".getBytes()), file("b\n".getBytes()));
		assertPrompt(Msg.BinAlerts_promptTextBbb, true);
		view.dispose();
		open(file(PNG), file(PNG));
		assertPrompt(Msg.BinAlerts_promptImageBbbAndText, true);
		view.dispose();
		// The same PNG header padded to 200,000 bytes still prompts for the image, but without the
		// No option.
		final byte[] big = new byte[200_000];
		System.arraycopy(PNG, 0, big, 0, PNG.length);
		open(file(big), file(big));
		assertPrompt(Msg.BinAlerts_promptImageBbb, false);
	}

	@Test
	public void largeBinariesCompareAtOnce() throws Exception
	{
		// Two identical 2,000,000-byte files get no No choice and compare straight away, ending in
		// the "same" result.
		final byte[] big = new byte[2_000_000];
		big[0] = 1;
		open(file(big), file(big));
		assertTrue(find(Button.class, NO_LABEL).isEmpty());
		spinUntilResult(com.garmedor.Msg.DeltaKind_same);
	}
}
