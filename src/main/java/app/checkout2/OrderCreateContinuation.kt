/*
 * Creates an order for the checkout item and routes the result. A failure goes to the timer model,
 * and a non-SUCCESS state goes to discountState. On success, the order id is stored and the
 * options sheet is replaced by a PaymentFragment, using arguments built from the sheet's own view
 * model.
 */
package app.checkout2

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.checkout.ui.PaymentFragment
import app.checkout.ui.PaymentOptionsFragment
import app.model.id.ItemId
import com.app.tgtg.model.remote.order.response.CreateOrderResponse

private suspend fun orderCreateContinuation(viewModel: CheckoutViewModel2, it: PaymentOptionsFragment) {
        // A missing item or missing information returns before the loading flag is set.
        val item = viewModel.getItem() ?: return
        val information = item.information ?: return
        val itemId = information.itemId
        viewModel.isLoadingState.emit(true)
        // The count's current value is the quantity ordered, and the address id is null when no
        // card is set.
        val result = viewModel.paymentRepository.createOrderV8(
            itemId,
            viewModel.count.value,
            viewModel.card.value?.userAddressId
        )
        val thrown = result.exceptionOrNull()
        if (thrown != null) {
        // A failed call is emitted to the timer model's flow.
        viewModel.getTimerModel().emit(thrown)
        } else {
            val orderResponse = result.getOrThrow()
            when (orderResponse.state) {
                CreateOrderResponse.CreateOrderState.SUCCESS -> {
                    val orderId = orderResponse.order?.orderId
                    // Saved under "orderId", which is null if the response carries no order.
                    viewModel.savedStateHandle["orderId"] = orderId
                    val item1 = it.getViewModel().getItem()
                    val itemId1 = item1?.information?.itemId
                    // With no item id from the sheet's view model, it records the order, clears
                    // bottomSheetShown, reloads the order and shows a toast instead of the payment
                    // screen.
                    if (itemId1 == null) {
                        val viewmodel = it.getViewModel()
                        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewmodel), null, null, OrderRecord(viewmodel, false, null), 3)
                        it.bottomSheetShown = false
                        it.getViewModel().loadOrder()
                        Toast.makeText(
                            it.requireContext(),
                            it.getString(R.string.front_ntf_unable_to_add_to_your), Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        try {
                            val selectedMethod = it.getViewModel().selectedMethod.value
                            val isDonation = it.getViewModel().isPickupConfirmed
                            // The !! here and below throw into the catch, so a missing argument or
                            // item falls back to the error toast.
                            val returnUrl = it.requireArguments().getString("return_url")!!
                            val type = System.currentTimeMillis()

                            val item = it.getViewModel().getItem()!!
                            val information1 = item.information!!
                            // Despite its name, this holds the item's itemId, which is wrapped in
                            // ItemId below.
                            val orderId1 = information1.itemId


                            val paymentFragment = PaymentFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("selectedPaymentMethod", selectedMethod)
                            bundle.putBoolean("isDonation", isDonation)
                            bundle.putString("returnUrl", returnUrl)
                            bundle.putLong("orderCreatedAt", type)
                            bundle.putParcelable("itemId", ItemId(orderId1))
                            paymentFragment.arguments = bundle
                            // The sheet is dismissed first, allowing state loss, and then the
                            // payment fragment is shown. A host that is not an AppCompatActivity
                            // makes the cast throw into the catch.
                            it.dismissAllowingStateLoss()
                            paymentFragment.show((it.requireActivity() as AppCompatActivity).supportFragmentManager, "PaymentFragment")
                        } catch (error: Exception) {
                            Logger3.log(error)
                            it.bottomSheetShown = false
                            it.getViewModel().loadOrder()
                            Toast.makeText(
                                it.requireContext(),
                                it.getString(R.string.migrated_unexpected_error_payment),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // Reached after either inner branch, including the caught error.
                    viewModel.isLoadingState.emit(false)
                }
                else -> {
                    viewModel.isLoadingState.emit(false)
                    // Loading ends before the non-SUCCESS state is emitted to discountState.
                    viewModel.discountState.emit(orderResponse.state)
                }
            }
        }
    }
