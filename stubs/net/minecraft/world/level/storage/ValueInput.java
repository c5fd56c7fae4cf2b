// Stand-in for Minecraft's ValueInput: reads saved values from a JSON object.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.Optional;

public record ValueInput(JsonObject json) {
    public <T> Optional<T> read(String key, Codec<T> codec) {
        return Optional.ofNullable(json.get(key)).map(codec.decoder());
    }
}
