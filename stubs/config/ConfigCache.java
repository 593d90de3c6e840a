/*
 * Stands in for Remote Config's cache client: the last config put, in memory and in its file.
 */
package config;

import async.PendingResult;
import async.PendingResults;

public class ConfigCache {
    public PendingResult cachedResult;
    public final ConfigFileStorage storage;

    public ConfigCache(ConfigFileStorage storage) {
        this.storage = storage;
    }

    /** Put: writes the config to the file, then caches it; a failed write gives a failed result. */
    public synchronized PendingResult c(FetchedConfig config) {
        try {
            storage.write(config);
        } catch (Exception e) {
            PendingResult failed = new PendingResult();
            failed.setException(e);
            return failed;
        }
        cachedResult = PendingResults.forValue(config);
        return cachedResult;
    }
}
