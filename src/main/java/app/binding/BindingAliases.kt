package app.binding

/** The manufacturer item screen's views, under the names the layout listeners use. */
typealias BaseMotionContentBindingAlias = app.ui.binding.BaseMotionContentBinding

typealias ItemDescriptionBindingAlias = app.ui.binding.BaseMotionContentBinding

/** The item description module's views. */
typealias DescriptionModuleBindingAlias = app.ui.binding.DescriptionModuleBinding

/** The item screen's views: its scroll view and bottom panel ([app.databinding.ActivityItemViewBinding.leftPanel]). */
typealias ItemActivityBindingAlias = app.databinding.ActivityItemViewBinding

/** The discover screen's views, whose loyalty card banner the layout listener shows. */
typealias LoyaltyCardBindingAlias = app.ui.binding.DiscoverBinding
