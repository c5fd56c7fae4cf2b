// Stand-in for Minecraft's dedicated server: its commands and its overworld, saved in the world folder.
package net.minecraft.server;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.Permissions;

public class MinecraftServer {
    private static final Path SAVE_PATH = Path.of("world", "attachments.json");
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final ServerLevel overworld = new ServerLevel(this);

    public MinecraftServer() throws IOException {
        if (Files.exists(SAVE_PATH)) {
            overworld.loadAttachments(JsonParser.parseString(Files.readString(SAVE_PATH)).getAsJsonObject());
        }
    }

    public CommandDispatcher<CommandSourceStack> getCommands() {
        return commands;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(overworld, new Permissions(4));
    }

    /**
     * Saves only the overworld's attachments as JSON in world/attachments.json, where the real
     * server writes level data as NBT.
     */
    public void save() throws IOException {
        Files.createDirectories(SAVE_PATH.getParent());
        Files.writeString(SAVE_PATH, overworld.saveAttachments().toString());
    }
}
