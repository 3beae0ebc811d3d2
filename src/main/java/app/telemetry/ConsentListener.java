/*
 * Callback that receives a ConsentResult; ActionDispatcher implements it and forwards results to
 * one.
 */
package app.telemetry;

import connection.ConsentResult;

public interface ConsentListener {
    void onConsentUpdate(ConsentResult result);
}
