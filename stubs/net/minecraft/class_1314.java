// Stand-in for the game's PathAwareEntity: the lead breaks beyond 10 and pulls beyond 6.
package net.minecraft;

public class class_1314 extends class_1308 {
    public double velocityX;

    public class_1314(class_1299<?> type, class_1937 world) { super(type, world); }

    public void updateLeash() {
        class_1297 holder = method_5933();
        if (holder == null) return;
        float distance = method_5739(holder);
        if (distance > 10.0F) {
            method_5954(null, true);
        } else if (distance > 6.0F) {
            double pull = 0.4D / distance;
            velocityX += (holder.x - x) * pull;
        }
    }
}
