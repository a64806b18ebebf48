// Stand-in for NeoForge
package net.neoforged.neoforge.data.event;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;

public abstract class GatherDataEvent extends Event implements IModBusEvent {
    private final PackOutput output;
    /**
     * An empty provider completed at once, unlike NeoForge, which supplies the game's registries.
     */
    private final CompletableFuture<HolderLookup.Provider> lookupProvider = CompletableFuture.completedFuture(new HolderLookup.Provider() {
    });
    private final List<DataProvider> providers = new ArrayList<>();

    protected GatherDataEvent(Path outputFolder) {
        this.output = new PackOutput(outputFolder);
    }

    public <T extends DataProvider> T addProvider(T provider) {
        providers.add(provider);
        return provider;
    }

    public <T extends DataProvider> T createProvider(DataProviderFromOutput<T> factory) {
        return addProvider(factory.create(output));
    }

    public <T extends DataProvider> T createProvider(DataProviderFromOutputLookup<T> factory) {
        return addProvider(factory.create(output, lookupProvider));
    }

    public DatapackBuiltinEntriesProvider createDatapackRegistryObjects(RegistrySetBuilder builder, Set<String> modIds) {
        return addProvider(new DatapackBuiltinEntriesProvider(output, lookupProvider, builder, modIds));
    }

    public void run() {
        for (DataProvider provider : providers) {
            try {
                // Files are written directly on every run, with no hash cache to skip unchanged
                // output as in NeoForge's cached output.
                provider.run((path, data) -> {
                    Files.createDirectories(path.getParent());
                    Files.write(path, data);
                });
            } catch (RuntimeException e) {
                throw new IllegalStateException("Data provider '" + provider.getName() + "' failed: " + e.getMessage(), e);
            }
        }
    }

    @FunctionalInterface
    public interface DataProviderFromOutput<T extends DataProvider> {
        T create(PackOutput output);
    }

    @FunctionalInterface
    public interface DataProviderFromOutputLookup<T extends DataProvider> {
        T create(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider);
    }

    public static class Client extends GatherDataEvent {
        public Client(Path outputFolder) {
            super(outputFolder);
        }
    }
}
