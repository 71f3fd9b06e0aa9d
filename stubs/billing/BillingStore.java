package billing;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's billing service, which cannot be had here. It answers unpaid: no
 * product is bought, and a purchase request ends not bought. Only tests add to bought.
 */
public final class BillingStore {
	static final Set<String> bought = new HashSet<>();

	public static boolean isBought(String productId) {
		return bought.contains(productId);
	}

	/** Asks the store to buy productId; true when the store reports it bought. */
	public static boolean purchase(String productId) {
		return bought.contains(productId);
	}
}
