/*
 * Comparison methods; BYTE_BY_BYTE lets the Differencer read content when the preference allows
 * it.
 */
package com.garmedor.script;

public final class  Comparison
{
	public enum  Method { BYTE_BY_BYTE }
}
