package loginstate

/** Texts of the landing screen: its title and the e-mail button's label. */
data class LandingTexts(val titleText: String?, val emailButtonText: String?)
