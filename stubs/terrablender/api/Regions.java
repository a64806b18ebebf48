// Stand-in for TerraBlender
package terrablender.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Static region list; duplicate names throw, get filters by type.
 */
public final class Regions {
    private static final List<Region> REGIONS = new ArrayList<>();

    private Regions() {
    }

    public static void register(Region region) {
        if (REGIONS.stream().anyMatch(r -> r.getName().equals(region.getName()))) {
            throw new IllegalStateException("Region already registered: " + region.getName());
        }
        REGIONS.add(region);
    }

    public static List<Region> get(RegionType type) {
        return REGIONS.stream().filter(r -> r.getType() == type).toList();
    }
}
