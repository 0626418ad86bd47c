/*
 * Lets Gson turn a JSON number into a java.util.Date by treating the number as milliseconds since
 * the Unix epoch.
 */
package com.obraro.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

class DateDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return deserializeDate(json, typeOfT, context);
    }

    public Date deserializeDate(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // The element must hold a number that fits in a long.
        Long dLong = json.getAsLong();

        return new Date(dLong);
    }
}
