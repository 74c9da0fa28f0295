/*
 * Realm model linking a customer id to that customer and to the companies through which the
 * customer is reached. Each public setter goes through the matching realmSet$ method of the proxy
 * interface. The realmGet$ and realmSet$ methods are the only code here that touches the fields
 * directly.
 */
package btime.com.br.app.model;

import btime.com.br.app.AutoMigration;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.btime_com_br_app_model_CustomerWalletRealmProxyInterface;

import java.util.ArrayList;

/**
 * Realm-stored entry of the user's customer wallet, keyed by the customer's id, with the companies
 * through which the customer is reached.
 */
public class CustomerWallet extends RealmObject implements btime_com_br_app_model_CustomerWalletRealmProxyInterface {

    /**
     * Primary key, so there is at most one wallet entry per customer id.
     */
    @PrimaryKey
    private Integer customerId;
    @AutoMigration.MigratedList(listType = Company.class)
    private RealmList<Company> companies;
    private Customer customer;

    public void setCustomerId(Integer customerId) {
        realmSet$customerId(customerId);
    }

    /**
     * A null list leaves the wallet without companies.
     */
    public void setCompanies(ArrayList<Company> companies) {
        // The passed list's elements are added to a new RealmList, so later changes to the
        // caller's ArrayList do not reach the wallet.
        RealmList<Company> list = null;
        if (companies != null) {
            list = new RealmList<>();
            list.addAll(companies);
        }
        realmSet$companies(list);
    }

    public void setCustomer(Customer customer) {
        realmSet$customer(customer);
    }

    /**
     * Plain field accessors. Every read and write of a wallet field in this class goes through one
     * of these six methods.
     */
    @Override
    public Integer realmGet$customerId() {
        return customerId;
    }

    @Override
    public RealmList<Company> realmGet$companies() {
        return companies;
    }

    @Override
    public Customer realmGet$customer() {
        return customer;
    }

    @Override
    public void realmSet$customerId(Integer customerId) {
        this.customerId = customerId;
    }

    @Override
    public void realmSet$companies(RealmList<Company> companies) {
        this.companies = companies;
    }

    @Override
    public void realmSet$customer(Customer customer) {
        this.customer = customer;
    }
}
