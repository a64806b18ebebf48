// Stand-in for Minecraft
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class GoalSelector {
    private final List<Entry> entries = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void removeAllGoals(Predicate<Goal> filter) {
        entries.removeIf(e -> {
            if (!filter.test(e.goal)) return false;
            if (e.running) e.goal.stop();
            return true;
        });
    }

    public void tick() {
        for (Entry e : List.copyOf(entries)) {
            if (e.running && !e.goal.canContinueToUse()) {
                e.running = false;
                e.goal.stop();
            }
        }
        for (Entry e : List.copyOf(entries)) {
            if (e.running || !entries.contains(e)) continue;
            List<Entry> conflicts = entries.stream().filter(o -> o.running
                    && o.goal.getFlags().stream().anyMatch(e.goal.getFlags()::contains)).toList();
            if (conflicts.stream().allMatch(o -> o.priority > e.priority && o.goal.isInterruptable()) && e.goal.canUse()) {
                conflicts.forEach(o -> {
                    o.running = false;
                    o.goal.stop();
                });
                e.running = true;
                e.goal.start();
            }
        }
        for (Entry e : List.copyOf(entries)) {
            // This stub ticks every running goal on each call; Minecraft ticks goals whose
            // requiresUpdateEveryTick is false only every other tick, and adjustedTickDelay
            // compensates for that.
            if (e.running) e.goal.tick();
        }
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
