// Stand-in for Minecraft
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final Set<String> criteria;
    private final Set<String> granted = new HashSet<>();

    public AdvancementProgress(Set<String> criteria) {
        this.criteria = criteria;
    }

    public boolean grantProgress(String criterion) {
        return criteria.contains(criterion) && granted.add(criterion);
    }

    public boolean isDone() {
        // Requires every criterion, while Minecraft's requirements pass with any one criterion per
        // group.
        return !criteria.isEmpty() && granted.containsAll(criteria);
    }

    public Iterable<String> getRemainingCriteria() {
        return List.copyOf(criteria.stream().filter(c -> !granted.contains(c)).toList());
    }
}
