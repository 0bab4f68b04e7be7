// Stand-in for Minecraft's Player: a hotbar and the overlay line above it.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;

public class Player {
    private final Inventory inventory;

    public Player(Inventory inventory) {
        this.inventory = inventory;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void sendOverlayMessage(Component message) {
        System.out.println("overlay: " + message.getString());
    }
}
