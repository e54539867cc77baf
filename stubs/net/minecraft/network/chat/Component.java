// Stand-in for the game's text component: a translation key, resolved through the
// assets/<namespace>/lang/en_us.json files on the classpath; an unknown key shows as itself.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public record Component(String key) {
    private static Map<String, String> language;

    public static Component translatable(String key) {
        return new Component(key);
    }

    public String getString() {
        return language().getOrDefault(key, key);
    }

    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        try {
            for (URL assets : Collections.list(Component.class.getClassLoader().getResources("assets"))) {
                // Only assets folders on disk are read, once, and lang files inside jars are
                // skipped; the game loads languages from its resource packs and reloads them.
                if (!assets.getProtocol().equals("file")) continue;
                for (File namespace : new File(assets.toURI()).listFiles()) {
                    File lang = new File(namespace, "lang/en_us.json");
                    if (lang.isFile()) JsonParser.parseString(Files.readString(lang.toPath())).getAsJsonObject()
                            .entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return language;
    }
}
