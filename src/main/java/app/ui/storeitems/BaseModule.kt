package app.ui.storeitems

import android.content.Context
import android.widget.FrameLayout
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * One module of the store page (header, flash sales, items, banner, footer): a view the page's
 * list shows as a row, bound to the loaded store by the list's adapter.
 */
abstract class BaseModule(context: Context, defStyleAttr: Int) : FrameLayout(context, null, defStyleAttr) {

    /** The store this module was last bound to; null until the first bind. */
    var boundStore: StoreInformation? = null
        private set

    fun setStore(store: StoreInformation) {
        boundStore = store
    }

    /** Shows [store]; a module that only keeps the store need not override it. */
    open fun bindStore(store: StoreInformation) {
        setStore(store)
    }
}
