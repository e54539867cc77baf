// The example host: does the game's and the loaders' part and no more. It starts the mod the way
// Fabric Loader would, from fabric.mod.json, then takes one action a line from standard input.
package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

public class ExampleHost {
    private final Minecraft mc;
    private final PrintStream out;
    private final CommandDispatcher<Object> dispatcher = new CommandDispatcher<>();
    private final List<ModMenuApi> modMenuEntries = new ArrayList<>();

    public ExampleHost(Path gameDir, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        FabricLoader.getInstance().setGameDir(gameDir);
        mc = new Minecraft(gameDir);
        HudElementRegistry.ELEMENTS.clear();
        ClientCommandRegistrationCallback.EVENT.listeners.clear();

        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(
                ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        // Each client and modmenu entry is read as a plain class name and built with its
        // no-argument constructor, whereas Fabric Loader also accepts object entries naming a
        // language adapter, and Class::member references, which this host cannot load.
        for (var name : entrypoints.getAsJsonArray("client"))
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        for (var name : entrypoints.getAsJsonArray("modmenu"))
            modMenuEntries.add((ModMenuApi) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        // Listeners fire once, right after the entry points, with null as the registry access,
        // whereas Fabric API passes a non-null build context whenever client commands are built.
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(dispatcher, null));
    }

    public void line(String line) {
        String[] words = line.trim().split(" ", 3);
        try {
            switch (words[0]) {
                case "frame" -> {
                    GuiGraphicsExtractor context = new GuiGraphicsExtractor(out);
                    HudElementRegistry.ELEMENTS.forEach(element -> element.render(context, 1f));
                }
                case "press", "release" -> key(words[1]).down = words[0].equals("press");
                case "sprinting" -> mc.player.sprinting = words[1].equals("on");
                case "modmenu" -> mc.gui.setScreen(modMenuEntries.get(0).getModConfigScreenFactory().create(mc.gui.screen()));
                case "screen" -> {
                    Screen screen = mc.gui.screen();
                    out.println(screen == null ? "no screen" : screen instanceof ClothConfigScreen ? screen : screen.getTitle().getString());
                }
                case "set", "reset" -> {
                    int number = Integer.parseInt(words[1]);
                    var entry = configScreen().entry(number);
                    if (words[0].equals("set")) entry.set(words.length > 2 ? words[2] : "");
                    else entry.reset();
                    out.printf("%3d. %s%n", number, entry);
                }
                case "save" -> configScreen().save();
                default -> {
                    if (!line.startsWith("/")) throw new IllegalArgumentException("unknown line: " + line);
                    dispatcher.execute(line.substring(1), null);
                }
            }
        } catch (CommandSyntaxException | IllegalArgumentException | IllegalStateException | IndexOutOfBoundsException e) {
            out.println("refused: " + e.getMessage());
        }
        mc.runTasks();
    }

    private Minecraft.KeyMapping key(String name) {
        return switch (name) {
            case "sprint" -> mc.options.keySprint;
            case "sneak" -> mc.options.keyShift;
            default -> throw new IllegalArgumentException("no key " + name);
        };
    }

    private ClothConfigScreen configScreen() {
        if (mc.gui.screen() instanceof ClothConfigScreen screen) return screen;
        throw new IllegalStateException("no config screen is open");
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost(Path.of(args.length > 0 ? args[0] : "run"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) if (!line.isBlank()) host.line(line);
    }
}
