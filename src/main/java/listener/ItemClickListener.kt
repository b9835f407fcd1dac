package listener

import android.view.View

/** A tap on a list row (itemView) or on one of its views. */
interface ItemClickListener<T> {
    fun onItemClick(itemView: View, view: View, t: T, position: Int)
}
