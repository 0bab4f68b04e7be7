/*
 * Runs the block randomizer inside the game started by Main.start and drives it with typed
 * commands through Main.run. Each test then checks what those commands print, the shared
 * RandomizerState, the open screen and the config file. Output is captured only while a batch of
 * commands runs, so each assertion sees just that batch's lines, and every command ends with one
 * client tick. All tests share the game, the state singleton and the config file, so reset
 * restores the flags, mode, screen and player before each one.
 */
package dev.sebi.blockrandomizer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import dev.sebi.blockrandomizer.client.RandomizerScreen;
import dev.sebi.blockrandomizer.config.RandomizerConfig;
import dev.sebi.blockrandomizer.config.RandomizerState;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the mod through the stand-in game, which runs in target/ (see pom.xml). */
class BlockRandomizerTest {
    /**
     * Relative to the working directory, the same folder the loader's getConfigDir names; the mod
     * reads and writes its flags here.
     */
    private static final Path CONFIG = Path.of("config", "blockrandomizer.txt");
    private static final RandomizerState STATE = RandomizerState.get();
    private static final Minecraft MC = Minecraft.getInstance();
    /**
     * Taken once in startGame before any reset runs, so the start-up test can still see what
     * loading produced.
     */
    private static String flagsAtStart;
    private static boolean activeAtStart;

    @BeforeAll
    static void startGame() throws IOException {
        Files.createDirectories(CONFIG.getParent());
        // Slots 2 and 5 on; written before Main.start so start-up loads it, which the first test
        // checks.
        Files.writeString(CONFIG, "010010000");
        Main.start();
        flagsAtStart = flags();
        activeAtStart = STATE.isActive();
    }

    @BeforeEach
    void reset() {
        // Fixed baseline: all nine slots on, mode off, no screen, and a new player whose hotbar is
        // stone, dirt, an empty slot and glass, with slots 5 to 9 empty.
        setFlags("111111111");
        STATE.setActive(false);
        MC.screen = null;
        run("join stone dirt - glass");
    }

    private static String run(String... lines) {
        // System.out is swapped only while the commands run and is put back in finally even if one
        // throws; UTF-8 on both ends keeps non-ASCII text such as the HUD symbol intact.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) Main.run(line);
        } finally {
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    private static void setFlags(String flags) {
        // Index i sets slot i, counted from 0; only '1' enables, and the string needs at least
        // nine characters.
        for (int i = 0; i < 9; i++) STATE.setSlotEnabled(i, flags.charAt(i) == '1');
    }

    private static String flags() {
        StringBuilder flags = new StringBuilder();
        for (int i = 0; i < 9; i++) flags.append(STATE.isSlotEnabled(i) ? '1' : '0');
        return flags.toString();
    }

    @Test
    void startLoadsSlotFlagsWithModeOff() {
        assertEquals("010010000", flagsAtStart);
        assertFalse(activeAtStart);
    }

    @Test
    void nKeyOpensSettingsOnlyInAWorld() {
        // The N press is made with no player, and no screen opens; the screen that appears on the
        // tick after join shows the press was kept until a player existed.
        MC.player = null;
        run("press N");
        assertNull(MC.screen);
        run("join stone");
        assertInstanceOf(RandomizerScreen.class, MC.screen);
    }

    @Test
    void rKeyTogglesModeOncePerPress() {
        assertTrue(run("press R").contains("overlay: [Block Randomizer] Random build mode ON"));
        assertTrue(STATE.isActive());
        run("press R");
        assertFalse(STATE.isActive());
        // Both presses are counted before a single tick, and the mode ends off as it began, as it
        // does when each press toggles once.
        run("press R R");
        assertFalse(STATE.isActive());
    }

    @Test
    void useRerollsAmongEnabledSlotsOnlyInRandomMode() {
        // Flag indexes 1 and 4 print as 1-based slots 2 and 5; fifty uses must land only on these
        // and must reach both.
        setFlags("010010000");
        run("press R");
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 50; i++) seen.add(run("use").trim());
        assertEquals(Set.of("selected slot: 2", "selected slot: 5"), seen);

        // Slot 1 is disabled, so any re-roll would move away from it.
        run("select 1");
        UseBlockCallback use = UseBlockCallback.EVENT.invoker();
        // An off-hand use and a use on a non-client level must not re-roll: the next use still
        // prints slot 1, and since no slot is enabled by then, nothing could move it back.
        use.interact(MC.player, new Level(true), InteractionHand.OFF_HAND, null);
        use.interact(MC.player, new Level(false), InteractionHand.MAIN_HAND, null);
        setFlags("000000000");
        assertEquals(-1, STATE.pickRandomSlot(0));
        assertEquals("selected slot: 1", run("use").trim());
        setFlags("010010000");
        // The mode has been on since the first press, so this press turns it off and the use
        // leaves slot 1 alone.
        run("press R");
        assertEquals("selected slot: 1", run("use").trim());
    }

    @Test
    void hudShowsEnabledCountOnlyInRandomMode() {
        assertEquals("", run("render"));
        setFlags("010010000");
        run("press R");
        // The number in brackets is the count of enabled slots, 2 for 010010000.
        assertEquals("text 4,4 #FF55FF55 \u2699 RND (2)", run("render").trim());
    }

    @Test
    void leftClickOnACellTogglesItsSlot() {
        run("press N");
        // The first click on this cell turns its slot off and plays a click sound at pitch 0.7,
        // leaving 8 of 9 enabled; a second click turns it back on at pitch 1.0.
        assertTrue(run("click 188 130").contains("sound: minecraft:ui.button.click pitch 0.7"));
        String frame = run("render");
        assertTrue(frame.contains("item 128,127 stone") && frame.contains("item 206,127 glass"), frame);
        assertTrue(frame.contains("8 / 9 slots enabled"), frame);
        assertTrue(run("click 188 130").contains("pitch 1.0"));
        assertEquals("111111111", flags());
        // A left click at x 149 and a right click (button 1) on the toggling cell change no flag.
        run("click 149 130", "click 188 130 1");
        assertEquals("111111111", flags());
    }

    @Test
    void buttonsSetModeAndAllSlots() {
        // The button at 240,186 flips the mode and its label; 250,210 turns every slot off and
        // 150,210 turns every slot on.
        run("press N", "click 240 186");
        assertTrue(STATE.isActive());
        assertTrue(run("render").contains("Random Build Mode: ON"));
        run("click 240 186");
        assertTrue(run("render").contains("Random Build Mode: OFF"));
        run("click 250 210");
        assertEquals("000000000", flags());
        run("click 150 210");
        assertEquals("111111111", flags());
    }

    @Test
    void doneAndEscSaveFlagsAndReturnToTheGame() throws IOException {
        setFlags("110000001");
        // Done at 240,240 closes the screen and saves; the file must hold exactly the nine flag
        // characters with nothing after them.
        run("press N", "click 240 240");
        assertNull(MC.screen);
        assertEquals("110000001", Files.readString(CONFIG));
        STATE.setSlotEnabled(0, false);
        // Esc saves as well, here with slot 1 turned off since the last save.
        run("press N", "esc");
        assertNull(MC.screen);
        assertEquals("010000001", Files.readString(CONFIG));
    }

    @Test
    void modMenuOpensSettingsOverTheModList() {
        // The mod list opens first, then the mod's settings over it; Done returns to that list,
        // not to the game.
        run("modmenu");
        assertInstanceOf(RandomizerScreen.class, MC.screen);
        run("click 240 240");
        assertEquals("Mods", MC.screen.getTitle().getString());
    }

    @Test
    void loadKeepsFlagsOnMissingOrShortFileAndReadsNineCharacters() throws IOException {
        setFlags("000100000");
        Files.deleteIfExists(CONFIG);
        RandomizerConfig.load();
        assertEquals("000100000", flags());
        // A missing file and an eight-character file both leave the flags as they were.
        Files.writeString(CONFIG, "11111111");
        RandomizerConfig.load();
        assertEquals("000100000", flags());
        // Only the first nine characters are read and only '1' enables: 1,x,0,2,1,1,1,1,1 gives
        // 100011111, and the trailing 000 is ignored.
        Files.writeString(CONFIG, "1x0211111000");
        RandomizerConfig.load();
        assertEquals("100011111", flags());
    }
}
