// Stand-in for Minecraft's CommandSourceStack: who runs a command, with which permissions, in which level.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.Permissions;

public record CommandSourceStack(ServerLevel level, Permissions permissions) {
    public ServerLevel getLevel() {
        return level;
    }

    /**
     * broadcastToAdmins is ignored here, unlike Minecraft.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        System.out.println(message.get().getString());
    }

    public void sendFailure(Component message) {
        System.out.println(message.getString());
    }
}
