// Stand-in for NeoForge's FMLPaths.
package net.neoforged.fml.loading;

import java.nio.file.Path;

/**
 * Only GAMEDIR exists here; NeoForge's enum also lists mods and config folders.
 */
public enum FMLPaths {
    GAMEDIR;

    private Path path;

    public Path get() { return path; }
    public static void loadAbsolutePaths(Path gameDir) { GAMEDIR.path = gameDir; }
}
