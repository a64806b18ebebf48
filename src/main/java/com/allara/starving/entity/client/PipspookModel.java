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
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

/**
 * Small floating ghost: a round body with two stubby arms and a wispy two-part tail, all bobbing
 * and swaying procedurally in setupAnim.
 */
public class PipspookModel extends EntityModel<PipspookRenderState> {
    // Baked with EntityRendererProvider.Context in PipspookRenderer and passed into this model's
    // constructor
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("starving", "pipspook"), "main");

    private final ModelPart body;
    private final ModelPart left_arm;
    private final ModelPart right_arm;
    private final ModelPart tail;
    private final ModelPart tail_tip;

    /**
     * The child names must match those in createBodyLayer, or the lookups fail when the model is
     * built.
     */
    public PipspookModel(ModelPart root) {
        super(root);
        this.body = root.getChild("body");
        this.left_arm = this.body.getChild("left_arm");
        this.right_arm = this.body.getChild("right_arm");
        this.tail = this.body.getChild("tail");
        this.tail_tip = this.tail.getChild("tail_tip");
    }

    /**
     * Part names and nesting here must match the constructor's lookups. The arms and tail hang
     * from body, and tail_tip hangs from tail.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // The body pivot sits 10 px above the ground (y 24), so the ghost hovers with its tail
        // clear of the floor.
        PartDefinition body = partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 14.0F, 0.0F));

        // The box runs from x 0 to 2 off a pivot at the body's side (x 4), so the arm sits outside
        // the body. The baked zRot of -0.3 is its resting tilt.
        body.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(40, 16).addBox(0.0F, -1.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.3F));

        // This mirrors left_arm: the box runs from x -2 to 0 off a pivot at x -4, tilted by +0.3.
        body.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(48, 16).addBox(-2.0F, -1.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.3F));

        // The tail narrows in two steps below the body; tail_tip hangs from the tail so it trails
        // the tail's sway.
        PartDefinition tail = body.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(0, 16).addBox(-3.0F, 0.0F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 4.0F, 0.0F));

        // The pivot at y 4 is the bottom face of the 4 px tall tail, so the tip hangs flush below
        // it.
        tail.addOrReplaceChild("tail_tip", CubeListBuilder.create().texOffs(24, 16).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 4.0F, 0.0F));
        // 64 by 32 texture: the body takes the top 32 by 16, the tail pieces and arms share the row
        // below it.
        return LayerDefinition.create(meshdefinition, 64, 32);
    }

    /**
     * All motion is added to the baked pose restored by super.setupAnim, so the arms keep their
     * resting outward tilt of 0.3 radians.
     */
    @Override
    public void setupAnim(PipspookRenderState state) {
        // This must run first because it puts every part back in its baked pose. Otherwise the +=
        // and -= below would pile up frame after frame.
        super.setupAnim(state);

        float age = state.ageInTicks;
        // Hover bob of one pixel each way, with a period of about 63 ticks (2 PI / 0.1).
        this.body.y += Mth.sin(age * 0.1f) * 1.0f;
        // Turn with the look direction; render-state angles are in degrees.
        this.body.yRot = state.yRot * (Mth.PI / 180f);
        // Lean forward a little while drifting along.
        this.body.xRot = state.walkAnimationSpeed * 0.3f;

        // The arms flap in opposite directions, mirrored like the baked tilt.
        float flap = Mth.sin(age * 0.2f) * 0.15f;
        // At full flap the left arm ranges from -0.45 to -0.15 radians and the right from 0.15 to
        // 0.45.
        this.left_arm.zRot -= flap;
        this.right_arm.zRot += flap;

        // The tip lags the tail by a phase of 0.6, so the sway ripples down the wisp.
        this.tail.xRot = Mth.sin(age * 0.15f) * 0.15f;
        // As a child of the tail, the tip's rotation adds to the tail's, reaching up to 0.35
        // radians from the body.
        this.tail_tip.xRot = Mth.sin(age * 0.15f - 0.6f) * 0.2f;
    }
}
