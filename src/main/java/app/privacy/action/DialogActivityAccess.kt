package app.privacy.action

import android.app.Activity
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity

// Inside an `AlertDialogBuilder(activity).apply { ... }` block of PrivacyActionClickListener,
// `activity` names the builder's activity: the privacy screen the builder was made from. These
// reach that screen's view model and e-mail step from there.

val Activity?.viewModel: PrivacyActionViewModel
    get() = (this as PrivacyActionActivity).viewModel

fun Activity?.onEmailSaved() = (this as PrivacyActionActivity).onEmailSaved()
