/*
 * Declares the typed view binding for the wheel tab layout. Its constructor stores seven views
 * taken from the inflated hierarchy, and the static inflate and bind factories create an instance
 * for R.layout.fragment_tab_wheel through the ViewDataBinding base. The page and the view model
 * are bindable variables held in protected fields, but their setters are abstract, so the concrete
 * subclass decides how a new value leads to a rebind. Each overload without a component argument
 * forwards to the variant that takes DataBindingUtil's default component.
 */
package com.altetec.lucky.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.R;
import com.altetec.lucky.module.wheel.WheelTabFragment;
import com.altetec.lucky.module.wheel.WheelTabViewModel;
import com.altetec.lucky.widget.DrawableTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentTabWheelBinding extends ViewDataBinding {
  @NonNull
  public final QMUITopBar appToolbar;

  @NonNull
  public final RelativeLayout rlWheel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final DrawableTextView tvEdit;

  @NonNull
  public final DrawableTextView tvRest;

  @NonNull
  public final DrawableTextView tvSet;

  @NonNull
  public final View vStatus;

  /**
   * Read by getPage and changed through the abstract setPage, whose implementation also records
   * the change so the views refresh.
   */
  @Bindable
  protected WheelTabFragment mPage;

  @Bindable
  protected WheelTabViewModel mViewModel;

  /**
   * _localFieldCount tells the base how many observable fields the concrete binding will track;
   * the view arguments arrive already cast from the mapped hierarchy.
   */
  public FragmentTabWheelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUITopBar appToolbar, RelativeLayout rlWheel, TextView tvContent, DrawableTextView tvEdit,
      DrawableTextView tvRest, DrawableTextView tvSet, View vStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.rlWheel = rlWheel;
    this.tvContent = tvContent;
    this.tvEdit = tvEdit;
    this.tvRest = tvRest;
    this.tvSet = tvSet;
    this.vStatus = vStatus;
  }

  @Nullable
  public WheelTabFragment getPage() {
    return mPage;
  }

  public abstract void setPage(@Nullable WheelTabFragment page);

  @Nullable
  public WheelTabViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable WheelTabViewModel viewModel);

  @NonNull
  public static FragmentTabWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated layout is added to that parent, as
    // with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabWheelBinding>inflateInternal(inflater, R.layout.fragment_tab_wheel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated without a container's layout params and is not
    // attached anywhere.
    return ViewDataBinding.<FragmentTabWheelBinding>inflateInternal(inflater, R.layout.fragment_tab_wheel, null, false, component);
  }

  public static FragmentTabWheelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabWheelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind works on a view already inflated from this layout; its generic result is cast
    // to this binding type.
    return (FragmentTabWheelBinding)bind(component, view, R.layout.fragment_tab_wheel);
  }
}
