/*
 * Holds one battery charge level, fixed at construction and read back through getLevel().
 */
package com.leritas.app.modules.powerOptimize.data;

/**
 * The battery charge in percent.
 */
public class BatteryInfo {

    private final int level;

    public BatteryInfo(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
