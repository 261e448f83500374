/*
 * Holds the mod's settings as public fields with built-in defaults and reads them from a JSON
 * file. load overlays the file's keys on the defaults and clamps the numeric settings into fixed
 * ranges. It then writes the result back, so the file ends up holding the values in use. Any I/O
 * or parsing failure falls back to fresh defaults.
 */
package com.zallatec.leadon;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public final class LeadConfig {
    /**
     * Pretty printing keeps the rewritten file readable. The same instance also turns the defaults
     * into a tree and back, so the JSON keys are the field names.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public int maxLeadDistance = 32;
    public boolean breakFromDistance = true;
    public int pullStartDistance = 10;
    public double pullStrength = 1.0;
    public boolean allowVillagers = false;
    public boolean allowHostileMobs = false;
    public boolean allowBoats = true;
    public boolean allowMinecarts = true;
    public boolean attachAllToFenceWhenSneaking = true;
    public boolean preserveLeashesAcrossChunkReloads = true;

    public static LeadConfig defaults() { return new LeadConfig(); }

    public boolean attachAllToFenceWhenSneaking() {
        return attachAllToFenceWhenSneaking;
    }

    public static LeadConfig load(Path path) {
        LeadConfig config = defaults();
        try {
            // A bare file name has no parent, which throws here; the catch below then returns
            // defaults.
            Files.createDirectories(path.getParent());
            if (Files.exists(path)) {
                JsonElement disk = JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
                // If the top-level JSON is not an object, it is ignored and the defaults are
                // written over it.
                if (disk.isJsonObject()) {
                    // Overlay the file's keys onto the defaults so missing keys keep their default values
                    JsonObject merged = GSON.toJsonTree(config).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> entry : disk.getAsJsonObject().entrySet()) {
                        merged.add(entry.getKey(), entry.getValue());
                    }
                    LeadConfig loaded = GSON.fromJson(merged, LeadConfig.class);
                    if (loaded != null) config = loaded;
                }
            }
            // Clamping applies to loaded and default values alike. The pull start is bounded by
            // the already clamped maximum, so maxLeadDistance 200 with pullStartDistance 150
            // becomes 128 and 128.
            config.maxLeadDistance = clamp(config.maxLeadDistance, 5, 128);
            config.pullStartDistance = clamp(config.pullStartDistance, 1, config.maxLeadDistance);
            config.pullStrength = Math.max(0.1, Math.min(3.0, config.pullStrength));
            Files.write(path, GSON.toJson(config).getBytes(StandardCharsets.UTF_8));
            return config;
        } catch (IOException | RuntimeException e) {
            LeadCore.LOGGER.error("Could not load server config {}; using defaults", path, e);
            return defaults();
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
