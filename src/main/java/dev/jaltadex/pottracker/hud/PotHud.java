package dev.jaltadex.pottracker.hud;

import dev.jaltadex.pottracker.config.PotTrackerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders the overlay onto a {@link Painter}. All measurement and placement is pure
 * arithmetic over percentages of the screen, so the same code runs in live play and in the
 * config preview.
 */
public final class PotHud {

    /** Pixel height of one line of text plus the gap between two stacked lines. */
    private static final int LINE_HEIGHT = 9;
    private static final int LINE_GAP = 1;

    private PotHud() {}

    /** Draw the live overlay for the current {@link PotState} target, or nothing. */
    public static void render(Painter p, int sw, int sh, PotTrackerConfig cfg) {
        if (!cfg.enabled || !PotState.hasTarget() || !PotState.present()) {
            return;
        }
        // Hard distance cap.
        double forget = cfg.forgetDistance;
        // Compared against the squared distance so no square root is needed per frame.
        if (PotState.distSq() > forget * forget) {
            return;
        }
        int thrown = PotState.thrown();
        if (thrown <= 0 && !cfg.showWhenZero) {
            return;
        }
        // The flash hides the overlay for the first 350 ms of every wall-clock second.
        if (isAlert(cfg, thrown) && cfg.alertBlink && (System.currentTimeMillis() % 1000) < 350) {
            return; // blink-off frame of the alert flash
        }
        draw(p, sw, sh, cfg, PotState.name(), thrown);
    }

    /** Draw a static preview for the config screen, using sample data so no target is needed. */
    public static void renderPreview(Painter p, int sw, int sh, PotTrackerConfig cfg) {
        draw(p, sw, sh, cfg, "Player", 5);
    }

    private static boolean isAlert(PotTrackerConfig cfg, int thrown) {
        return cfg.alertThreshold > 0 && thrown >= cfg.alertThreshold;
    }

    private static void draw(Painter p, int sw, int sh, PotTrackerConfig cfg, String name, int thrown) {
        int color = isAlert(cfg, thrown) ? cfg.alertArgb() : cfg.textArgb();
        List<String> lines = buildLines(cfg, name, thrown);
        if (lines.isEmpty()) {
            return;
        }

        int maxW = 0;
        for (String line : lines) {
            maxW = Math.max(maxW, p.width(line));
        }
        // Stacked lines share one gap between each pair, so two lines give 2*9 + 1*1 = 19 pixels;
        // a single line has no trailing gap.
        int blockH = lines.size() * LINE_HEIGHT + (lines.size() - 1) * LINE_GAP;

        // % position resolves to a top-left anchor, then alignment offsets horizontally.
        int anchorX = sw * cfg.xPercent / 100;
        int blockX;
        // Any align value other than 0 or 2 falls through to centering.
        switch (cfg.align) {
            case 0:  blockX = anchorX; break;            // left edge at anchor
            case 2:  blockX = anchorX - maxW; break;     // right edge at anchor
            default: blockX = anchorX - maxW / 2;        // center on anchor
        }
        int topY = sh * cfg.yPercent / 100;

        // Keep the whole block (incl. background padding) on screen.
        int margin = cfg.background ? cfg.bgPadding : 0;
        // When background is on, the padding must also stay on screen, so the bounds shrink by
        // bgPadding on each side.
        blockX = clamp(blockX, margin, sw - maxW - margin);
        topY = clamp(topY, margin, sh - blockH - margin);

        if (cfg.background) {
            int pad = cfg.bgPadding;
            p.fill(blockX - pad, topY - pad, blockX + maxW + pad, topY + blockH + pad, cfg.bgArgb());
        }

        int y = topY;
        for (String line : lines) {
            int lw = p.width(line);
            int lx;
            // Must match the block alignment above so each line sits flush with the same edge the
            // block was placed by.
            switch (cfg.align) {
                case 0:  lx = blockX; break;
                case 2:  lx = blockX + maxW - lw; break;
                default: lx = blockX + (maxW - lw) / 2;
            }
            p.text(line, lx, y, color, cfg.shadow);
            y += LINE_HEIGHT + LINE_GAP;
        }
    }

    private static List<String> buildLines(PotTrackerConfig cfg, String name, int thrown) {
        // A null or empty name is treated as no name, so the count can still show alone.
        boolean hasName = cfg.showName && name != null && !name.isEmpty();
        // Labels are singular only for exactly one; zero and negative counts read as plural.
        String countStr = thrown + (cfg.showLabel ? (thrown == 1 ? " pot" : " pots") : "");
        List<String> lines = new ArrayList<>(2);

        if (cfg.separateLines) {
            if (hasName) {
                lines.add(name);
            }
            if (cfg.showCount) {
                lines.add(countStr);
            }
        } else {
            String single;
            if (hasName && cfg.showCount) {
                single = name + ": " + countStr;
            } else if (hasName) {
                single = name;
            } else if (cfg.showCount) {
                single = countStr;
            } else {
                single = "";
            }
            // When neither name nor count is enabled the list stays empty and draw renders
            // nothing, background included.
            if (!single.isEmpty()) {
                lines.add(single);
            }
        }
        return lines;
    }

    private static int clamp(int v, int min, int max) {
        // With an inverted range, the result is pinned to the top-left margin instead of pushing
        // the block off-screen.
        if (max < min) {
            return min; // overlay wider than the screen: pin to the margin
        }
        return Math.max(min, Math.min(max, v));
    }
}
