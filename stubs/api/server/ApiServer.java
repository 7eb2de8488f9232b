// Stand-in for the API server that AppConstant.MAIN_URL names, which can't be had here. It answers
// api.php?method=X with FOLDER/X.json and any other path (thumbnails) with the file at that path
// under FOLDER, or 404. Start: java stubs/api/server/ApiServer.java PORT FOLDER
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ApiServer {

	public static HttpServer start(int port, String folder) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			String query = uri.getQuery();
			Path file = uri.getPath().endsWith("/api.php") && query != null && query.startsWith("method=")
					? Paths.get(folder, query.substring(7) + ".json")
					: Paths.get(folder, uri.getPath());
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null)
					out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), args[1]);
	}
}
