// Stand-in for NeoForge's DeferredRegister: puts its entries into a registry as modid:name once registered on the mod bus.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;

public record DeferredRegister<T>(Map<String, T> registry, String modid, Map<String, Supplier<? extends T>> entries) {
    public static <T> DeferredRegister<T> create(Map<String, T> registry, String modid) {
        return new DeferredRegister<>(registry, modid, new LinkedHashMap<>());
    }

    public <I extends T> Supplier<I> register(String name, Supplier<I> factory) {
        entries.put(name, factory);
        return () -> (I) registry.get(modid + ":" + name);
    }

    public void register(IEventBus bus) {
        // Fills the registry at once, not on RegisterEvent as NeoForge does.
        entries.forEach((name, factory) -> registry.put(modid + ":" + name, factory.get()));
    }
}
