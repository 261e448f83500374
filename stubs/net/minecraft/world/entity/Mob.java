// Stand-in for the game's Mob.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends Entity {
    private Entity leashHolder;

    public Mob(Level level) { super(level); }
    public boolean m_21523_() { return leashHolder != null; }
    public boolean isLeashed() { return m_21523_(); }
    public Entity m_21524_() { return leashHolder; }
    public Entity getLeashHolder() { return leashHolder; }
    /**
     * Ignores broadcast, which in the game sends the leash packet.
     */
    public void m_21463_(Entity holder, boolean broadcast) { leashHolder = holder; }
    public void setLeashedTo(Entity holder, boolean broadcast) { m_21463_(holder, broadcast); }
}
