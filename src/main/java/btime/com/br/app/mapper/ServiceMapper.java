/*
 * Maps service, unproductive-type and pendency-type responses into app models. Every public list
 * method runs on its own new thread and posts the finished list to the listener through a Handler
 * on the main looper, so context must be set first, as ServiceMapper_ does. The two type methods
 * also store what they map: they save each item through baseDao in one Realm, then pass the kept
 * ids to the matching DAO's delete-if-not-in call, and close the Realm before notifying.
 */
package btime.com.br.app.mapper;

import android.content.Context;
import android.os.Handler;

import btime.com.br.app.database.BaseDao;
import btime.com.br.app.database.PendencyTypeDao;
import btime.com.br.app.database.UnproductiveTypeDao;
import btime.com.br.app.listerner.MapperListerner;
import btime.com.br.app.model.PendencyType;
import btime.com.br.app.model.Service;
import btime.com.br.app.model.UnproductiveType;
import btime.com.br.app.util.StringUtil;
import btime.com.br.core.model.ArrayPaginationList;
import btime.com.br.core.modelresponse.PendencyTypeResponse;
import btime.com.br.core.modelresponse.ServiceResponse;
import btime.com.br.core.modelresponse.UnproductiveTypeResponse;

import com.google.common.collect.Collections2;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;

public class ServiceMapper {

    CompanyMapper companyMapper;

    BaseDao baseDao;

    PendencyTypeDao pendencyTypeDao;

    UnproductiveTypeDao unproductiveTypeDao;

    Context context;

    public void toService(ArrayList<ServiceResponse> serviceResponses, final MapperListerner<ArrayList<Service>> listerner){
        new Thread(() -> {
            ArrayList<Service> services = new ArrayList<>();
            for (ServiceResponse serviceResponse : serviceResponses) {
                services.add(toService(serviceResponse));
            }
            new Handler(context.getMainLooper()).post(() -> listerner.onComplete(services));
        }).start();
    }

    /**
     * Runs on the caller's thread and is also used for each item by the list overload. Companies
     * go through companyMapper.toCompanySync. The search field comes from the name via
     * StringUtil.removeSpecialCharacters. The type name and type id are copied only when a service
     * type response is present.
     */
    public Service toService(ServiceResponse response) {
        Service service = new Service();
        service.setId(response.getId());
        service.setName(response.getName());
        service.setSearch(StringUtil.removeSpecialCharacters(response.getName()));
        service.setDescription(response.getDescription());
        service.setCreatedAt(response.getCreatedAt());
        service.setUpdatedAt(response.getUpdatedAt());
        service.setEnabled((response.isEnabled()));
        service.setDeleted(response.isDeleted());
        service.setCompanies(companyMapper.toCompanySync(response.getCompanies()));

        if(response.getServiceTypeResponse() != null){
            service.setType(response.getServiceTypeResponse().getName());
            service.setTypeId(response.getServiceTypeResponse().getId());
        }

        return service;
    }

    public void toUnproductiveType(ArrayList<UnproductiveTypeResponse> unproductiveTypesResponse, final MapperListerner<ArrayList<UnproductiveType>> listener){
        new Thread(() -> {
            // The Realm from baseDao is opened on the worker thread, used for every save and for
            // the delete, and closed on that same thread.
            Realm realm = baseDao.getInstance();

            ArrayPaginationList<UnproductiveType> unproductiveTypes = new ArrayPaginationList<>();
            for (UnproductiveTypeResponse unproductiveTypeResponse : unproductiveTypesResponse) {
                UnproductiveType unproductiveType = toUnproductiveType(unproductiveTypeResponse);
                // Each item is saved before the delete-if-not-in call, so the ids passed to it are
                // already stored when it runs.
                baseDao.save(realm, unproductiveType, null);
                unproductiveTypes.add(unproductiveType);
            }

            // Guava's transform returns a lazy view, so the ids of the just-saved items are read
            // from the list when the DAO iterates it, not copied here.
            Collection<Integer> validIds = Collections2.transform(unproductiveTypes, UnproductiveType::getId);
            unproductiveTypeDao.deleteUnproductiveTypeIfNotIn(realm, validIds);

            realm.close();

            // The ArrayPaginationList built above is handed back on the main thread, after the
            // Realm has been closed.
            new Handler(context.getMainLooper()).post(() -> listener.onComplete(unproductiveTypes));
        }).start();
    }

    private UnproductiveType toUnproductiveType(UnproductiveTypeResponse unproductiveTypeResponse) {
        UnproductiveType unproductiveType = new UnproductiveType();
        unproductiveType.setId(unproductiveTypeResponse.getId());
        unproductiveType.setName(unproductiveTypeResponse.getName());
        return unproductiveType;
    }

    public void toPendencyType(ArrayList<PendencyTypeResponse> pendencyTypesResponse, final MapperListerner<ArrayList<PendencyType>> listerner){
        new Thread(() -> {
            Realm realm = baseDao.getInstance();

            ArrayPaginationList<PendencyType> pendencyTypes = new ArrayPaginationList<>();
            for (PendencyTypeResponse pendencyTypeResponse : pendencyTypesResponse) {
                PendencyType pendencyType = toPendencyType(pendencyTypeResponse);
                baseDao.save(realm, pendencyType, null);
                pendencyTypes.add(pendencyType);
            }

            // Pendency type ids are Strings, unlike the Integer ids of unproductive types, so this
            // view is a Collection of String.
            Collection<String> validIds = Collections2.transform(pendencyTypes, PendencyType::getId);
            pendencyTypeDao.deletePendencyTypeIfNotIn(realm, validIds);

            realm.close();

            new Handler(context.getMainLooper()).post(() -> listerner.onComplete(pendencyTypes));
        }).start();
    }

    private PendencyType toPendencyType(PendencyTypeResponse pendencyTypeResponse) {
        PendencyType pendencyType = new PendencyType();
        pendencyType.setId(pendencyTypeResponse.getId());
        pendencyType.setName(pendencyTypeResponse.getName());
        return pendencyType;
    }
}
