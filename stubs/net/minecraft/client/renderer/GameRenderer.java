// Stand-in for Minecraft
package net.minecraft.client.renderer;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.resource.CrossFrameResourcePool;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.client.renderer.state.level.SkyRenderState;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.neoforged.neoforge.client.event.ExtractLevelRenderStateEvent;
import net.neoforged.neoforge.common.NeoForge;

public class GameRenderer {
    private final Minecraft minecraft;
    private CrossFrameResourcePool resourcePool = new CrossFrameResourcePool(3);
    public final WeatherEffectRenderer weatherEffectRenderer = new WeatherEffectRenderer();
    public final FogRenderer fogRenderer = new FogRenderer();
    public final SubmitNodeStorage submitNodeStorage = new SubmitNodeStorage();
    public LevelRenderState levelRenderState;
    public GuiGraphicsExtractor guiGraphics;
    public int frames;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void render(DeltaTracker deltaTracker, boolean renderLevel) {
        float partialTick = deltaTracker.getGameTimeDeltaPartialTick(true);
        if (renderLevel && minecraft.level != null && minecraft.player != null) {
            levelRenderState = extractLevel(minecraft.level, partialTick);
        }
        Window window = minecraft.getWindow();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        minecraft.gui.extractRenderState(graphics, deltaTracker);
        if (minecraft.screen != null) {
            graphics.nextStratum();
            minecraft.screen.extractRenderState(graphics, 0, 0, partialTick);
        }
        guiGraphics = graphics;
        resourcePool.endFrame();
        frames++;
    }

    private LevelRenderState extractLevel(ClientLevel level, float partialTick) {
        EntityRenderDispatcher dispatcher = minecraft.getEntityRenderDispatcher();
        Camera camera = dispatcher.camera;
        camera.setup(minecraft.player, partialTick);
        LevelRenderState state = new LevelRenderState();
        float sunHeight = Mth.sin((level.getDayTime() % 24000L) / 24000.0 * Math.PI * 2.0);
        float daylight = Mth.clamp(sunHeight * 2.0F + 0.5F, 0.0F, 1.0F);
        float rain = level.getRainLevel(partialTick);
        SkyRenderState sky = state.skyRenderState;
        sky.skybox = level.dimension() == Level.OVERWORLD ? DimensionType.Skybox.OVERWORLD
                : level.dimension().identifier().getPath().equals("the_end") ? DimensionType.Skybox.END : DimensionType.Skybox.NONE;
        int skyColor = ARGB.scaleRGB(0xFF78A7FF, daylight * (1.0F - 0.5F * rain));
        sky.skyColor = skyColor;
        sky.sunriseAndSunsetColor = ARGB.color(Math.round(255 * Mth.clamp(1.0F - Math.abs(sunHeight) * 4.0F, 0.0F, 1.0F)), 255, 140, 60);
        sky.starBrightness = Mth.clamp(0.5F - sunHeight * 2.0F, 0.0F, 1.0F) * 0.5F * (1.0F - rain);
        sky.rainBrightness = 1.0F - rain;
        state.cloudColor = ARGB.scaleRGB(0xFFFFFFFF, 0.15F + 0.85F * daylight);
        weatherEffectRenderer.extractRenderState(level, minecraft.player.tickCount, partialTick, camera.position(), state.weatherRenderState);
        for (Entity entity : level.getAllEntities()) {
            EntityRenderState entityState = entity == minecraft.player || entity.isRemoved() ? null : dispatcher.extractEntity(entity, partialTick);
            if (entityState != null) state.entityRenderStates.add(entityState);
        }
        NeoForge.EVENT_BUS.post(new ExtractLevelRenderStateEvent(level, state));
        fogRenderer.computeFogColor(camera, skyColor, state.fogColor);
        submitNodeStorage.clear();
        PoseStack poseStack = new PoseStack();
        for (EntityRenderState entityState : state.entityRenderStates) {
            dispatcher.submit(entityState, camera.position().x, camera.position().y, camera.position().z, poseStack, submitNodeStorage);
        }
        return state;
    }
}
