// Stand-in for Minecraft
package net.minecraft.client.renderer.entity.state;

public class BeeRenderState extends LivingEntityRenderState {
    public boolean hasStinger = true;
    public boolean isOnGround;
}
