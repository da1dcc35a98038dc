/*
 * Shows each string of arrayList as a row inflated from item_profile, setting the row's title
 * text, and hands the tapped row's string to the SettingSelect callback. Row count and titles both
 * read the same list, so they stay in step.
 */
package com.drararo.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drararo.R

class ProfileAdapter(private var arrayList: List<String>) :
    RecyclerView.Adapter<ProfileAdapter.SettingViewHolder>() {
    lateinit var context: Context
    /**
     * Because it is lateinit, it must be assigned before any row is tapped, or the click handler
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listner: SettingSelect

    interface SettingSelect {
        fun setOnSettingSelect(item: String)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SettingViewHolder {
        // Taken from the parent, so it stays unset until the first holder is created.
        context = parent.context
        return SettingViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_profile, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        holder.tvTitle.text = arrayList[position]
        holder.itemLayout.setOnClickListener {
            listner.setOnSettingSelect(arrayList[position])
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    class SettingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemLayout : ViewGroup = view.findViewById(R.id.itemLayout)
        val tvTitle : TextView = view.findViewById(R.id.tvTitle)
    }
}
