/*
 * Exposes the add-or-edit wheel layout's views (appToolbar, etQuestion, llList, recyclerView and
 * vStatus) as public final fields, together with a WheelAddOrEditFragment page and a
 * WheelAddOrEditViewModel. inflate creates a new tree from R.layout.fragment_wheel_add_or_edit,
 * and bind wraps an existing one. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The getters return the protected fields that a subclass's
 * setPage and setViewModel are expected to fill.
 */
package com.altetec.lucky.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.altetec.lucky.R;
import com.altetec.lucky.module.wheel.WheelAddOrEditFragment;
import com.altetec.lucky.module.wheel.WheelAddOrEditViewModel;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentWheelAddOrEditBinding extends ViewDataBinding {
  @NonNull
  public final QMUITopBar appToolbar;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View vStatus;

  /**
   * Read directly by getPage, so it holds only what a subclass setter assigned; mViewModel behaves
   * the same way.
   */
  @Bindable
  protected WheelAddOrEditFragment mPage;

  @Bindable
  protected WheelAddOrEditViewModel mViewModel;

  /**
   * Stores the views in parameter order with no checks; _localFieldCount is passed up as the
   * number of observable slots.
   */
  protected FragmentWheelAddOrEditBinding(Object _bindingComponent, View _root, int _localFieldCount, QMUITopBar appToolbar, EditText etQuestion, LinearLayout llList, RecyclerView recyclerView, View vStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.etQuestion = etQuestion;
    this.llList = llList;
    this.recyclerView = recyclerView;
    this.vStatus = vStatus;
  }

  public abstract void setPage(@Nullable WheelAddOrEditFragment page);

  @Nullable
  public WheelAddOrEditFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable WheelAddOrEditViewModel viewModel);

  @Nullable
  public WheelAddOrEditViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWheelAddOrEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWheelAddOrEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWheelAddOrEditBinding>inflateInternal(inflater, R.layout.fragment_wheel_add_or_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWheelAddOrEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWheelAddOrEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Builds a tree with no parent and leaves it detached for the caller to place.
    return ViewDataBinding.<FragmentWheelAddOrEditBinding>inflateInternal(inflater, R.layout.fragment_wheel_add_or_edit, null, false, component);
  }

  public static FragmentWheelAddOrEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWheelAddOrEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to views already inflated from this layout instead of creating new ones.
    return (FragmentWheelAddOrEditBinding)bind(component, view, R.layout.fragment_wheel_add_or_edit);
  }
}
