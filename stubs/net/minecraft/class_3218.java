// Stand-in for the game's ServerWorld.
package net.minecraft;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class class_3218 extends class_1937 {
    public class_3218() { super(false); }

    public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) {
        return entities.stream().map(filter::method_31796).filter(Objects::nonNull).filter(predicate).toList();
    }
}
