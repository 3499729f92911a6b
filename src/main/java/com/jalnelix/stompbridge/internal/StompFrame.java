/*
 * Models one STOMP frame and converts between frames and wire text: serialize writes outgoing
 * frames for StompClient.send, parse reads incoming text for StompWebSocketListener, and create
 * builds frames after null checks. A frame is a command line, then key:value header lines, a blank
 * line, and a body ended by a NUL character.
 */
package com.jalnelix.stompbridge.internal;

import android.text.TextUtils;

import com.jalnelix.stompbridge.Checks;
import com.jalnelix.stompbridge.StompException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * heart-beat
 * version
 * session
 * server
 * destination
 * id
 * ack
 * transaction
 * receipt
 * message-id
 * subscription
 * receipt-id
 * message
 * login
 * passcode
 */
public class StompFrame {
    private Command command;
    private Map<String, String> headers = new HashMap<>();
    private String body;

    private StompFrame() {
    }

    /**
     * 上行消息序列化
     */
    public static String serialize(Command command, Map<String, String> headers, String body) {
        Checks.checkNotNull(command, "Frame command can not be null!");
        Checks.checkNotNull(headers, "Frame header can not be null!");
        Checks.checkNotNull(body, "Frame body can not be null!");

        // For example, SUBSCRIBE with destination /topic/a and an empty body gives
        // "SUBSCRIBE\ndestination:/topic/a\n\n\0"; header lines come out in HashMap iteration
        // order.
        StringBuilder sb = new StringBuilder(command.name()).append("\n");

        // Keys and values are written as given, with no escaping of colons or newlines.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            sb.append(entry.getKey()).append(":").append(entry.getValue()).append("\n");
        }

        sb.append("\n");
        sb.append(body).append("\0");

        return sb.toString();
    }

    /**
     * 下行消息解析
     */
    public static StompFrame parse(String message) {
        Checks.checkNotNull(message, "Frame message can not be null!");

        // String.split drops trailing empty strings, so a message made only of newlines gives an
        // empty array.
        String[] strings = message.split("\n");
        if (strings.length == 0) {
            throw new StompException("Frame message is empty!");
        }

        Command command;
        try {
            // The first line must match a Command constant name exactly; anything else becomes a
            // StompException.
            command = Command.valueOf(strings[0]);
        } catch (Exception e) {
            throw new StompException("Command has no constant with the :" + strings[0]);
        }

        Map<String, String> headers = new HashMap<>();
        String keyValue;
        // If there is no blank line, the last line is taken as the body.
        int bodyIndex = strings.length - 1;
        for (int i = 1; i < strings.length; i++) {
            String s = strings[i];
            if (isBlank(s)) {
                // The blank line ends the headers, and the body starts on the next line, clamped
                // to the last line.
                bodyIndex = Math.min(i + 1, strings.length - 1);
                break;
            } else {
                keyValue = strings[i];
                // Splitting at the first colon only keeps colons inside values, so
                // "destination:/a:b" gives /a:b; lines without a colon are skipped, and a repeated
                // key keeps its last value.
                String[] splits = keyValue.split(":", 2);
                if (splits.length >= 2) {
                    headers.put(splits[0], splits[1]);
                }

            }
        }

        // E.g. "MESSAGE\nsubscription:sub-1\n\n{\"a\":1}\0" gives headers {subscription=sub-1} and
        // body {"a":1}: the body comes from the lines after the blank line, without its trailing NUL.
        String body = TextUtils.join("\n", Arrays.copyOfRange(strings, bodyIndex, strings.length));
        if (TextUtils.isEmpty(body)) {
            // 存在body为空的情况
            body = "";
        }
        // Drops the final character, which is the NUL that ends the frame.
        body = body.substring(0, body.length() - 1);
        return StompFrame.create(command, headers, body);
    }

    private static boolean isBlank(String str) {
        // A line of only whitespace, such as a lone "\r", counts as blank.
        return "".equals(str.trim());
    }

    public static StompFrame create(Command command, Map<String, String> headers, String body) {
        Checks.checkNotNull(command, "Frame command can not be null!");
        Checks.checkNotNull(headers, "Frame header can not be null!");
        Checks.checkNotNull(body, "Frame body can not be null!");
        StompFrame frame = new StompFrame();
        frame.command = command;
        // Keeps the caller's map itself, so later changes to that map show in the frame.
        frame.headers = headers;
        frame.body = body;
        return frame;
    }

    public String getBody() {
        return body;
    }

    public Command getCommand() {
        return command;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
