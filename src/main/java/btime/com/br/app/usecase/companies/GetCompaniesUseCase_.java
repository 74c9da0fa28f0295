/*
 * Supplies one process-wide GetCompaniesUseCase, created on the first getInstance_ call from the
 * application context. init_ then fills its company API and mapper fields before the instance is
 * handed out. Later calls return the same object whatever context they pass.
 */
package btime.com.br.app.usecase.companies;

import android.content.Context;

import btime.com.br.app.mapper.CompanyMapper_;
import btime.com.br.core.api.companies.CompanyApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetCompaniesUseCase_
        extends GetCompaniesUseCase {

    private static GetCompaniesUseCase_ instance_;
    private Context context_;

    private GetCompaniesUseCase_(Context context) {
        this.context_ = context;

    }

    private void init_() {
        companyApi = CompanyApi_.getInstance_(context_);
        companyMapper = CompanyMapper_.getInstance_(context_);
    }



    public static GetCompaniesUseCase_ getInstance_(Context context) {
        // The notifier swap around construction means the instance is built with no
        // OnViewChangedNotifier active; the previous one is put back afterwards.
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier
                    .replaceNotifier(null);
            instance_ = new GetCompaniesUseCase_(context
                    .getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

}
