// Stand-in for Minecraft
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Level and held item are read from the player, so a null player fails. Minecraft allows a null
 * player.
 */
public record UseOnContext(Player getPlayer, InteractionHand getHand, BlockHitResult hitResult) {
    public Level getLevel() {
        return getPlayer.level();
    }

    public BlockPos getClickedPos() {
        return hitResult.getBlockPos();
    }

    public Direction getClickedFace() {
        return hitResult.direction();
    }

    public ItemStack getItemInHand() {
        return getPlayer.getItemInHand(getHand);
    }
}
