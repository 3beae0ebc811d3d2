package success

import androidx.fragment.app.Fragment

/** Base of the success screens shown after a purchase or a donation. */
abstract class BaseSuccessFragment : Fragment()
