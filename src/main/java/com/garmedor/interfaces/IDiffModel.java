package com.garmedor.interfaces;

import com.garmedor.differencer.range.DiffRange;

import java.util.List;

public interface  IDiffModel
{
	/** The runs of differing lines. */
	List<DiffRange> ranges();
}
