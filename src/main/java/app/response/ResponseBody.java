/*
 * Closeable body that offers a ComposeErrors value and a j_2 source.
 */
package app.response;

import app.tasks.ComposeErrors;

import java.io.Closeable;

import od.j_2;

public abstract class ResponseBody implements Closeable {
    public abstract ComposeErrors body();

    public abstract j_2 source();
}
