// Stand-in for DataFixerUpper (Mojang): MapCodec, a codec for fields inside a JSON object
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.BiConsumer;
import java.util.function.Function;

public interface MapCodec<A> {
    void encode(A value, JsonObject into);

    /**
     * Reads fields straight from a JSON object and throws on failure; DataFixerUpper decodes from
     * a MapLike into a DataResult.
     */
    A decode(JsonObject from);

    static <A> MapCodec<A> of(BiConsumer<A, JsonObject> encoder, Function<JsonObject, A> decoder) {
        return new MapCodec<>() {
            public void encode(A value, JsonObject into) { encoder.accept(value, into); }
            public A decode(JsonObject from) { return decoder.apply(from); }
        };
    }

    default Codec<A> codec() {
        return Codec.of(v -> {
            JsonObject o = new JsonObject();
            encode(v, o);
            return o;
        }, j -> decode(j.getAsJsonObject()));
    }

    default <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of((b, o) -> encode(from.apply(b), o), o -> to.apply(decode(o)));
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
