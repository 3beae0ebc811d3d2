/*
 * Wraps one address emit on a CheckoutViewModel2 as a suspend function of a CoroutineScope, so an
 * instance can be handed over directly as a coroutine block.
 */
package app.checkout2

import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class AddressEmitContinuation(
    private val viewModel: CheckoutViewModel2,
    private val address: UserAddress?,
) : suspend (CoroutineScope) -> Unit {
    /** For launching as a coroutine block; the continuation argument is unused. */
    constructor(viewModel: CheckoutViewModel2, address: UserAddress?, completion: Continuation<*>?) : this(viewModel, address)

    /**
     * The scope is ignored; the work is delegated to run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.emitAddress(address)
    }
}
