/*
 * Asks the repository whether to track app start, then records it once.
 */
package app.splash

suspend fun appStartCoroutine(viewModel: SplashViewModel) {
    val shouldTrack = viewModel.appStartRepository.shouldTrackAppStart()
    viewModel.trackAppStart(shouldTrack)
}
