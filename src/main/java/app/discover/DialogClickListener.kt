/*
 * Handles a button tap in one of the Discover screen's dialogs, and the mode set at construction
 * picks which dialog it serves. Mode 0 marks the loyalty-card welcome dialog as seen for the
 * current user and logs a hide event. Mode 1 accepts the referral invitation, and any other mode
 * declines or postpones it. Both referral branches save per-user seen flags for pending second and
 * third rounds.
 */
package app.discover

import android.view.View
import app.tracking.EventParam
import app.tracking.TrackingEvent
import androidx.appcompat.app.AlertDialog
import app.auth2.PreferencesManager
import app.auth2.UserPrefs
import app.ui.dispatch.StringFormatter

class DialogClickListener(
    private val fragment: DiscoverFragment,
    private val dialog: AlertDialog,
    private val mode: Int
) : View.OnClickListener {

    /**
     * The two-argument form defaults to mode 0, the loyalty-card dialog.
     */
    constructor(dialog: AlertDialog, fragment: DiscoverFragment) : this(fragment, dialog, 0)

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                val editor = PreferencesManager.usersettings.edit()
                // The cached user id is loaded from settings only if it is not yet set; if it is
                // still absent, the key starts with the literal "null", so every user without an
                // id shares one flag.
                if (PreferencesManager.currentUserId == null) {
                    PreferencesManager.currentUserId =
                        PreferencesManager.settings.getString("currentUserId", null)
                }
                editor
                    .putBoolean(
                        (PreferencesManager.currentUserId ?: "null") + "_loyaltyCardWelcomeDialogSeen",
                        true
                    )
                    .apply()
                fragment.discoverViewModel.tracker.trackEvent(
                    TrackingEvent.ACTION_HIDE_LOYALTY, mutableMapOf(EventParam.TYPE to "PopUp")
                )
            }

            1 -> {
                with(fragment.discoverViewModel) {
                    // Only an active referral flow changes the referral state; the seen flags
                    // below are written whether or not it is active.
                    if (isReferralFlowActive) {
                        setReferralState(ReferralAcceptanceState.ACCEPTED)
                    }
                    if (isSecondRoundPending) {
                        val editor = UserPrefs.getPreferences().edit()
                        StringFormatter.putSeenFlag(
                            UserPrefs.getUserId() ?: "null",
                            "_userReferralWelcomeDialogSecondRoundSeen",
                            editor,
                            true
                        )
                        // Only the accept path sets referralRoundSeen; the decline path writes the
                        // same preference flags but leaves this value unchanged.
                        referralRoundSeen.value = true
                    }
                    if (isThirdRoundPending) {
                        val editor = UserPrefs.getPreferences().edit()
                        StringFormatter.putSeenFlag(
                            UserPrefs.getUserId() ?: "null",
                            "_userReferralWelcomeDialogThirdRoundSeen",
                            editor,
                            true
                        )
                        referralRoundSeen.value = true
                    }
                }
                // The dialog is dismissed only after the state and flags are updated, and the
                // invite-friends event is logged whichever rounds were pending.
                dialog.dismiss()
                fragment.discoverViewModel.tracker.trackEvent(
                    TrackingEvent.ACTION_INVITE_FRIENDS, EventParam.SOURCE, "PopUp"
                )
            }

            else -> {
                with(fragment.discoverViewModel) {
                    if (isReferralFlowActive) {
                        // A decline while still awaiting a response extends the response time
                        // instead; every other state, including an already extended one, becomes
                        // DECLINED.
                        if (getReferralState() == ReferralAcceptanceState.AWAITING_RESPONSE) {
                            setReferralState(ReferralAcceptanceState.RESPONSE_TIME_EXTENDED)
                        } else {
                            setReferralState(ReferralAcceptanceState.DECLINED)
                        }
                    }
                    if (isSecondRoundPending) {
                        val editor = UserPrefs.getPreferences().edit()
                        StringFormatter.putSeenFlag(
                            UserPrefs.getUserId() ?: "null",
                            "_userReferralWelcomeDialogSecondRoundSeen",
                            editor,
                            true
                        )
                    }
                    if (isThirdRoundPending) {
                        val editor = UserPrefs.getPreferences().edit()
                        StringFormatter.putSeenFlag(
                            UserPrefs.getUserId() ?: "null",
                            "_userReferralWelcomeDialogThirdRoundSeen",
                            editor,
                            true
                        )
                    }
                }
                dialog.dismiss()
            }
        }
    }
}
