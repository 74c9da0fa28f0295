/*
 * Declares the service-order calls: paged list loads that report through a ResponseServer
 * listener, and blocking posts that return whether the server answered with success.
 */
package btime.com.br.core.api.order;

import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.model.ArrayPaginationList;
import btime.com.br.core.modelrequest.BulkEventsRequest;
import btime.com.br.core.modelrequest.ContentChecklistRequest;
import btime.com.br.core.modelrequest.EventRequest;
import btime.com.br.core.modelrequest.OrderStatusRequest;
import btime.com.br.core.modelrequest.OrdersRequest;
import btime.com.br.core.modelresponse.OrderResponse;

import java.io.IOException;

public interface IOrderApi {

    /**
     * page is 1-based and limit is the page size; the implementation uses both to decide whether
     * more pages exist.
     */
    void onServiceOrders(int page, int limit, OrdersRequest ordersRequest, ResponseServer<ArrayPaginationList<OrderResponse>> listerner);

    void onAvailableServiceOrders(int page, int limit, OrdersRequest ordersRequest, ResponseServer<ArrayPaginationList<OrderResponse>> listerner);

    void onCompletedServiceOrders(int page, int limit, OrdersRequest ordersRequest, ResponseServer<ArrayPaginationList<OrderResponse>> listerner);

    /**
     * These three run the request on the calling thread and may throw IOException, so callers must
     * stay off the main thread.
     */
    boolean onPostServiceOderEventBackground(Integer orderId, EventRequest eventRequest) throws IOException;

    boolean onPostServiceOrderReplies(Integer orderId, ContentChecklistRequest contentChecklistRequest) throws IOException;

    boolean onPostServiceOrderBulkEvents(Integer orderId, BulkEventsRequest bulkEventsRequest) throws IOException;

    void onPutServiceOrderStatus(Integer orderId, OrderStatusRequest orderStatusRequest, ResponseServer<Boolean> responseServer);
}
