// Stand-in for the game's PathfinderMob: the lead breaks beyond 10 and pulls beyond 6.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class PathfinderMob extends Mob {
    public double velocityX;

    public PathfinderMob(Level level) { super(level); }

    public void tickLeash() {
        Entity holder = getLeashHolder();
        if (holder == null) return;
        float distance = distanceTo(holder);
        if (distance > 10.0F) {
            setLeashedTo(null, true);
        } else if (distance > 6.0F) {
            double pull = 0.4D / distance;
            velocityX += (holder.x - x) * pull;
        }
    }
}
