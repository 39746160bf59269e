package analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the app's analytics SDK (a builder-configured agent with a key), which is not
 * served here. There is no analytics server: the agent is never started and events are taken
 * and dropped.
 */
public class Analytics {

    public static void logEvent(String eventId, Map<String, ?> parameters) {
    }

    public static class Builder {
        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withReportLocation(boolean report) {
            return this;
        }

        public Builder withLogLevel(int level) {
            return this;
        }

        public Builder withIncludeBackgroundSessionsInMetrics(boolean include) {
            return this;
        }

        public Builder withPerformanceMetrics(int metrics) {
            return this;
        }

        public void build(Context context, String apiKey) {
        }
    }
}
