package com.lordaza.imageclipboardmanager;

import static org.junit.Assert.*;

import java.awt.Toolkit;
import java.awt.datatransfer.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Random;
import javax.imageio.ImageIO;
import org.junit.Test;

public class ICMAppletTest
{
    private final ICMApplet applet = new ICMApplet();

    //Put an image on the system clipboard
    private static void copy(BufferedImage img) {
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new Transferable()
        {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.imageFlavor};
            }
            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return DataFlavor.imageFlavor.equals(flavor);
            }
            public Object getTransferData(DataFlavor flavor) {
                return img;
            }
        }, null);
    }

    //Decode the answer after its type
    private BufferedImage paste(String type) throws Exception {
        String answer = applet.getClipboardImage();
        assertEquals(type, answer.substring(0, 3));
        byte[] bytes = Base64.getDecoder().decode(answer.substring(3));
        return ImageIO.read(new ByteArrayInputStream(bytes));
    }

    @Test
    public void flatImageComesBackAsPngWithTransparentPixelsWhite() throws Exception {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB);
        img.getGraphics().fillRect(32, 0, 32, 32);
        copy(img);
        BufferedImage png = paste("png");
        assertEquals(64, png.getWidth());
        assertEquals(32, png.getHeight());
        assertEquals(0xFFFFFFFF, png.getRGB(0, 0));
    }

    @Test
    public void noisyImageComesBackAsJpg() throws Exception {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 32; y++) {
                img.setRGB(x, y, random.nextInt());
            }
        }
        copy(img);
        assertEquals(64, paste("jpg").getWidth());
    }

    @Test
    public void textOnlyClipboardGivesEmptyString() {
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("text"), null);
        assertEquals("", applet.getClipboardImage());
    }
}
