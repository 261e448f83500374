// Stand-in for the game's Entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
    public final Level level;
    public double x;
    public boolean alive = true;

    public Entity(Level level) { this.level = level; level.entities.add(this); }
    public Level m_9236_() { return level; }
    public boolean m_6084_() { return alive; }
    public boolean isAlive() { return alive; }
    public AABB m_20191_() { return new AABB(x, x); }
    public AABB getBoundingBox() { return m_20191_(); }
    /**
     * Only x counts here; the game measures distance in three dimensions.
     */
    public float distanceTo(Entity other) { return (float) Math.abs(other.x - x); }
}
