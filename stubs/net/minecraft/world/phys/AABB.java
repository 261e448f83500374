// Stand-in for the game's AABB, on the x axis.
package net.minecraft.world.phys;

public record AABB(double minX, double maxX) {
    public AABB m_82400_(double by) { return new AABB(minX - by, maxX + by); }
    public AABB inflate(double by) { return m_82400_(by); }
    public boolean contains(double x) { return x >= minX && x <= maxX; }
}
