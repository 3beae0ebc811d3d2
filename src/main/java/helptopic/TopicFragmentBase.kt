package helptopic

import helpquestion.HelpFragmentBase

/** The help center's first screen, the list of topics. */
abstract class TopicFragmentBase : HelpFragmentBase()
