package com.garmedor;

/** Preference keys; {@link #toString()} is the key in the store. */
public enum  PrefKey { D_COMP_BY_CONTENT, D_COMP_BBB_THRESHOLD_ON }
