// Stand-in for the game's World: its blocks and entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_1937 {
    public final boolean field_9236;
    public final List<class_1297> entities = new ArrayList<>();
    public final Map<class_2338, class_2680> blocks = new HashMap<>();

    public class_1937(boolean client) { field_9236 = client; }
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, new class_2680(Set.of())); }
}
