/*
 * Implements a dial block that, once filled with a water bucket, stores the current moon phase in
 * its state and glows by that phase. Filling and emptying go through useItemOn on the server.
 * While the dial is full, the block receives random ticks, and randomTick re-reads the phase and
 * writes it back when it has changed. The light function in the constructor and the two static
 * queries read only the stored WATER_LEVEL and MOON_PHASE, so lighting and queries depend on block
 * state alone, not on world time.
 */
package com.allara.starving.block;

import com.allara.starving.util.ModMoonPhaseHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ModMoonDialBlock extends Block {

    // 方块状态属性
    public static final IntegerProperty WATER_LEVEL = IntegerProperty.create("water_level", 0, 3);
    /**
     * Holds the phase copied from the helper; both helper calls must return 0 to 7, since setValue
     * rejects values outside this range.
     */
    public static final IntegerProperty MOON_PHASE = IntegerProperty.create("moon_phase", 0, 7);

    /**
     * One shape serves as both outline and collision. It is built from boxes in
     * sixteenth-of-a-block units, from a 12-by-12 base plate up to a full-width rim ring between
     * heights 12 and 13.
     */
    private static final VoxelShape SHAPE = Shapes.or(
            // 底座
            Block.box(2.0D, 0.0D, 2.0D, 14.0D, 1.0D, 14.0D),
            Block.box(5.0D, 1.0D, 5.0D, 11.0D, 3.0D, 11.0D),

            // 骨架
            Block.box(4.0D, 3.0D, 4.0D, 12.0D, 7.0D, 12.0D),
            Block.box(5.0D, 7.0D, 5.0D, 11.0D, 9.0D, 11.0D),

            // 噪音墙
            Block.box(3.0D, 10.0D, 3.0D, 13.0D, 11.0D, 6.0D),
            Block.box(0.0D, 12.0D, 0.0D, 2.0D, 13.0D, 16.0D),
            Block.box(2.0D, 12.0D, 0.0D, 14.0D, 13.0D, 2.0D),
            Block.box(14.0D, 12.0D, 0.0D, 16.0D, 13.0D, 16.0D),
            Block.box(2.0D, 12.0D, 14.0D, 14.0D, 13.0D, 16.0D),

            // 指针支架
            Block.box(3.0D, 10.0D, 10.0D, 10.0D, 11.0D, 13.0D),
            Block.box(10.0D, 10.0D, 6.0D, 13.0D, 11.0D, 13.0D),
            Block.box(3.0D, 10.0D, 6.0D, 6.0D, 11.0D, 10.0D),

            // 石头
            Block.box(6.0D, 9.0D, 6.0D, 10.0D, 10.0D, 10.0D),

            Block.box(2.0D, 11.0D, 2.0D, 14.0D, 12.0D, 14.0D)
    );


    public ModMoonDialBlock(BlockBehaviour.Properties properties) {
        // Light is computed per state: only a full dial (water level 3) emits light, scaled by
        // phase. For example, phase 2 or 6 gives 8 and phase 4 gives 2.
        super(properties.lightLevel(state -> {
            int waterLevel = state.getValue(WATER_LEVEL);
            if (waterLevel != 3) return 0;

            int moonPhase = state.getValue(MOON_PHASE);
            int brightness;
            switch (moonPhase) {
                case 0 -> brightness = 15; // 满月最亮
                case 1, 7 -> brightness = 12; // 亏凸月/盈凸月（比半月稍亮）
                case 2, 6 -> brightness = 8;  // 上弦月/下弦月（半亮）
                case 3, 5 -> brightness = 4;   // 残月（两个残月）
                case 4 -> brightness = 2;      // 新月最暗
                default -> brightness = 7;     // 默认值
            }
            return brightness;
        }));
        // Starts empty at phase 0, so a freshly placed dial is dark and inactive.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(WATER_LEVEL, 0)
                .setValue(MOON_PHASE, 0));
    }

    // 实现方块状态定义
    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(WATER_LEVEL, MOON_PHASE);
    }

    @Override
    public VoxelShape getShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }

    @Override
    public VoxelShape getCollisionShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }

    // 右键交互
    @Override
    protected InteractionResult useItemOn(ItemStack itemStack, BlockState state, Level level,
                                          BlockPos pos, Player player, InteractionHand hand,
                                          BlockHitResult hit) {
        // Only levels 0 and 3 matter here: a water bucket fills any level below 3, and an empty
        // bucket drains only a full dial.
        int waterLevel = state.getValue(WATER_LEVEL);

        // 右键装入水桶
        if (itemStack.is(Items.WATER_BUCKET) && waterLevel < 3) {
            // State, sound, item and game event change only on the server; the client still
            // returns SUCCESS so both sides report the interaction as handled.
            if (!level.isClientSide()) {
                // Samples the phase at the moment of filling, passing the block position, and
                // prints it to standard output.
                int currentMoonPhase = ModMoonPhaseHelper.getMoonPhase(level, pos);
                System.out.println("当前月相: " + currentMoonPhase + " (" +
                        ModMoonPhaseHelper.getMoonPhaseName(currentMoonPhase) + ")");

                // Sets the full level and the sampled phase in one state change; flag 3 notifies
                // neighbours and sends the new state to clients, and the new state brings its new
                // light level.
                level.setBlock(pos, state
                        .setValue(WATER_LEVEL, 3)
                        .setValue(MOON_PHASE, currentMoonPhase), 3);

                // 播放水桶音效
                level.playSound(null, pos, SoundEvents.BUCKET_EMPTY,
                        SoundSource.BLOCKS, 1.0F, 1.0F);

                // 消耗水桶
                player.setItemInHand(hand, ItemUtils.createFilledResult(itemStack, player,
                        new ItemStack(Items.BUCKET)));

                // 触发游戏事件
                level.gameEvent(player, GameEvent.FLUID_PLACE, pos);
            }
            return InteractionResult.SUCCESS;
        }

        // 右键取出水桶
        else if (itemStack.is(Items.BUCKET) && waterLevel == 3) {
            if (!level.isClientSide()) {
                // Draining resets only the water level. MOON_PHASE keeps its last value, but light
                // and the static queries ignore it while the level is below 3.
                level.setBlock(pos, state.setValue(WATER_LEVEL, 0), 3);

                // 播放水桶音效
                level.playSound(null, pos, SoundEvents.BUCKET_FILL,
                        SoundSource.BLOCKS, 1.0F, 1.0F);

                // 替换为水桶
                player.setItemInHand(hand, ItemUtils.createFilledResult(itemStack, player,
                        new ItemStack(Items.WATER_BUCKET)));

                // 触发游戏事件
                level.gameEvent(player, GameEvent.FLUID_PICKUP, pos);
            }
            return InteractionResult.SUCCESS;
        }

        // Any other item, or a bucket that does not match the fill state, passes so other
        // interactions can run.
        return InteractionResult.PASS;
    }

    // 获取当前显示的月相
    public static int getDisplayedMoonPhase(BlockState state) {
        // Returns the stored phase only for a full dial and -1 otherwise, so callers must check
        // for -1 before treating the result as a phase.
        if (state.getValue(WATER_LEVEL) == 3) {
            return state.getValue(MOON_PHASE);
        }
        return -1; // -1表示未激活
    }

    // 检查是否被激活（水位=3）
    public static boolean isActivated(BlockState state) {
        return state.getValue(WATER_LEVEL) == 3;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // 只有在激活状态下才需要更新
        if (state.getValue(WATER_LEVEL) == 3) {
            int currentPhase = state.getValue(MOON_PHASE);
            // Unlike the call made when filling, this one passes no position.
            int actualPhase = ModMoonPhaseHelper.getMoonPhase(level);

            // 如果月相变化了，更新状态
            if (currentPhase != actualPhase) {
                // Flag 2 sends the new state to clients without a neighbour update. The sound
                // plays only when the phase actually differs, so a tick with an unchanged phase is
                // silent.
                level.setBlock(pos, state.setValue(MOON_PHASE, actualPhase), 2);

                // 播放月相变化音效
                level.playSound(null, pos, SoundEvents.BEACON_AMBIENT,
                        SoundSource.BLOCKS, 0.3F, 1.0F);
            }
        }
    }

    /**
     * Random ticks are requested only for full dials, so an empty dial is never picked for
     * randomTick, and the check inside randomTick repeats this same rule.
     */
    @Override
    public boolean isRandomlyTicking(BlockState state) {
        // 只有激活状态下才启用随机刻
        return state.getValue(WATER_LEVEL) == 3;
    }
}
