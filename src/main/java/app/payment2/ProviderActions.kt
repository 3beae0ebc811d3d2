package app.payment2

import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.components.core.action.QrCodeAction
import com.adyen.checkout.components.core.action.Threeds2Action

// What a payment's status poll hands the screen when the provider asks for a step of the shopper:
// the screen runs the step, and the payment goes on once its result is submitted.

/** Send the shopper to the provider's page of [action]. */
class ShowRedirect(val action: Action) : Outcome()

/** Run the 3D Secure 2 step of [action] in the app. */
class Show3dsChallenge(val action: Threeds2Action) : Outcome()

/** Show the QR code of [action] for the shopper to scan. */
class ShowQrCode(val action: QrCodeAction) : Outcome()
