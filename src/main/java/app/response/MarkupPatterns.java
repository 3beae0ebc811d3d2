package app.response;

import kd.a_2;

import od.k_2;

/**
 * Byte patterns for spotting an SVG opening tag or any tag start.
 */
public abstract class MarkupPatterns {
    public static final k_2 svgTag;
    public static final k_2 tagStart;

    static {
        // Reads the static field so its class gets initialized first
        k_2 initialized = k_2.d;
        svgTag = a_2.j("<svg");
        tagStart = a_2.j("<");
    }
}
