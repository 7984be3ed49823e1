/*
 * Runs a byte-by-byte comparison of the first triad's resources as a background job and keeps the
 * resulting delta for diffResult. The constructor fixes the differencer, the three-way flag and
 * one structure comparator per role up front. run then passes them to the differencer in REF, ONE,
 * TWO order and maps the outcome to a status.
 */
package com.garmedor.bin.internal;

import com.garmedor.ResourceDelta;
import com.garmedor.differencer.Differencer;
import com.garmedor.interfaces.IDiffDoc;
import com.garmedor.interfaces.IDoc;
import com.garmedor.internal.GarmeDorPlugin;
import com.garmedor.resources.IResource;
import com.garmedor.script.Comparison;
import com.garmedor.script.Role;
import com.garmedor.structure.IStructComparator;

import java.io.IOException;
import java.util.EnumSet;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class  DifferencerJob  extends Job
{
	// Fields
	IStructComparator[]  compars = new IStructComparator[3]; 

	private  boolean  threeWay; 
	private  Differencer  differencer; 
	private  ResourceDelta  dResult;
	
	// C-tor
	public DifferencerJob (final String name, final IDiffDoc diffDoc) 			
	{
		super(name);
		
		differencer = new Differencer(
				EnumSet.of(Comparison.Method.BYTE_BY_BYTE), diffDoc.preferences(), diffDoc.filters()); 
		threeWay = diffDoc.isThreeWay();
	
		// Slots are indexed by role, so a role with no doc, or whose resource is not adaptable,
		// keeps a null comparator.
		for (final IDoc doc : diffDoc.triad(0).values()) {
			final IResource  r = doc != null ? doc.resource() : null;			
			IStructComparator compar = null;
			
			if (r instanceof IAdaptable)
				compar = r.getAdapter(IStructComparator.class);
				
			if (doc != null)
				compars[doc.role().toInt()] = compar;
		}				
	}

	// Operations
	public ResourceDelta  diffResult() { return dResult; }
	
	@Override
	protected IStatus run(final IProgressMonitor monitor)
	{	
		IStatus  status = null;

		try {
			dResult = differencer.compare(threeWay, 
					compars[Role.REF.toInt()], compars[Role.ONE.toInt()], compars[Role.TWO.toInt()],
					monitor != null ? monitor : new NullProgressMonitor());
			// A compare that returns normally still reports cancel if the monitor was cancelled
			// meanwhile, and dResult holds whatever compare returned.
			status = monitor != null && monitor.isCanceled() ? Status.CANCEL_STATUS : Status.OK_STATUS;
		} catch (IOException ioException) {
			// An I/O failure becomes an error status carrying the exception's message, and dResult
			// keeps its previous value.
			status = new Status(IStatus.ERROR, GarmeDorPlugin.getPluginId(), ioException.getLocalizedMessage());
		} catch (OperationCanceledException oce) {
			status = Status.CANCEL_STATUS;
		}

		return status;
	}
}
