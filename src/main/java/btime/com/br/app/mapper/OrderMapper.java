/*
 * Converts a page of order responses into Order models, keeping the has-next flag, and passes the
 * page to a listener through a Handler on the context's main looper. Each order is filled field by
 * field, with customer, service, checklists, address, snapshot, place and documents handed to the
 * injected mappers and the asset to a locally created AssetMapper. The place step opens and closes
 * a default Realm on the mapping thread, and LocationController's device location feeds a distance
 * figure. toOrderSerializableList flattens already mapped orders to a few display fields.
 */
package btime.com.br.app.mapper;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;

import btime.com.br.app.Session;
import btime.com.br.app.listerner.MapperListerner;
import btime.com.br.app.model.Document;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.OrderSerializable;
import btime.com.br.app.util.LocationController;
import btime.com.br.app.util.MapUtil;
import btime.com.br.app.util.StringUtil;
import btime.com.br.core.enums.PriorityEnum;
import btime.com.br.core.model.ArrayPaginationList;
import btime.com.br.core.modelresponse.OrderResponse;
import btime.com.br.core.util.DateUtil;

import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.UUID;

public class OrderMapper {

    Session session;

    CustomerMapper customerMapper;

    /**
     * Supplies the main looper for result delivery; OrderMapper_ sets it in init_ before the
     * instance is handed out.
     */
    Context context;

    ServiceMapper serviceMapper;

    CheckListMapper checkListMapper;

    AddressMapper addressMapper;

    MetaDataMapper metaDataMapper;

    AssetMapper assetMapper;

    /**
     * Asked once per order for the device position; a null location means no distance is set.
     */
    LocationController locationController;

    SnapshotMapper snapshotMapper;

    PlaceMapper placeMapper;

    DocumentMapper documentMapper;

    // Maps on a worker thread and delivers the result on the main thread.
    public void toOrder(ArrayPaginationList<OrderResponse> orderResponse,
                        MapperListerner<ArrayPaginationList<Order>> mapperListerner) {
        // Each call starts its own thread and iterates orderResponse there, so the list should not
        // change until the listener fires.
        new Thread(() -> {
            ArrayPaginationList<Order> orders = new ArrayPaginationList<>();

            // Copies the pagination flag so the caller can tell whether another page exists.
            orders.setHasNext(orderResponse.isHasNext());

            for (OrderResponse order : orderResponse) {
                orders.add(toOrder(order));
            }
            new Handler(context.getMainLooper()).post(() -> mapperListerner.onComplete(orders));
        }).start();
    }

    private Order toOrder(OrderResponse orderX) {

        Order order = new Order();
        // Creation and scheduling times are cut to whole minutes, so 10:15:42.512 becomes
        // 10:15:00.000; with no scheduling in the response, the scheduling setter is skipped.
        Calendar createdAt = DateUtil.toCalendar(orderX.getCreatedAt());
        createdAt.set(Calendar.SECOND, 0);
        createdAt.set(Calendar.MILLISECOND, 0);
        Calendar scheduling = null;
        if (orderX.getScheduling() != null) {
            scheduling = DateUtil.toCalendar(orderX.getScheduling());
            scheduling.set(Calendar.SECOND, 0);
            scheduling.set(Calendar.MILLISECOND, 0);
        }
        // Every mapping draws a new random uuid, so mapping the same response twice gives two
        // different uuids.
        order.setUuid(UUID.randomUUID().toString());
        order.setId(orderX.getId());
        order.setYearlyId(orderX.getYearlyId());
        order.setSearch(StringUtil.removeSpecialCharacters(orderX.getYearlyId()));
        order.setServiceId(orderX.getServiceId());
        order.setFilter(orderX.getOrderStatusResponse().getFilter());
        // Type is stored upper-cased, so "abc" becomes "ABC"; a null or empty type leaves it
        // unset.
        if (!TextUtils.isEmpty(orderX.getType())) {
            order.setType(orderX.getType().toUpperCase());
        }
        order.setDescription(orderX.getDescription());
        order.setResumeToken(orderX.getResumeToken());
        order.setPriority(orderX.getPriorityResponse().getName());
        order.setCustomerCode(orderX.getCustomerCode());
        order.setCreatedAt(createdAt.getTime());
        order.setSnapshot(snapshotMapper.fromSnapShotResponse(orderX.getSnapshotResponse()));
        if (scheduling != null) {
            order.setScheduling(scheduling.getTime());
        }
        order.setEndDate(orderX.getEndDate());
        order.setEnabled(orderX.isEnabled());
        order.setDeleted(orderX.isDeleted());
        order.setCustomer(customerMapper.toCustomer(orderX.getCustomerResponse()));
        order.setService(serviceMapper.toService(orderX.getServiceResponse()));
        order.setCheckLists(checkListMapper.fromCheckListResponse(String.valueOf(orderX.getId()), orderX.getCheckListResponse(), false));
        AssetMapper assetMapper = new AssetMapper();
        order.setAsset(assetMapper.toAsset(orderX.getAssetResponse()));
        order.setAddress(addressMapper.fromAddressResponse(orderX.getAddressResponse()));
        // The place lookup needs a Realm on this worker thread; it is opened just for this call
        // and closed as soon as placeMapper.toPlace returns.
        Realm realm = Realm.getDefaultInstance();
        order.setPlace(placeMapper.toPlace(orderX.getPlaceResponse(), realm));
        realm.close();

        // The address coordinates go into a Location so MapUtil can measure against the device
        // position.
        Location organizationLocal = new Location("locationAddress");
        Location local = locationController.getLocation();
        organizationLocal.setLatitude(order.getAddress().getLatitude());
        organizationLocal.setLongitude(order.getAddress().getLongitude());

        // Distance is set only when the device location is known and neither address coordinate is
        // zero.
        if (local != null && organizationLocal.getLatitude() != 0 && organizationLocal.getLongitude() != 0)
            order.setActualDistance(MapUtil.getDistance(organizationLocal, local));
        if (orderX.getCompanyResponse() != null) {
            order.setCompanyName(orderX.getCompanyResponse().getName());
        }

        // A priority equal to PriorityEnum.CRITICAL marks the order to override distance sorting.
        if (order.getPriority() != null && order.getPriority().equals(PriorityEnum.CRITICAL))
            order.setOverrideDistanceSort(true);
        // Tags and documents are set only when their response lists are non-empty; otherwise those
        // setters are not called.
        if (!orderX.getServiceOrderTagResponses().isEmpty()) {
            RealmList<String> orderTags = new RealmList<>();
            orderTags.addAll(toOrderTags(orderX));
            order.setTags(orderTags);
        }

        if (!orderX.getDocumentResponses().isEmpty()) {
            RealmList<Document> documents = new RealmList<>();
            documents.addAll(
                    documentMapper.toDocuments(orderX.getDocumentResponses())
            );
            order.setDocuments(documents);
        }
        return order;
    }

    /**
     * Maps each tag response to its tag name, giving null where the response or its tag is null,
     * then drops the nulls. Collections2.transform is a live view, so removeIf also deletes those
     * entries from the collection returned by getServiceOrderTagResponses. The final ArrayList
     * copy detaches the result from the view.
     */
    private ArrayList<String> toOrderTags(OrderResponse orderX) {
        Collection<String> orderServiceTags = Collections2.transform(orderX.getServiceOrderTagResponses(), tagResponse -> {
            if (tagResponse != null && tagResponse.getTag() != null) {
                return tagResponse.getTag().getName();
            }
            return null;
        });
        Iterables.removeIf(orderServiceTags, Predicates.isNull());
        return new ArrayList<>(orderServiceTags);
    }

    /**
     * obj must be an ArrayList of Order, or the cast or the loop throws ClassCastException. Each
     * order also needs a customer and a place, whose composed names are copied along with yearly
     * id, id and uuid.
     */
    public ArrayList<OrderSerializable> toOrderSerializableList(Object obj) {
        ArrayList<OrderSerializable> orderSerializables = new ArrayList<>();
        for (Order order : (ArrayList<Order>) obj) {
            OrderSerializable orderSerializable = new OrderSerializable();
            orderSerializable.setYearlyId(order.getYearlyId());
            orderSerializable.setCustomerName(order.getCustomer().getComposedName());
            orderSerializable.setPlaceName(order.getPlace().getComposedName());
            orderSerializable.setId(order.getId());
            orderSerializable.setUuid(order.getUuid());
            orderSerializables.add(orderSerializable);
        }
        return orderSerializables;
    }
}
