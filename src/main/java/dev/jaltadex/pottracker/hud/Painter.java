package dev.jaltadex.pottracker.hud;

/**
 * Minimal drawing surface the HUD renders onto, so the layout engine does not depend on
 * the rendering API directly.
 */
public interface Painter {

    /** Draw text with its left edge at {@code (x, y)}. */
    void text(String text, int x, int y, int argb, boolean shadow);

    /** Fill the rectangle spanning {@code (x1, y1)} to {@code (x2, y2)}. */
    void fill(int x1, int y1, int x2, int y2, int argb);

    /** Rendered width of {@code text} in pixels. */
    int width(String text);
}
