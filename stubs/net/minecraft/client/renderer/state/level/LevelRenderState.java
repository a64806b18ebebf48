// Stand-in for Minecraft
package net.minecraft.client.renderer.state.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

import org.joml.Vector3f;

public class LevelRenderState {
    public final SkyRenderState skyRenderState = new SkyRenderState();
    public final WeatherRenderState weatherRenderState = new WeatherRenderState();
    public final List<EntityRenderState> entityRenderStates = new ArrayList<>();
    public final Vector3f fogColor = new Vector3f();
    public int cloudColor;
}
