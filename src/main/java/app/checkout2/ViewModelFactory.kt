/*
 * Supplies a no-argument function whose invoke() builds an object chosen by index, with fourteen
 * shared instances in the companion object. Indices 0 to 9, 11 and every unmatched value call
 * createInstance(), which returns a new FirstLaunchTracker. Indices 10 and 12 return O_2 instances
 * instead.
 */
package app.checkout2

import androidx.lifecycle.O_2
import app.firstlaunch.FirstLaunchTracker

/**
 * index is fixed at construction and decides the result of every invoke() call. Any Int is
 * accepted, since unmatched values reach the else branches.
 */
class ViewModelFactory(val index: Int) :
    kotlin.jvm.functions.Function0<Any> {
    /**
     * The return type is Any so that both FirstLaunchTracker and O_2 results fit one Function0
     * type, and callers need a cast to use the specific type.
     */
    override operator fun invoke(): Any {
        return when (index) {
            0 -> createInstance()
            1 -> createInstance()
            2 -> createInstance()
            3 -> createInstance()
            4 -> createInstance()
            5 -> createInstance()
            6 -> createInstance()
            7 -> createInstance()
            8 -> createInstance()
            9 -> createInstance()
            // The inner when tests the same index, which is already 10 here, so this branch always
            // yields O_2<FirstLaunchTracker>().
            10 -> when (index) {
                10 -> O_2<FirstLaunchTracker>()
                else -> O_2<CollectionBannerState>()
            }
            11 -> createInstance()
            // Here index is 12, so the inner case 10 never matches and the else gives
            // O_2<CollectionBannerState>().
            12 -> when (index) {
                10 -> O_2<FirstLaunchTracker>()
                else -> O_2<CollectionBannerState>()
            }
            else -> createInstance()
        }
    }

    /**
     * Every branch, including else, builds a new FirstLaunchTracker, so the result does not depend
     * on index and each call returns a fresh object.
     */
    fun createInstance(): FirstLaunchTracker {
        return when (index) {
            0 -> FirstLaunchTracker()
            1 -> FirstLaunchTracker()
            2 -> FirstLaunchTracker()
            3 -> FirstLaunchTracker()
            4 -> FirstLaunchTracker()
            5 -> FirstLaunchTracker()
            6 -> FirstLaunchTracker()
            7 -> FirstLaunchTracker()
            8 -> FirstLaunchTracker()
            9 -> FirstLaunchTracker()
            11 -> FirstLaunchTracker()
            else -> FirstLaunchTracker()
        }
    }

    /**
     * The factories are created once with the class and then reused, and JvmField exposes them to
     * Java as static fields without getters. FACTORY_13 reaches the else branch of invoke() and
     * therefore builds a FirstLaunchTracker.
     */
    companion object {
        @kotlin.jvm.JvmField
        val FACTORY_0: ViewModelFactory = ViewModelFactory(0)

        @kotlin.jvm.JvmField
        val FACTORY_1: ViewModelFactory = ViewModelFactory(1)

        @kotlin.jvm.JvmField
        val FACTORY_2: ViewModelFactory = ViewModelFactory(2)

        @kotlin.jvm.JvmField
        val FACTORY_3: ViewModelFactory = ViewModelFactory(3)

        @kotlin.jvm.JvmField
        val FACTORY_4: ViewModelFactory = ViewModelFactory(4)

        @kotlin.jvm.JvmField
        val FACTORY_5: ViewModelFactory = ViewModelFactory(5)

        @kotlin.jvm.JvmField
        val FACTORY_6: ViewModelFactory = ViewModelFactory(6)

        @kotlin.jvm.JvmField
        val FACTORY_7: ViewModelFactory = ViewModelFactory(7)

        @kotlin.jvm.JvmField
        val FACTORY_8: ViewModelFactory = ViewModelFactory(8)

        @kotlin.jvm.JvmField
        val FACTORY_9: ViewModelFactory = ViewModelFactory(9)

        @kotlin.jvm.JvmField
        val FACTORY_10: ViewModelFactory = ViewModelFactory(10)

        @kotlin.jvm.JvmField
        val FACTORY_11: ViewModelFactory = ViewModelFactory(11)

        @kotlin.jvm.JvmField
        val FACTORY_12: ViewModelFactory = ViewModelFactory(12)

        @kotlin.jvm.JvmField
        val FACTORY_13: ViewModelFactory = ViewModelFactory(13)
    }
}
