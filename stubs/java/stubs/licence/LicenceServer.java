package stubs.licence;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the licence server (http://www.verification.example/cadyanzheng/), which can't be
 * had. It refuses every request: verification.php and reg_user.php answer "###ERROR!!!", and
 * find_user_info.php finds no user ("###STATE:-1"). stubs/hosts points the server's name at this
 * machine (java -Djdk.net.hosts.file=stubs/hosts).
 */
public class LicenceServer {
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/cadyanzheng/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String reply = path.endsWith("/find_user_info.php") ? "###STATE:-1\n" : "###ERROR!!!\n";
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
		System.out.println("licence server stand-in refusing every request");
	}
}
