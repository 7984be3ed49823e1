package com.garmedor.bin.internal;

import com.garmedor.App;
import com.garmedor.DiffDoc;
import com.garmedor.DocType;
import com.garmedor.PrefKey;
import com.garmedor.ResourceDelta;
import com.garmedor.interfaces.IContentTypeBoss;
import com.garmedor.resources.IResource;
import com.garmedor.text.TextDiffDoc;
import com.deltopia.io.ContentType;

import java.io.IOException;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Diff document for binary files.<br>
 * The files are compared line by line as text unless one of them is too large
 * for that (see {@link #canCompareAsText()}). Optionally the files are compared
 * byte-by-byte for equality only.
 * 
 * @see BinDoc
 */
public class BinDiffDoc extends TextDiffDoc
{
	// Fields
	private boolean  compareAsText = true, compareBbb = true;
	private ContentType  ctOriginal = ContentType.UNKNOWN;
	private DifferencerJob dJob;
	private ResourceDelta  dResult;
	
	// C-tor
	/**
	 * Creates a BinDiffDoc instance with the resources specified by the builder and
	 * checks whether they are small enough to be compared as text.
	 */
	public BinDiffDoc (final DiffDoc.Builder builder) 
	{
		// The superclass is set up from the same builder before the size checks below run.
		super(builder);
		
		/* The text compare size limit is divided by 10 for every resource
		 * whose detected content type is not text.
		 */
		final IResource[]  resources = builder.resources();
		final IContentTypeBoss  ctBoss = App.instance().contentTypeBoss();
		long  maxSize = ctBoss.textCompareMaxFileSize();
		
		// The limit shrinks with each non-text resource, so later resources face a smaller limit.
		// Example: a limit of 10,000,000 bytes with two binary files becomes 1,000,000 for the
		// first and 100,000 for the second.
		for (final IResource resource : resources)
			if (resource != null)
			{
				try {
					// Each resource overwrites this field, so it keeps the type of the last
					// resource whose detection succeeded.
					ctOriginal = ctBoss.detectType(resource, true);
					// If detection throws IOException, the limit stays as it is and the size check
					// still runs.
					if (!ctOriginal.isText(false))
						maxSize /= 10L;				
				}  catch (IOException ignored) {}
				
				if (resource.getSize() > maxSize) { // too large for textual line by line diff 
					compareAsText = false;
					break;
				}
			}		
	}

	// Operations
	/**
	 * Whether the diff by lines can be used (binary files that are too large will be 
	 * suggested to be compared byte-by-byte).
	 */
	public boolean canCompareAsText() { return compareAsText; }
	
	/**
	 * Compare all documents byte-by-byte for equality.<p>
	 * The comparison runs as a job; listeners are notified when it starts and
	 * when it is done.
	 */
	public void compareByteByByte()
	{
		final IPreferenceStore  store = preferences();
		
		// These compare preferences are stored before the job reads them through the preferences
		// passed to it.
		store.setValue(PrefKey.D_COMP_BY_CONTENT.toString(), true);
		store.setValue(PrefKey.D_COMP_BBB_THRESHOLD_ON.toString(), true);
		
		// The job and its listener are created once, so later calls schedule the same job again.
		if (dJob == null)
			dJob = new DifferencerJob("Compare byte-by-byte", this);
		else {
			dJob.schedule();
			return;
		}
		assert dJob != null;
		
		dJob.addJobChangeListener(new JobChangeAdapter()
		{
			@Override
			public void aboutToRun (final IJobChangeEvent event) {
				fireComparing();
			}
			
			@Override
			public void done (final IJobChangeEvent event)
			{	
				// If byte-by-byte display was turned off, the result is not kept and listeners are
				// not told the compare is done.
				if (compareBbb) {
					dResult = dJob.diffResult();
					fireDone();
				}
			}
		});
		
		dJob.schedule();
	}
	
	/**
	 * Gets the byte-by-byte comparison job or {@code null} when byte-by-byte
	 * comparison was not requested.
	 */
	public Job differencerJob() 
	{ 
		return dJob; 
	}

	public ResourceDelta diffResult()
	{
		return dResult;
	}
	
	@Override 
	public void dispose()
	{
		try {
			dResult = null;
		} finally {
			super.dispose();
		}
	}
	
	@Override
	public DocType  docType() { return DocType.BINARY; }

	/**
	 * {@code true} if the results of the byte-by-byte comparison are to be shown.
	 * 
	 * @see #compareByteByByte()
	 */
	public boolean  getCompareBbb() { return compareBbb; }

	/**
	 * Gets the content type determined by the IContentTypeBoss when this
	 * document was created.
	 */
	public ContentType originalContentType()
	{
		return ctOriginal;
	}

	/**
	 * Call this method to indicate whether the document should display results of
	 * BBB (byte by byte comparison). 
	 */
	public void setCompareBbb(final boolean compareBbb)
	{
		this.compareBbb = compareBbb;
	}
}
