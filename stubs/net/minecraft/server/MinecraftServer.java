// Stand-in for the game's server: its run directory, and Fabric API's SERVER_STARTED once started.
package net.minecraft.server;

import java.io.File;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

public class MinecraftServer {
    private final File runDirectory;

    public MinecraftServer(File runDirectory) { this.runDirectory = runDirectory; }
    public File method_3831() { return runDirectory; }
    public void start() { ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this); }
}
