// Stand-in game, not Minecraft: starts the mods' `client` entrypoints as the game does, then runs
// one typed command a line from standard input, each followed by one client tick.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public final class Main {
    private static final Level LEVEL = new Level(true);

    public static void main(String[] args) throws IOException {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) run(line);
    }

    public static void start() {
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
            System.out.println("started: " + mod.getClass().getName());
        }
    }

    /** Runs one command, then one client tick. */
    public static void run(String line) {
        Minecraft mc = Minecraft.getInstance();
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "join" -> {
                ItemStack[] items = new ItemStack[words.length - 1];
                for (int i = 1; i < words.length; i++) items[i - 1] = new ItemStack(words[i].equals("-") ? "" : words[i]);
                mc.player = new Player(new Inventory(items));
            }
            case "press" -> {
                for (int i = 1; i < words.length; i++) {
                    for (KeyMapping mapping : KeyMappingHelper.MAPPINGS) {
                        if (mc.screen == null && mapping.key == Character.toUpperCase(words[i].charAt(0))) mapping.press();
                    }
                }
            }
            case "select" -> {
                if (mc.player != null) mc.player.getInventory().setSelectedSlot(Integer.parseInt(words[1]) - 1);
            }
            case "use" -> {
                if (mc.player == null) break;
                for (InteractionHand hand : InteractionHand.values()) {
                    // Both hands are always tried and results are ignored; in Minecraft a hand
                    // whose use succeeds stops the loop, and the server side also fires this
                    // event.
                    UseBlockCallback.EVENT.invoker().interact(mc.player, LEVEL, hand, new BlockHitResult());
                }
                System.out.println("selected slot: " + (mc.player.getInventory().getSelectedSlot() + 1));
            }
            case "render" -> {
                GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                for (HudElement element : HudElementRegistry.ELEMENTS.values()) element.extractRenderState(graphics, new DeltaTracker());
                if (mc.screen != null) mc.screen.extractRenderState(graphics, 0, 0, 0);
            }
            case "click" -> {
                if (mc.screen != null) mc.screen.mouseClicked(new MouseButtonEvent(Double.parseDouble(words[1]),
                        Double.parseDouble(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 0), false);
            }
            case "esc" -> {
                if (mc.screen != null) mc.screen.onClose();
            }
            case "modmenu" -> {
                Screen modList = new Screen(Component.literal("Mods"));
                mc.setScreenAndShow(modList);
                for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                    mc.setScreenAndShow(api.getModConfigScreenFactory().create(modList));
                }
            }
            default -> System.out.println("unknown command: " + words[0]);
        }
        // Minecraft ends a client tick about twenty times a second whatever the input; here
        // exactly one tick follows each command, unknown ones included.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
    }
}
