package ratestore;

import java.util.Random;

/**
 * Decides from the store's counts whether the rate prompt may show now.
 */
public class RatePolicy {
    private final RateStore store;
    private final Random random = new Random();

    private RatePolicy(RateStore store) {
        this.store = store;
    }

    public static RatePolicy forStore(RateStore store) {
        return new RatePolicy(store);
    }

    /**
     * The prompt shows to the configured users (3 everyone, 1 users on their first app start, 2
     * returning users), from the show_time-th save on, at most max_times times, each time with a
     * chance of rate percent. Missing user, max_times or rate give 0, which blocks.
     */
    public boolean allows(RateConfig config) {
        long user = config.getUser();
        // rate_times counts app starts, so 0 or 1 means the first start.
        boolean newUser = store.getRateTimes() <= 1;
        if (user != 3 && !(user == 1 && newUser) && !(user == 2 && !newUser)) {
            return false;
        }
        // A missing, blank or non-numeric show_time leaves 0, so the prompt may show from the
        // first save.
        int firstSave = 0;
        try {
            firstSave = Integer.parseInt(config.getShowTime().trim());
        } catch (Exception e) {
        }
        if (store.getAskTimes() < firstSave) {
            return false;
        }
        if (store.getPromptTimes() >= config.getMaxTimes()) {
            return false;
        }
        // nextInt(100) gives 0 to 99. A rate of 30 passes 30 draws in 100; 100 or more always
        // passes, 0 or less never.
        return random.nextInt(100) < config.getRate();
    }
}
