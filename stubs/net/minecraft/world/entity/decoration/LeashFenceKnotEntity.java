// Stand-in for the game's LeashFenceKnotEntity.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class LeashFenceKnotEntity extends Entity {
    public final BlockPos pos;

    private LeashFenceKnotEntity(Level level, BlockPos pos) { super(level); this.pos = pos; }

    public static LeashFenceKnotEntity m_31844_(Level level, BlockPos pos) {
        for (Entity entity : level.entities) if (entity instanceof LeashFenceKnotEntity knot && knot.pos.equals(pos)) return knot;
        // Unlike the game, the new knot is never added to the level.
        return new LeashFenceKnotEntity(level, pos);
    }

    public static LeashFenceKnotEntity getOrCreateKnot(Level level, BlockPos pos) { return m_31844_(level, pos); }
}
