// Stand-in for the Flutter engine's BinaryMessenger (the engine is not served here): it delivers a call from the
// Dart side to the handler set for that channel name, and keeps the calls the app sends to Dart. As the engine does,
// a handler that throws a RuntimeException answers its call with an error (code "error", the exception's message).
package io.flutter.plugin.common;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    /** Every call the app sent to Dart, in order: channel name and call. */
    public final List<Map.Entry<String, MethodCall>> sentToDart = new ArrayList<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    void sendToDart(String channel, MethodCall call) {
        sentToDart.add(new AbstractMap.SimpleEntry<>(channel, call));
    }

    /** A call from the Dart side: reaches the handler set for the channel, else answers notImplemented. */
    public void sendFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            try {
                handler.onMethodCall(call, result);
            } catch (RuntimeException e) {
                result.error("error", e.getMessage(), null);
            }
        }
    }
}
