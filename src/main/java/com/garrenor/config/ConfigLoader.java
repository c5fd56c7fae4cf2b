/*
 * Reads the mod's JSON config into ModConfig.INSTANCE, or writes the current instance out as a new
 * file when none exists. It is called at common setup and by the reload command. On any read or
 * parse failure, the INSTANCE already held is kept rather than reset.
 */
package com.garrenor.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConfigLoader {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * A relative path, resolved against the game's working directory.
     */
    private static final Path CONFIG_PATH = Paths.get("config", "garrenor.json");

    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            try {
                String json = Files.readString(CONFIG_PATH);
                // Gson returns null for an empty file, which the branch below handles. Fields
                // missing from the JSON keep the values set by ModConfig's constructor, because
                // Gson creates the object through it.
                ModConfig loaded = GSON.fromJson(json, ModConfig.class);
                if (loaded != null) {
                    // The whole object is swapped through a volatile field, so readers see either
                    // the old config or the new one, never a half-filled one.
                    ModConfig.INSTANCE = loaded;
                    LOGGER.info("Loaded configuration from {}", CONFIG_PATH);
                } else {
                    LOGGER.warn("Config file is empty, using default values");
                }
            } catch (IOException | JsonSyntaxException e) {
                LOGGER.error("Failed to load config, using defaults", e);
            }
        } else {
            LOGGER.info("Config file not found, creating default at {}", CONFIG_PATH);
            // Writes whatever INSTANCE currently holds. After a reload with the file deleted, the
            // file is recreated from the last loaded config, not from the built-in defaults.
            saveDefault();
        }
    }

    private static void saveDefault() {
        try {
            // Creates the config directory if it is missing; an existing directory is not an
            // error.
            Files.createDirectories(CONFIG_PATH.getParent());
            String json = GSON.toJson(ModConfig.INSTANCE);
            Files.writeString(CONFIG_PATH, json);
            LOGGER.info("Default config saved to {}", CONFIG_PATH);
        } catch (IOException e) {
            LOGGER.error("Failed to save default config", e);
        }
    }
}
