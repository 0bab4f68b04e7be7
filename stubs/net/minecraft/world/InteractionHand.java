// Stand-in for Minecraft's InteractionHand: a use is tried with the main hand, then the off hand.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
