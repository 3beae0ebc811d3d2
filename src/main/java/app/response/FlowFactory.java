/*
 * Makes a Collector from a source result and request options.
 */
package app.response;

import coil.fetch.SourceResult;

import coil.request.Options;

public interface FlowFactory {
    Collector create(SourceResult sourceResult, Options requestOptions);
}
