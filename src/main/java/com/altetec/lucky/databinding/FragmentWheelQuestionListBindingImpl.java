/*
 * Fills the fragment_wheel_question_list binding: mapBindings collects five slots, the three views
 * with ids go to the base fields, and the tagged TextView is kept here. Setting the view model, or
 * calling invalidateAll, marks every bit of mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears the flags and writes the view model's empty tip into the TextView. No
 * observable fields are registered, so only a new view model or invalidateAll refreshes the text.
 */
package com.altetec.lucky.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.BR;
import com.altetec.lucky.R;

public class FragmentWheelQuestionListBindingImpl extends FragmentWheelQuestionListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 2 to 4 go to the id-only views and slot 1 to mboundView1, which is why mapBindings is
    // asked for 5 entries.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.v_status, 2);
    sViewsWithIds.put(R.id.appToolbar, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
  }

  @NonNull
  private final android.widget.TextView mboundView1;

  /**
   * Starts as all ones so the first pass binds everything.
   */
  private long mDirtyFlags = -1L;

  public FragmentWheelQuestionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentWheelQuestionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.view.View) bindings[2]
        );
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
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
      setViewModel((com.altetec.lucky.module.wheel.WheelQuestionListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.altetec.lucky.module.wheel.WheelQuestionListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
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
    synchronized(this) {
      // Taking and zeroing the flags under the lock means a setViewModel arriving during the pass
      // leaves fresh flags and a new rebind, so the change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.altetec.lucky.module.wheel.WheelQuestionListViewModel viewModel = mViewModel;
    if (dirtyFlags == 0) {
      return;
    }
    // A null view model clears the text by passing null.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModel != null ? viewModel.getEmptyTip() : null);
  }
}
