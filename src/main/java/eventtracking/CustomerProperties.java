/*
 * Captures the stored customer's id at construction, reading Realm's default instance; with no
 * stored customer the id stays null.
 */
package eventtracking;

import core.RealmDao;
import io.realm.Realm;
import model.Customer;

// The signed-in customer's properties for an event.
public class CustomerProperties {
    public final String customerId;

    public CustomerProperties() {
        Customer customer = RealmDao.findCustomer(Realm.getDefaultInstance());
        customerId = customer == null ? null : customer.getCustomerId();
    }
}
