package app.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

/** The app's binding adapters. */
object ViewBindings {
    /** A click that ignores taps within interval ms of the last one. */
    @JvmStatic
    @BindingAdapter(value = ["onClick", "clickInterval"], requireAll = false)
    fun bindClick(view: View, listener: View.OnClickListener?, interval: Int?) {
        // A null listener clears the click. A null interval is passed on to DebouncedClickListener
        // as is.
        view.setOnClickListener(listener?.let { DebouncedClickListener(interval, it) })
    }

    /** A drawable resource as the view's background. */
    @JvmStatic
    @BindingAdapter("backgroundRes")
    fun bindBackground(view: View, resId: Int?) {
        // Null and 0 (no resource) leave the current background untouched.
        if (resId != null && resId != 0) view.setBackgroundResource(resId)
    }

    @JvmStatic
    @BindingAdapter("bgColor")
    fun setBgColor(view: ImageView, resId: Int) {
        // This sets the image from the resource, not the background.
        view.setImageResource(resId)
    }

    @JvmStatic
    @BindingAdapter(value = ["imageUrl", "placeholder", "error"], requireAll = false)
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?) {
        // With no error drawable given, the placeholder is also shown on failure.
        Glide.with(view).load(url).placeholder(placeholder).error(error ?: placeholder).into(view)
    }

    /** Shown when state is true, else gone (or invisible); enabled and selected when given. */
    @JvmStatic
    @BindingAdapter(value = ["state", "invisible", "enabled", "selected"], requireAll = false)
    fun applyState(view: View, state: Boolean, invisible: Boolean?, enabled: Boolean?, selected: Boolean?) {
        // invisible matters only when state is false. Null counts as false and gives GONE.
        view.visibility = if (state) View.VISIBLE else if (invisible == true) View.INVISIBLE else View.GONE
        // Null leaves enabled, and below selected, as they were.
        enabled?.let { view.isEnabled = it }
        selected?.let { view.isSelected = it }
    }
}
