// Stand-in for Minecraft's InputConstants: key codes are the letters' codes.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_N = 'N';
    public static final int KEY_R = 'R';

    public enum Type { KEYSYM }
}
