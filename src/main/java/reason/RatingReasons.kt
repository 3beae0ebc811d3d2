package reason

import reasons.Reason

/** Reasons offered when the content of a bag was rated low. */
val CONTENT_REASONS: List<Reason> = listOf(Reason.CONTENT_NOT_FRESH, Reason.CONTENT_TOO_LITTLE, Reason.CONTENT_NOT_AS_EXPECTED)

/** Reasons offered when the service of a store was rated low. */
val SERVICE_REASONS: List<Reason> = listOf(Reason.SERVICE_STORE_CLOSED, Reason.SERVICE_LONG_WAIT, Reason.SERVICE_UNFRIENDLY)

/** Things a user can praise about an order. */
val POSITIVE_REASONS: List<Reason> = Reason.entries.filter { it.name.startsWith("POSITIVE_FEEDBACK_") }
