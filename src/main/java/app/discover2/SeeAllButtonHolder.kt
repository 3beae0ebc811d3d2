package app.discover2

/**
 * Holds what a bucket's "see all" button does.
 */
interface SeeAllButtonHolder {
    var onSeeAllButtonClicked: () -> Unit
}
