package app.views

/** The view lookups of the binding classes, under the name the layout listeners use. */
typealias ViewFinderAlias = app.color.ViewFinder
