/*
 * Groups several BasicItems into one nested list preview entry.
 */
package app.sollerel

import com.app.tgtg.model.remote.item.response.BasicItem

data class SeltaRia(val list: ArrayList<BasicItem>) : StorePreviewItemWrapper()
