/*
 * Stands in for the data-transport log response: parses the server's JSON reply.
 */
package com.google.android.datatransport.cct.internal;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;

public abstract class LogResponse {

    /** Reads nextRequestWaitMillis (a number or a numeric string) from a JSON object. */
    public static LogResponse fromJson(Reader reader) throws IOException {
        JsonElement wait = JsonParser.parseReader(reader).getAsJsonObject().get("nextRequestWaitMillis");
        if (wait == null) {
            throw new IOException("Response is missing nextRequestWaitMillis");
        }
        return new AutoValue_LogResponse(wait.getAsLong());
    }
}
