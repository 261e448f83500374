// Stand-in for the game's Entity.
package net.minecraft;

public class class_1297 {
    public final class_1937 world;
    public double x;
    public boolean alive = true;

    public class_1297(class_1937 world) { this.world = world; world.entities.add(this); }
    public class_1937 method_37908() { return world; }
    public boolean method_5805() { return alive; }
    /**
     * Only x counts here; the game measures distance in three dimensions.
     */
    public float method_5739(class_1297 other) { return (float) Math.abs(other.x - x); }
}
