package com.welsalia.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.BR;
import com.welsalia.common.R;

public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.v_status, 4);
    sViewsWithIds.put(R.id.appToolbar, 5);
  }

  @NonNull
  private final android.widget.EditText mboundView1;

  @NonNull
  private final android.widget.EditText mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  private OnClickListenerImpl0 mViewModelSubmitAndroidViewViewOnClickListener;

  private long mDirtyFlags = -1L;

  public FragmentFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[5]
        , (android.view.View) bindings[4]
        );
    this.mboundView1 = (android.widget.EditText) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.EditText) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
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
      setViewModel((com.welsalia.common.module.mine.feedback.FeedbackViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.welsalia.common.module.mine.feedback.FeedbackViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    com.welsalia.common.module.mine.feedback.FeedbackViewModel viewModel = mViewModel;
    if (dirtyFlags == 0) {
      return;
    }
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent = viewModel != null ? viewModel.getContent() : null;
    updateLiveDataRegistration(0, viewModelContent);
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContact = viewModel != null ? viewModel.getContact() : null;
    updateLiveDataRegistration(1, viewModelContact);
    this.mboundView3.setOnClickListener(viewModel == null ? null : (mViewModelSubmitAndroidViewViewOnClickListener == null ? (mViewModelSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl0()) : mViewModelSubmitAndroidViewViewOnClickListener).setValue(viewModel));
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelContent != null ? viewModelContent.getValue() : null);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelContact != null ? viewModelContact.getValue() : null);
    androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, s -> { if (viewModelContent != null) viewModelContent.setValue(s.toString()); }, null);
    androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, s -> { if (viewModelContact != null) viewModelContact.setValue(s.toString()); }, null);
  }

  public static class OnClickListenerImpl0 implements android.view.View.OnClickListener {
    private com.welsalia.common.module.mine.feedback.FeedbackViewModel value;

    public OnClickListenerImpl0 setValue(com.welsalia.common.module.mine.feedback.FeedbackViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.submit(arg0);
    }
  }
}
