/*
 * Helpers that gate company-related UI on the user's session permissions.
 */
package btime.com.br.app.util;

import android.view.View;
import android.widget.TextView;

import btime.com.br.app.Session;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.UserSession;

public class ViewUtil {

    /**
     * A null userSession leaves the view and session unchanged. Otherwise, it stores the
     * association count, writes the session back, and shows the field only when canListCompany is
     * true.
     */
    public static void showOrHideCompanyField(UserSession userSession, Session session, Integer companiesAssociations, TextView textView){
        if(userSession != null){
            userSession.setCompaniesAssociations(companiesAssociations);
            session.setUserSession(userSession);
            boolean companiesOpt = userSession.canListCompany();
            textView.setVisibility(companiesOpt ? View.VISIBLE : View.GONE);
        }
    }

    public static boolean canOpenSelectList(Company entity, UserSession userSession){
        // && binds before ||: true for any non-null entity, or for a non-null session that cannot
        // list companies.
        return entity != null || userSession != null && !userSession.canListCompany();
    }

}
