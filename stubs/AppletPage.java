// Stands in for the browser and the page that host ICMApplet, as the README says.
import com.lordaza.imageclipboardmanager.ICMApplet;
import java.applet.AppletStub;
import java.awt.Frame;
import java.lang.reflect.Proxy;
import java.util.*;

public class AppletPage
{
    public static void main(String[] args) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (String arg : args) {
            params.put(arg.split("=", 2)[0], arg.split("=", 2)[1]);
        }
        ICMApplet applet = new ICMApplet();
        // Stub calls other than getParameter answer null here, while a browser's AppletStub gives
        // real document base, code base and context.
        applet.setStub((AppletStub) Proxy.newProxyInstance(null, new Class<?>[] {AppletStub.class},
            (stub, method, a) -> method.getName().equals("getParameter") ? params.get(a[0]) : null));
        Frame frame = new Frame();
        frame.add(applet);
        frame.setSize(300, 100);
        applet.init();
        applet.start();
        frame.setVisible(true);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().split("\\s+");
            Class<?>[] types = new Class<?>[words.length - 1];
            Arrays.fill(types, String.class);
            System.out.println(ICMApplet.class.getMethod(words[0], types)
                .invoke(applet, (Object[]) Arrays.copyOfRange(words, 1, words.length)));
        }
        applet.stop();
        applet.destroy();
        frame.dispose();
    }
}
