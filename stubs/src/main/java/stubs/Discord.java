// Stand-in for Discord, for the bot's JDA: REST on 127.0.0.1:443 and the gateway on 127.0.0.2:443 (see stubs/hosts),
// one bot token, one guild with a text channel, a member and a moderator, whose role has MODERATE_MEMBERS.
// A console line such as "moderator /setlevel spelernaam:Steve level:5" sends a registered slash command.
package stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONObject;

public class Discord {
    private static final String GUILD = "10", CHANNEL = "11", MODERATOR_ROLE = "12", BOT = "20";
    private static final long EVERYONE = 0x80000C00L, MODERATE_MEMBERS = 1L << 40;
    private static final Map<String, JSONObject> commands = new ConcurrentHashMap<>();
    private static WebSocket bot;
    private static int sequence, interactions;

    public static void main(String[] args) throws Exception {
        start(args[0]);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            try {
                System.out.println(interact(line));
            } catch (NumberFormatException e) {
                System.out.println("Refused: not a whole number");
            }
        }
        System.exit(0);
    }

    public static void start(String token) throws Exception {
        HttpsServer rest = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        rest.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        rest.createContext("/api/v10/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(9);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int status = 200;
            JSONObject answer = null;
            // Discord checks the interaction id and token in this path, whereas here any callback
            // is printed and answered 204.
            if (path.startsWith("interactions/")) {
                printReply(new JSONObject(body).getJSONObject("data"));
                status = 204;
            } else if (!("Bot " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
            } else if (path.equals("users/@me")) {
                answer = user(BOT, "MT-Bot").put("bot", true);
            } else if (path.equals("applications/" + BOT + "/commands")) {
                answer = register(new JSONObject(body));
            } else {
                status = 404;
            }
            byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, answer == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        rest.start();
        WebSocketServer gateway = new WebSocketServer(new InetSocketAddress("127.0.0.2", 443)) {
            public void onOpen(WebSocket socket, ClientHandshake handshake) {
                socket.send("{\"op\":10,\"d\":{\"heartbeat_interval\":41250}}");
            }

            public void onMessage(WebSocket socket, String message) {
                JSONObject payload = new JSONObject(message);
                // Only heartbeat and identify are handled here. Other opcodes, such as resume, go
                // unanswered, unlike on Discord.
                if (payload.getInt("op") == 1) {
                    socket.send("{\"op\":11}");
                } else if (payload.getInt("op") == 2) {
                    identify(socket, payload.getJSONObject("d"), token);
                }
            }

            public void onClose(WebSocket socket, int code, String reason, boolean remote) {
            }

            public void onError(WebSocket socket, Exception e) {
                e.printStackTrace();
            }

            public void onStart() {
            }
        };
        gateway.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(SSLContext.getDefault()));
        gateway.start();
    }

    private static JSONObject register(JSONObject command) {
        StringBuilder registered = new StringBuilder("Registered /" + command.getString("name"));
        for (Object option : command.optJSONArray("options", new JSONArray())) {
            int type = ((JSONObject) option).getInt("type");
            registered.append(" " + ((JSONObject) option).getString("name") + ":" + (type == 4 ? "INTEGER" : type == 3 ? "STRING" : type));
        }
        System.out.println(registered);
        // The id is the name's hash code rather than a Discord snowflake, so a given name always
        // gets the same id.
        commands.put(command.getString("name"), command.put("id", Integer.toUnsignedString(command.getString("name").hashCode())));
        return command;
    }

    private static void identify(WebSocket socket, JSONObject identify, String token) {
        if (!identify.getString("token").equals(token)) {
            socket.close(4004, "Authentication failed.");
            return;
        }
        for (Object activity : identify.getJSONObject("presence").getJSONArray("activities")) {
            System.out.println("Presence: " + (((JSONObject) activity).getInt("type") == 3 ? "Watching" : "Type " + ((JSONObject) activity).getInt("type")) + " " + ((JSONObject) activity).getString("name"));
        }
        bot = socket;
        sequence = 0;
        dispatch("READY", new JSONObject().put("user", user(BOT, "MT-Bot").put("bot", true)).put("session_id", "session")
                .put("guilds", new JSONArray().put(new JSONObject().put("id", GUILD).put("unavailable", true))).put("private_channels", new JSONArray()));
        JSONArray roles = new JSONArray().put(role(GUILD, "@everyone", 0, EVERYONE)).put(role(MODERATOR_ROLE, "Moderator", 1, EVERYONE | MODERATE_MEMBERS));
        JSONObject channel = new JSONObject().put("id", CHANNEL).put("type", 0).put("name", "algemeen").put("position", 0).put("permission_overwrites", new JSONArray());
        dispatch("GUILD_CREATE", new JSONObject().put("id", GUILD).put("name", "Minecraft").put("owner_id", "1").put("afk_timeout", 300)
                .put("member_count", 1).put("members", new JSONArray().put(member(user(BOT, "MT-Bot"), new JSONArray())))
                .put("roles", roles).put("channels", new JSONArray().put(channel)).put("threads", new JSONArray())
                .put("emojis", new JSONArray()).put("stickers", new JSONArray()).put("voice_states", new JSONArray()));
    }

    public static String interact(String line) {
        Matcher typed = Pattern.compile("(member|moderator) /(\\S+)(.*)").matcher(line.trim());
        JSONObject command = typed.matches() ? commands.get(typed.group(2)) : null;
        if (command == null || bot == null) {
            return "Refused: type member|moderator and a registered /command with its options as name:value";
        }
        Map<String, String> values = new HashMap<>();
        Matcher value = Pattern.compile("(\\w+):(.*?)(?= \\w+:|$)").matcher(typed.group(3).trim());
        while (value.find()) {
            values.put(value.group(1), value.group(2));
        }
        JSONArray options = new JSONArray();
        for (Object declared : command.optJSONArray("options", new JSONArray())) {
            JSONObject option = (JSONObject) declared;
            String text = values.get(option.getString("name"));
            if (text != null) {
                options.put(new JSONObject(option.toMap()).put("value", option.getInt("type") == 4 ? Long.valueOf(text) : text));
            }
        }
        boolean moderator = typed.group(1).equals("moderator");
        // Interaction ids count up from 1001 and the tokens run interaction1, interaction2 and so
        // on, not Discord's snowflakes and opaque tokens.
        dispatch("INTERACTION_CREATE", new JSONObject().put("id", String.valueOf(1000 + ++interactions)).put("type", 2)
                .put("token", "interaction" + interactions).put("guild_id", GUILD).put("channel_id", CHANNEL)
                .put("member", member(user(moderator ? "31" : "32", typed.group(1)), new JSONArray(moderator ? new String[] {MODERATOR_ROLE} : new String[0])))
                .put("data", new JSONObject().put("id", command.get("id")).put("name", command.get("name")).put("type", 1).put("options", options)));
        return "Sent /" + command.get("name");
    }

    private static void printReply(JSONObject data) {
        System.out.println("Reply: " + data.optString("content"));
        for (Object embed : data.optJSONArray("embeds", new JSONArray())) {
            System.out.println("  " + ((JSONObject) embed).optString("title"));
            for (Object field : ((JSONObject) embed).optJSONArray("fields", new JSONArray())) {
                System.out.println("  " + ((JSONObject) field).getString("name"));
            }
            System.out.println("  -- " + ((JSONObject) embed).optJSONObject("footer", new JSONObject()).optString("text"));
        }
    }

    private static synchronized void dispatch(String event, JSONObject data) {
        bot.send(new JSONObject().put("op", 0).put("t", event).put("s", ++sequence).put("d", data).toString());
    }

    private static JSONObject user(String id, String name) {
        return new JSONObject().put("id", id).put("username", name).put("discriminator", "0001");
    }

    private static JSONObject member(JSONObject user, JSONArray roles) {
        return new JSONObject().put("user", user).put("roles", roles).put("joined_at", "2022-01-01T00:00:00.000000+00:00");
    }

    private static JSONObject role(String id, String name, int position, long permissions) {
        return new JSONObject().put("id", id).put("name", name).put("position", position).put("permissions", String.valueOf(permissions)).put("color", 0);
    }
}
