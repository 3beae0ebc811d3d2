package app.di

import android.content.Context

/**
 * Application context module of the singleton component: holds the application context the
 * context-based bindings are built from.
 */
class ContextHolder(@JvmField val value: Context)
