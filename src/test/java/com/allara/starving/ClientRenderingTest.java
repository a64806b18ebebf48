/*
 * Checks what the client's level frames hold after server-side events, reading the level render
 * state and the submitted draw nodes from the game renderer after a tick. Snowstorm cases send
 * SnowstormPayloads and sleep real time so client-side smoothing settles, then compare the colour
 * spread of sky, clouds and fog with a clear frame and count snow columns. Entity cases spawn mobs
 * and read which textures their models were submitted with. Animation and arm-pose cases bake
 * model parts directly and need no level.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.attachment.ModAttachments;
import com.allara.starving.block.ModBlocks;
import com.allara.starving.client.ClientSnowstorm;
import com.allara.starving.entity.ModEntities;
import com.allara.starving.entity.animation.CrawlingHorrorWalking;
import com.allara.starving.entity.client.DeerclopsRenderer;
import com.allara.starving.entity.custom.DeerclopsEntity;
import com.allara.starving.entity.custom.PipspookEntity;
import com.allara.starving.item.ModItems;
import com.allara.starving.network.SnowstormPayload;
import com.allara.starving.util.ModAdvancements;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.client.renderer.state.level.WeatherRenderState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.data.AtlasIds;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ARGB;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** The client's level frames: the snowstorm's sky, fog and snow, entity models and renderers, the casket arm pose. */
class ClientRenderingTest {
    private final TestGame game = new TestGame();
    private final Minecraft mc = Minecraft.getInstance();

    /** Sends the payload, lets the client's smoothing settle (0.35 s of real time) and draws a frame. */
    private LevelRenderState storm(ServerPlayer player, float intensity) throws InterruptedException {
        PacketDistributor.sendToPlayer(player, new SnowstormPayload(intensity));
        // Sleeping 400 ms leaves 50 ms beyond the settling time; a shorter wait could read an
        // intensity still moving toward the target.
        Thread.sleep(400);
        return frame();
    }

    private LevelRenderState frame() {
        game.tick(1);
        return mc.gameRenderer.levelRenderState;
    }

    /**
     * Max minus min channel, which is 0 for any grey; for example (0.5, 0.7, 0.9) gives 0.4.
     */
    private static float chroma(Vector3f c) {
        return Math.max(c.x, Math.max(c.y, c.z)) - Math.min(c.x, Math.min(c.y, c.z));
    }

    /**
     * Channels are unpacked as 0 to 255, so results from this overload sit on a different scale
     * from a 0 to 1 vector and are compared only with each other.
     */
    private static float chroma(int color) {
        return chroma(new Vector3f(ARGB.red(color), ARGB.green(color), ARGB.blue(color)));
    }

    private static void assertClear(LevelRenderState state) {
        WeatherRenderState weather = state.weatherRenderState;
        // Clear means no weather at all: zero intensity and no snow or rain columns.
        assertTrue(weather.intensity == 0 && weather.snowColumns.isEmpty() && weather.rainColumns.isEmpty());
    }

    private static void assertSnow(WeatherRenderState weather, float intensity, int min, int max) {
        assertEquals(intensity, weather.intensity, 0.01F);
        // Intensity may be off by 0.01; the snow column count must lie in [min, max] and rain must
        // be absent.
        assertTrue(weather.snowColumns.size() >= min && weather.snowColumns.size() <= max && weather.rainColumns.isEmpty());
    }

    @Test
    void aStormGreysSkyCloudsAndFogAndSnowsUntilThreeSecondsAfterTheLastPayload() throws InterruptedException {
        // The off payload makes the baseline frame clear even if an earlier case left a storm
        // running.
        PacketDistributor.sendToPlayer(game.player, SnowstormPayload.off());
        LevelRenderState clear = frame();
        assertClear(clear);

        LevelRenderState full = storm(game.player, 1);
        // The storm must cut sky and fog colour spread below a quarter of the clear values and
        // cloud red below 60 percent.
        assertTrue(chroma(full.skyRenderState.skyColor) < chroma(clear.skyRenderState.skyColor) / 4);
        assertTrue(ARGB.red(full.cloudColor) < ARGB.red(clear.cloudColor) * 0.6);
        assertTrue(chroma(full.fogColor) < chroma(clear.fogColor) / 4);
        // At intensity 1 all 21 × 21 = 441 columns snow.
        assertSnow(full.weatherRenderState, 1, 21 * 21, 21 * 21);
        // At 0.3 the drawn intensity is 0.4 + 0.6 × 0.3 = 0.58, and only part of the grid snows,
        // 110 to 330 columns.
        assertSnow(storm(game.player, 0.3F).weatherRenderState, 0.4F + 0.6F * 0.3F, 110, 330);

        // No payload comes for 3 s, so the snow stops and the fog spread returns to the clear
        // value within 0.01.
        Thread.sleep(3000);
        LevelRenderState faded = frame();
        assertClear(faded);
        assertEquals(chroma(clear.fogColor), chroma(faded.fogColor), 0.01F);
    }

    @Test
    void aZeroPayloadRespawnAndLogoutClearTheStorm() throws InterruptedException {
        // Three endings are checked in turn: an off payload, a respawn, then removing the player.
        storm(game.player, 1);
        PacketDistributor.sendToPlayer(game.player, SnowstormPayload.off());
        assertClear(frame());

        storm(game.player, 1);
        // respawn returns a new ServerPlayer, so the next storm is sent to that object.
        ServerPlayer respawned = game.server.getPlayerList().respawn(game.player);
        assertClear(frame());

        assertSnow(storm(respawned, 1).weatherRenderState, 1, 21 * 21, 21 * 21);
        game.server.getPlayerList().remove(respawned);
        game.tick(1);
        // With no level frame read after removal, ClientSnowstorm is queried directly: inactive
        // and intensity 0.
        assertFalse(ClientSnowstorm.isActive());
        assertEquals(0, ClientSnowstorm.intensity());
    }

    private List<SubmitNodeStorage.Submission> submissions() {
        return mc.gameRenderer.submitNodeStorage.submissions;
    }

    @Test
    void eachRendererDrawsItsLiveEntity() {
        game.setSanity(50);
        Entity deerclops = game.spawn(ModEntities.DEERCLOPS.get(), 0.5, -60, -30.5);
        game.spawn(ModEntities.CRAWLING_HORROR.get(), 12.5, -60, 0.5);
        game.spawn(ModEntities.KILLER_BEE.get(), 0.5, -58, 12.5);
        game.spawn(ModEntities.PIPSPOOK.get(), -12.5, -60, 0.5);
        game.tick(1);
        assertEquals(4, mc.gameRenderer.levelRenderState.entityRenderStates.size());
        // Four render states means all four spawned entities were extracted; matching z -30.5
        // confirms the distant deerclops was among them.
        assertTrue(mc.gameRenderer.levelRenderState.entityRenderStates.stream().anyMatch(s -> s.z == deerclops.getZ()));
        // Only submissions with a model and at least 24 vertices, six faces of a cube at four
        // each, count; the set must name exactly the four entity textures.
        Set<String> drawn = submissions().stream().filter(s -> s.model() != null && s.vertices().size() >= 24)
                .map(s -> s.renderType().texture().getPath()).collect(Collectors.toSet());
        assertEquals(Set.of("textures/entity/crawling_horror.png", "textures/entity/killer_bee.png", "textures/entity/pipspook.png",
                "textures/entity/deerclops.png"), drawn);
    }

    @Test
    void theDeerclopsSwingRaisesItsArmAndLowersItAfter() {
        DeerclopsEntity deerclops = game.spawn(ModEntities.DEERCLOPS.get(), 7.5, -60, 0.5);
        DeerclopsRenderer renderer = (DeerclopsRenderer) mc.getEntityRenderDispatcher().getRenderer(deerclops.getType());
        ModelPart right = renderer.getModel().root().getChild("hips").getChild("torso").getChild("arm_R");
        // Ticks up to 40 times until an attack starts; at that first tick the arm is still at its
        // initial pitch.
        for (int i = 0; i < 40 && !deerclops.isAttacking(); i++) game.tick(1);
        assertEquals(right.getInitialPose().xRot(), right.xRot, 0.1F);

        game.tick(18);
        // 18 ticks into the swing the right arm is raised 160 degrees, within 0.2 radians; once
        // the attack ends it is back at rest.
        assertEquals(right.getInitialPose().xRot() + Math.toRadians(-160), right.xRot, 0.2F);
        for (int i = 0; i < 40 && deerclops.isAttacking(); i++) game.tick(1);
        assertEquals(right.getInitialPose().xRot(), right.xRot, 0.1F);
    }

    @Test
    void theCrawlingHorrorWalkClipsSwingEachFootTenDegreesAndBack() {
        for (AnimationDefinition clip : List.of(CrawlingHorrorWalking.walk, CrawlingHorrorWalking.walk2)) {
            // Each clip is baked onto a bare part whose only child is the clip's first animated
            // bone, then sampled with a first argument of 0, 5 and 10.
            String bone = clip.boneAnimations().keySet().iterator().next();
            float[] pitch = new float[3];
            for (int i = 0; i < 3; i++) {
                ModelPart foot = new ModelPart(List.of(), Map.of());
                clip.bake(new ModelPart(List.of(), Map.of(bone, foot))).applyWalk(i * 5, 1, 1, 1);
                pitch[i] = foot.xRot;
            }
            // Equal pitch at 0 and 10 with a 10 degree gap at 5 means the foot swings out and
            // back.
            assertEquals(pitch[0], pitch[2], 1e-4F);
            assertEquals(Math.toRadians(10), Math.abs(pitch[1] - pitch[0]), 1e-4F);
        }
    }

    @Test
    void theQuestPipspookShowsTheBubbleWithTheItemToBring() {
        game.level.setBlock(new BlockPos(4, -60, 4), ModBlocks.WENDYS_HEADSTONE.get().defaultBlockState(), 3);
        game.award(ModAdvancements.GIRL_WHO_LOST_HER_LOVED_ONES);
        PipspookEntity pipspook = game.spawn(ModEntities.PIPSPOOK.get(), 6.5, -60, 4.5);
        game.spawn(ModEntities.PIPSPOOK.get(), 2.5, -60, 4.5);
        game.tick(1);
        // Before any interaction every submission has a model, so neither pipspook draws a bubble.
        assertTrue(submissions().stream().allMatch(s -> s.model() != null));

        game.player.interactOn(pipspook, InteractionHand.MAIN_HAND);
        game.tick(1);
        // The two model-less submissions are the bubble: first the bubble texture, then the wanted
        // item's sprite, whose first vertex carries the sprite's u0 and v0.
        List<SubmitNodeStorage.Submission> bubble = submissions().stream().filter(s -> s.model() == null).toList();
        assertEquals(2, bubble.size());
        assertEquals("starving:textures/gui/quest_bubble.png", bubble.getFirst().renderType().texture().toString());
        // The item comes from the player's quest attachment, so the check follows whatever item
        // the quest chose.
        ItemStack wanted = game.player.getData(ModAttachments.PIPSPOOK_QUEST.get()).getCurrentRequiredItem();
        TextureAtlasSprite sprite = mc.getAtlasManager().getAtlasOrThrow(AtlasIds.ITEMS).getSprite(wanted.getItem().getId().withPrefix("item/"));
        SubmitNodeStorage.Vertex corner = bubble.getLast().vertices().getFirst();
        assertEquals(sprite.atlasLocation(), bubble.getLast().renderType().texture());
        assertEquals(List.of(sprite.getU0(), sprite.getV0()), List.of(corner.u, corner.v));
    }

    @Test
    void aCasketInUseRaisesItsArmFollowingTheHead() {
        // A plain humanoid model from the vanilla mesh, so the arm change comes from setupAnim
        // alone, with no entity or renderer.
        HumanoidModel<HumanoidRenderState> model = new HumanoidModel<>(
                LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0), 64, 64).bakeRoot());
        HumanoidRenderState state = new HumanoidRenderState();
        state.xRot = 30;
        state.isUsingItem = true;
        state.useItemHand = InteractionHand.OFF_HAND;
        state.useItemStack = new ItemStack(ModItems.PICNIC_CASKET.get());
        model.setupAnim(state);
        // Head pitch 30 with the casket used in the off hand: left arm xRot is -1.9207964 plus
        // half of 0.5236 rad, giving about -1.6590; the right arm stays 0.
        assertEquals(-1.9207964F + (float) Math.toRadians(30) * 0.5F, model.leftArm.xRot, 1e-5F);
        assertEquals(0, model.rightArm.xRot, 0);

        // With an apple instead, setupAnim leaves the left arm at 0, so only the casket sets the
        // pose.
        state.useItemStack = new ItemStack(Items.APPLE);
        model.setupAnim(state);
        assertEquals(0, model.leftArm.xRot, 0);
    }
}
