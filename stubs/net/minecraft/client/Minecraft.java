// Stand-in for the game client (not rebuilt): only the members the mod and the example host use.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Queue;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static Minecraft instance;

    public final Font font = new Font();
    public final Options options = new Options();
    /**
     * The player here is never null and sprinting is a plain field, unlike the game, where player
     * is null while no world is loaded.
     */
    public final Player player = new Player();
    public final Gui gui = new Gui();
    private final ResourceManager resourceManager;
    private final Window window = new Window();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public Minecraft(Path gameDirectory) {
        resourceManager = new ResourceManager(gameDirectory.resolve("resourcepacks"));
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public Window getWindow() {
        return window;
    }

    /** Queues a task for the client thread; the host runs the queue with runTasks. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public static class Options {
        public final KeyMapping keySprint = new KeyMapping();
        public final KeyMapping keyShift = new KeyMapping();
    }

    public static class KeyMapping {
        public boolean down;

        public boolean isDown() {
            return down;
        }
    }

    public static class Player {
        public boolean sprinting;

        public boolean isSprinting() {
            return sprinting;
        }
    }

    public static class Gui {
        private Screen screen;

        public void setScreen(Screen screen) {
            this.screen = screen;
        }

        public Screen screen() {
            return screen;
        }
    }
}
