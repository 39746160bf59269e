package settings;

/**
 * Stand-in for Firebase Remote Config's settings. There is no server, so there is nothing to set.
 */
public class RemoteConfigSettings {

    public static class Builder {
        public RemoteConfigSettings build() {
            return new RemoteConfigSettings();
        }
    }
}
