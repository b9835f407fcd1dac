/*
 * Connects the login screen layout to a LoginActivity. The constructor locates the layout's views.
 * Whenever a page is set or everything is invalidated, the dirty flags are raised and a rebind is
 * requested. executeBindings then gives each of seven TextViews a click listener that forwards
 * taps to the matching handler on the page. The listener objects are created lazily on first bind
 * and reused, each holding the current page. mDirtyFlags is the only state shared between the
 * setters and executeBindings, and it is read and written under the instance lock.
 */
package com.altetec.lucky.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.BR;
import com.altetec.lucky.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of views with no binding expression (the two EditTexts, the LinearLayout and the
   * title) to their slots in the bindings array, so mapBindings can hand them to the superclass.
   * Slots 1 to 7 are filled from the clickable TextViews instead.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.et_phone, 8);
    sViewsWithIds.put(R.id.et_code, 9);
    sViewsWithIds.put(R.id.ll_phone, 10);
    sViewsWithIds.put(R.id.tv_title, 11);
  }

  @NonNull
  private final android.widget.TextView mboundView1;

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

  @NonNull
  private final android.widget.TextView mboundView7;

  /**
   * The seven listener fields start null and are created on first use in executeBindings. Each one
   * is reused across rebinds, so a new page only replaces the reference held inside it.
   */
  private OnClickListenerImpl0 mPageOnCloseClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl1 mPageOnSendCodeClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl2 mPageOnPhoneLoginClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl3 mPageOnWeChatClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl4 mPageOnQqClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl5 mPageOnOneKeyClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl6 mPageOnDeviceLoginClickAndroidViewViewOnClickListener;

  /**
   * All bits are set at first, so the first executeBindings treats everything as changed. A value
   * of 0 means nothing is pending.
   */
  private long mDirtyFlags = -1L;

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for 12 slots: indices 1 to 11 hold the views cast below, and slot 0 is left
    // for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 0 because no observable fields are tracked. Each slot cast must match the
    // view type in the layout, or a ClassCastException is thrown here.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[9]
        , (android.widget.EditText) bindings[8]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        );
    this.mboundView1 = (android.widget.TextView) bindings[1];
    // Clears the tag that was placed on the view for binding lookup, so app code sees an untagged
    // view.
    this.mboundView1.setTag(null);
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
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    // setRootTag lets this binding be found again from the root view. invalidateAll then schedules
    // the first executeBindings, which, with no page set yet, clears every click listener.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps executeBindings, which reads and resets the flags, from racing with a thread
    // that invalidates.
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

  /**
   * Only BR.page is accepted, and the value is cast to LoginActivity, so a value of the wrong type
   * fails with ClassCastException. Any other id returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.page == variableId) {
      setPage((com.altetec.lucky.module.login.LoginActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPage(@Nullable com.altetec.lucky.module.login.LoginActivity page) {
    this.mPage = page;
    synchronized(this) {
      // ORing with -1L sets all 64 bits, so changing the page rebinds every listener, not just the
      // affected views.
      mDirtyFlags |= -1L;
    }
    // Notifies property observers of this binding before scheduling the rebind. Passing null here
    // clears all seven listeners on the next executeBindings.
    notifyPropertyChanged(BR.page);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the field count is 0), so there is never a change to
    // react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and resets the flags in one locked step. A setter that runs after this point leaves a
    // non-zero value and triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.altetec.lucky.module.login.LoginActivity page = mPage;
    // Returns early when nothing was marked dirty, for example when a second pass runs with no
    // setter call in between.
    if (dirtyFlags == 0) {
      return;
    }
    // With a null page, each view's listener is set to null. Otherwise the cached listener is
    // created if needed, given the page by setValue and attached, so a tap on mboundView1 calls
    // page.onCloseClick. The next six lines repeat this for the other handlers.
    this.mboundView1.setOnClickListener(page == null ? null : (mPageOnCloseClickAndroidViewViewOnClickListener == null ? (mPageOnCloseClickAndroidViewViewOnClickListener = new OnClickListenerImpl0()) : mPageOnCloseClickAndroidViewViewOnClickListener).setValue(page));
    this.mboundView2.setOnClickListener(page == null ? null : (mPageOnSendCodeClickAndroidViewViewOnClickListener == null ? (mPageOnSendCodeClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPageOnSendCodeClickAndroidViewViewOnClickListener).setValue(page));
    this.mboundView3.setOnClickListener(page == null ? null : (mPageOnPhoneLoginClickAndroidViewViewOnClickListener == null ? (mPageOnPhoneLoginClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPageOnPhoneLoginClickAndroidViewViewOnClickListener).setValue(page));
    this.mboundView4.setOnClickListener(page == null ? null : (mPageOnWeChatClickAndroidViewViewOnClickListener == null ? (mPageOnWeChatClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPageOnWeChatClickAndroidViewViewOnClickListener).setValue(page));
    this.mboundView5.setOnClickListener(page == null ? null : (mPageOnQqClickAndroidViewViewOnClickListener == null ? (mPageOnQqClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mPageOnQqClickAndroidViewViewOnClickListener).setValue(page));
    this.mboundView6.setOnClickListener(page == null ? null : (mPageOnOneKeyClickAndroidViewViewOnClickListener == null ? (mPageOnOneKeyClickAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mPageOnOneKeyClickAndroidViewViewOnClickListener).setValue(page));
    this.mboundView7.setOnClickListener(page == null ? null : (mPageOnDeviceLoginClickAndroidViewViewOnClickListener == null ? (mPageOnDeviceLoginClickAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mPageOnDeviceLoginClickAndroidViewViewOnClickListener).setValue(page));
  }

  /**
   * Holds the page and forwards onClick to it. setValue returns the listener itself for a non-null
   * page and null otherwise, so a caller can attach or detach in one expression.
   */
  public static class OnClickListenerImpl0 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.login.LoginActivity value;

    public OnClickListenerImpl0 setValue(com.altetec.lucky.module.login.LoginActivity value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // value must be set before a click arrives; executeBindings attaches this listener only
      // after calling setValue with a non-null page.
      this.value.onCloseClick(arg0);
    }
  }

  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.login.LoginActivity value;

    public OnClickListenerImpl1 setValue(com.altetec.lucky.module.login.LoginActivity value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onSendCodeClick(arg0);
    }
  }

  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.login.LoginActivity value;

    public OnClickListenerImpl2 setValue(com.altetec.lucky.module.login.LoginActivity value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onPhoneLoginClick(arg0);
    }
  }

  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.login.LoginActivity value;

    public OnClickListenerImpl3 setValue(com.altetec.lucky.module.login.LoginActivity value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onWeChatClick(arg0);
    }
  }

  public static class OnClickListenerImpl4 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.login.LoginActivity value;

    public OnClickListenerImpl4 setValue(com.altetec.lucky.module.login.LoginActivity value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onQqClick(arg0);
    }
  }

  public static class OnClickListenerImpl5 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.login.LoginActivity value;

    public OnClickListenerImpl5 setValue(com.altetec.lucky.module.login.LoginActivity value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onOneKeyClick(arg0);
    }
  }

  public static class OnClickListenerImpl6 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.login.LoginActivity value;

    public OnClickListenerImpl6 setValue(com.altetec.lucky.module.login.LoginActivity value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onDeviceLoginClick(arg0);
    }
  }
}
