/*
 * Integer ids that the data binding layer uses for layout variables and bindable properties, as
 * passed to setVariable and notifyPropertyChanged. _all, which is 0, stands for every property at
 * once.
 */
package com.altetec.lucky;

public class BR {
  public static final int _all = 0;

  public static final int imgRs = 1;

  public static final int loadMoreState = 2;

  public static final int onClickBack = 3;

  public static final int onClickCancel = 4;

  public static final int onClickClose = 5;

  public static final int onClickConfirm = 6;

  public static final int onClickJump = 7;

  public static final int onItemClickListener = 8;

  public static final int page = 9;

  public static final int position = 10;

  public static final int textUtils = 11;

  public static final int title = 12;

  public static final int url = 13;

  public static final int viewModel = 14;
}
