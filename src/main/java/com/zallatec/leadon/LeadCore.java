/*
 * Keeps the mod id, the logger and the current config. loadConfig replaces the config object
 * whole, and volatile makes the replacement visible to other threads.
 */
package com.zallatec.leadon;

import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LeadCore {
    public static final String MOD_ID = "leadon";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static volatile LeadConfig config = LeadConfig.defaults();

    private LeadCore() {
    }

    public static LeadConfig config() {
        return config;
    }

    public static void loadConfig(Path path) {
        config = LeadConfig.load(path);
    }
}
