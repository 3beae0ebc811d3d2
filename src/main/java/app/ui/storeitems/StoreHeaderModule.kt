package app.ui.storeitems

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation

/** First module of the store page: what the store says about itself. */
class StoreHeaderModule(context: Context) : BaseModule(context, 0) {

    private val description: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.store_header_module, this, true)
        description = findViewById(R.id.store_description)
    }

    override fun bindStore(store: StoreInformation) {
        setStore(store)
        val text = store.description?.trim()
        // A store without a description shows no empty block.
        description.isVisible = !text.isNullOrEmpty()
        description.text = text
    }
}
