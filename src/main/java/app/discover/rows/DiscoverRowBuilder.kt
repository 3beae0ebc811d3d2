package app.discover.rows

/**
 * Entry point of the view-level injection into the view component; the component
 * implements it so the injection base can reach it through generatedComponent().
 */
interface DiscoverRowBuilder
