// Stand-in for Minecraft
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.BeeRenderState;
import net.minecraft.util.Mth;

public class BeeModel extends EntityModel<BeeRenderState> {
    private final ModelPart bone;
    private final ModelPart stinger;
    private final ModelPart rightWing;
    private final ModelPart leftWing;

    public BeeModel(ModelPart root) {
        super(root);
        bone = root.getChild("bone");
        stinger = bone.getChild("body").getChild("stinger");
        rightWing = bone.getChild("right_wing");
        leftWing = bone.getChild("left_wing");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition bone = mesh.getRoot().addOrReplaceChild("bone", CubeListBuilder.create(), PartPose.offset(0, 19, 0));
        PartDefinition body = bone.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-3.5F, -4, -5, 7, 7, 10), PartPose.ZERO);
        body.addOrReplaceChild("stinger", CubeListBuilder.create().texOffs(26, 7).addBox(0, -1, 5, 0, 1, 2), PartPose.ZERO);
        bone.addOrReplaceChild("right_wing", CubeListBuilder.create().texOffs(0, 18).addBox(-9, 0, 0, 9, 0, 6), PartPose.offsetAndRotation(-1.5F, -4, -3, 0, -0.2618F, 0));
        bone.addOrReplaceChild("left_wing", CubeListBuilder.create().texOffs(0, 18).addBox(0, 0, 0, 9, 0, 6), PartPose.offsetAndRotation(1.5F, -4, -3, 0, 0.2618F, 0));
        bone.addOrReplaceChild("legs", CubeListBuilder.create().texOffs(26, 1).addBox(-5, 0, 0, 7, 2, 0), PartPose.offset(1.5F, 3, -2));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(BeeRenderState state) {
        super.setupAnim(state);
        stinger.visible = state.hasStinger;
        if (!state.isOnGround) {
            float flap = Mth.cos(state.ageInTicks * 120.32113F * Mth.PI / 180.0F) * Mth.PI * 0.15F;
            rightWing.zRot = flap;
            leftWing.zRot = -flap;
            bone.xRot = 0.1F * Mth.cos(state.ageInTicks * 0.18F);
        }
    }
}
