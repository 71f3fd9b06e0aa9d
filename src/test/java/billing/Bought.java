package billing;

/** Test-only switch for the billing stand-in: reports products bought. */
public final class Bought {
	public static void set(String productId) {
		BillingStore.bought.add(productId);
	}

	public static void clear() {
		BillingStore.bought.clear();
	}
}
