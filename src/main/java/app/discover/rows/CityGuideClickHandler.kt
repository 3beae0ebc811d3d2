/*
 * A CityGuide callback whose invoke does nothing; the companion holds two shared instances, built
 * with kind 0 and kind 1.
 */
package app.discover.rows

import com.app.tgtg.model.remote.item.CityGuide
import kotlin.jvm.functions.Function1

class CityGuideClickHandler(private val kind: Int) : Function1<CityGuide, Unit> {
    override fun invoke(guide: CityGuide) {
    }

    companion object {
        val ON_CLICK_ZERO = CityGuideClickHandler(0)
        val ON_CLICK_ONE = CityGuideClickHandler(1)
    }
}
