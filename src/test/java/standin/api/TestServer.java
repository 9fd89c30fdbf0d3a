package standin.api;

/**
 * The API stand-in as the tests run it: payment is approved only while a test says so (billing
 * answers unpaid everywhere else).
 */
public class TestServer extends ApiServer {

    public static volatile boolean approvePayments;

    @Override
    protected boolean paymentApproved(int userId, int saleId, double amount) {
        return approvePayments;
    }
}
