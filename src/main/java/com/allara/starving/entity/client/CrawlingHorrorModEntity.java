/*
 * Builds the crawling horror's mesh, a body, a mouth and two feet each carrying three slab cubes
 * on a rotated child, and poses it every frame from the living render state. createBodyLayer
 * defines the part tree whose names the constructor looks up, so both must use the same strings.
 * setupAnim turns the body and mouth with the look angles and adds a walk-driven yaw swing and
 * roll lift to the two rotated foot children.
 */
package com.allara.starving.entity.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public class CrawlingHorrorModEntity extends EntityModel<LivingEntityRenderState> {
    // This layer location should be baked with EntityRendererProvider.Context in the entity renderer and passed into
    // this models constructor
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("starving", "crawling_horror"), "main");

    private final ModelPart body;
    private final ModelPart mouth;
    private final ModelPart feet2;
    private final ModelPart feet;
    private final ModelPart cube_r1;
    private final ModelPart cube_r2;

    public CrawlingHorrorModEntity(ModelPart root) {
        super(root);
        this.body = root.getChild("body");
        // The mesh names this part "mouse", and getChild fails on any other string.
        this.mouth = root.getChild("mouse");
        this.feet2 = root.getChild("feet2");
        this.feet = root.getChild("feet");
        // The rotated cubes hang under the empty foot pivots, so they are fetched from feet2 and
        // feet rather than from root.
        this.cube_r1 = this.feet2.getChild("cube_r1");
        this.cube_r2 = this.feet.getChild("cube_r2");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-11.0F, -23.0F, -11.0F, 21.0F, 23.0F, 28.0F, new CubeDeformation(0.0F))
                .texOffs(0, 52).addBox(-13.0F, -25.0F, 17.0F, 25.0F, 25.0F, 17.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.0F, -6.0F));

        partdefinition.addOrReplaceChild("mouse", CubeListBuilder.create().texOffs(85, 52).addBox(-7.0F, -13.0F, -21.0F, 14.0F, 12.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.0F, -6.0F));

        // Empty pivot part whose rolled child holds the three slabs, so the walk code can rotate
        // that child around its own offset.
        PartDefinition feet2 = partdefinition.addOrReplaceChild("feet2", CubeListBuilder.create(), PartPose.offset(9.5359F, 22.7735F, -3.0625F));

        feet2.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(85, 76).addBox(-7.0F, -5.0F, -1.0F, 14.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(0, 95).addBox(-7.0F, -5.0F, -10.0F, 14.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(99, 0).addBox(-7.0F, -5.0F, -19.0F, 14.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.4615F, 1.5056F, 7.0158F, 0.0F, 0.0F, 0.6109F));

        PartDefinition feet = partdefinition.addOrReplaceChild("feet", CubeListBuilder.create(), PartPose.offset(-9.2681F, 21.299F, -3.0F));

        feet.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(99, 12).addBox(-7.0F, -5.0F, -1.0F, 14.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(41, 95).addBox(-7.0F, -5.0F, 8.0F, 14.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(85, 88).addBox(-7.0F, -5.0F, 17.0F, 14.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.4339F, 2.0479F, -11.0F, 0.0F, 0.0F, -0.6109F));
        // The texture is 256 by 256 pixels, and every texOffs above must fall within it.
        return LayerDefinition.create(meshdefinition, 256, 256);
    }

    @Override
    public void setupAnim(LivingEntityRenderState state) {
        // The base call resets every part to its baked pose, so the += steps below offset the
        // layer rotations, such as cube_r2's -0.6109 roll, instead of piling up from frame to
        // frame.
        super.setupAnim(state);

        // Render state angles are in degrees and ModelPart rotations in radians. For example, a
        // yRot of 90 becomes about 1.571.
        float yaw = state.yRot * (Mth.PI / 180f);
        float pitch = state.xRot * (Mth.PI / 180f);
        // Turn the body with the look direction
        this.body.yRot   = yaw;
        this.body.xRot = pitch;
        // Turn the mouth with the look direction
        this.mouth.yRot   = yaw;
        this.mouth.xRot = pitch;

        float animationPos = state.walkAnimationPos * 0.6662f;
        float animationSpeed = state.walkAnimationSpeed;
        // Yaw swing of each foot, in opposite phase
        float swing1 =  -(Mth.cos(animationPos * 2.0f) * 0.5f) * animationSpeed;
        float swing2 = -(Mth.cos(animationPos * 2.0f + (float) Math.PI) * 0.5f) * animationSpeed;
        // Roll lift of each foot, in opposite phase
        float step1 = Math.abs(Mth.sin(animationPos) * 0.5f) * animationSpeed;
        float step2 = Math.abs(Mth.sin(animationPos + (float) Math.PI) * 0.5f) * animationSpeed;

        this.cube_r2.yRot += swing1;
        this.cube_r1.yRot += swing2;

        this.cube_r2.zRot += step1;
        this.cube_r1.zRot += step2;
    }
}
