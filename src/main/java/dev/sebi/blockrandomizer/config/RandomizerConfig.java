/*
 * Persists the nine slot flags as one line of '1' and '0' characters in a text file in the
 * loader's config directory, e.g. "110111111" when only the third slot is disabled. The build mode
 * itself is not stored.
 */
package dev.sebi.blockrandomizer.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.StringJoiner;

import net.fabricmc.loader.api.FabricLoader;

public final class RandomizerConfig {

    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("blockrandomizer.txt");

    private RandomizerConfig() {
    }

    public static void load() {
        try {
            if (!Files.exists(CONFIG_PATH)) return;
            String content = Files.readString(CONFIG_PATH).trim();
            // A missing, unreadable or too short file leaves the defaults, with all slots enabled.
            // Characters past the ninth are ignored, and any character other than '1' reads as
            // disabled.
            if (content.length() < RandomizerState.HOTBAR_SIZE) return;

            RandomizerState state = RandomizerState.get();
            for (int i = 0; i < RandomizerState.HOTBAR_SIZE; i++) {
                state.setSlotEnabled(i, content.charAt(i) == '1');
            }
        } catch (IOException e) {
            System.err.println("[BlockRandomizer] Failed to load config: " + e.getMessage());
        }
    }

    public static void save() {
        try {
            RandomizerState state = RandomizerState.get();
            StringJoiner sj = new StringJoiner("");
            for (int i = 0; i < RandomizerState.HOTBAR_SIZE; i++) {
                sj.add(state.isSlotEnabled(i) ? "1" : "0");
            }
            // Creates the config directory if needed so the write does not fail on a fresh setup;
            // any failure is only printed to stderr.
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, sj.toString());
        } catch (IOException e) {
            System.err.println("[BlockRandomizer] Failed to save config: " + e.getMessage());
        }
    }
}
