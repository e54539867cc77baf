/*
 * Holds the sprint and sneak HUD settings as public fields on one shared static INSTANCE and keeps
 * them as pretty-printed JSON in the Fabric config directory. loadConfig replaces INSTANCE with
 * the parsed file, or writes the defaults when no file exists. saveConfig serializes whatever
 * INSTANCE currently holds. Because loading swaps the object, a reference to INSTANCE taken before
 * loadConfig keeps the old settings.
 */
package com.ralravik.sprint_n_sneak_hud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class Config {
    public boolean sprintEnabled = true;
    public int sprintPosX = 10, sprintPosY = 10, sprintSize = 25;
    public boolean sprintUseTextOn = false;
    public String sprintTextOn = "Sprint Toggled";
    public boolean sprintUseTextOff = false;
    public String sprintTextOff = "Sprint Untoggled";
    /**
     * Colors are plain RGB with no alpha byte; transparency comes from the separate opacity
     * fields.
     */
    public int sprintColorOn = 0xFFFFFF, sprintColorOff = 0xFFFFFF;
    public int sprintOpacityOn = 255, sprintOpacityOff = 255;
    public boolean sprintToggleDisplay = true;
    public String sprintAnchor = "Top Left";

    public boolean sneakEnabled = false;
    public int sneakPosX = 10, sneakPosY = 45, sneakSize = 25;
    public boolean sneakUseTextOn = false;
    public String sneakTextOn = "Sneak Toggled";
    public boolean sneakUseTextOff = false;
    public String sneakTextOff = "Sneak Untoggled";
    public int sneakColorOn = 0xFF0000, sneakColorOff = 0x0000FF;
    public int sneakOpacityOn = 255, sneakOpacityOff = 255;
    public String sneakAnchor = "Top Left";

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once at class initialization, so the config directory is fixed for the run.
     */
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("sprint_n_sneak_hud.json");

    public static Config INSTANCE = new Config();

    public static void loadConfig() {
        if (Files.exists(PATH)) {
            try {
                String json = Files.readString(PATH);
                // Gson builds the object through the no-arg constructor, so fields absent from the
                // file keep their defaults. An empty file parses to null and is not taken.
                Config loaded = GSON.fromJson(json, Config.class);
                if (loaded != null) INSTANCE = loaded;
            } catch (IOException | JsonParseException e) {
                // On a read or parse failure the current INSTANCE stays in place.
                e.printStackTrace();
            }
        } else saveConfig();
    }

    public static void saveConfig() {
        try {
            String json = GSON.toJson(INSTANCE);
            // Creates the config directory if it is absent, so the write below has a parent to
            // land in.
            Files.createDirectories(PATH.getParent());
            Files.writeString(PATH, json);
        } catch (IOException e) {
            // A failed write leaves the in-memory settings unchanged; only the file is stale.
            e.printStackTrace();
        }
    }
}
