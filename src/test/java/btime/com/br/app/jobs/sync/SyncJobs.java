package btime.com.br.app.jobs.sync;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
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
import btime.com.br.app.util.SessionUtil;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.ModuleUpdateResponse;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Date;

import io.realm.Realm;
import io.realm.RealmList;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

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

    /** Changes the signed-in user's role as the workspace's role update does (SessionUtil). */
    static void role(Context context, String accesses) {
        SessionUtil.updateAccesses(new Gson().fromJson("{\"accesses\":" + accesses + "}", ModuleUpdateResponse.class),
                Session_.getInstance_(context));
    }

    /**
     * Opens the picker the caller started for a result, taps the row whose text starts with this once
     * the list holds it, hands the picker's result back to the caller and closes the picker.
     */
    static void pick(Activity caller, String text) throws Exception {
        ShadowActivity.IntentForResult request = nextScreen(caller);
        ActivityController<? extends Activity> picker = Robolectric.buildActivity(Class.forName(
                request.intent.getComponent().getClassName()).asSubclass(Activity.class), request.intent).setup();
        RecyclerView list = picker.get().findViewById(R.id.rv_select_itens);
        View[] row = new View[1];
        TestBackend.await(() -> {
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                row[0] = shows(list.getChildAt(i), text) ? list.getChildAt(i) : null;
            }
            return row[0] != null;
        });
        row[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        picker.pause().stop().destroy();
    }

    /** The next screen the caller starts for a result (permission requests are not screens). */
    static ShadowActivity.IntentForResult nextScreen(Activity caller) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        TestBackend.await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
            next[0] = started != null && started.intent.getComponent() != null ? started : next[0];
            return next[0] != null;
        });
        return next[0];
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().toLowerCase().startsWith(text.toLowerCase());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The message of the dialog on top. */
    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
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
