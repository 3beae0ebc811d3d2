package app.work

/**
 * Assisted factory handle of one worker type; the worker factory of the application holds one
 * per worker, keyed by its slot.
 */
interface WorkerAssistedFactory
