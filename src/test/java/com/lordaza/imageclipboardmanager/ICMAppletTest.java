/*
 * Checks ICMApplet against the real system clipboard, which every test shares. copyAndPaste
 * installs a given image, reads the applet's answer and decodes it, so tests can check both the
 * chosen format and the pixels that come back. Other tests cover a text-only clipboard, parameter
 * lookup through a proxy AppletStub, isAlive and painting.
 */
package com.lordaza.imageclipboardmanager;

import static org.junit.Assert.*;

import java.applet.AppletStub;
import java.awt.Toolkit;
import java.awt.datatransfer.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.*;
import javax.imageio.ImageIO;
import org.junit.Test;

public class ICMAppletTest
{
    private final ICMApplet applet = new ICMApplet();
    private final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

    //Copy an image, and decode the answer after its type
    private BufferedImage copyAndPaste(BufferedImage img, String type) throws Exception {
        // The Transferable offers only imageFlavor and hands back img whatever flavor is asked
        // for.
        clipboard.setContents(new Transferable()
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
        String answer = applet.getClipboardImage();
        // The first three characters name the format and the rest is Base64 of the encoded bytes,
        // which ImageIO reads back.
        assertEquals(type, answer.substring(0, 3));
        return ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(answer.substring(3))));
    }

    @Test
    public void imageComesBackInSmallerEncodingWithTransparentPixelsWhite() throws Exception {
        // A new ARGB image is all zero pixels, fully transparent, so pixel (0,0) coming back as
        // 0xFFFFFFFF shows transparency became opaque white.
        BufferedImage png = copyAndPaste(new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB), "png");
        assertEquals(64, png.getWidth());
        assertEquals(32, png.getHeight());
        assertEquals(0xFFFFFFFF, png.getRGB(0, 0));
        BufferedImage noise = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        // The fixed seed gives the same random pixels each run, and for this noise the answer is
        // expected as jpg.
        noise.setRGB(0, 0, 64, 32, new Random(1).ints(64 * 32).toArray(), 0, 64);
        assertEquals(64, copyAndPaste(noise, "jpg").getWidth());
    }

    @Test
    public void textOnlyClipboardGivesEmptyString() {
        clipboard.setContents(new StringSelection("text"), null);
        assertEquals("", applet.getClipboardImage());
    }

    @Test
    public void getParameterAnswersStubOrDefault() {
        // The proxy answers from its first argument: "Hello" for "title", otherwise null, which
        // must make getParameter return the default.
        applet.setStub((AppletStub) Proxy.newProxyInstance(null, new Class<?>[] {AppletStub.class},
            (stub, method, args) -> "title".equals(args[0]) ? "Hello" : null));
        assertEquals("Hello", applet.getParameter("title", "none"));
        assertEquals("none", applet.getParameter("missing", "none"));
    }

    @Test
    public void isAliveAnswersOne() {
        assertEquals("1", applet.isAlive());
    }

    @Test
    public void paintDrawsGreeting() {
        BufferedImage img = new BufferedImage(80, 12, BufferedImage.TYPE_INT_ARGB);
        applet.paint(img.getGraphics());
        // The image starts as all zeros, so any nonzero pixel proves paint drew something.
        assertTrue(Arrays.stream(img.getRGB(0, 0, 80, 12, null, 0, 80)).anyMatch(rgb -> rgb != 0));
    }
}
