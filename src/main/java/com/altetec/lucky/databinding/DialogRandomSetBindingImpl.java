/*
 * Binds the random-set dialog layout to a RandomSetDialog page and a RandomSetViewModel. Setters
 * and observable-field callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes those bits and rewrites just the views whose inputs changed. The
 * view model's min, max and num string fields feed three EditTexts, and its canRepeat flag feeds
 * the CheckBox; each is watched as one of four local fields, so later changes to them reach the
 * screen. The page receives help, repeat-toggle, cancel and confirm clicks through four cached
 * listeners.
 */
package com.altetec.lucky.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.BR;
import com.altetec.lucky.R;

public class DialogRandomSetBindingImpl extends DialogRandomSetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that carry an id but no binding expression, keyed by id with their slot in the array
   * mapBindings fills; slots 9 to 11 hold the three spacer views handed to the superclass.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.v_space_min, 9);
    sViewsWithIds.put(R.id.v_space_max, 10);
    sViewsWithIds.put(R.id.v_space_num, 11);
  }

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.LinearLayout mboundView5;

  @NonNull
  private final android.widget.CheckBox mboundView6;

  @NonNull
  private final android.widget.TextView mboundView7;

  @NonNull
  private final android.widget.TextView mboundView8;

  private OnClickListenerImpl0 mPageOnHelpClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl1 mPageOnToggleRepeatClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl2 mPageOnCancelClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl3 mPageOnConfirmClickAndroidViewViewOnClickListener;

  /**
   * One bit per input, all set at start (-1L) so the first executeBindings writes every view;
   * zeroed there and set again by the setters and onFieldChange.
   */
  private long mDirtyFlags = -1L;

  public DialogRandomSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the size of the bindings array, slot 0 for the root plus the numbered views up to slot
    // 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private DialogRandomSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the local field count, one per observable registered in executeBindings: min, max, num
    // and canRepeat.
    super(bindingComponent, root, 4
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[4]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[11]
        );
    this.mboundView1 = (android.widget.TextView) bindings[1];
    // mapBindings found these views by their layout tags; setting null clears each tag once the
    // view is held in a field.
    this.mboundView1.setTag(null);
    this.etMin.setTag(null);
    this.etMax.setTag(null);
    this.etNum.setTag(null);
    this.mboundView5 = (android.widget.LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.CheckBox) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // Marks every input dirty and schedules the first pass, so views reflect the current, possibly
    // null, page and view model before any setter runs.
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
      // True while a change is recorded that executeBindings has not yet applied.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for a variable id this layout does not declare, so the caller can tell the
    // value was not taken.
    boolean variableSet = true;
    if (BR.page == variableId) {
      setPage((com.altetec.lucky.module.random.dialog.RandomSetDialog) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.altetec.lucky.module.random.dialog.RandomSetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPage(@Nullable com.altetec.lucky.module.random.dialog.RandomSetDialog page) {
    this.mPage = page;
    synchronized(this) {
      // Only the page bit is set, so the next pass rewrites the four listeners and leaves the text
      // fields alone.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.page);
    super.requestRebind();
  }

  public void setViewModel(@Nullable com.altetec.lucky.module.random.dialog.RandomSetViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x20 is in all four field masks (0x21, 0x22, 0x24, 0x28), so a new view model rewrites
      // all four views and re-registers each field.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-object change (BR._all) marks a bit: a change to local field 2, num, sets 1L <<
    // 2 = 0x4 and returns true so a rebind follows; any other field id returns false and nothing
    // is redrawn.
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
    // Taking and zeroing the bits under the lock means a change arriving during this pass sets
    // fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Local copies keep the whole pass on one page and one view model even if a setter runs
    // meanwhile.
    com.altetec.lucky.module.random.dialog.RandomSetDialog page = mPage;
    com.altetec.lucky.module.random.dialog.RandomSetViewModel viewModel = mViewModel;
    if (dirtyFlags == 0) {
      return;
    }
    // Bits 0x1 to 0x8 are min, max, num and canRepeat (their local field ids), 0x10 the page and
    // 0x20 the view model: a view is written only when its own value, or what it comes from, changed.
    if ((dirtyFlags & 0x21L) != 0) {
      androidx.databinding.ObservableField<java.lang.String> viewModelMin = viewModel != null ? viewModel.getMin() : null;
      // Points local field 0's listener at the current min field, dropping any listener on a
      // previous one (or leaving none when null), so later changes to it mark bit 0x1.
      updateRegistration(0, viewModelMin);
      // A null view model or null field gives null text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMin, viewModelMin != null ? viewModelMin.get() : null);
    }
    if ((dirtyFlags & 0x22L) != 0) {
      androidx.databinding.ObservableField<java.lang.String> viewModelMax = viewModel != null ? viewModel.getMax() : null;
      updateRegistration(1, viewModelMax);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMax, viewModelMax != null ? viewModelMax.get() : null);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      androidx.databinding.ObservableField<java.lang.String> viewModelNum = viewModel != null ? viewModel.getNum() : null;
      updateRegistration(2, viewModelNum);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNum, viewModelNum != null ? viewModelNum.get() : null);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      androidx.databinding.ObservableField<java.lang.Boolean> viewModelCanRepeat = viewModel != null ? viewModel.getCanRepeat() : null;
      updateRegistration(3, viewModelCanRepeat);
      // A null field, or a null or false value, leaves the box unchecked; only Boolean.TRUE checks
      // it.
      this.mboundView6.setChecked(viewModelCanRepeat != null && Boolean.TRUE.equals(viewModelCanRepeat.get()));
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // With no page the listener is removed; otherwise one cached listener object per action is
      // created on first use and pointed at the current page.
      this.mboundView1.setOnClickListener(page == null ? null : (mPageOnHelpClickAndroidViewViewOnClickListener == null ? (mPageOnHelpClickAndroidViewViewOnClickListener = new OnClickListenerImpl0()) : mPageOnHelpClickAndroidViewViewOnClickListener).setValue(page));
      this.mboundView5.setOnClickListener(page == null ? null : (mPageOnToggleRepeatClickAndroidViewViewOnClickListener == null ? (mPageOnToggleRepeatClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPageOnToggleRepeatClickAndroidViewViewOnClickListener).setValue(page));
      this.mboundView7.setOnClickListener(page == null ? null : (mPageOnCancelClickAndroidViewViewOnClickListener == null ? (mPageOnCancelClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPageOnCancelClickAndroidViewViewOnClickListener).setValue(page));
      this.mboundView8.setOnClickListener(page == null ? null : (mPageOnConfirmClickAndroidViewViewOnClickListener == null ? (mPageOnConfirmClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPageOnConfirmClickAndroidViewViewOnClickListener).setValue(page));
    }
  }

  /**
   * Forwards clicks on the first TextView to the page's onHelpClick; setValue returns null for a
   * null page, so its result can go straight to setOnClickListener.
   */
  public static class OnClickListenerImpl0 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.random.dialog.RandomSetDialog value;

    public OnClickListenerImpl0 setValue(com.altetec.lucky.module.random.dialog.RandomSetDialog value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onHelpClick(arg0);
    }
  }

  /**
   * Forwards clicks on the LinearLayout row to the page's onToggleRepeatClick, using the page last
   * given to setValue.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.random.dialog.RandomSetDialog value;

    public OnClickListenerImpl1 setValue(com.altetec.lucky.module.random.dialog.RandomSetDialog value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onToggleRepeatClick(arg0);
    }
  }

  /**
   * Forwards clicks on the first TextView after the CheckBox to the page's onCancelClick.
   */
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.random.dialog.RandomSetDialog value;

    public OnClickListenerImpl2 setValue(com.altetec.lucky.module.random.dialog.RandomSetDialog value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onCancelClick(arg0);
    }
  }

  /**
   * Forwards clicks on the last TextView to the page's onConfirmClick.
   */
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
    private com.altetec.lucky.module.random.dialog.RandomSetDialog value;

    public OnClickListenerImpl3 setValue(com.altetec.lucky.module.random.dialog.RandomSetDialog value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onConfirmClick(arg0);
    }
  }
}
