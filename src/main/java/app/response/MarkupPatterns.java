package app.response;

import okio.ByteString;

/**
 * Byte patterns for spotting an SVG opening tag or any tag start.
 */
public abstract class MarkupPatterns {
    public static final ByteString svgTag;
    public static final ByteString tagStart;

    static {
        // Reads the static field so its class gets initialized first
        ByteString initialized = ByteString.EMPTY;
        svgTag = ByteString.encodeUtf8("<svg");
        tagStart = ByteString.encodeUtf8("<");
    }
}
