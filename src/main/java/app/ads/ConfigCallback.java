package app.ads;

import java.util.List;

/**
 * Receives the ad levels picked for a placement. The banner manager overrides onConfigLoaded and
 * the reward manager onResult; the other does nothing.
 */
public interface ConfigCallback {
    default void onConfigLoaded(List<AdLevelConfig.Level> levels) {
    }

    /**
     * Raw list: the element type is left to the implementer.
     */
    default void onResult(List levels) {
    }
}
