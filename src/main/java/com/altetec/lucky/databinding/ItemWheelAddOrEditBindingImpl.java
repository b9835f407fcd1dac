/*
 * Binds one editable wheel entry row: one EditText shows a WheelItemBean's nameString, etWeight
 * shows its weightString, and edits in each are forwarded to the bean's afterTextChanged and
 * weightChange. The bean's isVip flag switches between showing etWeight and showing vVip. Setters
 * and observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits and writes only the views whose bits were set. The bits
 * are 0x1 for a nameString change, 0x2 for weightString, 0x4 for the click listener, 0x8 for a new
 * bean and 0x10 for a full refresh.
 */
package com.altetec.lucky.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemWheelAddOrEditBindingImpl extends ItemWheelAddOrEditBinding {

    /**
     * Both tables are null because this layout has no included layouts and no views collected by
     * id, so mapBindings relies on tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    // listeners
    private ItemWheelAddOrEditBindingImpl.AfterTextChangedImpl mViewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    /**
     * The adapters are cached and pointed at the current bean on each rebind, so no new listener
     * object is built per rebind.
     */
    private ItemWheelAddOrEditBindingImpl.AfterTextChangedImpl1 mViewModelWeightChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;

    /**
     * mapBindings gathers the layout's five bound views into an array indexed 0 to 4, which the
     * private constructor then casts to their widget types.
     */
    public ItemWheelAddOrEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemWheelAddOrEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 holds nameString and slot 1 holds
        // weightString, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.etWeight.setTag(null);
        this.ivDel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.vVip.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings write every view. It replaces the all-ones start value
        // of mDirtyFlags with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x10 alone forces a full refresh because every mask tested in
                // executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, whether it came from a setter, an observable
            // change or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is routed to the click listener and id 14 to the bean. Any other id returns false,
        // so a caller can tell the variable is not part of this layout.
        if (8 == variableId) {
            setOnItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (14 == variableId) {
            setViewModel((com.altetec.lucky.data.bean.WheelItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            // The bit is set under the lock before the change is announced and the rebind is
            // requested, so the scheduled executeBindings sees it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.altetec.lucky.data.bean.WheelItemBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was passed to updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNameString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelWeightString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNameString(androidx.databinding.ObservableField<java.lang.String> ViewModelNameString, int fieldId) {
        // Only fieldId 0 marks nameString dirty. Other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWeightString(androidx.databinding.ObservableField<java.lang.String> ViewModelWeightString, int fieldId) {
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
            // The flags are read and cleared in one locked step, so a change that arrives while
            // views are being written sets a fresh bit for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsVipViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener onItemClickListener = mOnItemClickListener;
        java.lang.String viewModelNameStringGet = null;
        com.altetec.lucky.data.bean.WheelItemBean viewModel = mViewModel;
        int viewModelIsVipViewGONEViewVISIBLE = 0;
        boolean viewModelIsVip = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelWeightString = null;
        java.lang.String viewModelWeightStringGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNameString = null;
        com.altetec.lucky.databinding.ItemWheelAddOrEditBindingImpl.AfterTextChangedImpl1 viewModelWeightChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        com.altetec.lucky.databinding.ItemWheelAddOrEditBindingImpl.AfterTextChangedImpl viewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;

        // 0x1b is 0x10, 0x8, 0x2 and 0x1 together: the bean is read on a full refresh, a new bean
        // or a change to either string. A listener-only change (0x4) skips this reading.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {

                    // With a null bean, isVip stays false and both adapters stay null. The weight
                    // field is then GONE, vVip is VISIBLE, and null watchers go to both EditTexts.
                    if (viewModel != null) {
                        // read viewModel.isVip()
                        viewModelIsVip = viewModel.isVip();
                        // read viewModel::afterTextChanged
                        viewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = (((mViewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mViewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new com.altetec.lucky.databinding.ItemWheelAddOrEditBindingImpl.AfterTextChangedImpl()) : mViewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(viewModel));
                        // read viewModel::weightChange
                        viewModelWeightChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = (((mViewModelWeightChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mViewModelWeightChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new com.altetec.lucky.databinding.ItemWheelAddOrEditBindingImpl.AfterTextChangedImpl1()) : mViewModelWeightChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(viewModel));
                    }
                // The bits 0x20 to 0x100 are set only in the local copy and record which isVip
                // branch was taken.
                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelIsVip) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.isVip() ? View.VISIBLE : View.GONE
                    viewModelIsVipViewVISIBLEViewGONE = ((viewModelIsVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.isVip() ? View.GONE : View.VISIBLE
                    viewModelIsVipViewGONEViewVISIBLE = ((viewModelIsVip) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


            // Example: nameString.set("A") leads onFieldChange to set 0x1. Since 0x1 & 0x19 is
            // nonzero, the name text is re-read and set, while 0x1 & 0x18 is zero, so visibility
            // and watchers stay untouched.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nameString
                        viewModelNameString = viewModel.getNameString();
                    }
                    // Re-registers slot 0 against the current bean's nameString, or null when
                    // there is none. A replaced bean's old field therefore no longer drives this
                    // row.
                    updateRegistration(0, viewModelNameString);


                    if (viewModelNameString != null) {
                        // read viewModel.nameString.get()
                        viewModelNameStringGet = viewModelNameString.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.weightString
                        viewModelWeightString = viewModel.getWeightString();
                    }
                    updateRegistration(1, viewModelWeightString);


                    if (viewModelWeightString != null) {
                        // read viewModel.weightString.get()
                        viewModelWeightStringGet = viewModelWeightString.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Weight text is written only on a full refresh, a new bean or a weightString change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWeight, viewModelWeightStringGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.etWeight.setVisibility(viewModelIsVipViewVISIBLEViewGONE);
            // Watchers are rebound only on a full refresh or a new bean, because they depend only
            // on which bean is bound.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etWeight,
                    (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelWeightChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged
                    , (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1,
                    (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged
                    , (androidx.databinding.InverseBindingListener)null);
            this.vVip.setVisibility(viewModelIsVipViewGONEViewVISIBLE);
        }
        // 0x14 covers a full refresh or a new listener. ivDel and vVip share one listener, so it
        // must tell them apart by the clicked view.
        if ((dirtyFlags & 0x14L) != 0) {

            this.ivDel.setOnClickListener(onItemClickListener);
            this.vVip.setOnClickListener(onItemClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelNameStringGet);
        }
    }
    /**
     * Sends name-field edits to the bound bean's afterTextChanged. setValue returns null for a
     * null bean, so no watcher is handed out for it.
     */
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.altetec.lucky.data.bean.WheelItemBean value;
        public AfterTextChangedImpl setValue(com.altetec.lucky.data.bean.WheelItemBean value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            value.afterTextChanged(arg0); 
        }
    }
    /**
     * Sends weight-field edits to the bound bean's weightChange. A null bean again yields null
     * from setValue.
     */
    public static class AfterTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.altetec.lucky.data.bean.WheelItemBean value;
        public AfterTextChangedImpl1 setValue(com.altetec.lucky.data.bean.WheelItemBean value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            value.weightChange(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
