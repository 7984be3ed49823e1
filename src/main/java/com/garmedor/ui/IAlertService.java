/*
 * Adds, finds and removes alerts by key; AlertBar implements it.
 */
package com.garmedor.ui;

public interface  IAlertService
{
	IAlert getAlert (String key);

	void addAlert (Alert alert);

	void removeAlert (String key);
}
