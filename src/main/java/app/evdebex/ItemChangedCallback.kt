package app.evdebex

import android.os.Parcelable

/**
 * What a favourites widget shows: its items, or why it has none.
 */
interface ItemChangedCallback : Parcelable
