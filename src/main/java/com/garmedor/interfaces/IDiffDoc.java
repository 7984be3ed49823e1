package com.garmedor.interfaces;

import com.garmedor.script.Role;
import com.garmedor.structure.IStructComparator;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.eclipse.jface.preference.IPreferenceStore;

public interface  IDiffDoc
{
	IPreferenceStore preferences();

	/** The live list of filters that the Differencer applies. */
	List<Predicate<IStructComparator>> filters();

	boolean isThreeWay();

	Map<Role, IDoc> triad (int index);
}
