// Stand-in for Minecraft
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final List<Consumer<Map<ResourceKey<?>, Object>>> bootstraps = new ArrayList<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        bootstraps.add(entries -> bootstrap.run(new Context<>(entries)));
        return this;
    }

    public Map<ResourceKey<?>, Object> build() {
        Map<ResourceKey<?>, Object> entries = new LinkedHashMap<>();
        bootstraps.forEach(bootstrap -> bootstrap.accept(entries));
        return entries;
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }

    private record Context<T>(Map<ResourceKey<?>, Object> entries) implements BootstrapContext<T> {
        @Override
        public Holder.Reference<T> register(ResourceKey<T> key, T value) {
            if (entries.put(key, value) != null) throw new IllegalStateException("Duplicate registration for " + key);
            return new Holder.Reference<>(key, value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registry) {
            // The holder takes whatever the map holds at call time, so a key registered later
            // gives a null value. Minecraft binds lookup holders after every bootstrap has run.
            return key -> new Holder.Reference<>(key, (S) entries.get(key));
        }
    }
}
