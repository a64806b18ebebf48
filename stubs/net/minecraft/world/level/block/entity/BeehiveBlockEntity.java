// Stand-in for Minecraft
package net.minecraft.world.level.block.entity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Hive that keeps bees as saved entity data; each server tick ages every occupant by one and, once
 * its minimum (600 for addOccupant) is reached, respawns it in front of the hive's facing,
 * retrying next tick if that fails.
 */
public class BeehiveBlockEntity extends BlockEntity {
    private final List<Occupant> stored = new ArrayList<>();

    public BeehiveBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.BEEHIVE, pos, state);
    }

    public void storeBee(Occupant occupant) {
        stored.add(occupant);
    }

    /**
     * Unlike Minecraft, no limit of three bees applies here.
     */
    public void addOccupant(Bee bee) {
        storeBee(Occupant.of(bee));
        bee.discard();
    }

    public int getOccupantCount() {
        return stored.size();
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, BeehiveBlockEntity hive) {
        for (int i = 0; i < hive.stored.size(); i++) {
            Occupant o = hive.stored.get(i);
            Occupant aged = new Occupant(o.entityData(), o.ticksInHive() + 1, o.minTicksInHive());
            if (aged.ticksInHive() < aged.minTicksInHive()) {
                hive.stored.set(i, aged);
            } else if (aged.release(level, pos, state.getValue(BeehiveBlock.FACING)) != null) {
                hive.stored.remove(i--);
            }
        }
    }

    public record Occupant(TypedEntityData<EntityType<?>> entityData, int ticksInHive, int minTicksInHive) {
        public static final Codec<Occupant> CODEC = RecordCodecBuilder.create(i -> i.group(
                TypedEntityData.codec(EntityType.CODEC).fieldOf("entity_data").forGetter(Occupant::entityData),
                Codec.INT.fieldOf("ticks_in_hive").forGetter(Occupant::ticksInHive),
                Codec.INT.fieldOf("min_ticks_in_hive").forGetter(Occupant::minTicksInHive)
        ).apply(i, Occupant::new));
        public static final Codec<List<Occupant>> LIST_CODEC = CODEC.listOf();

        public static Occupant of(Entity entity) {
            return new Occupant(TypedEntityData.of(entity.getType(), entity.saveWithoutId()), 0, 600);
        }

        public Entity release(Level level, BlockPos hive, net.minecraft.core.Direction facing) {
            Entity entity = entityData.type().create(level, net.minecraft.world.entity.EntitySpawnReason.LOAD);
            if (entity == null) return null;
            entityData.loadInto(entity);
            BlockPos out = hive.relative(facing);
            entity.setPos(out.getX() + 0.5, out.getY(), out.getZ() + 0.5);
            if (entity instanceof Bee bee) bee.setStayOutOfHiveCountdown(400);
            level.addFreshEntity(entity);
            return entity;
        }
    }
}
