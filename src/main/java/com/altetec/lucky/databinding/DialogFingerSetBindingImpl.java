/*
 * Connects the dialog_finger_set layout to a FingerSetDialog and a FingerSetViewModel. Either
 * setter stores its value, marks all dirty bits and requests a rebind. executeBindings then
 * attaches click listeners on two TextViews that call the dialog's onCancelClick and
 * onConfirmClick. The RecyclerView is only located and handed to the superclass. Listener objects
 * are created lazily and reused, and mDirtyFlags is guarded by the instance lock.
 */
package com.altetec.lucky.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.BR;
import com.altetec.lucky.R;

public class DialogFingerSetBindingImpl extends DialogFingerSetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // rv_list has no binding expression, so it is found by id and placed in slot 3.
    sViewsWithIds.put(R.id.rv_list, 3);
  }

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  private OnClickListenerImpl0 mPageOnCancelClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl1 mPageOnConfirmClickAndroidViewViewOnClickListener;

  private long mDirtyFlags = -1L;

  public DialogFingerSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0, the two TextViews at 1 and 2, and the RecyclerView at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogFingerSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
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
    // Accepts BR.page and BR.viewModel and casts each to its type. Any other id returns false.
    if (BR.page == variableId) {
      setPage((com.altetec.lucky.module.finger.dialog.FingerSetDialog) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.altetec.lucky.module.finger.dialog.FingerSetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPage(@Nullable com.altetec.lucky.module.finger.dialog.FingerSetDialog page) {
    this.mPage = page;
    synchronized(this) {
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.page);
    super.requestRebind();
  }

  public void setViewModel(@Nullable com.altetec.lucky.module.finger.dialog.FingerSetViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Setting the view model also marks everything dirty, so the next pass reattaches both
      // listeners even though they depend only on the page.
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot and resets the flags under the lock, so a setter that runs afterwards
    // schedules a fresh pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.altetec.lucky.module.finger.dialog.FingerSetDialog page = mPage;
    com.altetec.lucky.module.finger.dialog.FingerSetViewModel viewModel = mViewModel;
    if (dirtyFlags == 0) {
      return;
    }
    // A null page removes the listener. Otherwise the reused listener gets the page, so a tap on
    // mboundView1 calls page.onCancelClick and a tap on mboundView2 calls page.onConfirmClick.
    this.mboundView1.setOnClickListener(page == null ? null : (mPageOnCancelClickAndroidViewViewOnClickListener == null ? (mPageOnCancelClickAndroidViewViewOnClickListener = new OnClickListenerImpl0()) : mPageOnCancelClickAndroidViewViewOnClickListener).setValue(page));
    this.mboundView2.setOnClickListener(page == null ? null : (mPageOnConfirmClickAndroidViewViewOnClickListener == null ? (mPageOnConfirmClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPageOnConfirmClickAndroidViewViewOnClickListener).setValue(page));
  }

  public static class OnClickListenerImpl0 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.finger.dialog.FingerSetDialog value;

    /**
     * Returns this for a non-null dialog and null otherwise, so the result can be passed straight
     * to setOnClickListener.
     */
    public OnClickListenerImpl0 setValue(com.altetec.lucky.module.finger.dialog.FingerSetDialog value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onCancelClick(arg0);
    }
  }

  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.finger.dialog.FingerSetDialog value;

    public OnClickListenerImpl1 setValue(com.altetec.lucky.module.finger.dialog.FingerSetDialog value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Assumes value is set, which holds for any listener that executeBindings has attached.
      this.value.onConfirmClick(arg0);
    }
  }
}
