// Stand-in for DataFixerUpper (Mojang): Codec, a two-way converter between values and Gson JSON
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.IntStream;
import java.util.stream.LongStream;

public interface Codec<A> {
    JsonElement encode(A value);

    /**
     * Failures throw from decode, and only Gson JSON is handled, where DataFixerUpper's Codec
     * returns a DataResult for any DynamicOps format.
     */
    A decode(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            public JsonElement encode(A value) { return encoder.apply(value); }
            public A decode(JsonElement json) { return decoder.apply(json); }
        };
    }

    Codec<Boolean> BOOL = of(JsonPrimitive::new, JsonElement::getAsBoolean);
    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);
    Codec<Long> LONG = of(JsonPrimitive::new, JsonElement::getAsLong);
    Codec<Float> FLOAT = of(JsonPrimitive::new, JsonElement::getAsFloat);
    Codec<Double> DOUBLE = of(JsonPrimitive::new, JsonElement::getAsDouble);
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);
    Codec<LongStream> LONG_STREAM = of(s -> {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }, j -> j.getAsJsonArray().asList().stream().mapToLong(JsonElement::getAsLong));
    Codec<IntStream> INT_STREAM = of(s -> {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }, j -> j.getAsJsonArray().asList().stream().mapToInt(JsonElement::getAsInt));

    static Codec<Integer> intRange(int min, int max) { return range(INT, min, max); }

    static Codec<Float> floatRange(float min, float max) { return range(FLOAT, min, max); }

    private static <N extends Comparable<N>> Codec<N> range(Codec<N> codec, N min, N max) {
        Function<N, N> check = v -> {
            // Out-of-range values throw IllegalArgumentException on both encode and decode;
            // DataFixerUpper returns a DataResult error instead.
            if (v.compareTo(min) < 0 || v.compareTo(max) > 0)
                throw new IllegalArgumentException("Value " + v + " outside of range [" + min + ", " + max + "]");
            return v;
        };
        return codec.xmap(check, check);
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(m -> {
            JsonObject o = new JsonObject();
            m.forEach((k, v) -> {
                JsonElement key = keyCodec.encode(k);
                if (!key.isJsonPrimitive() || !key.getAsJsonPrimitive().isString()) throw new IllegalStateException("Not a string: " + key);
                o.add(key.getAsString(), valueCodec.encode(v));
            });
            return o;
        }, j -> {
            Map<K, V> m = new LinkedHashMap<>();
            j.getAsJsonObject().entrySet().forEach(e -> m.put(keyCodec.decode(new JsonPrimitive(e.getKey())), valueCodec.decode(e.getValue())));
            return m;
        });
    }

    default Codec<List<A>> listOf() {
        return of(l -> {
            JsonArray a = new JsonArray();
            l.forEach(v -> a.add(encode(v)));
            return a;
        }, j -> {
            List<A> l = new ArrayList<>();
            j.getAsJsonArray().forEach(e -> l.add(decode(e)));
            return l;
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((v, o) -> o.add(name, encode(v)), o -> {
            if (!o.has(name)) throw new IllegalArgumentException("Missing field: " + name);
            return decode(o.get(name));
        });
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.of((v, o) -> {
            if (!Objects.equals(v, defaultValue)) o.add(name, encode(v));
        }, o -> o.has(name) ? decode(o.get(name)) : defaultValue);
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of((v, o) -> v.ifPresent(x -> o.add(name, encode(x))),
                o -> o.has(name) ? Optional.of(decode(o.get(name))) : Optional.empty());
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(b -> encode(from.apply(b)), j -> to.apply(decode(j)));
    }
}
