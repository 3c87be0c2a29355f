/*
 * Stand-in for the weather service that WeatherActivity asks, which can't be reached here. It
 * answers GET /data/2.5/weather?q=CITY&units=UNITS&APPID=KEY from cities.csv beside it: the city
 * is looked up without regard to case and its temperature, kept in kelvin, is converted to the
 * units asked (metric: Celsius, imperial: Fahrenheit, none: kelvin). A missing APPID is a 401 and
 * an unknown city a 404, each with a JSON message.
 *
 * Start: java stubs/weather/WeatherServer.java PORT [DATA_FILE]
 */
package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WeatherServer {

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/weather/cities.csv");
        HttpServer server = start(Integer.parseInt(args[0]), data);
        System.out.println("Weather stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Serves on 127.0.0.1 at the port (0 takes a free one) until stopped.
     */
    public static HttpServer start(int port, Path data) throws IOException {
        Map<String, String[]> cities = new HashMap<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#"))
                continue;
            String[] row = line.split(",");
            cities.put(row[0].trim().toLowerCase(Locale.ROOT), row);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/data/2.5/weather", exchange -> answer(exchange, cities));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Map<String, String[]> cities) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String[] city = cities.get(query.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT));
        if (query.getOrDefault("APPID", "").isEmpty()) {
            send(exchange, 401, "{\"cod\":401,\"message\":\"Invalid API key.\"}");
        } else if (city == null) {
            send(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
        } else {
            double kelvin = Double.parseDouble(city[2].trim());
            String units = query.getOrDefault("units", "");
            double temp = units.equals("metric") ? kelvin - 273.15
                    : units.equals("imperial") ? (kelvin - 273.15) * 9 / 5 + 32 : kelvin;
            send(exchange, 200, String.format(Locale.ROOT,
                    "{\"name\":\"%s\",\"weather\":[{\"main\":\"%s\"}],\"main\":{\"temp\":%.2f},\"cod\":200}",
                    city[0].trim(), city[1].trim(), temp));
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
