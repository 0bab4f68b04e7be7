/*
 * Holds the client's randomizer settings in one shared instance: a flag for random build mode and
 * an enabled flag per hotbar slot, with every slot enabled at start. The slot methods ignore
 * indexes outside 0 to 8, and pickRandomSlot draws uniformly among the enabled slots.
 */
package dev.sebi.blockrandomizer.config;

import java.util.Random;

public final class RandomizerState {

    public static final int HOTBAR_SIZE = 9;
    private static final RandomizerState INSTANCE = new RandomizerState();

    /**
     * Indexed by hotbar slot, 0 to 8; getEnabledSlots hands out this same array, so writes through
     * it change the state.
     */
    private final boolean[] enabledSlots = new boolean[HOTBAR_SIZE];
    private boolean active = false;
    private final Random random = new Random();

    private RandomizerState() {
        for (int i = 0; i < HOTBAR_SIZE; i++) enabledSlots[i] = true;
    }

    public static RandomizerState get() {
        return INSTANCE;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Returns the new value so callers can report it without a second read.
     */
    public boolean toggleActive() {
        this.active = !this.active;
        return this.active;
    }

    public boolean isSlotEnabled(int slot) {
        if (slot < 0 || slot >= HOTBAR_SIZE) return false;
        return enabledSlots[slot];
    }

    public void setSlotEnabled(int slot, boolean enabled) {
        if (slot < 0 || slot >= HOTBAR_SIZE) return;
        enabledSlots[slot] = enabled;
    }

    public void toggleSlot(int slot) {
        if (slot < 0 || slot >= HOTBAR_SIZE) return;
        enabledSlots[slot] = !enabledSlots[slot];
    }

    public boolean[] getEnabledSlots() {
        return enabledSlots;
    }

    public int enabledCount() {
        int c = 0;
        for (boolean b : enabledSlots) if (b) c++;
        return c;
    }

    /**
     * Random enabled slot from {@code 0..8}, or {@code -1} if none enabled.
     */
    public int pickRandomSlot(int currentSlot) {
        // Draws a position among the enabled slots, then walks the array to the slot at that
        // position: with slots 1, 4 and 7 enabled, count is 3 and a draw of 2 returns 7. Each
        // enabled slot, the current one included, has an equal chance.
        int count = enabledCount();
        if (count == 0) return -1;
        int target = random.nextInt(count);
        int seen = 0;
        for (int i = 0; i < HOTBAR_SIZE; i++) {
            if (enabledSlots[i]) {
                if (seen == target) return i;
                seen++;
            }
        }
        return -1;
    }
}
