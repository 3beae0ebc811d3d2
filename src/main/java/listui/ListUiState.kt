package listui

/** State of a sectioned list: its rows ([app.sections.RewardsLambdaSource.entries]). */
typealias ListUiState = app.sections.RewardsLambdaSource
