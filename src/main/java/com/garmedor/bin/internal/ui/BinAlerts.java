package com.garmedor.bin.internal.ui;

import com.garmedor.Msg;
import com.garmedor.ResourceDelta;
import com.garmedor.text.ui.TextAlerts;
import com.garmedor.ui.Alert;
import com.garmedor.ui.DiffController;
import com.garmedor.ui.IAlert;
import com.garmedor.ui.IAlertService;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;

/**
 * Alert manager for binary diff views.<br>
 * @see BinDiffView
 */
public class  BinAlerts  extends TextAlerts
{
	// Constants
	/** 
	 * Key identifying the alert that notifies the user on the overall 
	 * byte-by-byte comparison result. 
	 * @see #showCompareByteByByteResult(boolean, ResourceDelta)
	 */
	private static final String  COMPARE_BBB_RESULT  = "COMPARE_BBB_RESULT"; //$NON-NLS-1$
	
	// C-tor
	/**
	 * Creates an instance of BinAlerts for the {@code controller} passed.
	 */
	public BinAlerts (final DiffController controller)
	{
		super(controller);
	}
	
	// Operations
	@Override 
	protected BinDiffController  controller() {
		return (BinDiffController) super.controller();
	}

	/**
	 * Shows or hides the alert with the result of a byte-by-byte comparison.
	 *   
	 * @param visible show or hide the alert
	 * @param dResult the comparison result; only used when {@code visible}
	 */
	public void showCompareByteByByteResult (final boolean visible, final ResourceDelta dResult)
	{
		// Hiding never reads dResult, so callers may pass null when visible is false.
		String text = ""; //$NON-NLS-1$
		
		if (visible) {
			// An added or deleted side means one of the files is missing, so the message reports
			// that instead of a same or changed result.
			if (dResult.isDeleted() || dResult.isAdded()) {
				text = com.garmedor.bin.internal.Msg.BinAlerts_moreFiles;				
			} else {
				final String  kind = dResult.isSame() ? Msg.DeltaKind_same : Msg.DeltaKind_changed;
				text = NLS.bind(com.garmedor.bin.internal.Msg.BinAlerts_filesAre, kind.toLowerCase());
			}
		}
		
		final IAlertService  service = service();		
		final IAlert alert = service.getAlert(COMPARE_BBB_RESULT);
				
		// One alert per key: an existing alert only gets its text updated, and hiding removes it.
		// If nothing is shown, hiding does nothing.
		if (alert != null) {
			if (visible) {
				alert.setText(text);
			} else {
				service.removeAlert(alert.getKey());
			}
		} else if (visible) {
			service.addAlert(new Alert(
					COMPARE_BBB_RESULT, text, SWT.ICON_INFORMATION, SWT.YES));
		}
	}
}
