package seltaria

import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/** Binds flash-sale items to their rows; a tap on a row hands its item to [onItemClick]. */
class SeltaRiaItemBinder(val onItemClick: (SeltaRiaItem) -> Unit)
