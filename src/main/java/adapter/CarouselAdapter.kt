package adapter

import androidx.activity.ComponentActivity

/**
 * Producer lambdas of an activity's view model lazies; [kind] 26 gives the activity's default
 * view model factory, 27 its view model store.
 */
class CarouselAdapter<T>(private val target: Any, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T =
        when (kind) {
            26 -> (target as ComponentActivity).defaultViewModelProviderFactory
            else -> (target as ComponentActivity).viewModelStore
        } as T
}
