/*
 * Fills the wheel tab's views from the page and the view model and keeps them current. The
 * constructor maps the inflated hierarchy into a ten-slot array, clears the binding tags and calls
 * invalidateAll. After that, the setters and the observable-field callbacks OR bits into
 * mDirtyFlags and request a rebind, and executeBindings later reads and clears those bits so it
 * refreshes only the views whose inputs changed. Click listeners are cached objects that forward
 * to the page, while the question text and the wheel background come from two observable fields of
 * the view model.
 */
package com.altetec.lucky.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.R;

import app.ui.ViewBindings;

public class FragmentTabWheelBindingImpl extends FragmentTabWheelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.v_status, 8);
    sViewsWithIds.put(R.id.appToolbar, 9);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final android.widget.RelativeLayout mboundView1;

  @NonNull
  private final android.widget.ImageView mboundView4;

  /**
   * Listeners are created lazily in executeBindings and reused across rebinds; only their target
   * page is swapped.
   */
  private OnClickListenerImpl mEditClickListener;

  private OnClickListenerImpl1 mStartClickListener;

  private OnClickListenerImpl2 mSetClickListener;

  private OnClickListenerImpl3 mContentClickListener;

  private OnClickListenerImpl4 mRestClickListener;

  /**
   * The bits mean 0x1 question field changed, 0x2 wheel drawable field changed, 0x4 page set, 0x8
   * view model set, and 0x10 full invalidation. The field starts at -1 (every bit) until the
   * constructor's invalidateAll replaces it with 0x10.
   */
  private long mDirtyFlags = -1L;

  public FragmentTabWheelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten is the size of the bindings array: the highest slot index used, 9, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentTabWheelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the number of observable fields this binding registers: slot 0 holds the question
    // and slot 1 the wheel drawable id. The array indices fix which view lands in which field.
    super(bindingComponent, root, 2
        , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[9]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (com.altetec.lucky.widget.DrawableTextView) bindings[7]
        , (com.altetec.lucky.widget.DrawableTextView) bindings[6]
        , (com.altetec.lucky.widget.DrawableTextView) bindings[5]
        , (android.view.View) bindings[8]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clearing the tag removes the marker that mapBindings read to locate this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.rlWheel.setTag(null);
    this.tvContent.setTag(null);
    this.tvEdit.setTag(null);
    this.tvRest.setTag(null);
    this.tvSet.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x10 instead of OR-ing. That bit is part of all three masks tested in
        // executeBindings (0x14, 0x19 and 0x1a), so it alone forces every view to refresh.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings still has work to do; the read takes the same lock
        // that the setters use.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 9 routes to setPage and id 14 to setViewModel. Any other id returns false,
    // telling the caller this layout has no such variable, and a value of the wrong type throws
    // ClassCastException.
    if (9 == variableId) {
      setPage((com.altetec.lucky.module.wheel.WheelTabFragment) variable);
    }
    else if (14 == variableId) {
      setViewModel((com.altetec.lucky.module.wheel.WheelTabViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPage(@Nullable com.altetec.lucky.module.wheel.WheelTabFragment Page) {
    this.mPage = Page;
    synchronized(this) {
      // Bit 0x4 appears only in mask 0x14, so a new page rebinds the click listeners and nothing
      // else.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.altetec.lucky.module.wheel.WheelTabViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 falls in masks 0x19 and 0x1a, so a new view model re-reads and re-registers both
      // observable fields but leaves the listeners alone: for example, 0x8 & 0x19 = 0x8 refreshes
      // the text, while 0x8 & 0x14 = 0 skips listener work.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration in executeBindings; returning true
    // tells the base that the change needs a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelQuestion((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelWheelRoundDrawableId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelQuestion(androidx.databinding.ObservableField<java.lang.String> ViewModelQuestion, int fieldId) {
    // Only field id 0 marks the question dirty; any other id is ignored and reported as no change.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelWheelRoundDrawableId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelWheelRoundDrawableId, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshotting and clearing the flags under the lock means a change that arrives while the
      // views are being updated sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelQuestionGet = null;
    com.altetec.lucky.module.wheel.WheelTabFragment page = mPage;
    com.altetec.lucky.module.wheel.WheelTabViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelWheelRoundDrawableId = null;
    java.lang.Integer viewModelWheelRoundDrawableIdGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelQuestion = null;
    OnClickListenerImpl pageEditClickListener = null;
    OnClickListenerImpl1 pageStartClickListener = null;
    OnClickListenerImpl2 pageSetClickListener = null;
    OnClickListenerImpl3 pageContentClickListener = null;
    OnClickListenerImpl4 pageRestClickListener = null;

    // Mask 0x14 covers a page being set or a full invalidation. With a null page, all five
    // listeners stay null and are bound as null.
    if ((dirtyFlags & 0x14L) != 0) {
        if (page != null) {
          // listeners are cached and rebound to the current page
          if (mEditClickListener == null) {
            mEditClickListener = new OnClickListenerImpl();
          }
          pageEditClickListener = mEditClickListener.setValue(page);
          if (mStartClickListener == null) {
            mStartClickListener = new OnClickListenerImpl1();
          }
          pageStartClickListener = mStartClickListener.setValue(page);
          if (mSetClickListener == null) {
            mSetClickListener = new OnClickListenerImpl2();
          }
          pageSetClickListener = mSetClickListener.setValue(page);
          if (mContentClickListener == null) {
            mContentClickListener = new OnClickListenerImpl3();
          }
          pageContentClickListener = mContentClickListener.setValue(page);
          if (mRestClickListener == null) {
            mRestClickListener = new OnClickListenerImpl4();
          }
          pageRestClickListener = mRestClickListener.setValue(page);
        }
    }
    // Mask 0x19 covers a question field change, a new view model, or a full invalidation.
    if ((dirtyFlags & 0x19L) != 0) {



        if (viewModel != null) {
          // read viewModel.question
          viewModelQuestion = viewModel.getQuestion();
        }
        // Registering slot 0 with the current field, which may be null, drops the listener on any
        // previous view model's field, so later changes to this field reach onFieldChange.
        updateRegistration(0, viewModelQuestion);


        if (viewModelQuestion != null) {
          // read viewModel.question.get()
          viewModelQuestionGet = viewModelQuestion.get();
        }
    }
    // Mask 0x1a covers a wheel drawable field change, a new view model, or a full invalidation;
    // the field itself is read through getWheelImage.
    if ((dirtyFlags & 0x1aL) != 0) {



        if (viewModel != null) {
          // read viewModel.wheelRoundDrawableId
          viewModelWheelRoundDrawableId = viewModel.getWheelImage();
        }
        updateRegistration(1, viewModelWheelRoundDrawableId);


        if (viewModelWheelRoundDrawableId != null) {
          // read viewModel.wheelRoundDrawableId.get()
          viewModelWheelRoundDrawableIdGet = viewModelWheelRoundDrawableId.get();
        }
    }
    // Uses the same mask as the listener step above, so the views receive new handlers exactly
    // when those handlers were recomputed.
    if ((dirtyFlags & 0x14L) != 0) {

      ViewBindings.bindClick(this.mboundView1, pageContentClickListener, null);
      ViewBindings.bindClick(this.mboundView4, pageStartClickListener, null);
      ViewBindings.bindClick(this.tvEdit, pageEditClickListener, null);
      ViewBindings.bindClick(this.tvRest, pageRestClickListener, null);
      ViewBindings.bindClick(this.tvSet, pageSetClickListener, null);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // If the view model or its field is null, a null id is passed to bindBackground.
      ViewBindings.bindBackground(this.rlWheel, viewModelWheelRoundDrawableIdGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // TextViewBindingAdapter.setText skips the update when the text content is unchanged, so
      // re-running this with the same question leaves tvContent alone.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, viewModelQuestionGet);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.altetec.lucky.module.wheel.WheelTabFragment value;
    /**
     * Returns null for a null page, so the caller binds no listener instead of one whose onClick
     * would dereference null.
     */
    public OnClickListenerImpl setValue(com.altetec.lucky.module.wheel.WheelTabFragment value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Bound to tvEdit in executeBindings; it calls onAddClicked on the page held at the last
      // rebind.
      this.value.onAddClicked(arg0); 
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private com.altetec.lucky.module.wheel.WheelTabFragment value;
    public OnClickListenerImpl1 setValue(com.altetec.lucky.module.wheel.WheelTabFragment value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Bound to mboundView4, the image view in slot 4.
      this.value.onStartClicked(arg0); 
    }
  }
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private com.altetec.lucky.module.wheel.WheelTabFragment value;
    public OnClickListenerImpl2 setValue(com.altetec.lucky.module.wheel.WheelTabFragment value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Bound to tvSet.
      this.value.onSetClicked(arg0); 
    }
  }
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
    private com.altetec.lucky.module.wheel.WheelTabFragment value;
    public OnClickListenerImpl3 setValue(com.altetec.lucky.module.wheel.WheelTabFragment value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Bound to mboundView1, the relative layout in slot 1.
      this.value.onQuestionListClicked(arg0); 
    }
  }
  public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
    private com.altetec.lucky.module.wheel.WheelTabFragment value;
    public OnClickListenerImpl4 setValue(com.altetec.lucky.module.wheel.WheelTabFragment value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Bound to tvRest.
      this.value.onRefreshClicked(arg0); 
    }
  }
}
