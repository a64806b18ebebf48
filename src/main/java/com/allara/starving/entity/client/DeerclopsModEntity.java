/*
 * Defines and poses the client-side model of a large antlered creature with clawed arms.
 * createBodyLayer builds the part tree and cube geometry on a 256 by 256 texture, and the
 * constructor takes the baked root of that tree, fetches parts by name and binds three keyframe
 * animations to it. Every name fetched must exist in createBodyLayer under the same parent. Each
 * frame setupAnim first resets all parts to their built pose and then applies one animation,
 * picked in the order attack, walk, idle, from the values in DeerclopsRenderState.
 */
package com.allara.starving.entity.client;

import com.allara.starving.entity.animation.DeerclopsAnimations;

import net.minecraft.client.animation.KeyframeAnimation;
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

public class DeerclopsModEntity extends EntityModel<DeerclopsRenderState> {
	/**
	 * Public key for this model's layer, made of namespace "starving", path "deerclops" and layer
	 * name "main"; the tree stored under it must hold every part the constructor looks up.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("starving", "deerclops"), "main");
	
	/**
	 * Passed to applyWalk as the time multiplier, so the walk cycle runs 1.5 times as fast as the
	 * raw walk position advances.
	 */
	private static final float WALK_SPEED_FACTOR = 1.5F;
	/**
	 * Passed to applyWalk as the speed multiplier that scales how strongly the walk keyframes are
	 * applied for a given walk speed.
	 */
	private static final float WALK_SCALE_FACTOR = 2.5F;
	/**
	 * Walk speed must be strictly greater than this for the walk animation to play; at exactly
	 * 0.05 or below, setupAnim falls through to idle.
	 */
	private static final float IDLE_WALK_SPEED_THRESHOLD = 0.05F;

	/**
	 * Baked in the constructor against the same root, so their channels act on this instance's
	 * parts.
	 */
	private final KeyframeAnimation idleAnimation;
	private final KeyframeAnimation walkAnimation;
	private final KeyframeAnimation attackAnimation;

	/**
	 * The nesting mirrors createBodyLayer: hips carry the torso, and the torso carries the hump,
	 * chest, shoulders, manes, head and both arms. The legs and tail are children of the root, so
	 * moving the hips does not move them.
	 */
	private final ModelPart hips;
	private final ModelPart torso;
	private final ModelPart hump;
	private final ModelPart chest;
	private final ModelPart shoulder_L;
	private final ModelPart shoulder_R;
	private final ModelPart mane_L;
	private final ModelPart mane_R;
	private final ModelPart head;
	private final ModelPart eyelid;
	private final ModelPart antler_L;
	private final ModelPart antler_R;
	private final ModelPart arm_L;
	private final ModelPart fore_L;
	private final ModelPart hand_L;
	private final ModelPart finger_a_L;
	private final ModelPart finger_b_L;
	private final ModelPart finger_c_L;
	private final ModelPart finger_thumb_L;
	private final ModelPart arm_R;
	private final ModelPart fore_R;
	private final ModelPart hand_R;
	private final ModelPart finger_a_R;
	private final ModelPart finger_b_R;
	private final ModelPart finger_c_R;
	private final ModelPart finger_thumb_R;
	private final ModelPart leg_L;
	private final ModelPart shin_L;
	private final ModelPart foot_L;
	private final ModelPart leg_R;
	private final ModelPart shin_R;
	private final ModelPart foot_R;
	private final ModelPart tail;

	/**
	 * Fetches go from parent to child, so each chain has to follow the built tree, for example
	 * torso, arm_L, fore_L, hand_L, then the fingers. The antler and claw-tip children whose names
	 * end in _r1 get no field here, but they stay in the tree and are still reset by allParts in
	 * setupAnim.
	 */
	public DeerclopsModEntity(ModelPart root) {
		super(root);

		this.hips = root.getChild("hips");
		this.torso = this.hips.getChild("torso");
		this.hump = this.torso.getChild("hump");
		this.chest = this.torso.getChild("chest");
		this.shoulder_L = this.torso.getChild("shoulder_L");
		this.shoulder_R = this.torso.getChild("shoulder_R");
		this.mane_L = this.torso.getChild("mane_L");
		this.mane_R = this.torso.getChild("mane_R");
		this.head = this.torso.getChild("head");
		this.eyelid = this.head.getChild("eyelid");
		this.antler_L = this.head.getChild("antler_L");
		this.antler_R = this.head.getChild("antler_R");
		this.arm_L = this.torso.getChild("arm_L");
		this.fore_L = this.arm_L.getChild("fore_L");
		this.hand_L = this.fore_L.getChild("hand_L");
		this.finger_a_L = this.hand_L.getChild("finger_a_L");
		this.finger_b_L = this.hand_L.getChild("finger_b_L");
		this.finger_c_L = this.hand_L.getChild("finger_c_L");
		this.finger_thumb_L = this.hand_L.getChild("finger_thumb_L");
		this.arm_R = this.torso.getChild("arm_R");
		this.fore_R = this.arm_R.getChild("fore_R");
		this.hand_R = this.fore_R.getChild("hand_R");
		this.finger_a_R = this.hand_R.getChild("finger_a_R");
		this.finger_b_R = this.hand_R.getChild("finger_b_R");
		this.finger_c_R = this.hand_R.getChild("finger_c_R");
		this.finger_thumb_R = this.hand_R.getChild("finger_thumb_R");
		this.leg_L = root.getChild("leg_L");
		this.shin_L = this.leg_L.getChild("shin_L");
		this.foot_L = this.shin_L.getChild("foot_L");
		this.leg_R = root.getChild("leg_R");
		this.shin_R = this.leg_R.getChild("shin_R");
		this.foot_R = this.shin_R.getChild("foot_R");
		this.tail = root.getChild("tail");
		// Baking binds each animation to parts found under this root, which is why it runs on the
		// same root the fields came from.
		this.idleAnimation = DeerclopsAnimations.idle.bake(root);
		this.walkAnimation = DeerclopsAnimations.walk.bake(root);
		this.attackAnimation = DeerclopsAnimations.attack.bake(root);
	}

	/**
	 * Offsets are in model units relative to the parent's pivot, with negative y pointing up and
	 * negative z pointing forward. Rotations are in radians. Pivots add up down the tree: the hips
	 * sit at y -16 and the torso 6 above that, at -22, which is also the height of the tail on the
	 * root.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// The hips box spans x -14 to 14, y -12 to 6 and z -11 to 12 around the pivot.
		PartDefinition hips = partdefinition.addOrReplaceChild("hips", CubeListBuilder.create().texOffs(117, 0).addBox(-14.0F, -12.0F, -11.0F, 28.0F, 18.0F, 23.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -16.0F, 0.0F));

		// The torso box runs from y -20 up to 0 at its pivot, so it sits directly on top of the
		// hips pivot.
		PartDefinition torso = hips.addOrReplaceChild("torso", CubeListBuilder.create().texOffs(0, 0).addBox(-15.0F, -20.0F, -15.0F, 30.0F, 20.0F, 28.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -6.0F, 0.0F));

		// Two stacked cubes in one part, so the hump moves as a single piece; its pivot is 12
		// above the torso pivot.
		torso.addOrReplaceChild("hump", CubeListBuilder.create().texOffs(0, 150).addBox(-11.0F, -16.0F, 0.0F, 22.0F, 16.0F, 15.0F, new CubeDeformation(0.0F))
		.texOffs(0, 235).addBox(-7.0F, -22.0F, 1.0F, 14.0F, 8.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -12.0F, 0.0F));

		// The chest pivot is 16 forward of the torso pivot, just past the torso box's front face
		// at z -15.
		torso.addOrReplaceChild("chest", CubeListBuilder.create().texOffs(61, 233).addBox(-11.0F, -12.0F, -3.0F, 22.0F, 16.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, -16.0F));

		// The left box starts at x 0 and the right one at x -8, so each shoulder grows outward
		// from a pivot at x 14 or -14.
		torso.addOrReplaceChild("shoulder_L", CubeListBuilder.create().texOffs(0, 84).addBox(0.0F, -8.0F, -8.0F, 8.0F, 16.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.offset(14.0F, -16.0F, 0.0F));

		torso.addOrReplaceChild("shoulder_R", CubeListBuilder.create().texOffs(0, 117).addBox(-8.0F, -8.0F, -8.0F, 8.0F, 16.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.offset(-14.0F, -16.0F, 0.0F));

		torso.addOrReplaceChild("mane_L", CubeListBuilder.create().texOffs(74, 79).addBox(-5.0F, -8.0F, -14.0F, 6.0F, 14.0F, 18.0F, new CubeDeformation(0.0F)), PartPose.offset(12.0F, -14.0F, -8.0F));

		torso.addOrReplaceChild("mane_R", CubeListBuilder.create().texOffs(123, 79).addBox(-1.0F, -8.0F, -14.0F, 6.0F, 14.0F, 18.0F, new CubeDeformation(0.0F)), PartPose.offset(-12.0F, -14.0F, -8.0F));

		// The head pivot is 16 above and 14 forward of the torso, at (0, -38, -14) relative to the
		// root. Its nine cubes, including a pair placed at mirrored x, 8 to 13 and -13 to -8, move
		// together as one part.
		PartDefinition head = torso.addOrReplaceChild("head", CubeListBuilder.create().texOffs(189, 112).addBox(8.0F, -16.0F, -12.0F, 5.0F, 8.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(163, 231).addBox(-13.0F, -16.0F, -12.0F, 5.0F, 8.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(75, 140).addBox(-9.0F, -10.0F, -6.0F, 18.0F, 16.0F, 9.0F, new CubeDeformation(0.0F))
		.texOffs(117, 42).addBox(-10.0F, -14.0F, -18.0F, 20.0F, 20.0F, 16.0F, new CubeDeformation(0.0F))
		.texOffs(118, 231).addBox(-7.0F, -4.0F, -26.0F, 14.0F, 10.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(131, 216).addBox(-6.0F, 5.0F, -25.0F, 12.0F, 6.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(212, 112).addBox(-6.0F, -12.0F, -22.0F, 12.0F, 9.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(86, 112).addBox(10.0F, -8.0F, -16.0F, 4.0F, 12.0F, 12.0F, new CubeDeformation(0.0F))
		.texOffs(119, 112).addBox(-14.0F, -8.0F, -16.0F, 4.0F, 12.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -16.0F, -14.0F));

		// A separate child of the head, so the eyelid can be animated on its own relative to the
		// head.
		head.addOrReplaceChild("eyelid", CubeListBuilder.create().texOffs(211, 165).addBox(-8.0F, -5.0F, -5.0F, 16.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -9.0F, -18.0F));

		// antler_R is built as the mirror of this part, with every x position negated and the same
		// y and z.
		PartDefinition antler_L = head.addOrReplaceChild("antler_L", CubeListBuilder.create().texOffs(49, 84).addBox(-2.0F, -18.0F, -4.0F, 6.0F, 18.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(131, 200).addBox(0.0F, -16.0F, -13.0F, 6.0F, 6.0F, 9.0F, new CubeDeformation(0.0F))
		.texOffs(142, 169).addBox(-3.0F, -21.0F, -9.0F, 6.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
		.texOffs(219, 139).addBox(6.0F, -24.0F, 1.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(194, 127).addBox(9.0F, -28.0F, -5.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(169, 169).addBox(7.0F, -24.0F, -6.0F, 6.0F, 7.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(6.0F, -10.0F, -11.0F));

		// The 0.7854 radian tilt about Z, a quarter turn halved, is part of the rest pose.
		// resetPose in setupAnim restores it every frame, so animations are applied on top of it
		// rather than replacing it.
		antler_L.addOrReplaceChild("antler_tip_L_r1", CubeListBuilder.create().texOffs(92, 166).addBox(0.5F, -11.0F, -3.0F, 6.0F, 11.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(7.5F, -16.0F, 1.0F, 0.0F, 0.0F, 0.7854F));

		// Tilted 0.384 radians about Z. The right side uses -0.384, so the two antler branches
		// lean outward from the head symmetrically.
		antler_L.addOrReplaceChild("antler_mid_L_r1", CubeListBuilder.create().texOffs(117, 166).addBox(0.5F, -10.0F, -3.0F, 6.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.5F, -12.0F, 0.0F, 0.0F, 0.0F, 0.384F));

		PartDefinition antler_R = head.addOrReplaceChild("antler_R", CubeListBuilder.create().texOffs(61, 208).addBox(-4.0F, -18.0F, -4.0F, 6.0F, 18.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(142, 153).addBox(-6.0F, -16.0F, -13.0F, 6.0F, 6.0F, 9.0F, new CubeDeformation(0.0F))
		.texOffs(142, 183).addBox(-3.0F, -21.0F, -9.0F, 6.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
		.texOffs(214, 152).addBox(-12.0F, -24.0F, 1.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(219, 126).addBox(-15.0F, -28.0F, -5.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(169, 183).addBox(-13.0F, -24.0F, -6.0F, 6.0F, 7.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(-6.0F, -10.0F, -11.0F));

		// The mirrored counterpart of antler_tip_L_r1: x offset and Z rotation are both negated.
		antler_R.addOrReplaceChild("antler_tip_R_r1", CubeListBuilder.create().texOffs(92, 184).addBox(-6.5F, -11.0F, -3.0F, 6.0F, 11.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-7.5F, -16.0F, 1.0F, 0.0F, 0.0F, -0.7854F));

		antler_R.addOrReplaceChild("antler_mid_R_r1", CubeListBuilder.create().texOffs(117, 183).addBox(-6.5F, -10.0F, -3.0F, 6.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.5F, -12.0F, 0.0F, 0.0F, 0.0F, -0.384F));

		// The arm box spans y -2 to 22, and the forearm pivot is placed at y 22, its bottom edge.
		// The rest pose tilts the arm -0.2793 about X and -0.2443 about Z; the right arm keeps the
		// X tilt and flips the sign of Z.
		PartDefinition arm_L = torso.addOrReplaceChild("arm_L", CubeListBuilder.create().texOffs(0, 49).addBox(-2.0F, -2.0F, -5.0F, 8.0F, 24.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(22.0F, -10.0F, 0.0F, -0.2793F, 0.0F, -0.2443F));

		// The forearm box spans y 0 to 18, but the hand pivot sits at y 16, so the hand overlaps
		// the last 2 units of the forearm.
		PartDefinition fore_L = arm_L.addOrReplaceChild("fore_L", CubeListBuilder.create().texOffs(220, 0).addBox(-2.0F, 0.0F, -4.0F, 7.0F, 18.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 22.0F, 0.0F, -0.4189F, 0.0F, 0.1396F));

		// The hand's rest rotation turns it about all three axes; the right hand negates the Y and
		// Z angles to mirror it.
		PartDefinition hand_L = fore_L.addOrReplaceChild("hand_L", CubeListBuilder.create().texOffs(130, 137).addBox(-4.0F, 0.0F, -3.0F, 11.0F, 8.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 16.0F, 0.0F, -1.5708F, -1.501F, 1.6755F));

		// Three fingers hang from the hand's lower edge at y 8, spaced 3 apart at x 6, 3 and 0.
		// Each has a fixed claw tip child bent 0.2793 about X.
		PartDefinition finger_a_L = hand_L.addOrReplaceChild("finger_a_L", CubeListBuilder.create().texOffs(75, 166).addBox(-1.0F, 0.0F, -3.0F, 2.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(6.0F, 8.0F, 0.0F, -1.0072F, -0.36F, -0.219F));

		finger_a_L.addOrReplaceChild("clawtip_a_L_r1", CubeListBuilder.create().texOffs(152, 128).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 6.0F, 0.0F, 0.2793F, 0.0F, 0.0F));

		PartDefinition finger_b_L = hand_L.addOrReplaceChild("finger_b_L", CubeListBuilder.create().texOffs(172, 79).addBox(-1.0F, 0.0F, -3.0F, 2.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.0F, 8.0F, 0.0F, -1.043F, -0.1208F, -0.0702F));

		finger_b_L.addOrReplaceChild("clawtip_b_L_r1", CubeListBuilder.create().texOffs(245, 75).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 6.0F, 0.0F, 0.2793F, 0.0F, 0.0F));

		PartDefinition finger_c_L = hand_L.addOrReplaceChild("finger_c_L", CubeListBuilder.create().texOffs(194, 157).addBox(-1.0F, 0.0F, -3.0F, 2.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 8.0F, 0.0F, -1.043F, 0.1208F, 0.0702F));

		finger_c_L.addOrReplaceChild("clawtip_c_L_r1", CubeListBuilder.create().texOffs(245, 93).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 6.0F, 0.0F, 0.2793F, 0.0F, 0.0F));

		// The thumb sits at x -3, on the other side of the fingers, and is rotated +1.4661 about
		// X. The fingers use about -1.0, so the thumb closes toward them from the opposite
		// direction.
		PartDefinition finger_thumb_L = hand_L.addOrReplaceChild("finger_thumb_L", CubeListBuilder.create().texOffs(194, 183).addBox(-1.0F, -2.0F, -3.0F, 2.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-3.0F, 8.0F, 1.0F, 1.4661F, 0.0F, 0.0F));

		finger_thumb_L.addOrReplaceChild("clawtip_thumb_L_r1", CubeListBuilder.create().texOffs(245, 111).addBox(-1.0F, 0.0F, -1.5F, 2.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 4.0F, -0.5F, -0.2793F, 0.0F, 0.0F));

		// The right arm chain repeats the left one with x offsets negated and the Y and Z
		// rotations negated; the X rotations stay the same. Edits to one side need the matching
		// change here to keep the body symmetric.
		PartDefinition arm_R = torso.addOrReplaceChild("arm_R", CubeListBuilder.create().texOffs(37, 49).addBox(-6.0F, -2.0F, -5.0F, 8.0F, 24.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-22.0F, -10.0F, 0.0F, -0.2793F, 0.0F, 0.2443F));

		PartDefinition fore_R = arm_R.addOrReplaceChild("fore_R", CubeListBuilder.create().texOffs(0, 182).addBox(-5.0F, 0.0F, -4.0F, 7.0F, 18.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 22.0F, 0.0F, -0.4189F, 0.0F, -0.1396F));

		PartDefinition hand_R = fore_R.addOrReplaceChild("hand_R", CubeListBuilder.create().texOffs(152, 112).addBox(-7.0F, 0.0F, -3.0F, 11.0F, 8.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 16.0F, 0.0F, -1.5708F, 1.501F, -1.6755F));

		PartDefinition finger_a_R = hand_R.addOrReplaceChild("finger_a_R", CubeListBuilder.create().texOffs(239, 152).addBox(-1.0F, 0.0F, -3.0F, 2.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-6.0F, 8.0F, 0.0F, -1.0072F, 0.36F, 0.219F));

		finger_a_R.addOrReplaceChild("clawtip_a_R_r1", CubeListBuilder.create().texOffs(245, 66).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 6.0F, 0.0F, 0.2793F, 0.0F, 0.0F));

		PartDefinition finger_b_R = hand_R.addOrReplaceChild("finger_b_R", CubeListBuilder.create().texOffs(172, 92).addBox(-1.0F, 0.0F, -3.0F, 2.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-3.0F, 8.0F, 0.0F, -1.043F, 0.1208F, 0.0702F));

		finger_b_R.addOrReplaceChild("clawtip_b_R_r1", CubeListBuilder.create().texOffs(245, 84).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 6.0F, 0.0F, 0.2793F, 0.0F, 0.0F));

		PartDefinition finger_c_R = hand_R.addOrReplaceChild("finger_c_R", CubeListBuilder.create().texOffs(194, 170).addBox(-1.0F, 0.0F, -3.0F, 2.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 8.0F, 0.0F, -1.043F, -0.1208F, -0.0702F));

		finger_c_R.addOrReplaceChild("clawtip_c_R_r1", CubeListBuilder.create().texOffs(245, 102).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 6.0F, 0.0F, 0.2793F, 0.0F, 0.0F));

		PartDefinition finger_thumb_R = hand_R.addOrReplaceChild("finger_thumb_R", CubeListBuilder.create().texOffs(186, 225).addBox(-1.0F, -2.0F, -3.0F, 2.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.0F, 8.0F, 1.0F, 1.4661F, 0.0F, 0.0F));

		finger_thumb_R.addOrReplaceChild("clawtip_thumb_R_r1", CubeListBuilder.create().texOffs(245, 120).addBox(-1.0F, 0.0F, -1.5F, 2.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 4.0F, -0.5F, -0.2793F, 0.0F, 0.0F));

		// The leg rotations are all about X only, so they add directly: -0.2094 at the leg,
		// +0.4189 at the shin and -0.2094 at the foot give a net 0, which keeps the foot level at
		// rest.
		PartDefinition leg_L = partdefinition.addOrReplaceChild("leg_L", CubeListBuilder.create().texOffs(190, 42).addBox(-6.0F, 0.0F, -7.0F, 12.0F, 20.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(9.0F, -16.0F, 0.0F, -0.2094F, 0.0F, 0.0F));

		// The leg box spans y 0 to 20 and the shin pivot sits at 18; the shin box spans 0 to 17
		// and the foot pivot at 16. Each joint overlaps its parent by 2 and 1 units.
		PartDefinition shin_L = leg_L.addOrReplaceChild("shin_L", CubeListBuilder.create().texOffs(74, 49).addBox(-4.0F, 0.0F, -5.0F, 8.0F, 17.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 18.0F, 0.0F, 0.4189F, 0.0F, 0.0F));

		// The foot's base box is plus three toe cubes reaching forward to about z -19; the right
		// foot mirrors their x positions.
		shin_L.addOrReplaceChild("foot_L", CubeListBuilder.create().texOffs(0, 209).addBox(-6.0F, -1.0F, -10.0F, 12.0F, 7.0F, 18.0F, new CubeDeformation(0.0F))
		.texOffs(162, 197).addBox(1.0F, 2.0F, -18.0F, 4.0F, 4.0F, 9.0F, new CubeDeformation(0.0F))
		.texOffs(220, 27).addBox(-2.0F, 2.0F, -19.0F, 3.0F, 4.0F, 10.0F, new CubeDeformation(0.0F))
		.texOffs(189, 197).addBox(-5.0F, 2.0F, -18.0F, 3.0F, 4.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 16.0F, 0.0F, -0.2094F, 0.0F, 0.0F));

		PartDefinition leg_R = partdefinition.addOrReplaceChild("leg_R", CubeListBuilder.create().texOffs(190, 77).addBox(-6.0F, 0.0F, -7.0F, 12.0F, 20.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-9.0F, -16.0F, 0.0F, -0.2094F, 0.0F, 0.0F));

		PartDefinition shin_R = leg_R.addOrReplaceChild("shin_R", CubeListBuilder.create().texOffs(49, 112).addBox(-4.0F, 0.0F, -5.0F, 8.0F, 17.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 18.0F, 0.0F, 0.4189F, 0.0F, 0.0F));

		shin_R.addOrReplaceChild("foot_R", CubeListBuilder.create().texOffs(31, 182).addBox(-6.0F, -1.0F, -10.0F, 12.0F, 7.0F, 18.0F, new CubeDeformation(0.0F))
		.texOffs(172, 211).addBox(-5.0F, 2.0F, -18.0F, 4.0F, 4.0F, 9.0F, new CubeDeformation(0.0F))
		.texOffs(167, 128).addBox(-1.0F, 2.0F, -19.0F, 3.0F, 4.0F, 10.0F, new CubeDeformation(0.0F))
		.texOffs(173, 143).addBox(2.0F, 2.0F, -18.0F, 3.0F, 4.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 16.0F, 0.0F, -0.2094F, 0.0F, 0.0F));

		// Attached to the root rather than the hips, so the tail stays fixed when animations move
		// the hips or torso.
		partdefinition.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(86, 208).addBox(-6.0F, -6.0F, 0.0F, 12.0F, 12.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -22.0F, 12.0F));

		// The 256 by 256 size must match the texture; every texOffs above lies within it.
		return LayerDefinition.create(meshdefinition, 256, 256);
	}

	@Override
	public void setupAnim(DeerclopsRenderState state) {
		super.setupAnim(state);
		// Keyframe channels are applied on top of each part's current pose, so this reset to the
		// built pose stops offsets from the previous frame, or from the animation that played
		// last, from building up.
		this.allParts().forEach(ModelPart::resetPose);

		// Attacking takes priority over walking, and walking over idling, so only one animation
		// affects the parts in any frame.
		if (state.attackAnimationState.isStarted()) {
			// Attack and idle are timed from their own AnimationState against ageInTicks. The
			// attack plays for as long as its state reports started, even while the entity moves.
			this.attackAnimation.apply(state.attackAnimationState, state.ageInTicks);
		} else if (state.walkAnimationSpeed > IDLE_WALK_SPEED_THRESHOLD) {
			// The walk is driven by the accumulated walk position rather than by time, so the
			// stride follows the distance moved. Its strength follows the current walk speed.
			this.walkAnimation.applyWalk(state.walkAnimationPos, state.walkAnimationSpeed, WALK_SPEED_FACTOR, WALK_SCALE_FACTOR);
		} else {
			// The idle animation's timing comes from the render state's idle AnimationState,
			// separate from the attack state.
			this.idleAnimation.apply(state.idleAnimationState, state.ageInTicks);
		}
	}
}
