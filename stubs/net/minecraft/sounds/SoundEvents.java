// Stand-in for Minecraft's SoundEvents: a sound is its id.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final String UI_BUTTON_CLICK = "minecraft:ui.button.click";
}
