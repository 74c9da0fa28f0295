/*
 * Starts the order service through its intent builder. Any exception while starting is printed and
 * not rethrown.
 */
package btime.com.br.app.util;

import android.content.Context;

import btime.com.br.app.service.OrderService_;

public class OrderServiceUtil {

    /**
     * Inicia o serviço de ordens
     * */
    public static void startOrderServie(Context context) {
        try {
            OrderService_.intent(context).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
