package dev.jaltadex.pottracker.hud;

import java.util.UUID;

/**
 * The single source of truth for the current HUD target. It is the only class that holds
 * overlay state; the renderer only reads from it.
 */
public final class PotState {

    private static UUID targetId;
    private static String targetName = "";
    private static int thrown;
    private static long lastUpdateMs;
    /** Cached presence flag; refreshed by {@link #updatePresence}. */
    private static boolean present;
    private static double distSq;

    private PotState() {}

    // === Updates ===========================================================

    /**
     * Records an attack on the entity {@code id} and remembers its {@code name}. Switching to a
     * different entity resets the pot count. Returns true when the target changed.
     */
    public static boolean onAttack(UUID id, String name) {
        // Also true when no target is set yet, since a non-null id never equals null; a null id
        // would throw here.
        boolean isNew = !id.equals(targetId);
        if (isNew) {
            targetId = id;
            thrown = 0;
        }
        // The name is refreshed on every attack, even for the same target, so renames follow the
        // latest hit.
        targetName = name;
        lastUpdateMs = System.currentTimeMillis();
        return isNew;
    }

    /**
     * Called once per thrown potion with its owner's UUID. Counts a pot only when the thrower
     * is the current target.
     */
    public static boolean onPotionThrown(UUID throwerId) {
        // Pots from anyone other than the current target, or with no known thrower, are ignored
        // and do not refresh the idle timer.
        if (targetId != null && throwerId != null && throwerId.equals(targetId)) {
            thrown++;
            lastUpdateMs = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Presence and distance are cached here and read by the renderer each frame; they keep their
     * last values until updated again.
     */
    public static void updatePresence(boolean isPresent, double squaredDistance) {
        present = isPresent;
        distSq = squaredDistance;
    }

    /** Clears the target once it has been idle for {@code forgetSeconds} (0 disables). */
    public static void maybeExpire(int forgetSeconds) {
        if (targetId != null && forgetSeconds > 0
                && System.currentTimeMillis() - lastUpdateMs > forgetSeconds * 1000L) {
            // Reset also clears presence and distance, so the renderer draws nothing until a new
            // attack and presence update.
            reset();
        }
    }

    public static void reset() {
        targetId = null;
        targetName = "";
        thrown = 0;
        present = false;
        distSq = 0;
    }

    // === Reads =============================================================

    public static boolean hasTarget() {
        return targetId != null;
    }

    public static UUID targetId() {
        return targetId;
    }

    /** Last-known name (captured at attack time), or "" if unknown. */
    public static String name() {
        return targetName;
    }

    public static int thrown() {
        return thrown;
    }

    public static boolean present() {
        return present;
    }

    public static double distSq() {
        return distSq;
    }
}
