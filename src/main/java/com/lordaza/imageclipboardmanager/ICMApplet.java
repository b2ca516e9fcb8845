/*
 * Reads an image from the system clipboard and returns it as text: the type tag "png" or "jpg"
 * followed by the Base64 of the smaller encoding. getClipboardImage draws the image onto an RGB
 * buffer, encodes that buffer as both JPEG and PNG, and compares their sizes. An empty string
 * means there was no image or encoding failed. The lifecycle methods do nothing, and isAlive
 * returns a fixed marker.
 */
package com.lordaza.imageclipboardmanager;

import net.iharder.Base64;
import com.lordaza.imageclipboardmanager.sys.ImageGrabber;
import com.lordaza.imageclipboardmanager.sys.JPEGEncoder;
import com.keypoint.PngEncoderB;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class ICMApplet extends Applet
{
    private boolean isStandalone = false;
    public static final String IMG_TYPE_JPG = "jpg";
    public static final String IMG_TYPE_PNG = "png";
    
    //Get a parameter value
    public String getParameter(String key, String def) {
    // When standalone, values come from system properties; otherwise from applet parameters,
    // falling back to def when the key is absent.
    return isStandalone ? System.getProperty(key, def) :
        (getParameter(key) != null ? getParameter(key) : def);
    }

    //Construct the applet
    public ICMApplet() {
    }

    //Initialize the applet
    public void init() {
        try  {
            jbInit();
        }
        catch(Exception e)  {
            e.printStackTrace();
        }
    }

    //Component initialization
    private void jbInit() throws Exception{
    }

    //Start the applet
    public void start() {
    }

    //Stop the applet
    public void stop() {
    }

    //Destroy the applet
    public void destroy() {
    }

    //Get Applet information
    public String getAppletInfo() {
        return "Applet Information";
    }

    //Get parameter info
    public String[][] getParameterInfo() {
        return null;
    }
    
    public String getClipboardImage(){

        Image img = ImageGrabber.getImageFromClipboard();
        if(img == null){
            return "";
        }        
        byte[] bytesJPG = null;
        byte[] bytesPNG = null;

        BufferedImage imgBuf = new BufferedImage(img.getWidth(null), img.getHeight(null), 
                BufferedImage.TYPE_INT_RGB);
        // TYPE_INT_RGB has no alpha, so painting over white turns transparent pixels white, which
        // matches NO_ALPHA below.
        imgBuf.getGraphics().drawImage(img, 0, 0, Color.white, null);
        
        try{
            bytesJPG = JPEGEncoder.getJPEG(imgBuf);
            PngEncoderB pngEncoder = new PngEncoderB(imgBuf, PngEncoderB.NO_ALPHA,
                PngEncoderB.FILTER_NONE, 9);
            bytesPNG = pngEncoder.pngEncode();
        }
        catch(Throwable ex){
            // Any Throwable from either encoder is printed and gives the same empty result as a
            // missing image.
            ex.printStackTrace();
            return "";
        }

        if(bytesJPG==null && bytesPNG == null ){
            return "";
        }
        // Send whichever encoding is smaller, prefixed with its type
        if(bytesPNG != null && (bytesJPG == null || bytesPNG.length <= bytesJPG.length)){
            return IMG_TYPE_PNG+Base64.encodeBytes(bytesPNG);
        }
        else{
            return IMG_TYPE_JPG+Base64.encodeBytes(bytesJPG);
        }
    }
    
    public String isAlive(){
        return "1";
    }

    
    public void paint(Graphics g){
        super.paint(g);
        g.drawString("HELLO!!!", 10, 10);
    }
}
