/*
 * Answers HTTP requests from the data loaded at construction: handle splits the raw query into
 * decoded name, value pairs, and answer picks a reply by path and query. A null reply, or an
 * exception thrown while building one, is sent as an empty 404. The instance lock on answer keeps
 * the like, share and rename changes from overlapping with the lists being built. Those changes
 * live only in the in-memory maps and are never written back to content.txt, so a restart brings
 * back the counts in the file. The database reply is rebuilt in a temporary SQLite file on each
 * request, zipped, and the file is then deleted; lists and updates go out as a JSON object holding
 * a Quotes array of flat objects with string values.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.sqlite.JDBC;

/**
 * Stand-in for the app's content server, on one local port. The app reaches it as an HTTP proxy,
 * so requests for any of its made-up hosts arrive here and are answered by path and query alone.
 * Every answer is built at request time from the data file (content.txt): categories, authors and
 * messages with their like and share counters, which the like, share and rename requests change.
 * Images are served from the images folder beside it.
 */
public class ContentServer {

    public static class Message {
        public int nid, cat, author, likes, shares;
        String image, text;

        boolean isImage() {
            return !image.isEmpty();
        }
    }

    final File folder;
    int base;
    final List<String[]> categories = new ArrayList<>();
    public final Map<Integer, String> authors = new LinkedHashMap<>();
    public final Map<Integer, Message> messages = new LinkedHashMap<>();
    HttpServer server;

    /** Reads folder/content.txt: tab-separated lines "base", "cat", "author" and "msg". */
    public ContentServer(File folder) throws IOException {
        this.folder = folder;
        for (String line : Files.readAllLines(new File(folder, "content.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f[0].equals("base")) {
                base = Integer.parseInt(f[1]);
            } else if (f[0].equals("cat")) {
                categories.add(f);
            } else if (f[0].equals("author")) {
                authors.put(Integer.parseInt(f[1]), f[2]);
            } else if (f[0].equals("msg")) {
                Message m = new Message();
                m.nid = Integer.parseInt(f[1]);
                m.cat = Integer.parseInt(f[2]);
                m.author = Integer.parseInt(f[3]);
                m.image = f[4].equals("-") ? "" : f[4];
                m.likes = Integer.parseInt(f[5]);
                m.shares = Integer.parseInt(f[6]);
                m.text = f[7];
                messages.put(m.nid, m);
            }
        }
    }

    /** Starts on the given port (0: a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        byte[] body;
        try {
            body = answer(path, query);
        } catch (Exception e) {
            e.printStackTrace();
            body = null;
        }
        System.out.println("content server: " + exchange.getRequestURI() + (body == null ? " 404" : " 200, " + body.length + " bytes"));
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    synchronized byte[] answer(String path, Map<String, String> query) throws Exception {
        if (path.equals("/db/smsdatabase.zip")) {
            return zip("smsdatabase.sqlite", database());
        } else if (path.equals("/and-new-apis")) {
            return zip("tsms.txt", updates(Integer.parseInt(query.get("update"))).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/and-apis-v2") && "4".equals(query.get("page_id"))) {
            return json(topAuthors());
        } else if (path.equals("/and-apis-v2") && query.containsKey("page_id")) {
            return json(list(false, Integer.parseInt(query.get("page_id"))));
        } else if (path.equals("/and-apis-v2") && query.containsKey("page_id_img")) {
            return json(list(true, Integer.parseInt(query.get("page_id_img"))));
        } else if (path.equals("/and-like") || path.equals("/and-share")) {
            Message m = messages.get(Integer.parseInt(query.get("item_id")));
            if (m == null) {
                return null;
            }
            if (path.equals("/and-like")) {
                m.likes++;
            } else {
                m.shares++;
            }
            return json(object("success", 1));
        } else if (path.equals("/add-user-and") && "edit".equals(query.get("job"))) {
            int id = Integer.parseInt(query.get("userid"));
            if (!authors.containsKey(id)) {
                return json(object("success", 0, "msg", "No such user"));
            }
            authors.put(id, query.get("username"));
            return json(object("success", 1, "msg", "Username changed to " + query.get("username")));
        } else if (path.startsWith("/author/") || path.startsWith("/upload/")) {
            File file = new File(new File(folder, "images"), path.substring(path.lastIndexOf('/') + 1));
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        }
        return null;
    }

    /** A message awaiting moderation shows only in the server's lists. */
    static boolean pending(Message m) {
        return m.text.contains("PENDING");
    }

    /** The three tables as DatabaseHandler.onCreate makes them, with the messages up to base. */
    byte[] database() throws Exception {
        File file = File.createTempFile("smsdatabase", ".sqlite");
        file.delete();
        // The driver itself, not DriverManager, which keeps only the copy of the first class loader.
        try (Connection c = new JDBC().connect("jdbc:sqlite:" + file.getPath(), new Properties())) {
            Statement s = c.createStatement();
            s.execute("CREATE TABLE englishsms(id INTEGER PRIMARY KEY,qid INTEGER,quotes TEXT,author TEXT,userid TEXT,catid INTEGER,msg_image TEXT,is_image INTEGER)");
            s.execute("CREATE TABLE Categories(id INTEGER PRIMARY KEY,cid INTEGER,category_name TEXT,category_count INTEGER,category_imgcount INTEGER,par_id INTEGER,sorting INTEGER)");
            s.execute("CREATE TABLE favourites(id INTEGER PRIMARY KEY,qid INTEGER,quotes TEXT,author TEXT,userid TEXT,catid INTEGER,msg_image TEXT,is_image INTEGER)");
            s.execute("PRAGMA user_version=3");
            PreparedStatement cat = c.prepareStatement("INSERT INTO Categories(cid,category_name,category_count,category_imgcount,par_id,sorting) VALUES(?,?,0,0,?,?)");
            for (String[] f : categories) {
                cat.setInt(1, Integer.parseInt(f[1]));
                cat.setString(2, f[2]);
                cat.setInt(3, Integer.parseInt(f[3]));
                cat.setInt(4, Integer.parseInt(f[4]));
                cat.executeUpdate();
            }
            PreparedStatement msg = c.prepareStatement("INSERT INTO englishsms(qid,quotes,author,userid,catid,msg_image,is_image) VALUES(?,?,?,?,?,?,?)");
            for (Message m : messages.values()) {
                if (m.nid <= base && !pending(m)) {
                    msg.setInt(1, m.nid);
                    msg.setString(2, m.text);
                    msg.setString(3, authors.get(m.author));
                    msg.setString(4, String.valueOf(m.author));
                    msg.setInt(5, m.cat);
                    msg.setString(6, m.image);
                    msg.setInt(7, m.isImage() ? 1 : 0);
                    msg.executeUpdate();
                }
            }
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        file.delete();
        return bytes;
    }

    String updates(int after) {
        List<String> rows = new ArrayList<>();
        for (Message m : messages.values()) {
            if (m.nid > after && !pending(m)) {
                rows.add(object("nid", m.nid, "news_heading", m.text, "username", authors.get(m.author),
                        "user_id", m.author, "cat_id", m.cat, "news_image", m.image, "news_isimage", m.isImage() ? 1 : 0));
            }
        }
        return quotes(rows);
    }

    /** Page 1 newest first, 2 most liked, 3 most shared; ties go to the newer message. */
    String list(boolean images, int page) {
        List<Message> messageRows = new ArrayList<>();
        for (Message m : messages.values()) {
            if (m.isImage() == images) {
                messageRows.add(m);
            }
        }
        Comparator<Message> newest = Comparator.comparingInt(m -> -m.nid);
        if (page == 2) {
            messageRows.sort(Comparator.<Message>comparingInt(m -> -m.likes).thenComparing(newest));
        } else if (page == 3) {
            messageRows.sort(Comparator.<Message>comparingInt(m -> -m.shares).thenComparing(newest));
        } else {
            messageRows.sort(newest);
        }
        List<String> rows = new ArrayList<>();
        for (Message m : messageRows) {
            rows.add(object("nid", m.nid, "news_heading", m.text, "username", authors.get(m.author), "author_id", m.author,
                    "cat_id", m.cat, "sms_likes", m.likes, "sms_shares", m.shares, "news_image", m.image));
        }
        return quotes(rows);
    }

    /** The 25 authors with the most texts, most first. */
    String topAuthors() {
        final Map<Integer, Integer> counts = new HashMap<>();
        for (Integer id : authors.keySet()) {
            counts.put(id, 0);
        }
        for (Message m : messages.values()) {
            if (!m.isImage()) {
                counts.put(m.author, counts.get(m.author) + 1);
            }
        }
        List<Integer> ids = new ArrayList<>(authors.keySet());
        ids.sort(Comparator.comparingInt(id -> -counts.get(id)));
        List<String> rows = new ArrayList<>();
        for (Integer id : ids.subList(0, Math.min(25, ids.size()))) {
            rows.add(object("id", id, "username", authors.get(id), "tot_sms_count", counts.get(id)));
        }
        return quotes(rows);
    }

    /** A JSON object of string values from name, value pairs. */
    static String object(Object... pairs) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            sb.append(i == 0 ? "\"" : ",\"").append(pairs[i]).append("\":\"").append(escape(String.valueOf(pairs[i + 1]))).append('"');
        }
        return sb.append('}').toString();
    }

    static String quotes(List<String> rows) {
        return "{\"Quotes\":[" + String.join(",", rows) + "]}";
    }

    static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                sb.append('\\').append(ch);
            } else if (ch < 0x20) {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    static byte[] json(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    static byte[] zip(String name, byte[] content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** Serves stubs/server until stopped: java ... stubserver.ContentServer [port]. */
    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(new File("stubs/server"));
        System.out.println("port " + server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
