// Stand-in for the clan icon host: serves <id>.png on 127.0.0.1, a 16x16 icon of the colour set for the id, and counts requests.
package iconhost;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpServer;

public class IconServer {
	public final Map<Integer, Integer> colours = new ConcurrentHashMap<>();
	public final AtomicInteger requests = new AtomicInteger();
	private final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);

	public IconServer() throws IOException {
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			String path = exchange.getRequestURI().getPath();
			Integer colour = colours.get(Integer.valueOf(path.substring(path.lastIndexOf('/') + 1).replace(".png", "")));
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			if (colour != null) {
				BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
				for (int i = 0; i < 256; i++) {
					image.setRGB(i % 16, i / 16, colour);
				}
				ImageIO.write(image, "png", png);
			}
			exchange.sendResponseHeaders(colour != null ? 200 : 404, png.size() > 0 ? png.size() : -1);
			try (OutputStream body = exchange.getResponseBody()) {
				png.writeTo(body);
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}
}
