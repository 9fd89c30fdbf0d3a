/*
 * Gson deserializer for promoted events. It parses the whole element with a plain Gson instance,
 * then sets the promoter separately. An absent, JSON null or non-object "promoter" value leaves
 * the promoter null, while an object is parsed as a Promoter.
 */
package com.dordanex.model.event;

import com.dordanex.model.Event;
import com.dordanex.model.Promoter;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PromotedEvent extends Event {
  public static class PromoterEventDeserializer implements
      JsonDeserializer<PromotedEvent> {
    @Override
    public PromotedEvent deserialize(JsonElement json, Type typeOfT,
                                     JsonDeserializationContext context) throws JsonParseException {
      return this.parseEvent(json, typeOfT, context);
    }

    public PromotedEvent parseEvent(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      // A new Gson has no custom adapters registered, so parsing with it does not call back into
      // this deserializer.
      Gson gson = new Gson();

      PromotedEvent myReturn = gson.fromJson(json, PromotedEvent.class);
      JsonObject object = json.getAsJsonObject();

      if (object.has("promoter")) {
        JsonElement oPromoters = object.get("promoter");
        // JSON null arrives as JsonNull rather than Java null, so it is caught by the isJsonObject
        // test, as are arrays and strings.
        if (null == oPromoters || !oPromoters.isJsonObject()) {
          myReturn.setPromoter(null);
        } else {
          JsonObject oTmpPromoterObj = oPromoters.getAsJsonObject();
          Promoter oPromoter = new Gson().fromJson(oTmpPromoterObj, Promoter.class);

          myReturn.setPromoter(oPromoter);
        }
      } else {
        myReturn.setPromoter(null);
      }

      return myReturn;
    }
  }
}
