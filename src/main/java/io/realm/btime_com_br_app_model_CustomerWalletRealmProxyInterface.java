/*
 * Declares get and set accessor pairs for a customer wallet: a boxed Integer customer id, one
 * linked Customer and a RealmList of Company objects.
 */
package io.realm;

import btime.com.br.app.model.Company;
import btime.com.br.app.model.Customer;

public interface btime_com_br_app_model_CustomerWalletRealmProxyInterface {
    public Integer realmGet$customerId();
    public RealmList<Company> realmGet$companies();
    public Customer realmGet$customer();
    public void realmSet$customerId(Integer customerId);
    public void realmSet$companies(RealmList<Company> companies);
    public void realmSet$customer(Customer customer);
}
