/*
 * updateStatus passes the order to EventController.newEvent with a null second argument and makes
 * no OrderApi call itself.
 */
package btime.com.br.app.usecase.orders;

import btime.com.br.app.controller.EventController;
import btime.com.br.app.model.Order;
import btime.com.br.app.util.LocationController;
import btime.com.br.core.api.order.OrderApi;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class PutStatusOrdersUseCase {

    @Bean
    OrderApi orderApi;

    @Bean
    LocationController locationController;

    @Bean
    EventController eventController;

    public void updateStatus(Order order) {

        eventController.newEvent(order, null);
    }
}
