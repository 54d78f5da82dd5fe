package app.notify;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * The CPU temperature in degrees Celsius, read from the thermal zones.
 */
public class CpuInfo {

    static String thermalDir = "/sys/class/thermal";

    /**
     * The highest reading of the thermal zones; 0 when none can be read. Values above 1000 are
     * millidegrees.
     */
    public static float getTemperature() {
        float max = 0;
        File[] zones = new File(thermalDir).listFiles();
        if (zones == null) {
            return max;
        }
        for (File zone : zones) {
            File temp = new File(zone, "temp");
            if (!zone.getName().startsWith("thermal_zone") || !temp.canRead()) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(temp))) {
                float value = Float.parseFloat(reader.readLine().trim());
                if (value > 1000) {
                    value /= 1000;
                }
                max = Math.max(max, value);
            } catch (IOException | RuntimeException ignored) {
            }
        }
        return max;
    }
}
