package btime.com.br.app.jobs.sync;

import android.content.Context;
import android.net.Uri;

import btime.com.br.app.Session_;
import btime.com.br.app.TestBackend;
import btime.com.br.app.enums.CheckListTypeEnum;
import btime.com.br.app.enums.TypeViewHolder;
import btime.com.br.app.enums.YesNoEnum;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.CheckListType;
import btime.com.br.app.model.Event;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.Photo;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.usecase.login.LoginUseCase_;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.modelresponse.ErrorResponse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Date;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Shared arrangements of the sync and new-task job tests.
 */
final class SyncJobs {

    private SyncJobs() {
    }

    /** Signs in as LoginPresenter does, through the app's LoginUseCase (any workspace of the seed). */
    static void login(Context context, String workspace, String email, String password) {
        UserSession[] signedIn = new UserSession[1];
        LoginUseCase_.getInstance_(context).onLogin(workspace, email, password, true, new ResponseViewListerner<UserSession>() {
            @Override
            public void success(UserSession userSession) {
                signedIn[0] = userSession;
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                throw new AssertionError("login failed");
            }
        });
        TestBackend.await(() -> signedIn[0] != null);
        Session_.getInstance_(context).setUserSession(signedIn[0]);
    }

    /**
     * A finished order as the checklist screen leaves it: item 101 of service 1 answered "yes"
     * with one photo, and its accept, execution and final events.
     */
    static Order finishedOrder(Realm realm, String uuid, Integer id, Filter filter, Uri photo) {
        CheckListType type = new CheckListType();
        type.setCheckListTypeEnum(CheckListTypeEnum.YESNO);
        CheckList item = new CheckList();
        item.setIdByServiceOrder(uuid + "-101");
        item.setId(101);
        item.setCheckListType(type);
        item.setTypeViewHolder(TypeViewHolder.CHECKLIST_YES_NO);
        item.setYesNoEnum(YesNoEnum.YES);
        Photo picture = new Photo();
        picture.setPhotoUri(photo);
        item.getPhotos().add(picture);

        Order order = new Order();
        order.setUuid(uuid);
        order.setId(id);
        order.setYearlyId("2024-" + id);
        order.setServiceId("1");
        order.setFilter(filter);
        RealmList<CheckList> items = new RealmList<>();
        items.add(item);
        order.setCheckLists(items);
        realm.executeTransaction(r -> {
            r.copyToRealmOrUpdate(order);
            String[] statuses = {Filter.ACCEPT.getOption(), Filter.EXECUTION.getOption(), filter.getOption()};
            for (int i = 0; i < statuses.length; i++) {
                Event event = new Event();
                event.setId(uuid.hashCode() * 10 + i);
                event.setStatus(statuses[i]);
                event.setEventDate(new Date(System.currentTimeMillis() - 1000 * (3 - i)));
                event.setServiceOrderUuid(uuid);
                r.copyToRealmOrUpdate(event);
            }
        });
        return order;
    }

    /** The order with this id as the backend stand-in now holds it (its own list, all statuses). */
    static JsonObject serverOrder(Context context, int id) throws IOException {
        for (JsonElement row : rows(context, "service-orders")) {
            if (row.getAsJsonObject().get("id").getAsInt() == id) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rows of a list the backend stand-in answers. */
    static Iterable<JsonElement> rows(Context context, String path) throws IOException {
        return JsonParser.parseString(TestBackend.get(context, path)).getAsJsonObject()
                .getAsJsonObject("result").getAsJsonArray("rows");
    }
}
