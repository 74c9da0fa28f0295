package btime.com.br.app.model;

/**
 * Event asking the screen to open the summary of an order.
 */
public class OpenResume {

    private Order order;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
