/*
 * Stand-in for the app's video service (the server behind VideoListConfig.getAllVideosUrl), which
 * can't be reached here. It serves, on 127.0.0.1, the lists that videos.txt gives for each pid, as
 * VideoListLoader reads them, with each video's thumbnail (one solid colour, made with ImageIO) and
 * its page; anything else answers 404.
 */
package videoservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class VideoService {

	public static final String listPath = "/api/v1/getAllVideos.php";

	// Rows of videos.txt, split at '|': site|pid|label|link and video|pid|id|title|description|colour.
	final List<String[]> rows = new ArrayList<String[]>();
	final HttpServer server;

	public VideoService() throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				VideoService.class.getResourceAsStream("videos.txt"), StandardCharsets.UTF_8));
		for (String line = reader.readLine(); line != null; line = reader.readLine())
			if (!line.isEmpty() && !line.startsWith("#"))
				rows.add(line.split("\\|"));
		reader.close();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void stop() {
		server.stop(0);
	}

	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		byte[] body = null;
		String type = "text/html; charset=utf-8";
		if (path.equals(listPath) && query != null && query.startsWith("pid=")) {
			body = list(query.substring(4)).getBytes(StandardCharsets.UTF_8);
			type = "text/xml; charset=utf-8";
		}
		for (String[] row : rows) {
			if (row[0].equals("site") && path.equals(row[3]))
				body = page(row[2], "").getBytes(StandardCharsets.UTF_8);
			else if (row[0].equals("video") && path.equals("/videos/" + row[2] + ".html"))
				body = page(row[3], row[4]).getBytes(StandardCharsets.UTF_8);
			else if (row[0].equals("video") && path.equals("/thumbnails/" + row[2] + ".png")) {
				body = thumbnail(Color.decode(row[5]));
				type = "image/png";
			}
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	String list(String pid) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<videos>\n");
		for (String[] row : rows) {
			if (!row[1].equals(pid))
				continue;
			if (row[0].equals("site"))
				xml.append("<site link=\"").append(escape(url(row[3]))).append("\">")
						.append(escape(row[2])).append("</site>\n");
			else
				xml.append("<video><id>").append(escape(row[2]))
						.append("</id><title>").append(escape(row[3]))
						.append("</title><description>").append(escape(row[4]))
						.append("</description><thumbnail>").append(url("/thumbnails/" + row[2] + ".png"))
						.append("</thumbnail><url>").append(url("/videos/" + row[2] + ".html"))
						.append("</url></video>\n");
		}
		return xml.append("</videos>\n").toString();
	}

	static String page(String title, String text) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
				+ "</title></head><body><h1>" + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
	}

	static byte[] thumbnail(Color color) throws IOException {
		BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				image.setRGB(x, y, color.getRGB());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
