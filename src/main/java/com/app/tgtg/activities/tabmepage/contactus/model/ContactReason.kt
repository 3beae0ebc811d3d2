package com.app.tgtg.activities.tabmepage.contactus.model

import androidx.annotation.StringRes
import com.app.tgtg.R

/**
 * Why the user contacts support; subjectRes is the subject line sent with the request.
 */
enum class ContactReason(@StringRes val subjectRes: Int) {
    BAD_ORDER_EXPERIENCE(R.string.contact_us_reason_bad_order_experience),
    STORE_SUGGESTION(R.string.contact_us_reason_store_suggestion),
    ACCOUNT(R.string.contact_us_reason_account),
    PAYMENT(R.string.contact_us_reason_payment),
    OTHER(R.string.contact_us_reason_other),
}
