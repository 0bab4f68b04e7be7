// Stand-in for Minecraft's Font: the stand-in renderer prints text instead of drawing glyphs.
package net.minecraft.client.gui;

public class Font {
}
