/*
 * Runs the price load on the IO dispatcher and suspends until it finishes. It stores the result in
 * saved state, where later loads treat it as address validation, and in the shared holder.
 */
package app.checkout2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref

internal class PriceCalculationsCoroutine(
  private val viewModel: CheckoutViewModel,
  private val resultHolder: Ref.ObjectRef<com.app.tgtg.model.remote.payment.PriceSpecifications?>
) {
  suspend fun calculate(scope: CoroutineScope) {
    scope.async(Dispatchers.IO) {
        LoadPriceCalculationsCoroutine(viewModel).load()
      }.apply {
      viewModel.savedStateHandle["priceCalculations"] = await()
      resultHolder.element = await()
    }
  }
}
