package com.app.tgtg.model.remote.feedback

/** Where a piece of user feedback is given. */
enum class FeedbackContext {
    DEFAULT,
}
