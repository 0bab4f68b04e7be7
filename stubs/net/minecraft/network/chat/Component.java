// Stand-in for Minecraft's chat Component: plain text only, as the stand-in renderer has no styles.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Component {
    private String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component append(Component sibling) {
        text += sibling.getString();
        return this;
    }

    public Component withStyle(ChatFormatting format) {
        return this;
    }

    public Component copy() {
        return new Component(text);
    }

    public String getString() {
        return text;
    }
}
