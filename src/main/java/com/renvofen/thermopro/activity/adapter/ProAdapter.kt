/*
 * Adapts an items list to RecyclerView rows of ProItemBinding: onCreateViewHolder inflates one
 * binding per holder and wraps it in ViewHolder, and getItemCount returns the size of items, so
 * the RecyclerView asks for as many rows as items holds.
 */
package com.renvofen.thermopro.activity.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvofen.thermopro.databinding.ProItemBinding

class ProAdapter:RecyclerView.Adapter<ProAdapter.ViewHolder>() {

/**
 * items starts empty, so a RecyclerView that asks for the item count gets 0 rows.
 */
private var items = ArrayList<Any>()

    inner class ViewHolder(private val binding:ProItemBinding):RecyclerView.ViewHolder(binding.root){


    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       val item = items[position]
       throw NullPointerException()
    }

    /**
     * Passing parent with attachToRoot false gives the row its layout parameters and leaves
     * attaching it to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = ProItemBinding.inflate(inflater, parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
