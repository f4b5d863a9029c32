/*
 * Holds one shared Gson instance, built once when the class loads with the DateTime converter
 * registered, and offers static helpers to parse JSON into a model class and to serialize any
 * object. No naming policy is set, so JSON keys match the models' Java field names.
 */
package nz.co.garlerex.android.movie.mobileApi.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.joda.time.DateTime;

public class Json {

    private static final Gson gson = createGsonBuilder();

    static private Gson createGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(DateTime.class, new ISODateTimeTypeConverter());
        builder.enableComplexMapKeySerialization();
        return builder.create();
    }

    public static <T> T parse(final String jsonString, final Class<T> modelType) {

        final T parsed = gson.fromJson(jsonString, modelType);

        return parsed;
    }

    public static String serialize(final Object value) {
        return gson.toJson(value);
    }
}
