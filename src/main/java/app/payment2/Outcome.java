/*
 * The base type for payment outcomes. It shares one companion and one serializer that
 * OutcomeSerializerProvider builds lazily.
 */
package app.payment2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

public abstract class Outcome {

    @NotNull
    public static final OutcomeCompanion Companion = new OutcomeCompanion();

    /**
     * PUBLICATION mode lets racing threads each build the serializer, and the first value set is
     * kept.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            OutcomeSerializerProvider.INSTANCE
    );
}
