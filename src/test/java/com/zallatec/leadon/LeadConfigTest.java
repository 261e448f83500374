package com.zallatec.leadon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LeadConfigTest {
    @TempDir
    Path dir;

    LeadConfig load(String json) throws Exception {
        Files.writeString(dir.resolve("leadon.json"), json);
        return LeadConfig.load(dir.resolve("leadon.json"));
    }

    @Test
    void missingKeysKeepDefaultsAndValuesAreClampedMaxFirst() throws Exception {
        LeadConfig config = load("{\"maxLeadDistance\": 200, \"pullStartDistance\": 150, \"pullStrength\": 5}");
        assertEquals(128, config.maxLeadDistance);
        assertEquals(128, config.pullStartDistance);
        assertEquals(3.0, config.pullStrength);
        assertTrue(config.allowBoats);
        assertEquals(new Gson().toJson(config), new Gson().toJson(new Gson().fromJson(Files.readString(dir.resolve("leadon.json")), LeadConfig.class)));
        config = load("{\"maxLeadDistance\": 1, \"pullStartDistance\": 0, \"pullStrength\": 0}");
        assertEquals(5, config.maxLeadDistance);
        assertEquals(1, config.pullStartDistance);
        assertEquals(0.1, config.pullStrength);
    }

    @Test
    void aFileThatIsNotAJsonObjectOrMalformedGivesDefaults() throws Exception {
        String defaults = new Gson().toJson(LeadConfig.defaults());
        assertEquals(defaults, new Gson().toJson(load("[{\"maxLeadDistance\": 64}]")));
        assertEquals(defaults, new Gson().toJson(load("{\"maxLeadDistance\": 64,")));
    }
}
