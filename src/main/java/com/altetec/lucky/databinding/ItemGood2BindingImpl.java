/*
 * Binds one item_good2 row: a LinearLayout root holding four TextViews for a VipGood's GoodInfo.
 * executeBindings writes the good's name, then hands the same GoodInfo to shared adapters for the
 * pay price, the validity and a countdown. It also sets the root background from the VipGood's sel
 * flag. Only sel is observed, through local field 0, so a change there rebinds the row. Changes
 * inside GoodInfo show only after setViewModel or invalidateAll.
 */
package com.altetec.lucky.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.BR;
import com.altetec.lucky.R;

public class ItemGood2BindingImpl extends ItemGood2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  @NonNull
  private final android.widget.TextView mboundView4;

  private long mDirtyFlags = -1L;

  public ItemGood2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // All five views carry binding tags, so mapBindings fills slots 0 to 4 and no id map is
    // needed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemGood2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.welsalia.common.module.mine.vip.AhzyVipViewModel.VipGood) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.welsalia.common.module.mine.vip.AhzyVipViewModel.VipGood viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-object changes from the registered sel mark its bit; any other field id is left
    // alone.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.welsalia.common.module.mine.vip.AhzyVipViewModel.VipGood viewModel = mViewModel;
    if (dirtyFlags == 0) {
      return;
    }
    androidx.databinding.ObservableBoolean viewModelSel = viewModel != null ? viewModel.getSel() : null;
    // Registering again on each pass follows the current VipGood's sel and releases the old one.
    updateRegistration(0, viewModelSel);
    com.welsalia.common.data.bean.GoodInfo good = viewModel != null ? viewModel.getGoodInfo() : null;
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, good != null ? good.getName() : null);
    // The price goes out with the ¥ symbol and a false flag; a null good is passed on as is.
    com.welsalia.common.data.bindingadapter.CommonBindingAdapters.setGoodPayPrice(this.mboundView2, good, "¥", false);
    com.altetec.lucky.module.mine.vip.Vip2ViewModel.bindValidity(this.mboundView3, good, null);
    // System.currentTimeMillis() is read on every pass, so each rebind gives the countdown the
    // time of that pass, along with 0L and the 限时 prefix.
    com.welsalia.common.data.bindingadapter.CommonBindingAdapters.setGoodCountDown(this.mboundView4, good, 0L, System.currentTimeMillis(), "限时 ");
    // Selected rows get vip_gold; unselected rows, or rows with no sel, get bg_card.
    this.mboundView0.setBackgroundColor(viewModelSel != null && viewModelSel.get() ? getColorFromResource(mboundView0, R.color.vip_gold) : getColorFromResource(mboundView0, R.color.bg_card));
  }
}
