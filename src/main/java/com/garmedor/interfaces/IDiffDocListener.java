/*
 * Callbacks that DiffDoc's fire methods send to each registered listener: comparing when a
 * comparison starts and done when it ends.
 */
package com.garmedor.interfaces;

public interface  IDiffDocListener
{
	void comparing();

	void done();
}
