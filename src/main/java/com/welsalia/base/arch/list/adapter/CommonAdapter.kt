package com.welsalia.base.arch.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import listener.ItemClickListener

/**
 * A list of data-bound rows: each row's binding gets its item as variable brVar and, as variable
 * listenerBrVar, a click listener that reports the row or the tapped view to the ItemClickListener.
 */
abstract class CommonAdapter<T>(
    itemCallback: DiffUtil.ItemCallback<T>,
    private val brVar: Int,
    var listener: ItemClickListener<T>? = null,
    private val listenerBrVar: Int = 0
) : ListAdapter<T, CommonAdapter.BindingHolder>(itemCallback) {

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    abstract fun getLayoutId(viewType: Int): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder =
        BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), getLayoutId(viewType), parent, false))

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val item = getItem(position)
        val click = View.OnClickListener { view ->
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) listener?.onItemClick(holder.itemView, view, getItem(pos), pos)
        }
        holder.binding.setVariable(brVar, item)
        if (listenerBrVar != 0) holder.binding.setVariable(listenerBrVar, click)
        holder.itemView.setOnClickListener(click)
        holder.binding.executePendingBindings()
    }
}
