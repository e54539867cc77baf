/*
 * Gives Mod Menu a factory that ignores the parent screen and builds SprintNSneakHUD's config
 * screen.
 */
package com.ralravik.sprint_n_sneak_hud;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

@SuppressWarnings("unused")
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> SprintNSneakHUD.ConfigScreen();
    }
}
