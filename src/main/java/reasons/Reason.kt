/*
 * Lists the reasons a user can give in an order rating, each tied to the string shown for it; the
 * reason lists in the reason package pick entries from here by constant or by name prefix.
 */
package reasons

import androidx.annotation.StringRes
import com.app.tgtg.R

/** A reason a user can give in an order rating; [reasonId] is what the backend receives. */
enum class Reason(@StringRes val textRes: Int) {
    CONTENT_NOT_FRESH(R.string.reason_content_not_fresh),
    CONTENT_TOO_LITTLE(R.string.reason_content_too_little),
    CONTENT_NOT_AS_EXPECTED(R.string.reason_content_not_as_expected),
    SERVICE_STORE_CLOSED(R.string.reason_service_store_closed),
    SERVICE_LONG_WAIT(R.string.reason_service_long_wait),
    SERVICE_UNFRIENDLY(R.string.reason_service_unfriendly),
    POSITIVE_FEEDBACK_DELICIOUS_FOOD(R.string.reason_positive_delicious_food),
    POSITIVE_FEEDBACK_QUICK_COLLECTION(R.string.reason_positive_quick_collection),
    POSITIVE_FEEDBACK_GREAT_VARIETY(R.string.reason_positive_great_variety),
    POSITIVE_FEEDBACK_GREAT_QUANTITY(R.string.reason_positive_great_quantity),
    POSITIVE_FEEDBACK_FRIENDLY_STAFF(R.string.reason_positive_friendly_staff),
    POSITIVE_FEEDBACK_GREAT_VALUE(R.string.reason_positive_great_value);

    /**
     * The constant's name is sent as it is, so renaming an entry changes the value the backend
     * receives; the POSITIVE_FEEDBACK_ prefix also decides whether an entry is in
     * POSITIVE_REASONS.
     */
    val reasonId: String get() = name
}
