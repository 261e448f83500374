// Stand-in for the game's ServerLevel.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        // Only x is tested against the box; the game tests bounding-box overlap.
        return entities.stream().filter(type::isInstance).map(type::cast).filter(entity -> box.contains(entity.x)).filter(predicate).toList();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) { return m_6443_(type, box, predicate); }
}
