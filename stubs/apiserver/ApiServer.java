/*
 * Plain stand-in for the SDK's platform API server (a game platform's server that can't be had here).
 * A JDK HttpServer on loopback, started in-process: GET /smp, and /smp/<name>.jsp?appdata=...&netdata=...
 * (?token=... for check_token.jsp). It speaks the SDK's own protocol through AppDataUtils and NetDataUtils,
 * knows the games of games.json beside it, and computes every answer from the request.
 */
package apiserver;

import com.fororo.core.lib.SimpleJSONUtils;
import com.fororo.core.lib.Utils;
import com.gardetor.pgmp2sdk.lib.AppDataUtils;
import com.gardetor.pgmp2sdk.lib.NetDataUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class ApiServer {

	private static final Map<String, Integer> IDSORT = Map.of("google", 1, "naver", 2, "facebook", 3, "kakao", 4);

	private final HttpServer server;
	private final JSONObject games;
	private final Map<String, String> netkeys = new ConcurrentHashMap<>(); // netkey -> appno
	private final Map<String, Long> accounts = new ConcurrentHashMap<>(); // appno:provider:id -> guid
	private final Map<Long, String> loginkeys = new ConcurrentHashMap<>(); // guid -> current loginkey
	private final Map<Long, Integer> logins = new ConcurrentHashMap<>(); // guid -> login count
	private final Map<String, Long> tokens = new ConcurrentHashMap<>(); // token -> guid
	private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
	private final AtomicLong nextGuid = new AtomicLong(100001);
	private final SecureRandom random = new SecureRandom();

	private ApiServer(int port) throws Exception {
		games = (JSONObject) new JSONParser().parse(new InputStreamReader(ApiServer.class.getResourceAsStream("games.json"), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/smp", this::handle);
		server.start();
	}

	/** Starts a server on the loopback port (0: any free port). */
	public static ApiServer start(int port) throws Exception {
		return new ApiServer(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** Marks an order as paid by the store, as the billing side would; purchase.jsp credits paid orders only. */
	public void markPaid(String orderId) {
		paidOrders.add(orderId);
	}

	public static void main(String[] args) throws Exception {
		ApiServer apiServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("API server stand-in on http://localhost:" + apiServer.getPort() + "/smp");
	}

	private void handle(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = new HashMap<>();
			String rawQuery = exchange.getRequestURI().getRawQuery();
			for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), Utils.urlDecode(pair.substring(eq + 1)));
				}
			}
			String body = path.equals("/smp") || path.equals("/smp/") ? "OK" : answer(path.substring(path.lastIndexOf('/') + 1), query);
			byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			exchange.close();
		}
	}

	private String answer(String tp, Map<String, String> query) {
		if (tp.equals("check_token.jsp")) {
			Long guid = query.get("token") == null ? null : tokens.get(query.get("token"));
			JSONObject res = new JSONObject();
			res.put("api_result", guid == null ? -1 : 1);
			res.put("api_result_msg", guid == null ? "invalid token" : "");
			res.put("guid", guid);
			return res.toJSONString();
		}
		if (!tp.equals("init_game.jsp") && !tp.endsWith("_login.jsp") && !tp.startsWith("upgrade_guest_to_")
				&& !tp.equals("logout.jsp") && !tp.equals("purchase.jsp")) {
			return null;
		}
		JSONObject app = readAppData(query.get("appdata"));
		String appno = app == null ? null : String.valueOf(app.get("appno"));
		JSONObject game = appno == null ? null : (JSONObject) games.get(appno);
		if (game == null || !game.get("appkey").equals(app.get("appkey"))) {
			return appKeyAnswer(result(-1, "unknown app"));
		}
		if (tp.equals("init_game.jsp")) {
			JSONObject res = new JSONObject(game);
			res.remove("appkey");
			res.remove("popup_json");
			res.remove("level_product_json");
			res.putAll(result(1, ""));
			String netkey = newKey();
			netkeys.put(netkey, appno);
			res.put("netkey", netkey);
			return appKeyAnswer(res);
		}
		String netkey = String.valueOf(app.get("netkey"));
		if (!appno.equals(netkeys.get(netkey))) {
			return appKeyAnswer(result(-2, "netkey expired"));
		}
		JSONObject req = query.get("netdata") == null ? null : NetDataUtils.decryptJson(netkey, query.get("netdata"));
		JSONObject res = req == null ? result(-3, "bad request") : tp.endsWith("_login.jsp") ? login(appno, tp, game, req) : signedIn(appno, tp, req);
		JSONObject out = new JSONObject();
		out.put("keytype", 1);
		out.put("return", NetDataUtils.encryptJson(netkey, res));
		return out.toJSONString();
	}

	private JSONObject login(String appno, String tp, JSONObject game, JSONObject req) {
		String provider = tp.substring(0, tp.indexOf('_'));
		JSONObject data = req.get("data_json") instanceof JSONObject ? (JSONObject) req.get("data_json") : new JSONObject();
		String id = Utils.isNull(data.get("id"), "");
		if (id.isEmpty() || !IDSORT.containsKey(provider)) {
			return result(-3, "no account id");
		}
		long guid = accounts.computeIfAbsent(appno + ":" + provider + ":" + id, key -> nextGuid.getAndIncrement());
		String loginkey = newKey();
		String token = newKey();
		loginkeys.put(guid, loginkey);
		tokens.put(token, guid);
		int loginCount = logins.merge(guid, 1, Integer::sum);
		JSONObject statusInfo = new JSONObject();
		statusInfo.put("login_count", loginCount);
		JSONObject res = result(1, "");
		res.put("guid", guid);
		res.put("loginkey", loginkey);
		res.put("token", token);
		res.put("id", id);
		res.put("idsort", IDSORT.get(provider));
		res.put("is_guest", 0);
		res.put("email", email(req, data));
		res.put("attendance", loginCount == 1 ? 1 : 0);
		res.put("status", 1);
		res.put("popup_json", game.get("popup_json"));
		res.put("status_info_json", statusInfo);
		res.put("level_product_json", game.get("level_product_json"));
		return res;
	}

	/** upgrade_guest_to_*, logout and purchase: the guid and its current loginkey come first. */
	private JSONObject signedIn(String appno, String tp, JSONObject req) {
		long guid = req.get("guid") == null ? 0 : Long.parseLong(req.get("guid").toString());
		if (guid <= 0 || !String.valueOf(req.get("loginkey")).equals(loginkeys.get(guid))) {
			return result(-6, "login expired");
		}
		if (tp.equals("logout.jsp")) {
			loginkeys.remove(guid);
			return result(1, "");
		}
		if (tp.equals("purchase.jsp")) {
			String orderId = Utils.isNull(req.get("orderid"), "");
			if (orderId.isEmpty() || !paidOrders.remove(orderId)) {
				return result(-20, "order not paid");
			}
			JSONObject res = result(1, "");
			res.put("orderid", orderId);
			return res;
		}
		String provider = tp.substring("upgrade_guest_to_".length(), tp.indexOf('.'));
		JSONObject data = req.get("upgrade_data_json") instanceof JSONObject ? (JSONObject) req.get("upgrade_data_json") : new JSONObject();
		String id = Utils.isNull(data.get("id"), "");
		if (id.isEmpty() || !IDSORT.containsKey(provider)) {
			return result(-3, "no account id");
		}
		accounts.put(appno + ":" + provider + ":" + id, guid);
		JSONObject res = result(1, "");
		res.put("upgrade_id", id);
		res.put("upgrade_idsort", IDSORT.get(provider));
		res.put("upgrade_email", email(req, data));
		return res;
	}

	/** The account's email: Google's as sent beside the account data, else the account data's own. */
	private static String email(JSONObject req, JSONObject data) {
		return Utils.isNull(req.get("google_email"), Utils.isNull(data.get("email"), ""));
	}

	/** The app data: JSON text (encryptJson) or URL-encoded JSON text (encrypt), under the app data key. */
	private JSONObject readAppData(String appdata) {
		if (appdata == null) {
			return null;
		}
		JSONObject app = AppDataUtils.decryptJson(appdata);
		return app != null ? app : SimpleJSONUtils.parsingJSON(Utils.urlDecode(AppDataUtils.decrypt(appdata)));
	}

	private String appKeyAnswer(JSONObject res) {
		JSONObject out = new JSONObject();
		out.put("keytype", 0);
		out.put("return", AppDataUtils.encrypt(res));
		return out.toJSONString();
	}

	private JSONObject result(int apiResult, String message) {
		JSONObject res = new JSONObject();
		res.put("api_result", apiResult);
		res.put("api_result_msg", Utils.urlEncode(message));
		return res;
	}

	private String newKey() {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
