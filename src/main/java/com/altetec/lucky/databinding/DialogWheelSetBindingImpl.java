/*
 * Binds the wheel-settings dialog layout to a page object and a view model. Five clickable views
 * forward clicks to the page's close, minus, plus, hint-weight and colour handlers. Three
 * observable fields of the view model drive the SeekBar's progress, a TextView's text and a
 * CheckBox's checked state. A variable change or a change in any watched field sets dirty bits and
 * requests a rebind. executeBindings then takes and clears the bits under the lock and, if any are
 * set, re-registers the three fields and rewrites every view.
 */
package com.altetec.lucky.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.BR;
import com.altetec.lucky.R;

public class DialogWheelSetBindingImpl extends DialogWheelSetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // No view is looked up by id alone. All nine slots are filled from tagged views.
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView4;

  @NonNull
  private final android.widget.TextView mboundView5;

  @NonNull
  private final android.widget.LinearLayout mboundView6;

  @NonNull
  private final android.widget.CheckBox mboundView7;

  @NonNull
  private final android.widget.LinearLayout mboundView8;

  /**
   * Listener caches. Each one is created on the first bind and afterwards only re-pointed at the
   * current page.
   */
  private OnClickListenerImpl0 mPageOnCloseClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl1 mPageOnMinusClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl2 mPageOnPlusClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl3 mPageOnHintWeightClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl4 mPageOnColorClickAndroidViewViewOnClickListener;

  /**
   * Bits 0 to 2 belong to the three watched fields. Starting with all bits set forces a full first
   * bind.
   */
  private long mDirtyFlags = -1L;

  public DialogWheelSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DialogWheelSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Declares three local fields: timesIndex, timesText and hintWeight, registered in
    // executeBindings as ids 0, 1 and 2.
    super(bindingComponent, root, 3
        , (android.widget.SeekBar) bindings[3]
        );
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.sbTimes.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.CheckBox) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.LinearLayout) bindings[8];
    this.mboundView8.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass binds all listeners and values even before any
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
    // Returns false for an id this layout does not declare. An object of the wrong type for page
    // or viewModel fails the cast with ClassCastException.
    if (BR.page == variableId) {
      setPage((com.altetec.lucky.module.wheel.dialog.WheelSetDialog) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.altetec.lucky.module.wheel.dialog.WheelSetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPage(@Nullable com.altetec.lucky.module.wheel.dialog.WheelSetDialog page) {
    this.mPage = page;
    synchronized(this) {
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.page);
    super.requestRebind();
  }

  public void setViewModel(@Nullable com.altetec.lucky.module.wheel.dialog.WheelSetViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // ObservableField reports a changed value under BR._all. The field's local id selects its bit,
    // so a timesText change (id 1) sets 1L << 1 = 2. Returning true tells the base class that a
    // rebind is needed.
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
    // Reading and zeroing under one lock keeps bits set by a concurrent change for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.altetec.lucky.module.wheel.dialog.WheelSetDialog page = mPage;
    com.altetec.lucky.module.wheel.dialog.WheelSetViewModel viewModel = mViewModel;
    if (dirtyFlags == 0) {
      return;
    }
    // Registering before reading lets later set calls on the field reach onFieldChange. Passing
    // null drops any earlier registration, as happens when the view model is cleared.
    androidx.databinding.ObservableField<java.lang.Integer> viewModelTimesIndex = viewModel != null ? viewModel.getTimesIndex() : null;
    updateRegistration(0, viewModelTimesIndex);
    androidx.databinding.ObservableField<java.lang.String> viewModelTimesText = viewModel != null ? viewModel.getTimesText() : null;
    updateRegistration(1, viewModelTimesText);
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelHintWeight = viewModel != null ? viewModel.getHintWeight() : null;
    updateRegistration(2, viewModelHintWeight);
    // Any dirty bit rebinds all five listeners, not only the one tied to the changed source. A
    // null page removes all of them.
    this.mboundView1.setOnClickListener(page == null ? null : (mPageOnCloseClickAndroidViewViewOnClickListener == null ? (mPageOnCloseClickAndroidViewViewOnClickListener = new OnClickListenerImpl0()) : mPageOnCloseClickAndroidViewViewOnClickListener).setValue(page));
    this.mboundView2.setOnClickListener(page == null ? null : (mPageOnMinusClickAndroidViewViewOnClickListener == null ? (mPageOnMinusClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPageOnMinusClickAndroidViewViewOnClickListener).setValue(page));
    this.mboundView4.setOnClickListener(page == null ? null : (mPageOnPlusClickAndroidViewViewOnClickListener == null ? (mPageOnPlusClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPageOnPlusClickAndroidViewViewOnClickListener).setValue(page));
    this.mboundView6.setOnClickListener(page == null ? null : (mPageOnHintWeightClickAndroidViewViewOnClickListener == null ? (mPageOnHintWeightClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPageOnHintWeightClickAndroidViewViewOnClickListener).setValue(page));
    this.mboundView8.setOnClickListener(page == null ? null : (mPageOnColorClickAndroidViewViewOnClickListener == null ? (mPageOnColorClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mPageOnColorClickAndroidViewViewOnClickListener).setValue(page));
    // The null check stops unboxing a null Integer into setProgress. If timesIndex holds 4, the
    // bar moves to 4; if it holds null, the bar keeps its current progress.
    if (viewModelTimesIndex != null && viewModelTimesIndex.get() != null) this.sbTimes.setProgress(viewModelTimesIndex.get());
    // A null field or a null value gives the TextView null text.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTimesText != null ? viewModelTimesText.get() : null);
    // Only Boolean.TRUE checks the box; null or FALSE leaves it unchecked.
    this.mboundView7.setChecked(viewModelHintWeight != null && Boolean.TRUE.equals(viewModelHintWeight.get()));
  }

  public static class OnClickListenerImpl0 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.wheel.dialog.WheelSetDialog value;

    public OnClickListenerImpl0 setValue(com.altetec.lucky.module.wheel.dialog.WheelSetDialog value) {
      this.value = value;
      // Returns null for a null target so the view's listener is cleared in one expression.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onCloseClick(arg0);
    }
  }

  /**
   * Forwards clicks on the view in slot 2 to the page's onMinusClick.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.wheel.dialog.WheelSetDialog value;

    public OnClickListenerImpl1 setValue(com.altetec.lucky.module.wheel.dialog.WheelSetDialog value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onMinusClick(arg0);
    }
  }

  /**
   * Forwards clicks on the view in slot 4 to the page's onPlusClick.
   */
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.wheel.dialog.WheelSetDialog value;

    public OnClickListenerImpl2 setValue(com.altetec.lucky.module.wheel.dialog.WheelSetDialog value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onPlusClick(arg0);
    }
  }

  /**
   * Forwards clicks on the LinearLayout in slot 6 to the page's onHintWeightClick. The CheckBox
   * inside it only mirrors hintWeight.
   */
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.wheel.dialog.WheelSetDialog value;

    public OnClickListenerImpl3 setValue(com.altetec.lucky.module.wheel.dialog.WheelSetDialog value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onHintWeightClick(arg0);
    }
  }

  /**
   * Forwards clicks on the LinearLayout in slot 8 to the page's onColorClick.
   */
  public static class OnClickListenerImpl4 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.wheel.dialog.WheelSetDialog value;

    public OnClickListenerImpl4 setValue(com.altetec.lucky.module.wheel.dialog.WheelSetDialog value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onColorClick(arg0);
    }
  }
}
