package app.api

/** Options of a service client. */
interface ClientOptions

/** Told when a service client connects or is suspended. */
interface ConnectionCallbacks

/** Told when a service client fails to connect. */
interface ConnectionFailedListener
