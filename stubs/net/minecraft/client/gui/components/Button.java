// Stand-in for Minecraft's Button; builder() hands back the button itself to set its bounds.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class Button {
    private final OnPress onPress;
    private Component message;
    private int x, y, width, height;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Button builder(Component message, OnPress onPress) {
        return new Button(message, onPress);
    }

    public Button bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public Button build() {
        return this;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    /** A left click inside the bounds, edges included, presses the button. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Unlike Minecraft, this stub counts the right and bottom edges as inside, skips the
        // active and visible checks, and plays no click sound.
        if (button != 0 || mouseX < x || mouseY < y || mouseX > x + width || mouseY > y + height) return false;
        onPress.onPress(this);
        return true;
    }

    public void extractRenderState(GuiGraphicsExtractor context, Font font) {
        context.centeredText(font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
