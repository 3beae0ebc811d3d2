package app.badges

class BadgesLoader(private val viewModel: BadgesViewModel) {
    suspend fun load() {
        viewModel.isLoading.emit(true)
        val response = viewModel.badgesRepository.getUserBadges()
        // On failure isLoading stays true and userBadges keeps its previous value.
        if (response.isFailure) {
            return
        }
        val badgesResponse = response.getOrThrow()
        viewModel.mutableUserBadges.emit(badgesResponse)
        viewModel.isLoading.emit(false)
    }
}
