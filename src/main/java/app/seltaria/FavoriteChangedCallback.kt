/*
 * Updates a card's favorite icon when an item's favorite state changes. Both kinds make the same
 * setData call, so kind has no effect on the result.
 */
package app.seltaria

import app.ui.binding.StampCardBinding

class FavoriteChangedCallback(private val kind: Int, private val binding: StampCardBinding) : (Boolean) -> Unit {

  constructor(binding: StampCardBinding, kind: Int) : this(kind, binding)

  override fun invoke(show: Boolean) {
    when (kind) {
      0 -> {
        binding.favIcon.setData(show, true, false)
      }
      else -> {
        binding.favIcon.setData(show, true, false)
      }
    }
  }
}
