/*
 * Stores up to three bees as serialized beehive occupants, ages them once per server tick, and
 * spawns each back in front of the nest once its minimum stay is reached and the front block is
 * clear. Bees enter through addOccupant or storeBee, the list is saved and loaded under the "bees"
 * key, and serverTick, driven by the block's ticker, is where occupants are released.
 */
package com.allara.starving.block.entity;

import com.allara.starving.entity.ModEntities;
import com.allara.starving.entity.custom.KillerBeeEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Holds up to three bees like a beehive; a bee leaves through the nest's front once it has spent its
 * minimum time inside and the front block is open.
 */
public class KillerBeeNestBlockEntity extends BlockEntity {
    private static final int MAX_OCCUPANTS = 3;
    /**
     * 600 ticks is 30 seconds at the normal 20 ticks per second; createKillerBee gives it to each
     * occupant it builds as the minimum stay.
     */
    private static final int MIN_TICKS_IN_NEST = 600;
    /**
     * Set as a released killer bee's stay-out countdown, 400 ticks or 20 seconds.
     */
    private static final int STAY_OUT_TICKS = 400;

    private final List<BeehiveBlockEntity.Occupant> stored = new ArrayList<>();

    public KillerBeeNestBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.KILLER_BEE_NEST.get(), pos, state);
    }

    /**
     * Builds an occupant holding a killer bee with empty entity data; ticksInHive sets how far
     * along its stay it starts, e.g. 300 leaves 300 more ticks before it may leave.
     */
    public static BeehiveBlockEntity.Occupant createKillerBee(int ticksInHive) {
        return new BeehiveBlockEntity.Occupant(TypedEntityData.of(ModEntities.KILLER_BEE.get(), new CompoundTag()),
                ticksInHive, MIN_TICKS_IN_NEST);
    }

    /**
     * With three occupants already stored, the new one is dropped without any signal.
     */
    public void storeBee(BeehiveBlockEntity.Occupant occupant) {
        if (stored.size() < MAX_OCCUPANTS) {
            stored.add(occupant);
            setChanged();
        }
    }

    /**
     * The bee is discarded only after it has been stored, so a full nest leaves the bee in the
     * world.
     */
    public void addOccupant(Bee bee) {
        if (stored.size() < MAX_OCCUPANTS) {
            storeBee(BeehiveBlockEntity.Occupant.of(bee));
            bee.discard();
        }
    }

    public int getOccupantCount() {
        return stored.size();
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        stored.clear();
        // A missing or unreadable "bees" entry loads as an empty nest; clearing first keeps a
        // reload from stacking on top of the old occupants.
        stored.addAll(input.read("bees", BeehiveBlockEntity.Occupant.LIST_CODEC).orElse(List.of()));
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.store("bees", BeehiveBlockEntity.Occupant.LIST_CODEC, stored);
    }

    /**
     * Occupants are records, so each tick swaps in an aged copy; a bee past its minimum that
     * cannot be released keeps its higher count and is tried again next tick. After a removal, i--
     * makes the next occupant, which slides into slot i, get visited rather than skipped.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, KillerBeeNestBlockEntity nest) {
        for (int i = 0; i < nest.stored.size(); i++) {
            BeehiveBlockEntity.Occupant occupant = nest.stored.get(i);
            BeehiveBlockEntity.Occupant aged = new BeehiveBlockEntity.Occupant(occupant.entityData(),
                    occupant.ticksInHive() + 1, occupant.minTicksInHive());
            if (aged.ticksInHive() >= aged.minTicksInHive() && releaseOccupant(level, pos, state, aged)) {
                nest.stored.remove(i--);
                nest.setChanged();
            } else {
                nest.stored.set(i, aged);
            }
        }
    }

    private static boolean releaseOccupant(Level level, BlockPos pos, BlockState state, BeehiveBlockEntity.Occupant occupant) {
        BlockPos front = pos.relative(state.getValue(BeehiveBlock.FACING));
        // A blocked front keeps the bee inside until it opens again.
        if (!level.getBlockState(front).getCollisionShape(level, front).isEmpty()) {
            return false;
        }
        // A null result means the stored type could not be created, so the occupant stays inside.
        Entity entity = occupant.entityData().type().create(level, EntitySpawnReason.LOAD);
        if (entity == null) {
            return false;
        }
        occupant.entityData().loadInto(entity);
        // Centred on the front block, standing at its floor height.
        entity.setPos(front.getX() + 0.5, front.getY(), front.getZ() + 0.5);
        if (entity instanceof KillerBeeEntity bee) {
            bee.setHivePos(pos);
            bee.setStayOutOfHiveCountdown(STAY_OUT_TICKS);
        }
        // If the level refuses the entity, false keeps the occupant stored for a later attempt.
        return level.addFreshEntity(entity);
    }
}
