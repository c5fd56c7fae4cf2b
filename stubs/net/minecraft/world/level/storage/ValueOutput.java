// Stand-in for Minecraft's ValueOutput: stores values to be saved into a JSON object.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

public record ValueOutput(JsonObject json) {
    public <T> void store(String key, Codec<T> codec, T value) {
        json.add(key, codec.encoder().apply(value));
    }
}
