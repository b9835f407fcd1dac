/*
 * Binds one color swatch. ivBg is given the bean's colorId through ViewBindings.setBgColor,
 * mboundView3 is visible only when showVip is true, and mboundView2 is visible only while the
 * observable sel is true. A new bean sets 0x2, a sel change sets 0x1 and invalidateAll sets 0x4.
 * executeBindings snapshots and clears these bits and applies only what they touch. Because sel is
 * watched through slot 0, toggling selection redraws only the mark and does not re-read colorId or
 * showVip.
 */
package com.altetec.lucky.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.ViewBindings;

public class ItemWheelColorBindingImpl extends ItemWheelColorBinding {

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
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    /**
     * mapBindings gathers four views into indexes 0 to 3: rlColor at 0, ivBg at 1, and the two
     * unnamed ImageViews at 2 and 3.
     */
    public ItemWheelColorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemWheelColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable slot, used for sel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.ivBg.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlColor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 appears in every mask tested in executeBindings, so it alone forces a full
                // refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14 belongs to this layout. Any other id returns false.
        if (14 == variableId) {
            setViewModel((com.altetec.lucky.data.bean.WheelColorBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.altetec.lucky.data.bean.WheelColorBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSel((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSel(androidx.databinding.ObservableBoolean ViewModelSel, int fieldId) {
        // Only fieldId 0 marks sel dirty. Other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a sel change that arrives during
            // binding sets a new bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelColorId = 0;
        int viewModelShowVipViewVISIBLEViewGONE = 0;
        com.altetec.lucky.data.bean.WheelColorBean viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelSel = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSel = false;
        int viewModelSelViewVISIBLEViewGONE = 0;
        boolean viewModelShowVip = false;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x6 means a new bean or a full refresh. colorId and showVip are plain getters that
            // are not observed, so changing them on the same bean shows nothing until setViewModel
            // or invalidateAll runs.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.colorId
                        viewModelColorId = viewModel.getColorId();
                        // read viewModel.showVip
                        viewModelShowVip = viewModel.getShowVip();
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelShowVip) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel.showVip ? View.VISIBLE : View.GONE
                    viewModelShowVipViewVISIBLEViewGONE = ((viewModelShowVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // sel is re-read and re-registered on any of the three bits. A null bean or a null
                // sel leaves the flag false, which hides the mark.
                if (viewModel != null) {
                    // read viewModel.sel
                    viewModelSel = viewModel.getSel();
                }
                updateRegistration(0, viewModelSel);


                if (viewModelSel != null) {
                    // read viewModel.sel.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSel = viewModelSel.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelSel) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read viewModel.sel.get() ? View.VISIBLE : View.GONE
                viewModelSelViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: with a null bean, colorId stays 0 and showVip stays false, so setBgColor
            // receives 0 and mboundView3 is GONE.
            ViewBindings.setBgColor(this.ivBg, viewModelColorId);
            this.mboundView3.setVisibility(viewModelShowVipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The selection mark is refreshed on every rebind, since all three bits are in 0x7.
            this.mboundView2.setVisibility(viewModelSelViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
