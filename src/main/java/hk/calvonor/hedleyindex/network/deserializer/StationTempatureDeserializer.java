/*
 * Accepts either a JSON array of temperature records or a single record object and returns a list
 * in both cases, so a lone object becomes a one-element list. Elements are converted through the
 * calling context, so adapters registered on that Gson apply to each StationTemperature.
 */
package hk.calvonor.hedleyindex.network.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import hk.calvonor.hedleyindex.model.StationTemperature;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StationTempatureDeserializer implements JsonDeserializer<List<StationTemperature>> {

    @Override
    public List<StationTemperature> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        List<StationTemperature> stationTemperatures = new ArrayList<>();

        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            for (JsonElement element : array) {
                stationTemperatures.add(context.deserialize(element, StationTemperature.class));
            }
        } else if (json.isJsonObject()) {
            stationTemperatures.add(context.deserialize(json, StationTemperature.class));
        } else {
            // A bare primitive value ends up here. The message names the element's runtime class,
            // such as JsonPrimitive, not the type that was expected.
            throw new RuntimeException("Unexpected JSON type: " + json.getClass());
        }

        return stationTemperatures;
    }
}
