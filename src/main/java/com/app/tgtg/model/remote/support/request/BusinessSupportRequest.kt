/*
 * Carries a message, subject and contact reason for kotlinx.serialization; all three fields are
 * mutable and default to null.
 */
package com.app.tgtg.model.remote.support.request

import com.app.tgtg.activities.tabmepage.contactus.model.ContactReason
import kotlinx.serialization.Serializable

@Serializable
data class BusinessSupportRequest(
    var message: String? = null,
    var subject: String? = null,
    var reason: ContactReason? = null
)
