/*
 * Binds a list of GuzhengItem to RecyclerView rows. Each row shows the item's 文本 and passes that
 * item to onItemClicked when tapped. submitList replaces the contents and redraws every row.
 */
package com.gallabex.guzheng.page3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallabex.guzheng.R

class GuzhengAdapter(private var items: MutableList<GuzhengItem>, private val onItemClicked: (GuzhengItem) -> Unit) :
    RecyclerView.Adapter<GuzhengAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.文本
        // The listener is set again on every bind, so a recycled holder reports the item it now
        // shows, not an earlier one.
        holder.itemView.setOnClickListener { onItemClicked(item) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun submitList(newItems: List<GuzhengItem>) {
        // items is the list object given to the constructor, so clearing and refilling it changes
        // the caller's list as well.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.textView7)
    }
}
