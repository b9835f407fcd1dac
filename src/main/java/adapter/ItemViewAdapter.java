/*
 * Mirrors a list of items as child views of one parent. Items are queued with addItem but nothing
 * changes on screen until setup, which reuses existing views by position, creates or removes only
 * the difference, then rebinds every item. After setup, items and views stay index-aligned, and
 * clear empties both at once.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one child view of the parent per item: setup() adds or removes views to match the items
 * and binds each item to its view.
 */
public abstract class ItemViewAdapter<T, V extends View> {
    private final ViewGroup parentView;
    private final List<T> items = new ArrayList<>();
    private final List<V> views = new ArrayList<>();

    public ItemViewAdapter(ViewGroup parentView) {
        this.parentView = parentView;
    }

    /**
     * Must return a view that is not yet attached, because setup adds it to the parent itself.
     */
    public abstract V createView(ViewGroup parentView);

    public abstract void bind(T item, V view, int position);

    public void clear() {
        items.clear();
        while (!views.isEmpty()) {
            parentView.removeView(views.remove(views.size() - 1));
        }
    }

    public ItemViewAdapter<T, V> addItem(T item) {
        items.add(item);
        return this;
    }

    /**
     * For example, with 5 views and 2 items the last 3 views are removed and 2 are rebound. With 3
     * views and 5 items, 2 views are created and all 5 are bound.
     */
    public void setup() {
        while (views.size() > items.size()) {
            parentView.removeView(views.remove(views.size() - 1));
        }
        while (views.size() < items.size()) {
            V view = createView(parentView);
            parentView.addView(view);
            views.add(view);
        }
        for (int i = 0; i < items.size(); i++) {
            bind(items.get(i), views.get(i), i);
        }
        parentView.invalidate();
        parentView.requestLayout();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<V> getViews() {
        return views;
    }

    public int getSize() {
        return items.size();
    }
}
