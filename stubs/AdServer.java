/*
 * Stand-in for the ad server that app.HTTPPost asks whether ads are enabled; it is not part of the MIDlet jar.
 * Run: java stubs/AdServer.java PORT, then start the emulator with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT
 * so that the request goes here. Every POST is answered with the header VservAppAdsEnabled: Yes.
 */
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

public class AdServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            int status = "POST".equals(exchange.getRequestMethod()) ? 200 : 405;
            if (status == 200) {
                exchange.getResponseHeaders().add("VservAppAdsEnabled", "Yes");
            }
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        System.out.println("ad server on port " + args[0]);
    }
}
