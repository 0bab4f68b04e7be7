// Stand-in for Minecraft's Screen: holds buttons, presses them on a left click and draws their labels.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component title;
    protected int width;
    protected int height;
    protected Font font;
    protected Minecraft minecraft;
    private final List<Button> widgets = new ArrayList<>();

    public Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }

    protected void init() {
    }

    protected void addRenderableWidget(Button button) {
        widgets.add(button);
    }

    /**
     * Only buttons get clicks here, and no focus or dragging state is set, unlike Minecraft's
     * screen, which sets both for the clicked child.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
        for (Button button : widgets) {
            if (button.mouseClicked(event.x(), event.y(), event.button())) return true;
        }
        return false;
    }

    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float deltaTicks) {
        for (Button button : widgets) button.extractRenderState(context, font);
    }

    public void onClose() {
        minecraft.setScreenAndShow(null);
    }

    public boolean isPauseScreen() {
        return true;
    }
}
