/*
 * Footer row of the store page: it inflates its layout into itself and forwards each bound store
 * to its address and website views.
 */
package app.ui.storeitems

import android.content.Context
import android.view.LayoutInflater
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreAddressView
import com.app.tgtg.activities.storeview.StoreWebsiteView
import com.app.tgtg.model.remote.item.StoreInformation

/** Last module of the store page: where the store is and its website. */
class StoreFooterModule(context: Context) : BaseModule(context, 0) {

    private val address: StoreAddressView
    private val website: StoreWebsiteView

    init {
        LayoutInflater.from(context).inflate(R.layout.store_footer_module, this, true)
        // Both views must be in the inflated layout; they are looked up once and reused on every
        // bind.
        address = findViewById(R.id.store_address)
        website = findViewById(R.id.store_website)
    }

    override fun bindStore(store: StoreInformation) {
        setStore(store)
        address.bind(store)
        website.bind(store)
    }
}
