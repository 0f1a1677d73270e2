/*
 * Lays out a grouped country list in which each outer row shows a group title and hosts an inner
 * RecyclerView. That inner list uses a CountryItemAdapter to show the group's countries. The
 * listener given here is passed unchanged to every inner adapter, so a tap in any group reaches
 * the same callback.
 */
package com.zalbezo.gp.countryselect.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.zalbezo.eyousdklib.R
import com.zalbezo.gp.bean.CountrySelectList
import com.zalbezo.gp.countryselect.callback.OnCountrySelectListener

class CountryListAdapter(onCountrySelectListener: OnCountrySelectListener) :
    BaseQuickAdapter<CountrySelectList, QuickViewHolder>() {

    private var mOnCountrySelectListener = onCountrySelectListener

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.list_country_layout,parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CountrySelectList?) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = item?.title
        val countryItemRecyclerView = holder.getView<RecyclerView>(R.id.rv_country_select)
        // A new inner adapter and layout manager are built on every bind, so a recycled row keeps
        // no state from the group it showed before.
        val countryItemAdapter = CountryItemAdapter(mOnCountrySelectListener)
        // Nested list: scrolling is left to the outer list
        val linearLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        countryItemRecyclerView.layoutManager = linearLayoutManager
        // The group's items are given to the inner adapter before it is attached to the
        // RecyclerView.
        countryItemAdapter.submitList(item?.items)
        countryItemRecyclerView.adapter = countryItemAdapter
    }

}
