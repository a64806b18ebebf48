// Stand-in for Minecraft
package net.minecraft.client.renderer.state.level;

import net.minecraft.world.level.dimension.DimensionType;

public class SkyRenderState {
    public DimensionType.Skybox skybox = DimensionType.Skybox.NONE;
    public int skyColor;
    public int sunriseAndSunsetColor;
    public float starBrightness;
    public float rainBrightness;
}
