// Stand-in for the maker's com.deltopia library: the view type that a controller connects.
package com.deltopia.interfaces;

public interface  IMvcView { }
