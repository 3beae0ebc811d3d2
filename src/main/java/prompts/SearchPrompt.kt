package prompts

/** A prompt shown instead of search results. */
sealed class SearchPrompt

/** Asks the user to set a search location first; [action] opens the setup. */
class SetupPrompt(val action: () -> Unit) : SearchPrompt()

/** Asks for the location permission; [action] requests it. */
class PermissionPrompt(val action: () -> Unit) : SearchPrompt()

/** Tells that the search found nothing. */
object NoResultsPrompt : SearchPrompt()
