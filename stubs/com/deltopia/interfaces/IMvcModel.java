// Stand-in for the maker's com.deltopia library: the model type that a controller connects.
package com.deltopia.interfaces;

public interface  IMvcModel { }
