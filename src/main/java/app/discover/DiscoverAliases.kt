package app.discover

import badgebanner.AppBarOffsetListener

/** The discover screen, under the name some shared listeners know it by. */
typealias DiscoverFragmentAlias = DiscoverFragment

/** The discover screen's dialog click listener, under the name some shared listeners use. */
typealias DialogClickListenerAlias = DialogClickListener

/** The app bar listener the discover search waits with until the bar is expanded. */
typealias OffsetListener = AppBarOffsetListener

/** The discover screen's no-argument actions (DiscoverCallback) run after the app bar expanded. */
typealias DiscoverFragmentAction = DiscoverCallback

/** Start and end actions of the search overlay animation. */
typealias OverlayAnimationAction = SearchViewRunnable
