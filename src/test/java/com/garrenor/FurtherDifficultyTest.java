/*
 * Drives the mod end to end through the stubbed server. Before each test, the config file and
 * saved attachments are deleted, ModConfig.INSTANCE is replaced by a config parsed from empty
 * JSON, and a fresh server is booted. Commands go as "furtherdifficulty ..." through that server's
 * dispatcher with a chosen permission level. Each test checks one of three things: the command's
 * return value, the overworld's two progress attachments, or the message of the refusing
 * CommandSyntaxException.
 */
package com.garrenor;

import static com.garrenor.attachment.ModAttachments.COMPLETED_CONDITIONS;
import static com.garrenor.attachment.ModAttachments.FIRST_CONDITION;
import static com.garrenor.config.ModConfig.Mode.*;
import static org.junit.jupiter.api.Assertions.*;

import com.garrenor.config.ModConfig;
import com.google.gson.Gson;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.Permissions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FurtherDifficultyTest {
    private static final Path CONFIG = Path.of("config", "garrenor.json");
    private ServerLevel overworld;

    @BeforeEach
    void start() throws Exception {
        // Deleting both files makes the boot start from nothing: the mod writes its config anew,
        // and MinecraftServer loads attachments only when attachments.json exists.
        Files.deleteIfExists(CONFIG);
        Files.deleteIfExists(Path.of("world", "attachments.json"));
        // Replaces whatever config a previous test left in the static instance.
        ModConfig.INSTANCE = new Gson().fromJson("{}", ModConfig.class);
        overworld = Main.boot().overworld();
    }

    private int run(String command, int level) throws CommandSyntaxException {
        // Level 2 matches Permissions.COMMANDS_GAMEMASTER; the result is the int the command
        // returns.
        return overworld.getServer().getCommands().execute("furtherdifficulty " + command, new CommandSourceStack(overworld, new Permissions(level)));
    }

    private String refusal(String command, int level) {
        return assertThrows(CommandSyntaxException.class, () -> run(command, level)).getMessage();
    }

    @Test
    void setupWritesDefaultsThenLoadsOrKeepsTheFile() throws Exception {
        // Relies on the boot in start having written a default config that names dragon_kill.
        assertTrue(Files.readString(CONFIG).contains("\"dragon_kill\""));
        Files.writeString(CONFIG, "{\"stages\": [{\"id\": \"own\"}]}");
        Main.boot();
        // The empty and malformed files must not be overwritten, as the assertion below checks.
        // They also must not drop the stage own loaded by the previous boot, which the final
        // command still expects.
        Files.writeString(CONFIG, "");
        Main.boot();
        Files.writeString(CONFIG, "{\"stages\": 5}");
        Main.boot();
        assertEquals("{\"stages\": 5}", Files.readString(CONFIG));
        assertEquals(1, run("progress set own", 2));
    }

    @Test
    void reloadReadsANewStage() throws Exception {
        // Edits the file on disk only; the reload command alone must make wither_kill known.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("dragon_kill", "wither_kill"));
        assertEquals(1, run("reload", 2));
        assertEquals(1, run("progress set wither_kill", 2));
    }

    @Test
    void progressSetKeepsTheFirstStageAndRefusesUnknownOrRepeatedIds() throws Exception {
        run("progress set dragon_kill", 2);
        run("progress set nether_entry", 2);
        // Ids keep the order they were set in, while the first-condition attachment stays on the
        // earliest.
        assertEquals(List.of("dragon_kill", "nether_entry"), overworld.getData(COMPLETED_CONDITIONS));
        assertEquals("dragon_kill", overworld.getData(FIRST_CONDITION));
        assertEquals("That stage is already completed", refusal("progress set dragon_kill", 2));
        assertEquals("No stage with that id exists", refusal("progress set nope", 2));
    }

    @Test
    void progressResetClearsBoth() throws Exception {
        run("progress set nether_entry", 2);
        run("progress reset", 2);
        assertEquals(List.of(), overworld.getData(COMPLETED_CONDITIONS));
        assertEquals("", overworld.getData(FIRST_CONDITION));
    }

    @Test
    void onlyGamemastersMayUseTheCommand() {
        // Only the throw is checked; the message is not compared.
        refusal("reload", 1);
    }

    @Test
    void progressSurvivesARestart() throws Exception {
        run("progress set nether_entry", 2);
        // Saving writes world/attachments.json, which the next boot's MinecraftServer reads back
        // into the new overworld.
        overworld.getServer().save();
        overworld = Main.boot().overworld();
        assertEquals(List.of("nether_entry"), overworld.getData(COMPLETED_CONDITIONS));
        assertEquals("nether_entry", overworld.getData(FIRST_CONDITION));
    }

    @Test
    void modeStringsMapToModes() {
        // Besides the four mode names, "independent" is expected to give PROGRESSIVE and "hard" to
        // give STRICT.
        Map.of("strict", STRICT, "progressive", PROGRESSIVE, "independent", PROGRESSIVE, "unordered", UNORDERED,
                "first_only", FIRST_ONLY, "hard", STRICT).forEach((mode, expected) -> {
                    ModConfig.INSTANCE.mode = mode;
                    assertEquals(expected, ModConfig.INSTANCE.getModeEnum());
                });
    }
}
