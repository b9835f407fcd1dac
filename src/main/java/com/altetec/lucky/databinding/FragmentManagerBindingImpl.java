/*
 * Binds the manager fragment layout to its view model. One row forwards clicks to showInfoDialog
 * and another to showLogoutDialog, while a TextView between them shows the user id read from the
 * view model. The view model's user LiveData is registered as local field 0, so a change to it
 * sets a dirty bit and causes a rebind that re-reads the id. Setting either variable marks every
 * bit dirty. executeBindings takes and clears the bits under the lock and rewrites all bound views
 * if any were set.
 */
package com.altetec.lucky.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.BR;
import com.altetec.lucky.R;

public class FragmentManagerBindingImpl extends FragmentManagerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // v_status and appToolbar carry ids but no expressions. They fill slots 4 and 5, which the
    // constructor hands to the base class.
    sViewsWithIds.put(R.id.v_status, 4);
    sViewsWithIds.put(R.id.appToolbar, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.LinearLayout mboundView3;

  /**
   * Listener caches. Each one is created on the first bind and afterwards only re-pointed at the
   * current view model.
   */
  private OnClickListenerImpl0 mViewModelShowInfoDialogAndroidViewViewOnClickListener;

  private OnClickListenerImpl1 mViewModelShowLogoutDialogAndroidViewViewOnClickListener;

  private long mDirtyFlags = -1L;

  public FragmentManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Declares one local field: the user LiveData registered in executeBindings as id 0.
    super(bindingComponent, root, 1
        , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[5]
        , (android.view.View) bindings[4]
        );
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass installs the listeners and the id text.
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
    if (BR.page == variableId) {
      setPage((com.altetec.lucky.module.mine.ManagerFragment) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.altetec.lucky.module.mine.ManagerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPage(@Nullable com.altetec.lucky.module.mine.ManagerFragment page) {
    this.mPage = page;
    synchronized(this) {
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.page);
    super.requestRebind();
  }

  public void setViewModel(@Nullable com.altetec.lucky.module.mine.ManagerViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A LiveData change arrives here as BR._all. Local id 0 sets bit 1L << 0 = 1, and returning
    // true asks the base class for a rebind.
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
    // Reading and zeroing under one lock keeps bits set by a concurrent change for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The page is read but feeds no view in this layout.
    com.altetec.lucky.module.mine.ManagerFragment page = mPage;
    com.altetec.lucky.module.mine.ManagerViewModel viewModel = mViewModel;
    if (dirtyFlags == 0) {
      return;
    }
    androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.User> viewModelOUser = viewModel != null ? viewModel.getOUser() : null;
    // The LiveData serves only as a change signal; its value is not read here, and the shown id
    // comes from getUserId. The observation takes effect only while a lifecycle owner is set on
    // the binding.
    updateLiveDataRegistration(0, viewModelOUser);
    // A null view model removes both row listeners. Otherwise each cached listener is created once
    // and re-pointed.
    this.mboundView1.setOnClickListener(viewModel == null ? null : (mViewModelShowInfoDialogAndroidViewViewOnClickListener == null ? (mViewModelShowInfoDialogAndroidViewViewOnClickListener = new OnClickListenerImpl0()) : mViewModelShowInfoDialogAndroidViewViewOnClickListener).setValue(viewModel));
    this.mboundView3.setOnClickListener(viewModel == null ? null : (mViewModelShowLogoutDialogAndroidViewViewOnClickListener == null ? (mViewModelShowLogoutDialogAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelShowLogoutDialogAndroidViewViewOnClickListener).setValue(viewModel));
    // A null view model leaves the TextView with null text.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModel != null ? viewModel.getUserId() : null);
  }

  public static class OnClickListenerImpl0 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.mine.ManagerViewModel value;

    public OnClickListenerImpl0 setValue(com.altetec.lucky.module.mine.ManagerViewModel value) {
      this.value = value;
      // Returns null for a null target so the row's listener is cleared in one expression.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.showInfoDialog(arg0);
    }
  }

  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.mine.ManagerViewModel value;

    public OnClickListenerImpl1 setValue(com.altetec.lucky.module.mine.ManagerViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.showLogoutDialog(arg0);
    }
  }
}
