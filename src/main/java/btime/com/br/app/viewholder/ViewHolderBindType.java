/*
 * Publishes a changed checklist on the default EventBus. Inside a CheckListActivity the checklist
 * is wrapped in UpdateCheckList, and in any other context it is wrapped in UpdateForm, so the host
 * screen determines which event type subscribers receive.
 */
package btime.com.br.app.viewholder;

import android.view.ViewGroup;

import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.UpdateCheckList;
import btime.com.br.app.model.UpdateForm;
import btime.com.br.app.view.activity.CheckListActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class ViewHolderBindType<M> extends ViewHolderBind<M> {
    ViewHolderBindType(ViewGroup parent, Integer resourceId) {
        super(parent, resourceId);
    }

    protected void eventEmitter(final CheckList checkList) {
        if (itemView.getContext() instanceof CheckListActivity) {
            UpdateCheckList updateCheckList = new UpdateCheckList();
            updateCheckList.setModel(checkList);
            EventBus.getDefault().post(updateCheckList);
        } else {
            UpdateForm updateForm = new UpdateForm();
            updateForm.setModel(checkList);
            EventBus.getDefault().post(updateForm);
        }
    }
}
