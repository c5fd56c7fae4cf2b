// Stand-in for Minecraft's Component: a translated text from the loaded lang file.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

import java.util.HashMap;
import java.util.Map;

public record Component(String key, Object... args) implements Message {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    @Override
    public String getString() {
        return String.format(LANGUAGE.getOrDefault(key, key), args);
    }
}
