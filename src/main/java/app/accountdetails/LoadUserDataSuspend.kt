/*
 * Loads the user's data as a coroutine body: it reads the stored data, saves it through the view
 * model and then reloads the user, in that order. A throw at any step stops the remaining steps
 * and is posted to errorEvents.
 */
package app.accountdetails

import kotlinx.coroutines.CoroutineScope

internal class LoadUserDataSuspend(private val viewModel: UserViewModel, private val onComplete: Runnable) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val data = viewModel.userRepository.getUserData()
            viewModel.saveUserData(data)
            viewModel.loadUser()
        } catch (e: Throwable) {
            // onComplete only runs when loading failed
            viewModel.errorEvents.postValue(e)
            onComplete.run()
        }
    }
}
