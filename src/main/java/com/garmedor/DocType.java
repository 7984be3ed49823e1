/*
 * The kind of compare document that a DiffDoc subclass reports through docType.
 */
package com.garmedor;

public enum  DocType { TEXT, BINARY }
