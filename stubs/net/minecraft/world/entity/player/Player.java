// Stand-in for the game's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    /**
     * Sneaking is a plain settable field here, not entity data.
     */
    public boolean shiftKeyDown;

    public Player(Level level) { super(level); }
    public boolean m_6144_() { return shiftKeyDown; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
}
