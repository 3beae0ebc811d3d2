/*
 * An Outcome case with no fields or members of its own.
 */
package app.payment2;

public final class EmptyOutcome extends Outcome {
}
