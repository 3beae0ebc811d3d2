/*
 * Enumerates the two card states, ACTIVE and EXPIRED.
 */
package com.app.tgtg.model.remote.payment

enum class CardStatus {
    ACTIVE, EXPIRED
}
