// Stand-in for Minecraft
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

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
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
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
        this.level = level;
        this.connection = new ClientPacketListener();
        this.syncedMenu = null;
        this.player = new LocalPlayer(level, user.getName());
        this.serverPlayer = serverPlayer;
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

    public void runTick(boolean renderLevel) {
        tick();
        gameRenderer.render(DeltaTracker.ONE, renderLevel);
    }

    private void syncFromServer() {
        if (player == null || serverPlayer == null) return;
        player.setGameMode(serverPlayer.gameMode());
        player.setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
        player.setYRot(serverPlayer.getYRot());
        player.setXRot(serverPlayer.getXRot());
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
