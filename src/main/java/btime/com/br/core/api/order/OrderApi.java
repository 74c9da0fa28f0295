/*
 * Loads and updates service orders through two Retrofit services, one for orders and one for
 * checklists. The main list load fetches a page and reports each open order to the server as
 * received. It then attaches each order's checklist by running one request per order and joining
 * them with zip. Only after that does it work out whether more pages exist and hand the page to
 * the listener. The other list loads collect the page without these extra steps. The post methods
 * block and return a success flag, while the status update is queued and reports through a
 * listener.
 */
package btime.com.br.core.api.order;

import android.content.Context;

import btime.com.br.core.api.BaseApi;
import btime.com.br.core.api.checklist.CheckListRetrofit;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.model.ArrayPaginationList;
import btime.com.br.core.modelrequest.BulkEventsRequest;
import btime.com.br.core.modelrequest.ChecklistMetadataRequest;
import btime.com.br.core.modelrequest.ContentChecklistRequest;
import btime.com.br.core.modelrequest.EventRequest;
import btime.com.br.core.modelrequest.OrderFilterRequest;
import btime.com.br.core.modelrequest.OrderStatusRequest;
import btime.com.br.core.modelrequest.OrdersRequest;
import btime.com.br.core.modelresponse.OrderResponse;
import btime.com.br.core.modelresponse.PaginationOrderResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.util.DateUtil;
import btime.com.br.core.wrapper.Crashlytics;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;

@EBean
public class OrderApi implements IOrderApi {

    @RootContext
    Context context;

    private BaseApi<OrderRetrofit> orderApi;
    private BaseApi<CheckListRetrofit> checkListApi;

    public OrderApi() {
        orderApi = new BaseApi(OrderRetrofit.class);
        checkListApi = new BaseApi<>(CheckListRetrofit.class);
    }

    public void onServiceOrders(int page, int limit, OrdersRequest ordersRequest, ResponseServer<ArrayPaginationList<OrderResponse>> listerner) {
        // The whole OrdersRequest, filter and pagination included, goes to the server as one JSON
        // string in requestOptions.
        String convertOrdersForString = new Gson().toJson(ordersRequest);

        // Results are observed on a new thread rather than the main thread, because onNext makes
        // blocking calls through onPostServiceOderEventBackground.
        orderApi.getApi().onServiceOrders(convertOrdersForString).observeOn(Schedulers.newThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<PaginationOrderResponse>>() {

            // Holds one checklist request per order of the current page and is rebuilt on each
            // onNext.
            ArrayList<Observable<?>> observables;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<PaginationOrderResponse> paginationOrderResponseResponse) {
                observables = new ArrayList<>();

                if (paginationOrderResponseResponse.getData() != null) {
                    for (OrderResponse orderResponse : paginationOrderResponseResponse.getData().getOrderResponses()) {

                        // An order that is still OPEN is reported to the server as RECEIVED, with
                        // the current UTC time and zero coordinates. The local status changes only
                        // if that post succeeds.
                        if (orderResponse.getOrderStatusResponse().getFilter() == Filter.OPEN) {
                            EventRequest eventRequest = new EventRequest();

                            eventRequest.setStatus(Filter.RECEIVED.toString().toLowerCase());
                            eventRequest.setEventDate(DateUtil.formatDateAsUtc(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));
                            eventRequest.setLatitude(0.00);
                            eventRequest.setLongitude(0.00);

                            // A failed post is logged and the loop goes on, so one order cannot
                            // stop the page from loading; that order keeps its OPEN status.
                            try {
                                if (onPostServiceOderEventBackground(orderResponse.getId(), eventRequest))
                                    orderResponse.getOrderStatusResponse().setFilter(Filter.RECEIVED);

                            } catch (Exception e) {
                                Crashlytics.logException(e);
                            }
                        }

                        // The checklist lookup is filtered to this single order's id and requested
                        // by the order's service id.
                        ChecklistMetadataRequest checklistMetadataRequest = new ChecklistMetadataRequest();
                        OrderFilterRequest orderFilterRequest = new OrderFilterRequest();

                        orderFilterRequest.setId(orderResponse.getId());
                        checklistMetadataRequest.setOrderFilterRequest(orderFilterRequest);

                        // Each request is only built here and runs when zip subscribes to it
                        // below. The flatMap stores the checklist on the order as a side effect
                        // and passes the response on.
                        observables.add(checkListApi.getApi().onCheckList(orderResponse.getServiceId(), new Gson().toJson(checklistMetadataRequest)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(checkListResponseResponse -> {
                            if (checkListResponseResponse.getData() != null) {
                                orderResponse.setCheckListResponse(checkListResponseResponse.getData());
                            }

                            return Observable.just(checkListResponseResponse);
                        }).onErrorReturn(throwable -> {
                            // A failed checklist becomes an empty Response, so zip still completes
                            // and the order is delivered without a checklist.
                            Crashlytics.logException(throwable);
                            return new Response<>();
                        }));
                    }
                }

                // zip completes only after every checklist request has emitted, and the combined
                // value is ignored. With no orders the list is empty, zip completes at once, and
                // the page is still delivered.
                Observable.zip(observables, objects -> new Object()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }


                    @Override
                    public void onError(Throwable e) {
                        orderApi.verifyErrorDefault(context, e, listerner);
                    }

                    @Override
                    public void onComplete() {
                        // The page is delivered only here, after all checklists are attached. When
                        // data or the order list is null, neither success nor an error reaches the
                        // listener.
                        if (paginationOrderResponseResponse.getData() != null) {
                            if(paginationOrderResponseResponse.getData().getOrderResponses() != null){
                                int count = paginationOrderResponseResponse.getData().getCount();
                                // Offset of the first item on this page. For example, page 2 with
                                // limit 20 gives 20. With count 100 and 20 items returned, 20 + 20 <
                                // 100 and 20 != 100, so hasNext is true.
                                int currentPage = (page-1) * limit;

                                // hasNext needs a non-empty page, an end offset below the total,
                                // and a page size different from the total. For page 1, limit 20,
                                // 20 items and count 20, the end offset 0 + 20 is not below 20, so
                                // hasNext is false.
                                if (!paginationOrderResponseResponse.getData().getOrderResponses().isEmpty() && currentPage + paginationOrderResponseResponse.getData().getOrderResponses().size() < count && paginationOrderResponseResponse.getData().getOrderResponses().size() != count)
                                    paginationOrderResponseResponse.getData().getOrderResponses().setHasNext(true);
                                else
                                    paginationOrderResponseResponse.getData().getOrderResponses().setHasNext(false);

                                listerner.success(paginationOrderResponseResponse.getData().getOrderResponses());
                            }
                        }

                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                orderApi.verifyErrorDefault(context, e, listerner);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void onAvailableServiceOrders(int page, int limit, OrdersRequest ordersRequest, ResponseServer<ArrayPaginationList<OrderResponse>> listener) {
        // Filter and pagination are serialized separately here, because this endpoint takes them
        // as two query parameters alongside the search text.
        String filter = new Gson().toJson(ordersRequest.getOrderFilterRequest());
        String paginate = new Gson().toJson(ordersRequest.getPaginateRequest());

        orderApi.getApi().onAvailableServiceOrders(filter, paginate, ordersRequest.getSearch()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<PaginationOrderResponse>>() {
            // Accumulates every emitted page; the listener is called once, on completion, with the
            // whole list.
            ArrayPaginationList<OrderResponse> orderResponses = new ArrayPaginationList<>();

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<PaginationOrderResponse> orderResponseResponse) {
                // A response without data adds nothing, so the listener can receive an empty list;
                // hasNext is never set in this method.
                if (orderResponseResponse.getData() != null)
                    orderResponses.addAll(orderResponseResponse.getData().getOrderResponses());

            }

            @Override
            public void onError(Throwable e) {
                // After an error, onComplete does not run, so success is not called as well.
                orderApi.verifyErrorDefault(context, e, listener);

            }

            @Override
            public void onComplete() {
                listener.success(orderResponses);
            }
        });
    }

    public void onCompletedServiceOrders(int page, int limit, OrdersRequest ordersRequest, ResponseServer<ArrayPaginationList<OrderResponse>> listerner) {
        // Uses the same endpoint and request form as onServiceOrders, but skips the status update
        // and checklist steps and observes on the main thread.
        String convertOrdersForString = new Gson().toJson(ordersRequest);

        orderApi.getApi().onServiceOrders(convertOrdersForString).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<PaginationOrderResponse>>() {

            ArrayPaginationList<OrderResponse> orderResponses = new ArrayPaginationList<>();

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<PaginationOrderResponse> paginationOrderResponseResponse) {
                if (paginationOrderResponseResponse.getData() != null) {
                    for (OrderResponse orderResponse : paginationOrderResponseResponse.getData().getOrderResponses()) {
                        // count and the offset do not depend on the loop item, so every pass sets
                        // hasNext to the same value; an empty page leaves it unset.
                        int count = paginationOrderResponseResponse.getData().getCount();
                        int currentPage = (page-1) * limit;

                        if (!paginationOrderResponseResponse.getData().getOrderResponses().isEmpty() && currentPage + paginationOrderResponseResponse.getData().getOrderResponses().size() < count && paginationOrderResponseResponse.getData().getOrderResponses().size() != count)
                            orderResponses.setHasNext(true);
                            else
                                orderResponses.setHasNext(false);

                        orderResponses.add(orderResponse);
                    }
                }
            }


            @Override
            public void onError(Throwable e) {
                orderApi.verifyErrorDefault(context, e, listerner);
            }

            @Override
            public void onComplete() {
                listerner.success(orderResponses);
            }
        });
    }

    public boolean onPostServiceOderEventBackground(Integer orderId, EventRequest eventRequest) throws IOException {
        // execute() runs the request on the calling thread. It returns true for a 2xx status, and
        // transport failures surface as IOException.
        return orderApi.getApi().onPostServiceOderEvent(orderId, eventRequest).execute().isSuccessful();
    }

    public boolean onPostServiceOrderReplies(Integer orderId, ContentChecklistRequest contentChecklistRequest) {
        try {
            // An empty content list skips the request and counts as success. Any exception,
            // including one from a null content list, is printed and gives false.
            if (contentChecklistRequest.getContent().size() > 0) {
                return orderApi.getApi().onPostServiceOrderReplies(orderId, contentChecklistRequest).execute().isSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public boolean onPostServiceOrderBulkEvents(Integer orderId, BulkEventsRequest bulkEventsRequest) throws IOException {
        // This call blocks like the single event post, and its result only tells whether the
        // status code was 2xx.
        return orderApi.getApi().onPostServiceOrderBulkEvents(orderId, bulkEventsRequest).execute().isSuccessful();
    }

    @Override
    public void onPutServiceOrderStatus(Integer orderId, OrderStatusRequest orderStatusRequest, ResponseServer<Boolean> responseServer) {
        // enqueue runs the call in the background, and on Android Retrofit delivers the callback
        // on the main thread.
        orderApi.getApi().onPutServiceOrderStatus(orderId, orderStatusRequest).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                // A non-2xx answer is wrapped in HttpException, so verifyErrorDefault handles it
                // like any other failed request.
                if (response.isSuccessful())
                    responseServer.success(true);
                else
                    orderApi.verifyErrorDefault(context, new HttpException(response), responseServer);
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                orderApi.verifyErrorDefault(context, t, responseServer);

            }
        });
    }

}
