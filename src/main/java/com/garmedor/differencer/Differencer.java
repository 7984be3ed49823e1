/*
 * Decides whether the sides of one item are the same, added, deleted or changed. Each side must
 * first pass every filter, and a rejected side counts as missing. Then the sizes are compared, and
 * the bytes too only when byte-by-byte is among the methods and the by-content preference is on.
 * The store and the filter list are read on each call, so later changes to them take effect.
 */
package com.garmedor.differencer;

import com.garmedor.PrefKey;
import com.garmedor.ResourceDelta;
import com.garmedor.script.Comparison;
import com.garmedor.structure.IStructComparator;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.preference.IPreferenceStore;

public class  Differencer
{
	// Constants
	private static final int  BLOCK_SIZE = 64 * 1024;

	// Fields
	private final EnumSet<Comparison.Method>  methods;
	private final IPreferenceStore  store;
	private final List<Predicate<IStructComparator>>  filters;

	// C-tor
	public Differencer (final EnumSet<Comparison.Method> methods, final IPreferenceStore store,
			final List<Predicate<IStructComparator>> filters)
	{
		this.methods = methods;
		this.store = store;
		this.filters = filters;
	}

	// Operations
	/** Compares ONE with TWO, and with REF when {@code threeWay}; a missing side adds or deletes. */
	public ResourceDelta  compare (final boolean threeWay, final IStructComparator ref,
			final IStructComparator one, final IStructComparator two, final IProgressMonitor monitor)
			throws IOException
	{
		final IStructComparator  r = accepted(ref), o = accepted(one), t = accepted(two);

		// In three-way mode any missing side decides the result: a missing REF gives ADDED,
		// otherwise DELETED, even when ONE or TWO is the side that is missing.
		if (threeWay && (r == null || o == null || t == null))
			return r == null ? ResourceDelta.ADDED : ResourceDelta.DELETED;
		// Two-way: ADDED only when ONE is missing and TWO exists; TWO missing, or both missing,
		// gives DELETED.
		if (o == null || t == null)
			return o == null && t != null ? ResourceDelta.ADDED : ResourceDelta.DELETED;

		// Bytes are read only when both conditions hold; otherwise equal sizes are enough.
		final boolean  byContent = methods.contains(Comparison.Method.BYTE_BY_BYTE)
				&& store.getBoolean(PrefKey.D_COMP_BY_CONTENT.toString());
		// In three-way mode REF must also match ONE; the && skips that read once ONE and TWO
		// differ.
		final boolean  same = equal(o, t, byContent, monitor) 
				&& (!threeWay || equal(r, o, byContent, monitor));

		return same ? ResourceDelta.SAME : ResourceDelta.CHANGED;
	}

	/** Null for a comparator that a filter rejects. */
	private IStructComparator  accepted (final IStructComparator c)
	{
		return c != null && filters.stream().allMatch(f -> f.test(c)) ? c : null;
	}

	/** Sides of one size are equal unless {@code byContent} reads a difference. */
	private static boolean  equal (final IStructComparator a, final IStructComparator b,
			final boolean byContent, final IProgressMonitor monitor) throws IOException
	{
		// Different sizes are never equal, and no stream is opened for them.
		if (a.getSize() != b.getSize())
			return false;
		if (!byContent)
			return true;

		try (InputStream inA = a.getContents(); InputStream inB = b.getContents())
		{
			final byte[]  blockA = new byte[BLOCK_SIZE], blockB = new byte[BLOCK_SIZE];
			int  n;
			
			// readNBytes fills the block unless the stream ends, so n below BLOCK_SIZE happens
			// only at the end of a.
			while ((n = inA.readNBytes(blockA, 0, BLOCK_SIZE)) > 0)
			{
				// Cancellation is checked once per 64 KiB block and surfaces as
				// OperationCanceledException.
				if (monitor.isCanceled())
					throw new OperationCanceledException();
				// b must supply exactly n bytes matching a's; a shorter read means b ended first.
				if (inB.readNBytes(blockB, 0, n) != n || !Arrays.equals(blockA, 0, n, blockB, 0, n))
					return false;
			}
			// After a ends, b must be at its end too, so a longer b is not equal.
			return inB.read() < 0;
		}
	}
}
