// Stand-in for the host (Minecraft 1.20 with Fabric Loader), not its code: loads the mod through
// fabric.mod.json the way the loader does, then lets a person play it with typed commands.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.EntityRendererContext;
import net.minecraft.GameClient;
import net.minecraft.GameServer;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

/**
 * Runs the mod without the game. load reads fabric.mod.json once per process and calls every main
 * entrypoint, then every client entrypoint. Each Host holds one server world and a client whose
 * player is always the acting player. Typed commands go through exec.
 */
public final class Host {
    private static final class_1299<class_1309> MOB = new class_1299<>("mob", class_1309::new, class_4048.method_18385(0.6f, 1.8f));
    private static boolean loaded;

    private final GameServer server = new GameServer();
    public final class_3218 world = server.method_30002();
    private final GameClient client = new GameClient(server);
    private final Map<String, class_3222> players = new LinkedHashMap<>();
    public class_3222 player;

    /** Loads the mod once in this process, then makes a new world with the player Steve in it. */
    public Host() {
        load();
        act(join("Steve"));
    }

    public static void main(String[] args) throws IOException {
        Host host = new Host();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            host.exec(line);
        }
    }

    private static synchronized void load() {
        if (loaded) return;
        loaded = true;
        JsonObject entrypoints;
        try (Reader r = new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("entrypoints");
        } catch (IOException e) {
            throw new IllegalStateException("fabric.mod.json can't be read", e);
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name)).onInitialize();
        // Client entrypoints run here in the same process as the main ones; Fabric Loader runs
        // them only on a physical client.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();

        class_7923.field_41178.entries().forEach((id, item) -> System.out.println("item " + id + " (stack size " + item.maxCount + ")"));
        for (Map.Entry<class_2960, class_1761> tab : class_7923.field_44687.entries().entrySet()) {
            List<class_2960> items = new ArrayList<>();
            tab.getValue().entries().forEach(item -> items.add(class_7923.field_41178.idOf(item)));
            System.out.println("creative tab " + tab.getKey() + " \"" + tab.getValue().name + "\", icon " + tab.getValue().icon.get() + ": " + items);
        }
        class_7923.field_41177.entries().forEach((id, type) -> System.out.println("entity type " + id + " (" + type.dimensions().width() + " x " + type.dimensions().height() + ")"));
        for (class_304 key : KeyBindingHelper.bindings()) System.out.println("key binding " + key.translationKey + " (" + key.code + ")");
        EntityRendererRegistry.factories().forEach((type, factory) ->
                System.out.println("renderer of " + kind(type) + ": " + factory.create(new EntityRendererContext()).getClass().getSimpleName()));
    }

    private static Object create(JsonElement className) {
        try {
            // Only a bare class name with a no-argument constructor works here; Fabric Loader also
            // accepts Class::member references and object entries that name a language adapter.
            return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("entrypoint " + className + " can't be made", e);
        }
    }

    /** Runs one command line; a line it can't read prints an error line. */
    public void exec(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "give" -> {
                    class_1792 item = class_7923.field_41178.entries().get(id(a[1]));
                    if (item == null) throw new IllegalArgumentException("no item " + a[1]);
                    player.mainHand = new class_1799(item);
                }
                case "swap" -> {
                    class_1799 main = player.mainHand;
                    player.mainHand = player.offHand;
                    player.offHand = main;
                }
                case "sneak" -> player.sneaking = switch (a[1]) {
                    case "on" -> true;
                    case "off" -> false;
                    default -> throw new IllegalArgumentException("sneak on or sneak off");
                };
                case "use" -> System.out.println("use: " + heldItem().method_7836(world, player, class_1268.field_5808).result);
                case "attack" -> System.out.println("attack: " + attack(pos(a, 1)));
                case "hit" -> System.out.println("hit: " + hit(entity(integer(a[1]))));
                case "key" -> key(a[1]);
                case "tick" -> tick(integer(a[1]));
                case "spawn" -> System.out.println("spawned mob " + spawn(number(a[1]), number(a[2]), number(a[3])).method_5628());
                case "join" -> join(a[1]);
                case "as" -> {
                    class_3222 next = players.get(a[1]);
                    if (next == null) throw new IllegalArgumentException("no player " + a[1]);
                    act(next);
                }
                case "tp" -> player.method_5814(number(a[1]), number(a[2]), number(a[3]));
                case "look" -> player.lookAt(new class_243(number(a[1]), number(a[2]), number(a[3])));
                case "block" -> world.method_8501(pos(a, 1), block(a[4]).method_9564());
                case "fill" -> fill(pos(a, 1), pos(a, 4), block(a[7]));
                case "tooltip" -> tooltip().forEach(System.out::println);
                case "status" -> status();
                default -> throw new IllegalArgumentException("unknown command " + a[0]);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("error: " + (e instanceof IndexOutOfBoundsException ? "too few words in \"" + line + "\"" : e.getMessage()));
        }
    }

    public class_3222 join(String name) {
        if (players.containsKey(name)) throw new IllegalArgumentException(name + " is already here");
        class_3222 joined = new class_3222(world, name);
        joined.method_5814(0, 64, 0);
        world.method_8649(joined);
        players.put(name, joined);
        return joined;
    }

    private void act(class_3222 next) {
        player = next;
        client.field_1724 = next;
    }

    private class_1792 heldItem() {
        class_1792 item = player.method_6047().method_7909();
        if (item == null) throw new IllegalArgumentException("nothing in the main hand");
        return item;
    }

    /** Left-click on a block: the callbacks are asked until one does not pass. */
    public class_1269 attack(class_2338 pos) {
        for (AttackBlockCallback callback : AttackBlockCallback.EVENT.listeners()) {
            // Null stands for the clicked face, which Minecraft always passes as a direction.
            class_1269 result = callback.interact(player, world, class_1268.field_5808, pos, null);
            if (result != class_1269.field_5811) return result;
        }
        // When every callback passes, Minecraft goes on to mine the block; here nothing more
        // happens.
        return class_1269.field_5811;
    }

    /** Left-click on an entity: when every callback passes, the player strikes it for 1. */
    public class_1269 hit(class_1297 target) {
        for (AttackEntityCallback callback : AttackEntityCallback.EVENT.listeners()) {
            class_1269 result = callback.interact(player, world, class_1268.field_5808, target, new class_3966(target));
            if (result != class_1269.field_5811) return result;
        }
        // This strike always deals 1, whatever is held; in Minecraft a strike's damage comes from
        // the player's attack attributes and weapon, and it also has a cooldown and knockback.
        target.method_5643(world.method_48963().method_48802(player), 1.0f);
        return class_1269.field_5811;
    }

    /** Presses the key bound to that letter, then runs one client tick. */
    public void key(String letter) {
        if (letter.length() != 1) throw new IllegalArgumentException("a key is one letter");
        // GLFW codes for letter keys are the upper-case ASCII values, so "g" finds a binding on
        // code 71.
        int code = Character.toUpperCase(letter.charAt(0));
        class_304 binding = KeyBindingHelper.bindings().stream().filter(k -> k.code == code).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no key binding on " + letter));
        binding.press();
        clientTick();
    }

    /** Each game tick, world by world: its entities tick, then the world-tick event; then the client-tick event. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (class_3218 each : server.worlds()) {
                for (class_1297 e : each.entities()) {
                    if (e.method_5805()) e.method_5773();
                }
                ServerTickEvents.END_WORLD_TICK.listeners().forEach(listener -> listener.onEndTick(each));
            }
            // The client ticks right after every server tick, on this thread. In Minecraft the
            // client and the server run on their own threads, so here the handling of packets
            // always happens in a fixed order.
            clientTick();
        }
    }

    /** The client tick, then the server's turn, which runs the tasks its packets handed in. */
    private void clientTick() {
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(client));
        server.runTasks();
    }

    public class_1309 spawn(double x, double y, double z) {
        class_1309 mob = MOB.method_5883(world);
        mob.method_5814(x, y, z);
        world.method_8649(mob);
        return mob;
    }

    public class_1297 entity(int id) {
        return world.entities().stream().filter(e -> e.method_5628() == id).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no entity " + id));
    }

    private void fill(class_2338 from, class_2338 to, class_2248 block) {
        for (int x = Math.min(from.x(), to.x()); x <= Math.max(from.x(), to.x()); x++)
            for (int y = Math.min(from.y(), to.y()); y <= Math.max(from.y(), to.y()); y++)
                for (int z = Math.min(from.z(), to.z()); z <= Math.max(from.z(), to.z()); z++)
                    world.method_8501(new class_2338(x, y, z), block.method_9564());
    }

    /** The main-hand item's tooltip lines, then whether it glints. */
    public List<String> tooltip() {
        class_1792 item = heldItem();
        class_1799 stack = player.method_6047();
        List<class_2561> lines = new ArrayList<>();
        item.method_7851(stack, world, lines, new class_1836());
        List<String> shown = new ArrayList<>();
        lines.forEach(text -> shown.add(text.toString()));
        shown.add("glint: " + item.method_7886(stack));
        return shown;
    }

    private void status() {
        for (class_1297 e : world.entities()) {
            String line = "#" + e.method_5628() + " " + (e instanceof class_3222 p ? "player " + p.name : kind(e.type))
                    + " at " + e.method_19538() + " velocity " + e.method_18798();
            if (e instanceof class_1309 living) line += " health " + living.health + " effects " + living.effects.values();
            System.out.println(line + (e.method_5805() ? " alive" : " dead"));
        }
        System.out.println(player.name + " holds " + player.mainHand + ", off hand " + player.offHand);
        long fire = world.blocks().values().stream().filter(b -> b == class_2246.field_10036).count();
        System.out.println("blocks: " + world.blocks().size() + " not air, " + fire + " fire");
    }

    private static String kind(class_1299<?> type) {
        class_2960 id = class_7923.field_41177.idOf(type);
        return id != null ? id.toString() : type.name;
    }

    private static class_2248 block(String name) {
        return switch (name) {
            case "stone" -> class_2246.STONE;
            case "bedrock" -> class_2246.field_9987;
            case "air" -> class_2246.AIR;
            default -> throw new IllegalArgumentException("no block " + name + " (stone, bedrock, air)");
        };
    }

    private static class_2960 id(String text) {
        String[] parts = text.split(":", 2);
        return parts.length == 2 ? new class_2960(parts[0], parts[1]) : new class_2960("minecraft", text);
    }

    private static class_2338 pos(String[] a, int from) {
        return new class_2338(integer(a[from]), integer(a[from + 1]), integer(a[from + 2]));
    }

    private static int integer(String text) {
        return Integer.parseInt(text);
    }

    private static double number(String text) {
        return Double.parseDouble(text);
    }
}
