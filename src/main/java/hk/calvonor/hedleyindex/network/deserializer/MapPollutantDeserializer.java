/*
 * Reads only the first object of a JSON array and returns 27 strings: the values of keys station_1
 * to station_16, then station_901 to station_911, in that order. Any input other than a non-empty
 * array throws a RuntimeException.
 */
package hk.calvonor.hedleyindex.network.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MapPollutantDeserializer implements JsonDeserializer<List<String>> {

    @Override
    public List<String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        List<String> pollutantDatas = new ArrayList<>();
        if (json.isJsonArray()) {
            JsonArray jsonArray = json.getAsJsonArray();
            if (jsonArray.size() > 0) {
                JsonObject obj = jsonArray.get(0).getAsJsonObject();
                // List position maps to key as follows: positions 0 to 15 hold station_1 to
                // station_16, position 16 holds station_901, and position 26 holds station_911. A
                // missing key makes obj.get return null, so the getAsString call throws
                // NullPointerException.
                for (int i = 1; i <= 16; i++) {
                    pollutantDatas.add(obj.get("station_" + i).getAsString());
                }
                for (int i = 901; i <= 911; i++) {
                    pollutantDatas.add(obj.get("station_" + i).getAsString());
                }
            } else {
                throw new RuntimeException("Unexpected JSON type: " + json.getClass());
            }
        } else {
            throw new RuntimeException("Unexpected JSON type: " + json.getClass());
        }
        return pollutantDatas;
    }
}
