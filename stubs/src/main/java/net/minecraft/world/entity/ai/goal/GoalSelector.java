// Stand-in for Minecraft's GoalSelector, not the game: each tick, every goal that can be used is ticked, by priority.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GoalSelector {
    private final Map<Integer, List<Goal>> goals = new TreeMap<>();

    public void m_25352_(int priority, Goal goal) {
        goals.computeIfAbsent(priority, key -> new ArrayList<>()).add(goal);
    }

    public void tick() {
        for (List<Goal> sameRank : goals.values()) {
            for (Goal goal : sameRank) {
                if (goal.m_8036_()) {
                    goal.m_8037_();
                }
            }
        }
    }
}
