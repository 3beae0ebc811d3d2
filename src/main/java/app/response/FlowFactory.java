package app.response;

import D3.n_2;

import J3.o_2;

/**
 * Creates a Collector for one source result and its request options.
 */
public interface FlowFactory {
    Collector create(n_2 sourceResult, o_2 requestOptions);
}
