package com.app.tgtg.activities.tabprofile.impact.orderList

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OrderListLayoutManager(context: Context) : LinearLayoutManager(context) {
    // Rows match the parent's width and wrap their content's height
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(-1, -2)
}
