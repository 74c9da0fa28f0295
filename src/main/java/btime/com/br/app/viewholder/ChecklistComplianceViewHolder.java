/*
 * Yes/no checklist holder that reuses CheckListYesNoViewHolder's layout and behavior unchanged.
 */
package btime.com.br.app.viewholder;

import android.view.ViewGroup;

public class ChecklistComplianceViewHolder extends CheckListYesNoViewHolder {
    public ChecklistComplianceViewHolder(ViewGroup context) {
        super(context);
    }
}
