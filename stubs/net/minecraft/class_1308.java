// Stand-in for the game's Mob.
package net.minecraft;

public class class_1308 extends class_1297 {
    private final class_1299<?> type;
    private class_1297 holder;

    public class_1308(class_1299<?> type, class_1937 world) { super(world); this.type = type; }
    public class_1299<?> method_5864() { return type; }
    public boolean method_5934() { return holder != null; }
    public class_1297 method_5933() { return holder; }
    /**
     * Ignores sendPacket, which in the game sends the attach packet.
     */
    public void method_5954(class_1297 holder, boolean sendPacket) { this.holder = holder; }

    public boolean canBeLeashedBy(class_1657 player) {
        return !method_5934() && !(this instanceof class_1646 || this instanceof class_3989 || this instanceof class_1588);
    }
}
