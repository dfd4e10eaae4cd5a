package loopback;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Loopback stand-in for the web APIs the app calls (AccuWeather XML feed and city lookup, GO and
 * OpenWeatherMap city search, the alert service, the widget store list). It answers on 127.0.0.1 from the cities of
 * cities.tsv: the nearest city to a position (within 200 km), the cities whose name holds the
 * query, the alerts of a named place, the store's widgets; a place it lacks gets nothing. The app reaches it when the
 * system property radarweather.api.host is set to 127.0.0.1:PORT (see ApiFactory).
 * Start: WebApiServer.start(port) from code, or java -cp target/classes loopback.WebApiServer PORT.
 */
public class WebApiServer {

    private static final double MAX_DISTANCE_KM = 200;

    private final HttpServer server;
    private final List<String[]> cities = new ArrayList<>();
    private final List<String[]> alerts = new ArrayList<>();
    private final List<String[]> widgets = new ArrayList<>();

    private WebApiServer(int port) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                WebApiServer.class.getResourceAsStream("cities.tsv"), StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            String[] fields = line.split("\t");
            if (fields[0].equals("city")) {
                cities.add(fields);
            } else if (fields[0].equals("alert")) {
                alerts.add(fields);
            } else if (fields[0].equals("widget")) {
                widgets.add(fields);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts serving on 127.0.0.1:port; port 0 takes a free one (see getPort).
     */
    public static WebApiServer start(int port) throws IOException {
        return new WebApiServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WebApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Web API stand-in on 127.0.0.1:" + server.getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // Only the parameters read below have any effect. API keys that the real services require,
        // such as OpenWeatherMap's appid or AccuWeather's apikey, are never checked here, so a
        // request without a key still gets an answer.
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body = null;
        String type = "application/json";
        if (path.endsWith("/weather-data.asp")) {
            String[] city = nearest(query.get("slat"), query.get("slon"));
            body = city == null ? null : weatherFeed(city);
            type = "text/xml";
        } else if (path.equals("/locations/v1/cities/geoposition/search.json")) {
            String[] latLon = query.getOrDefault("q", "").split(",");
            String[] city = latLon.length == 2 ? nearest(latLon[0], latLon[1]) : null;
            body = city == null ? "null" : accCity(city);
        } else if (path.equals("/goweatherex/city/search")) {
            StringBuilder json = new StringBuilder();
            for (String[] city : matching(query.get("k"))) {
                json.append(json.length() == 0 ? "" : ",").append(String.format(Locale.US,
                        "{\"city\":\"%s\",\"state\":\"%s\",\"country\":\"%s\",\"latlng\":\"%s,%s\",\"timeZone\":\"%d\"}",
                        city[2], city[3], city[5], city[7], city[8], Integer.parseInt(city[10]) * 3600000L));
            }
            body = "{\"cities\":[" + json + "]}";
        } else if (path.equals("/data/2.5/find")) {
            StringBuilder json = new StringBuilder();
            for (String[] city : matching(query.get("q"))) {
                json.append(json.length() == 0 ? "" : ",").append(String.format(
                        "{\"name\":\"%s\",\"coord\":{\"lat\":%s,\"lon\":%s},\"sys\":{\"country\":\"%s\"}}",
                        city[2], city[7], city[8], city[6]));
            }
            body = "{\"list\":[" + json + "]}";
        } else if (path.equals("/api/widgets")) {
            StringBuilder json = new StringBuilder();
            for (String[] widget : widgets) {
                json.append(json.length() == 0 ? "" : ",").append(String.format("{\"package\":\"%s\",\"name\":\"%s\"}", widget[1], widget[2]));
            }
            body = "[" + json + "]";
        } else if (path.equals("/weather/alert")) {
            body = alerts(query.get("country"), query.get("city"));
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    /**
     * The city nearest to the position, or null when none lies within MAX_DISTANCE_KM.
     */
    private String[] nearest(String lat, String lon) {
        String[] best = null;
        double bestKm = MAX_DISTANCE_KM;
        try {
            for (String[] city : cities) {
                double km = distanceKm(Double.parseDouble(lat), Double.parseDouble(lon),
                        Double.parseDouble(city[7]), Double.parseDouble(city[8]));
                if (km <= bestKm) {
                    best = city;
                    bestKm = km;
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        return best;
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private List<String[]> matching(String name) {
        List<String[]> found = new ArrayList<>();
        String query = name == null ? "" : name.trim().toLowerCase(Locale.US);
        for (String[] city : cities) {
            if (!query.isEmpty() && city[2].toLowerCase(Locale.US).contains(query)) {
                found.add(city);
            }
        }
        return found;
    }

    private String alerts(String country, String name) {
        StringBuilder json = new StringBuilder();
        for (String[] city : cities) {
            if (!city[2].equalsIgnoreCase(name) || (country != null && !city[5].equalsIgnoreCase(country))) {
                continue;
            }
            for (String[] alert : alerts) {
                if (alert[1].equals(city[1])) {
                    // Every alert is stamped one hour before the request, however long ago it was
                    // set down. Real alerts carry the time they were issued.
                    json.append(json.length() == 0 ? "" : ",").append(String.format(
                            "{\"alert_id\":\"%s-%d\",\"alert_type\":\"%s\",\"alert_heading\":\"%s\",\"alert_summary\":\"%s\","
                                    + "\"alert_source\":\"%s\",\"alert_place_name\":\"%s\",\"alert_timestamp_gmt\":\"%d\"}",
                            city[1], json.length(), alert[2], alert[3], alert[4], alert[5], city[2],
                            System.currentTimeMillis() - 3600000L));
                }
            }
        }
        return "[" + json + "]";
    }

    private static String accCity(String[] c) {
        // LocalizedName repeats the English name for the city, state and country, whatever
        // language the request asks for, where the real lookup answers in that language.
        return String.format(Locale.US, "{\"Key\":\"%s\",\"EnglishName\":\"%s\",\"LocalizedName\":\"%s\","
                        + "\"Country\":{\"EnglishName\":\"%s\",\"LocalizedName\":\"%s\"},"
                        + "\"AdministrativeArea\":{\"EnglishName\":\"%s\",\"LocalizedName\":\"%s\"},"
                        + "\"TimeZone\":{\"Name\":\"%s\",\"GmtOffset\":%s},\"GeoPosition\":{\"Latitude\":%s,\"Longitude\":%s}}",
                c[1], c[2], c[2], c[5], c[5], c[3], c[3], c[9], c[10], c[7], c[8]);
    }

    /**
     * The XML weather feed of a city in metric units: current conditions, five days and twelve
     * hours, all worked out from the city's values.
     */
    private static String weatherFeed(String[] c) {
        TimeZone zone = new SimpleTimeZone(Integer.parseInt(c[10]) * 3600000, c[9]); // the offset the feed gives
        long now = System.currentTimeMillis();
        int temp = Integer.parseInt(c[11]);
        int wind = Integer.parseInt(c[14]);
        int nowIcon = Integer.parseInt(c[17]);
        // the next hours bring rain only where the weather is wet now (icons 12-29 and 39-44)
        String rain = nowIcon >= 12 && nowIcon <= 29 || nowIcon >= 39 ? "0.2" : "0";
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><adc_database>");
        xml.append("<units><temp>C</temp><dist>KM</dist><speed>KPH</speed><pres>MB</pres><prec>MM</prec></units>");
        xml.append(String.format("<local><city>%s</city><adminArea code=\"%s\">%s</adminArea><country code=\"%s\">%s</country>"
                + "<lat>%s</lat><lon>%s</lon><timeZone>%s</timeZone></local>", c[2], c[4], c[3], c[6], c[5], c[7], c[8], c[10]));
        // Daylight, visibility, precipitation and cloud cover are fixed for every city and hour,
        // not observed. RealFeel, apparent temperature and wind chill all come from the same
        // column, where a real feed reports each one on its own.
        xml.append(String.format("<currentconditions daylight=\"true\"><weathericon>%s</weathericon><weathertext>%s</weathertext>"
                        + "<realfeel>%s</realfeel><apparenttemp>%s</apparenttemp><observationtime>%s</observationtime>"
                        + "<pressure state=\"steady\">%s</pressure><temperature>%d</temperature><humidity>%s%%</humidity>"
                        + "<windspeed>%d</windspeed><windgusts>%d</windgusts><uvindex>%s</uvindex><winddirection>%s</winddirection>"
                        + "<visibility>16</visibility><precip>0</precip><dewpoint>%d</dewpoint><cloudcover>40%%</cloudcover>"
                        + "<windchill>%s</windchill></currentconditions>",
                c[17], c[18], c[12], c[12], format(now, "h:mm a", zone), c[16], temp, c[13], wind, wind + 10, c[19], c[15],
                temp - 5, c[12]));
        xml.append("<forecast>");
        for (int day = 0; day < 5; day++) {
            String date = format(now + day * 86400000L, "MM/dd/yyyy", zone);
            // Even days show the current icon and odd days always show icon 4. The forecast
            // therefore alternates instead of following any real outlook.
            String icon = day % 2 == 0 ? c[17] : "4";
            // Sunrise and sunset are the same for every city and every day, where the real feed
            // gives each place and date its own times.
            xml.append(String.format("<day number=\"%d\"><obsdate>%s</obsdate><sunrise>6:30 AM</sunrise><sunset>6:45 PM</sunset>",
                    day + 1, date));
            for (String half : new String[]{"daytime", "nighttime"}) {
                int high = temp + 3 + day % 3 - (half.equals("nighttime") ? 4 : 0);
                xml.append(String.format("<%s><txtshort>%s</txtshort><txtlong>%s</txtlong><weathericon>%s</weathericon>"
                                + "<hightemperature>%d</hightemperature><lowtemperature>%d</lowtemperature>"
                                + "<realfeelhigh>%d</realfeelhigh><realfeellow>%d</realfeellow><windspeed>%d</windspeed>"
                                + "<winddirection>%s</winddirection><windgust>%d</windgust><maxuv>%s</maxuv><rainamount>0</rainamount>"
                                + "<snowamount>0</snowamount><iceamount>0</iceamount><precipamount>0</precipamount>"
                                + "<tstormprob>%d</tstormprob></%s>",
                        half, c[18], c[18], icon, high, high - 7, high - 1, high - 9, wind + day, c[15], wind + 10, c[19],
                        icon.equals("15") ? 60 : 0, half));
            }
            xml.append("</day>");
        }
        xml.append("<hourly>");
        for (int hour = 1; hour <= 12; hour++) {
            long time = now + hour * 3600000L;
            xml.append(String.format("<hour time=\"%s\"><obsdate>%s</obsdate><temperature>%d</temperature><realfeel>%d</realfeel>"
                            + "<winddirection>%s</winddirection><windspeed>%d</windspeed><precip>%s</precip>"
                            + "<txtshort>%s</txtshort><weathericon>%s</weathericon></hour>",
                    format(time, "h a", zone), format(time, "MM/dd/yyyy", zone), temp + hour % 4 - 1, temp + hour % 4 - 3,
                    c[15], wind, hour % 3 == 0 ? rain : "0", c[18], c[17]));
        }
        return xml.append("</hourly></forecast></adc_database>").toString();
    }

    private static String format(long time, String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format.format(new Date(time));
    }
}
