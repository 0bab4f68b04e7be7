// Stand-in for Minecraft's BlockHitResult: the block a use aims at, unused by the mod.
package net.minecraft.world.phys;

public class BlockHitResult {
}
