package analytics

/** The tracking plan an event belongs to. */
data class EventPlan(val branch: String?, val source: String?, val version: String?, val versionId: String?)
