/*
 * Server-side NeoForge event handler that drives each survival player's sanity and the
 * CrawlingHorror mobs tied to it. After every player tick it works out six per-tick rates (light,
 * nearby hostile mobs, Deerclops distance, full health, full food, worn armor), stores each under
 * its source key in the shared SanityManager, and then calls applySanityChanges once. On game
 * ticks that are multiples of 200 it first discards horrors that no low-sanity player needs and
 * then may spawn a new one near a player whose sanity was below 100 before this tick's change.
 * Respawn resets sanity to 100, logout drops the stored rates, and killing a horror restores 15
 * sanity.
 */
package com.allara.starving.event;

import com.allara.starving.Starving;
import com.allara.starving.attribute.ModAttributes;
import com.allara.starving.entity.ModEntities;
import com.allara.starving.entity.custom.CrawlingHorrorEntity;
import com.allara.starving.entity.custom.DeerclopsEntity;
import com.allara.starving.item.custom.SanityArmorItem;
import com.allara.starving.sanity.SanityManager;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * 处理玩家每tick的理智值变化
 * 收集所有影响理智的速率并批量应用到 Attribute
 */
public class SanityTickHandler {

    // 光照等级影响
    private static final double RATE_HIGH = 1.87; // 完全黑暗时的速率（每秒）
    /**
     * Chosen in getSanityRate for light levels 5 to 8; RATE_LOW covers levels 9 to 11.
     */
    private static final double RATE_MEDIUM = 0.16; // 较暗时的速率（每秒）
    private static final double RATE_LOW = 0.08; // 较亮时的速率（每秒）

    // 敌对生物影响
    private static final double RATE_MOB_PROXIMITY = 0.66; // 附近每只敌对生物的速率（每秒）

    // 生命值满时的理智恢复速率
    private static final double RATE_FULL_HEALTH_REGEN = 0.16; // 生命值满时每秒

    // 转换为每 tick 的速率（用于 Attribute，即每秒速率 / 20）
    private static final double TICK_RATE_HIGH = 0.0935;
    /**
     * Each per-tick value is the per-second rate divided by 20, e.g. 1.87 / 20 = 0.0935 and 0.16 /
     * 20 = 0.008.
     */
    private static final double TICK_RATE_MEDIUM = 0.008;
    private static final double TICK_RATE_LOW = 0.004;
    private static final double TICK_RATE_MOB_PROXIMITY = 0.033;
    /**
     * Shared by the health and food sources, so a player at full health and full food regains
     * 0.016 per tick, which is 0.32 per second.
     */
    private static final double TICK_RATE_FULL_HEALTH_REGEN = 0.008;

    // 敌对生物检测半径
    private static final double MOB_DETECTION_RADIUS = 16.0;

    // Deerclops BOSS 影响
    private static final double DEERCLOPS_NEAR_RADIUS = 16.0; // 附近范围
    /**
     * getDeerclopsRate searches with MOB_DETECTION_RADIUS, which has the same value of 16 as the
     * near radius.
     */
    private static final double DEERCLOPS_CLOSE_RADIUS = 4.0; // 非常近
    private static final double RATE_DEERCLOPS_NEAR = 1.66; // 每秒
    private static final double RATE_DEERCLOPS_CLOSE = 6.66; // 每秒（非常近时）
    /**
     * This is the double result of 1.66 / 20, which is about 0.083 per tick.
     */
    private static final double TICK_RATE_DEERCLOPS_NEAR = 0.08299999999999999;
    private static final double TICK_RATE_DEERCLOPS_CLOSE = 0.333;

    // 重生时理智值
    private static final int RESPAWN_SANITY = 100;

    // Crawling Horror 生成配置
    private static final int CRAWLING_HORROR_MAX_PER_PLAYER = 2; // 每个玩家周围最多的 CrawlingHorror 数量
    /**
     * Applied as half the side of a box around the player. It serves both as the range for
     * counting existing horrors and as the random offset range used for spawn positions.
     */
    private static final int CRAWLING_HORROR_SPAWN_RADIUS = 20; // 生成范围半径
    /**
     * cleanupFarHorror and trySpawnCrawlingHorror use the same modulo gate, so both run on the
     * same game tick.
     */
    private static final int CRAWLING_HORROR_SPAWN_INTERVAL = 200; // 生成检测间隔（10秒）
    private static final int CRAWLING_HORROR_SPAWN_TRIES = 24;
    private static final double CRAWLING_HORROR_SPAWN_CHANCE = 0.15;
    /**
     * This is also how far the player's bounding box is inflated when searching for horrors to
     * remove.
     */
    private static final int CRAWLING_HORROR_MAX_DISTANCE = 40; // 超过此距离自动消失
    private static final int CRAWLING_HORROR_KILL_SANITY = 15; // 击杀恢复理智值

    // 理智速率来源的键
    private static final String SOURCE_LIGHT = "light";
    /**
     * onPlayerTick writes every one of these keys on each tick, and clearAllRates drops them on
     * logout.
     */
    private static final String SOURCE_MOB = "mob";
    private static final String SOURCE_DEERCLOPS = "deerclops";
    private static final String SOURCE_HEALTH = "health";
    private static final String SOURCE_FOOD = "food";
    private static final String SOURCE_ARMOR = "armor";

    /**
     * 在 MOD 初始化时注册
     */
    public static void init() {
        // Registering an instance, not the class, is what subscribes the non-static
        // @SubscribeEvent methods below.
        NeoForge.EVENT_BUS.register(new SanityTickHandler());
        Starving.LOGGER.info("SanityTickHandler registered");
    }

    /**
     * The Post phase runs this after the player's own tick logic.
     */
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        // The client-side check is needed because the spawn and cleanup helpers cast the level to
        // ServerLevel.
        Player player = event.getEntity();

        // 创造模式和观察者模式不影响理智值
        if (player.level().isClientSide())
            return;
        if (player.isCreative() || player.isSpectator()) {
            return;
        }

        // currentSanity is read before applySanityChanges runs, so the spawn decision at the end
        // uses the value from before this tick. Every rate must be set before the single apply
        // call, or it would only take effect on the next tick.
        SanityManager sanityManager = SanityManager.getInstance();

        // 计算各因素影响（负数表示消耗理智，正数表示恢复理智）
        float brightness = player.level().getMaxLocalRawBrightness(player.blockPosition());

        // 获取当前理智值
        double currentSanity = player.getAttributeValue(ModAttributes.SANITY);

        // 光照影响（调用 getSanityRate，然后取负号）
        sanityManager.setSanityRate(player, SOURCE_LIGHT, -getSanityRate(brightness));

        // 敌对生物距离影响
        sanityManager.setSanityRate(player, SOURCE_MOB, -getMobProximityRate(player));

        // Deerclops BOSS 影响
        sanityManager.setSanityRate(player, SOURCE_DEERCLOPS, -getDeerclopsRate(player));

        // 生命值满时恢复理智
        sanityManager.setSanityRate(player, SOURCE_HEALTH,
                player.getHealth() >= player.getMaxHealth() ? TICK_RATE_FULL_HEALTH_REGEN : 0);

        // 饱腹度满时恢复理智
        sanityManager.setSanityRate(player, SOURCE_FOOD,
                player.getFoodData().getFoodLevel() >= 20 ? TICK_RATE_FULL_HEALTH_REGEN : 0);

        // 护甲影响
        sanityManager.setSanityRate(player, SOURCE_ARMOR,
                SanityArmorItem.calculateTotalArmorSanityRate(player));

        // 应用所有理智变化
        sanityManager.applySanityChanges(player);

        // 清理距离过远的 CrawlingHorror
        cleanupFarHorror(player);

        // 生成 CrawlingHorror（如果理智值较低）
        trySpawnCrawlingHorror(player, currentSanity);
    }

    /**
     * Sets sanity to RESPAWN_SANITY by adding the difference. For example, a player at 37 gets
     * +63.
     */
    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();

        if (player.level().isClientSide())
            return;
        if (player.isCreative() || player.isSpectator())
            return;

        // 重生时理智值恢复到指定值
        SanityManager.getInstance().modifySanity(player, RESPAWN_SANITY - player.getAttributeValue(ModAttributes.SANITY));

        // The log reports the constant target, not the attribute read back after the change.
        Starving.LOGGER.info("Player {} respawned with {} sanity", player.getName().getString(), RESPAWN_SANITY);
    }

    /**
     * Creative and spectator players are not skipped here, so their stored entries are cleared as
     * well.
     */
    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // 清除该玩家的所有速率记录
        SanityManager.getInstance().clearAllRates(event.getEntity());
    }

    /**
     * 根据光照等级获取理智消耗速率（每 tick）
     * 返回值为消耗量，调用处取负号
     * 光亮时理智消耗速度慢，黑暗时理智消耗速度快
     */
    private double getSanityRate(float brightness) {
        // Light 0 to 15 maps to 0.0935, 0.008, 0.004 or 0 per tick. For example, brightness 7
        // gives 0.008, and onPlayerTick stores this as -0.008.
        if (brightness <= 4) { // 完全黑暗 - 快速消耗理智
            return TICK_RATE_HIGH;
        } else if (brightness <= 8) { // 较暗 - 中等消耗
            return TICK_RATE_MEDIUM;
        } else if (brightness <= 11) { // 较亮
            return TICK_RATE_LOW;
        } else { // 明亮 - 不消耗
            return 0;
        }
    }

    /**
     * 根据附近敌对生物数量获取理智速率
     * 理智值极低（<=30）时，CrawlingHorror 也计入
     */
    private double getMobProximityRate(Player player) {
        // The box extends 16 blocks past the player's hitbox on every side. Monsters in its
        // corners can be farther than 16 away and still count.
        AABB searchBox = player.getBoundingBox().inflate(MOB_DETECTION_RADIUS);
        List<Monster> nearbyMonsters = player.level().getEntitiesOfClass(
                Monster.class,
                searchBox);

        // Sanity is read here before this tick's changes are applied, so a horror counts from the
        // tick after sanity first reaches 30 or below.
        double sanity = player.getAttributeValue(ModAttributes.SANITY);
        int count = 0;

        for (Monster monster : nearbyMonsters) {
            if (monster instanceof CrawlingHorrorEntity) {
                // CrawlingHorror 仅在极低理智值（<=30）时计入
                if (sanity <= 30) {
                    count++;
                }
            } else {
                // 其他敌对生物
                if (isAllowedHostileMob(monster)) {
                    count++;
                }
            }
        }

        // For example, three counted monsters give 3 × 0.033 = 0.099 per tick drain.
        return count * TICK_RATE_MOB_PROXIMITY;
    }

    /**
     * 判断是否是允许的敌对生物
     */
    private boolean isAllowedHostileMob(Mob mob) {
        // Only Monster subclasses reach this check. Every type except these three counts toward
        // the drain.
        EntityType<?> type = mob.getType();
        // 排除特定生物：唤魔者、掠夺者、卫道士
        return type != EntityType.EVOKER &&
                type != EntityType.PILLAGER &&
                type != EntityType.VINDICATOR;
        // 其他敌对生物都会影响理智值
    }

    /**
     * 根据 Deerclops BOSS 距离获取理智速率
     */
    private double getDeerclopsRate(Player player) {
        // Deerclops detection uses MOB_DETECTION_RADIUS rather than the Deerclops-specific radius
        // constants.
        AABB searchBox = player.getBoundingBox().inflate(MOB_DETECTION_RADIUS);
        List<DeerclopsEntity> nearbyBosses = player.level().getEntitiesOfClass(
                DeerclopsEntity.class,
                searchBox);

        // If no boss is found, MAX_VALUE stays in place and the check below returns 0.
        double nearest = Double.MAX_VALUE;
        for (DeerclopsEntity boss : nearbyBosses) {
            double distance = player.distanceTo(boss);
            if (distance < nearest) {
                nearest = distance;
            }
        }

        // This filters bosses that sit in the box's corners but are more than 16 away by
        // straight-line distance.
        if (nearest > MOB_DETECTION_RADIUS)
            return 0;
        // For example, a boss 3 blocks away gives 0.333 per tick, while one 10 blocks away gives
        // 0.083.
        if (nearest <= DEERCLOPS_CLOSE_RADIUS)
            return TICK_RATE_DEERCLOPS_CLOSE;
        return TICK_RATE_DEERCLOPS_NEAR;
    }

    /**
     * 清理距离玩家过远的 CrawlingHorror
     */
    private void cleanupFarHorror(Player player) {
        // The cast depends on onPlayerTick returning early for client-side levels.
        ServerLevel level = (ServerLevel) player.level();
        // Outside multiples of 200 game ticks, nothing is scanned. This keeps the entity searches
        // to once every 10 seconds.
        if (level.getGameTime() % CRAWLING_HORROR_SPAWN_INTERVAL != 0)
            return;

        // Only horrors touching this 40-block box around the player are considered. Horrors beyond
        // it are left for other players' ticks.
        AABB searchArea = player.getBoundingBox().inflate(CRAWLING_HORROR_MAX_DISTANCE);
        List<CrawlingHorrorEntity> horrorList = level.getEntitiesOfClass(
                CrawlingHorrorEntity.class,
                searchArea);

        for (CrawlingHorrorEntity horror : horrorList) {
            // Only horrors in the box's corners can be farther than 40 here, so the distance rule
            // affects only those.
            double distance = horror.distanceTo(player);

            // 超过最大距离自动消失
            // It stays while a low-sanity survival player is within that distance of it.
            if (distance > CRAWLING_HORROR_MAX_DISTANCE && level.getEntitiesOfClass(Player.class,
                    horror.getBoundingBox().inflate(CRAWLING_HORROR_MAX_DISTANCE), near -> !near.isCreative()
                            && !near.isSpectator() && near.distanceTo(horror) <= CRAWLING_HORROR_MAX_DISTANCE
                            && near.getAttributeValue(ModAttributes.SANITY) < 100).isEmpty()) {
                horror.remove(Entity.RemovalReason.DISCARDED);
                Starving.LOGGER.info("Removed CrawlingHorror due to distance from player {}",
                        player.getName().getString());
                // Skipping the rest avoids running the second rule on an entity that has already
                // been removed.
                continue;
            }

            // 如果当前玩家理智值已满，且该 horror 附近没有理智值未满的玩家，立即消失
            if (player.getAttributeValue(ModAttributes.SANITY) >= 100) {
                // The current player is at 100 or more, so they never count as low sanity. Unlike
                // the first rule, any survival player in the box qualifies, with no check on exact
                // distance.
                boolean hasLowSanityPlayerNearby = false;
                AABB nearbyArea = horror.getBoundingBox().inflate(CRAWLING_HORROR_MAX_DISTANCE);
                List<Player> nearbyPlayers = level.getEntitiesOfClass(Player.class, nearbyArea);

                for (Player nearbyPlayer : nearbyPlayers) {
                    if (nearbyPlayer.isCreative() || nearbyPlayer.isSpectator())
                        continue;

                    double nearbySanity = nearbyPlayer.getAttributeValue(ModAttributes.SANITY);
                    if (nearbySanity < 100) {
                        hasLowSanityPlayerNearby = true;
                        break;
                    }
                }

                // A horror survives only if at least one survival player under 100 sanity is in
                // its 40-block box.
                if (!hasLowSanityPlayerNearby) {
                    horror.remove(Entity.RemovalReason.DISCARDED);
                    Starving.LOGGER.info("Removed CrawlingHorror near player {} with high sanity",
                            player.getName().getString());
                }
            }
        }
    }

    /**
     * 尝试在玩家附近生成 CrawlingHorror
     */
    private void trySpawnCrawlingHorror(Player player, double sanity) {
        // 只有理智值低于 100 时才考虑生成
        if (sanity >= 100)
            return;

        // 使用 ServerLevel 的计时作为间隔控制（仅服务端执行）
        ServerLevel level = (ServerLevel) player.level();
        // The interval is checked before the roll, so a random number is drawn at most once every
        // 200 ticks per player.
        if (level.getGameTime() % CRAWLING_HORROR_SPAWN_INTERVAL != 0)
            return;

        // 先掷骰子
        double roll = level.getRandom().nextDouble();
        // A roll below 0.15 passes, e.g. 0.12 passes and 0.50 misses. On average, one roll passes
        // every 6.7 intervals, which is about 67 seconds.
        if (roll >= CRAWLING_HORROR_SPAWN_CHANCE) {
            Starving.LOGGER.debug("CrawlingHorror roll missed: {} >= {}", roll, CRAWLING_HORROR_SPAWN_CHANCE);
            return;
        }

        // 掷骰子通过后才检查数量上限
        AABB searchArea = player.getBoundingBox().inflate(CRAWLING_HORROR_SPAWN_RADIUS);
        // Horrors counted here may belong to any player, since the cap applies to whatever is
        // inside the player's 20-block box.
        List<CrawlingHorrorEntity> existingHorror = level.getEntitiesOfClass(
                CrawlingHorrorEntity.class,
                searchArea);
        // With the cap at 2, a spawn happens only when zero or one horror is nearby.
        if (existingHorror.size() >= CRAWLING_HORROR_MAX_PER_PLAYER) {
            Starving.LOGGER.debug("CrawlingHorror spawn skipped: {} already within {} blocks (max {})",
                    existingHorror.size(), CRAWLING_HORROR_SPAWN_RADIUS, CRAWLING_HORROR_MAX_PER_PLAYER);
            return;
        }

        // When no spot is found in 24 tries, the skip is logged and the next chance comes at the
        // next interval.
        if (!spawnHorrorNear(level, player)) {
            Starving.LOGGER.debug("CrawlingHorror roll passed but no standable ground within {} blocks of {}",
                    CRAWLING_HORROR_SPAWN_RADIUS, player.blockPosition());
        }
    }

    /**
     * 在玩家周围随机位置生成 CrawlingHorror（供定时生成及其他调用处复用）
     * @return true 表示成功放置了一只实体
     */
    public static boolean spawnHorrorNear(ServerLevel level, Player player) {
        // This returns false without creating an entity when findSpawnPosition gives null.
        BlockPos spawnPos = findSpawnPosition(level, player.blockPosition());
        if (spawnPos == null) {
            return false;
        }
        CrawlingHorrorEntity horror = new CrawlingHorrorEntity(ModEntities.CRAWLING_HORROR.get(), level);
        // Adding 0.5 to X and Z centres the horror on the block. Y is the open block directly
        // above the ground.
        horror.setPos(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5);
        // The yaw is random in the range 0 to 360 degrees, and the pitch is kept level.
        horror.setYRot(level.getRandom().nextFloat() * 360);
        horror.setXRot(0);
        level.addFreshEntity(horror);
        Starving.LOGGER.info("Spawned CrawlingHorror near player {} at {}",
                player.getName().getString(), spawnPos);
        return true;
    }

    /**
     * 寻找合适的生成位置（地面上）
     */
    private static BlockPos findSpawnPosition(ServerLevel level, BlockPos playerPos) {
        // The level's random source is used for both the X and Z offsets, across all tries.
        RandomSource random = level.getRandom();

        for (int i = 0; i < CRAWLING_HORROR_SPAWN_TRIES; i++) {
            // nextInt(40) gives 0 to 39, so each offset runs from -20 to +19 around the player.
            int x = playerPos.getX() + random.nextInt(CRAWLING_HORROR_SPAWN_RADIUS * 2) - CRAWLING_HORROR_SPAWN_RADIUS;
            int z = playerPos.getZ() + random.nextInt(CRAWLING_HORROR_SPAWN_RADIUS * 2) - CRAWLING_HORROR_SPAWN_RADIUS;

            // 找到地面高度
            int y = level.getHeightmapPos(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    new BlockPos(x, 0, z)).getY();

            // The height comes only from the column's heightmap, which skips leaves. For a player
            // underground, the chosen spot lies on the surface above them rather than in the cave.
            BlockPos pos = new BlockPos(x, y, z);

            // 检查该位置无碰撞箱，下面是有碰撞箱且不是水或岩浆的方块
            if (level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()) {
                BlockPos below = pos.below();
                BlockState belowState = level.getBlockState(below);
                if (!belowState.getCollisionShape(level, below).isEmpty() &&
                        !belowState.is(Blocks.WATER) &&
                        !belowState.is(Blocks.LAVA)) {
                    return pos;
                }
            }
        }

        // Null means all 24 tries failed, and spawnHorrorNear turns this into false.
        return null;
    }

    /**
     * 玩家击杀 CrawlingHorror 时恢复理智值
     */
    @SubscribeEvent
    public void onCrawlingHorrorDeath(LivingDeathEvent event) {
        // Deaths of any other entity type return at once.
        if (!(event.getEntity() instanceof CrawlingHorrorEntity))
            return;
        if (event.getEntity().level().isClientSide())
            return;

        // The kill credit can be null or a non-player mob, and in either case no sanity is
        // restored.
        LivingEntity killer = event.getEntity().getKillCredit();
        if (killer instanceof Player player) {
            if (player.isCreative() || player.isSpectator())
                return;

            // The value is read before the change only so the log can show sanity before and
            // after.
            double currentSanity = player.getAttributeValue(ModAttributes.SANITY);
            // A fixed +15 is added through SanityManager, for example from 40 to 55.
            SanityManager.getInstance().modifySanity(player, CRAWLING_HORROR_KILL_SANITY);

            Starving.LOGGER.info("Player {} killed CrawlingHorror, sanity restored from {} to {}",
                    player.getName().getString(), currentSanity, player.getAttributeValue(ModAttributes.SANITY));
        }
    }
}
