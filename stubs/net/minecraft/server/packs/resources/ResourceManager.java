// Stand-in for the game's resource manager: "ns:path" is read from assets/ns/path in each
// resource-pack folder (in name order), then from the classpath.
package net.minecraft.server.packs.resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Optional;
import net.minecraft.resources.Identifier;

public class ResourceManager {
    private final Path resourcePacks;

    public ResourceManager(Path resourcePacks) {
        this.resourcePacks = resourcePacks;
    }

    public Optional<Resource> getResource(Identifier id) {
        String path = "assets/" + id.namespace() + "/" + id.path();
        // Only folder packs are searched, every one, and the first by name wins; the game also
        // reads zip packs and uses only the enabled ones.
        File[] packs = resourcePacks.toFile().listFiles(File::isDirectory);
        if (packs != null) {
            Arrays.sort(packs);
            for (File pack : packs) {
                Path file = pack.toPath().resolve(path);
                if (Files.isRegularFile(file)) return Optional.of(() -> Files.newInputStream(file));
            }
        }
        URL url = ResourceManager.class.getClassLoader().getResource(path);
        return url == null ? Optional.empty() : Optional.of(url::openStream);
    }

    public interface Resource {
        InputStream open() throws IOException;
    }
}
