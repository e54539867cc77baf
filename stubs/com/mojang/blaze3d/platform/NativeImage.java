// Stand-in for the game's native image: decodes through javax.imageio and keeps only the size.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final int width, height;

    private NativeImage(BufferedImage image) {
        width = image.getWidth();
        height = image.getHeight();
    }

    public static NativeImage read(InputStream in) throws IOException {
        BufferedImage image = ImageIO.read(in);
        if (image == null) throw new IOException("not a readable image");
        return new NativeImage(image);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Does nothing here, whereas the game's NativeImage frees its native pixel memory on close.
     */
    @Override
    public void close() {}
}
