/*
 * Connects the finger tab layout to a FingerTabFragment page and a FingerTabViewModel. Setting
 * either variable sets every bit in mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears the flags under the lock, moves the observer to the view model's fingerVisible field
 * in slot 0, rewrites the two click listeners and switches between the two hint texts. A change to
 * the observed field reaches onFieldChange, which sets bit 0 so that another pass runs. The two
 * listener classes each hold the page and pass the clicked view on to one of its methods.
 */
package com.altetec.lucky.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.BR;
import com.altetec.lucky.R;

public class FragmentTabFingerBindingImpl extends FragmentTabFingerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Views listed here have an id but no binding expression; mapBindings puts each one at the
    // given index of the bindings array, while index 0 is the root and indices 1 to 4 are the
    // bound views.
    sViewsWithIds.put(R.id.v_status, 5);
    sViewsWithIds.put(R.id.appToolbar, 6);
    sViewsWithIds.put(R.id.rl_finger, 7);
    sViewsWithIds.put(R.id.ll_bottom, 8);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private OnClickListenerImpl0 mPageShowSetDialogAndroidViewViewOnClickListener;

  private OnClickListenerImpl1 mPageOnStartClickAndroidViewViewOnClickListener;

  /**
   * Starts with all 64 bits set, so the first executeBindings runs a full pass even before any
   * variable is assigned.
   */
  private long mDirtyFlags = -1L;

  public FragmentTabFingerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the length of the bindings array, one slot for each index from 0 to 8 used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentTabFingerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves a single observable slot, which the fingerVisible field uses.
    super(bindingComponent, root, 1
        , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[6]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.altetec.lucky.widget.DrawableTextView) bindings[3]
        , (com.altetec.lucky.widget.DrawableTextView) bindings[4]
        , (android.view.View) bindings[5]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the marker tag that mapBindings used to find each bound view, so the tag is free for
    // other use.
    this.mboundView0.setTag(null);
    this.tvHint.setTag(null);
    this.tvHint2.setTag(null);
    this.tvSet.setTag(null);
    this.tvStart.setTag(null);
    // Ties this binding to the root view so that it can later be looked up from that view.
    setRootTag(root);
    // Schedules the first pass; without it the listeners and hints would stay unset until a
    // variable is assigned.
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
      setPage((com.altetec.lucky.module.finger.FingerTabFragment) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.altetec.lucky.module.finger.FingerTabViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPage(@Nullable com.altetec.lucky.module.finger.FingerTabFragment page) {
    this.mPage = page;
    synchronized(this) {
      // OR with -1 sets every bit, so a new page forces a full rebind of every view here.
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.page);
    super.requestRebind();
  }

  public void setViewModel(@Nullable com.altetec.lucky.module.finger.FingerTabViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-object change (BR._all) is acted on, and for slot 0 it sets bit 1L << 0 = 1;
    // any other property id returns false and leaves the flags untouched.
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
      // Reading and clearing happen under the same lock, so a change that arrives during this pass
      // sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.altetec.lucky.module.finger.FingerTabFragment page = mPage;
    com.altetec.lucky.module.finger.FingerTabViewModel viewModel = mViewModel;
    if (dirtyFlags == 0) {
      return;
    }
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelFingerVisible = viewModel != null ? viewModel.getFingerVisible() : null;
    // Moves the observer from any previous field to this one; a null view model passes null, which
    // leaves slot 0 unobserved.
    updateRegistration(0, viewModelFingerVisible);
    // Each listener instance is created once and reused, and setValue swaps in the current page; a
    // null page removes the listener rather than leaving one that would call through null.
    this.tvSet.setOnClickListener(page == null ? null : (mPageShowSetDialogAndroidViewViewOnClickListener == null ? (mPageShowSetDialogAndroidViewViewOnClickListener = new OnClickListenerImpl0()) : mPageShowSetDialogAndroidViewViewOnClickListener).setValue(page));
    this.tvStart.setOnClickListener(page == null ? null : (mPageOnStartClickAndroidViewViewOnClickListener == null ? (mPageOnStartClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPageOnStartClickAndroidViewViewOnClickListener).setValue(page));
    // Only an explicit TRUE counts; a null view model, null field or null value all give false,
    // which shows tvHint and hides tvHint2, so exactly one of the two is visible.
    boolean fingerVisible = viewModelFingerVisible != null && Boolean.TRUE.equals(viewModelFingerVisible.get());
    this.tvHint.setVisibility(fingerVisible ? View.GONE : View.VISIBLE);
    this.tvHint2.setVisibility(fingerVisible ? View.VISIBLE : View.GONE);
  }

  public static class OnClickListenerImpl0 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.finger.FingerTabFragment value;

    public OnClickListenerImpl0 setValue(com.altetec.lucky.module.finger.FingerTabFragment value) {
      this.value = value;
      // Returning null for a null page lets the caller pass the result straight to
      // setOnClickListener to clear it.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.showSetDialog(arg0);
    }
  }

  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.finger.FingerTabFragment value;

    public OnClickListenerImpl1 setValue(com.altetec.lucky.module.finger.FingerTabFragment value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onStartClick(arg0);
    }
  }
}
