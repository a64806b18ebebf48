/*
 * Checks behaviour the mod adds to game classes: sanity restored to players who sleep through the
 * night, living logs dropped by creakings that take real damage, the living log burn sound in
 * furnaces, and a picnic casket recipe that stays locked until an advancement is done. Sanity is
 * read as the full SANITY attribute value and written as its base value. Each test gets a fresh
 * TestGame.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.attribute.ModAttributes;
import com.allara.starving.item.ModItems;
import com.allara.starving.sound.ModSounds;
import com.allara.starving.util.ModAdvancements;

import java.util.List;
import java.util.Random;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.creaking.Creaking;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;

import org.junit.jupiter.api.Test;

/** The mod's mixins as the agent applies them to the stand-in classes. */
class MixinsTest {
    private final TestGame game = new TestGame();

    /**
     * Reads the attribute's full value, not only its base.
     */
    private static double sanity(ServerPlayer player) {
        return player.getAttributeValue(ModAttributes.SANITY);
    }

    private static void setSanity(ServerPlayer player, double value) {
        player.getAttribute(ModAttributes.SANITY).setBaseValue(value);
    }

    @Test
    void sleepingThroughTheNightRestoresSanityToSleepingSurvivalPlayersOnly() {
        // Three sleepers; the creative one must gain nothing.
        ServerPlayer second = game.server.getPlayerList().placeNewPlayer(game.level, "Second", 2.5, -60, 0.5);
        ServerPlayer creative = game.server.getPlayerList().placeNewPlayer(game.level, "Creative", 4.5, -60, 0.5);
        creative.setGameMode(GameType.CREATIVE);
        // Time 13000, set so the players can start sleeping.
        game.level.setDayTime(13000);
        setSanity(game.player, 100);
        setSanity(second, 170);
        setSanity(creative, 50);
        game.player.startSleeping();
        second.startSleeping();
        creative.startSleeping();
        game.tick(99);
        // Sanity is read one tick before the skip, so the comparison covers only the skip itself.
        double before = sanity(game.player);
        game.tick(1);

        // The night ends on the 100th tick and the clock reads 24001.
        assertEquals(24001, game.level.getDayTime());
        // The first player gains 60. The second goes from 170 toward 230 but stops at 200. The
        // creative player stays at 50.
        assertEquals(before + 60, sanity(game.player), 0.1);
        assertEquals(200, sanity(second));
        assertEquals(50, sanity(creative));
    }

    @Test
    void anAwakePlayerGainsNothingWhenTheOthersSleepThroughTheNight() {
        ServerPlayer awake = game.server.getPlayerList().placeNewPlayer(game.level, "Awake", 2.5, -60, 0.5);
        // With a 50 percent threshold, one of the two players sleeping is enough to skip the
        // night.
        game.level.sleepPercentage = 50;
        game.level.setDayTime(13000);
        setSanity(awake, 100);
        game.player.startSleeping();
        game.tick(99);
        double before = sanity(awake);
        game.tick(1);

        assertEquals(24001, game.level.getDayTime());
        // The player who stayed awake ends with the same sanity.
        assertEquals(before, sanity(awake), 0.1);
    }

    @Test
    void hurtingACreakingDropsLivingLogsOnlyForRealHits() throws ReflectiveOperationException {
        ((Random) staticField(Creaking.class, "RANDOM")).setSeed(7);
        Creaking creaking = game.spawn(EntityType.CREAKING, 5, -60, 5);
        // Forty hits of 0 damage drop nothing. Forty hits of 10 then drop at least one stack, each
        // of 1 or 2 logs.
        for (int i = 0; i < 40; i++) creaking.hurtServer(game.level, game.level.damageSources().generic(), 0);
        assertTrue(livingLogs().isEmpty());

        for (int i = 0; i < 40; i++) creaking.hurtServer(game.level, game.level.damageSources().generic(), 10);
        List<ItemEntity> logs = livingLogs();
        assertTrue(!logs.isEmpty() && logs.stream().allMatch(e -> e.getItem().getCount() >= 1 && e.getItem().getCount() <= 2));
    }

    private List<ItemEntity> livingLogs() {
        // Searches within 32 blocks of the player's bounding box.
        return game.level.getEntitiesOfClass(ItemEntity.class, game.player.getBoundingBox().inflate(32),
                e -> e.getItem().is(ModItems.LIVING_LOG.get()));
    }

    /**
     * Reads a static field, including a private one, by name.
     */
    private static Object staticField(Class<?> owner, String name) throws ReflectiveOperationException {
        var field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    void aLivingLogUsedUpInAFurnacePlaysItsBurnSoundButARefillDoesNot() {
        BlockPos pos = new BlockPos(3, -60, 3);
        game.level.setBlock(pos, Blocks.FURNACE.defaultBlockState(), 3);
        FurnaceBlockEntity furnace = (FurnaceBlockEntity) game.level.getBlockEntity(pos);
        furnace.setItem(0, new ItemStack(Items.RAW_IRON, 64));
        // Two logs and 64 iron: within 3 ticks the first log is burned and one burn sound plays.
        furnace.setItem(1, new ItemStack(ModItems.LIVING_LOG.get(), 2));
        game.tick(3);
        assertEquals(1, burnSounds());

        // Raising the fuel stack to 5 adds no further burn sound within the next 3 ticks.
        furnace.getItem(1).setCount(5);
        game.tick(3);
        assertEquals(1, burnSounds());
    }

    private long burnSounds() {
        return game.level.playedSounds.stream().filter(s -> s.sound() == ModSounds.LIVING_LOG_BURN.get()).count();
    }

    @Test
    void thePicnicCasketRecipeIsRefusedUntilTheHeadstoneAdvancementIsDone() {
        CraftingMenu menu = new CraftingMenu(1, game.player.getInventory());
        // Row-major grid: string at the top middle, plank, chest and plank in the middle row,
        // three planks along the bottom.
        Item[] casket = {null, Items.STRING, null, Items.OAK_PLANKS, Items.CHEST, Items.OAK_PLANKS,
                Items.OAK_PLANKS, Items.OAK_PLANKS, Items.OAK_PLANKS};
        fill(menu, casket);
        // Before the advancement the result slot stays empty.
        assertTrue(menu.getSlot(0).getItem().isEmpty());

        AdvancementHolder advancement = game.server.getAdvancements().get(ModAdvancements.GIRL_WHO_LOST_HER_LOVED_ONES);
        // Awards every criterion so the advancement counts as done.
        advancement.value().criteria().forEach(criterion -> game.player.getAdvancements().award(advancement, criterion));
        fill(menu, casket);
        // Clicking result slot 0 puts the casket on the cursor.
        menu.clicked(0, 0, ClickType.PICKUP, game.player);
        assertTrue(menu.getCarried().is(ModItems.PICNIC_CASKET.get()));

        // A second menu for a fresh player who lacks the advancement. The nightmare ingot recipe,
        // four fuel in the top-left 2×2, still works for this player.
        CraftingMenu other = new CraftingMenu(2, new TestGame().player.getInventory());
        Item fuel = ModItems.NIGHTMARE_FUEL.get();
        fill(other, new Item[]{fuel, fuel, null, fuel, fuel, null, null, null, null});
        assertTrue(other.getSlot(0).getItem().is(ModItems.NIGHTMARE_INGOT.get()));
    }

    private static void fill(CraftingMenu menu, Item[] grid) {
        // Slot 0 is the result, so grid cells go into slots 1 to 9. A null cell becomes an empty
        // stack.
        for (int i = 0; i < 9; i++) menu.getSlot(i + 1).set(grid[i] == null ? ItemStack.EMPTY : new ItemStack(grid[i]));
    }
}
