/*
 * Binds the wheel-colour dialog layout to a page object. One TextView's clicks go to the page's
 * onCloseClick, and a RecyclerView is handed to the base class for direct access. Setting either
 * variable sets every dirty bit and requests a rebind. executeBindings later takes and clears
 * those bits under the object's lock and, if any were set, reinstalls the click listener. The view
 * model is stored and exposed, but it feeds no view, and no observable field is watched.
 */
package com.altetec.lucky.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.BR;
import com.altetec.lucky.R;

public class DialogWheelColorBindingImpl extends DialogWheelColorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Lists views that have an id but no binding expression. rv_list goes to slot 2 of the array
    // that mapBindings fills, and the private constructor casts that slot to RecyclerView.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rv_list, 2);
  }

  @NonNull
  private final android.widget.TextView mboundView1;

  /**
   * Created on the first bind and reused afterwards. Each rebind only changes which page it
   * forwards to.
   */
  private OnClickListenerImpl0 mPageOnCloseClickAndroidViewViewOnClickListener;

  /**
   * All 64 bits set means everything must be rebound, so the first executeBindings binds every
   * view.
   */
  private long mDirtyFlags = -1L;

  public DialogWheelColorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root view and fills an array of three view slots, which the private
    // constructor then unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DialogWheelColorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView1 = (android.widget.TextView) bindings[1];
    // Clears the tag that marked this view for mapBindings.
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Marking everything dirty means the first pass installs the click listener even before any
    // variable is set.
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
      setPage((com.altetec.lucky.module.wheel.dialog.WheelColorDialog) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.altetec.lucky.module.wheel.dialog.WheelColorViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPage(@Nullable com.altetec.lucky.module.wheel.dialog.WheelColorDialog page) {
    this.mPage = page;
    synchronized(this) {
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.page);
    super.requestRebind();
  }

  public void setViewModel(@Nullable com.altetec.lucky.module.wheel.dialog.WheelColorViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered (local field count 0), so a field change never asks for a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Bits are read and zeroed together under the lock. A variable set during this pass therefore
    // adds fresh bits that start a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.altetec.lucky.module.wheel.dialog.WheelColorDialog page = mPage;
    com.altetec.lucky.module.wheel.dialog.WheelColorViewModel viewModel = mViewModel;
    // Nothing has changed since the last pass, so the views keep their current state.
    if (dirtyFlags == 0) {
      return;
    }
    // A null page removes the TextView's click listener. Otherwise the cached listener is created
    // once and pointed at the current page.
    this.mboundView1.setOnClickListener(page == null ? null : (mPageOnCloseClickAndroidViewViewOnClickListener == null ? (mPageOnCloseClickAndroidViewViewOnClickListener = new OnClickListenerImpl0()) : mPageOnCloseClickAndroidViewViewOnClickListener).setValue(page));
  }

  public static class OnClickListenerImpl0 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.wheel.dialog.WheelColorDialog value;

    public OnClickListenerImpl0 setValue(com.altetec.lucky.module.wheel.dialog.WheelColorDialog value) {
      this.value = value;
      // Returning null for a null target lets the caller clear the view's listener in the same
      // expression.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onCloseClick(arg0);
    }
  }
}
