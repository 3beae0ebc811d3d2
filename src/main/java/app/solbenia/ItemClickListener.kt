/*
 * Forwards a row tap to one of the row's two listeners: kind 0 passes the row's current item to
 * onShowConsumer and any other kind to onDeleteConsumer, doing nothing while the row has no item.
 */
package app.solbenia

import android.view.View

class ItemClickListener(private val owner: HiddenStoreItemView, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {

            0 -> {
                val item = owner.getItem()
                if (item != null) {
                    val consumer = owner.onShowConsumer
                    consumer.accept(item)
                }
            }

            else -> {
                val item = owner.getItem()
                if (item != null) {
                    val consumer = owner.onDeleteConsumer
                    consumer.accept(item)
                }
            }
        }
    }
}
