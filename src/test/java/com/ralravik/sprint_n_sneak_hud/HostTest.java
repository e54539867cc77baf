/*
 * Base class for the host-driven tests. Before each test it deletes the game directory left by the
 * previous one, points the loader at it and replaces the shared Config instance. Its helpers place
 * config and resource-pack files there and run the example host on the given lines. Tests write
 * files before calling run, because each run builds a new host that starts the mod.
 */
package com.ralravik.sprint_n_sneak_hud;

import host.ExampleHost;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;
import javax.imageio.ImageIO;
import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.BeforeEach;

/** Runs the example host on a fresh game directory, as a player starting the game would. */
abstract class HostTest {
    static final Path GAME = Path.of("target", "test-game");
    static final String CONFIG = "config/sprint_n_sneak_hud.json";
    static final String PACK = "resourcepacks/test/assets/sprint-n-sneak-hud/";

    @BeforeEach
    void freshGame() throws IOException {
        // Reverse order visits children before their folders, so each folder is already empty when
        // File.delete reaches it.
        if (Files.exists(GAME)) try (Stream<Path> paths = Files.walk(GAME)) {
            paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        FabricLoader.getInstance().setGameDir(GAME);
        // Config.INSTANCE is static and outlives a test within one JVM; replacing it keeps one
        // test's loaded values out of the next.
        Config.INSTANCE = new Config();
    }

    static String run(String... lines) throws ReflectiveOperationException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new host per call means the mod's entrypoints run again, as on a fresh game start.
        ExampleHost host = new ExampleHost(GAME, new PrintStream(out, true));
        for (String line : lines) host.line(line);
        return out.toString();
    }

    static void write(String file, String text) throws IOException {
        Files.createDirectories(GAME.resolve(file).getParent());
        Files.writeString(GAME.resolve(file), text);
    }

    static void writeImage(String file, int size) throws IOException {
        Files.createDirectories(GAME.resolve(file).getParent());
        // Writes a blank transparent ARGB square of size by size pixels, a readable PNG, unlike
        // text written with write.
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB), "png", GAME.resolve(file).toFile());
    }
}
