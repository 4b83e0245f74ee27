package billing;

/**
 * Stand-in for the payment service the app pays through, which cannot be had here.
 * It answers unpaid: no purchase goes through. Only a test's own call to setPaid(true)
 * makes it answer paid.
 */
public class Billing {
	private static boolean paid = false;

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static boolean pay(String orderno, int price) {
		return paid;
	}
}
