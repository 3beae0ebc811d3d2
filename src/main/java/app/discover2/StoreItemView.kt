/*
 * Shows one store as a card: it inflates its layout into itself, then fills name, branch, cover,
 * logo and distance each time item is assigned. Empty text fields are hidden and empty image URLs
 * clear their image, so the card shows only the latest store.
 */
package app.discover2

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.util.ContextUtils
import app.format.getShortCurrencyString
import app.scroll.isNullOrEmpty
import app.scroll.loadImage
import app.scroll.loadRestImageWithFallback
import app.ui.binding.ItemViewBinding
import com.app.tgtg.model.remote.item.StoreInformation

class StoreItemView(
    context: Context
) : LinearLayout(context, null, 0){

    /**
     * Passing this with attach true makes the inflated views children of this layout.
     */
    private val binding = ItemViewBinding.inflate(LayoutInflater.from(context), this, true)


    var item: StoreInformation? = null
        set(value) {
            field = value
            // Every assignment rebinds at once, and the cast makes assigning null fail here rather
            // than clear the card.
            bind(value as StoreInformation)
        }
    private fun bind(store: StoreInformation){

        if(store.storeName.isNullOrEmpty()) {binding.tvStoreName.visibility = GONE} else{
            binding.tvStoreName.text = store.storeName
            binding.tvStoreName.visibility = VISIBLE}
        if(store.branch.isNullOrEmpty()) {binding.tvBranch.visibility = GONE} else{
            binding.tvBranch.text = store.branch
            binding.tvBranch.visibility = VISIBLE}
        // Both image loads require the context to unwrap to an Activity, otherwise the cast
        // throws.
        if(store.coverImage.currentUrl.isNullOrEmpty()) {binding.storeCoverImage.setImageResource(android.R.color.transparent)} else{
            (ContextUtils.unwrap(context) as Activity).loadRestImageWithFallback(
                store.coverImage.currentUrl, binding.storeCoverImage
            )
        }
        if(store.logoPicture.currentUrl.isNullOrEmpty()) {binding.ivStoreLogo.setImageResource(android.R.color.transparent)} else{
            (ContextUtils.unwrap(context) as Activity).loadImage(
                store.logoPicture.currentUrl, binding.ivStoreLogo
            )
        }
        binding.tvDistance.text = getShortCurrencyString(store.distance)

        // A null branch becomes an empty string so the description never reads it as null.
        binding.cardView.contentDescription = "${store.storeName}... ${store.branch?:""}... ${getShortCurrencyString(store.distance)}... "
    }

}
