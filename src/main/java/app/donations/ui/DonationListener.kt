package app.donations.ui

/**
 * Entry point of the activity-level injection into the activity component; the component
 * implements it so the injection base can reach it through generatedComponent().
 */
interface DonationListener
