/*
 * Exposes the random tab layout's views as public final fields, together with a RandomTabFragment
 * page and a RandomTabViewModel view model. The static inflate overloads build a new tree from
 * R.layout.fragment_tab_random, and bind wraps a tree that has already been inflated. The forms
 * without a component argument use DataBindingUtil.getDefaultComponent(). The setters are
 * abstract; a subclass must store into mPage and mViewModel for the getters to return them.
 */
package com.altetec.lucky.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.altetec.lucky.R;
import com.altetec.lucky.module.random.RandomTabFragment;
import com.altetec.lucky.module.random.RandomTabViewModel;
import com.altetec.lucky.widget.DrawableTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentTabRandomBinding extends ViewDataBinding {
  @NonNull
  public final QMUITopBar appToolbar;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final DrawableTextView tvSet;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final View vStatus;

  /**
   * getPage returns this field directly, so it reflects only what a subclass setter has assigned;
   * mViewModel works the same way.
   */
  @Bindable
  protected RandomTabFragment mPage;

  @Bindable
  protected RandomTabViewModel mViewModel;

  /**
   * The views are stored in parameter order. llOrder and llTop share a type, and so do tvHint2 and
   * tvStart, so a caller that swaps either pair would still compile but would wire the wrong
   * views.
   */
  protected FragmentTabRandomBinding(Object _bindingComponent, View _root, int _localFieldCount, QMUITopBar appToolbar, LinearLayout llOrder, LinearLayout llTop, RecyclerView rvList, TextView tvHint2, DrawableTextView tvSet, TextView tvStart, View vStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.llOrder = llOrder;
    this.llTop = llTop;
    this.rvList = rvList;
    this.tvHint2 = tvHint2;
    this.tvSet = tvSet;
    this.tvStart = tvStart;
    this.vStatus = vStatus;
  }

  public abstract void setPage(@Nullable RandomTabFragment page);

  @Nullable
  public RandomTabFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable RandomTabViewModel viewModel);

  @Nullable
  public RandomTabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTabRandomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabRandomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabRandomBinding>inflateInternal(inflater, R.layout.fragment_tab_random, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabRandomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabRandomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places getRoot() into a
    // container.
    return ViewDataBinding.<FragmentTabRandomBinding>inflateInternal(inflater, R.layout.fragment_tab_random, null, false, component);
  }

  public static FragmentTabRandomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabRandomBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses views that already exist instead of creating them, and casts the binding found for
    // fragment_tab_random to this type.
    return (FragmentTabRandomBinding)bind(component, view, R.layout.fragment_tab_random);
  }
}
