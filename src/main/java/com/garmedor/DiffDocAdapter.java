/*
 * A listener whose callbacks do nothing, to subclass when only comparing or only done is needed.
 */
package com.garmedor;

import com.garmedor.interfaces.IDiffDocListener;

public class  DiffDocAdapter  implements IDiffDocListener
{
	// Operations
	@Override
	public void  comparing() { }

	@Override
	public void  done() { }
}
