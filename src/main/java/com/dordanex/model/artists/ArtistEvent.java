/*
 * Represents an artist's event, with every field inherited from PromotedEvent, and supplies a Gson
 * deserializer that parses the JSON as usual and then sets the promoter separately.
 * ArtistEvent$$Parcelable handles the parcel form of this class.
 */
package com.dordanex.model.artists;

import com.dordanex.model.Promoter;
import com.dordanex.model.event.PromotedEvent;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.parceler.Parcel;

@Parcel
public class ArtistEvent extends PromotedEvent {

    public static class ArtistEventDeserializer implements JsonDeserializer<ArtistEvent> {

        @Override
        public ArtistEvent deserialize(JsonElement json, Type typeOfT,
                JsonDeserializationContext context) throws JsonParseException {
            // Hands the work to parseEvent, which creates its own Gson instances rather than using
            // context.
            return parseEvent(json, typeOfT, context);
        }

        public ArtistEvent parseEvent(JsonElement json, Type typeOfT,
                JsonDeserializationContext context) throws JsonParseException {

            // A fresh Gson has no registered adapters, so parsing the whole object here does not
            // call this deserializer again; the promoter it sets is then replaced below.
            ArtistEvent event = new Gson().fromJson(json, ArtistEvent.class);
            JsonObject jsonObject = json.getAsJsonObject();

            if (jsonObject.has("promoter")) {
                JsonElement promoter = jsonObject.get("promoter");

                // only an object holds a promoter; a primitive value means none
                if (promoter != null && promoter.isJsonObject()) {
                    // The promoter object is parsed and set on its own, and the early return skips
                    // the null assignment below.
                    event.setPromoter(new Gson().fromJson(promoter.getAsJsonObject(), Promoter.class));
                    return event;
                }
            }

            // A missing key or a non-object value leaves the promoter null.
            event.setPromoter(null);

            return event;
        }
    }
}
