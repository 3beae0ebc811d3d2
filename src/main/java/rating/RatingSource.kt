package rating

/** Where a rating was started from: the order sources the rating screen reads back. */
typealias RatingSource = viewmodel.OrderSource
