/*
 * Feeds the app's mappers with response objects that Gson builds from JSON strings, and checks the
 * models they produce. setUp gives each test a fresh empty Realm through RealmTestSupport, and
 * tearDown closes it. Only the unproductive-type test reads that Realm back, after waiting for the
 * mapper's callback. parse lets the JSON be written with single quotes.
 */
package btime.com.br.app.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.RealmTestSupport;
import btime.com.br.app.enums.QRCodeType;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.Customer;
import btime.com.br.app.model.Document;
import btime.com.br.app.model.Service;
import btime.com.br.app.model.UnproductiveType;
import btime.com.br.core.modelresponse.CustomerResponse;
import btime.com.br.core.modelresponse.DocumentResponse;
import btime.com.br.core.modelresponse.QRCodeResponse;
import btime.com.br.core.modelresponse.ServiceResponse;
import btime.com.br.core.modelresponse.UnproductiveTypeResponse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's mappers fed with responses as Gson reads them from the server's JSON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseMapperTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private final Gson gson = new Gson();
    private Realm realm;

    @Before
    public void setUp() {
        // A fresh empty Realm per test, so rows stored by one test never reach another.
        realm = RealmTestSupport.emptyRealm(context);
    }

    @After
    public void tearDown() {
        realm.close();
    }

    private <T> T parse(String json, Class<T> type) {
        // Every single quote becomes a double quote, so test values cannot contain an apostrophe.
        return gson.fromJson(json.replace('\'', '"'), type);
    }

    @Test
    public void customerKeepsParentCompaniesAndOnlyThePartsSent() {
        CustomerMapper mapper = CustomerMapper_.getInstance_(context);

        // A branch with a parent, two companies, an avatar, an address without coordinates and one
        // asset.
        Customer branch = mapper.toCustomer(parse("{'id': 11, 'name': 'Padaria São João!',"
                + " 'companies': [{'id': 3, 'name': 'Acme'}, {'id': 7, 'name': 'Beta'}],"
                + " 'parent': {'id': 10, 'name': 'Rede Pães'}, 'avatar': {'id': 'a1', 'fileSrc': 'http://files/a1.png'},"
                + " 'address': {'id': 2, 'search': 'Rua A, 10'},"
                + " 'asset': [{'id': 5, 'type': {'name': 'Oven'}, 'factory': {'name': 'Tramontina'}, 'identifier': 'SN-1'}]}",
                CustomerResponse.class));

        // The composed name is the parent's name, then " - ", then the customer's own name.
        assertEquals("Rede Pães - Padaria São João!", branch.getComposedName());
        assertEquals(Arrays.asList(3, 7), idsOf(branch.getCompanies()));
        assertEquals("http://files/a1.png", branch.getAvatar().getUrlImage());
        assertEquals("Rua A, 10", branch.getAddress().getSearch());
        // A latitude absent from the JSON reads as 0.
        assertEquals(0, branch.getAddress().getLatitude(), 0);
        // The asset's filter text joins type name, factory name and identifier with " | ".
        assertEquals("Oven | Tramontina | SN-1", branch.getAssets().get(0).getTextFilter());

        // With only an id and a name, the avatar and address still exist but are empty, and the
        // company and asset lists are empty rather than null.
        Customer plain = mapper.toCustomer(parse("{'id': 12, 'name': 'Loja'}", CustomerResponse.class));
        assertEquals("Loja", plain.getComposedName());
        assertNull(plain.getAvatar().getUrlImage());
        assertNull(plain.getAddress().getId());
        assertEquals(0, plain.getCompanies().size());
        assertEquals(0, plain.getAssets().size());
    }

    @Test
    public void serviceTakesTypeOnlyFromANestedServiceType() {
        ServiceMapper mapper = ServiceMapper_.getInstance_(context);

        // The type is taken from the nested serviceType: its name becomes type and its id becomes
        // typeId.
        Service plan = mapper.toService(parse("{'id': 's1', 'name': 'Plano de ação',"
                + " 'serviceType': {'id': 4, 'name': 'action_plan'}, 'companies': [{'id': 3}]}", ServiceResponse.class));
        Service visit = mapper.toService(parse("{'id': 's2', 'name': 'Visita'}", ServiceResponse.class));

        assertEquals("action_plan", plan.realmGet$type());
        assertEquals(Integer.valueOf(4), plan.getTypeId());
        // The search text is the name with its accents removed, so "Plano de ação" becomes "Plano
        // de acao".
        assertEquals("Plano de acao", plan.realmGet$search());
        assertEquals(Arrays.asList(3), plan.realmGet$companyIds());
        assertNull(visit.realmGet$type());
        assertNull(visit.getTypeId());
        // Without companies in the JSON the service's company list stays null, unlike the
        // customer's empty list.
        assertNull(visit.getCompanies());
    }

    @Test
    public void documentWithoutServerIdGetsAnInternalIdOfItsOwn() {
        // Three documents: one with server id 8, and two identical ones without an id.
        ArrayList<Document> documents = new DocumentMapper().toDocuments(gson.fromJson(
                "[{\"id\": 8, \"caption\": \"Manual\", \"urlImage\": \"http://files/m.pdf\"}, {\"caption\": \"Photo\"}, {\"caption\": \"Photo\"}]",
                new TypeToken<ArrayList<DocumentResponse>>() { }.getType()));

        // A server id becomes the internal id as text. The two id-less documents still get
        // different internal ids despite identical content.
        assertEquals("8", documents.get(0).realmGet$internalId());
        assertEquals("http://files/m.pdf", documents.get(0).getUri());
        assertNotEquals(documents.get(1).realmGet$internalId(), documents.get(2).realmGet$internalId());
    }

    @Test
    public void qrCodeOfAnUnknownTypeReadsAsInvalid() {
        QRCodeMapper mapper = new QRCodeMapper();

        // A known type maps to its enum. An unlisted value such as "coupon" and a missing type
        // both map to invalid.
        assertEquals(QRCodeType.places, mapper.toDynamicQRCode(parse("{'id': 1, 'type': 'places', 'enabled': true}", QRCodeResponse.class)).getType());
        assertEquals(QRCodeType.invalid, mapper.toDynamicQRCode(parse("{'id': 2, 'type': 'coupon'}", QRCodeResponse.class)).getType());
        assertEquals(QRCodeType.invalid, mapper.toDynamicQRCode(parse("{'id': 3}", QRCodeResponse.class)).getType());
    }

    @Test
    public void unproductiveTypesAreStoredAndTypesNoLongerSentAreDeleted() throws InterruptedException {
        UnproductiveType old = new UnproductiveType();
        old.setId(9);
        // Type 9 is stored before mapping. It is absent from the new list, so the expected result
        // below shows it deleted.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(old));
        // Holds the list the callback hands over, whatever thread calls it, so the await below can
        // poll for it.
        AtomicReference<ArrayList<UnproductiveType>> mapped = new AtomicReference<>();

        ServiceMapper_.getInstance_(context).toUnproductiveType(gson.fromJson(
                "[{\"id\": 1, \"name\": \"Closed\"}, {\"id\": 2, \"name\": \"No access\"}]",
                new TypeToken<ArrayList<UnproductiveTypeResponse>>() { }.getType()), mapped::set);
        RealmTestSupport.await(() -> mapped.get() != null);

        assertEquals(2, mapped.get().size());
        ArrayList<Integer> stored = new ArrayList<>();
        // Sorted by id so the comparison does not depend on Realm's result order.
        for (UnproductiveType type : realm.where(UnproductiveType.class).sort("id", io.realm.Sort.ASCENDING).findAll()) {
            stored.add(type.getId());
        }
        assertEquals(Arrays.asList(1, 2), stored);
    }

    private static ArrayList<Integer> idsOf(ArrayList<Company> companies) {
        // Ids are collected in list order, so the assertion also checks that company 3 comes
        // before 7.
        ArrayList<Integer> ids = new ArrayList<>();
        for (Company company : companies) {
            ids.add(company.getId());
        }
        return ids;
    }
}
