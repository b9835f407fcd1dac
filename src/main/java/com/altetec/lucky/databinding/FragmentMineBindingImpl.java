/*
 * Connects the mine-screen layout to a MineFragment page and a MineViewModel. The setters and the
 * LiveData callback record what changed as bits in mDirtyFlags. executeBindings later reads and
 * clears those bits under the object's lock, then refreshes only the affected views. The page
 * supplies eight click handlers, each wrapped in a cached listener stub, while the view model's
 * user LiveData drives the avatar, nickname, status views and expire text. Bit 0x1 marks a user
 * change, 0x2 a new page, 0x4 a new view model and 0x8 a full refresh, and every update mask
 * includes 0x8.
 */
package com.altetec.lucky.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetec.lucky.R;

import app.ui.ViewBindings;

import util.FingerSetHelper;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    /**
     * No included layouts are merged into this binding, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the three views found by id rather than by binding tag and gives them slots 14, 15
        // and 16 of the 17-slot bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.altetec.lucky.R.id.iv_top_bg, 14);
        sViewsWithIds.put(com.altetec.lucky.R.id.appToolbar, 15);
        sViewsWithIds.put(com.altetec.lucky.R.id.mine_ersion, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // variables
    private OnClickListenerImpl mPageOpenManagerAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPageOnLoginClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPageOnPrivacyClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mPageOnWeChatLoginClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mPageOnCopyEmailClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mPageOnFeedbackClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mPageOnUserAgreementClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mPageOnCheckUpdateClickAndroidViewViewOnClickListener;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 17 slots: indices 0–13 are
        // the tagged views and 14–16 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: the user LiveData is the only one, at local id
        // 0. Slots 15, 4, 14 and 16 go to the base class in its parameter order.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[15]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the binding tags that mapBindings relied on, so the views no longer carry layout
        // tags once they have been assigned to fields.
        this.flVip.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag records this binding on the root view so that later binding lookups on that
        // view find it.
        setRootTag(root);
        // Replaces the initial all-ones flag value with 0x8 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside both the 0xa and 0xd masks and is also tested on its own, so every
                // section of executeBindings runs on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has views to refresh.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 routes to setPage and 14 to setViewModel. Any other id returns false, so the caller
        // learns the variable does not belong to this layout.
        if (9 == variableId) {
            setPage((com.altetec.lucky.module.mine.MineFragment) variable);
        }
        else if (14 == variableId) {
            setViewModel((com.altetec.lucky.module.mine.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable com.altetec.lucky.module.mine.MineFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // 0x2 lies only inside mask 0xa, so a new page rebuilds the click listeners but not
            // the user views.
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 9 that setVariable maps to the page.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.altetec.lucky.module.mine.MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies inside mask 0xd, so a new view model makes executeBindings re-read its user
            // LiveData and re-register the observer.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the single observed field, registered by updateLiveDataRegistration(0,
        // ...) in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOUser((androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOUser(androidx.lifecycle.MutableLiveData<com.welsalia.common.data.bean.User> ViewModelOUser, int fieldId) {
        // Only fieldId 0 is acted on. Returning true tells the base binding that the change
        // matters, so it schedules a rebind with bit 0x1 set.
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
        // Snapshots and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOUserNickName = null;
        java.lang.String viewModelOUserNickNameText = null;
        androidx.lifecycle.LiveData<com.welsalia.common.data.bean.User> viewModelUser = null;
        boolean viewModelOUserJavaLangObjectNull = false;
        com.altetec.lucky.module.mine.MineFragment page = mPage;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelOUserExpireTime = null;
        java.lang.String viewModelOUserExpireTimeText = null;
        int viewModelOUserJavaLangObjectNullViewGONEViewVISIBLE = 0;
        boolean fingerSetHelperEnabled = false;
        int fingerSetHelperEnabledViewGONEViewVISIBLE = 0;
        boolean viewModelOUserMStatusBoolean0 = false;
        boolean viewModelOUserMStatus = false;
        com.welsalia.common.data.bean.User viewModelOUserValue = null;
        com.altetec.lucky.module.mine.MineViewModel viewModel = mViewModel;
        java.lang.String viewModelOUserAvatarUrl = null;
        OnClickListenerImpl managerClick = null;
        OnClickListenerImpl1 vipClick = null;
        OnClickListenerImpl2 policyClick = null;
        OnClickListenerImpl3 loginClick = null;
        OnClickListenerImpl4 contactClick = null;
        OnClickListenerImpl5 feedbackClick = null;
        OnClickListenerImpl6 agreementClick = null;
        OnClickListenerImpl7 updateClick = null;

        // Mask 0xa means a new page or a full refresh.
        if ((dirtyFlags & 0xaL) != 0) {

                // Each stub is created once and then reused; setValue only retargets it to the
                // current page. If page is null, all eight listeners stay null and bindClick
                // receives null for every view.
                if (page != null) {
                    // read page::openManager
                    managerClick = (((mPageOpenManagerAndroidViewViewOnClickListener == null) ? (mPageOpenManagerAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPageOpenManagerAndroidViewViewOnClickListener).setValue(page));
                    // read page::onLoginClick
                    vipClick = (((mPageOnLoginClickAndroidViewViewOnClickListener == null) ? (mPageOnLoginClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPageOnLoginClickAndroidViewViewOnClickListener).setValue(page));
                    // read page::onPrivacyClick
                    policyClick = (((mPageOnPrivacyClickAndroidViewViewOnClickListener == null) ? (mPageOnPrivacyClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPageOnPrivacyClickAndroidViewViewOnClickListener).setValue(page));
                    // read page::onWeChatLoginClick
                    loginClick = (((mPageOnWeChatLoginClickAndroidViewViewOnClickListener == null) ? (mPageOnWeChatLoginClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPageOnWeChatLoginClickAndroidViewViewOnClickListener).setValue(page));
                    // read page::onCopyEmailClick
                    contactClick = (((mPageOnCopyEmailClickAndroidViewViewOnClickListener == null) ? (mPageOnCopyEmailClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mPageOnCopyEmailClickAndroidViewViewOnClickListener).setValue(page));
                    // read page::onFeedbackClick
                    feedbackClick = (((mPageOnFeedbackClickAndroidViewViewOnClickListener == null) ? (mPageOnFeedbackClickAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mPageOnFeedbackClickAndroidViewViewOnClickListener).setValue(page));
                    // read page::onUserAgreementClick
                    agreementClick = (((mPageOnUserAgreementClickAndroidViewViewOnClickListener == null) ? (mPageOnUserAgreementClickAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mPageOnUserAgreementClickAndroidViewViewOnClickListener).setValue(page));
                    // read page::onCheckUpdateClick
                    updateClick = (((mPageOnCheckUpdateClickAndroidViewViewOnClickListener == null) ? (mPageOnCheckUpdateClickAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mPageOnCheckUpdateClickAndroidViewViewOnClickListener).setValue(page));
                }
        }
        // FingerSetHelper is read only on a full refresh (0x8) and is not observed, so a change in
        // its state appears only after invalidateAll. For example, enabled gives View.GONE for
        // both flVip and mboundView1.
        if ((dirtyFlags & 0x8L) != 0) {

                // read FingerSetHelper.INSTANCE.isEnabled()
                fingerSetHelperEnabled = FingerSetHelper.INSTANCE.isEnabled();
            if((dirtyFlags & 0x8L) != 0) {
                if(fingerSetHelperEnabled) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read FingerSetHelper.INSTANCE.isEnabled() ? View.GONE : View.VISIBLE
                fingerSetHelperEnabledViewGONEViewVISIBLE = ((fingerSetHelperEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0xd means the user value changed, the view model was replaced, or a full refresh
        // was requested.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.oUser
                    viewModelUser = viewModel.getOUser();
                }
            // Swaps the observer at slot 0 to the current LiveData. When the view model is null,
            // viewModelUser stays null and nothing is observed at that slot.
            updateLiveDataRegistration(0, viewModelUser);


            if (viewModelUser != null) {
                // read viewModel.oUser.getValue()
                viewModelOUserValue = viewModelUser.getValue();
            }


                // read viewModel.oUser.getValue() == null
                viewModelOUserJavaLangObjectNull = (viewModelOUserValue) == (null);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelOUserJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        // Bit 0x10 marks that a user is present in this pass; it gates the
                        // nickname read below.
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


            // With no user, status stays false and the expire time and avatar URL stay null.
            if (viewModelOUserValue != null) {
                // read viewModel.oUser.getValue().mStatus
                viewModelOUserMStatus = viewModelOUserValue.getMStatus();
                // read viewModel.oUser.getValue().getExpireTime()
                androidxDatabindingViewDataBindingSafeUnboxViewModelOUserExpireTime = viewModelOUserValue.getExpireTime();
                // read viewModel.oUser.getValue().getAvatarUrl()
                viewModelOUserAvatarUrl = viewModelOUserValue.getAvatarUrl();
            }

                // read viewModel.oUser.getValue() == null ? View.GONE : View.VISIBLE
                viewModelOUserJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelOUserJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read !viewModel.oUser.getValue().mStatus
                viewModelOUserMStatusBoolean0 = !viewModelOUserMStatus;
                // String concatenation renders a null expire time as the text null, so this string
                // is always built, even when no user is loaded.
                viewModelOUserExpireTimeText = (("（") + (androidxDatabindingViewDataBindingSafeUnboxViewModelOUserExpireTime)) + (" 到期）");
        }

        // The nickname is read only when 0x10 was set above, that is, when this pass found a
        // non-null user.
        if ((dirtyFlags & 0x10L) != 0) {

                if (viewModelOUserValue != null) {
                    // read viewModel.oUser.getValue().getNickName()
                    viewModelOUserNickName = viewModelOUserValue.getNickName();
                }
        }

        // A null user selects the fixed prompt literal. Otherwise the nickname is used, which may
        // itself be null.
        if ((dirtyFlags & 0xdL) != 0) {

                // read viewModel.oUser.getValue() == null ? "立即登录" : viewModel.oUser.getValue().getNickName()
                viewModelOUserNickNameText = ((viewModelOUserJavaLangObjectNull) ? ("立即登录") : (viewModelOUserNickName));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Both views share one visibility value, so they always appear or disappear together.
            this.flVip.setVisibility(fingerSetHelperEnabledViewGONEViewVISIBLE);
            this.mboundView1.setVisibility(fingerSetHelperEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // flVip routes to page.onLoginClick and mboundView1 to page.onWeChatLoginClick; each
            // other view gets the handler named by its local variable.
            ViewBindings.bindClick(this.flVip, vipClick, null);
            ViewBindings.bindClick(this.mboundView1, loginClick, null);
            ViewBindings.bindClick(this.mboundView10, agreementClick, null);
            ViewBindings.bindClick(this.mboundView11, policyClick, null);
            ViewBindings.bindClick(this.mboundView12, updateClick, null);
            ViewBindings.bindClick(this.mboundView13, managerClick, null);
            ViewBindings.bindClick(this.mboundView8, feedbackClick, null);
            ViewBindings.bindClick(this.mboundView9, contactClick, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The entry bound to openManager is visible only while a user is loaded.
            this.mboundView13.setVisibility(viewModelOUserJavaLangObjectNullViewGONEViewVISIBLE);
            // Passes the ic_mine_avatar drawable along with the URL, which is null when no user is
            // loaded.
            ViewBindings.loadImage(this.mboundView2, viewModelOUserAvatarUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView2.getContext(), R.drawable.ic_mine_avatar), null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelOUserNickNameText);
            // mboundView5 receives the negated status, while mboundView6 and mboundView7 receive
            // the status itself. With no user (status false), 5 gets true and 6 and 7 get false.
            ViewBindings.applyState(this.mboundView5, viewModelOUserMStatusBoolean0, null, null, null);
            ViewBindings.applyState(this.mboundView6, viewModelOUserMStatus, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelOUserExpireTimeText);
            ViewBindings.applyState(this.mboundView7, viewModelOUserMStatus, null, null, null);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The page whose openManager is called; setValue replaces it on each rebind.
         */
        private com.altetec.lucky.module.mine.MineFragment value;
        public OnClickListenerImpl setValue(com.altetec.lucky.module.mine.MineFragment value) {
            this.value = value;
            // Returning null for a null page lets the caller bind no listener at all rather than
            // one with a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reads value at click time, so it calls whichever page was set most recently.
            this.value.openManager(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to page.onLoginClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.altetec.lucky.module.mine.MineFragment value;
        public OnClickListenerImpl1 setValue(com.altetec.lucky.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLoginClick(arg0); 
        }
    }
    /**
     * Forwards clicks to page.onPrivacyClick; setValue returns null for a null page.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.altetec.lucky.module.mine.MineFragment value;
        public OnClickListenerImpl2 setValue(com.altetec.lucky.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPrivacyClick(arg0); 
        }
    }
    /**
     * Forwards clicks to page.onWeChatLoginClick; setValue returns null for a null page.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.altetec.lucky.module.mine.MineFragment value;
        public OnClickListenerImpl3 setValue(com.altetec.lucky.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onWeChatLoginClick(arg0); 
        }
    }
    /**
     * Forwards clicks to page.onCopyEmailClick; setValue returns null for a null page.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.altetec.lucky.module.mine.MineFragment value;
        public OnClickListenerImpl4 setValue(com.altetec.lucky.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCopyEmailClick(arg0); 
        }
    }
    /**
     * Forwards clicks to page.onFeedbackClick; setValue returns null for a null page.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.altetec.lucky.module.mine.MineFragment value;
        public OnClickListenerImpl5 setValue(com.altetec.lucky.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFeedbackClick(arg0); 
        }
    }
    /**
     * Forwards clicks to page.onUserAgreementClick; setValue returns null for a null page.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.altetec.lucky.module.mine.MineFragment value;
        public OnClickListenerImpl6 setValue(com.altetec.lucky.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUserAgreementClick(arg0); 
        }
    }
    /**
     * Forwards clicks to page.onCheckUpdateClick. This stub is bound to mboundView12.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.altetec.lucky.module.mine.MineFragment value;
        public OnClickListenerImpl7 setValue(com.altetec.lucky.module.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCheckUpdateClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
