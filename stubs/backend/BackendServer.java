/*
 * Stand-in for the app's own backend hosts (the feeds in HttpUrl), which can't be reached here.
 * A small HTTP server on the JDK's com.sun.net.httpserver that answers from one data file
 * (stubs/backend.json unless another is given) and computes each answer from the request:
 * today's deals by category, the two banner feeds, the activity flag and the pictures that the
 * data file names. Anything else answers 404. The app reaches it only through the JVM's proxy
 * setting, which start() points at this server's free port on this machine, so HttpUrl stays
 * as it is.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackendServer implements HttpHandler {

	public static final File DEFAULT_DATA = new File("stubs/backend.json");

	private final JSONObject data;
	private final Set<String> pictures = new HashSet<String>();
	private final HttpServer server;

	private BackendServer(File dataFile) throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), "UTF-8"));
		addPictures(data.getJSONArray("products"), "pic_url");
		addPictures(data.getJSONArray("banners"), "iphoneimg");
		addPictures(data.optJSONArray("mi_banners"), "iphoneimg");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
	}

	/**
	 * Starts the server on a free port and makes it the JVM's HTTP proxy.
	 */
	public static BackendServer start(File dataFile) throws Exception {
		BackendServer backend = new BackendServer(dataFile);
		backend.server.start();
		System.setProperty("http.proxyHost", backend.server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(backend.server.getAddress().getPort()));
		return backend;
	}

	/**
	 * Stops answering; the proxy setting stays, so the app's requests are refused.
	 */
	public void stop() {
		server.stop(0);
	}

	private void addPictures(JSONArray entries, String key) throws Exception {
		for (int i = 0; entries != null && i < entries.length(); i++) {
			pictures.add(entries.getJSONObject(i).getString(key));
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			URI uri = exchange.getRequestURI();
			String path = uri.getPath();
			if (path.endsWith("/list_api.php")) {
				send(exchange, "application/json", todayList(parameter(uri, "cid")).toString().getBytes("UTF-8"));
			} else if (path.endsWith("/zhuanti.php")) {
				send(exchange, "application/json", new JSONObject().put("data", data.getJSONArray("banners")).toString().getBytes("UTF-8"));
			} else if (path.endsWith("/bannar_json.php")) {
				JSONObject answer = data.has("mi_banners")
						? new JSONObject().put("flag", "true").put("data", data.getJSONArray("mi_banners"))
						: new JSONObject().put("flag", "false");
				send(exchange, "application/json", answer.toString().getBytes("UTF-8"));
			} else if (path.endsWith("/huodong_flag.php")) {
				JSONObject huodong = data.getJSONObject("huodong");
				JSONObject answer = new JSONObject().put("flag", "true")
						.put("huodong_id", huodong.getString("huodong_id"))
						.put("huodong_url", huodong.getString("huodong_url"));
				send(exchange, "application/json", answer.toString().getBytes("UTF-8"));
			} else if (pictures.contains(uri.toString().replaceFirst("_400x400$", ""))) {
				send(exchange, "image/png", picture(uri.toString()));
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	/**
	 * The products of category cid; category 0 is all of them.
	 */
	private JSONObject todayList(String cid) throws Exception {
		JSONArray products = data.getJSONArray("products");
		JSONArray list = new JSONArray();
		for (int i = 0; i < products.length(); i++) {
			JSONObject product = products.getJSONObject(i);
			if ("0".equals(cid) || product.getString("cid").equals(cid)) {
				list.put(product);
			}
		}
		return new JSONObject().put("list", list);
	}

	private static String parameter(URI uri, String name) {
		String query = uri.getQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] parts = pair.split("=", 2);
			if (parts[0].equals(name)) {
				return parts.length > 1 ? parts[1] : "";
			}
		}
		return null;
	}

	/**
	 * A small solid PNG whose colour comes from the picture's address.
	 */
	private static byte[] picture(String url) throws IOException {
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((url.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 40; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}
}
