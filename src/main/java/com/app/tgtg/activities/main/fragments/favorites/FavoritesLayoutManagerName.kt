package com.app.tgtg.activities.main.fragments.favorites

/** The favourites list's layout manager under the name the screen creates it by. */
typealias `FragmentFavorites$setupPagingAdapter$1` = FragmentFavoritesLayoutManager
