/*
 * Keeps the mod's settings in static fields that other code reads directly, and syncs them with
 * convertit.json in the Fabric config directory through Gson. load copies parsed values over those
 * fields; if the file is missing, empty or unparsable, the current values are kept and written
 * back by save.
 */
package dev.soul.convertit.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.soul.convertit.ConvertIT;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class Configuration {
    public static Boolean guaranteedConversion = true;
    public static int cureTime = 1200;

    private static final Path configPath = FabricLoader.getInstance().getConfigDir().resolve("convertit.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void load() {
        if (Files.exists(configPath)) {
            try {
                String json = Files.readString(configPath);
                ConfigData configData = GSON.fromJson(json, ConfigData.class);
                // An empty file parses to null
                if (configData == null) {
                    throw new IOException("Config file is empty");
                }

                guaranteedConversion = configData.guaranteedConversion;
                cureTime = configData.cureTime;

                ConvertIT.LOGGER.info("Config Loaded!");
            } catch (IOException | JsonParseException e) {
                ConvertIT.LOGGER.error("Failed to load config! using Defaults!", e);
                // A broken file is overwritten with the current values, which are still the
                // defaults at startup because the fields are assigned only after a successful
                // parse.
                save();
            }
        } else {
            ConvertIT.LOGGER.error("Creating default config!");
            save();
        }
    }

    public static void save() {
        try {
            ConfigData data = new ConfigData();
            data.guaranteedConversion = guaranteedConversion;
            data.cureTime = cureTime;

            String json = GSON.toJson(data);
            // Creates the config directory if it is absent, so the write does not fail on a fresh
            // setup.
            Files.createDirectories(configPath.getParent());
            Files.writeString(configPath, json);

            ConvertIT.LOGGER.info("Config Saved!");
        } catch (IOException e) {
            ConvertIT.LOGGER.error("Failed to save config!", e);
        }
    }

    /**
     * Serves as the Gson shape for the file; any key missing from the JSON keeps these initializer
     * defaults, since Gson builds the object through the implicit no-arg constructor.
     */
    public static class ConfigData {
        public boolean guaranteedConversion = true;
        public int cureTime = 1200;
    }
}
