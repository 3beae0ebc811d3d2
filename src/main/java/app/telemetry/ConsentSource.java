/*
 * Callback for consent changes; ActionDispatcher's implementation branches on the result's status
 * code.
 */
package app.telemetry;

import connection.ConsentResult;

public interface ConsentSource {
    void onConsentChange(ConsentResult result);
}
