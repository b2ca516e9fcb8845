package com.lordaza.imageclipboardmanager.sys;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

public class JPEGEncoder
{
    //Get the JPEG bytes of an image, or null when no JPEG writer takes it
    public static byte[] getJPEG(BufferedImage img) throws IOException {
        // An in-memory stream needs no closing, and it grows to fit the whole image.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        return ImageIO.write(img, "jpg", out) ? out.toByteArray() : null;
    }
}
