package app.helpdesk.screens

/**
 * A help desk screen the handler can be asked to show: the topic list, the questions of the
 * current page, the answer of the chosen question, or the contact form.
 */
sealed class HelpDeskScreen

/** The list of help desk topics. */
class ViewModelFactory : HelpDeskScreen()

/** The questions of the current page. */
class UpdateOptionChange : HelpDeskScreen()

/** The contact form, for questions the answers do not solve. */
class AnimationsScreen : HelpDeskScreen()

/** The answer of the chosen question. */
class AnswerPage : HelpDeskScreen()
