// Stand-in for the NeoForge dedicated server's start: loads the mod as NeoForge does and runs console commands.
package net.minecraft.server;

import com.garrenor.FurtherDifficulty;
import com.google.gson.Gson;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class Main {
    public static MinecraftServer boot() throws IOException {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"(\\w+)\"").matcher(resource("META-INF/neoforge.mods.toml"));
        modId.find();
        Component.LANGUAGE.putAll(new Gson().fromJson(resource("assets/" + modId.group(1) + "/lang/en_us.json"), Map.class));

        IEventBus modBus = BusBuilder.builder().build();
        new FurtherDifficulty(modBus);
        // Posted right after construction on this thread, whereas FML dispatches common setup to
        // mods in parallel.
        modBus.post(new FMLCommonSetupEvent());
        MinecraftServer server = new MinecraftServer();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands()));
        return server;
    }

    private static String resource(String name) throws IOException {
        return new String(Main.class.getClassLoader().getResourceAsStream(name).readAllBytes(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = boot();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && !line.equals("stop"); ) {
            try {
                server.getCommands().execute(line.replaceFirst("^/", ""), server.createCommandSourceStack());
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        }
        server.save();
    }
}
