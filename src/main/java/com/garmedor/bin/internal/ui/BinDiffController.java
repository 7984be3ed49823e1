package com.garmedor.bin.internal.ui;

import com.garmedor.DiffDocAdapter;
import com.garmedor.ResourceDelta;
import com.garmedor.bin.internal.BinDiffDoc;
import com.garmedor.bin.internal.Msg;
import com.garmedor.interfaces.IDiffDocListener;
import com.garmedor.interfaces.IDiffModel;
import com.garmedor.script.Role;
import com.garmedor.text.ui.TextDiffController;
import com.garmedor.ui.Alert;
import com.garmedor.ui.IAlert;
import com.garmedor.ui.IAlertService;
import com.garmedor.ui.UriChooserBoss;
import com.deltopia.interfaces.IMvcModel;
import com.deltopia.interfaces.IMvcView;
import com.deltopia.io.ContentType;

import org.eclipse.swt.SWT;

public class  BinDiffController  extends TextDiffController
{
	// Constants
	private static final String COMPARE_BBB = "COMPARE_BBB";
	
	// Fields
	private  boolean  bbbAlertShown = false;
	private  boolean  alertShown = false;
	
	// C-tor
	public BinDiffController() { }
	
	// IAlertService operations
	@Override 
	public BinAlerts  alerts() 
	{
		// Created lazily, on first use.
		if (alerts == null)
			alerts = new BinAlerts(this);
		
		return (BinAlerts) alerts;
	}	
	
	@Override
	public IDiffModel createDiffModel() 
	{
		// While byte-by-byte results are shown, no line diff model is built.
		return diffDoc().getCompareBbb() ? null : super.createDiffModel(); 
	}
	
	@Override
	public void  dispose()
	{
		if (model() != null)
			model().removeDiffDocListener(onDiffDoc);
	}
	
	// Listeners
	/**
	 * Lets the view cancel the byte-by-byte job while it runs and shows
	 * the comparison result when it is done.
	 */
	private final  IDiffDocListener  onDiffDoc = new DiffDocAdapter() 
	{
		@Override 
		public void comparing() {
			view().setCancelableJob(diffDoc().differencerJob());
		}
		@Override
		public void  done() {
			view().setCancelableJob(null);
			
			BinDiffController.this.done();
		}
	};

	// Operations
	@Override 
	public BinDiffDoc  diffDoc() { 
		return (BinDiffDoc) super.model(); 
	}
	
	protected void done()
	{
		final ResourceDelta dResult = diffDoc().diffResult();
		
		// A result is only shown while byte-by-byte display is still on and the job stored one.
		if (diffDoc().getCompareBbb() && dResult != null)
			alerts().showCompareByteByByteResult(true, dResult);
	}
	
	private String  getAlertText()
	{
		final ContentType ct = diffDoc().originalContentType();
		
		String  promptBbb;
		// For images, the prompt also depends on whether a text compare is possible.
		if (ct.isImage()) {
			promptBbb = diffDoc().canCompareAsText() ? 
					Msg.BinAlerts_promptImageBbbAndText : Msg.BinAlerts_promptImageBbb;
		} else if (ct.isText(false)) {
			promptBbb = Msg.BinAlerts_promptTextBbb;
		} else {
			promptBbb = Msg.BinAlerts_promptBbb;
		}
		return promptBbb;
	}
	
	private void initiateComparison() 
	{
		final BinDiffDoc diffDoc = diffDoc();
		
		// Too large non-image files are compared byte-by-byte without asking
		if (!diffDoc.canCompareAsText() && !diffDoc.originalContentType().isImage()) {
			diffDoc.compareByteByByte();
		} else if (view().isAlertServiceReady() && !bbbAlertShown) {
			showCompareBbbAlert(true);
		} else {
			diffDoc.compareByteByByte();
		}
	}

	@Override
	public void connect(final IMvcModel model, final IMvcView view)
	{
		if (model instanceof BinDiffDoc) {
			((BinDiffDoc) model).addDiffDocListener(onDiffDoc);
						
			// Comparison starts here only when a model was already connected and the prompt has
			// not yet been shown.
			if (this.model() != null && !alertShown)
				initiateComparison();
		}
		
		if (this.model() != null)
			this.model().removeDiffDocListener(onDiffDoc);
		
		super.connect(model, view);
	}

	public void showAlerts()
	{
		initiateComparison();
	}
	
	/**
	 * Shows/hides the alert that will ask operator if byte-by-byte comparison is
	 * truly what is desired and continue the appropriate processing.
	 */
	private 
	void showCompareBbbAlert(final boolean show) 
	{		
		// This is set before the alert exists, so a later connect does not start the comparison
		// again.
		alertShown = true;
		// Hide any previous result alert
		alerts().showCompareByteByByteResult(false, null);
		
		final IAlertService  service = alerts().service();		
		final IAlert alert = service.getAlert(COMPARE_BBB);
		
		if (alert != null) {
			if (show) 
				alert.setText(getAlertText());
			else
				service.removeAlert(alert.getKey());
		} else if (show) {
			// Which buttons are offered depends on whether a text compare is possible.
			int buttonStyle = diffDoc().canCompareAsText() ? SWT.YES | SWT.NO : SWT.YES;
					
			final Alert prompt = new Alert(COMPARE_BBB, getAlertText(), buttonStyle) {
				
				@SuppressWarnings("synthetic-access")
				@Override
				public void  dispose() 
				{
					// Once answered, the prompt is not offered again. SWT.YES starts the
					// byte-by-byte compare. Any other code switches to text, and the documents are
					// reloaded only while the first chooser is still alive.
					bbbAlertShown = true;					
					if (getReturnCode() == SWT.YES) {
						diffDoc().compareByteByByte();
					} else {
						diffDoc().setCompareBbb(false);
						
						final UriChooserBoss  chooserBoss = view().uriChooserBoss();
						if (chooserBoss != null && !chooserBoss.uriChooser(Role.ONE).isDisposed())
							view().reloadDocuments();
					}
					super.dispose();
				}
			};
			service.addAlert(prompt);
		}
	}	
	
	@Override
	public BinDiffView view() {
		return (BinDiffView) super.view();
	}
}
