/*
 * Stand-in for the cross-promotion app list server (com.qualalor.crosspromotion asks it for the apps to
 * promote). It serves one data file, read anew on each request, as the JSON answer that
 * DataSource.applyConfig reads: {"result": {"crossPromotion": [...], "ConfigConstant": {...}, "showIcon": ...}}.
 *
 * Run: java stubs/server/AppListServer.java stubs/server/apps.json [port]
 * The app asks http://127.0.0.1:8765/appinfo (string cross_promotion_url in src/main/res/values/cross_promotion.xml).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class AppListServer
{
	public static void main(final String[] args) throws IOException
	{
		final Path dataFile = Path.of(args[0]);
		final int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;

		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/appinfo", exchange -> serve(exchange, dataFile));
		server.start();
		System.out.println("Serving " + dataFile + " at http://127.0.0.1:" + port + "/appinfo");
	}

	private static void serve(final HttpExchange exchange, final Path dataFile) throws IOException
	{
		final byte[] body = Files.readAllBytes(dataFile);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}
}
