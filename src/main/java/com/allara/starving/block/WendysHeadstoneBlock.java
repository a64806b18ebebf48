/*
 * Implements a headstone block that accepts one ABIGAILS_FLOWER and then records it in a boolean
 * state. Placing the flower on the server consumes it outside creative mode, sets HAS_FLOWER and
 * completes a fixed advancement for the placing player by awarding every criterion still missing.
 * Once the flag is set, the flower is refused and useItemOn passes.
 */
package com.allara.starving.block;

import com.allara.starving.item.ModItems;

import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WendysHeadstoneBlock extends Block {

    /**
     * Matched by equality against every loaded advancement; if none has this id, the flower is
     * still placed but nothing is awarded.
     */
    public static final Identifier ADVANCEMENT_ID =
            Identifier.fromNamespaceAndPath("starving", "girl_who_lost_her_loved_ones");

    public static final BooleanProperty HAS_FLOWER = BooleanProperty.create("has_flower");

    /**
     * The stone sits against the back face, z 12 to 16. Each upper row is one unit tall and
     * narrower than the one below it: 16, 14, 12, 10, then 6 units wide.
     */
    private static final VoxelShape SHAPE = Shapes.or(
            Block.box(0.0D, 0.0D, 12.0D, 16.0D, 12.0D, 16.0D),
            Block.box(1.0D, 12.0D, 12.0D, 15.0D, 13.0D, 16.0D),
            Block.box(2.0D, 13.0D, 12.0D, 14.0D, 14.0D, 16.0D),
            Block.box(3.0D, 14.0D, 12.0D, 13.0D, 15.0D, 16.0D),
            Block.box(5.0D, 15.0D, 12.0D, 11.0D, 16.0D, 16.0D)
    );

    public WendysHeadstoneBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A newly placed headstone starts without a flower.
        this.registerDefaultState(this.defaultBlockState().setValue(HAS_FLOWER, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HAS_FLOWER);
    }

    @Override
    public VoxelShape getShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }

    @Override
    public VoxelShape getCollisionShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        // The flower is accepted only while none is present, so a second flower falls through to
        // PASS.
        if (stack.is(ModItems.ABIGAILS_FLOWER.get()) && !state.getValue(HAS_FLOWER)) {
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                // Creative players keep the flower; all other players lose one from the held
                // stack.
                if (!player.getAbilities().instabuild) {
                    stack.shrink(1);
                }

                level.playSound(null, pos, SoundEvents.CROP_PLANTED, SoundSource.BLOCKS, 1.0F, 0.6F);
                // Flag 3 notifies neighbours and syncs the new state to clients.
                level.setBlock(pos, state.setValue(HAS_FLOWER, true), 3);

                // The cast holds because this branch runs only when the level is not client-side.
                MinecraftServer server = ((ServerLevel) level).getServer();

                // Grant every remaining criterion of the advancement
                server.getAdvancements().getAllAdvancements()
                        .stream()
                        .filter(holder -> holder.id().equals(ADVANCEMENT_ID))
                        .findFirst()
                        .ifPresent(holder -> {
                            AdvancementProgress progress = serverPlayer.getAdvancements().getOrStartProgress(holder);
                            // Finished progress is skipped. Awarding each remaining criterion
                            // completes the advancement however many criteria it has.
                            if (!progress.isDone()) {
                                progress.getRemainingCriteria().forEach(criterion ->
                                        serverPlayer.getAdvancements().award(holder, criterion));
                            }
                        });
            }

            // SUCCESS is returned on both sides, even when the player is not a ServerPlayer and
            // nothing changed.
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }
}
