// Stand-in for Minecraft
package net.minecraft.client.renderer.fog;

import net.minecraft.client.Camera;
import net.minecraft.util.ARGB;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.joml.Vector3f;

public class FogRenderer {
    public Vector3f computeFogColor(Camera camera, int skyColor, Vector3f dest) {
        switch (camera.getFluidInCamera()) {
            case WATER -> dest.set(0.02F, 0.1F, 0.35F);
            case LAVA -> dest.set(0.6F, 0.1F, 0.0F);
            case POWDER_SNOW -> dest.set(0.62F, 0.73F, 0.84F);
            // Air takes the sky colour directly; Minecraft also blends in biome, weather and
            // effects.
            default -> dest.set(ARGB.red(skyColor) / 255.0F, ARGB.green(skyColor) / 255.0F, ARGB.blue(skyColor) / 255.0F);
        }
        ViewportEvent.ComputeFogColor event = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFogColor(camera, dest.x, dest.y, dest.z));
        return dest.set(event.getRed(), event.getGreen(), event.getBlue());
    }
}
