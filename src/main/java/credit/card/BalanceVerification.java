/*
 * Checks whether an account's preloaded balance covers a requested amount, using balances that are
 * filled once at construction.
 */
package credit.card;

import java.util.HashMap;
import java.util.Map;

public class BalanceVerification {


    private Map<String, Float> balances = new HashMap<>();

    BalanceVerification()
    {
        this.init();
    }


    public boolean verify(String accountNumber, float amount)
    {
        boolean result = false;

        // Unknown accounts fail, and an amount equal to the balance passes: for example, 1000 on
        // account "1" is accepted.
        if(balances.containsKey(accountNumber) && balances.get(accountNumber) >= amount)
            result = true;

        return result;
    }


    private void init()
    {
        this.balances.put("1", 1000F);
        this.balances.put("2", 5000F);


    }

}
