// Stand-in for Minecraft's ItemStack: an item by name, or EMPTY.
package net.minecraft.world.item;

public record ItemStack(String name) {
    public static final ItemStack EMPTY = new ItemStack("");

    public boolean isEmpty() {
        return name.isEmpty();
    }
}
