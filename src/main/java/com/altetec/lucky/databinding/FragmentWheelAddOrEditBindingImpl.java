/*
 * Connects the add-or-edit wheel layout to a WheelAddOrEditFragment and a WheelAddOrEditViewModel.
 * The view model's question field, an ObservableField<String>, is observed in slot 0, and each
 * pass writes its value into etQuestion. Five TextViews get click listeners that forward to the
 * page's onWeightTipClick, onAddClick, onAddsClick, finish and saveWheel. Setting a variable, or a
 * change to the question field, marks mDirtyFlags; executeBindings clears the flags under the lock
 * and rebinds all of these. Nothing here copies text typed into etQuestion back into the field.
 */
package com.altetec.lucky.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.BR;
import com.altetec.lucky.R;

public class FragmentWheelAddOrEditBindingImpl extends FragmentWheelAddOrEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Ids for views with no binding expression, stored by mapBindings at indices 7 to 10; indices
    // 1 to 6 are the bound views.
    sViewsWithIds.put(R.id.v_status, 7);
    sViewsWithIds.put(R.id.appToolbar, 8);
    sViewsWithIds.put(R.id.ll_list, 9);
    sViewsWithIds.put(R.id.recyclerView, 10);
  }

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  @NonNull
  private final android.widget.TextView mboundView4;

  @NonNull
  private final android.widget.TextView mboundView5;

  @NonNull
  private final android.widget.TextView mboundView6;

  /**
   * Each of the five listener fields is filled on first use and then reused, with setValue
   * replacing the page it calls.
   */
  private OnClickListenerImpl0 mPageOnWeightTipClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl1 mPageOnAddClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl2 mPageOnAddsClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl3 mPageFinishAndroidViewViewOnClickListener;

  private OnClickListenerImpl4 mPageSaveWheelAndroidViewViewOnClickListener;

  /**
   * All bits set at start, so the first pass binds every view.
   */
  private long mDirtyFlags = -1L;

  public FragmentWheelAddOrEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the length of the bindings array, for indices 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentWheelAddOrEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, used for the question field.
    super(bindingComponent, root, 1
        , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[8]
        , (android.widget.EditText) bindings[1]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.view.View) bindings[7]
        );
    // Removes the marker tags that mapBindings used to find the bound views.
    this.etQuestion.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
    // Schedules the first pass so that the text and listeners are set straight after construction.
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
      setPage((com.altetec.lucky.module.wheel.WheelAddOrEditFragment) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.altetec.lucky.module.wheel.WheelAddOrEditViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPage(@Nullable com.altetec.lucky.module.wheel.WheelAddOrEditFragment page) {
    this.mPage = page;
    synchronized(this) {
      // OR with -1 sets every bit, forcing a full rebind whenever the page changes.
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.page);
    super.requestRebind();
  }

  public void setViewModel(@Nullable com.altetec.lucky.module.wheel.WheelAddOrEditViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only BR._all changes mark a bit (slot 0 gives 1); other property ids return false and change
    // nothing.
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
      // Taking and clearing the flags under one lock keeps a change made during this pass from
      // being lost; it schedules another pass instead.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.altetec.lucky.module.wheel.WheelAddOrEditFragment page = mPage;
    com.altetec.lucky.module.wheel.WheelAddOrEditViewModel viewModel = mViewModel;
    if (dirtyFlags == 0) {
      return;
    }
    androidx.databinding.ObservableField<java.lang.String> viewModelQuestion = viewModel != null ? viewModel.getQuestion() : null;
    // Switches the observer to the current question field; with a null view model, null is passed
    // and slot 0 stops observing.
    updateRegistration(0, viewModelQuestion);
    // A null page clears all five listeners, because setValue is not called and null is passed to
    // setOnClickListener.
    this.mboundView2.setOnClickListener(page == null ? null : (mPageOnWeightTipClickAndroidViewViewOnClickListener == null ? (mPageOnWeightTipClickAndroidViewViewOnClickListener = new OnClickListenerImpl0()) : mPageOnWeightTipClickAndroidViewViewOnClickListener).setValue(page));
    this.mboundView3.setOnClickListener(page == null ? null : (mPageOnAddClickAndroidViewViewOnClickListener == null ? (mPageOnAddClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPageOnAddClickAndroidViewViewOnClickListener).setValue(page));
    this.mboundView4.setOnClickListener(page == null ? null : (mPageOnAddsClickAndroidViewViewOnClickListener == null ? (mPageOnAddsClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPageOnAddsClickAndroidViewViewOnClickListener).setValue(page));
    this.mboundView5.setOnClickListener(page == null ? null : (mPageFinishAndroidViewViewOnClickListener == null ? (mPageFinishAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPageFinishAndroidViewViewOnClickListener).setValue(page));
    this.mboundView6.setOnClickListener(page == null ? null : (mPageSaveWheelAndroidViewViewOnClickListener == null ? (mPageSaveWheelAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mPageSaveWheelAndroidViewViewOnClickListener).setValue(page));
    // TextViewBindingAdapter.setText skips the update only when the text already matches. Any
    // pass, even one caused by setPage, therefore overwrites etQuestion with the field's value, or
    // with empty text when the view model or field is null.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etQuestion, viewModelQuestion != null ? viewModelQuestion.get() : null);
  }

  public static class OnClickListenerImpl0 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.wheel.WheelAddOrEditFragment value;

    public OnClickListenerImpl0 setValue(com.altetec.lucky.module.wheel.WheelAddOrEditFragment value) {
      this.value = value;
      // Returning null for a null page lets the caller hand the result to setOnClickListener to
      // remove the listener.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onWeightTipClick(arg0);
    }
  }

  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.wheel.WheelAddOrEditFragment value;

    public OnClickListenerImpl1 setValue(com.altetec.lucky.module.wheel.WheelAddOrEditFragment value) {
      this.value = value;
      // Same rule as the other listeners: a null target gives null, so no listener is left that
      // would fail on click.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onAddClick(arg0);
    }
  }

  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.wheel.WheelAddOrEditFragment value;

    public OnClickListenerImpl2 setValue(com.altetec.lucky.module.wheel.WheelAddOrEditFragment value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onAddsClick(arg0);
    }
  }

  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.wheel.WheelAddOrEditFragment value;

    public OnClickListenerImpl3 setValue(com.altetec.lucky.module.wheel.WheelAddOrEditFragment value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.finish(arg0);
    }
  }

  public static class OnClickListenerImpl4 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.wheel.WheelAddOrEditFragment value;

    public OnClickListenerImpl4 setValue(com.altetec.lucky.module.wheel.WheelAddOrEditFragment value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.saveWheel(arg0);
    }
  }
}
