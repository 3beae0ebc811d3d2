/*
 * Callback for an integer status change and a separate completion signal.
 */
package app.telemetry;

public interface ResultListener {
    void onStatusChanged(int status);

    void onComplete();
}
