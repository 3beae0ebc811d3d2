/*
 * Creates two shared API descriptors once, when the class loads. Each pairs a name string with its
 * own ClientBuilder and a fresh ApiKey, and callers read the resulting static fields.
 */
package app.auth;

import keys.ApiKey;

import app.tasks.IncludedLayouts;

public abstract class AuthApis {
    public static final IncludedLayouts signInApi;
    public static final IncludedLayouts proxyApi;

    static {
        ApiKey apiKey = new ApiKey();
        ClientBuilder clientBuilder = new ClientBuilder(1);
        signInApi = new IncludedLayouts("Auth.GOOGLE_SIGN_IN_API", clientBuilder, apiKey);
        ApiKey apiKey2 = new ApiKey();
        ClientBuilder clientBuilder2 = new ClientBuilder(2);
        proxyApi = new IncludedLayouts("Auth.PROXY_API", clientBuilder2, apiKey2);
    }
}
