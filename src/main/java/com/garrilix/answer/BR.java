/*
 * These ids are the same ones DataBinderMapperImpl's convertBrIdToString turns back into names.
 */
package com.garrilix.answer;

/**
 * The binding variables of the answer module's layouts; 0 stands for every property.
 */
public class BR {
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int handler = 2;

  public static final int resource = 3;

  public static final int type = 4;

  public static final int viewModel = 5;
}
