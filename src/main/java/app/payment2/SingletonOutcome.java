/*
 * An Outcome case with no fields, kept as a single INSTANCE. Its serializer comes lazily from
 * TimeOutFactory.
 */
package app.payment2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class SingletonOutcome extends Outcome {

    @NotNull
    public static final SingletonOutcome INSTANCE = new SingletonOutcome();

    /**
     * Built on the first serializer() call. PUBLICATION mode keeps the first value if threads
     * race.
     */
    public static final Lazy cachedSerializer = LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            TimeOutFactory.INSTANCE
    );

    @NotNull
    public final KSerializer serializer() {

        return (KSerializer) cachedSerializer.getValue();
    }

}
