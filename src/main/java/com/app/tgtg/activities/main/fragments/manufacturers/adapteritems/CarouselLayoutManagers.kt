package com.app.tgtg.activities.main.fragments.manufacturers.adapteritems

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.item.carousel.CarouselHolder

/**
 * Layout manager of a category carousel of the Shop tab: once the carousel's first cards are laid
 * out, it reports them as seen (later ones are reported as the carousel scrolls).
 */
class CategoryCarouselCallback(val carouselHolder: CarouselHolder) :
    LinearLayoutManager(carouselHolder.carouselBinding.root.context) {

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        reportFirstCards(carouselHolder)
    }
}

/** Layout manager of an item carousel of the Shop tab; reports its first cards as seen. */
class ItemCarouselCallback(val carouselHolder: CarouselHolder) :
    LinearLayoutManager(carouselHolder.carouselBinding.root.context) {

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        reportFirstCards(carouselHolder)
    }
}

/** Reports the cards in view once, on the first layout that shows cards. */
private fun reportFirstCards(holder: CarouselHolder) {
    if (holder.initialized && holder.layoutManager.childCount > 0) {
        holder.initialized = false
        CarouselHolder.reportImpressions(holder)
    }
}
