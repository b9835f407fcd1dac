/*
 * Wires the comm_dialog layout to a CommDialog. The constructor finds the content text, a
 * LinearLayout and two TextViews. Each setPage or invalidateAll call marks all dirty flags and
 * requests a rebind. executeBindings then sets three click listeners: a tap on the LinearLayout
 * goes to onBlankClick, and taps on the two TextViews go to onCloseClick and onConfirmClick. The
 * listener objects are made once and reused, each holding the latest page.
 */
package com.altetec.lucky.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.BR;
import com.altetec.lucky.R;

public class CommDialogBindingImpl extends CommDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only tv_content is located by id, and it goes in slot 4. Slots 1 to 3 hold the clickable
    // views and slot 0 the root.
    sViewsWithIds.put(R.id.tv_content, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  private OnClickListenerImpl0 mPageOnBlankClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl1 mPageOnCloseClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl2 mPageOnConfirmClickAndroidViewViewOnClickListener;

  private long mDirtyFlags = -1L;

  public CommDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0, the three clickable views at 1 to 3 and tv_content at 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CommDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    // After the root is tagged, invalidateAll queues the first executeBindings, so the listeners
    // reflect the current page. There is no page yet, so all three start null.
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
    // Only BR.page is accepted. A value of another type throws ClassCastException on the cast, and
    // any other id returns false.
    if (BR.page == variableId) {
      setPage((com.altetec.lucky.module.wheel.dialog.CommDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPage(@Nullable com.altetec.lucky.module.wheel.dialog.CommDialog page) {
    this.mPage = page;
    synchronized(this) {
      // Sets every bit, so any page change rebinds all three listeners.
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.page);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags atomically so that a setPage call on another thread is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.altetec.lucky.module.wheel.dialog.CommDialog page = mPage;
    if (dirtyFlags == 0) {
      return;
    }
    // A null page detaches all three listeners. Otherwise the cached listener is created once and
    // updated with the page, so a tap on the LinearLayout calls page.onBlankClick.
    this.mboundView1.setOnClickListener(page == null ? null : (mPageOnBlankClickAndroidViewViewOnClickListener == null ? (mPageOnBlankClickAndroidViewViewOnClickListener = new OnClickListenerImpl0()) : mPageOnBlankClickAndroidViewViewOnClickListener).setValue(page));
    this.mboundView2.setOnClickListener(page == null ? null : (mPageOnCloseClickAndroidViewViewOnClickListener == null ? (mPageOnCloseClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPageOnCloseClickAndroidViewViewOnClickListener).setValue(page));
    this.mboundView3.setOnClickListener(page == null ? null : (mPageOnConfirmClickAndroidViewViewOnClickListener == null ? (mPageOnConfirmClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPageOnConfirmClickAndroidViewViewOnClickListener).setValue(page));
  }

  public static class OnClickListenerImpl0 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.wheel.dialog.CommDialog value;

    /**
     * Returns null for a null page so the listener is removed. executeBindings never calls this
     * with null, because it checks the page first.
     */
    public OnClickListenerImpl0 setValue(com.altetec.lucky.module.wheel.dialog.CommDialog value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Relies on value being non-null, which holds whenever executeBindings has attached this
      // listener.
      this.value.onBlankClick(arg0);
    }
  }

  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.wheel.dialog.CommDialog value;

    public OnClickListenerImpl1 setValue(com.altetec.lucky.module.wheel.dialog.CommDialog value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onCloseClick(arg0);
    }
  }

  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.wheel.dialog.CommDialog value;

    public OnClickListenerImpl2 setValue(com.altetec.lucky.module.wheel.dialog.CommDialog value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onConfirmClick(arg0);
    }
  }
}
