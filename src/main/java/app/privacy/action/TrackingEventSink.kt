package app.privacy.action

/** What a confirmed privacy request hands back to [PrivacyActionResultHandler]. */
interface TrackingEventSink
