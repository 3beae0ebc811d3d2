package provider

/**
 * The provider type of the hand-written components: a dagger provider of any binding.
 */
typealias LazyHolder = dagger.internal.Provider<Any>
