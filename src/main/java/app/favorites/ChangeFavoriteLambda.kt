package app.favorites

import com.app.tgtg.model.remote.item.response.BasicItem

/** Changes the favourite state of an item of a list. */
typealias ChangeFavoriteLambda = (BasicItem) -> Unit
