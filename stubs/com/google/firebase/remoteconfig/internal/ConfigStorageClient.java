/*
 * Stands in for Remote Config's storage client: one config kept as JSON in an app-private file.
 */
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStorageClient {
    public final Context context;
    public final String fileName;

    public ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public synchronized void write(ConfigContainer config) throws IOException, JSONException {
        // Unlike Remote Config's storage client, keeps only the fetch time and experiments, not
        // the config values.
        String json = new JSONObject().put("fetch_time", config.fetchTime.getTime())
                .put("abt_experiments", config.abtExperiments).toString();
        try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
    }
}
