package listlogic

/** Handles taps on the rows of a sectioned list. */
typealias ListController = app.handlers.RewardsLambdaHandler
