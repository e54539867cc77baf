// Stand-in for the game's GUI renderer (not rebuilt): prints each draw, placed through the pose,
// instead of drawing it.
package net.minecraft.client.gui;

import java.io.PrintStream;
import net.minecraft.resources.Identifier;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final PrintStream out;

    public GuiGraphicsExtractor(PrintStream out) {
        this.out = out;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    /**
     * The shadow flag is ignored in this stub, while the game draws a shadowed copy of the text
     * when it is true.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        print("text \"" + text + "\"", x, y, font.width(text), font.lineHeight, color);
    }

    public void blitSprite(String pipeline, Identifier sprite, int x, int y, int width, int height, int color) {
        print("sprite " + sprite, x, y, width, height, color);
    }

    /**
     * The pipeline, u, v and texture size are ignored here; the game uses them to pick the texture
     * region drawn.
     */
    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight, int color) {
        print("texture " + texture, x, y, width, height, color);
    }

    private void print(String what, int x, int y, int width, int height, int color) {
        Vector2f from = pose.transformPosition(x, y, new Vector2f());
        Vector2f to = pose.transformPosition(x + width, y + height, new Vector2f());
        out.printf("%s at %d,%d size %dx%d colour %08X%n", what, Math.round(from.x), Math.round(from.y),
                Math.round(to.x - from.x), Math.round(to.y - from.y), color);
    }
}
