package app.accountdetails

import androidx.lifecycle.O_2

/**
 * Shared instance in FACTORY; each call returns a new O_2.
 */
class DefaultViewModelFactory : () -> O_2 {
    companion object {
        val FACTORY: DefaultViewModelFactory = DefaultViewModelFactory()
    }

    override fun invoke(): O_2 {
        return O_2()
    }
}
