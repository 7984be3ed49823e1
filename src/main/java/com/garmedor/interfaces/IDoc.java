package com.garmedor.interfaces;

import com.garmedor.resources.IResource;
import com.garmedor.script.Role;

public interface  IDoc
{
	IResource resource();

	Role role();

	/** Whether this document stands for no resource. */
	boolean isEmpty();
}
