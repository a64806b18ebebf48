// Stand-in for TerraBlender
package terrablender.api;

import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

/**
 * Keeps name, type and weight; subclasses override addBiomes and feed point-biome pairs to the
 * mapper through addBiome.
 */
public abstract class Region {
    private final Identifier name;
    private final RegionType type;
    private final int weight;

    protected Region(Identifier name, RegionType type, int weight) {
        this.name = name;
        this.type = type;
        this.weight = weight;
    }

    public Identifier getName() {
        return name;
    }

    public RegionType getType() {
        return type;
    }

    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
    }

    protected void addBiome(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper, Climate.ParameterPoint point,
                            ResourceKey<Biome> biome) {
        mapper.accept(Pair.of(point, biome));
    }
}
