// Stand-in for Minecraft's Inventory: the nine hotbar slots and the selected one.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] hotbar = new ItemStack[9];
    private int selected;

    public Inventory(ItemStack... items) {
        for (int i = 0; i < hotbar.length; i++) hotbar[i] = i < items.length ? items[i] : ItemStack.EMPTY;
    }

    public ItemStack getItem(int slot) {
        return hotbar[slot];
    }

    public int getSelectedSlot() {
        return selected;
    }

    public void setSelectedSlot(int slot) {
        selected = slot;
    }
}
