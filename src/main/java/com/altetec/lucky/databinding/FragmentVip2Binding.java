/*
 * Declares the typed binding for the R.layout.fragment_vip2 layout. Its constructor keeps seven
 * views taken from the inflated hierarchy, among them a price RecyclerView, two protocol text
 * views and a checkbox image. The page and the view model are bindable variables whose getters
 * read protected fields, while the abstract setters are left to a subclass that performs the
 * rebind. Every inflate and bind factory ends in ViewDataBinding's inflateInternal or bind for
 * this one layout id, and the shorter overloads supply DataBindingUtil's default component.
 */
package com.altetec.lucky.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altetec.lucky.R;
import com.altetec.lucky.module.mine.vip.Vip2Fragment;
import com.altetec.lucky.module.mine.vip.Vip2ViewModel;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentVip2Binding extends ViewDataBinding {
  @NonNull
  public final QMUITopBar appToolbar;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final RecyclerView priceRecyclerView;

  @NonNull
  public final TextView protocol;

  @NonNull
  public final TextView protocol1;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final View vStatus;

  /**
   * Read by getPage and changed through the abstract setPage, which is where the concrete binding
   * schedules the view refresh.
   */
  @Bindable
  protected Vip2Fragment mPage;

  @Bindable
  protected Vip2ViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the concrete binding registers with the
   * base.
   */
  public FragmentVip2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUITopBar appToolbar, ImageView ivCheckbox, RecyclerView priceRecyclerView,
      TextView protocol, TextView protocol1, TextView tvUser, View vStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.ivCheckbox = ivCheckbox;
    this.priceRecyclerView = priceRecyclerView;
    this.protocol = protocol;
    this.protocol1 = protocol1;
    this.tvUser = tvUser;
    this.vStatus = vStatus;
  }

  @Nullable
  public Vip2Fragment getPage() {
    return mPage;
  }

  public abstract void setPage(@Nullable Vip2Fragment page);

  @Nullable
  public Vip2ViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable Vip2ViewModel viewModel);

  @NonNull
  public static FragmentVip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; with
    // attachToRoot false, a non-null root only supplies layout params.
    return ViewDataBinding.<FragmentVip2Binding>inflateInternal(inflater, R.layout.fragment_vip2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVip2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return ViewDataBinding.<FragmentVip2Binding>inflateInternal(inflater, R.layout.fragment_vip2, null, false, component);
  }

  public static FragmentVip2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVip2Binding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from this layout; the base result is cast to this binding
    // type.
    return (FragmentVip2Binding)bind(component, view, R.layout.fragment_vip2);
  }
}
