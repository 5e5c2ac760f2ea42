/*
 * Assigns each binding variable used in the walk module's layouts a fixed integer id, which
 * setVariable and the mapper's reverse lookup both rely on.
 */
package com.garrilix.walk;

/**
 * The binding variables of the walk module's layouts; 0 stands for every property.
 */
public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int clickProxy = 2;

  public static final int dialog = 3;

  public static final int item = 4;

  public static final int viewModel = 5;

  public static final int vm = 6;
}
