package app.payment

import app.auth2.LocalAuthDao
import app.auth2.UserPrefs
import com.app.tgtg.model.remote.payment.SavedPaymentMethod
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import java.security.KeyStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Deletes the card remotely and, on success, removes every locally stored trace of it,
 * including the Android keystore entry aliased by its card identifier.
 */
internal suspend fun PaymentMethodsViewModel.deleteCard(request: DeleteCardRequest, method: SavedPaymentMethod) {
    deletingState.emit(true)
    val future = apiService.deleteCard(request)
    if (future.isSuccess) {
        // A copy is emitted so the state flow sees a new list rather than the same instance
        // mutated.
        val mutableList = paymentMethodsState.value.toMutableList()
        mutableList.remove(method)
        paymentMethodsState.emit(mutableList)
        loadingState.emit(true)
        val cardIdentifier = method.cardIdentifier
        UserPrefs.removeCardValues(cardIdentifier)
        UserPrefs.removeCardSettings(cardIdentifier)
        UserPrefs.removeCardFlags(cardIdentifier)
        (biometrics as LocalAuthDao).deleteByKey(cardIdentifier)
        // The Android keystore must be loaded, with null parameters, before entries can be
        // deleted.
        val instance = KeyStore.getInstance("AndroidKeyStore")
        instance.load(null)
        instance.deleteEntry(cardIdentifier)
    }
    // Runs whether or not the remote delete succeeded, so deleting never stays true.
    deletingState.emit(false)
}

/**
 * Runs [deleteCard] for one saved card in a coroutine; the continuation argument is unused.
 */
internal class DeleteCardContinuation(
    private val viewModel: PaymentMethodsViewModel,
    private val request: DeleteCardRequest,
    private val method: SavedPaymentMethod,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteCard(request, method)
}
