/*
 * Defines the blog deep link as a singleton whose action is the shared openBlog navigation; it
 * carries no data, so its parcel gets only a placeholder int and its equality, hash and name are
 * fixed.
 */
package app.deeplink

import android.app.Activity
import android.os.Parcel

object BlogDeepLink : DeepLink() {

    override val action: (Activity) -> Unit
        get() = DeepLinkAction.openBlog

    override val path: String = "blog"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlogDeepLink) return false
        return true
    }

    override fun hashCode(): Int = 225332798

    override fun toString() = "BlogDeepLink"

    @JvmField val CREATOR = DeepLinkCreator3(29)
}
