/*
 * Converts each incoming value with the branch chosen by the index, which is fixed at
 * construction, and passes the result to the wrapped collector. Values arrive as Any? and each
 * branch casts them to the type it expects, so pairing an index with the wrong value type fails
 * with ClassCastException. Most branches read one key from a Preferences snapshot and forward the
 * value, which may be null. The other branches unwrap a store result, parse a string, or turn a
 * Compose size or constraints into a request size.
 */
package app.flow

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.actions.SurpriseBagOrderViewModel
import app.auth2.AuthSession
import app.auth2.RewardKeyDefaults
import app.data.repository.EventRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

/** A [FlowCollector] that maps each value by the branch chosen with [index] and forwards the result to [upstream]. */
class IndexedEmitter(
    private val upstream: FlowCollector<Any?>,
    private val index: Int,
) : FlowCollector<Any?> {

    /**
     * Each call emits at most one value. Branches 1 and 2 may emit nothing, and branch 0 may throw
     * instead of emitting.
     */
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> when (val x = (value as StoreResult<*>)) {
                // Forward the data of a successful read.
                is CarouselViewHolder<*> -> upstream.emit(x.data)
                // Rethrow read failures.
                is FailureResult -> throw x.cause
                // These states must never reach a collector.
                is FavoritesRepository, is EmptyResult -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }

            // Converts a layout size into a request size; sizes below half a pixel are skipped.
            1 -> {
                val size = value as Size
                val requestSize = when {
                    // Unspecified is checked first because its dimensions are NaN, which would
                    // fail the half-pixel test and drop the value.
                    size == Size.Unspecified -> K3.h_2.c
                    // For example, 100.6 x 50.2 rounds to 101 and 50, while 100.4 x 0.3 is dropped
                    // because the height is under 0.5. Infinite dimensions pass this test and map
                    // to K3.b_2.a on that axis.
                    size.width >= 0.5f && size.height >= 0.5f -> K3.h_2(
                        if (size.width.isInfinite() || size.width.isNaN()) K3.b_2.a else K3.a_2(size.width.roundToInt()),
                        if (size.height.isInfinite() || size.height.isNaN()) K3.b_2.a else K3.a_2(size.height.roundToInt()),
                    )
                    else -> null
                }
                if (requestSize != null) upstream.emit(requestSize)
            }

            // Converts layout constraints into a request size; zero-sized constraints are skipped.
            2 -> {
                val constraints = value as Constraints
                // Only a zero max dimension skips the value. Unbounded dimensions are non-zero, so
                // they pass and map to K3.b_2.a on that axis.
                if (constraints.maxWidth != 0 && constraints.maxHeight != 0) {
                    upstream.emit(
                        K3.h_2(
                            if (constraints.hasBoundedWidth) K3.a_2(constraints.maxWidth) else K3.b_2.a,
                            if (constraints.hasBoundedHeight) K3.a_2(constraints.maxHeight) else K3.b_2.a,
                        )
                    )
                }
            }

            // A missing key reads as null, so collectors see null rather than false for an unset
            // flag.
            3 -> upstream.emit((value as Preferences)[booleanPreferencesKey("hasUserPurchased3Orders")])

            4 -> upstream.emit((value as Preferences)[EventRepository.specialRewardsSeenKey])

            5 -> upstream.emit((value as Preferences)[EventRepository.specialRewardsDismissedKey])

            6 -> upstream.emit((value as Preferences)[booleanPreferencesKey("hasProfileWithSpecialRewardsBeenSeen")])

            7 -> upstream.emit((value as Preferences)[booleanPreferencesKey("hasProfileSpecialRewardsCardDismissed")])

            8 -> upstream.emit((value as Preferences)[booleanPreferencesKey("hasSettingsSpecialRewardsBeenSeen")])

            9 -> upstream.emit((value as Preferences)[booleanPreferencesKey("hasNewSpecialRewardBeenClaimed")])

            10 -> upstream.emit((value as Preferences)[SurpriseBagOrderViewModel.preferenceKey])

            // Only the exact strings "true" and "false" map to a Boolean. Any other string,
            // including "True", emits null.
            11 -> upstream.emit((value as String).toBooleanStrictOrNull())

            12 -> upstream.emit((value as Preferences)[AuthSession.accessTokenKey])

            13 -> upstream.emit((value as Preferences)[AuthSession.accessTokenExpiresAtKey])

            14 -> upstream.emit((value as Preferences)[AuthSession.refreshTokenKey])

            // Index 15 reads the primary reward key, and every index above 15 falls through to the
            // secondary key.
            15 -> upstream.emit((value as Preferences)[RewardKeyDefaults.primaryKey])

            else -> upstream.emit((value as Preferences)[RewardKeyDefaults.secondaryKey])
        }
    }

}
