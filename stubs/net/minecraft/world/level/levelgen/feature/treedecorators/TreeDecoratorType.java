// Stand-in for Minecraft
package net.minecraft.world.level.levelgen.feature.treedecorators;

import com.mojang.serialization.MapCodec;

public record TreeDecoratorType<P extends TreeDecorator>(MapCodec<P> codec) {
}
