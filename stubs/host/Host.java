// Host code for the loaders and the game: starts the mod and hands it the server's start and a player's click as each loader does; main plays the README's example.
package host;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zallatec.leadon.LeadCore;

import java.lang.annotation.Annotation;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.neoforged.neoforge.common.NeoForge;

public final class Host {
    private Host() {
    }

    /** Fabric: runs each main entrypoint that fabric.mod.json names. */
    public static void fabric() throws Exception {
        for (JsonElement entrypoint : MixinAgent.fabricModJson().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
    }

    /** Forge and NeoForge: constructs the class beside the descriptor whose @Mod carries the descriptor's modId. */
    public static void mod(String descriptor, Class<? extends Annotation> modAnnotation) throws Exception {
        URL url = ClassLoader.getSystemResource(descriptor);
        String modId = new String(url.openStream().readAllBytes()).replaceAll("(?s).*modId\\s*=\\s*\"([^\"]*)\".*", "$1");
        Path root = Path.of(url.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                Class<?> type = Class.forName(root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", ""), false, ClassLoader.getSystemClassLoader());
                Annotation mod = type.getAnnotation(modAnnotation);
                if (mod != null && modAnnotation.getMethod("value").invoke(mod).equals(modId)) {
                    type.getConstructor().newInstance();
                    return;
                }
            }
        }
        throw new IllegalStateException("No @Mod(\"" + modId + "\") beside " + descriptor);
    }

    public static void forgeServerStarted(Path gameDir) throws Exception {
        net.minecraftforge.fml.loading.FMLPaths.loadAbsolutePaths(gameDir);
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.server.ServerStartedEvent());
    }

    public static void neoForgeServerStarted(Path gameDir) {
        net.neoforged.fml.loading.FMLPaths.loadAbsolutePaths(gameDir);
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.server.ServerStartedEvent());
    }

    public static class_1269 fabricUse(class_1657 player, class_2338 pos) {
        return UseBlockCallback.EVENT.invoker().interact(player, player.world, class_1268.field_5808, new class_3965(pos));
    }

    /** The cancellation result of the player's right click, or null when it was not cancelled. */
    public static InteractionResult forgeUse(Player player, BlockPos pos) throws Exception {
        var event = new net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock(player, pos);
        return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : null;
    }

    public static InteractionResult neoForgeUse(Player player, BlockPos pos) {
        var event = NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock(player, pos));
        return event.isCanceled() ? event.getCancellationResult() : null;
    }

    /** What one tick does to the lead of a mob that the player holds from the given distance. */
    public static String fabricLead(class_1657 player, double distance) {
        class_1314 mob = new class_1314(null, player.world);
        mob.x = player.x + distance;
        mob.method_5954(player, true);
        mob.updateLeash();
        return lead(mob.method_5934(), mob.velocityX, mob.velocityY, mob.velocityZ);
    }

    public static String lead(Player player, double distance) {
        PathfinderMob mob = new PathfinderMob(player.level);
        mob.x = player.x + distance;
        mob.setLeashedTo(player, true);
        mob.tickLeash();
        return lead(mob.isLeashed(), mob.velocityX, mob.velocityY, mob.velocityZ);
    }

    private static String lead(boolean kept, double x, double y, double z) {
        float pull = (float) Math.hypot(Math.hypot(x, y), z);
        return !kept ? "broken" : pull > 0 ? "pulled with " + pull : "kept";
    }

    /** Arguments: fabric, forge or neoforge; the game directory; the distances at which a mob on a lead is ticked. */
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args[1]);
        List<String> distances = List.of(args).subList(2, args.length);
        boolean fabric = args[0].equals("fabric");
        if (fabric) {
            fabric();
            new MinecraftServer(gameDir.toFile()).start();
        } else if (args[0].equals("forge")) {
            mod("META-INF/mods.toml", net.minecraftforge.fml.common.Mod.class);
            forgeServerStarted(gameDir);
        } else {
            mod("META-INF/neoforge.mods.toml", net.neoforged.fml.common.Mod.class);
            neoForgeServerStarted(gameDir);
        }
        System.out.println("Settings in force: " + new Gson().toJson(LeadCore.config()));
        if (fabric) {
            class_3218 world = new class_3218();
            class_2338 fence = new class_2338(0, 0, 3);
            world.blocks.put(fence, new class_2680(class_3481.field_16584));
            class_1657 player = new class_1657(world);
            player.sneaking = true;
            class_1299<?> type = new class_1299<>(Set.of());
            class_1314[] mobs = {new class_1314(type, world), new class_1314(type, world)};
            for (class_1314 mob : mobs) mob.method_5954(player, true);
            System.out.println("Sneaking right-click on a fence: " + (fabricUse(player, fence) == class_1269.field_5812 ? "SUCCESS" : "PASS"));
            for (class_1314 mob : mobs) System.out.println("  a mob is held by " + (mob.method_5933() == player ? "the player" : "the fence knot"));
            for (String distance : distances) System.out.println("Lead at " + distance + " blocks: " + fabricLead(player, Double.parseDouble(distance)));
            System.out.println("A villager may be leashed: " + new class_1646(type, world).canBeLeashedBy(player));
            System.out.println("A hostile mob may be leashed: " + new class_1588(type, world).canBeLeashedBy(player));
            return;
        }
        ServerLevel level = new ServerLevel();
        BlockPos fence = new BlockPos(0, 0, 3);
        level.blocks.put(fence, new BlockState(BlockTags.FENCES));
        Player player = new Player(level);
        player.shiftKeyDown = true;
        PathfinderMob[] mobs = {new PathfinderMob(level), new PathfinderMob(level)};
        for (PathfinderMob mob : mobs) mob.setLeashedTo(player, true);
        System.out.println("Sneaking right-click on a fence: " + (args[0].equals("forge") ? forgeUse(player, fence) : neoForgeUse(player, fence)));
        for (PathfinderMob mob : mobs) System.out.println("  a mob is held by " + (mob.getLeashHolder() == player ? "the player" : "the fence knot"));
        for (String distance : distances) System.out.println("Lead at " + distance + " blocks: " + lead(player, Double.parseDouble(distance)));
    }
}
