/*
 * Turns a JSON array into a list of HistoricalData. Each element is mapped with a fresh default
 * Gson rather than the given context, so adapters registered on the calling Gson do not apply to
 * the elements. Input that is not an array throws IllegalStateException from getAsJsonArray, and
 * an empty array yields an empty list.
 */
package hk.calvonor.hedleyindex.network.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import hk.calvonor.hedleyindex.model.HistoricalData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HistoricalDataDeserializer implements JsonDeserializer<List<HistoricalData>> {

    @Override
    public List<HistoricalData> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Gson gson = new Gson();

        List<HistoricalData> historicalDatas = new ArrayList<>();

        JsonArray jsonArray = json.getAsJsonArray();
        if (jsonArray != null) {
            // parse JSON data into History Data class
            for (JsonElement element : jsonArray) {
                // Each element must be a JSON object; a primitive element throws
                // IllegalStateException.
                historicalDatas.add(gson.fromJson(element.getAsJsonObject(), HistoricalData.class));
            }
        }
        return historicalDatas;
    }
}
