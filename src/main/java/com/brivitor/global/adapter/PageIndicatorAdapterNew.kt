/*
 * The page numbers under the pad switcher's list: one numbered cell per page, the current one
 * selected. A tap selects that page and tells the listener; the dialog calls updatePages when the
 * list (or its search filter) changes and setCurrentPage when it turns a page itself.
 */
package com.brivitor.global.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivitor.global.R

class PageIndicatorAdapterNew(
    private val context: Context,
    private var currentPage: Int,
    private val listener: OnPageClickListener?
) : RecyclerView.Adapter<PageIndicatorAdapterNew.PageHolder>() {

    interface OnPageClickListener {
        fun onPageClick(pageIndex: Int)
    }

    private var pageCount = 0

    fun updatePages(totalPages: Int, current: Int) {
        pageCount = totalPages
        currentPage = current
        notifyDataSetChanged()
    }

    fun setCurrentPage(page: Int) {
        if (page == currentPage) return
        currentPage = page
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(context).inflate(R.layout.item_page_indicator, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.tvPage.text = (position + 1).toString()
        holder.tvPage.isSelected = position == currentPage
        holder.itemView.setOnClickListener {
            setCurrentPage(position)
            listener?.onPageClick(position)
        }
    }

    override fun getItemCount(): Int = pageCount

    class PageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPage: TextView = itemView as TextView
    }
}
