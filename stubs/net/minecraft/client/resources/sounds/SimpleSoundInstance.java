// Stand-in for Minecraft's SimpleSoundInstance: a sound and the pitch to play it at.
package net.minecraft.client.resources.sounds;

public record SimpleSoundInstance(String sound, float pitch) {
    public static SimpleSoundInstance forUI(String sound, float pitch) {
        return new SimpleSoundInstance(sound, pitch);
    }
}
