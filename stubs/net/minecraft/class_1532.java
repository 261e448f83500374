// Stand-in for the game's LeashKnotEntity.
package net.minecraft;

public class class_1532 extends class_1297 {
    public final class_2338 pos;

    private class_1532(class_1937 world, class_2338 pos) { super(world); this.pos = pos; }

    public static class_1532 method_6932(class_1937 world, class_2338 pos) {
        for (class_1297 entity : world.entities) if (entity instanceof class_1532 knot && knot.pos.equals(pos)) return knot;
        // Unlike the game, new knots aren't spawned.
        return new class_1532(world, pos);
    }
}
