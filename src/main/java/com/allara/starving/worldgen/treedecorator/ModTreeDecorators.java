/*
 * Registers the killer bee nest tree decorator type under the starving namespace, binding it to
 * the decorator's codec so that configurations naming it can be decoded.
 */
package com.allara.starving.worldgen.treedecorator;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModTreeDecorators {
    public static final DeferredRegister<TreeDecoratorType<?>> TREE_DECORATORS =
            DeferredRegister.create(Registries.TREE_DECORATOR_TYPE, "starving");

    /**
     * KillerBeeNestDecorator.type() reads this supplier.
     */
    public static final Supplier<TreeDecoratorType<KillerBeeNestDecorator>> KILLER_BEE_NEST =
            TREE_DECORATORS.register("killer_bee_nest", () -> new TreeDecoratorType<>(KillerBeeNestDecorator.CODEC));
}
