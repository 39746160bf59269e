/*
 * Plain holder for rate prompt settings. RatePolicy reads user, showTime, maxTimes and rate.
 */
package ratestore;

/**
 * Rate prompt settings from remote config (v2rate_*, v2ask_switch).
 */
public class RateConfig {
    /**
     * Percent chance: RatePolicy passes when a random 0–99 is below it, so 30 passes about 30
     * times in 100.
     */
    private long rate;
    private String askSwitch;
    /**
     * RatePolicy reads 3 as everyone, 1 as first-start users and 2 as returning users.
     */
    private long user;
    /**
     * Compared with the stored prompt count; once reached, the prompt stops.
     */
    private long maxTimes;
    /**
     * RatePolicy trims and parses this as the save count to start from; unparsable text gives 0.
     */
    private String showTime;
    private String styleShow;
    private String language;

    public long getRate() {
        return rate;
    }

    public void setRate(long rate) {
        this.rate = rate;
    }

    public String getAskSwitch() {
        return askSwitch;
    }

    public void setAskSwitch(String askSwitch) {
        this.askSwitch = askSwitch;
    }

    public long getUser() {
        return user;
    }

    public void setUser(long user) {
        this.user = user;
    }

    public long getMaxTimes() {
        return maxTimes;
    }

    public void setMaxTimes(long maxTimes) {
        this.maxTimes = maxTimes;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getStyleShow() {
        return styleShow;
    }

    public void setStyleShow(String styleShow) {
        this.styleShow = styleShow;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
