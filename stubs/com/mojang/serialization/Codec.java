// Stand-in for DataFixerUpper's Codec: encodes values to and decodes them from Gson's JSON.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public record Codec<T>(Function<T, JsonElement> encoder, Function<JsonElement, T> decoder) {
    /**
     * Decoding the wrong JSON shape throws from Gson here, where DataFixerUpper codecs return an
     * error DataResult.
     */
    public static final Codec<String> STRING = new Codec<>(JsonPrimitive::new, JsonElement::getAsString);

    public Codec<List<T>> listOf() {
        return new Codec<>(list -> {
            JsonArray array = new JsonArray();
            list.forEach(value -> array.add(encoder.apply(value)));
            return array;
        }, json -> {
            List<T> list = new ArrayList<>();
            json.getAsJsonArray().forEach(element -> list.add(decoder.apply(element)));
            return list;
        });
    }
}
