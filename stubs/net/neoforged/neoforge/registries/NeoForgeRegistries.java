// Stand-in for NeoForge's registries: registered attachment types by id.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.neoforged.neoforge.attachment.AttachmentType;

public class NeoForgeRegistries {
    public static final Map<String, AttachmentType<?>> ATTACHMENT_TYPES = new LinkedHashMap<>();
}
