package app.base.fragment

import androidx.fragment.app.G_2
import app.util.Destination

/**
 * Every fragment that extends this class must supply a Destination through getBinding.
 */
abstract class BaseFragment : G_2() {
    abstract fun getBinding(): Destination
}
