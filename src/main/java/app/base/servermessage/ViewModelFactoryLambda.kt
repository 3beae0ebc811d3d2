package app.base.servermessage

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creation extras producer of an activity's view model lazy; [kind] is the injector id of the
 * activity (11 is the e-mail screen).
 */
class ViewModelFactoryLambda(private val activity: ComponentActivity, val kind: Int) : () -> CreationExtras {
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
