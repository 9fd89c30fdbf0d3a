package standin.api;

import com.google.gson.JsonObject;

/**
 * The API stand-in as the tests run it: payment is approved only while a test says so (billing
 * answers unpaid everywhere else).
 */
public class TestServer extends ApiServer {

    public static volatile boolean approvePayments;

    /** While set, the festival is answered with a server error. */
    public static volatile boolean festivalFails;

    @Override
    protected JsonObject festival(int id) {
        if (festivalFails) {
            throw new IllegalStateException("festival " + id + " unavailable");
        }
        return super.festival(id);
    }

    /** The venue as the server holds it, for a test that changes what the server sends. */
    public JsonObject storedVenue(int id) {
        return venues.get(id);
    }

    /** The event as the server holds it, for a test that changes what the server sends. */
    public JsonObject storedEvent(int id) {
        return events.get(id);
    }

    @Override
    protected boolean paymentApproved(int userId, int saleId, double amount) {
        return approvePayments;
    }
}
