/*
 * Holds the ad slots for one placement, each with a weight and a list of AdItems. pickRandomItems
 * picks a slot with probability proportional to its weight and returns that slot's items. The
 * count used by the loop is set separately through setCount, so callers must keep it in step with
 * addSlot. forPlacement builds a group through AdLevelConfig.loadLevelConfig.
 */
package com.miribex.instabokeh.levelpart;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WeightedAdGroup {
    private int count;
    private String placementId;
    private List slots = new ArrayList<>();

    public WeightedAdGroup(String id) {
        this.placementId = id;
    }

    /**
     * 按当前对象的 slots 的权重随机选一个，并返回该 slot 的 items 列表。
     */
    public List pickRandomItems() {
        // count, not slots.size(), limits the loop: a count above the number of added slots
        // throws, and a lower one ignores the trailing slots.
        int n = getCount();
        int total = 0;
        List cdf = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            AdSlot slot = (AdSlot) slots.get(i);
            int w = slot.getWeight();
            total += w;               // 允许权重为 0，相当于不被选
            cdf.add(total);
        }
        // Returns null with no slots or when every weight is 0.
        if (total <= 0) return null;

        // Example: weights 2, 0, 3 give cdf 2, 2, 5; r = 0 or 1 picks the first slot and r = 2 to
        // 4 the third, while the zero-weight slot is never picked.
        int r = new Random().nextInt(total); // [0, total-1]
        for (int k = 0; k < cdf.size(); k++) {
            if (r < (Integer) cdf.get(k)) {
                AdSlot slot = (AdSlot) slots.get(k);
                return slot.getItems();
            }
        }
        return null; // 理论不会到这
    }

    public static WeightedAdGroup forPlacement(Context ctx, String placement) {
        return AdLevelConfig.loadLevelConfig(ctx, placement);
    }

    public void addSlot(AdSlot slot) {
        slots.add(slot);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public static class AdSlot {
        private int slotId;
        private int position;
        private int weight;
        private boolean enabled;
        private List items = new ArrayList<>();

        public int getWeight() {
            return weight;
        }

        /**
         * Returns the slot's own list, so changes made by the caller affect the slot.
         */
        public List getItems() {
            return items;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void addItem(AdItem item) {
            items.add(item);
        }

        public void setSlotId(int id) {
            this.slotId = id;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setPosition(int i) {
            this.position = i;
        }
    }

    public static class AdItem {
        private String name;
        private String unitId;
        private int priority;
        private int weight;
        private boolean enabled;

        public String getUnitId() {
            return unitId;
        }

        public String getName() {
            return name;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setEnabled(boolean b) {
            this.enabled = b;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

    }
}
