/*
 * Maps customer responses to Customer models, handing companies, assets, avatar and address to
 * their own mappers. The list methods map on a new thread and post the finished collection to the
 * main looper of the stored context. The wallet path wraps each mapped customer with its companies
 * and collects the wallets in a set. The four mapper fields and context must be set first;
 * CustomerMapper_.init_ sets them.
 */
package btime.com.br.app.mapper;

import android.content.Context;
import android.os.Handler;

import btime.com.br.app.listerner.MapperListerner;
import btime.com.br.app.model.Asset;
import btime.com.br.app.model.Customer;
import btime.com.br.app.model.CustomerWallet;
import btime.com.br.app.model.Headquarter;
import btime.com.br.app.util.StringUtil;
import btime.com.br.core.modelresponse.CustomerResponse;
import btime.com.br.core.modelresponse.HeadquarterResponse;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CustomerMapper {

    Context context;

    CompanyMapper companyMapper;

    AvatarMapper avatarMapper;

    AssetMapper assetMapper;

    AddressMapper addressMapper;

    /**
     * The loop runs on the worker thread, and only the completed list is delivered to the callback
     * on the main thread, in input order.
     */
    public void toCustomer(final ArrayList<CustomerResponse> customersResponse, final MapperListerner<ArrayList<Customer>> mapperListerner) {
        new Thread(() -> {
            final ArrayList<Customer> customers = new ArrayList<>();
            for (final CustomerResponse customerResponse : customersResponse) {
                final Customer customer = toCustomer(customerResponse);
                customers.add(customer);
            }

            new Handler(context.getMainLooper()).post(() -> mapperListerner.onComplete(customers));
        }).start();
    }

    public Customer toCustomer(final CustomerResponse customerResponse) {
        final Customer customer = new Customer();
        customer.setId(customerResponse.getId());
        customer.setName(customerResponse.getName());
        // The search field holds the name after StringUtil.removeSpecialCharacters, separate from
        // the displayed name.
        customer.setSearch(StringUtil.removeSpecialCharacters(customerResponse.getName()));
        customer.setType(customerResponse.getType());
        customer.setNationalRegistration(customerResponse.getNationalRegistration());
        customer.setEmail(customerResponse.getEmail());
        customer.setCreatedAt(customerResponse.getCreatedAt());
        customer.setEnabled(customerResponse.isEnabled());
        customer.setDeleted(customerResponse.isDeleted());
        customer.setHeadquarter(customerResponse.isHeadquarter());
        customer.setContactName(customerResponse.getContactName());
        customer.setPhoneNumber(customerResponse.getPhoneNumber());
        // This is null when the response has no company list, because toCompanySync returns null
        // for null input.
        customer.setCompanies(companyMapper.toCompanySync(customerResponse.getCompanyResponses()));
        customer.setParent(toHeadQuarter(customerResponse.getHeadQuarterResponse()));
        final RealmList<Asset> assets = new RealmList<>();
        // Assets are always set to a list, even when the asset mapper yields nothing; avatar and
        // address below are set only when present.
        assets.addAll(assetMapper.toAsset(customerResponse.getAssetResponses()));
        customer.setAssets(assets);
        if (customerResponse.getAvatarResponse() != null) {
            customer.setAvatar(avatarMapper.toAvatar(customerResponse.getAvatarResponse()));
        }
        if (customerResponse.getAddressResponse() != null) {
            customer.setAddress(addressMapper.fromAddressResponse(customerResponse.getAddressResponse()));
        }

        return customer;
    }

    /**
     * A missing headquarter response leaves the parent null.
     */
    private Headquarter toHeadQuarter(HeadquarterResponse headquarterResponse) {
        if (headquarterResponse != null) {
            Headquarter headquarter = new Headquarter();
            headquarter.setName(headquarterResponse.getName());
            headquarter.setId(headquarterResponse.getId());
            return headquarter;
        }
        return null;
    }

    /**
     * Results go into a HashSet, so whether two wallets merge depends on CustomerWallet's equals
     * and hashCode, and order is not kept.
     */
    public void toCustomerWallet(final ArrayList<CustomerResponse> customersResponse, final MapperListerner<Set<CustomerWallet>> mapperListerner) {
        new Thread(() -> {
            final Set<CustomerWallet> customerWallets = new HashSet<>();
            for (final CustomerResponse customerResponse : customersResponse) {
                CustomerWallet customerWallet = toCustomerWallet(customerResponse);
                customerWallets.add(customerWallet);
            }

            new Handler(context.getMainLooper()).post(() -> mapperListerner.onComplete(customerWallets));
        }).start();
    }

    private CustomerWallet toCustomerWallet(CustomerResponse customerResponse) {
        CustomerWallet customerWallet = new CustomerWallet();
        customerWallet.setCustomerId(customerResponse.getId());
        // toCustomer already maps the companies onto the customer, so the company mapper runs
        // twice per response here.
        customerWallet.setCustomer(toCustomer(customerResponse));
        customerWallet.setCompanies(companyMapper.toCompanySync(customerResponse.getCompanyResponses()));
        return customerWallet;
    }

}
