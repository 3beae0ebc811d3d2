package app.logging

/** The app's log, under the name the discover screen uses. */
typealias Logger3 = Logger
