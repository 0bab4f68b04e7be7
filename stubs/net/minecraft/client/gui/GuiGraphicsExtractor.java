// Stand-in for Minecraft's GuiGraphicsExtractor: the renderer is not rebuilt, each draw call prints a line.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Each call prints its name, position and ARGB colour as eight hex digits, and ignores any font
 * argument, which Minecraft's version uses to draw the text's glyphs.
 */
public class GuiGraphicsExtractor {
    private static void draw(String call, int x, int y, String what) {
        System.out.println(call + " " + x + "," + y + " " + what);
    }

    private static String color(int argb) {
        return String.format("#%08X", argb);
    }

    public void text(Font font, String text, int x, int y, int color) {
        draw("text", x, y, color(color) + " " + text);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        draw("centeredText", x, y, color(color) + " " + text.getString());
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        draw("fill", x1, y1, "to " + x2 + "," + y2 + " " + color(color));
    }

    public void item(ItemStack stack, int x, int y) {
        draw("item", x, y, stack.name());
    }

    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        draw("itemDecorations", x, y, stack.name());
    }
}
