/*
 * Gives the mod menu a factory that builds the settings screen with the menu's screen as parent,
 * so closing returns there.
 */
package dev.sebi.blockrandomizer.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return RandomizerScreen::new;
    }
}
