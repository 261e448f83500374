/*
 * Defines two keys, leadon:additional_leashable and leadon:cannot_leash. MobLeashMixin checks them
 * against a mob's method_5864() to force its leash answer.
 */
package com.zallatec.leadon;

import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class LeadTags {
    public static final class_6862<class_1299<?>> ADDITIONAL_LEASHABLE =
            class_6862.method_40092(class_7924.field_41266, class_2960.method_12829("leadon:additional_leashable"));
    public static final class_6862<class_1299<?>> CANNOT_LEASH =
            class_6862.method_40092(class_7924.field_41266, class_2960.method_12829("leadon:cannot_leash"));

    private LeadTags() {
    }
}
