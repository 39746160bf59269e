package app.state;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * A lifecycle owner that also exposes a saved-state registry.
 */
public interface SavedStateOwner extends LifecycleOwner {
    /**
     * Returns the {@link SavedStateRegistry} of this owner.
     *
     * @return The {@link SavedStateRegistry}
     */
    SavedStateRegistry getSavedStateRegistry();
}
