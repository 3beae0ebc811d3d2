package contact

import android.os.Parcelable
import com.app.tgtg.activities.tabmepage.contactus.model.ContactReason
import com.app.tgtg.model.remote.UserType
import kotlinx.parcelize.Parcelize

/**
 * What the contact form starts with; passed to ContactUsActivity under the "entryData" extra.
 * The defaults open an empty form.
 */
@Parcelize
data class ContactEntryData(
    val userType: UserType? = null,
    val reason: ContactReason? = null,
    val isPreselected: Boolean = false,
    val subReason: ContactSubReason? = null,
    val openedFrom: String? = null,
    val orderId: String? = null,
) : Parcelable
