// Stands in for the mail server that the app talks to (which can't be had here): an HTTP server on
// loopback that keeps the mailboxes read from the JSON files of a folder (stubs/mailboxes) in memory.
package ru.pelraro.mailserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MailServer {

    public static final long INBOX = 0;
    public static final long SENT = 500000;

    private final Map<String, JSONObject> mailboxes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final HttpServer server;
    private final File dir;
    private long nextId = 1000;

    public MailServer(File dir, int port) throws IOException, JSONException {
        this.dir = dir;
        for (File file : dir.listFiles((d, name) -> name.endsWith(".json") && name.contains("@"))) {
            mailboxes.put(file.getName().replace(".json", ""),
                    new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port with the mailboxes shipped in stubs/mailboxes. */
    public static MailServer start() throws IOException, JSONException {
        return new MailServer(new File("stubs/mailboxes"), 0);
    }

    /** The host to put into the app's "ru.pelraro.preference_host_new_mail_api" setting. */
    public String getHost() {
        return "localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized JSONObject getMailbox(String login) {
        return mailboxes.get(login);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (path[0].equals("config")) {
                send(exchange, 200, Files.readAllBytes(new File(dir, "configuration.json").toPath()));
                return;
            }
            if (path[0].equals("login")) {
                JSONObject mailbox = mailboxes.get(form.get("login"));
                if (mailbox == null || !mailbox.getString("password").equals(form.get("password"))) {
                    reply(exchange, 403, new JSONObject().put("error", "wrong login or password"));
                    return;
                }
                String token = UUID.randomUUID().toString();
                sessions.put(token, form.get("login"));
                reply(exchange, 200, new JSONObject().put("token", token));
                return;
            }
            String login = sessions.get(exchange.getRequestHeaders().getFirst("Authorization"));
            if (login == null) {
                reply(exchange, 401, new JSONObject().put("error", "not signed in"));
                return;
            }
            JSONObject mailbox = mailboxes.get(login);
            JSONArray messages = mailbox.getJSONArray("messages");
            if (path[0].equals("folders") && path.length == 1) {
                JSONArray folders = mailbox.getJSONArray("folders");
                for (int i = 0; i < folders.length(); i++) {
                    JSONObject folder = folders.getJSONObject(i);
                    int total = 0, unread = 0;
                    for (int j = 0; j < messages.length(); j++) {
                        JSONObject message = messages.getJSONObject(j);
                        if (message.getLong("folder") == folder.getLong("id")) {
                            total++;
                            unread += message.optBoolean("unread") ? 1 : 0;
                        }
                    }
                    folder.put("total", total).put("unread", unread);
                }
                reply(exchange, 200, new JSONObject().put("folders", folders));
            } else if (path[0].equals("folders") && path.length == 3 && path[2].equals("messages")) {
                JSONArray headers = new JSONArray();
                for (int j = messages.length() - 1; j >= 0; j--) {
                    JSONObject message = messages.getJSONObject(j);
                    if (message.getLong("folder") == Long.parseLong(path[1])) {
                        JSONObject header = new JSONObject(message, new String[]{"id", "folder", "from", "to", "cc", "subject", "time", "unread", "flagged", "labels", "category",
                                "newsletter", "payments_meta", "event_ics_meta", "event_ml_meta"});
                        headers.put(header.put("attaches", message.has("attaches")));
                    }
                }
                reply(exchange, 200, new JSONObject().put("messages", headers));
            } else if (path[0].equals("messages") && path.length >= 2) {
                int index = find(messages, path[1]);
                if (index < 0) {
                    reply(exchange, 404, new JSONObject().put("error", "no such message"));
                    return;
                }
                JSONObject message = messages.getJSONObject(index);
                String action = path.length > 2 ? path[2] : "";
                if (action.isEmpty()) {
                    reply(exchange, 200, message);
                } else if (action.equals("attaches") && path.length >= 4) {
                    JSONArray attaches = message.optJSONArray("attaches");
                    int part = find(attaches == null ? new JSONArray() : attaches, path[3]);
                    if (part < 0) {
                        reply(exchange, 404, new JSONObject().put("error", "no such attachment"));
                        return;
                    }
                    JSONObject attach = attaches.getJSONObject(part);
                    if (path.length == 5 && path[4].equals("cloud")) {
                        if (!mailbox.has("cloud")) {
                            mailbox.put("cloud", new JSONArray());
                        }
                        mailbox.getJSONArray("cloud").put(new JSONObject(attach.toString()).put("folder", form.get("folder")));
                        reply(exchange, 200, new JSONObject());
                        return;
                    }
                    exchange.getResponseHeaders().set("Content-Type", attach.getString("type"));
                    send(exchange, 200, attach.getString("data").getBytes(StandardCharsets.UTF_8));
                } else if (action.equals("flags") && (form.get("name").equals("unread") || form.get("name").equals("flagged"))) {
                    message.put(form.get("name"), Boolean.parseBoolean(form.get("value")));
                    reply(exchange, 200, message);
                } else if (action.equals("category")) {
                    message.put("category", form.get("category")).put("other_category", Boolean.parseBoolean(form.get("other")));
                    reply(exchange, 200, message);
                } else if (action.equals("labels")) {
                    // The message keeps the mailbox's labels that it had or gains, less those taken off.
                    JSONArray known = mailbox.optJSONArray("labels"), had = message.optJSONArray("labels"), labels = new JSONArray();
                    List<String> add = Arrays.asList(form.getOrDefault("add", "").split(","));
                    List<String> delete = Arrays.asList(form.getOrDefault("delete", "").split(","));
                    for (int i = 0; known != null && i < known.length(); i++) {
                        String id = known.getJSONObject(i).getString("id");
                        if (!delete.contains(id) && (add.contains(id) || had != null && find(had, id) >= 0)) {
                            labels.put(known.getJSONObject(i));
                        }
                    }
                    reply(exchange, 200, message.put("labels", labels));
                } else if (action.equals("unsubscribe")) {
                    if (!mailbox.has("unsubscribed")) {
                        mailbox.put("unsubscribed", new JSONArray());
                    }
                    mailbox.getJSONArray("unsubscribed").put(message.getString("from"));
                    reply(exchange, 200, new JSONObject());
                } else if (action.equals("translate")) {
                    // The letter's translations are kept with it, by language.
                    JSONObject translations = message.optJSONObject("translations");
                    JSONObject translation = translations == null ? null : translations.optJSONObject(form.get("language"));
                    reply(exchange, translation == null ? 404 : 200, translation == null ? new JSONObject().put("error", "no translation") : translation);
                } else if (action.equals("move")) {
                    message.put("folder", Long.parseLong(form.get("folder")));
                    reply(exchange, 200, message);
                } else if (action.equals("delete")) {
                    messages.remove(index);
                    reply(exchange, 200, new JSONObject());
                } else {
                    reply(exchange, 400, new JSONObject().put("error", "unknown action"));
                }
            } else if (path[0].equals("profile")) {
                // The form's fields are saved into the profile, which comes back whole.
                if (!mailbox.has("profile")) {
                    mailbox.put("profile", new JSONObject());
                }
                JSONObject profile = mailbox.getJSONObject("profile");
                for (Map.Entry<String, String> field : form.entrySet()) {
                    profile.put(field.getKey(), field.getValue());
                }
                reply(exchange, 200, profile);
            } else if (path[0].equals("money") && path.length == 3 && path[2].equals("cancel")) {
                // A cancelled transfer leaves the letter that carried it.
                for (int j = 0; j < messages.length(); j++) {
                    JSONArray money = messages.getJSONObject(j).optJSONArray("money");
                    int transfer = money == null ? -1 : find(money, path[1]);
                    if (transfer >= 0) {
                        money.remove(transfer);
                        reply(exchange, 200, new JSONObject());
                        return;
                    }
                }
                reply(exchange, 404, new JSONObject().put("error", "no such transfer"));
            } else if (path[0].equals("labels")) {
                reply(exchange, 200, new JSONObject().put("labels", mailbox.optJSONArray("labels")));
            } else if (path[0].equals("banners")) {
                send(exchange, 200, Files.readAllBytes(new File(dir, "banners.json").toPath()));
            } else if (path[0].equals("send")) {
                JSONObject message = new JSONObject().put("from", login).put("to", form.get("to"))
                        .put("cc", form.getOrDefault("cc", "")).put("subject", form.get("subject"))
                        .put("body", form.get("body")).put("time", System.currentTimeMillis())
                        .put("type", form.get("type")).put("forward", form.get("forward"))
                        .put("reply", form.get("reply"));
                // Each "letter id/part id" of the form: that file of the sender's letter goes with the new one.
                JSONArray attaches = new JSONArray();
                for (String ref : form.getOrDefault("attaches", "").split(",")) {
                    String[] ids = ref.split("/", 2);
                    int from = ids.length == 2 ? find(messages, ids[0]) : -1;
                    JSONArray parts = from < 0 ? null : messages.getJSONObject(from).optJSONArray("attaches");
                    int part = parts == null ? -1 : find(parts, ids[1]);
                    if (part >= 0) {
                        attaches.put(parts.getJSONObject(part));
                    }
                }
                if (attaches.length() > 0) {
                    message.put("attaches", attaches);
                }
                java.util.regex.Matcher address = java.util.regex.Pattern.compile("[^\\s<>\",;]+@[^\\s<>\",;]+")
                        .matcher(form.get("to") + "," + form.getOrDefault("cc", ""));
                while (address.find()) {
                    JSONObject box = mailboxes.get(address.group());
                    // A mailbox unsubscribed from the sender takes no more of its letters.
                    if (box != null && !box.optString("unsubscribed").contains("\"" + login + "\"")) {
                        box.getJSONArray("messages").put(new JSONObject(message.toString())
                                .put("id", String.valueOf(nextId++)).put("folder", INBOX).put("unread", true));
                    }
                }
                messages.put(message.put("id", String.valueOf(nextId++)).put("folder", SENT));
                reply(exchange, 200, message);
            } else {
                reply(exchange, 404, new JSONObject().put("error", "unknown request"));
            }
        } catch (JSONException | RuntimeException e) {
            send(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static int find(JSONArray items, String id) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (id.equals(item.optString("id")) || id.equals(item.optString("part"))) {
                return i;
            }
        }
        return -1;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int code, JSONObject json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, code, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
