// Stand-in for Minecraft
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ShaderManager;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.texture.AtlasManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui;
    public final GameRenderer gameRenderer;
    private final User user;
    private final Window window = new Window(854, 480);
    private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);
    private final ShaderManager shaderManager = new ShaderManager();
    private final AtlasManager atlasManager = new AtlasManager();
    private final ItemModelResolver itemModelResolver = new ItemModelResolver(atlasManager);
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
    private ClientPacketListener connection;
    private Player serverPlayer;
    private AbstractContainerMenu syncedMenu;
    private final Map<Entity, Entity> trackedEntities = new HashMap<>();

    public Minecraft(String userName) {
        instance = this;
        user = new User(userName);
        gui = new Gui(this);
        gameRenderer = new GameRenderer(this);
        window.setKeyListener((key, down) -> {
            InputConstants.Key input = InputConstants.Type.KEYSYM.getOrCreate(key);
            if (down) KeyMapping.click(input);
            KeyMapping.set(input, down);
        });
        PacketDistributor.clientPlayer = () -> player;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void joinLevel(ClientLevel level, Player serverPlayer) {
        if (level != this.level) trackedEntities.clear();
        this.level = level;
        this.connection = new ClientPacketListener();
        setScreen(null);
        this.syncedMenu = null;
        this.player = new LocalPlayer(level, user.getName());
        this.serverPlayer = serverPlayer;
        if (serverPlayer instanceof ServerPlayer server) PacketDistributor.serverPlayer = () -> server;
        level.addFreshEntity(player);
        syncFromServer();
    }

    public void respawn(Player serverPlayer) {
        LocalPlayer oldPlayer = player;
        oldPlayer.discard();
        joinLevel(level, serverPlayer);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.Clone(oldPlayer, player));
    }

    public void disconnect() {
        if (player != null) NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(player));
        setScreen(null);
        level = null;
        player = null;
        connection = null;
        serverPlayer = null;
    }

    public void setScreen(Screen newScreen) {
        if (screen != null) screen.removed();
        screen = newScreen;
        if (newScreen != null) {
            KeyMapping.releaseAll();
            newScreen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        syncFromServer();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /**
     * Runs exactly one tick and renders with a fixed partial tick of 1. Minecraft's loop runs as
     * many ticks as the elapsed time calls for.
     */
    public void runTick(boolean renderLevel) {
        tick();
        gameRenderer.render(DeltaTracker.ONE, renderLevel);
    }

    /**
     * Unlike Minecraft, which receives this state as network packets, this copies state straight
     * from the server-side player object on every tick. That state covers position, rotation, game
     * mode, time, rain, nearby entities, inventory, syncable attributes and attachments.
     * Attachments go through an encode and decode round trip in a buffer.
     */
    private void syncFromServer() {
        if (player == null || serverPlayer == null) return;
        if (serverPlayer.isRemoved()) {
            Player next = serverPlayer.level().getServer().getPlayerList().getPlayer(serverPlayer.getUUID());
            if (next == null) disconnect();
            else if (next != serverPlayer) respawn(next);
            return;
        }
        player.setGameMode(serverPlayer.gameMode());
        player.setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
        player.setYRot(serverPlayer.getYRot());
        player.setXRot(serverPlayer.getXRot());
        level.setDayTime(serverPlayer.level().getDayTime());
        level.setRainLevel(serverPlayer.level().getRainLevel(1.0F));
        syncEntities(serverPlayer.level());
        for (int slot = 0; slot < serverPlayer.getInventory().getContainerSize(); slot++) {
            player.getInventory().setItem(slot, serverPlayer.getInventory().getItem(slot).copy());
        }
        BuiltInRegistries.ATTRIBUTE.listElements().forEach(attribute -> {
            AttributeInstance from = serverPlayer.getAttribute(attribute);
            AttributeInstance to = player.getAttribute(attribute);
            if (attribute.value().isClientSyncable() && from != null && to != null) to.setBaseValue(from.getBaseValue());
        });
        for (AttachmentType<?> type : NeoForgeRegistries.ATTACHMENT_TYPES) {
            if (type.syncCodec() != null && serverPlayer.hasData(type)) syncAttachment(type);
        }
        AbstractContainerMenu open = serverPlayer.containerMenu == serverPlayer.inventoryMenu ? null : serverPlayer.containerMenu;
        if (open != syncedMenu) {
            syncedMenu = open;
            setScreen(open == null ? null : MenuScreens.create(open, player.getInventory(), Component.empty()));
        }
    }

    private void syncEntities(Level from) {
        trackedEntities.entrySet().removeIf(entry -> {
            boolean gone = entry.getKey().isRemoved() || entry.getKey().level() != from || !inTrackingRange(entry.getKey());
            if (gone) entry.getValue().discard();
            return gone;
        });
        for (Entity entity : from.getAllEntities()) {
            if (entity instanceof Player || entity.isRemoved() || !inTrackingRange(entity)) continue;
            Entity copy = trackedEntities.get(entity);
            if (copy == null) {
                copy = entity.getType().create(level, EntitySpawnReason.LOAD);
                if (copy == null) continue;
                copy.setUUID(entity.getUUID());
                copy.setPos(entity.getX(), entity.getY(), entity.getZ());
                level.addFreshEntity(copy);
                trackedEntities.put(entity, copy);
            }
            if (copy.isRemoved()) continue;
            copy.getEntityData().assignValues(entity.getEntityData().packAll());
            copy.setYRot(entity.getYRot());
            copy.setXRot(entity.getXRot());
            copy.setDeltaMovement(entity.getDeltaMovement());
            if (copy instanceof LivingEntity living && entity instanceof LivingEntity source) {
                living.yBodyRot = source.yBodyRot;
                living.yHeadRot = source.yHeadRot;
            }
            copy.tick();
            copy.setPos(entity.getX(), entity.getY(), entity.getZ());
        }
    }

    private boolean inTrackingRange(Entity entity) {
        double range = entity.getType().clientTrackingRange() * 16.0;
        return Math.abs(entity.getX() - serverPlayer.getX()) <= range && Math.abs(entity.getZ() - serverPlayer.getZ()) <= range;
    }

    private <T> void syncAttachment(AttachmentType<T> type) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        type.syncCodec().encode(buffer, serverPlayer.getData(type));
        player.setData(type, type.syncCodec().decode(buffer));
    }

    public User getUser() {
        return user;
    }

    public Window getWindow() {
        return window;
    }

    public RenderTarget getMainRenderTarget() {
        return mainRenderTarget;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public ShaderManager getShaderManager() {
        return shaderManager;
    }

    public AtlasManager getAtlasManager() {
        return atlasManager;
    }

    public ItemModelResolver getItemModelResolver() {
        return itemModelResolver;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }
}
