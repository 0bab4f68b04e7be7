/*
 * Settings screen that lays out the nine hotbar slots as a row of clickable cells, each coloured
 * by its enabled flag and showing the player's item in that slot. Clicking a cell flips that
 * slot's flag in the shared RandomizerState, and buttons flip the build mode or set every flag at
 * once; all changes go straight into the state. init computes the grid position that both click
 * hit-testing and drawing reuse. Closing the screen saves the flags to disk before returning to
 * the parent screen.
 */
package dev.sebi.blockrandomizer.client;

import dev.sebi.blockrandomizer.config.RandomizerConfig;
import dev.sebi.blockrandomizer.config.RandomizerState;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class RandomizerScreen extends Screen {

    private static final int CELL = 22;
    private static final int GAP = 4;
    private static final int ICON = 16;

    /**
     * Screen to return to on close; may be null, which leaves no screen open.
     */
    private final Screen parent;
    /**
     * Top-left corner of the slot row, set in init and shared by slotAt and extractRenderState so
     * clicks and drawing line up.
     */
    private int gridLeft;
    private int gridTop;
    private Button toggleModeButton;

    public RandomizerScreen(Screen parent) {
        super(Component.literal("Block Randomizer"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Nine cells of 22 plus eight gaps of 4 give 230 pixels; on a screen 430 wide, gridLeft is
        // (430 - 230) / 2 = 100, and gridTop puts the row's middle at the vertical centre.
        int totalWidth = RandomizerState.HOTBAR_SIZE * CELL + (RandomizerState.HOTBAR_SIZE - 1) * GAP;
        gridLeft = (this.width - totalWidth) / 2;
        gridTop = this.height / 2 - CELL / 2;

        toggleModeButton = Button.builder(modeButtonText(), btn -> {
            RandomizerState.get().toggleActive();
            // The label is rebuilt after toggling because the button text is not tied to the state
            // and would otherwise keep showing the old mode.
            btn.setMessage(modeButtonText());
        }).bounds(this.width / 2 - 100, gridTop + CELL + 30, 200, 20).build();
        addRenderableWidget(toggleModeButton);

        // The bulk buttons only write flags; the cells pick up the change on the next draw, since
        // they read the state every frame.
        addRenderableWidget(Button.builder(Component.literal("Enable all"), btn -> {
            for (int i = 0; i < RandomizerState.HOTBAR_SIZE; i++) {
                RandomizerState.get().setSlotEnabled(i, true);
            }
        }).bounds(this.width / 2 - 100, gridTop + CELL + 54, 98, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Disable all"), btn -> {
            for (int i = 0; i < RandomizerState.HOTBAR_SIZE; i++) {
                RandomizerState.get().setSlotEnabled(i, false);
            }
        }).bounds(this.width / 2 + 2, gridTop + CELL + 54, 98, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Done"), btn -> onClose())
                .bounds(this.width / 2 - 100, gridTop + CELL + 84, 200, 20).build());
    }

    private Component modeButtonText() {
        boolean active = RandomizerState.get().isActive();
        return Component.literal("Random Build Mode: ")
                .append(Component.literal(active ? "ON" : "OFF")
                        .withStyle(active ? ChatFormatting.GREEN : ChatFormatting.RED));
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
        // Only the left button (0) toggles a cell, and returning true keeps the click from
        // reaching the buttons; clicks outside the row fall through to them.
        if (event.button() == 0) {
            int slot = slotAt(event.x(), event.y());
            if (slot >= 0) {
                RandomizerState.get().toggleSlot(slot);
                // The sound is chosen after the toggle so it reflects the new flag: normal pitch
                // when a slot becomes enabled, pitch 0.7 when it becomes disabled.
                playToggleSound(RandomizerState.get().isSlotEnabled(slot));
                return true;
            }
        }
        return super.mouseClicked(event, doubled);
    }

    private void playToggleSound(boolean enabled) {
        Minecraft client = Minecraft.getInstance();
        client.getSoundManager().play(
                SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, enabled ? 1.0f : 0.7f)
        );
    }

    private int slotAt(double mouseX, double mouseY) {
        // Both edges count as inside. With gridLeft 100, a click at x 127 falls in slot 1 (126 to
        // 148), while x 123 lies in the gap between slots 0 and 1 and yields -1.
        if (mouseY < gridTop || mouseY > gridTop + CELL) return -1;
        for (int i = 0; i < RandomizerState.HOTBAR_SIZE; i++) {
            int x = gridLeft + i * (CELL + GAP);
            if (mouseX >= x && mouseX <= x + CELL) return i;
        }
        return -1;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float deltaTicks) {
        super.extractRenderState(context, mouseX, mouseY, deltaTicks);

        context.centeredText(this.font, this.title, this.width / 2, gridTop - 46, 0xFFFFFFFF);
        context.centeredText(this.font,
                Component.literal("Click a slot to enable/disable it for randomization")
                        .withStyle(ChatFormatting.GRAY),
                this.width / 2, gridTop - 30, 0xFFAAAAAA);

        Minecraft client = Minecraft.getInstance();
        // Without a player the cells are drawn empty, with only their colours and numbers.
        Inventory inv = client.player != null ? client.player.getInventory() : null;
        RandomizerState state = RandomizerState.get();

        for (int i = 0; i < RandomizerState.HOTBAR_SIZE; i++) {
            int x = gridLeft + i * (CELL + GAP);
            int y = gridTop;
            boolean enabled = state.isSlotEnabled(i);

            int bg = enabled ? 0xCC1E5631 : 0xCC5A1E1E;
            int border = enabled ? 0xFF55FF55 : 0xFF883333;

            // A filled background, then four one-pixel strips along the top, bottom, left and
            // right edges, form each cell's border.
            context.fill(x, y, x + CELL, y + CELL, bg);
            context.fill(x, y, x + CELL, y + 1, border);
            context.fill(x, y + CELL - 1, x + CELL, y + CELL, border);
            context.fill(x, y, x + 1, y + CELL, border);
            context.fill(x + CELL - 1, y, x + CELL, y + CELL, border);

            if (inv != null) {
                ItemStack stack = inv.getItem(i);
                if (!stack.isEmpty()) {
                    // Centres the 16-pixel icon in the 22-pixel cell, an inset of 3 on each side.
                    int ix = x + (CELL - ICON) / 2, iy = y + (CELL - ICON) / 2;
                    context.item(stack, ix, iy);
                    context.itemDecorations(this.font, stack, ix, iy);
                }
            }

            // Labels count slots from 1 and sit twelve pixels above each cell, coloured like the
            // cell's border state.
            context.centeredText(this.font, Component.literal(String.valueOf(i + 1)),
                    x + CELL / 2, y - 12, enabled ? 0xFF55FF55 : 0xFF996666);
        }

        context.centeredText(this.font,
                Component.literal(state.enabledCount() + " / " + RandomizerState.HOTBAR_SIZE + " slots enabled")
                        .withStyle(ChatFormatting.GRAY),
                this.width / 2, gridTop + CELL + 12, 0xFFAAAAAA);

        context.centeredText(this.font,
                Component.literal("Open: ").withStyle(ChatFormatting.DARK_GRAY)
                        .append(BlockRandomizerClient.openSettingsKey().getTranslatedKeyMessage().copy().withStyle(ChatFormatting.GRAY))
                        .append(Component.literal("      Toggle: ").withStyle(ChatFormatting.DARK_GRAY))
                        .append(BlockRandomizerClient.toggleModeKey().getTranslatedKeyMessage().copy().withStyle(ChatFormatting.GRAY)),
                this.width / 2, gridTop + CELL + 112, 0xFF888888);
    }

    @Override
    public void onClose() {
        // Saving here covers both the Done button and closing with Escape, since both end up in
        // onClose.
        RandomizerConfig.save();
        if (this.minecraft != null) {
            this.minecraft.setScreenAndShow(this.parent);
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
