/*
 * Reads a JSON value into a String by looking at the next token: null gives "", a boolean gives
 * "true" or "false", and a string or number gives its text through nextString.
 */
package com.zalnetra.finance.util.common;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for String fields: a JSON null is read as "", so the models' strings are never
 * null. Registered with GsonBuilder.registerTypeAdapter(String.class, new StringNullAdapter()).
 */
public class StringNullAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            // The null token has to be consumed here, or the reader would stay on it.
            in.nextNull();
            return "";
        }
        if (token == JsonToken.BOOLEAN) {
            return Boolean.toString(in.nextBoolean());
        }
        return in.nextString();
    }

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }
}
