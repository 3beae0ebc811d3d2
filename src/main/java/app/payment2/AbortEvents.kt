package app.payment2

/** An order aborted at the server, with the state it was left in: the outcome [Abort]. */
typealias AbortSuccess = Abort

/** [Abort] under the name the abort job emits it by. */
typealias AbortStateEvent = Abort
