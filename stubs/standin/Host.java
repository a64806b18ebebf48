// Stand-in for the NeoForge loader and the game: boots the mod as the loader does and runs a server.
package standin;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.ParallelDispatchEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Host {
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    public static final ModContainer CONTAINER = new ModContainer("starving");
    public static final List<Object> MOD_INSTANCES = new ArrayList<>();
    private static boolean booted;

    private Host() {
    }

    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        Stream.of("net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityType",
                "net.minecraft.world.level.block.entity.BlockEntityType", "net.minecraft.world.item.alchemy.Potions",
                "net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraft.sounds.SoundEvents").forEach(Host::load);
        if (NeoForgeRegistries.ATTACHMENT_TYPES == null) throw new IllegalStateException();
        List<Class<?>> classes = modClasses();
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) MOD_INSTANCES.add(construct(type));
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(EventBusSubscriber.class)) subscribe(type);
        }
        BuiltInRegistries.REGISTRIES.values().forEach(registry -> MOD_BUS.post(new RegisterEvent(registry)));
        Map<net.minecraft.world.entity.EntityType<?>, AttributeSupplier> attributes = new HashMap<>(DefaultAttributes.SUPPLIERS);
        MOD_BUS.post(new EntityAttributeCreationEvent(attributes));
        MOD_BUS.post(new EntityAttributeModificationEvent(attributes));
        DefaultAttributes.SUPPLIERS.putAll(attributes);
        MOD_BUS.post(new RegisterSpawnPlacementsEvent());
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
        BuiltInRegistries.CREATIVE_MODE_TAB.listElements().forEach(tab -> {
            MOD_BUS.post(new BuildCreativeModeTabContentsEvent(tab.value(), tab.key()));
            tab.value().buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        });
        // Only en_us entries are loaded, into one global table, whatever language is chosen.
        ResourceManager.listJson("assets", "lang").forEach((id, json) -> {
            if (id.getPath().equals("en_us")) json.getAsJsonObject().entrySet()
                    .forEach(e -> MutableComponent.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
        });
        dispatch(new FMLCommonSetupEvent());
        Client.boot();
    }

    public static MinecraftServer startServer() {
        boot();
        MinecraftServer server = new MinecraftServer();
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        // Unlike a real server, this starts with one player already joined at a fixed spot, and
        // the same player object is handed to the client side, so no network separates them.
        ServerPlayer player = server.getPlayerList().placeNewPlayer(server.overworld(), "Player", 0.5, -60, 0.5);
        PacketDistributor.serverPlayer = () -> player;
        Client.join(player);
        return server;
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            Client.tick();
        }
    }

    /**
     * Listeners run one after another on this thread, followed by the enqueued work; the NeoForge
     * loader runs mod listeners for these events in parallel.
     */
    static void dispatch(ParallelDispatchEvent event) {
        MOD_BUS.post(event);
        event.runEnqueuedWork();
    }

    private static void load(String name) {
        try {
            Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Class<?>> modClasses() {
        try {
            Path root = Path.of(Host.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            List<Class<?>> found = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String bytes = new String(Files.readAllBytes(file), java.nio.charset.StandardCharsets.ISO_8859_1);
                    if (bytes.contains("Lnet/neoforged/fml/common/Mod;") || bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
                        String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.');
                        found.add(Class.forName(name.substring(0, name.length() - 6), false, Host.class.getClassLoader()));
                    }
                }
            }
            return found;
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object construct(Class<?> type) {
        try {
            // Only the first public constructor is used, and any parameter other than the event
            // bus or mod container gets null, whereas the NeoForge loader also injects the Dist.
            Constructor<?> constructor = type.getConstructors()[0];
            Object[] args = Stream.of(constructor.getParameterTypes())
                    .map(p -> p == IEventBus.class ? MOD_BUS : p == ModContainer.class ? CONTAINER : null).toArray();
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + type, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
            method.setAccessible(true);
            Class<Event> eventType = (Class<Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? MOD_BUS : NeoForge.EVENT_BUS;
            bus.addListener(eventType, event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
                }
            });
        }
    }

    public static void generateData(Path output) {
        boot();
        GatherDataEvent.Client event = new GatherDataEvent.Client(output);
        MOD_BUS.post(event);
        event.run();
    }

    public static void main(String[] args) {
        if (args.length > 0 && args[0].equals("datagen")) {
            generateData(Path.of(args.length > 1 ? args[1] : "src/generated/resources"));
            return;
        }
        MinecraftServer server = startServer();
        ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
        System.out.printf("Registered: %d items, %d blocks, %d entity types, %d creative tabs%n",
                BuiltInRegistries.ITEM.keySet().size(), BuiltInRegistries.BLOCK.keySet().size(),
                BuiltInRegistries.ENTITY_TYPE.keySet().size(), BuiltInRegistries.CREATIVE_MODE_TAB.keySet().size());
        for (int second = 1; second <= 5; second++) {
            tick(server, 20);
            System.out.printf("After %d s: sanity %.2f, day time %d%n", second,
                    player.getAttributeValue(BuiltInRegistries.ATTRIBUTE.get(Identifier.parse("starving:sanity")).orElseThrow()),
                    server.overworld().getDayTime());
        }
    }

    public static final class Client {
        private Client() {
        }

        static void boot() {
            new Minecraft("Player");
            MOD_BUS.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers());
            MOD_BUS.post(new RegisterMenuScreensEvent());
            MOD_BUS.post(new RegisterKeyMappingsEvent());
            dispatch(new FMLClientSetupEvent());
        }

        static void join(ServerPlayer player) {
            Minecraft.getInstance().joinLevel(new ClientLevel(player.level().dimension()), player);
        }

        static void tick() {
            if (Minecraft.getInstance().player != null) Minecraft.getInstance().runTick(true);
        }
    }
}
