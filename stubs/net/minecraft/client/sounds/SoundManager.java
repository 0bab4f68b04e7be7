// Stand-in for Minecraft's SoundManager: there is no audio, so a played sound prints a line.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public void play(SimpleSoundInstance sound) {
        System.out.println("sound: " + sound.sound() + " pitch " + sound.pitch());
    }
}
