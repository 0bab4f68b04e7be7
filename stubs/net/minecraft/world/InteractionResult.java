// Stand-in for Minecraft's InteractionResult: PASS lets the use go on.
package net.minecraft.world;

public enum InteractionResult { PASS }
