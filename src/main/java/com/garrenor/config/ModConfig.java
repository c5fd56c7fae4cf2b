/*
 * Holds the JSON-mapped configuration: a progression mode string and a list of stages, each with a
 * trigger, a message, a blacklist and stat modifiers. The constructor fills in two default stages.
 * These are written out when no config file exists, and they remain when a loaded file omits the
 * stages field. ConfigLoader replaces the shared instance wholesale rather than editing it in
 * place.
 */
package com.garrenor.config;

import java.util.ArrayList;
import java.util.List;

public class ModConfig {
    /**
     * Free text from JSON; getModeEnum maps it to Mode.
     */
    public volatile String mode = "strict"; // strict, progressive (or independent), unordered, first_only
    public volatile List<StageConfig> stages = new ArrayList<>();

    /**
     * The progress set command matches stage ids exactly against this id field.
     */
    public static class StageConfig {
        public String id;
        public TriggerConfig trigger = new TriggerConfig();
        public String triggerMessage = "";
        /**
         * Immutable by default; a list read from JSON replaces it.
         */
        public List<String> blacklist = List.of();
        public ModifiersConfig modifiers = new ModifiersConfig();
    }

    public static class TriggerConfig {
        public String type = "dimension"; // dimension or kill
        public String target = "minecraft:the_nether";
    }

    public static class ModifiersConfig {
        /**
         * Each stat has a multiplier defaulting to 1.0 and an addition defaulting to 0.0; stages
         * override only the ones they set.
         */
        public double healthMultiplier = 1.0;
        public double healthAddition = 0.0;
        public double armorMultiplier = 1.0;
        public double armorAddition = 0.0;
        public double toughnessMultiplier = 1.0;
        public double toughnessAddition = 0.0;
        public double attackMultiplier = 1.0;
        public double attackAddition = 0.0;
    }

    public static volatile ModConfig INSTANCE = new ModConfig();

    /**
     * Private, yet Gson still calls it when loading, so these defaults are in place before any
     * JSON fields overwrite them.
     */
    private ModConfig() {
        StageConfig stage1 = new StageConfig();
        stage1.id = "nether_entry";
        stage1.trigger.type = "dimension";
        stage1.trigger.target = "minecraft:the_nether";
        stage1.triggerMessage = "地核某处传来一阵悸动...";
        stage1.modifiers.healthMultiplier = 1.5;
        stage1.modifiers.armorMultiplier = 2.0;
        stage1.modifiers.armorAddition = 5.0;
        stage1.modifiers.toughnessMultiplier = 2.0;
        stage1.modifiers.toughnessAddition = 5.0;
        stage1.modifiers.attackMultiplier = 2.0;

        StageConfig stage2 = new StageConfig();
        stage2.id = "dragon_kill";
        stage2.trigger.type = "kill";
        stage2.trigger.target = "minecraft:ender_dragon";
        stage2.triggerMessage = "似乎打破了某种未知的禁忌...";
        stage2.modifiers.healthMultiplier = 2.0;
        stage2.modifiers.armorMultiplier = 2.0;
        stage2.modifiers.armorAddition = 5.0;
        stage2.modifiers.toughnessMultiplier = 2.0;
        stage2.modifiers.toughnessAddition = 5.0;
        stage2.modifiers.attackMultiplier = 2.0;

        stages.add(stage1);
        stages.add(stage2);
    }

    public enum Mode {
        STRICT,
        PROGRESSIVE,
        UNORDERED,
        FIRST_ONLY
    }

    public Mode getModeEnum() {
        // Matching is exact and case-sensitive. "independent" is an alias for PROGRESSIVE, and any
        // unrecognised string falls back to STRICT; for example, "Strict" reaches STRICT only
        // through the default branch.
        switch (mode) {
            case "strict": return Mode.STRICT;
            case "progressive": return Mode.PROGRESSIVE;
            case "independent": return Mode.PROGRESSIVE;
            case "unordered": return Mode.UNORDERED;
            case "first_only": return Mode.FIRST_ONLY;
            default: return Mode.STRICT;
        }
    }
}
