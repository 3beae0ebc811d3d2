/*
 * Immutable option set copied from an OptionsBuilder, holding an enabled flag and an account name;
 * equals and hashCode both depend on those two fields only, so equal options hash alike.
 */
package app.auth;

import api.ApiOptions;

import app.itemview.AdapterItem;

import tasks.OptionsBuilder;

import java.util.Arrays;

public final class AuthOptions implements ApiOptions {
    public final boolean enabled;
    public final String accountName;
    public static final AuthOptions DEFAULT_OPTIONS = new AuthOptions(new OptionsBuilder(7));

    public AuthOptions(OptionsBuilder optionsBuilder) {
        // The builder value is cast to Boolean and unboxed, so a null enabled value in the builder
        // throws NullPointerException here.
        this.enabled = ((Boolean) optionsBuilder.enabled).booleanValue();
        this.accountName = (String) optionsBuilder.accountName;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || (obj instanceof AuthOptions) && AdapterItem.equal(null, null) && this.enabled == ((AuthOptions) obj).enabled && AdapterItem.equal(this.accountName, ((AuthOptions) obj).accountName);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.enabled), this.accountName});
    }
}
