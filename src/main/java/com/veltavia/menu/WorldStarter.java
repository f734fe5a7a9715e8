/*
 * Creates and deletes the mod's own singleplayer worlds. startNewWorld asks findFreeWorldName for
 * the first unused name built from BASE_WORLD_NAME, builds the level settings, and hands the
 * loader createAdamDimensions as the callback that builds the dimension setup from a registry
 * manager. deleteAdamWorlds walks the save list and removes each save whose name is the base name
 * or the base name plus an underscore and digits, using deleteRecursively for the files.
 */
package com.veltavia.menu;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.class_1267;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_1940;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2378;
import net.minecraft.class_2897;
import net.minecraft.class_310;
import net.minecraft.class_32;
import net.minecraft.class_3232;
import net.minecraft.class_5285;
import net.minecraft.class_5317;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7196;
import net.minecraft.class_7712;
import net.minecraft.class_7723;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Startet direkt eine neue Welt ohne Titelbildschirm-Interaktion.
 * Voreingestellt: kein Hardcore, keine Cheats, THE_VOID-Biom.
 */
public final class WorldStarter {

    /**
     * MinecraftClientMixin creates a logger with the same name "nichtmc", and messages carry a
     * [nichtmc] prefix.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("nichtmc");
    /**
     * findFreeWorldName appends _1, _2, ... to this name, and deleteAdamWorlds matches the same
     * pattern, so the two must change together.
     */
    private static final String BASE_WORLD_NAME = "adam_welt";

    /**
     * Only static methods, so no instances.
     */
    private WorldStarter() {
    }

    public static void startNewWorld(class_310 client) {
        String worldName = findFreeWorldName(client);

        // Kein Hardcore, keine Cheats
        class_1940 levelInfo = new class_1940(
                worldName,
                class_1934.field_9215,
                false,
                class_1267.field_5802,
                false,
                new class_1928(),
                class_7712.field_40260
        );

        // The loader gets the name, the settings, the options from class_5285.method_45541() and
        // createAdamDimensions, which it calls with a registry manager.
        class_7196 loader = client.method_41735();
        loader.method_41895(worldName, levelInfo, class_5285.method_45541(), WorldStarter::createAdamDimensions);
    }

    /**
     * Looks up the biome field_9473 in the biome registry and builds a generator config with that
     * biome and empty lists. It wraps the config in class_2897, then takes entry field_25054 from
     * the field_41250 registry and asks it for the dimension setup for this generator.
     */
    private static class_7723 createAdamDimensions(class_5455 registryManager) {
        class_2378<class_1959> biomeRegistry = registryManager.method_30530(class_7924.field_41236);
        class_6880<class_1959> biome = biomeRegistry.method_40290(class_1972.field_9473);
        class_3232 generatorConfig = new class_3232(
                Optional.of(class_6885.method_40242(List.of())),
                biome,
                List.of()
        );
        // Keine Ebenen → leerer Void
        generatorConfig.method_14330();
        // The generator is built after method_14330 has run on the config, so it gets the config
        // in its final state.
        class_2897 generator = new class_2897(generatorConfig);
        LOGGER.info("[nichtmc] Void-Welt erstellt (keine Ebenen, THE_VOID, keine Strukturen)");
        return registryManager.method_30530(class_7924.field_41250)
                .method_40290(class_5317.field_25054)
                .comp_349()
                .method_45546()
                .method_45522(registryManager, generator);
    }

    /**
     * Loescht alle gespeicherten adam_welt-Welten (adam_welt, adam_welt_1, ...).
     */
    public static void deleteAdamWorlds(class_310 client) {
        // Any exception from listing the saves or from a deletion ends the loop and is logged as a
        // warning, so saves after the failing one stay in place.
        try {
            class_32 storage = client.method_1586();
            class_32.class_7410 list = storage.method_235();
            boolean deletedAny = false;
            for (class_32.class_7411 save : list) {
                String name = save.method_43422();
                // String.matches needs a full match, so "adam_welt" and "adam_welt_3" are deleted,
                // but "adam_welt2" and "adam_welt_x" are kept.
                if (name.equals(BASE_WORLD_NAME) || name.matches(BASE_WORLD_NAME + "_\\d+")) {
                    deleteRecursively(save.comp_732());
                    LOGGER.info("[nichtmc] Welt geloescht: {}", name);
                    deletedAny = true;
                }
            }
            // The summary line is logged only if at least one save was removed.
            if (deletedAny) {
                LOGGER.info("[nichtmc] Alle adam_welt-Welten geloescht.");
            }
        } catch (Exception e) {
            LOGGER.warn("[nichtmc] Welten konnten nicht geloescht werden", e);
        }
    }

    /**
     * Files.walk yields a directory before its contents, so reverse path order deletes children
     * before parents and each directory is empty when its turn comes. A missing path returns
     * without error. A file that fails to delete is logged and skipped, and its parent directory
     * then fails to delete as well.
     */
    private static void deleteRecursively(Path path) throws IOException {
        if (!Files.exists(path)) return;
        // The try-with-resources closes the directory handles that the walk stream holds open.
        try (Stream<Path> stream = Files.walk(path)) {
            stream.sorted(Comparator.reverseOrder())
                    .forEach(p -> {
                        try {
                            Files.deleteIfExists(p);
                        } catch (IOException e) {
                            LOGGER.warn("[nichtmc] Datei konnte nicht geloescht werden: {}", p, e);
                        }
                    });
        }
    }

    /**
     * Tries adam_welt, then adam_welt_1, adam_welt_2, ... until method_230 returns false. For
     * example, with adam_welt and adam_welt_1 present it returns adam_welt_2, but with only
     * adam_welt_1 present it returns adam_welt.
     */
    private static String findFreeWorldName(class_310 client) {
        String name = BASE_WORLD_NAME;
        int index = 1;
        while (client.method_1586().method_230(name)) {
            name = BASE_WORLD_NAME + "_" + index;
            index++;
        }
        return name;
    }
}
