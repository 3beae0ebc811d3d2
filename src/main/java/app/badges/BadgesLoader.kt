package app.badges

class BadgesLoader(private val viewModel: BadgesViewModel) {
    suspend fun load() {
        viewModel.isLoading.emit(true)
        val response = viewModel.badgesRepository.getUserBadges()
        // On failure isLoading is reset and userBadges keeps its previous value.
        if (response.isFailure) {
            viewModel.isLoading.emit(false)
            return
        }
        val badgesResponse = response.getOrThrow()
        viewModel.mutableUserBadges.emit(badgesResponse)
        viewModel.isLoading.emit(false)
    }
}
