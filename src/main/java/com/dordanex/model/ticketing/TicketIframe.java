package com.dordanex.model.ticketing;

import com.dordanex.util.TextFormatter;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * <h1>Model class for ticket purchase iframe</h1>
 */
public class TicketIframe {

    /**
     * Url of the iframe for ticket purchase.
     */
    @SerializedName("url")
    protected String url;

    /**
     * Arguments of the iframe for ticket purchase.
     */
    @SerializedName("arguments")
    protected Map<String, String> arguments;

    /**
     * Gets the url of the iframe for ticket purchase.
     *
     * @return Url of the iframe for ticket purchase.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Gets the formatted arguments of the iframe for ticket purchase.
     *
     * @return Arguments of the iframe for ticket purchase as a single string.
     */
    public String getEncodedArguments() {
        // TextFormatter joins the argument map into one query string. A missing "arguments" key in
        // the JSON leaves the map null.
        return TextFormatter.toQueryString(arguments);
    }
}
