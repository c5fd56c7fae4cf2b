/*
 * Wires the mod into NeoForge when it is constructed. Attachment types go on the mod bus, the
 * config loads during common setup, and command registration listens on the game bus.
 */
package com.garrenor;

import com.garrenor.attachment.ModAttachments;
import com.garrenor.command.ModCommands;
import com.garrenor.config.ConfigLoader;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod(FurtherDifficulty.MODID)
public class FurtherDifficulty {
    public static final String MODID = "garrenor";

    public FurtherDifficulty(IEventBus modEventBus) {
        ModAttachments.register(modEventBus);
        modEventBus.addListener(this::commonSetup);
        // Command registration is a game event, so it is hooked on NeoForge.EVENT_BUS rather than
        // on the mod bus passed in.
        NeoForge.EVENT_BUS.addListener(ModCommands::onRegisterCommands);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        ConfigLoader.load();
    }
}
