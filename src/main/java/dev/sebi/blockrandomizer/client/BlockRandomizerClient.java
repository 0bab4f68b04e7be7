/*
 * Wires the randomizer into the client by loading the saved slot flags at startup and registering
 * two key bindings, a tick handler, a block-use handler and a HUD element, all of which read or
 * change the one shared RandomizerState. Each tick drains key presses to open the settings screen
 * or to flip random build mode. While the mode is on, each main-hand block use on the client moves
 * the hotbar selection to a randomly picked enabled slot. The HUD element draws a small label only
 * while the mode is on.
 */
package dev.sebi.blockrandomizer.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.sebi.blockrandomizer.config.RandomizerConfig;
import dev.sebi.blockrandomizer.config.RandomizerState;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockRandomizerClient implements ClientModInitializer {

    private static final KeyMapping.Category CATEGORY = new KeyMapping.Category(
            Identifier.fromNamespaceAndPath("blockrandomizer", "main")
    );

    private static final Identifier HUD_ELEMENT_ID = Identifier.fromNamespaceAndPath("blockrandomizer", "indicator");

    private static KeyMapping openSettingsKey;
    private static KeyMapping toggleModeKey;

    @Override
    public void onInitializeClient() {
        // Runs first so the saved per-slot flags are in the shared state before any tick, block
        // use or HUD draw reads them.
        RandomizerConfig.load();

        openSettingsKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.blockrandomizer.open_settings",
                InputConstants.Type.KEYSYM,
                InputConstants.KEY_N,
                CATEGORY
        ));

        toggleModeKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.blockrandomizer.toggle_mode",
                InputConstants.Type.KEYSYM,
                InputConstants.KEY_R,
                CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(this::onEndTick);
        UseBlockCallback.EVENT.register(this::onUseBlock);

        HudElementRegistry.addLast(HUD_ELEMENT_ID, new IndicatorElement());
    }

    /**
     * Lets the settings screen show the currently bound keys; both accessors return null until
     * onInitializeClient has run.
     */
    public static KeyMapping openSettingsKey() {
        return openSettingsKey;
    }

    public static KeyMapping toggleModeKey() {
        return toggleModeKey;
    }

    private void onEndTick(Minecraft client) {
        // Without a player there is no world to act on or message, so presses are not read this
        // tick.
        if (client.player == null) return;

        while (openSettingsKey.consumeClick()) {
            // A null parent makes closing the screen return to the game with no screen open.
            client.setScreenAndShow(new RandomizerScreen(null));
        }

        // Looping on consumeClick handles every press queued since the last tick, so two quick
        // presses flip the mode twice and end where they began.
        while (toggleModeKey.consumeClick()) {
            boolean nowActive = RandomizerState.get().toggleActive();
            client.player.sendOverlayMessage(
                    Component.literal("[Block Randomizer] ")
                            .withStyle(ChatFormatting.AQUA)
                            .append(Component.literal(nowActive ? "Random build mode ON" : "Random build mode OFF")
                                    .withStyle(nowActive ? ChatFormatting.GREEN : ChatFormatting.RED))
            );
        }
    }

    /**
     * Always returns PASS so the normal block use goes on; the only effect is the change of
     * selected slot.
     */
    private InteractionResult onUseBlock(Player player, Level world, InteractionHand hand, BlockHitResult hitResult) {
        RandomizerState state = RandomizerState.get();
        if (!state.isActive()) return InteractionResult.PASS;
        // Only main-hand calls may swap, so a use that also reaches the off hand does not pick a
        // second slot.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;

        Minecraft client = Minecraft.getInstance();
        if (client.player == null) return InteractionResult.PASS;
        // The callback can also fire for the server-side world; the selection is changed only from
        // the client-side call.
        if (!world.isClientSide()) return InteractionResult.PASS;

        int current = client.player.getInventory().getSelectedSlot();
        int next = state.pickRandomSlot(current);
        // pickRandomSlot gives -1 when every slot is disabled and may return the current slot;
        // neither case changes the selection.
        if (next >= 0 && next != current) {
            client.player.getInventory().setSelectedSlot(next);
        }
        return InteractionResult.PASS;
    }

    private static class IndicatorElement implements HudElement {
        @Override
        public void extractRenderState(GuiGraphicsExtractor context, DeltaTracker deltaTracker) {
            if (!RandomizerState.get().isActive()) return;
            Minecraft client = Minecraft.getInstance();
            if (client.player == null) return;

            // Shows how many slots take part, e.g. the label ends in "RND (3)" when three slots
            // are enabled, drawn at (4, 4) in opaque green.
            String label = "\u2699 RND (" + RandomizerState.get().enabledCount() + ")";
            context.text(client.font, label, 4, 4, 0xFF55FF55);
        }
    }
}
