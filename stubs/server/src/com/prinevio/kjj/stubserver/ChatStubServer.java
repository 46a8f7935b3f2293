package com.prinevio.kjj.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the customer-service chat socket (not to be had here), on 127.0.0.1. It keeps every
 * frame it receives; "register" names the user of the connection, "heartbeat" is answered with the
 * server time, and every other frame (a message) is answered by the robot with what it received.
 * In a test: {@code ChatStubServer c = new ChatStubServer(0); c.start();} then point the app at
 * {@code c.getUrl()} (system property kjj.chatUrl).
 */
public class ChatStubServer extends WebSocketServer {
    /** every frame received, oldest first */
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    private final Map<WebSocket, String> users = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    public ChatStubServer(int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        setReuseAddr(true);
    }

    public String getUrl() {
        return "ws://127.0.0.1:" + getPort() + "/wschat";
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JSONObject frame = JSON.parseObject(message);
        received.add(frame);
        String type = frame.getString("msgType");
        if ("register".equals(type)) {
            users.put(conn, String.valueOf(frame.getString("sendUser")));
        } else if ("heartbeat".equals(type)) {
            JSONObject time = new JSONObject();
            time.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            conn.send(answer("heartbeat", conn, time));
        } else {
            Object content = frame.get("content");
            Object text = content instanceof JSONObject ? ((JSONObject) content).get("content") : content;
            JSONObject reply = new JSONObject();
            reply.put("content", "已收到：" + (text == null ? "" : text));
            conn.send(answer("robotText", conn, reply));
        }
    }

    private String answer(String type, WebSocket conn, JSONObject content) {
        JSONObject frame = new JSONObject(true);
        frame.put("id", ids.incrementAndGet());
        frame.put("msgType", type);
        frame.put("sendUser", "0");
        frame.put("toUser", users.getOrDefault(conn, ""));
        frame.put("content", content.toJSONString());
        return frame.toJSONString();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[chat stub] " + ex);
    }

    @Override
    public void onStart() {
    }
}
