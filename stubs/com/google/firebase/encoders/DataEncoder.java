/*
 * Stands in for the Firebase JSON data encoder: writes an object as JSON through Gson.
 */
package com.google.firebase.encoders;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.Writer;

public class DataEncoder {
    private final Gson gson = new Gson();

    /** Writes value as JSON and flushes the writer; a value Gson can't encode gives EncodingException. */
    public void encode(Object value, Writer writer) throws EncodingException, IOException {
        try {
            gson.toJson(value, writer);
        } catch (JsonIOException e) {
            throw new IOException(e.getCause());
        } catch (RuntimeException e) {
            throw new EncodingException(e.getMessage(), e);
        }
        writer.flush();
    }
}
