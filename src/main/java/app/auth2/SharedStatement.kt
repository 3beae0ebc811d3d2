package app.auth2

/** A prepared statement of the local database, chosen by id (see [LocalDatabaseStatement]). */
typealias SharedStatement = LocalDatabaseStatement

/** A prepared statement of the local database, chosen by id (see [LocalDatabaseStatement]). */
typealias HeaderViewHolder = LocalDatabaseStatement
