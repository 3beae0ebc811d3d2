package com.app.tgtg.favWidget

import android.appwidget.AppWidgetProvider

/** Home-screen widget showing the user's favourite stores in the small size. */
class FavouritesSmallWidget : AppWidgetProvider()
