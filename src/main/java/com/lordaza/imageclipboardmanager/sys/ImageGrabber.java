package com.lordaza.imageclipboardmanager.sys;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

public class ImageGrabber
{
    //Get the clipboard's image, or null when it holds none or cannot be read
    public static Image getImageFromClipboard() {
        // Catches UnsupportedFlavorException for non-image contents and IllegalStateException when
        // another application holds the clipboard.
        try {
            return (Image) Toolkit.getDefaultToolkit().getSystemClipboard()
                .getData(DataFlavor.imageFlavor);
        }
        catch(Exception e) {
            return null;
        }
    }
}
