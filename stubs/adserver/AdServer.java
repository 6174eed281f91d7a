/*
 * A stand-in for the ad server, not the real service: on loopback port 80 it answers
 * get_app_ad_list_hindi.php and get_app_ad_gift_hindi.php with the apps it is given
 * (success 1), or success 0 when it has none, and serves their icon, stubs/icon.png.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdServer {

	final HttpServer server;

	/** apps: a name and a package for each app */
	public AdServer(String... apps) throws Exception {
		JSONObject answer = new JSONObject().put("success", apps.length > 0 ? 1 : 0);
		if (apps.length > 0) {
			JSONArray app_list = new JSONArray();
			for (int i = 0; i < apps.length; i += 2)
				app_list.put(new JSONObject().put("app_name", apps[i]).put("package_name", apps[i + 1])
						.put("icon_url", "http://adserver.example/icon/" + apps[i + 1] + ".png"));
			answer.put("app_list", app_list);
		}
		byte[] body = answer.toString().getBytes("UTF-8");
		byte[] icon = Files.readAllBytes(Paths.get("stubs/icon.png"));

		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/www/get_app_ad_list_hindi.php", exchange -> send(exchange, body));
		server.createContext("/www/get_app_ad_gift_hindi.php", exchange -> send(exchange, body));
		server.createContext("/icon/", exchange -> send(exchange, icon));
		server.start();
	}

	static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	public void stop() {
		server.stop(0);
	}
}
