package com.garmedor.interfaces;

import com.garmedor.differencer.range.DiffRange;

import java.util.List;

/**
 * Line differences between ONE and TWO. It has a single method, so it can be a lambda, as in the
 * text controller.
 */
public interface  IDiffModel
{
	List<DiffRange> ranges();
}
