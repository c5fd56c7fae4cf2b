/*
 * Registers the operator-only /furtherdifficulty command tree. Reload re-reads the JSON config,
 * and progress set and reset edit the stage progress attachments. Progress is always read from and
 * written to the overworld, whatever dimension the command source is in, so it acts as one
 * world-wide record. Set checks the stage id against the currently loaded config, so after a
 * reload that drops a stage, that id can no longer be set.
 */
package com.garrenor.command;

import com.garrenor.attachment.ModAttachments;
import com.garrenor.config.ConfigLoader;
import com.garrenor.config.ModConfig;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.Permissions;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class ModCommands {

    /**
     * Thrown from handleProgressSet; Brigadier reports the message to the source and the command
     * counts as failed.
     */
    private static final SimpleCommandExceptionType STAGE_NOT_FOUND =
            new SimpleCommandExceptionType(Component.translatable("commands.furtherdifficulty.stage.not_found"));
    private static final SimpleCommandExceptionType ALREADY_COMPLETED =
            new SimpleCommandExceptionType(Component.translatable("commands.furtherdifficulty.stage.already_completed"));

    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.literal("furtherdifficulty")
                .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))

                .then(Commands.literal("reload")
                        .executes(ModCommands::handleReload))

                .then(Commands.literal("progress")
                        .then(Commands.literal("set")
                                .then(Commands.argument("stageId", StringArgumentType.word())
                                        .executes(ModCommands::handleProgressSet)))
                        .then(Commands.literal("reset")
                                .executes(ModCommands::handleProgressReset)))
        );
    }

    private static int handleReload(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        try {
            // ConfigLoader.load logs and absorbs IO and JSON syntax errors itself and keeps the
            // previous config, so this catch only sees other runtime exceptions; a broken file
            // still reports success.
            ConfigLoader.load();
            // The true flag also broadcasts the feedback to other operators.
            source.sendSuccess(() -> Component.translatable("commands.furtherdifficulty.reload.success"), true);
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.translatable("commands.furtherdifficulty.reload.fail", e.getMessage()));
            return 0;
        }
    }

    private static int handleProgressSet(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String stageId = StringArgumentType.getString(context, "stageId");
        CommandSourceStack source = context.getSource();
        ServerLevel level = source.getLevel();
        ServerLevel overworld = level.getServer().overworld();

        // Copied into an ArrayList because the stored value may be the immutable default or the
        // List.of written by reset, and either would reject add.
        List<String> completed = new ArrayList<>(overworld.getData(ModAttachments.COMPLETED_CONDITIONS));
        String first = overworld.getData(ModAttachments.FIRST_CONDITION);

        // The existence check runs first, so an unknown id reports not found even if it somehow
        // sits in the completed list.
        boolean exists = ModConfig.INSTANCE.stages.stream().anyMatch(s -> s.id.equals(stageId));
        if (!exists) {
            throw STAGE_NOT_FOUND.create();
        }
        if (completed.contains(stageId)) {
            throw ALREADY_COMPLETED.create();
        }

        // Example: with completed [nether_entry] and first nether_entry, setting dragon_kill gives
        // [nether_entry, dragon_kill] and first stays nether_entry; setting nether_entry again
        // throws ALREADY_COMPLETED before reaching here.
        completed.add(stageId);
        if (first.isEmpty()) {
            first = stageId;
        }

        // Both attachments are written back with new values; without these calls the edited copy
        // would never reach the level.
        overworld.setData(ModAttachments.COMPLETED_CONDITIONS, completed);
        overworld.setData(ModAttachments.FIRST_CONDITION, first);
        source.sendSuccess(() -> Component.translatable("commands.furtherdifficulty.progress.set", stageId), true);
        return 1;
    }

    private static int handleProgressReset(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        ServerLevel level = source.getLevel();
        ServerLevel overworld = level.getServer().overworld();

        // Clears both attachments. List.of() is immutable, which is why set copies the list before
        // adding to it.
        overworld.setData(ModAttachments.COMPLETED_CONDITIONS, List.of());
        overworld.setData(ModAttachments.FIRST_CONDITION, "");

        source.sendSuccess(() -> Component.translatable("commands.furtherdifficulty.progress.reset"), true);
        return 1;
    }
}
