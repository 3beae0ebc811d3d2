/*
 * Tracks a favourite-for-sale popup that cannot be dismissed and stays pending until markShown.
 * Hiding it sets the favourite view's root gone, and showing it does nothing.
 */
package app.popup

import app.ui.binding.MainBinding

class FavoriteForSalePopup : MainViewPopup()
{
    override val type = AdapterItem.FavoriteForSale

    private var pending = true
    override val isPending: Boolean get() = pending
    override val isDismissible = false
    override fun markShown()
    {
        pending = false
    }

    override fun onHide(mainViewBinding: MainBinding)
    {
        mainViewBinding.favoriteBinding.root.gone()
    }

    override fun onShow(mainViewBinding: MainBinding)
    {
    }
}
