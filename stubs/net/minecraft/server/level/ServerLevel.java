// Stand-in for Minecraft's ServerLevel: a level of the server that holds NeoForge data attachments.
package net.minecraft.server.level;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ServerLevel implements IAttachmentHolder {
    private final MinecraftServer server;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) attachments.computeIfAbsent(type.get(), t -> t.defaultValue().get());
    }

    public <T> void setData(Supplier<AttachmentType<T>> type, T value) {
        attachments.put(type.get(), value);
    }

    public JsonObject saveAttachments() {
        JsonObject saved = new JsonObject();
        NeoForgeRegistries.ATTACHMENT_TYPES.forEach((id, type) -> {
            JsonObject json = new JsonObject();
            // Every present attachment's serializer is called here, while NeoForge skips
            // attachment types built without a serializer.
            if (attachments.containsKey(type)
                    && ((IAttachmentSerializer<Object>) type.serializer()).write(attachments.get(type), new ValueOutput(json))) {
                saved.add(id, json);
            }
        });
        return saved;
    }

    public void loadAttachments(JsonObject saved) {
        NeoForgeRegistries.ATTACHMENT_TYPES.forEach((id, type) -> {
            if (saved.has(id)) {
                attachments.put(type, type.serializer().read(this, new ValueInput(saved.getAsJsonObject(id))));
            }
        });
    }
}
