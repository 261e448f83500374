package com.zallatec.leadon;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

final class TestConfig {
    static void use(String json) throws IOException {
        Path file = Files.createTempFile("leadon", ".json");
        Files.writeString(file, json);
        LeadCore.loadConfig(file);
    }
}
