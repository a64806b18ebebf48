// Stand-in for Minecraft
package net.minecraft.client.renderer.state.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public class WeatherRenderState {
    public final List<BlockPos> rainColumns = new ArrayList<>();
    public final List<BlockPos> snowColumns = new ArrayList<>();
    public float intensity;
    public int radius;
}
