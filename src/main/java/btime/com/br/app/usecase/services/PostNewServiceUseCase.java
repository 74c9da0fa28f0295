/*
 * Creates service orders in two ways. postNewService fills a NewServiceRequest from form values,
 * builds its address from either an app Address or a Google Place, formats any scheduling time in
 * UTC and posts asynchronously. postNewServiceSynchronously posts on the calling thread and may
 * first create a place hierarchy level by level through PlacesApi. It then saves the place with
 * the returned id through PlacesDao in the given Realm and returns the new order id.
 */
package btime.com.br.app.usecase.services;

import android.content.Context;
import android.text.TextUtils;

import btime.com.br.app.database.PlacesDao;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.AddressMapper;
import btime.com.br.app.model.Address;
import btime.com.br.app.model.PlaceLevelValue;
import btime.com.br.core.api.places.PlacesApi;
import btime.com.br.core.api.services.ServiceApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.LevelRequest;
import btime.com.br.core.modelrequest.MetadataRequest;
import btime.com.br.core.modelrequest.NewPlaceLevelRequest;
import btime.com.br.core.modelrequest.NewPlaceRequest;
import btime.com.br.core.modelrequest.NewServiceRequest;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.OrderResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.wrapper.Crashlytics;

import com.google.android.libraries.places.api.model.Place;

import io.realm.Realm;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;

@EBean(scope = EBean.Scope.Singleton)
public class PostNewServiceUseCase {
  @Bean PlacesDao placesDao;
  @RootContext Context context;

  @Bean ServiceApi serviceApi;

  @Bean PlacesApi placesApi;

  @Bean AddressMapper addressMapper;

  /**
   * pendencyId is sent as the asset id. Only companyId, address, scheduling and description are
   * optional; the other ids are set even when they are null.
   */
  public void postNewService(Calendar calendar, Integer customerId, Integer placeId, Integer pendencyId,
      String serviceId, String userId, Integer orderPriorityId, Integer companyId, Address address,
      Place placeG, String description, ResponseViewListerner<Response> listener) {

    NewServiceRequest request = new NewServiceRequest();
    request.setCustomerId(customerId);
    request.setServiceId(serviceId);
    request.setUserId(userId);
    request.setPriorityId(orderPriorityId);
    request.setAssetId(pendencyId);
    request.setPlaceId(placeId);
    if (companyId != null) {
      request.setCompanyId(companyId);
    }

    // An app Address takes precedence over a Google Place; with neither, the request is sent with
    // no address.
    if (address == null && placeG != null) {
      try {
        request.setAddress(addressMapper.placeToAdressRequest(placeG, context));
      } catch (IOException e) {
        listener.error(new ErrorResponse());
        Crashlytics.logException(e);
        return;
      }
    }else if(address != null){
      request.setAddress(addressMapper.addressToAddressRequest(address));
    }

    if (calendar != null) {
      // Scheduling is sent in UTC to the minute, with no seconds or zone marker. For example,
      // 14:30 local time in a UTC-3 zone is sent as 17:30 on the matching day.
      DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      df.setTimeZone(TimeZone.getTimeZone("UTC"));

      request.setScheduling(df.format(calendar.getTime()));
    }

    // A null or empty description is left off the request.
    if (!TextUtils.isEmpty(description)) {
      request.setDescription(description);
    }
    serviceApi.postServiceOrders(request, new ResponseServer<Response>() {
      @Override public void success(Response response) {
        listener.success(response);
      }

      @Override public void error(ErrorResponse errorResponse) {
        listener.error(errorResponse);
      }
    });
  }

  /**
   * Runs the post on the calling thread and returns the created order id, or 0 when no response
   * comes back. Unlike postNewService, the address is mapped without a null check.
   */
  public int postNewServiceSynchronously(Realm realm, String serviceId,
                                     Integer customerId, Integer placeId,
                                     String userId, Address address,
                                     Integer companyId, String status, String mobileId,
                                     btime.com.br.app.model.Place place) {

    NewServiceRequest request = new NewServiceRequest();
    request.setServiceId(serviceId);
    request.setCustomerId(customerId);
    request.setPlaceId(placeId);
    request.setUserId(userId);
    request.setAddress(addressMapper.addressToAddressRequest(address));
    request.setCompanyId(companyId);
    request.setStatus(status);

    // A new place is named after its leaf level value. getPlaceLevelValues collects the chain from
    // leaf to root, and getLevels posts each level, so the PlacesApi calls happen before the order
    // itself is posted.
    if (place != null) {
      NewPlaceRequest newPlaceRequest = new NewPlaceRequest();
      newPlaceRequest.setName(place.getPlaceLevelValue().getValue());
      newPlaceRequest.setType("location");
      newPlaceRequest.setLevelRequests(getLevels(getPlaceLevelValues(place.getPlaceLevelValue(), null)));
      request.setNewPlaceRequest(newPlaceRequest);
    }

    ArrayList<MetadataRequest> metadataRequests = new ArrayList<>();
    // mobileId is the only metadata entry, sent under the key "mobileId".
    metadataRequests.add(new MetadataRequest("mobileId", mobileId));

    request.setMetadataRequests(metadataRequests);

    OrderResponse response = serviceApi.postServiceOrderSynchronously(request);

    if (response != null) {
      // The local place gets the server's id and is saved only when a place was sent and the
      // server returned a place id.
      if (response.getPlaceId() != null && place != null) {
        place.setId(response.getPlaceId());
        placesDao.save(realm, place, null);
      }

      return response.getId();
    }

    // 0 stands for "no response", so callers cannot tell it apart from a real order id of 0.
    return 0;
  }

  /**
   * Walks from the given level through each nested getPlaceLevelValue, appending every level to
   * one shared list. For a chain A -> B -> C the list is [A, B, C], and the recursion depth equals
   * the chain length.
   */
  private ArrayList<PlaceLevelValue> getPlaceLevelValues(PlaceLevelValue level, ArrayList<PlaceLevelValue> placeLevelValues) {
    if (placeLevelValues == null) {
      placeLevelValues = new ArrayList<>();
    }

    placeLevelValues.add(level);

    if (level.getPlaceLevelValue() != null) {
      getPlaceLevelValues(level.getPlaceLevelValue(),  placeLevelValues);
    }

    return placeLevelValues;
  }

  /**
   * Reverses the list in place, so the example order becomes [C, B, A]. It then posts each level
   * with the id returned for the previous one as its parent.
   */
  private ArrayList<LevelRequest> getLevels(ArrayList<PlaceLevelValue> levels) {
    Collections.reverse(levels);

    ArrayList<LevelRequest> levelRequests = new ArrayList<>();

    Integer lastParentId = null;

    for (PlaceLevelValue level: levels) {
      LevelRequest postPlaceRequest = new LevelRequest();
      postPlaceRequest.setLevelId(level.getLevelId());
      postPlaceRequest.setName(level.getValue());

      // The returned LevelRequest gets a parent id only for middle levels; the first and last
      // entries keep none. With three levels, only the second gets one, and a single level gets
      // none. The comparison is by object identity.
      if (levels.get(0) != level && levels.get(levels.size() -1) != level ) {
        postPlaceRequest.setParentId(lastParentId);
      }

      NewPlaceLevelRequest placeLevelRequest = new NewPlaceLevelRequest();
      placeLevelRequest.setLevelId(level.getLevelId());
      placeLevelRequest.setName(level.getValue());
      placeLevelRequest.setPlaceType("location");
      // The first level is posted with a null parent, and each later post uses the id returned by
      // the preceding postPlaceLevel call.
      placeLevelRequest.setParentId(lastParentId);

      lastParentId = placesApi.postPlaceLevel(placeLevelRequest);

      levelRequests.add(postPlaceRequest);
    }

    return levelRequests;
  }
}
