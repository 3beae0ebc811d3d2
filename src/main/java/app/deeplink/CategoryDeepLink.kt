package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * Opens discover for a category.
 * Parcelled in the order DeepLinkCreator2 type 18 reads back.
 */
data class CategoryDeepLink(val category: String?) : DeepLink() {
    override val action: (Activity) -> Unit
        get() = DeepLinkAction.openDiscover

    override val path: String = "category"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(category)
    }

    companion object {
        @JvmField
        val CREATOR = DeepLinkCreator2(18)
    }
}
