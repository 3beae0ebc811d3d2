package com.app.tgtg.listeners

import app.dialogs.DiscoverListener

/**
 * The screen hosting the discover and favourites tabs; marks the favourites tab when favourites
 * are for sale.
 */
interface FavoritesForSaleListener : DiscoverListener
