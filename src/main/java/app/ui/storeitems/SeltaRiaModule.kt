/*
 * Shows a titled horizontal row of the store's flash-sale items that can still be bought. The
 * views are built once in code, and each bind filters the store's items again and installs a fresh
 * adapter.
 */
package app.ui.storeitems

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.items.ItemAdapter
import app.manufacturer.DiscoverActionLambda
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/**
 * The flash-sales part of a store's page: the store's flash sales still on sale; tapping one
 * opens it.
 */
class SeltaRiaModule(context: Context) : BaseModule(context, 0) {

    private val list = RecyclerView(context)

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.addView(TextView(context).apply {
            setText(R.string.store_view_flash_sales)
            // These padding values are raw pixels, not dp.
            setPadding(32, 16, 32, 0)
        })
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        column.addView(list)
        addView(column)
    }

    override fun bindStore(store: StoreInformation) {
        setStore(store)
        // Only SeltaRiaItem entries in the AVAILABLE or FEW_LEFT state stay. Other item kinds,
        // other states and a null item list all give an empty row.
        val onSale = store.items.orEmpty().filterIsInstance<SeltaRiaItem>().filter {
            it.itemState == ItemState.AVAILABLE || it.itemState == ItemState.FEW_LEFT
        }
        list.adapter = ItemAdapter(onSale, DiscoverActionLambda(this, 17))
    }
}
