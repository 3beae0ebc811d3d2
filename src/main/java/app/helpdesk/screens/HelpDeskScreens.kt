package app.helpdesk.screens

/**
 * A help desk screen the handler can be asked to show: the topic list, the questions of a topic,
 * or the contact form.
 */
sealed class HelpDeskScreen

/** The list of help desk topics. */
class ViewModelFactory : HelpDeskScreen()

/** The questions and answers of the current topic. */
class UpdateOptionChange : HelpDeskScreen()

/** The contact form, for questions the answers do not solve. */
class AnimationsScreen : HelpDeskScreen()
