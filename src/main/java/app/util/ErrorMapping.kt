package app.util

import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ExecutionException

/**
 * The error an API call reports: wrappers added on the way (reflection, futures) are taken off,
 * while HTTP errors keep their status so callers can tell them apart.
 */
fun mapError(error: Throwable): Throwable = when (error) {
    is InvocationTargetException -> error.targetException?.let { mapError(it) } ?: error
    is ExecutionException -> error.cause?.let { mapError(it) } ?: error
    else -> error
}
