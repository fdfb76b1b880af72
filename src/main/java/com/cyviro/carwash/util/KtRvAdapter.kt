/*
 * Generic RecyclerView adapter: every row inflates the same layout, and binding is handed to the
 * init lambda with the row view, its item and its position. The item count reads datas each time,
 * so whoever changes that list must notify the adapter.
 */
package com.cyviro.carwash.util

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class KtRvAdapter<T>(private var layoutId: Int, private var datas: MutableList<out T>, private var init: (View, T, Int) -> Unit) : RecyclerView.Adapter<KtRvAdapter<T>.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount() = datas.size

    override fun onBindViewHolder(holder: KtRvAdapter<T>.MyViewHolder, position: Int) {
        // The lambda runs on every bind, including recycled views, so it must reset any view state
        // it sets.
        holder.bindView(datas[position], position)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(data: T, position: Int) {
            init.invoke(itemView, data, position)
        }
    }
}
