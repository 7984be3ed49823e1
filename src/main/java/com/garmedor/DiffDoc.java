/*
 * Base compare document that holds up to three per-role documents, a preference store, the filter
 * list and the listeners. The constructor detects each present resource's content type through
 * App's detector and asks the builder's factory for a document per role. Builders take a factory
 * and resources, and build delegates to that factory's createDiffDoc; the shown subclass passes
 * the builder on to this constructor. Listeners are told through the protected fire methods.
 */
package com.garmedor;

import com.garmedor.interfaces.IDiffDoc;
import com.garmedor.interfaces.IDiffDocListener;
import com.garmedor.interfaces.IDoc;
import com.garmedor.resources.IResource;
import com.garmedor.script.Role;
import com.garmedor.structure.IStructComparator;
import com.deltopia.interfaces.IMvcModel;
import com.deltopia.io.ContentType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

public abstract class  DiffDoc  implements IDiffDoc, IMvcModel
{
	// Fields
	private final IPreferenceStore  store = new PreferenceStore();
	private final List<Predicate<IStructComparator>>  filters = new ArrayList<>();
	private final List<IDiffDocListener>  listeners = new ArrayList<>();
	private final Map<Role, IDoc>  triad = new EnumMap<>(Role.class);

	// C-tor
	/** Makes a document per resource through the builder's factory; loads nothing. */
	protected DiffDoc (final Builder builder)
	{
		final IResource[]  resources = builder.resources();

		for (final Role role : Role.values())
		{
			final IResource  r = resources[role.toInt()];
			// Absent roles are skipped, so the triad holds only roles that have a resource.
			if (r == null)
				continue;

			ContentType  ct;
			try {
				ct = App.instance().contentTypeBoss().detectType(r, true);
			} catch (IOException e) {
				ct = ContentType.UNKNOWN;
			}
			triad.put(role, builder.factory.createDoc(this, role, r, ct));
		}
	}

	// Operations
	public void  addDiffDocListener (final IDiffDocListener listener) { listeners.add(listener); }

	public void  removeDiffDocListener (final IDiffDocListener listener) { listeners.remove(listener); }

	protected void  fireComparing()
	{
		for (final IDiffDocListener listener : listeners)
			listener.comparing();
	}

	protected void  fireDone()
	{
		for (final IDiffDocListener listener : listeners)
			listener.done();
	}

	public abstract DocType  docType();

	/**
	 * Clears only the listeners; the documents and filters stay.
	 */
	public void  dispose()
	{
		listeners.clear();
	}

	@Override
	public IPreferenceStore  preferences() { return store; }

	@Override
	public List<Predicate<IStructComparator>>  filters() { return filters; }

	/**
	 * The document is three-way exactly when a REF resource was given.
	 */
	@Override
	public boolean  isThreeWay() { return triad.containsKey(Role.REF); }

	/**
	 * Every index returns the same triad.
	 */
	@Override
	public Map<Role, IDoc>  triad (final int index) { return triad; }

	public static class  Builder
	{
		// Fields
		private final DocFactory  factory;
		private final IResource[]  resources;

		// C-tor
		/** Null where a role has no resource. */
		public Builder (final DocFactory factory, final IResource... resources)
		{
			this.factory = factory;
			// Positions are role ordinals (REF 0, ONE 1, TWO 2), and copyOf pads with null or
			// truncates to three slots. So two arguments fill REF and ONE, not ONE and TWO.
			this.resources = Arrays.copyOf(resources, Role.values().length);
		}

		// Operations
		public IResource[]  resources() { return resources; }

		public DiffDoc  build() { return factory.createDiffDoc(this); }
	}
}
