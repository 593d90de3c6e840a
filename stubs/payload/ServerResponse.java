/*
 * Stands in for the data-transport log response: parses the server's JSON reply.
 */
package payload;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;

public abstract class ServerResponse {

    /** Reads nextRequestWaitMillis (a number or a numeric string) from a JSON object. */
    public static ServerResponse fromJson(Reader reader) throws IOException {
        JsonElement wait = JsonParser.parseReader(reader).getAsJsonObject().get("nextRequestWaitMillis");
        if (wait == null) {
            throw new IOException("Response is missing nextRequestWaitMillis");
        }
        return new ServerResponseValue(wait.getAsLong());
    }
}
