/*
 * Binds the random tab's fragment and view model to its layout: the fragment supplies eight click
 * handlers, and five observable fields on the view model drive text, text colours and visibility.
 * Dirty bits in one long record what changed. setPage and setViewModel set them, and so do the
 * onChangeViewModel* callbacks registered through updateRegistration. Each also asks for a rebind.
 * executeBindings then takes and clears the bits under a lock, re-reads only the affected values
 * and writes them to the views. The bit for each source is 0x1 clickStart, 0x2 showOrder, 0x4
 * listText, 0x8 orderMode, 0x10 showList, 0x20 page, 0x40 viewModel and 0x80 a full rebind.
 */
package com.altetec.lucky.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.BR;
import com.altetec.lucky.R;
import com.altetec.lucky.module.random.RandomTabFragment;
import com.altetec.lucky.module.random.RandomTabViewModel;

import app.ui.ViewBindings;

/**
 * The layout's views arrive as one array indexed by position, which mapBindings fills. Indices 0
 * to 13 are views carrying binding expressions, and 14 to 16 are the views with ids listed in
 * sViewsWithIds.
 */
public class FragmentTabRandomBindingImpl extends FragmentTabRandomBinding {

    /**
     * No included layouts are passed to mapBindings, so every view comes straight from this
     * layout's own hierarchy.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to their slots in the bindings array, so
     * mapBindings can also find them by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 14 to 16 follow the bound indices 0 to 13, which is why the constructor passes 17
        // as the array size.
        sViewsWithIds.put(R.id.v_status, 14);
        sViewsWithIds.put(R.id.appToolbar, 15);
        sViewsWithIds.put(R.id.ll_order, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * RelativeLayout at slot 10; its visibility follows showOrder and clicking it calls the page's
     * onHideOrderClick.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    /**
     * Slots 11, 12 and 13 turn text_red when orderMode is 0, 1 or 2 respectively and use
     * text_content otherwise; their clicks call onSortDescClick, onSortAscClick and
     * onShuffleClick.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Shows the string held in the view model's listText field.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Clicking slot 3 calls the page's onCopyClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Clicking slot 4 calls the page's onShowOrderClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Hidden while clickStart is true and visible otherwise, whether the value is false or null.
     */
    @NonNull
    private final android.widget.ImageView mboundView8;
    // listeners
    private StartClickListenerAndroidViewViewOnClickListener mPageOnStartClickAndroidViewViewOnClickListener;
    /**
     * These listener objects are created lazily on the first rebind with a non-null page and kept
     * afterwards; later page changes only re-point them through setValue rather than allocating
     * new ones.
     */
    private HideOrderClickListenerAndroidViewViewOnClickListener mPageOnHideOrderClickAndroidViewViewOnClickListener;
    private ListShowOrderClickListenerAndroidViewViewOnClickListener mPageOnShowOrderClickAndroidViewViewOnClickListener;
    private SetClickListenerAndroidViewViewOnClickListener mPageShowSetDialogAndroidViewViewOnClickListener;
    private SortDescClickListenerAndroidViewViewOnClickListener mPageOnSortDescClickAndroidViewViewOnClickListener;
    private SortAscClickListenerAndroidViewViewOnClickListener mPageOnSortAscClickAndroidViewViewOnClickListener;
    private ShuffleClickListenerAndroidViewViewOnClickListener mPageOnShuffleClickAndroidViewViewOnClickListener;
    private CopyClickListenerAndroidViewViewOnClickListener mPageOnCopyClickAndroidViewViewOnClickListener;
    // Dirty Flag Management and Computation
    private long mDirtyFlags = -1;

    /**
     * 17 is the size of the bindings array, covering every index from 0 to 16 used in the private
     * constructor.
     */
    public FragmentTabRandomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentTabRandomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 5 is the number of observable slots (local field ids 0 to 4) that updateRegistration and
        // onFieldChange use. The remaining arguments hand the views held in fields of the
        // superclass over by their slot index.
        super(bindingComponent, root, 5
                , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[15]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (com.altetec.lucky.widget.DrawableTextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[14]
        );
        // Clears the tag each bound view carries from the layout once it has been located, leaving
        // the tag free.
        this.llTop.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.rvList.setTag(null);
        this.tvHint2.setTag(null);
        this.tvSet.setTag(null);
        this.tvStart.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Forces a first full bind; until executeBindings runs, hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x80 because that bit is part of every mask executeBindings tests,
     * so it alone triggers a full rebind of listeners, text, colours and visibilities.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including page, view-model or field changes that executeBindings
     * has not yet consumed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ids match those passed to notifyPropertyChanged in setPage and setViewModel. Any other
     * id returns false, and a value of the wrong type for 9 or 14 fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setPage((RandomTabFragment) variable);
        } else if (14 == variableId) {
            setViewModel((RandomTabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets only bit 0x20, which falls inside mask 0xa0 but not 0xdf, so the next rebind refreshes
     * the click listeners and leaves view-model values alone.
     */
    @Override
    public void setPage(@Nullable RandomTabFragment Page) {
        this.mPage = Page;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x40 lies in every field mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0), so a new view model makes
     * the next rebind re-read all five observable fields and move each observer registration to
     * the new fields.
     */
    @Override
    public void setViewModel(@Nullable RandomTabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateRegistration in executeBindings. A true
     * return tells the framework a rebind is needed, and an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClickStart((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowOrder((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelListText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelOrderMode((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelShowList((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the id a whole-field change reports, by setting bit 0x1. Other field
     * ids are ignored and return false. The four methods below follow the same pattern for bits
     * 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeViewModelClickStart(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelClickStart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowOrder(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowOrder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListText(androidx.databinding.ObservableField<java.lang.String> ViewModelListText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderMode(androidx.databinding.ObservableField<java.lang.Integer> ViewModelOrderMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowList(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes every new value first into locals, then applies each group of view updates only
     * when its mask matched. Example: after a showList change alone the dirty value is 0x10, so
     * only the 0xd0 block re-reads showList and only llTop, rvList and tvHint2 are touched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them in one locked step means a change arriving while
        // bindings run sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RandomTabFragment page = mPage;
        RandomTabViewModel viewModel = mViewModel;
        java.lang.String viewModelListTextGet = null;
        android.view.View.OnClickListener pageOnStartClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener pageOnHideOrderClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener pageOnShowOrderClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener pageShowSetDialogAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener pageOnSortDescClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener pageOnSortAscClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener pageOnShuffleClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener pageOnCopyClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelClickStart = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowOrder = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelListText = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelOrderMode = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowList = null;
        boolean viewModelClickStartGet = false;
        boolean viewModelShowOrderGet = false;
        int viewModelOrderModeGet = 0;
        boolean viewModelShowListGet = false;
        int viewModelClickStartViewGONEViewVISIBLE = 0;
        int viewModelShowOrderViewVISIBLEViewGONE = 0;
        int viewModelShowListViewGONEViewVISIBLE = 0;
        int viewModelShowListViewVISIBLEViewGONE = 0;
        boolean viewModelOrderModeInt0 = false;
        boolean viewModelOrderModeInt1 = false;
        boolean viewModelOrderModeInt2 = false;
        int viewModelOrderModeInt0TextView11Red = 0;
        int viewModelOrderModeInt1TextView12Red = 0;
        int viewModelOrderModeInt2TextView13Red = 0;

        // 0xa0 matches a page change or a full rebind.
        if ((dirtyFlags & 0xa0L) != 0) {



                // With a null page all eight listeners stay null and are handed to bindClick as
                // null. setValue likewise returns null for a null page.
                if (page != null) {
                    // read page::onStartClick
                    pageOnStartClickAndroidViewViewOnClickListener = (((mPageOnStartClickAndroidViewViewOnClickListener == null) ? (mPageOnStartClickAndroidViewViewOnClickListener = new StartClickListenerAndroidViewViewOnClickListener()) : mPageOnStartClickAndroidViewViewOnClickListener).setValue(page));
                    // read page::onHideOrderClick
                    pageOnHideOrderClickAndroidViewViewOnClickListener = (((mPageOnHideOrderClickAndroidViewViewOnClickListener == null) ? (mPageOnHideOrderClickAndroidViewViewOnClickListener = new HideOrderClickListenerAndroidViewViewOnClickListener()) : mPageOnHideOrderClickAndroidViewViewOnClickListener).setValue(page));
                    // read page::onShowOrderClick
                    pageOnShowOrderClickAndroidViewViewOnClickListener = (((mPageOnShowOrderClickAndroidViewViewOnClickListener == null) ? (mPageOnShowOrderClickAndroidViewViewOnClickListener = new ListShowOrderClickListenerAndroidViewViewOnClickListener()) : mPageOnShowOrderClickAndroidViewViewOnClickListener).setValue(page));
                    // read page::showSetDialog
                    pageShowSetDialogAndroidViewViewOnClickListener = (((mPageShowSetDialogAndroidViewViewOnClickListener == null) ? (mPageShowSetDialogAndroidViewViewOnClickListener = new SetClickListenerAndroidViewViewOnClickListener()) : mPageShowSetDialogAndroidViewViewOnClickListener).setValue(page));
                    // read page::onSortDescClick
                    pageOnSortDescClickAndroidViewViewOnClickListener = (((mPageOnSortDescClickAndroidViewViewOnClickListener == null) ? (mPageOnSortDescClickAndroidViewViewOnClickListener = new SortDescClickListenerAndroidViewViewOnClickListener()) : mPageOnSortDescClickAndroidViewViewOnClickListener).setValue(page));
                    // read page::onSortAscClick
                    pageOnSortAscClickAndroidViewViewOnClickListener = (((mPageOnSortAscClickAndroidViewViewOnClickListener == null) ? (mPageOnSortAscClickAndroidViewViewOnClickListener = new SortAscClickListenerAndroidViewViewOnClickListener()) : mPageOnSortAscClickAndroidViewViewOnClickListener).setValue(page));
                    // read page::onShuffleClick
                    pageOnShuffleClickAndroidViewViewOnClickListener = (((mPageOnShuffleClickAndroidViewViewOnClickListener == null) ? (mPageOnShuffleClickAndroidViewViewOnClickListener = new ShuffleClickListenerAndroidViewViewOnClickListener()) : mPageOnShuffleClickAndroidViewViewOnClickListener).setValue(page));
                    // read page::onCopyClick
                    pageOnCopyClickAndroidViewViewOnClickListener = (((mPageOnCopyClickAndroidViewViewOnClickListener == null) ? (mPageOnCopyClickAndroidViewViewOnClickListener = new CopyClickListenerAndroidViewViewOnClickListener()) : mPageOnCopyClickAndroidViewViewOnClickListener).setValue(page));
                }
        }
        // 0xdf covers every bit except the page bit, so this block runs for any view-model, field
        // or full change.
        if ((dirtyFlags & 0xdfL) != 0) {


                // 0xc1 is clickStart, the view model or a full rebind. Re-reading the field here
                // also catches the view model now returning a different ObservableField instance.
                if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clickStart
                        viewModelClickStart = viewModel.getStartedFlag();
                    }

                    // Points observer slot 0 at the current field, so later changes to it call
                    // onFieldChange with id 0. Registering null when the view model is null leaves
                    // the slot without a field to watch.
                    updateRegistration(0, viewModelClickStart);


                        // read viewModel.clickStart.get()
                        viewModelClickStartGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelClickStart != null ? viewModelClickStart.get() : null);
                    // The branch bits 0x4000 and 0x8000 are set only in the local copy and are
                    // never written back to mDirtyFlags.
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(viewModelClickStartGet) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read viewModel.clickStart.get() ? View.GONE : View.VISIBLE
                        viewModelClickStartViewGONEViewVISIBLE = ((viewModelClickStartGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showOrder
                        viewModelShowOrder = viewModel.getShowOrderList();
                    }

                    updateRegistration(1, viewModelShowOrder);


                        // read viewModel.showOrder.get()
                        viewModelShowOrderGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowOrder != null ? viewModelShowOrder.get() : null);
                    if((dirtyFlags & 0xc2L) != 0) {
                        if(viewModelShowOrderGet) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read viewModel.showOrder.get() ? View.VISIBLE : View.GONE
                        viewModelShowOrderViewVISIBLEViewGONE = ((viewModelShowOrderGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listText
                        viewModelListText = viewModel.getResultText();
                    }

                    updateRegistration(2, viewModelListText);


                        // With no listText field the text stays null and that null is what the
                        // 0xc4 block passes to setText.
                        if (viewModelListText != null) {
                                // read viewModel.listText.get()
                                viewModelListTextGet = viewModelListText.get();
                        }
                }
                // Example: orderMode holding 1 gives Int0 false, Int1 true and Int2 false, so
                // mboundView12 becomes text_red and slots 11 and 13 text_content. A null value
                // unboxes to 0 and highlights slot 11, and a value outside 0 to 2 highlights none.
                if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderMode
                        viewModelOrderMode = viewModel.getModeField();
                    }

                    updateRegistration(3, viewModelOrderMode);


                        // read viewModel.orderMode.get()
                        viewModelOrderModeGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOrderMode != null ? viewModelOrderMode.get() : null);


                        // read viewModel.orderMode.get() == 0
                        viewModelOrderModeInt0 = viewModelOrderModeGet == 0;
                        // read viewModel.orderMode.get() == 1
                        viewModelOrderModeInt1 = viewModelOrderModeGet == 1;
                        // read viewModel.orderMode.get() == 2
                        viewModelOrderModeInt2 = viewModelOrderModeGet == 2;
                    // These three checks only set branch bits in the local copy. The colours below
                    // depend on the three booleans alone.
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(viewModelOrderModeInt0) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(viewModelOrderModeInt1) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(viewModelOrderModeInt2) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read viewModel.orderMode.get() == 0 ? @color/text_red : @color/text_content
                        viewModelOrderModeInt0TextView11Red = ((viewModelOrderModeInt0) ? (getColorFromResource(mboundView11, R.color.text_red)) : (getColorFromResource(mboundView11, R.color.text_content)));
                        // read viewModel.orderMode.get() == 1 ? @color/text_red : @color/text_content
                        viewModelOrderModeInt1TextView12Red = ((viewModelOrderModeInt1) ? (getColorFromResource(mboundView12, R.color.text_red)) : (getColorFromResource(mboundView12, R.color.text_content)));
                        // read viewModel.orderMode.get() == 2 ? @color/text_red : @color/text_content
                        viewModelOrderModeInt2TextView13Red = ((viewModelOrderModeInt2) ? (getColorFromResource(mboundView13, R.color.text_red)) : (getColorFromResource(mboundView13, R.color.text_content)));
                }
                // One showList value drives two opposite visibilities. When true, llTop and rvList
                // show and tvHint2 is gone. When false or null, it is the reverse.
                if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showList
                        viewModelShowList = viewModel.getShowResult();
                    }

                    updateRegistration(4, viewModelShowList);


                        // read viewModel.showList.get()
                        viewModelShowListGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowList != null ? viewModelShowList.get() : null);
                    if((dirtyFlags & 0xd0L) != 0) {
                        if(viewModelShowListGet) {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                    }


                        // read viewModel.showList.get() ? View.GONE : View.VISIBLE
                        viewModelShowListViewGONEViewVISIBLE = ((viewModelShowListGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read viewModel.showList.get() ? View.VISIBLE : View.GONE
                        viewModelShowListViewVISIBLEViewGONE = ((viewModelShowListGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Runs under the same 0xa0 mask as the block that built the listeners, so the listeners
        // are bound right after they are obtained.
        if ((dirtyFlags & 0xa0L) != 0) {

            ViewBindings.bindClick(this.mboundView10, pageOnHideOrderClickAndroidViewViewOnClickListener, null);
            ViewBindings.bindClick(this.mboundView11, pageOnSortDescClickAndroidViewViewOnClickListener, null);
            ViewBindings.bindClick(this.mboundView12, pageOnSortAscClickAndroidViewViewOnClickListener, null);
            ViewBindings.bindClick(this.mboundView13, pageOnShuffleClickAndroidViewViewOnClickListener, null);
            ViewBindings.bindClick(this.mboundView3, pageOnCopyClickAndroidViewViewOnClickListener, null);
            ViewBindings.bindClick(this.mboundView4, pageOnShowOrderClickAndroidViewViewOnClickListener, null);
            ViewBindings.bindClick(this.tvSet, pageShowSetDialogAndroidViewViewOnClickListener, null);
            ViewBindings.bindClick(this.tvStart, pageOnStartClickAndroidViewViewOnClickListener, null);
        }
        // Applied only when showOrder, the view model or a full rebind is dirty; otherwise the
        // local stays 0, which would be VISIBLE if applied.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView10.setVisibility(viewModelShowOrderViewVISIBLEViewGONE);
        }
        // Same mask as the colour computation above; outside it the locals are 0 and must not be
        // written.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.mboundView11.setTextColor(viewModelOrderModeInt0TextView11Red);
            this.mboundView12.setTextColor(viewModelOrderModeInt1TextView12Red);
            this.mboundView13.setTextColor(viewModelOrderModeInt2TextView13Red);
        }
        // setText receives null when there is no view model or no listText field.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelListTextGet);
        }
        // Mask 0xc1 matches the computation of the visibility value above, so a stale default is
        // never applied.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView8.setVisibility(viewModelClickStartViewGONEViewVISIBLE);
        }
        // The three visibilities all come from the single showList read inside the 0xd0 block.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.llTop.setVisibility(viewModelShowListViewVISIBLEViewGONE);
            this.rvList.setVisibility(viewModelShowListViewVISIBLEViewGONE);
            this.tvHint2.setVisibility(viewModelShowListViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class StartClickListenerAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to. It is reassigned on every page rebind rather
         * than fixed when the object is created.
         */
        private RandomTabFragment value;
        /**
         * Returns this object for a non-null page so it can be used as the click listener
         * directly, and null otherwise so no listener is bound.
         */
        public StartClickListenerAndroidViewViewOnClickListener setValue(RandomTabFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the page's onStartClick. The seven classes below use the
         * same setValue and onClick shape, each forwarding to a different page method.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onStartClick(arg0);
        }
    }
    /**
     * Delegates clicks on mboundView10 to the page's onHideOrderClick.
     */
    public static class HideOrderClickListenerAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        private RandomTabFragment value;
        public HideOrderClickListenerAndroidViewViewOnClickListener setValue(RandomTabFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHideOrderClick(arg0);
        }
    }
    /**
     * Delegates clicks on mboundView4 to the page's onShowOrderClick.
     */
    public static class ListShowOrderClickListenerAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        private RandomTabFragment value;
        public ListShowOrderClickListenerAndroidViewViewOnClickListener setValue(RandomTabFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShowOrderClick(arg0);
        }
    }
    /**
     * Delegates clicks on tvSet to the page's showSetDialog.
     */
    public static class SetClickListenerAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        private RandomTabFragment value;
        public SetClickListenerAndroidViewViewOnClickListener setValue(RandomTabFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showSetDialog(arg0);
        }
    }
    /**
     * Delegates clicks on mboundView11 to the page's onSortDescClick.
     */
    public static class SortDescClickListenerAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        private RandomTabFragment value;
        public SortDescClickListenerAndroidViewViewOnClickListener setValue(RandomTabFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSortDescClick(arg0);
        }
    }
    /**
     * Delegates clicks on mboundView12 to the page's onSortAscClick.
     */
    public static class SortAscClickListenerAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        private RandomTabFragment value;
        public SortAscClickListenerAndroidViewViewOnClickListener setValue(RandomTabFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSortAscClick(arg0);
        }
    }
    /**
     * Delegates clicks on mboundView13 to the page's onShuffleClick.
     */
    public static class ShuffleClickListenerAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        private RandomTabFragment value;
        public ShuffleClickListenerAndroidViewViewOnClickListener setValue(RandomTabFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShuffleClick(arg0);
        }
    }
    /**
     * Delegates clicks on mboundView3 to the page's onCopyClick.
     */
    public static class CopyClickListenerAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        private RandomTabFragment value;
        public CopyClickListenerAndroidViewViewOnClickListener setValue(RandomTabFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCopyClick(arg0);
        }
    }
}
