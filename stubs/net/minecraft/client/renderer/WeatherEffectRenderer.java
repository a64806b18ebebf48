// Stand-in for Minecraft
package net.minecraft.client.renderer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.state.level.WeatherRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.Vec3;

public class WeatherEffectRenderer {
    private static final int RADIUS = 10;

    public void extractRenderState(Level level, int ticks, float partialTick, Vec3 cameraPos, WeatherRenderState state) {
        state.rainColumns.clear();
        state.snowColumns.clear();
        state.radius = RADIUS;
        state.intensity = level.getRainLevel(partialTick);
        if (state.intensity > 0.0F) {
            int cameraX = Mth.floor(cameraPos.x);
            int cameraY = Mth.floor(cameraPos.y);
            int cameraZ = Mth.floor(cameraPos.z);
            for (int z = cameraZ - RADIUS; z <= cameraZ + RADIUS; z++) {
                for (int x = cameraX - RADIUS; x <= cameraX + RADIUS; x++) {
                    BlockPos pos = new BlockPos(x, cameraY, z);
                    // Every column here uses the camera's Y and the level's single biome field;
                    // Minecraft checks each column's own biome and surface height.
                    Biome.Precipitation precipitation = getPrecipitationAt(level, pos);
                    if (precipitation == Biome.Precipitation.RAIN) state.rainColumns.add(pos);
                    else if (precipitation == Biome.Precipitation.SNOW) state.snowColumns.add(pos);
                }
            }
        }
    }

    private Biome.Precipitation getPrecipitationAt(Level level, BlockPos pos) {
        Biome biome = level instanceof ClientLevel clientLevel ? clientLevel.biome : null;
        if (biome == null) return Biome.Precipitation.RAIN;
        if (!biome.hasPrecipitation()) return Biome.Precipitation.NONE;
        return biome.temperature() < 0.15F ? Biome.Precipitation.SNOW : Biome.Precipitation.RAIN;
    }
}
