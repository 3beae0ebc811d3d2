package telvarex

/**
 * The money saved screen, told which month card is in view so it can update the label under the
 * list.
 */
interface TelvaRexAdapterCallback {
    fun updateMagicBagLabel(position: Int)
}
