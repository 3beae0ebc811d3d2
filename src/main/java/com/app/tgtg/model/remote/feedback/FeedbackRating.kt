package com.app.tgtg.model.remote.feedback

/** The mood a user picks as feedback; NONE until one is picked. */
enum class FeedbackRating {
    NONE,
    SAD,
    NEUTRAL,
    HAPPY,
}
