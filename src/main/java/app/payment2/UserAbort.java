/*
 * A single shared Outcome case for a user abort. Equality depends only on the type, the hash code
 * is fixed, and the serializer is built once on demand.
 */
package app.payment2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class UserAbort extends Outcome {

    @NotNull
    public static final UserAbort INSTANCE = new UserAbort();

    /**
     * PUBLICATION mode may run UserAbortFactory on several threads at once, but every caller gets
     * the first value published.
     */
    public static final Lazy cachedSerializer = LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            UserAbortFactory.INSTANCE
    );

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any UserAbort equals any other, which matches the constant hashCode.
        if (!(obj instanceof UserAbort)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1049420926;
    }

    @NotNull
    public final KSerializer serializer() {

        return (KSerializer) cachedSerializer.getValue();
    }

    @Override
    public final String toString() {
        return "UserAbort";
    }

}
