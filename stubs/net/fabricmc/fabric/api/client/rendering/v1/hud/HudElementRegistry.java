// Stand-in for Fabric API's HUD registry: keeps the elements in order for the host to draw each frame.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public class HudElementRegistry {
    public static final List<HudElement> ELEMENTS = new ArrayList<>();

    /** The host draws no vanilla elements, so each element goes after the ones already attached. */
    public static void attachElementAfter(Identifier after, Identifier id, HudElement element) {
        ELEMENTS.add(element);
    }

    public interface HudElement {
        void render(GuiGraphicsExtractor context, float tickDelta);
    }
}
