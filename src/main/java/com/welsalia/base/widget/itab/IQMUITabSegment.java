/*
 * Tab strip for a ViewPager: a horizontal scroll view holding one TabContainer, whose TabAdapter
 * turns TabModel entries into TabItemView text tabs, plus an optional indicator view.
 * setupWithViewPager registers a weakly held PageListener on the pager and builds one TabModel per
 * page title through setAdapter. onPageScrolled goes to updateTabsWithOffset, which interpolates
 * tab widths, text sizes, colours and indicator position by the page offset. onPageScrollFinish
 * goes to selectTab, which applies the final selected and normal styling and scrolls the strip to
 * reveal the tab. TabContainer lays the tabs out in a row and writes each tab's left and width
 * back into its TabModel, where both selection paths read the indicator's target. Sizes and
 * indicator gap should be set before tabs are built, since models measure their text and tab views
 * read the gap when created.
 */
package com.welsalia.base.widget.itab;

import adapter.ItemViewAdapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.R;

import drawable.IndicatorDrawable;

import java.lang.ref.WeakReference;
import java.util.List;

import util.ColorHelper;
import util.DensityUtil;
import util.ViewHelper;

/**
 * 类似 TabLayout 的 Tab 控件，配合 {@link ViewPager} 使用
 */
public class IQMUITabSegment extends HorizontalScrollView {

    /** 滚动模式 */
    public enum ScrollMode {
        /** 可滚动，Tab 宽度根据文字宽度决定 */
        Scroll,
        /** 固定模式，每个Tab均分宽度 */
        Fixed,
    }

    /**
     * Index of the selected tab, or Integer.MIN_VALUE while none is selected. selectTab takes that
     * value as the cue to run the adapter's setup, clearTabs resets to it, and onLayout reads it
     * as tab 0 when placing the indicator.
     */
    public int selectedIndex = Integer.MIN_VALUE;
    public TabContainer tabContainer;
    /**
     * Normal and selected title sizes in sp: setTextSize passes them to TextView.setTextSize,
     * whose single-argument form uses sp, and TabModel converts them with sp2px before measuring.
     * Their gap is the step updateTabsWithOffset interpolates, 2 with these defaults.
     */
    public int tabTextSize = 14;
    public int tabSelectTextSize = 16;

    public Drawable indicatorDrawable;
    /**
     * The indicator view exists only once updateIndicator has run, which setIndicatorDrawable
     * calls; until then every indicator step in selection, drag, measure and layout is skipped.
     */
    public View indicator;
    /**
     * Height in pixels of the indicator's layout params, 2dp by default; onMeasure measures the
     * indicator at exactly this height.
     */
    public int indicatorHeight;
    /**
     * Gap below the indicator; read when each TabItemView is built and when TabContainer.onLayout
     * first places the indicator.
     */
    public int indicatorBottom = 0;

    /**
     * Light-mode title colours. getSelectedColor and getNormalColor fall back to this pair, or to
     * the dark pair when darkMode is set, only for models whose own colour is UNSET_VALUE. Whether
     * selection and drag change colours at all is decided by comparing this light pair alone, in
     * dark mode too.
     */
    public int normalColor = 0xFF999999;
    public int selectedColor = 0xFF333333;
    public int normalDarkColor = 0xFFFFFFFF;
    public int selectedDarkColor = 0xFFFFFFFF;
    public boolean darkMode;

    /**
     * Gap in pixels added after every visible tab in measure and layout, 16dp by default; the
     * measured row removes the one trailing gap.
     */
    public int itemSpaceInScrollMode;
    /**
     * Null until setScrollMode is called; with null, TabContainer.onMeasure passes a width spec of
     * 0, which is MeasureSpec.UNSPECIFIED, so each tab takes its natural width.
     */
    public ScrollMode scrollMode;

    public ViewPager viewPager;
    /**
     * Created once by setupWithViewPager and shared by every wrapper it registers.
     */
    public PageListener pageListener;

    public static final String TAG = "IQMUITabSegment";

    public static boolean DEBUG;

    public static TabAdapter getAdapterOf(IQMUITabSegment segment) {
        return segment.getAdapter();
    }

    public static int getSelectedColorOf(IQMUITabSegment segment, TabModel model) {
        return segment.getSelectedColor(model);
    }

    public static int getNormalColorOf(IQMUITabSegment segment, TabModel model) {
        return segment.getNormalColor(model);
    }

    public static int getItemSpaceInScrollMode(IQMUITabSegment tabSegment) {
        return tabSegment.itemSpaceInScrollMode;
    }

    public static ScrollMode getScrollMode(IQMUITabSegment tabSegment) {
        return tabSegment.scrollMode;
    }

    public IQMUITabSegment(Context context) {
        this(context, null);
    }

    public IQMUITabSegment(Context context, AttributeSet attrs) {
        // Uses the library's QMUITabSegmentStyle theme attribute as the default style.
        this(context, attrs, R.attr.QMUITabSegmentStyle);
    }

    public IQMUITabSegment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
        // State saving is switched off for this view and for its parent's save pass, so the
        // selection is not restored by the framework; fillViewport stretches the container to at
        // least the visible width.
        setSaveEnabled(false);
        setSaveFromParentEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setClipToPadding(false);
        setFillViewport(true);
    }

    public final void initView(Context context, AttributeSet attrs, int defStyle) {
        indicatorHeight = DensityUtil.dp2px(context, 2);
        itemSpaceInScrollMode = DensityUtil.dp2px(context, 16);

        // The container is the single direct child a HorizontalScrollView allows; it spans the
        // width and wraps its height.
        tabContainer = new TabContainer(context, attrs);
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Creates the indicator at most once. Later calls, including from a second
     * setIndicatorDrawable, do not change its background here; bind re-applies the drawable or
     * selected colour when it binds the selected tab.
     */
    public final void updateIndicator() {
        if (indicator == null) {
            indicator = new View(getContext());
            // Width wraps content; TabContainer measures it no wider than the row and lays it out
            // from IndicatorDrawable's own size.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, indicatorHeight);
            indicator.setLayoutParams(params);

            // 设置了 indicatorDrawable 就使用它，否则使用选中颜色
            if (indicatorDrawable != null) {
                ViewHelper.setBackground(indicator, indicatorDrawable);
            } else {
                indicator.setBackgroundColor(selectedColor);
            }

            // Added directly to the container rather than through the adapter, so measure and
            // layout handle it separately from the tabs.
            tabContainer.addView(indicator);
        }
    }

    /**
     * Resolves a tab's selected colour: the model's own value unless it is UNSET_VALUE, then the
     * dark or light default chosen by darkMode. For example, a model with no colours in dark mode
     * gets selectedDarkColor.
     */
    public final int getSelectedColor(TabModel model) {
        int selectedColor = model.getSelectedColor();
        if (selectedColor == TabModel.UNSET_VALUE) {
            if (darkMode) {
                selectedColor = selectedDarkColor;
            } else {
                selectedColor = this.selectedColor;
            }
        }
        return selectedColor;
    }

    /**
     * Same fallback as getSelectedColor, for the unselected colour.
     */
    public final int getNormalColor(TabModel model) {
        int normalColor = model.getNormalColor();
        if (normalColor == TabModel.UNSET_VALUE) {
            if (darkMode) {
                normalColor = normalDarkColor;
            } else {
                normalColor = this.normalColor;
            }
        }
        return normalColor;
    }

    public final int getNormalTextSize(TabModel model) {
        // 目前不使用model的配置
        return tabTextSize;
    }

    /**
     * Like getNormalTextSize, ignores the model and returns the segment-wide selected size.
     */
    public final int getSelectedTextSize(TabModel model) {
        return tabSelectTextSize;
    }

    public final void setTextColor(TextView textView, int color, TabModel model) {
        textView.setTextColor(color);
    }

    /**
     * The size is in sp because the single-argument TextView.setTextSize uses that unit;
     * updateTabsWithOffset passes fractional sizes between the two configured ones.
     */
    public final void setTextSize(TextView textView, float size, TabModel model) {
        if (DEBUG) {
            new StringBuilder().append("changeTabTextSize() called with: textView = [").append(textView)
                    .append("], size = [").append(size).append("], model = [").append(model).append("]");
        }
        textView.setTextSize(size);
    }

    /**
     * Bold switches at 18 sp: above it the text turns bold, at or below it normal. With the
     * default sizes 14 and 16 the interpolated sizes stay between them, so during a drag both tabs
     * render normal and only selectTab's setTabBold makes the settled tab bold.
     */
    public final void updateTextBold(TextView textView, float size) {
        final float BOLD_LINE = 18.0f;
        if (size > BOLD_LINE) {
            if (textView.getTypeface() == null || textView.getTypeface() != Typeface.DEFAULT_BOLD) {
                setTabBold(textView, true);
            }
        } else {
            if (textView.getTypeface() == null || textView.getTypeface() != Typeface.DEFAULT) {
                setTabBold(textView, false);
            }
        }
    }


    public final void setTabBold(TextView textView, boolean isBold) {
        // A null family with a style lets TextView pick the default family in that style.
        textView.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Both selection paths change tab colour through this method and size through
     * updateTabTextSize, so changes made in setTextColor or setTextSize reach every transition.
     */
    public final void updateTabTextColor(TextView textView, int color, TabModel model) {
        if (DEBUG) {
            new StringBuilder().append("preventLayoutToChangeTabColor() called with: textView = [").append(textView)
                    .append("], color = [").append(color).append("], model = [").append(model).append("]");
        }
        setTextColor(textView, color, model);
    }

    public final void updateTabTextSize(TextView textView, float size, TabModel model) {
        setTextSize(textView, size, model);
    }

    /**
     * 清空所有 Tab
     */
    public void clearTabs() {
        // Empties the adapter's list, so getTabCount reports 0 and selectTab returns at once until
        // tabs are added again.
        tabContainer.getTabAdapter().clear();
        // With the tabs gone nothing is selected, so the next selection builds the tabs again.
        selectedIndex = Integer.MIN_VALUE;
    }

    /**
     * 添加一个tab
     *
     * @param tab 一个具体的tab
     * @return IQMUITabSegment
     */
    public IQMUITabSegment addTab(TabModel tab) {
        // Only appends to the adapter and returns the segment so calls can be chained; selection
        // and layout of the new tab happen later.
        getAdapter().addItem(tab);
        return this;
    }

    /**
     * 传入 PagerAdapter 构建 Tabs
     */
    public void setAdapter(PagerAdapter adapter) {
        // A null adapter just empties the strip.
        if (adapter == null) {
            clearTabs();
            return;
        }

        // The count is read before clearing and drives how many models are built.
        int tabCount = adapter.getCount();
        clearTabs();
        for (int i = 0; i < tabCount; i++) {

            // Titles are measured at both sizes when the model is built; a missing title measures
            // as an empty one.
            TabModel tab = new TabModel(getContext(), adapter.getPageTitle(i), tabTextSize, tabSelectTextSize);
            addTab(tab);
        }
        // clearTabs has just reset selectedIndex, so the pager's current page goes through
        // selectTab's first-selection path without a scroll animation; a current page at or past
        // the count is left unselected.
        if (this.viewPager != null && tabCount > 0) {
            int currentItem = viewPager.getCurrentItem();
            if (currentItem != selectedIndex && currentItem < tabCount) {
                selectTab(currentItem, false);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchSaveInstanceState(container);
    }

    @Override
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchRestoreInstanceState(container);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** 动态改变主题颜色时的相关方法 */
    public void setDarkModel(boolean isDark) {
        // Only the flag changes for the tabs; their colours pick it up when getSelectedColor or
        // getNormalColor next runs, while an IndicatorDrawable indicator is switched at once and a
        // layout pass is requested.
        darkMode = isDark;

        if (indicatorDrawable != null) {
            if (indicatorDrawable instanceof IndicatorDrawable) {
                ((IndicatorDrawable) indicatorDrawable).setDarkMode(isDark);
            }
        }
        requestLayout();
    }

    public int getTabCount() {
        return getAdapter().getSize();
    }

    private TabAdapter getAdapter() {
        return tabContainer.getTabAdapter();
    }

    /**
     * Per-tab data: the title, its widths in pixels at the normal and selected sizes, optional
     * colour and size overrides held as UNSET_VALUE when absent, and the left and width
     * TabContainer.onLayout last gave its view.
     */
    public static class TabModel {
        public static final int UNSET_VALUE = Integer.MIN_VALUE;

        /** 构造方法 */
        public TabModel(Context context, CharSequence text, int textSize, int selectTextSize) {
            this.text = text;
            // The stored text may stay null; only the copy measured here becomes an empty string.
            String title = text == null ? "" : text.toString();

            // 设置文字大小后测量文字宽度
            paint.setTextSize(DensityUtil.sp2px(context, textSize));
            normalTextWidth = paint.measureText(title);

            paint.setTextSize(DensityUtil.sp2px(context, selectTextSize));
            selectedTextWidth = paint.measureText(title);

            // For example, normal and selected widths of 40 and 50 give a widthDiff of 10, the
            // amount the tab's view grows while it becomes selected during a drag.
            widthDiff = selectedTextWidth - normalTextWidth;
        }

        /** 变量 */
        public boolean initialized = true;
        public CharSequence text;
        /**
         * Used only by the constructor to measure the title.
         */
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public float normalTextWidth;
        public float selectedTextWidth;
        public float widthDiff;

        /**
         * Written by TabContainer.onLayout; both stay 0 until the tab's first layout.
         */
        public int width = 0;
        public int left = 0;

        public int extraWidth = UNSET_VALUE;
        /**
         * UNSET_VALUE makes bind use the segment's tabTextSize; any other value is applied as sp.
         */
        public int textSize = UNSET_VALUE;

        /**
         * UNSET_VALUE falls back to the segment's colours; setColors replaces both overrides at
         * once.
         */
        public int normalColor = UNSET_VALUE;
        public int selectedColor = UNSET_VALUE;

        public int gravity = Gravity.CENTER;

        public void setLeft(int left) {
            this.left = left;
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /** 公开方法 */
        public int getLeft() {
            return left;
        }

        public int getWidth() {
            return width;
        }

        public int getGravity() {
            return gravity;
        }

        public float getSelectedTextWidth() {
            return selectedTextWidth;
        }

        public float getNormalTextWidth() {
            return normalTextWidth;
        }

        public int getNormalColor() {
            return normalColor;
        }

        public void setNormalColor(int normalColor) {
            this.normalColor = normalColor;
        }

        public int getTextSize() {
            return textSize;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public int getSelectedColor() {
            return selectedColor;
        }

        public CharSequence getText() {
            return text;
        }

        public void setText(CharSequence text) {
            this.text = text;
        }

        public void setColors(@ColorInt int normalColor, @ColorInt int selectedColor) {
            this.normalColor = normalColor;
            this.selectedColor = selectedColor;
        }

        public float getWidthDiff() {
            return widthDiff;
        }

        public boolean isInitialized() {
            return initialized;
        }
    }

    public final void selectTab(final int selectedIndex, boolean smoothScroll) {
        // Returns without change for an empty strip, an index past the last tab, the tab already
        // selected, or Integer.MIN_VALUE.
        if (getAdapter().getSize() == 0 || getAdapter().getSize() <= selectedIndex) {
            return;
        }
        if (this.selectedIndex == selectedIndex) {
            return;
        }
        if (selectedIndex == Integer.MIN_VALUE) {
            if (DEBUG) {
                new StringBuilder().append("updateIndicatorPosition:  block ").append(selectedIndex);
            }
            return;
        }
        ItemViewAdapter adapter = getAdapter();
        List<TabItemView> itemViewList = adapter.getViews();

        // On the first selection the adapter is set up and selectedIndex is set to the target
        // before the shared code below, so origin and target are the same tab: only the selected
        // styling applies and the unselect and scroll steps are skipped.
        boolean isNoTabSelectedYet = this.selectedIndex == Integer.MIN_VALUE;
        if (isNoTabSelectedYet) {
            adapter.setup();
            TabModel tabModel = (TabModel) adapter.getItem(selectedIndex);
            // Centres the indicator on the tab: tab left plus half the tab width minus half the
            // indicator width. For example, a tab at left 100 with width 80 and an indicator 20
            // wide gives an x of 100 + 40 - 10 = 130. Without an indicator drawable there is no
            // indicator to place.
            if (indicator != null) {
                indicator.setX(tabModel.getLeft() + tabModel.getWidth() / 2 - indicator.getWidth() / 2);
            }
            this.selectedIndex = selectedIndex;
        }

        // 如果两者都是同样的颜色，就论不进行渐变动画切换颜色
        boolean needChangeColor = normalColor != selectedColor;

        // originIndex is the tab selected before this call; its model and view are restyled as
        // normal further down.
        int originIndex = this.selectedIndex;
        TabModel originTabModel = (TabModel) adapter.getItem(originIndex);
        TabItemView preItemView = itemViewList.get(originIndex);

        TabModel targetTabModel = (TabModel) adapter.getItem(selectedIndex);
        TabItemView selectedItemView = itemViewList.get(selectedIndex);

        TextView selectTextView = selectedItemView.getTextView();
        TextView preTextView = preItemView.getTextView();

        // Colour updates are skipped when the light-mode normal and selected colours match, even
        // if model or dark colours differ.
        if (needChangeColor) {
            updateTabTextColor(selectTextView, getSelectedColor(targetTabModel), targetTabModel);
        }
        updateTabTextSize(selectTextView, getSelectedTextSize(targetTabModel), targetTabModel);

        setTabBold(selectTextView, true);

        // Width goes back to WRAP_CONTENT because updateTabsWithOffset set fixed pixel widths on
        // the layout params during the drag.
        selectedItemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (!isNoTabSelectedYet) {

            // Scrolls left when the scroll position has passed the left edge of the tab before the
            // target, or of the target itself for tab 0, so that neighbour stays in view. For
            // example, scrollX 200 with the previous tab's left at 150 scrolls to 150.
            boolean isNeedMoveToLeft = selectedIndex == 0 && getScrollX() > selectedItemView.getLeft()
                    || selectedIndex != 0 && getScrollX() > itemViewList.get(selectedIndex - 1).getLeft();

            // activeWidth is the viewport without horizontal padding; scrolling right is needed
            // when the target's right edge lies beyond it.
            int activeWidth = getWidth() - getPaddingRight() - getPaddingLeft();
            boolean isNeedMoveToRight = getScrollX() + activeWidth < selectedItemView.getRight();

            if (isNeedMoveToLeft) {
                // 往左边移
                int targetLeft = selectedIndex != 0 ? itemViewList.get(selectedIndex - 1).getLeft() : selectedItemView.getLeft();
                smoothScrollTo(targetLeft, 0);
            } else if (isNeedMoveToRight) {
                // For example, width 360 with no padding, scrollX 0, target right 400 and next tab
                // right 480: 360 < 400, targetWidth is 480 - 360 = 120 and the strip scrolls by
                // 120 so the next tab ends at the right edge.
                int targetRight = selectedIndex < getTabCount() - 1 ? itemViewList.get(selectedIndex + 1).getRight() : selectedItemView.getRight();
                int targetWidth = targetRight - activeWidth;
                smoothScrollBy(targetWidth - getScrollX(), 0);
            }

            if (needChangeColor) {
                updateTabTextColor(preTextView, getNormalColor(originTabModel), originTabModel);
            }
            updateTabTextSize(preTextView, getNormalTextSize(originTabModel), originTabModel);
            setTabBold(preTextView, false);

            // 上一个处于选中状态的TabView，此时应该重置为wrap_content
            preItemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (DEBUG) {
            new StringBuilder().append("selectTab() called with: index = [").append(selectedIndex)
                    .append("], preventAnim = [").append(smoothScroll).append("]");
        }
        if (indicator != null) {
            // Centres the indicator on the target tab from the left and width onLayout stored in
            // its model.
            indicator.setX(targetTabModel.getLeft() + targetTabModel.getWidth() / 2 - indicator.getWidth() / 2);
        }
        this.selectedIndex = selectedIndex;

        // Both text views request layout so the new sizes and the WRAP_CONTENT widths take effect.
        preItemView.getTextView().requestLayout();
        selectedItemView.getTextView().requestLayout();
    }

    public final void updateTabsWithOffset(final int originIndex, final int targetIndex, float positionOffset) {
        // An offset of exactly 0 means the pager is resting on a page; selectTab handles the
        // settled state instead, so nothing is interpolated here.
        if (positionOffset == 0.0f) {
            return; // 不处理
        }

        if (originIndex == Integer.MIN_VALUE || targetIndex == Integer.MIN_VALUE) {
            if (DEBUG) {
                new StringBuilder().append("updateIndicatorPosition block:  index ").append(originIndex)
                        .append(" block ").append(targetIndex);
            }
            return;
        }

        ItemViewAdapter adapter = getAdapter();
        List<TabItemView> itemViewList = adapter.getViews();

        // An index at or past the list size has no tab (the pager may have more pages than tabs).
        if (itemViewList.size() <= originIndex || itemViewList.size() <= targetIndex) {
            return;
        }

        TabModel originTabModel = (TabModel) adapter.getItem(originIndex);
        TabModel targetTabModel = (TabModel) adapter.getItem(targetIndex);

        TextView originTextView = itemViewList.get(originIndex).getTextView();
        TextView targetTextView = itemViewList.get(targetIndex).getTextView();

        TabItemView preItemView = itemViewList.get(originIndex);
        TabItemView targetItemView = itemViewList.get(targetIndex);

        // Widths interpolate between the measured text widths. For two tabs both measuring 40 and
        // 50, offset 0.3 gives the origin 50 - 3 = 47 and the target 40 + 3 = 43; at offset 1 they
        // have swapped to 40 and 50.
        preItemView.getLayoutParams().width = (int) (originTabModel.getSelectedTextWidth() - originTabModel.getWidthDiff() * positionOffset);
        targetItemView.getLayoutParams().width = (int) (targetTabModel.getNormalTextWidth() + targetTabModel.getWidthDiff() * positionOffset);

        if (DEBUG) {
            new StringBuilder().append("origin index --> ").append(originIndex).append("-")
                    .append(originTextView.getText()).append(" target index --> ").append(targetIndex).append("-")
                    .append(originIndex).append("-").append(targetTextView.getText()).append(" -- precent-->")
                    .append(positionOffset).append(" -- preItemView width-->").append(preItemView.getWidth())
                    .append(" -- preModel width-->").append(originTabModel.getSelectedTextWidth()).append("-")
                    .append(originTabModel.getNormalTextWidth()).append(" id-");
        }

        // 如果两者都是同样的颜色，就论不进行渐变动画切换颜色
        boolean needChangeColor = normalColor != selectedColor;
        // Each colour is mixed by positionOffset through ColorHelper.blendColor; the origin passes
        // its selected then normal colour and the target its normal then selected colour, so the
        // two tabs shift in opposite directions.
        if (needChangeColor) {
            int originColor = IQMUITabSegment.getSelectedColorOf(this, originTabModel);
            int originNormalColor = IQMUITabSegment.getNormalColorOf(this, originTabModel);
            int originTextColor = ColorHelper.blendColor(originColor, originNormalColor, positionOffset);
            int targetTextColor = ColorHelper.blendColor(getNormalColor(targetTabModel), getSelectedColor(targetTabModel), positionOffset);
            updateTabTextColor(originTextView, originTextColor, originTabModel);
            updateTabTextColor(targetTextView, targetTextColor, targetTabModel);
        }

        // originTextSize is the gap between the configured sizes. With 14 and 16 the gap is 2, so
        // offset 0.25 gives the origin 16 - 0.5 = 15.5 sp and the target 14 + 0.5 = 14.5 sp.
        float originTextSize = tabSelectTextSize - tabTextSize;
        final float originSize = getSelectedTextSize(targetTabModel) - originTextSize * positionOffset;
        final float targetSize = getNormalTextSize(originTabModel) + originTextSize * positionOffset;

        updateTabTextSize(originTextView, originSize, originTabModel);
        updateTabTextSize(targetTextView, targetSize, targetTabModel);

        updateTextBold(originTextView, originSize);
        updateTextBold(targetTextView, targetSize);

        // The indicator moves only when it exists and there is more than one tab. For example,
        // origin at left 0 width 80, target at left 100 width 60 and offset 0.5 give left 50 and
        // width 70, so setIndicatorPosition centres it at 85.
        if (indicator != null && itemViewList.size() > 1) {
            int leftDiff = targetTabModel.getLeft() - originTabModel.getLeft();
            int widthDiff = targetTabModel.getWidth() - originTabModel.getWidth();
            int indicatorLeft = (int) (originTabModel.getLeft() + leftDiff * positionOffset);
            int indicatorWidth = (int) (originTabModel.getWidth() + widthDiff * positionOffset);
            setIndicatorPosition(indicatorLeft, indicatorWidth);
        }

        // One layout request on the tab views' parent applies the new fixed widths to both.
        preItemView.getParent().requestLayout();
    }

    /**
     * 设置滚动模式。
     * 注意，在不可滚动的模式下，{@link #itemSpaceInScrollMode} 会无效。
     */
    public void setScrollMode(ScrollMode mode) {
        if (this.scrollMode == mode) {
            return;
        }
        // Fixed tabs get no gap; it stays 0 if the mode later returns to Scroll, until
        // setItemSpaceInScrollMode is called.
        if (mode == ScrollMode.Fixed) {
            itemSpaceInScrollMode = 0;
        }
        this.scrollMode = mode;
        // The tabs are measured again in the new mode.
        tabContainer.requestLayout();
    }

    public class InnerTextView extends AppCompatTextView {
        public InnerTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public InnerTextView(Context context) {
            super(context);
        }

        @Override
        public void requestLayout() {
            super.requestLayout();
        }

        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    public class TabItemView extends RelativeLayout {
        public InnerTextView textView;
        public GestureDetector gestureDetector = null;

        public TabItemView(Context context) {
            super(context);

            // The title is single-line and ellipsized in the middle when too long, centred in the
            // cell.
            textView = new InnerTextView(getContext());
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER);
            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            textView.setId(R.id.qmui_tab_segment_item_id);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_HORIZONTAL, TRUE);
            params.addRule(CENTER_IN_PARENT, TRUE);
            // The bottom margin converts indicatorBottom from dp when the view is built, so a
            // later setIndicatorBottom does not move the titles of existing tabs.
            params.setMargins(0, 0, 0, DensityUtil.dp2px(getContext(), getIndicatorBottom(IQMUITabSegment.this)));
            addView(textView, params);

            bindClickListener();
        }

        public final void bindClickListener() {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the adapter position that bind writes, so a click maps
                    // straight to a page index. Without a viewPager set up a click turns nothing.
                    int selectedIndex = (int) getTag();
                    TabModel model = (TabModel) getAdapterOf(IQMUITabSegment.this).getItem(selectedIndex);
                    if (model != null && getViewPagerOf(IQMUITabSegment.this) != null) {
                        getViewPagerOf(IQMUITabSegment.this).setCurrentItem(selectedIndex, true);
                    }
                }
            });
        }

        public TextView getTextView() {
            return textView;
        }

        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
        }
    }

    public static ViewPager getViewPagerOf(IQMUITabSegment segment) {
        return segment.viewPager;
    }

    /**
     * Holds the tab views and the indicator; the TabAdapter created here owns the tab list that
     * measure and layout walk.
     */
    public final class TabContainer extends ViewGroup {
        public TabAdapter tabAdapter;

        public TabContainer(Context context) {
            this(context, null);
        }

        public TabContainer(Context context, AttributeSet attrs) {
            super(context, attrs);
            tabAdapter = new TabAdapter(this);
        }

        public TabAdapter getTabAdapter() {
            return tabAdapter;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            new StringBuilder().append("onMeasure() called with: widthMeasureSpec = [")
                    .append(MeasureSpec.getSize(widthMeasureSpec)).append("], heightMeasureSpec = [")
                    .append(MeasureSpec.getMode(widthMeasureSpec)).append("]");

            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            // Only the adapter's tab views are measured in the loop; the indicator is measured on
            // its own below.
            List<TabItemView> childList = tabAdapter.getViews();
            int normalChild = childList.size();

            // 可见的 View 才会参与之后的布局范围计算
            int visibleChild = 0;
            for (int i = 0; i < normalChild; i++) {
                View v = childList.get(i);
                if (v.getVisibility() == VISIBLE) {
                    visibleChild++;
                }
            }

            // With no visible tab the container just takes the sizes it was offered.
            if (normalChild == 0 || visibleChild == 0) {
                setMeasuredDimension(widthSize, heightSize);
                new StringBuilder().append("visibleChild 0 size 0 onMeasure: ").append(getMeasuredWidth());
                return;
            }
            new StringBuilder().append("visibleChild not 0 size not 0 onMeasure: ").append(getMeasuredWidth());
            // Each visible tab is measured at exactly the offered height minus vertical padding.
            int childHeightSize = heightSize - getPaddingTop() - getPaddingBottom();

            int rowWidth = 0;
            for (int i = 0; i < normalChild; i++) {
                View child = childList.get(i);
                if (child.getVisibility() == View.VISIBLE) {
                    int parentLeftRight = 0;
                    int parentHeight = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);

                    // Scroll mode lets each tab take up to the full width; Fixed mode gives each
                    // an exact share of the width divided by the tab count, hidden tabs included.
                    // For example, 360 pixels over 4 tabs gives 90 each.
                    if (getScrollMode(IQMUITabSegment.this) == ScrollMode.Scroll) {
                        parentLeftRight = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
                    } else if (getScrollMode(IQMUITabSegment.this) == ScrollMode.Fixed) {
                        parentLeftRight = MeasureSpec.makeMeasureSpec(widthSize / normalChild, MeasureSpec.EXACTLY);
                    }
                    child.measure(parentLeftRight, parentHeight);
                    rowWidth += child.getMeasuredWidth() + getItemSpaceInScrollMode(IQMUITabSegment.this);
                }
            }
            // The row width replaces the offered width: one gap is removed because the loop added
            // one after the last tab, then start and end padding are added. For example, tabs of
            // 50, 60 and 70 with a 16 gap give 228 - 16 = 212 plus padding.
            rowWidth -= getItemSpaceInScrollMode(IQMUITabSegment.this);
            rowWidth += getPaddingStart() + getPaddingEnd();
            widthSize = rowWidth;

            if (indicator != null) {
                ViewGroup.LayoutParams params = indicator.getLayoutParams();

                // The indicator is measured no wider than the row and exactly as tall as its
                // layout params.
                int indicatorWidth = MeasureSpec.makeMeasureSpec(rowWidth, MeasureSpec.AT_MOST);
                int indicatorHeight = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);

                indicator.measure(indicatorWidth, indicatorHeight);
            }
            setMeasuredDimension(widthSize, heightSize);
        }


        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            List<TabItemView> childList = tabAdapter.getViews();
            int normalChild = childList.size();

            // 可见的 View 才会参与之后的布局范围计算
            int visibleChild = 0;
            for (int i = 0; i < normalChild; i++) {
                View v = childList.get(i);
                if (v.getVisibility() == VISIBLE) {
                    visibleChild++;
                }
            }

            if (normalChild == 0 || visibleChild == 0) {
                return;
            }

            // paddingLeft serves as a running x position: each visible tab is placed at it between
            // top and bottom padding, then it advances by the tab's width plus the gap. Hidden
            // tabs keep their last stored left and width.
            int paddingLeft = getPaddingLeft();
            for (int i = 0; i < normalChild; i++) {
                TabItemView childView = childList.get(i);
                if (childView.getVisibility() == VISIBLE) {
                    int width = childView.getMeasuredWidth();

                    childView.layout(paddingLeft, getPaddingTop(), paddingLeft + width, b - t - getPaddingBottom());

                    TabModel tabModel = tabAdapter.getItem(i);
                    int modelLeft = tabModel.getLeft();
                    int modelWidth = tabModel.getWidth();

                    // Each tab's model stores the left and width it was laid out at; selectTab
                    // and updateTabsWithOffset read these values to place the indicator.
                    if (modelLeft != paddingLeft || modelWidth != width) {
                        tabModel.setLeft(paddingLeft);
                        tabModel.setWidth(width);
                    }

                    paddingLeft += width + getItemSpaceInScrollMode(IQMUITabSegment.this);
                }
            }

            // With nothing selected the indicator is placed under tab 0.
            int activeIndex = selectedIndex == Integer.MIN_VALUE ? 0 : selectedIndex;
            TabModel activeTabModel = tabAdapter.getItem(activeIndex);

            if (indicator != null && visibleChild > 1) {
                // indicator 尚未布局时进行定位
                if (indicator.getTop() == 0) {
                    indicator.setVisibility(View.VISIBLE);

                    // Bounds come from IndicatorDrawable's width and height rather than the
                    // measure pass, 10 pixels wider on each side, with the bottom indicatorBottom
                    // above b. This runs only while the indicator's top is still 0, so later
                    // layouts leave it where selectTab or a drag put it.
                    int top = b - IndicatorDrawable.height - getIndicatorBottom(IQMUITabSegment.this);
                    int right = IndicatorDrawable.width + 10;
                    int bottom = b - getIndicatorBottom(IQMUITabSegment.this);
                    int left = -10;

                    layoutIndicator(left, top, right, bottom);

                    int indicatorLeft = activeTabModel.getLeft() + activeTabModel.getWidth() / 2 - indicator.getWidth() / 2;
                    indicator.setX(indicatorLeft);
                }
            }
        }

        public final void layoutIndicator(int left, int top, int right, int bottom) {
            if (isDebug()) {
                new StringBuilder().append("layoutIndicator() called with: top = [").append(top).append("], left = [")
                        .append(left).append("], right = [").append(right).append("], bottom = [").append(bottom).append("]");
            }
            // Its only caller has already checked that the indicator exists.
            getIndicator(IQMUITabSegment.this).layout(left, top, right, bottom);
        }
    }

    /**
     * createView builds a fresh tab cell for this segment and bind copies a model's title, size
     * and colour into it.
     */
    public class TabAdapter extends ItemViewAdapter<TabModel, TabItemView> {

        public TabAdapter(ViewGroup viewGroup) {
            super(viewGroup);
        }

        @Override
        public TabItemView createView(ViewGroup viewGroup) {
            return new TabItemView(getContext());
        }

        @Override
        public void bind(TabModel data, TabItemView holderView, int position) {
            TextView textView = holderView.getTextView();
            textView.setText(data.getText());
            int textSize = data.getTextSize();
            // The model's size override wins over tabTextSize, both in sp; bind never applies the
            // selected size or bold, which come from selectTab.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize == Integer.MIN_VALUE ? getTabTextSize(IQMUITabSegment.this) : textSize);
            if (position == getSelectedIndexOf(IQMUITabSegment.this)) {
                // The selected position also gets the indicator background, the drawable first and
                // otherwise the tab's selected colour, when an indicator exists and there is more
                // than one tab.
                if (indicator != null && getViews().size() > 1) {
                    if (getIndicatorDrawable(IQMUITabSegment.this) != null) {
                        ViewHelper.setBackground(indicator, getIndicatorDrawable(IQMUITabSegment.this));
                    } else {
                        indicator.setBackgroundColor(getSelectedColorOf(IQMUITabSegment.this, data));
                    }
                }
                setTextColor(holderView.getTextView(), getSelectedColorOf(IQMUITabSegment.this, data), data);
            } else {
                setTextColor(holderView.getTextView(), getNormalColorOf(IQMUITabSegment.this, data), data);
            }

            // The tag is the position the click listener turns into a page index.
            holderView.setTag(position);
        }
    }

    public static View getIndicator(IQMUITabSegment segment) {
        return segment.indicator;
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
        updateIndicator();
    }

    public static int getIndicatorBottom(IQMUITabSegment segment) {
        return segment.indicatorBottom;
    }

    public void setIndicatorBottom(int indicatorBottom) {
        // Takes effect for tab views built afterwards and for the indicator's first layout.
        this.indicatorBottom = indicatorBottom;
    }

    public void setItemSpaceInScrollMode(int itemSpaceInScrollMode) {
        // Takes pixels; no relayout is requested here.
        this.itemSpaceInScrollMode = itemSpaceInScrollMode;
    }

    /**
     * tab becomes selected: title color
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * tab becomes no_selected: title color
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    /**
     * tab becomes selected in dark mode: title color
     */
    public void setSelectedDarkColor(int selectedDarkColor) {
        this.selectedDarkColor = selectedDarkColor;
    }

    /**
     * tab becomes no_selected in dark mode: title color
     */
    public void setNormalDarkColor(int normalDarkColor) {
        this.normalDarkColor = normalDarkColor;
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public void setTabSelectTextSize(int tabSelectTextSize) {
        // Sets the size that later TabModels measure with; updateTabsWithOffset reads both sizes
        // directly, so drags use a new value at once while built models keep widths measured at
        // the old sizes.
        this.tabSelectTextSize = tabSelectTextSize;
    }

    public void setTabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
    }

    public static int getSelectedIndexOf(IQMUITabSegment tabSegment) {
        return tabSegment.selectedIndex;
    }

    public static Drawable getIndicatorDrawable(IQMUITabSegment segment) {
        return segment.indicatorDrawable;
    }

    public static class PageListener implements TabIndicatorPageListenerWrapper.OnTabScrollListener {
        /**
         * Held weakly so the listener registered on the pager does not keep the segment reachable;
         * once it is collected both callbacks do nothing.
         */
        public final WeakReference<IQMUITabSegment> segmentRef;

        public PageListener(IQMUITabSegment tabSegment) {
            segmentRef = new WeakReference<>(tabSegment);
        }

        @Override
        public void onPageScrolled(int originPosition, int targetPosition, float positionOffset) {
            if (isDebug()) {
                new StringBuilder().append("TabLayoutListener onPageScrolled() called with: startPosition = [")
                        .append(originPosition).append("], targetPosition = [").append(targetPosition)
                        .append("], positionOffset = [").append(positionOffset).append("]");
            }
            IQMUITabSegment tabSegment = segmentRef.get();
            if (tabSegment != null) {
                // Forwards the drag progress to updateTabsWithOffset.
                pageScrolled(tabSegment, originPosition, targetPosition, positionOffset);
            }
        }

        @Override
        public void onPageScrollFinish(int position) {
            if (isDebug()) {
                new StringBuilder().append("TabLayoutListener onPageScrollFinish() called with: targetPosition = [")
                        .append(position).append("]");
            }

            IQMUITabSegment tabSegment = segmentRef.get();
            if (tabSegment != null) {
                // The settled page becomes the selected tab.
                selectTabOf(tabSegment, position, true);
            }
        }
    }

    public static void pageScrolled(IQMUITabSegment tabSegment, int originPosition, int targetPosition, float positionOffset) {
        tabSegment.updateTabsWithOffset(originPosition, targetPosition, positionOffset);
    }

    public static void selectTabOf(IQMUITabSegment segment, int selectedIndex, boolean smoothScroll) {
        segment.selectTab(selectedIndex, smoothScroll);
    }

    public static int getTabTextSize(IQMUITabSegment segment) {
        return segment.tabTextSize;
    }

    public static void applyTextColor(IQMUITabSegment segment, TextView textView, int normalColor, TabModel tabModel) {
        segment.setTextColor(textView, normalColor, tabModel);
    }

    /**
     * 以{@link ViewPager}为mediator建立关联，{@link ViewPager}作为数据源，使用{@link PagerAdapter}填充数据，
     * 当前 IQMUITabSegment 仅作为容器存在。
     *
     * @param viewPager 传入一个ViewPager对象
     */
    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        this.viewPager = viewPager;

        // The PageListener is created once and reused, but each call wraps it anew and adds that
        // wrapper to the given pager.
        if (pageListener == null) {
            pageListener = new PageListener(this);
        }
        TabIndicatorPageListenerWrapper pageListenerWrapper = new TabIndicatorPageListenerWrapper(pageListener);
        viewPager.addOnPageChangeListener(pageListenerWrapper);

        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter leaves the strip untouched; setAdapter can be called later
        // with its adapter.
        if (adapter != null) {
            setAdapter(adapter);
        }
    }

    public final void setIndicatorPosition(int left, int width) {
        // Centres the indicator on the span starting at left with the given width; its only caller
        // checks that the indicator exists.
        indicator.setX(left + width / 2 - indicator.getWidth() / 2);
    }
}
