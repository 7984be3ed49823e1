/*
 * An alert as its users see it: its key and a text they can change.
 */
package com.garmedor.ui;

public interface  IAlert
{
	String getKey();

	void setText (String text);
}
