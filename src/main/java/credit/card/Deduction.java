/*
 * Holds float balances keyed by account number in a map seeded at construction; deduct subtracts
 * an amount from a known account under the object's lock and reports whether it did.
 */
package credit.card;

import java.util.HashMap;
import java.util.Map;

public class Deduction {

    private Map<String, Float> balances = new HashMap<String, Float>();
    
    Deduction() {
        init();
    }

    public synchronized boolean deduct(String accountNumber, float amount) {
        boolean result = false;
        // NaN, infinite and negative amounts return false; zero passes and leaves the balance
        // unchanged.
        if (Float.isNaN(amount) || Float.isInfinite(amount) || amount < 0) {
            return result;
        }
        if (balances.containsKey(accountNumber)) {
            float balance = balances.get(accountNumber);
            balance -= amount;
            balances.put(accountNumber, balance);
            System.out.println(balances.get(accountNumber));
            result = true;
        }
        return result;
    }

    private void init() {
        balances.put("1", 100f); // Initialize accounts in the bank
        balances.put("2", 5000f);
    }
}
