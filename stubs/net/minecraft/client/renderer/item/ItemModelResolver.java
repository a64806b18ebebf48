// Stand-in for Minecraft
package net.minecraft.client.renderer.item;

import net.minecraft.client.renderer.texture.AtlasManager;
import net.minecraft.data.AtlasIds;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {
    private final AtlasManager atlasManager;

    public ItemModelResolver(AtlasManager atlasManager) {
        this.atlasManager = atlasManager;
    }

    public void updateForNonLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Entity entity) {
        state.clear();
        state.displayContext = context;
        // Only a particle sprite named item/<id> is set; Minecraft resolves the item's model into
        // render layers.
        if (stack.isEmpty()) return;
        state.item = stack;
        state.particleSprite = atlasManager.getAtlasOrThrow(AtlasIds.ITEMS).getSprite(stack.getItem().getId().withPrefix("item/"));
    }
}
