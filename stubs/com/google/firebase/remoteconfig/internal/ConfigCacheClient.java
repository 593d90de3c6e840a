/*
 * Stands in for Remote Config's cache client: the last config put, in memory and in its file.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    public Task cachedResult;
    public final ConfigStorageClient storage;

    public ConfigCacheClient(ConfigStorageClient storage) {
        this.storage = storage;
    }

    /** Writes the config to the file, then caches it; a failed write gives a failed result. */
    public synchronized Task put(ConfigContainer config) {
        try {
            storage.write(config);
        } catch (Exception e) {
            Task failed = new Task();
            failed.setException(e);
            return failed;
        }
        cachedResult = Tasks.forResult(config);
        return cachedResult;
    }
}
