/*
 * Declares the views of the finger tab layout and the bindable page and view-model fields, leaving
 * setPage and setViewModel to a concrete subclass. Static factories either inflate
 * R.layout.fragment_tab_finger or attach to a view that already holds it.
 */
package com.altetec.lucky.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.R;
import com.altetec.lucky.module.finger.FingerTabFragment;
import com.altetec.lucky.module.finger.FingerTabViewModel;
import com.altetec.lucky.widget.DrawableTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentTabFingerBinding extends ViewDataBinding {
  @NonNull
  public final QMUITopBar appToolbar;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlFinger;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final DrawableTextView tvSet;

  @NonNull
  public final DrawableTextView tvStart;

  @NonNull
  public final View vStatus;

  @Bindable
  protected FingerTabFragment mPage;

  @Bindable
  protected FingerTabViewModel mViewModel;

  /**
   * _localFieldCount tells the base how many observable fields the subclass will register; the
   * views arrive already cast to their types.
   */
  public FragmentTabFingerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUITopBar appToolbar, LinearLayout llBottom, RelativeLayout rlFinger, TextView tvHint,
      TextView tvHint2, DrawableTextView tvSet, DrawableTextView tvStart, View vStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.llBottom = llBottom;
    this.rlFinger = rlFinger;
    this.tvHint = tvHint;
    this.tvHint2 = tvHint2;
    this.tvSet = tvSet;
    this.tvStart = tvStart;
    this.vStatus = vStatus;
  }

  public abstract void setPage(@Nullable FingerTabFragment Page);

  @Nullable
  public FingerTabFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable FingerTabViewModel ViewModel);

  @Nullable
  public FingerTabViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot follows the usual LayoutInflater rule for the
   * given parent.
   */
  @NonNull
  public static FragmentTabFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it, cast to this type.
    return ViewDataBinding.<FragmentTabFingerBinding>inflateInternal(inflater, R.layout.fragment_tab_finger, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabFingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is returned detached.
    return ViewDataBinding.<FragmentTabFingerBinding>inflateInternal(inflater, R.layout.fragment_tab_finger, null, false, component);
  }

  public static FragmentTabFingerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabFingerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already-inflated view; the cast holds because the layout id identifies this
    // binding type.
    return (FragmentTabFingerBinding)bind(component, view, R.layout.fragment_tab_finger);
  }
}
