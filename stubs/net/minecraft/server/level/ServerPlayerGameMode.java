// Stand-in for Minecraft
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.level();
        BlockState state = level.getBlockState(pos);
        // Only the event can refuse here; Minecraft also refuses for spectators, adventure-mode
        // limits and items that cannot break blocks in creative, and it wears the tool.
        if (state.isAir() || NeoForge.EVENT_BUS.post(new BreakBlockEvent(level, pos, state, player)).isCanceled()) return false;
        List<ItemEntity> drops = new ArrayList<>();
        if (!player.isCreative()) {
            for (ItemStack stack : Block.getDrops(state, level, pos, level.getBlockEntity(pos), player, player.getMainHandItem())) {
                // Places each drop at the exact block centre; Minecraft shifts each one by a small
                // random offset.
                drops.add(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
            }
        }
        level.removeBlock(pos, false);
        if (!player.isCreative() && !NeoForge.EVENT_BUS.post(new BlockDropsEvent(level, pos, state, drops, player)).isCanceled()) {
            drops.forEach(level::addFreshEntity);
        }
        return true;
    }

    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().use(level, player, hand);
    }

    public InteractionResult interact(Entity target) {
        for (InteractionHand hand : InteractionHand.values()) {
            InteractionResult result = player.interactOn(target, hand);
            if (result != InteractionResult.PASS) return result;
        }
        return InteractionResult.PASS;
    }

    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        InteractionResult result = level.getBlockState(hit.getBlockPos()).useItemOn(stack, level, player, hand, hit);
        if (result != InteractionResult.PASS || stack.isEmpty()) return result;
        return stack.getItem().useOn(new UseOnContext(player, hand, hit));
    }
}
