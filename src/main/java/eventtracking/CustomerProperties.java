package eventtracking;

import core.RealmDao;
import io.realm.Realm;
import model.Customer;

/**
 * The properties of the customer an event is about: the signed-in customer, none when signed out.
 */
public class CustomerProperties {
    public final String customerId;

    public CustomerProperties() {
        Customer customer = RealmDao.findCustomer(Realm.getDefaultInstance());
        customerId = customer == null ? null : customer.getCustomerId();
    }
}
