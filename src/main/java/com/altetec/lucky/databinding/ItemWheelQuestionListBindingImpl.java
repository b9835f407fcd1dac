/*
 * Binds one item_wheel_question_list row: a LinearLayout root with two TextViews and two
 * ImageViews. It keeps a WheelListBean and a click listener, and setting either one marks every
 * dirty bit and requests a rebind. executeBindings writes the bean's question and item count into
 * the TextViews and gives the same listener to the row, ivEdit and ivDel. One listener therefore
 * serves all three views and must tell them apart by the clicked view. Nothing observable is
 * registered, so bean changes show only after a setter or invalidateAll.
 */
package com.altetec.lucky.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.BR;
import com.altetec.lucky.R;

public class ItemWheelQuestionListBindingImpl extends ItemWheelQuestionListBinding {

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

  private long mDirtyFlags = -1L;

  public ItemWheelQuestionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // All five views are tagged, so mapBindings fills slots 0 to 4 without an id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemWheelQuestionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The ImageViews in slots 4 and 3 go to the base constructor in that order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.ivEdit.setTag(null);
    this.ivDel.setTag(null);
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
    // Unknown variable ids return false, so the caller learns nothing was set.
    if (BR.onItemClickListener == variableId) {
      setOnItemClickListener((android.view.View.OnClickListener) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.altetec.lucky.data.bean.WheelListBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnItemClickListener(@Nullable android.view.View.OnClickListener onItemClickListener) {
    this.mOnItemClickListener = onItemClickListener;
    synchronized(this) {
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.onItemClickListener);
    super.requestRebind();
  }

  public void setViewModel(@Nullable com.altetec.lucky.data.bean.WheelListBean viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Every bit is set whichever variable changed, so each setter rebinds all views.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onItemClickListener = mOnItemClickListener;
    com.altetec.lucky.data.bean.WheelListBean viewModel = mViewModel;
    if (dirtyFlags == 0) {
      return;
    }
    // A null bean clears both texts.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModel != null ? viewModel.getQuestion() : null);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModel != null ? viewModel.getItemNums() : null);
    // A null listener clears click handling on all three views.
    this.mboundView0.setOnClickListener(onItemClickListener);
    this.ivEdit.setOnClickListener(onItemClickListener);
    this.ivDel.setOnClickListener(onItemClickListener);
  }
}
