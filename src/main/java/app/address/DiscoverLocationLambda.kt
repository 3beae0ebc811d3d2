/*
 * Forwards one argument to a location view: kind 0 sets the location text, and any other kind sets
 * a radius decoded from the bits of a Long.
 */
package app.address

import com.app.tgtg.customview.DiscoverLocationView
import kotlin.jvm.internal.Lambda

class DiscoverLocationLambda(val view:DiscoverLocationView, val kind:Int):Lambda<Unit>(1), Function1<Any?, Unit>{
    override fun invoke(p1: Any?) {
        when(kind)
        {
            0->view.updateLocationText((p1 as String?)!!)
            else->view.setRadius(Double.fromBits((p1 as Long?)!!))
        }
    }
}
