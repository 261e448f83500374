// Stand-in for the game under each loader: it loads the mod, starts the server and plays scenes.
package host;

import com.google.gson.Gson;
import com.zallatec.leadon.*;

import java.nio.file.Path;
import java.util.*;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public final class Game {
    public static final class_1299<?> PLAIN = new class_1299<>(Set.of());

    // Arguments: LOADER GAME_DIR DISTANCE...
    public static void main(String[] args) throws Exception {
        double[] distances = Arrays.stream(args, 2, args.length).mapToDouble(Double::parseDouble).toArray();
        load(args[0]);
        start(args[0], Path.of(args[1]));
        System.out.println(new Gson().toJson(LeadCore.config()));
        System.out.println("fence click: " + click(args[0], false, true, 3, distances));
        if (!args[0].equals("neoforge")) for (double distance : distances) System.out.println("lead at " + distance + ": " + lead(args[0].equals("fabric"), false, distance));
        if (args[0].equals("fabric")) {
            class_3218 world = new class_3218();
            System.out.println("villager, hostile leashable: " + new class_1646(PLAIN, world).canBeLeashedBy(new class_1657(world)) + ", " + new class_1588(PLAIN, world).canBeLeashedBy(new class_1657(world)));
        }
    }

    public static void load(String loader) throws Exception {
        if (loader.equals("fabric")) Loader.fabric();
        else if (loader.equals("forge")) Loader.mod("META-INF/mods.toml", net.minecraftforge.fml.common.Mod.class, ForgeLeadOn.class);
        else Loader.mod("META-INF/neoforge.mods.toml", net.neoforged.fml.common.Mod.class, NeoForgeLeadOn.class);
    }

    public static void start(String loader, Path dir) throws Exception {
        if (loader.equals("fabric")) new MinecraftServer(dir.toFile()).start();
        else if (loader.equals("forge")) {
            // Forge and NeoForge here take the game directory from FMLPaths and get a started
            // event built with no server; the real ServerStartedEvent of both loaders is
            // constructed with the running server.
            net.minecraftforge.fml.loading.FMLPaths.loadAbsolutePaths(dir);
            MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.server.ServerStartedEvent());
        } else {
            net.neoforged.fml.loading.FMLPaths.loadAbsolutePaths(dir);
            NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.server.ServerStartedEvent());
        }
    }

    // Fence at z 3; the player leads mobs at x and a dead one, another player one; gives the result and the holders.
    public static String click(String loader, boolean client, boolean sneaking, int z, double... distances) throws Exception {
        List<Object> answer = new ArrayList<>();
        if (loader.equals("fabric")) {
            class_1937 world = client ? new class_1937(true) : new class_3218();
            world.blocks.put(new class_2338(0, 0, 3), new class_2680(Set.of(class_3481.field_16584)));
            class_1657 player = new class_1657(world);
            player.sneaking = sneaking;
            for (double x : distances) new class_1308(null, world).method_5954(player, true);
            class_1308 dead = new class_1308(null, world);
            dead.method_5954(player, true);
            dead.alive = false;
            new class_1308(null, world).method_5954(new class_1657(world), true);
            class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, new class_3965(new class_2338(0, 0, z)));
            answer.add(result == class_1269.field_5812 ? "SUCCESS" : "PASS");
            for (class_1297 entity : world.entities) {
                if (entity instanceof class_1308 mob) answer.add(mob.method_5933() == player ? "player" : mob.method_5933() instanceof class_1532 ? "knot" : "other");
                if (entity instanceof class_1532) answer.add("new knot");
            }
            return answer.toString();
        }
        Level level = client ? new Level(true) : new ServerLevel();
        level.blocks.put(new BlockPos(0, 0, 3), new BlockState(Set.of(BlockTags.FENCES)));
        Player player = new Player(level);
        player.shiftKeyDown = sneaking;
        for (double x : distances) {
            Mob mob = new Mob(level);
            mob.x = x;
            mob.setLeashedTo(player, true);
        }
        Mob dead = new Mob(level);
        dead.setLeashedTo(player, true);
        dead.alive = false;
        new Mob(level).setLeashedTo(new Player(level), true);
        BlockPos pos = new BlockPos(0, 0, z);
        RightClickBlock event = loader.equals("forge") ? new RightClickBlock(player, pos) : new PlayerInteractEvent.RightClickBlock(player, pos);
        if (loader.equals("forge")) MinecraftForge.EVENT_BUS.post(event);
        else NeoForge.EVENT_BUS.post(event);
        answer.add(event.isCanceled() ? event.getCancellationResult() : "not cancelled");
        for (Entity entity : level.entities) {
            if (entity instanceof Mob mob) answer.add(mob.getLeashHolder() == player ? "player" : mob.getLeashHolder() instanceof LeashFenceKnotEntity ? "knot" : "other");
            if (entity instanceof LeashFenceKnotEntity) answer.add("new knot");
        }
        return answer.toString();
    }

    // The pull that one tick gives a mob on a lead held the given distance away, or null once the lead broke.
    public static Float lead(boolean fabric, boolean client, double distance) {
        if (fabric) {
            class_1937 world = client ? new class_1937(true) : new class_3218();
            class_1314 mob = new class_1314(PLAIN, world);
            mob.x = -distance;
            mob.method_5954(new class_1657(world), true);
            mob.updateLeash();
            return mob.method_5934() ? (float) mob.velocityX : null;
        }
        Level level = client ? new Level(true) : new ServerLevel();
        PathfinderMob mob = new PathfinderMob(level);
        mob.x = -distance;
        mob.setLeashedTo(new Player(level), true);
        mob.tickLeash();
        return mob.isLeashed() ? (float) mob.velocityX : null;
    }
}
