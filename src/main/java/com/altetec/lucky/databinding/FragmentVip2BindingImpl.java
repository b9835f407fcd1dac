/*
 * Drives the VIP payment screen layout from a Vip2Fragment page and a Vip2ViewModel. Two LiveData
 * values from the view model, agreed and wepaySelected, are observed in slots 0 and 1. When either
 * of them changes, or when a variable is set, mDirtyFlags gains bits and executeBindings rebinds
 * every view. Each pass sets the checkbox image from agreed and sets two opposing images from
 * wepaySelected. It also installs four click listeners: three forward to the view model's
 * toggleAgreed, selectWepay and selectAlipay, and one forwards to the page's onPayClick.
 */
package com.altetec.lucky.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.BR;
import com.altetec.lucky.R;

public class FragmentVip2BindingImpl extends FragmentVip2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Ids listed here belong to views with no binding expression; mapBindings stores them at
    // indices 7 to 12, while indices 1 to 6 hold the views this class binds.
    sViewsWithIds.put(R.id.v_status, 7);
    sViewsWithIds.put(R.id.appToolbar, 8);
    sViewsWithIds.put(R.id.price_recycler_view, 9);
    sViewsWithIds.put(R.id.protocol, 10);
    sViewsWithIds.put(R.id.protocol1, 11);
    sViewsWithIds.put(R.id.tv_user, 12);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView2;

  @NonNull
  private final android.widget.ImageView mboundView3;

  @NonNull
  private final android.widget.LinearLayout mboundView4;

  @NonNull
  private final android.widget.ImageView mboundView5;

  @NonNull
  private final android.widget.TextView mboundView6;

  /**
   * Each cached listener below is created on first use and reused on later passes, with only its
   * target replaced.
   */
  private OnClickListenerImpl0 mViewModelToggleAgreedAndroidViewViewOnClickListener;

  private OnClickListenerImpl1 mViewModelSelectWepayAndroidViewViewOnClickListener;

  private OnClickListenerImpl2 mViewModelSelectAlipayAndroidViewViewOnClickListener;

  private OnClickListenerImpl3 mPageOnPayClickAndroidViewViewOnClickListener;

  /**
   * Starts with all bits set, so the first pass binds everything before any variable is set.
   */
  private long mDirtyFlags = -1L;

  public FragmentVip2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the length of the bindings array, covering indices 0 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentVip2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: 0 for agreed and 1 for wepaySelected.
    super(bindingComponent, root, 2
        , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[7]
        );
    // Clears the marker tags that mapBindings used to locate the bound views.
    this.ivCheckbox.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.ImageView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
    // Schedules the first pass so that the images and listeners are set right after construction.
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
      setPage((com.altetec.lucky.module.mine.vip.Vip2Fragment) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.altetec.lucky.module.mine.vip.Vip2ViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPage(@Nullable com.altetec.lucky.module.mine.vip.Vip2Fragment page) {
    this.mPage = page;
    synchronized(this) {
      // OR with -1 marks every bit, so any new page leads to a full rebind.
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.page);
    super.requestRebind();
  }

  public void setViewModel(@Nullable com.altetec.lucky.module.mine.vip.Vip2ViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-object changes are recorded; a change in slot 1 (wepaySelected) sets bit 1L << 1
    // = 2, and any other property id is ignored and returns false.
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
      // Copying and clearing under one lock means a change that lands mid-pass sets new bits and
      // schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.altetec.lucky.module.mine.vip.Vip2Fragment page = mPage;
    com.altetec.lucky.module.mine.vip.Vip2ViewModel viewModel = mViewModel;
    if (dirtyFlags == 0) {
      return;
    }
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAgreed = viewModel != null ? viewModel.getAgreed() : null;
    // LiveData changes are observed only while a LifecycleOwner is set on the binding; without
    // one, the value is read on each pass but later changes do not trigger a rebind. A null view
    // model passes null and drops the slot's observer.
    updateLiveDataRegistration(0, viewModelAgreed);
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWepaySelected = viewModel != null ? viewModel.getWepaySelected() : null;
    updateLiveDataRegistration(1, viewModelWepaySelected);
    // A null view model clears the three listeners that target it, while the pay listener depends
    // only on the page, so either side can be wired without the other.
    this.ivCheckbox.setOnClickListener(viewModel == null ? null : (mViewModelToggleAgreedAndroidViewViewOnClickListener == null ? (mViewModelToggleAgreedAndroidViewViewOnClickListener = new OnClickListenerImpl0()) : mViewModelToggleAgreedAndroidViewViewOnClickListener).setValue(viewModel));
    this.mboundView2.setOnClickListener(viewModel == null ? null : (mViewModelSelectWepayAndroidViewViewOnClickListener == null ? (mViewModelSelectWepayAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelSelectWepayAndroidViewViewOnClickListener).setValue(viewModel));
    this.mboundView4.setOnClickListener(viewModel == null ? null : (mViewModelSelectAlipayAndroidViewViewOnClickListener == null ? (mViewModelSelectAlipayAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelSelectAlipayAndroidViewViewOnClickListener).setValue(viewModel));
    this.mboundView6.setOnClickListener(page == null ? null : (mPageOnPayClickAndroidViewViewOnClickListener == null ? (mPageOnPayClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPageOnPayClickAndroidViewViewOnClickListener).setValue(page));
    // Only an explicit TRUE counts as agreed; a missing view model, LiveData or value all show
    // ic_login_no on the checkbox.
    boolean agreed = viewModelAgreed != null && Boolean.TRUE.equals(viewModelAgreed.getValue());
    // This defaults the other way: only an explicit FALSE turns it off. For example, a null view
    // model gives wepay true, so mboundView3 gets ic_login_yes and mboundView5 gets ic_login_no.
    boolean wepay = viewModelWepaySelected == null || !Boolean.FALSE.equals(viewModelWepaySelected.getValue());
    this.ivCheckbox.setImageResource(agreed ? R.drawable.ic_login_yes : R.drawable.ic_login_no);
    // mboundView3 and mboundView5 always receive opposite images, so exactly one of them shows
    // ic_login_yes.
    this.mboundView3.setImageResource(wepay ? R.drawable.ic_login_yes : R.drawable.ic_login_no);
    this.mboundView5.setImageResource(wepay ? R.drawable.ic_login_no : R.drawable.ic_login_yes);
  }

  public static class OnClickListenerImpl0 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.mine.vip.Vip2ViewModel value;

    public OnClickListenerImpl0 setValue(com.altetec.lucky.module.mine.vip.Vip2ViewModel value) {
      this.value = value;
      // A null target yields null, so the caller's setOnClickListener removes the listener instead
      // of installing one that would fail on click.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.toggleAgreed(arg0);
    }
  }

  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.mine.vip.Vip2ViewModel value;

    public OnClickListenerImpl1 setValue(com.altetec.lucky.module.mine.vip.Vip2ViewModel value) {
      this.value = value;
      // Same null rule: null in gives null out, which clears the listener on mboundView2.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.selectWepay(arg0);
    }
  }

  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.mine.vip.Vip2ViewModel value;

    public OnClickListenerImpl2 setValue(com.altetec.lucky.module.mine.vip.Vip2ViewModel value) {
      this.value = value;
      // Same null rule, which here clears the listener on mboundView4.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.selectAlipay(arg0);
    }
  }

  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.mine.vip.Vip2Fragment value;

    public OnClickListenerImpl3 setValue(com.altetec.lucky.module.mine.vip.Vip2Fragment value) {
      this.value = value;
      // Same null rule, which here clears the listener on the pay view mboundView6.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onPayClick(arg0);
    }
  }
}
