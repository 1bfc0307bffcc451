/*
 * Turns a JSON array of station objects into a list of Station values, one per element in array
 * order, by reading seven keys from each object and feeding them to Station.Builder.
 */
package hk.calvonor.hedleyindex.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StationDeserializer implements JsonDeserializer<List<Station>> {

    @Override
    public List<Station> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        List<Station> stationList = new ArrayList<>();
        // A JSON value that is not an array fails this cast with ClassCastException; likewise each
        // element must be an object.
        JsonArray jsonArray = (JsonArray) jsonElement;

        for (JsonElement jsonSubElement : jsonArray) {
            JsonObject jsonObject = (JsonObject) jsonSubElement;
            //Build the station object
            Station.Builder builder = new Station.Builder();
            // Every key must be present with a scalar value, since a missing key makes get return
            // null and the chained call throw. Type text passes through StationType.typeOf, so
            // unknown text yields a null station type.
            builder.setLatitude(jsonObject.get("latitude").getAsDouble())
                    .setLocation(jsonObject.get("location").getAsString())
                    .setLocationZh(jsonObject.get("location_zh").getAsString())
                    .setLongitude(jsonObject.get("longtitude").getAsDouble())
                    .setRegion(jsonObject.get("region").getAsString())
                    .setStationId(jsonObject.get("stationId").getAsInt())
                    .setStationType(jsonObject.get("type").getAsString());
            stationList.add(builder.build());
        }

        return stationList;
    }

}
