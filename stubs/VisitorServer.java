/*
 * Stand-in for the visitor-approval server and its SMS gateway, which can't be had here. It keeps
 * hosts and visitors in memory, answers every request of server-protocol.md from what it was told,
 * and prints each SMS it would send. Listens on loopback only.
 *
 * Run: java stubs/VisitorServer.java [port]   (port 8080 by default, 0 for any free one)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VisitorServer {

    static class Host {
        String name, email, address, appid, mobile;
        boolean active;
    }

    static class Visitor {
        int code;
        String name, mobile, hostMobile, inTime;
        boolean answered, allowed;
    }

    static final Map<String, Host> hosts = new LinkedHashMap<>();
    static final List<Visitor> visitors = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", VisitorServer::handle);
        server.start();
        System.out.println("Visitor-approval stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] nv = pair.split("=", 2);
            q.put(URLDecoder.decode(nv[0], StandardCharsets.UTF_8),
                    nv.length > 1 ? URLDecoder.decode(nv[1], StandardCharsets.UTF_8) : "");
        }
        byte[] reply = answer(q).getBytes(StandardCharsets.ISO_8859_1);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=iso-8859-1");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    static String answer(Map<String, String> q) {
        String type = q.getOrDefault("type", "");
        String appid = q.getOrDefault("appid", "");
        Host host = hosts.get(appid);
        Visitor visitor = visitor(q.getOrDefault("hostcode", ""));
        switch (type) {
            case "chkHostExistence": {
                String mobile = q.getOrDefault("mobile", "").trim();
                boolean known = host != null || !mobile.isEmpty() && hostByMobile(mobile) != null;
                return known ? "1" : "0";
            }
            case "registerhost": {
                Host h = new Host();
                h.name = q.getOrDefault("hostname", "");
                h.email = q.getOrDefault("hostemail", "");
                h.address = q.getOrDefault("hostaddress", "");
                h.mobile = q.getOrDefault("hostmobile", "");
                h.appid = appid;
                hosts.put(appid, h);
                return "Host registered";
            }
            case "send_otp": {
                String mobile = hostMobile(q, host);
                System.out.println("SMS to " + mobile + ": Your visitor approval OTP is " + q.get("otp"));
                return "OTP sent";
            }
            case "chkhoststatus":
                return host != null && host.active ? "1" : "0";
            case "sethoststatus_active":
                if (host == null) {
                    return "0";
                }
                host.active = true;
                return "1";
            case "get_host_detail_according_to_appid":
                return "{\"server_response\":[" + (host == null ? "" : "{\"host_name\":" + json(host.name)
                        + ",\"host_mobile_no\":" + json(host.mobile) + ",\"host_email\":" + json(host.email) + "}") + "]}";
            case "fetch_host_notification": {
                String mobile = hostMobile(q, host);
                for (Visitor v : visitors) {
                    if (v.hostMobile.equals(mobile) && !v.answered) {
                        return String.valueOf(v.code);
                    }
                }
                return "0";
            }
            case "get_visitor_detail_according_to_hostcode":
                return visitor == null ? "0"
                        : "Visitor: " + visitor.name + "\nMobile: " + visitor.mobile + "\nIn time: " + visitor.inTime;
            case "chk_host_response_status":
                return visitor != null && visitor.answered ? "1" : "0";
            case "set_host_response_status_allow":
            case "set_host_response_status_decline":
                if (visitor == null) {
                    return "0";
                }
                visitor.answered = true;
                visitor.allowed = type.endsWith("allow");
                return visitor.allowed ? "Visitor allowed" : "Visitor declined";
            case "get_last_ten_visitor_detail": {
                String mobile = q.getOrDefault("mobile", "");
                List<String> rows = new ArrayList<>();
                for (int i = visitors.size() - 1; i >= 0 && rows.size() < 10; i--) {
                    Visitor v = visitors.get(i);
                    if (v.hostMobile.equals(mobile)) {
                        rows.add("{\"visitor_name\":" + json(v.name) + ",\"visitor_mobile_no\":" + json(v.mobile)
                                + ",\"in_time\":" + json(v.inTime) + ",\"host_response_status\":\"" + (v.allowed ? 1 : 0) + "\"}");
                    }
                }
                return "{\"server_response\":[" + String.join(",", rows) + "]}";
            }
            case "add_visitor": {
                Visitor v = new Visitor();
                v.code = visitors.size() + 1;
                v.name = q.getOrDefault("visitor_name", "");
                v.mobile = q.getOrDefault("visitor_mobile_no", "");
                v.hostMobile = q.getOrDefault("hostmobile", "");
                v.inTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                visitors.add(v);
                return String.valueOf(v.code);
            }
            default:
                return "0";
        }
    }

    // the mobile given, or the host's own when it is blank
    static String hostMobile(Map<String, String> q, Host host) {
        String mobile = q.getOrDefault("hostmobile", "").trim();
        return mobile.isEmpty() && host != null ? host.mobile : mobile;
    }

    static Host hostByMobile(String mobile) {
        for (Host h : hosts.values()) {
            if (h.mobile.equals(mobile)) {
                return h;
            }
        }
        return null;
    }

    static Visitor visitor(String code) {
        for (Visitor v : visitors) {
            if (String.valueOf(v.code).equals(code.trim())) {
                return v;
            }
        }
        return null;
    }

    static String json(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
