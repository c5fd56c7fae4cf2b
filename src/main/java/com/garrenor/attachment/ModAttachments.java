/*
 * Declares two saved data attachments that record stage progress: a list of completed stage ids
 * and the id of the first stage completed. Both are created through a deferred register, which
 * must be attached to the mod event bus before the suppliers can be resolved; the mod constructor
 * does this by calling register. Each attachment is saved and loaded under a key matching its
 * registry name.
 */
package com.garrenor.attachment;

import com.garrenor.FurtherDifficulty;
import com.mojang.serialization.Codec;

import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachments {

    /**
     * Entries registered here are only created when the registry event fires, so the suppliers
     * below must not be called before then.
     */
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, FurtherDifficulty.MODID);

    public static final Supplier<AttachmentType<List<String>>> COMPLETED_CONDITIONS =
            ATTACHMENT_TYPES.register("completed_conditions", () ->
                    AttachmentType.<List<String>>builder(Collections::emptyList)
                            .serialize(new IAttachmentSerializer<List<String>>() {
                                @Override
                                public List<String> read(IAttachmentHolder holder, ValueInput input) {
                                    // A holder saved without this key reads back as an empty list
                                    // rather than failing.
                                    return input.read("completed_conditions", Codec.STRING.listOf())
                                            .orElse(Collections.emptyList());
                                }

                                @Override
                                public boolean write(List<String> attachment, ValueOutput output) {
                                    output.store("completed_conditions", Codec.STRING.listOf(), attachment);
                                    return true;
                                }
                            })
                            .build()
            );

    public static final Supplier<AttachmentType<String>> FIRST_CONDITION =
            ATTACHMENT_TYPES.register("first_condition", () ->
                    AttachmentType.builder(() -> "")
                            .serialize(new IAttachmentSerializer<String>() {
                                @Override
                                public String read(IAttachmentHolder holder, ValueInput input) {
                                    return input.read("first_condition", Codec.STRING)
                                            .orElse("");
                                }

                                @Override
                                public boolean write(String attachment, ValueOutput output) {
                                    output.store("first_condition", Codec.STRING, attachment);
                                    return true;
                                }
                            })
                            .build()
            );

    /**
     * Must run during mod construction so that the register is in place before its registry event
     * fires.
     */
    public static void register(IEventBus modEventBus) {
        ATTACHMENT_TYPES.register(modEventBus);
    }
}
