/*
 * Serializable Outcome holding an abort state, encoded under the fixed serial name below rather
 * than this package path.
 */
package app.payment2

import com.app.tgtg.model.remote.order.AbortState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Fail.Abort")
class Abort(val state: AbortState) : Outcome()
