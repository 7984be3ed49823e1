/*
 * SWT composite that shows the compare document's sides in one styled text pane per role, under a
 * bar of alerts and a cancel button for a running job. setInput connects the controller and
 * refills the panes. Each present document gets its location, its text and its editability, and
 * the ONE and TWO panes get their differing line runs highlighted. Panes of absent roles hide
 * their whole column. The controller is created in the constructor and disposed together with the
 * widget.
 */
package com.garmedor.text.ui;

import com.garmedor.DiffDoc;
import com.garmedor.differencer.range.DiffRange;
import com.garmedor.interfaces.IDiffModel;
import com.garmedor.interfaces.IDoc;
import com.garmedor.script.Role;
import com.garmedor.text.TextDoc;
import com.garmedor.ui.AlertBar;
import com.garmedor.ui.UriChooserBoss;
import com.deltopia.interfaces.IMvcView;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/** The documents side by side, their differing lines marked. */
public class  TextDiffView  extends Composite  implements IMvcView
{
	// Constants
	private static final Color  CHANGED = new Color(255, 225, 170);

	// Fields
	final AlertBar  alertBar;
	private final Button  cancel;
	private final Map<Role, StyledText>  panes = new EnumMap<>(Role.class);
	private final UriChooserBoss  uriChooserBoss;
	private final TextDiffController  controller;
	private DiffDoc  input;
	private Job  cancelableJob;

	// C-tor
	public TextDiffView (final Composite parent, final int style)
	{
		super(parent, style);
		setLayout(new GridLayout(2, false));
		alertBar = new AlertBar(this);
		alertBar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		cancel = new Button(this, SWT.PUSH);
		cancel.setText(IDialogConstants.CANCEL_LABEL);
		cancel.setLayoutData(new GridData());
		// Cancel acts on whichever job showCancel last stored; the button is hidden while no job
		// is set.
		cancel.addListener(SWT.Selection, e -> cancelableJob.cancel());
		// Starts hidden and excluded from the layout.
		showCancel(null);

		final SashForm  sash = new SashForm(this, SWT.HORIZONTAL);
		sash.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		uriChooserBoss = new UriChooserBoss(sash);
		for (final Role role : Role.values())
		{
			// Each pane goes into its role's column under the location field, so hiding that
			// column hides both.
			final StyledText  pane = new StyledText(uriChooserBoss.uriChooser(role).getParent(), 
					SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
			pane.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			panes.put(role, pane);
		}
		
		// createController runs inside this constructor, so an override runs before its own
		// class's fields are initialized.
		controller = createController();
		addDisposeListener(e -> controller.dispose());
	}

	// Operations
	public TextDiffController  controller() { return controller; }

	protected TextDiffController  createController() { return new TextDiffController(); }

	public void  setInput (final DiffDoc input)
	{
		final DiffDoc  old = this.input;
		
		this.input = input;
		// Connect comes before the refresh, because updateContent's diff reads the model through
		// the controller.
		controller.connect(input, this);
		inputChanged(old, input);
	}

	public DiffDoc  getInput() { return input; }

	protected void  inputChanged (final Object oldModel, final Object newModel)
	{
		updateContent();
	}

	public void  updateContent()
	{
		// With no input, every pane's column is hidden.
		final Map<Role, IDoc>  docs = input != null ? input.triad(0) : Map.of();
		// Diffs are computed once per refresh, before the loop over roles.
		final List<DiffRange>  deltas = getDeltas();
		
		for (final Role role : Role.values())
		{
			final IDoc  doc = docs.get(role);
			final StyledText  pane = panes.get(role);
			
			pane.getParent().setVisible(doc != null);
			if (doc == null)
				continue;
			uriChooserBoss.uriChooser(role).setText(doc.resource().location());
			// Only TextDoc sides get text and editability; other documents show only their
			// location.
			if (doc instanceof TextDoc) {
				pane.setText(((TextDoc) doc).text());
				pane.setEditable(((TextDoc) doc).isModifiable());
			}
			for (final DiffRange range : deltas)
				if (role == Role.ONE)
					pane.setLineBackground(range.oneStart(), range.oneCount(), CHANGED);
				else if (role == Role.TWO)
					pane.setLineBackground(range.twoStart(), range.twoCount(), CHANGED);
		}
		// Relayout, because column visibility may have changed.
		layout(true, true);
	}

	public List<DiffRange>  getDeltas()
	{
		final IDiffModel  model = controller.createDiffModel();
		return model != null ? model.ranges() : Collections.<DiffRange>emptyList();
	}

	public void  setCancelableJob (final Job job)
	{
		// Jobs may call this from worker threads; exec moves the change to the display thread and
		// waits for it.
		AlertBar.exec(this, () -> showCancel(job));
	}

	private void  showCancel (final Job job)
	{
		cancelableJob = job;
		cancel.setVisible(job != null);
		((GridData) cancel.getLayoutData()).exclude = job == null;
		layout(true, true);
	}

	public boolean  isAlertServiceReady() { return !alertBar.isDisposed(); }

	public UriChooserBoss  uriChooserBoss() { return uriChooserBoss; }
}
