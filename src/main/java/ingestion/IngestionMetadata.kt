package ingestion

/** Which source, at which version, sent an event in. */
data class IngestionMetadata(val sourceName: String?, val sourceVersion: String?)
