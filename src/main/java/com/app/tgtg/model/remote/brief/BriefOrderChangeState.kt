/*
 * Names each change state an order summary can report, including delegation outcomes.
 */
package com.app.tgtg.model.remote.brief

enum class BriefOrderChangeState {
    NO_CHANGE, TIME_CHANGED, CANCELLED, DELEGATE_ACCEPTED, DELEGATED_RETURNED,
    DELEGATED_CANCELLED, DELEGATED_TIME_RETURNED, DELEGATED_FULFILLED
}
