/*
 * Declares the binding for the manager fragment layout. It exposes the QMUI top bar and a status
 * view, holds the page and view-model variables, and offers factories that inflate or bind
 * fragment_manager. The setters are abstract, so a subclass decides how a change turns into a
 * rebind. The getters return the stored fields.
 */
package com.altetec.lucky.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.altetec.lucky.R;
import com.altetec.lucky.module.mine.ManagerFragment;
import com.altetec.lucky.module.mine.ManagerViewModel;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentManagerBinding extends ViewDataBinding {
  @NonNull
  public final QMUITopBar appToolbar;

  @NonNull
  public final View vStatus;

  @Bindable
  protected ManagerFragment mPage;

  @Bindable
  protected ManagerViewModel mViewModel;

  /**
   * The subclass passes the top bar and status view in from its slot array. They are final, so
   * they stay fixed for the binding's lifetime.
   */
  protected FragmentManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, QMUITopBar appToolbar, View vStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.vStatus = vStatus;
  }

  public abstract void setPage(@Nullable ManagerFragment page);

  @Nullable
  public ManagerFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable ManagerViewModel viewModel);

  @Nullable
  public ManagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, which can be null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManagerBinding>inflateInternal(inflater, R.layout.fragment_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached to any ViewGroup.
    return ViewDataBinding.<FragmentManagerBinding>inflateInternal(inflater, R.layout.fragment_manager, null, false, component);
  }

  public static FragmentManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view that was already inflated from fragment_manager.
    return (FragmentManagerBinding)bind(component, view, R.layout.fragment_manager);
  }
}
