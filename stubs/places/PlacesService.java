/*
 * Answers nearby search and place details on localhost from a JSON file read once at start,
 * keeping nearby places of the one requested type within the great-circle radius, and matching
 * details by reference.
 */
package places;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the places web service that LoadingPlaces asks: a small HTTP server on 127.0.0.1
 * answering nearby search (nearbysearch/json?location=lat,lng&radius=meters&types=type) and place
 * details (details/json?reference=ref) from the data file stubs/places/places.json, in the JSON shape
 * that PlacesList and PlaceDetails read. Run it with main (port as argument, 8080 by default), from
 * the project root.
 */
public class PlacesService {
	static final String DATA = "stubs/places/places.json";

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("places stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/** Starts the service on port (0: a free one) and returns it. */
	public static HttpServer start(int port) throws IOException {
		JsonObject data;
		try (Reader in = new FileReader(DATA, StandardCharsets.UTF_8)) {
			data = new Gson().fromJson(in, JsonObject.class);
		}
		final JsonArray places = data.getAsJsonArray("places");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/nearbysearch/json", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// Any key parameter is ignored, while the real places service refuses requests
				// without a valid key.
				Map<String, String> query = query(exchange);
				// A missing location or radius throws and sends no answer, where the real service
				// returns INVALID_REQUEST.
				String[] location = query.get("location").split(",");
				double lat = Double.parseDouble(location[0]), lng = Double.parseDouble(location[1]);
				double radius = Double.parseDouble(query.get("radius"));
				JsonArray results = new JsonArray();
				for (JsonElement e : places) {
					JsonObject place = e.getAsJsonObject();
					if (place.getAsJsonArray("types").contains(new JsonPrimitive(query.get("types")))
							&& meters(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble()) <= radius) {
						results.add(place);
					}
				}
				JsonObject answer = new JsonObject();
				answer.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
				answer.add("results", results);
				send(exchange, answer);
			}
		});
		server.createContext("/details/json", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String reference = query(exchange).get("reference");
				JsonObject answer = new JsonObject();
				answer.addProperty("status", "NOT_FOUND");
				for (JsonElement e : places) {
					if (e.getAsJsonObject().get("reference").getAsString().equals(reference)) {
						answer.addProperty("status", "OK");
						answer.add("result", e);
					}
				}
				send(exchange, answer);
			}
		});
		server.start();
		return server;
	}

	static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] nv = pair.split("=", 2);
			query.put(URLDecoder.decode(nv[0], StandardCharsets.UTF_8), nv.length > 1 ? URLDecoder.decode(nv[1], StandardCharsets.UTF_8) : "");
		}
		return query;
	}

	/** Great-circle distance in meters. */
	static double meters(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	static void send(HttpExchange exchange, JsonObject answer) throws IOException {
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
