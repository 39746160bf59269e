/*
 * Holds one keyed ad configuration as a list of weighted groups, each with an ordered list of
 * levels, filled in by AdConfigParser. pickLevel draws a group at random in proportion to its rate
 * and returns that group's levels.
 */
package app.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 广告关卡参数实体类
 */
public class AdLevelConfig {

    private String key;
    /**
     * This is the number of groups pickLevel walks; the parser keeps it equal to the groups
     * actually added, so indexing into groups stays in range.
     */
    private int groupCount;
    private List groups = new ArrayList();

    public AdLevelConfig(String key) {
        this.key = key;
    }

    public static AdLevelConfig fromRemoteConfig(Context context,
                                                 String key) {
        // Parses again on every call, so a later call can pick up newer remote config.
        return AdConfigParser.parseLevelConfig(context, key);
    }

    public void addGroup(LevelGroup group) {
        groups.add(group);
    }

    /**
     * 按各分组的 rate 权重随机选取一个分组，返回其关卡列表
     */
    public List pickLevel() {
        int count = getGroupCount();
        // Holds the running sum of rates per group: rates 2, 0, 3 give 2, 2, 5 with a total of 5.
        List weights = new ArrayList();
        int totalWeight = 0;
        for (int i = 0; i < count; i++) {
            totalWeight += ((LevelGroup) groups.get(i)).getRate();
            weights.add(Integer.valueOf(totalWeight));
        }
        // With no groups, or rates summing to zero or less, nothing can be drawn.
        if (totalWeight <= 0) {
            return null;
        }

        // Draws from 0 to total-1 and takes the first group whose running sum exceeds the draw:
        // with 2, 2, 5, draws 0-1 pick the first group and 2-4 the third, so a zero-rate group is
        // never chosen.
        int randomWeight = new Random().nextInt(totalWeight);
        for (int i = 0; i < weights.size(); i++) {
            if (randomWeight < ((Integer) weights.get(i)).intValue()) {
                // Returns the group's own list, so changes the caller makes to it show up in this
                // config.
                return ((LevelGroup) groups.get(i)).getLevels();
            }
        }

        return null;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public static class Level {
        private int groupIndex;
        private int levelIndex;
        private String id;
        private boolean bottomFill;
        private String type;

        public Level() {
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setBottomFill(boolean bottomFill) {
            this.bottomFill = bottomFill;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLevelIndex(int levelIndex) {
            this.levelIndex = levelIndex;
        }

        public void setGroupIndex(int groupIndex) {
            this.groupIndex = groupIndex;
        }
    }

    public static class LevelGroup {
        private int groupIndex;
        private boolean bottomFill;
        private int levelCount;
        private int rate;
        private List levels = new ArrayList();

        public LevelGroup() {
        }

        public void addLevel(Level level) {
            levels.add(level);
        }

        public int getRate() {
            return rate;
        }

        public List getLevels() {
            return levels;
        }

        public void setBottomFill(boolean bottomFill) {
            this.bottomFill = bottomFill;
        }

        public void setGroupIndex(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public void setLevelCount(int levelCount) {
            this.levelCount = levelCount;
        }
    }
}
