// Stand-in for the game's BlockState.
package net.minecraft;

import java.util.Set;

public record class_2680(Set<class_6862<class_2680>> tags) {
    public boolean method_26164(class_6862<class_2680> tag) { return tags.contains(tag); }
}
