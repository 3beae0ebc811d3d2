/*
 * ComposeErrors subtype that carries one int code.
 */
package app.response;

import app.tasks.ComposeErrors;

public final class StatusCodeResult extends ComposeErrors {
    public final int code;

    public StatusCodeResult(int i) {
        this.code = i;
    }
}
