// Stand-in for Flutter's StandardMessageCodec (the engine is not served here): the stand-in engine passes values
// as they are, so the codec only names the encoding a platform view's arguments use.
package io.flutter.plugin.common;

public class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
