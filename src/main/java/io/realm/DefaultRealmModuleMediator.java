/*
 * Routes each persistence operation for 39 model classes to the static helpers of the matching
 * per-class proxy, so callers only need a Class object or an instance. An unmodifiable static set
 * of the model classes and a schema map built on each call describe the module. Every other method
 * works out the target class, walks an if-else chain that compares it with each model class in one
 * fixed order, and delegates to that proxy; when nothing matches, it throws the exception from
 * getMissingProxyClassException. Methods that take an instance get the class from it, and map a
 * proxy back to its model class with getSuperclass.
 */
package io.realm;

import android.util.JsonReader;

import btime.com.br.app.Snapshot;
import btime.com.br.app.model.ActionPlan;
import btime.com.br.app.model.Address;
import btime.com.br.app.model.Asset;
import btime.com.br.app.model.Avatar;
import btime.com.br.app.model.Bank;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.CheckListCategory;
import btime.com.br.app.model.CheckListType;
import btime.com.br.app.model.Choice;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.Customer;
import btime.com.br.app.model.CustomerWallet;
import btime.com.br.app.model.Document;
import btime.com.br.app.model.DynamicQRCode;
import btime.com.br.app.model.Event;
import btime.com.br.app.model.Headquarter;
import btime.com.br.app.model.Level;
import btime.com.br.app.model.MetaData;
import btime.com.br.app.model.OfflineChecklist;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.PaymentType;
import btime.com.br.app.model.PendencyType;
import btime.com.br.app.model.Photo;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.PlaceFieldValue;
import btime.com.br.app.model.PlaceLevel;
import btime.com.br.app.model.PlaceLevelValue;
import btime.com.br.app.model.RefundsType;
import btime.com.br.app.model.ReplyLog;
import btime.com.br.app.model.Segment;
import btime.com.br.app.model.SegmentPlaceLevel;
import btime.com.br.app.model.SegmentServiceType;
import btime.com.br.app.model.SegmentUserGroup;
import btime.com.br.app.model.Service;
import btime.com.br.app.model.Sign;
import btime.com.br.app.model.SyncedOrderLog;
import btime.com.br.app.model.UnproductiveType;
import btime.com.br.app.model.User;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every model class in MODEL_CLASSES needs an entry in the schema map and a branch in each of the
 * thirteen if-else chains below. Those chains are column info, simple name, new instance,
 * copy-or-update, single insert, the two chains of collection insert, single insert-or-update, the
 * two chains of collection insert-or-update, JSON object, JSON stream and detached copy. A class
 * left out of one chain still works in the others, but it hits that chain's else branch and throws
 * in that one operation.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed list of the model classes this module covers. It is built once when the class is
     * initialised and handed out by getModelClasses. Its 39 members are the same classes used as
     * keys in getExpectedObjectSchemaInfoMap and matched in the dispatch chains, so the set, the
     * map and the chains must be edited together.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 39 equals the number of add calls that follow, one per model
        // class. A HashSet promises no iteration order, so callers iterating the set cannot rely
        // on the order of these add lines.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(39);
        // Each add registers the model class itself, never its proxy. Snapshot is the one model
        // outside the model package; the other 38 come from the model package. Membership in the
        // set does not depend on the package.
        modelClasses.add(Snapshot.class);
        modelClasses.add(SegmentUserGroup.class);
        modelClasses.add(Photo.class);
        modelClasses.add(PaymentType.class);
        modelClasses.add(Asset.class);
        modelClasses.add(Order.class);
        modelClasses.add(CheckList.class);
        modelClasses.add(SegmentPlaceLevel.class);
        modelClasses.add(Headquarter.class);
        modelClasses.add(PlaceLevel.class);
        modelClasses.add(PlaceFieldValue.class);
        modelClasses.add(PendencyType.class);
        modelClasses.add(CustomerWallet.class);
        modelClasses.add(Customer.class);
        modelClasses.add(Segment.class);
        modelClasses.add(Avatar.class);
        modelClasses.add(PlaceLevelValue.class);
        modelClasses.add(RefundsType.class);
        modelClasses.add(Place.class);
        modelClasses.add(Sign.class);
        modelClasses.add(SyncedOrderLog.class);
        modelClasses.add(Choice.class);
        modelClasses.add(DynamicQRCode.class);
        modelClasses.add(User.class);
        modelClasses.add(Document.class);
        modelClasses.add(Address.class);
        modelClasses.add(Event.class);
        modelClasses.add(CheckListCategory.class);
        modelClasses.add(MetaData.class);
        modelClasses.add(Service.class);
        modelClasses.add(ActionPlan.class);
        modelClasses.add(ReplyLog.class);
        modelClasses.add(Company.class);
        modelClasses.add(SegmentServiceType.class);
        modelClasses.add(Bank.class);
        modelClasses.add(UnproductiveType.class);
        modelClasses.add(Level.class);
        modelClasses.add(OfflineChecklist.class);
        // Last of the 39 adds. A new model class needs an add here as well as a map entry and a
        // branch in every dispatch chain; if any one is missing, that model behaves differently
        // depending on which method is called.
        modelClasses.add(CheckListType.class);
        // Collections.unmodifiableSet makes add, remove and clear on the result throw
        // UnsupportedOperationException, so no caller of getModelClasses can change the reported
        // classes. The local modelClasses reference goes out of scope here, and from then on the
        // set can be reached only through the read-only wrapper.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new HashMap on every call, so a caller that changes the returned map does not
     * affect later results. Each value comes from the static getExpectedObjectSchemaInfo of that
     * model's proxy. The key set matches MODEL_CLASSES class for class, so iterating either gives
     * the same 39 classes.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A capacity of 39 matches the 39 puts below. Proxy names follow one pattern: the model's
        // fully qualified name with dots turned into underscores, followed by RealmProxy. Order,
        // in the model package, therefore pairs with a proxy whose name ends in
        // _model_OrderRealmProxy.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(39);
        // Snapshot's proxy name has no _model_ segment because Snapshot is declared one package
        // higher than the other models. Its entry is otherwise built the same way as the other 38.
        infoMap.put(Snapshot.class, btime_com_br_app_SnapshotRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SegmentUserGroup.class, btime_com_br_app_model_SegmentUserGroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Photo.class, btime_com_br_app_model_PhotoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PaymentType.class, btime_com_br_app_model_PaymentTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Asset.class, btime_com_br_app_model_AssetRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Order.class, btime_com_br_app_model_OrderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CheckList.class, btime_com_br_app_model_CheckListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SegmentPlaceLevel.class, btime_com_br_app_model_SegmentPlaceLevelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Headquarter.class, btime_com_br_app_model_HeadquarterRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PlaceLevel.class, btime_com_br_app_model_PlaceLevelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PlaceFieldValue.class, btime_com_br_app_model_PlaceFieldValueRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PendencyType.class, btime_com_br_app_model_PendencyTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CustomerWallet.class, btime_com_br_app_model_CustomerWalletRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Customer.class, btime_com_br_app_model_CustomerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Segment.class, btime_com_br_app_model_SegmentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Avatar.class, btime_com_br_app_model_AvatarRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PlaceLevelValue.class, btime_com_br_app_model_PlaceLevelValueRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RefundsType.class, btime_com_br_app_model_RefundsTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Place.class, btime_com_br_app_model_PlaceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Sign.class, btime_com_br_app_model_SignRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SyncedOrderLog.class, btime_com_br_app_model_SyncedOrderLogRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Choice.class, btime_com_br_app_model_ChoiceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DynamicQRCode.class, btime_com_br_app_model_DynamicQRCodeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(User.class, btime_com_br_app_model_UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Document.class, btime_com_br_app_model_DocumentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Address.class, btime_com_br_app_model_AddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Event.class, btime_com_br_app_model_EventRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CheckListCategory.class, btime_com_br_app_model_CheckListCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MetaData.class, btime_com_br_app_model_MetaDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Service.class, btime_com_br_app_model_ServiceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ActionPlan.class, btime_com_br_app_model_ActionPlanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ReplyLog.class, btime_com_br_app_model_ReplyLogRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Company.class, btime_com_br_app_model_CompanyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SegmentServiceType.class, btime_com_br_app_model_SegmentServiceTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Bank.class, btime_com_br_app_model_BankRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UnproductiveType.class, btime_com_br_app_model_UnproductiveTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Level.class, btime_com_br_app_model_LevelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OfflineChecklist.class, btime_com_br_app_model_OfflineChecklistRealmProxy.getExpectedObjectSchemaInfo());
        // Last put; the map now holds 39 keys. A class present in MODEL_CLASSES but missing here
        // would have no expected schema in the returned map, even though the other methods still
        // accept it.
        infoMap.put(CheckListType.class, btime_com_br_app_model_CheckListTypeRealmProxy.getExpectedObjectSchemaInfo());
        // The caller gets a mutable HashMap whose iteration order has no link to the order of the
        // puts above.
        return infoMap;
    }

    /**
     * Returns the ColumnInfo that the model's proxy builds from schemaInfo. The class goes through
     * checkClass and is then matched with Class.equals, which for Class objects means identity.
     * Only the exact model class matches, so a proxy class or a subclass passed as clazz falls
     * through to the exception. Callers holding a managed object must pass its model class, not
     * the object's runtime class.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Any exception from this inherited check ends the call before the chain is walked and
        // before schemaInfo reaches a proxy.
        checkClass(clazz);

        // The chain is linear. A Snapshot request needs one comparison, while CheckListType, the
        // 39th branch, needs 39 before its proxy is reached. Reordering the branches changes only
        // this cost, not the result, because each class appears once in the chain.
        if (clazz.equals(Snapshot.class)) {
            // schemaInfo is passed on unchanged. Reading from it is left entirely to the proxy, so
            // this method adds no schema logic of its own.
            return btime_com_br_app_SnapshotRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SegmentUserGroup.class)) {
            return btime_com_br_app_model_SegmentUserGroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Photo.class)) {
            return btime_com_br_app_model_PhotoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PaymentType.class)) {
            return btime_com_br_app_model_PaymentTypeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Asset.class)) {
            return btime_com_br_app_model_AssetRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Order.class)) {
            return btime_com_br_app_model_OrderRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CheckList.class)) {
            return btime_com_br_app_model_CheckListRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SegmentPlaceLevel.class)) {
            return btime_com_br_app_model_SegmentPlaceLevelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Headquarter.class)) {
            return btime_com_br_app_model_HeadquarterRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PlaceLevel.class)) {
            return btime_com_br_app_model_PlaceLevelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PlaceFieldValue.class)) {
            return btime_com_br_app_model_PlaceFieldValueRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PendencyType.class)) {
            return btime_com_br_app_model_PendencyTypeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CustomerWallet.class)) {
            return btime_com_br_app_model_CustomerWalletRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Customer.class)) {
            return btime_com_br_app_model_CustomerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Segment.class)) {
            return btime_com_br_app_model_SegmentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Avatar.class)) {
            return btime_com_br_app_model_AvatarRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PlaceLevelValue.class)) {
            return btime_com_br_app_model_PlaceLevelValueRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RefundsType.class)) {
            return btime_com_br_app_model_RefundsTypeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Place.class)) {
            return btime_com_br_app_model_PlaceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Sign.class)) {
            return btime_com_br_app_model_SignRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SyncedOrderLog.class)) {
            return btime_com_br_app_model_SyncedOrderLogRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Choice.class)) {
            return btime_com_br_app_model_ChoiceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DynamicQRCode.class)) {
            return btime_com_br_app_model_DynamicQRCodeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(User.class)) {
            return btime_com_br_app_model_UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Document.class)) {
            return btime_com_br_app_model_DocumentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Address.class)) {
            return btime_com_br_app_model_AddressRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Event.class)) {
            return btime_com_br_app_model_EventRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CheckListCategory.class)) {
            return btime_com_br_app_model_CheckListCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MetaData.class)) {
            return btime_com_br_app_model_MetaDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Service.class)) {
            return btime_com_br_app_model_ServiceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ActionPlan.class)) {
            return btime_com_br_app_model_ActionPlanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ReplyLog.class)) {
            return btime_com_br_app_model_ReplyLogRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Company.class)) {
            return btime_com_br_app_model_CompanyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SegmentServiceType.class)) {
            return btime_com_br_app_model_SegmentServiceTypeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Bank.class)) {
            return btime_com_br_app_model_BankRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UnproductiveType.class)) {
            return btime_com_br_app_model_UnproductiveTypeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Level.class)) {
            return btime_com_br_app_model_LevelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OfflineChecklist.class)) {
            return btime_com_br_app_model_OfflineChecklistRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CheckListType.class)) {
            // Final branch. A model added to MODEL_CLASSES without a branch here would reach the
            // else below and throw for every column-info request.
            return btime_com_br_app_model_CheckListTypeRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only when clazz matches none of the 39 model classes. The exception comes
            // from the inherited getMissingProxyClassException and is thrown here, so no fallback
            // ColumnInfo is ever produced.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to a name stored as a string literal. Each literal equals the Java simple
     * name of the class in its branch; CustomerWallet, for example, gives "CustomerWallet".
     * Renaming a model class in Java leaves these strings as they are, so the literal must be
     * edited to keep matching the class.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The same entry check as createColumnInfo. It runs before the chain, so no comparison is
        // made for an argument that fails it.
        checkClass(clazz);

        if (clazz.equals(Snapshot.class)) {
            // Snapshot keeps its bare simple name even though its package differs from the others,
            // so the returned name does not show which package a model comes from.
            return "Snapshot";
        } else if (clazz.equals(SegmentUserGroup.class)) {
            return "SegmentUserGroup";
        } else if (clazz.equals(Photo.class)) {
            return "Photo";
        } else if (clazz.equals(PaymentType.class)) {
            return "PaymentType";
        } else if (clazz.equals(Asset.class)) {
            return "Asset";
        } else if (clazz.equals(Order.class)) {
            return "Order";
        } else if (clazz.equals(CheckList.class)) {
            return "CheckList";
        } else if (clazz.equals(SegmentPlaceLevel.class)) {
            return "SegmentPlaceLevel";
        } else if (clazz.equals(Headquarter.class)) {
            return "Headquarter";
        } else if (clazz.equals(PlaceLevel.class)) {
            return "PlaceLevel";
        } else if (clazz.equals(PlaceFieldValue.class)) {
            return "PlaceFieldValue";
        } else if (clazz.equals(PendencyType.class)) {
            return "PendencyType";
        } else if (clazz.equals(CustomerWallet.class)) {
            return "CustomerWallet";
        } else if (clazz.equals(Customer.class)) {
            return "Customer";
        } else if (clazz.equals(Segment.class)) {
            return "Segment";
        } else if (clazz.equals(Avatar.class)) {
            return "Avatar";
        } else if (clazz.equals(PlaceLevelValue.class)) {
            return "PlaceLevelValue";
        } else if (clazz.equals(RefundsType.class)) {
            return "RefundsType";
        } else if (clazz.equals(Place.class)) {
            return "Place";
        } else if (clazz.equals(Sign.class)) {
            return "Sign";
        } else if (clazz.equals(SyncedOrderLog.class)) {
            return "SyncedOrderLog";
        } else if (clazz.equals(Choice.class)) {
            return "Choice";
        } else if (clazz.equals(DynamicQRCode.class)) {
            return "DynamicQRCode";
        } else if (clazz.equals(User.class)) {
            return "User";
        } else if (clazz.equals(Document.class)) {
            return "Document";
        } else if (clazz.equals(Address.class)) {
            return "Address";
        } else if (clazz.equals(Event.class)) {
            return "Event";
        } else if (clazz.equals(CheckListCategory.class)) {
            return "CheckListCategory";
        } else if (clazz.equals(MetaData.class)) {
            return "MetaData";
        } else if (clazz.equals(Service.class)) {
            return "Service";
        } else if (clazz.equals(ActionPlan.class)) {
            return "ActionPlan";
        } else if (clazz.equals(ReplyLog.class)) {
            return "ReplyLog";
        } else if (clazz.equals(Company.class)) {
            return "Company";
        } else if (clazz.equals(SegmentServiceType.class)) {
            return "SegmentServiceType";
        } else if (clazz.equals(Bank.class)) {
            return "Bank";
        } else if (clazz.equals(UnproductiveType.class)) {
            return "UnproductiveType";
        } else if (clazz.equals(Level.class)) {
            return "Level";
        } else if (clazz.equals(OfflineChecklist.class)) {
            return "OfflineChecklist";
        } else if (clazz.equals(CheckListType.class)) {
            // Last branch; the literal matches the class name exactly, including the capital T.
            return "CheckListType";
        } else {
            // Any class not listed above ends here with the exception instead of a name. That
            // includes a proxy class passed instead of its model, such as the User proxy instead
            // of User.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy for clazz tied to a row, its column info and baseRealm. The arguments are
     * first stored in the object context taken from BaseRealm.objectContext. The no-argument proxy
     * constructor then runs, and the finally block clears the context whether the call returns or
     * throws. clazz.cast succeeds only because each proxy is a subtype of its model. That is also
     * why the other methods can recover the model from a proxy with getSuperclass.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched before the try so the finally block can refer to it. If this call itself throws,
        // nothing has been stored yet and nothing needs clearing.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here. A wrong type throws
            // ClassCastException inside the try, so clear still runs. The row, columnInfo,
            // acceptDefaultValue and excludeFields are stored as received; no copy is made at this
            // point.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context is filled and inside the try. A rejected class
            // therefore does not leave this row and realm in the context: the finally block still
            // clears them.
            checkClass(clazz);

            // The same 39-way identity chain as createColumnInfo. Each branch calls a constructor,
            // so two calls for the same row return two distinct proxy objects rather than a shared
            // one.
            if (clazz.equals(Snapshot.class)) {
                // With clazz equal to Snapshot.class, clazz.cast hands back the new Snapshot proxy
                // typed as E. If that proxy were not a Snapshot, the cast would throw
                // ClassCastException.
                return clazz.cast(new btime_com_br_app_SnapshotRealmProxy());
            } else if (clazz.equals(SegmentUserGroup.class)) {
                return clazz.cast(new btime_com_br_app_model_SegmentUserGroupRealmProxy());
            } else if (clazz.equals(Photo.class)) {
                return clazz.cast(new btime_com_br_app_model_PhotoRealmProxy());
            } else if (clazz.equals(PaymentType.class)) {
                return clazz.cast(new btime_com_br_app_model_PaymentTypeRealmProxy());
            } else if (clazz.equals(Asset.class)) {
                return clazz.cast(new btime_com_br_app_model_AssetRealmProxy());
            } else if (clazz.equals(Order.class)) {
                return clazz.cast(new btime_com_br_app_model_OrderRealmProxy());
            } else if (clazz.equals(CheckList.class)) {
                return clazz.cast(new btime_com_br_app_model_CheckListRealmProxy());
            } else if (clazz.equals(SegmentPlaceLevel.class)) {
                return clazz.cast(new btime_com_br_app_model_SegmentPlaceLevelRealmProxy());
            } else if (clazz.equals(Headquarter.class)) {
                return clazz.cast(new btime_com_br_app_model_HeadquarterRealmProxy());
            } else if (clazz.equals(PlaceLevel.class)) {
                return clazz.cast(new btime_com_br_app_model_PlaceLevelRealmProxy());
            } else if (clazz.equals(PlaceFieldValue.class)) {
                return clazz.cast(new btime_com_br_app_model_PlaceFieldValueRealmProxy());
            } else if (clazz.equals(PendencyType.class)) {
                return clazz.cast(new btime_com_br_app_model_PendencyTypeRealmProxy());
            } else if (clazz.equals(CustomerWallet.class)) {
                return clazz.cast(new btime_com_br_app_model_CustomerWalletRealmProxy());
            } else if (clazz.equals(Customer.class)) {
                return clazz.cast(new btime_com_br_app_model_CustomerRealmProxy());
            } else if (clazz.equals(Segment.class)) {
                return clazz.cast(new btime_com_br_app_model_SegmentRealmProxy());
            } else if (clazz.equals(Avatar.class)) {
                return clazz.cast(new btime_com_br_app_model_AvatarRealmProxy());
            } else if (clazz.equals(PlaceLevelValue.class)) {
                return clazz.cast(new btime_com_br_app_model_PlaceLevelValueRealmProxy());
            } else if (clazz.equals(RefundsType.class)) {
                return clazz.cast(new btime_com_br_app_model_RefundsTypeRealmProxy());
            } else if (clazz.equals(Place.class)) {
                return clazz.cast(new btime_com_br_app_model_PlaceRealmProxy());
            } else if (clazz.equals(Sign.class)) {
                return clazz.cast(new btime_com_br_app_model_SignRealmProxy());
            } else if (clazz.equals(SyncedOrderLog.class)) {
                return clazz.cast(new btime_com_br_app_model_SyncedOrderLogRealmProxy());
            } else if (clazz.equals(Choice.class)) {
                return clazz.cast(new btime_com_br_app_model_ChoiceRealmProxy());
            } else if (clazz.equals(DynamicQRCode.class)) {
                return clazz.cast(new btime_com_br_app_model_DynamicQRCodeRealmProxy());
            } else if (clazz.equals(User.class)) {
                return clazz.cast(new btime_com_br_app_model_UserRealmProxy());
            } else if (clazz.equals(Document.class)) {
                return clazz.cast(new btime_com_br_app_model_DocumentRealmProxy());
            } else if (clazz.equals(Address.class)) {
                return clazz.cast(new btime_com_br_app_model_AddressRealmProxy());
            } else if (clazz.equals(Event.class)) {
                return clazz.cast(new btime_com_br_app_model_EventRealmProxy());
            } else if (clazz.equals(CheckListCategory.class)) {
                return clazz.cast(new btime_com_br_app_model_CheckListCategoryRealmProxy());
            } else if (clazz.equals(MetaData.class)) {
                return clazz.cast(new btime_com_br_app_model_MetaDataRealmProxy());
            } else if (clazz.equals(Service.class)) {
                return clazz.cast(new btime_com_br_app_model_ServiceRealmProxy());
            } else if (clazz.equals(ActionPlan.class)) {
                return clazz.cast(new btime_com_br_app_model_ActionPlanRealmProxy());
            } else if (clazz.equals(ReplyLog.class)) {
                return clazz.cast(new btime_com_br_app_model_ReplyLogRealmProxy());
            } else if (clazz.equals(Company.class)) {
                return clazz.cast(new btime_com_br_app_model_CompanyRealmProxy());
            } else if (clazz.equals(SegmentServiceType.class)) {
                return clazz.cast(new btime_com_br_app_model_SegmentServiceTypeRealmProxy());
            } else if (clazz.equals(Bank.class)) {
                return clazz.cast(new btime_com_br_app_model_BankRealmProxy());
            } else if (clazz.equals(UnproductiveType.class)) {
                return clazz.cast(new btime_com_br_app_model_UnproductiveTypeRealmProxy());
            } else if (clazz.equals(Level.class)) {
                return clazz.cast(new btime_com_br_app_model_LevelRealmProxy());
            } else if (clazz.equals(OfflineChecklist.class)) {
                return clazz.cast(new btime_com_br_app_model_OfflineChecklistRealmProxy());
            } else if (clazz.equals(CheckListType.class)) {
                // Last constructor branch. Like every branch before it, it runs while the context
                // still holds this call's values.
                return clazz.cast(new btime_com_br_app_model_CheckListTypeRealmProxy());
            } else {
                // The unknown-class exception is thrown inside the try, so the context is cleared
                // before the exception reaches the caller.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing stops one call's realm, row, columnInfo and excludeFields from staying in
            // the context after the method ends. Without the finally block, they would stay set
            // whenever a cast, the check or a constructor throws.
            objectContext.clear();
        }
    }

    /**
     * Returns the set built in the static block. Every call returns the same object, so two
     * results are always identical references and both are read-only.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Hands the copy-or-update of obj to the model's proxy. The update flag, the cache and flags
     * are passed through unchanged, and the proxy's result is returned cast to E. The class comes
     * from the instance: a RealmObjectProxy gives its superclass, the model class, while a plain
     * model object gives its own class. An unmanaged new Order() and a managed Order proxy
     * therefore both reach the Order branch. No checkClass call comes before the chain.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // Each branch looks up its model's column info in realm's schema and casts it to that
        // proxy's own ColumnInfo subtype, for example the Snapshot proxy's SnapshotColumnInfo. The
        // cast throws ClassCastException if the schema holds a different ColumnInfo type for that
        // class.
        if (clazz.equals(Snapshot.class)) {
            // obj is cast to Snapshot, which holds because clazz was taken from obj. The caller's
            // cache map and flags set are passed on as the same objects, so anything the proxy
            // records in cache is visible to the caller afterwards.
            return clazz.cast(btime_com_br_app_SnapshotRealmProxy.copyOrUpdate(realm, (btime_com_br_app_SnapshotRealmProxy.SnapshotColumnInfo) realm.getSchema().getColumnInfo(Snapshot.class), (Snapshot) obj, update, cache, flags));
        } else if (clazz.equals(SegmentUserGroup.class)) {
            return clazz.cast(btime_com_br_app_model_SegmentUserGroupRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_SegmentUserGroupRealmProxy.SegmentUserGroupColumnInfo) realm.getSchema().getColumnInfo(SegmentUserGroup.class), (SegmentUserGroup) obj, update, cache, flags));
        } else if (clazz.equals(Photo.class)) {
            return clazz.cast(btime_com_br_app_model_PhotoRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_PhotoRealmProxy.PhotoColumnInfo) realm.getSchema().getColumnInfo(Photo.class), (Photo) obj, update, cache, flags));
        } else if (clazz.equals(PaymentType.class)) {
            return clazz.cast(btime_com_br_app_model_PaymentTypeRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_PaymentTypeRealmProxy.PaymentTypeColumnInfo) realm.getSchema().getColumnInfo(PaymentType.class), (PaymentType) obj, update, cache, flags));
        } else if (clazz.equals(Asset.class)) {
            return clazz.cast(btime_com_br_app_model_AssetRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_AssetRealmProxy.AssetColumnInfo) realm.getSchema().getColumnInfo(Asset.class), (Asset) obj, update, cache, flags));
        } else if (clazz.equals(Order.class)) {
            return clazz.cast(btime_com_br_app_model_OrderRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_OrderRealmProxy.OrderColumnInfo) realm.getSchema().getColumnInfo(Order.class), (Order) obj, update, cache, flags));
        } else if (clazz.equals(CheckList.class)) {
            return clazz.cast(btime_com_br_app_model_CheckListRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_CheckListRealmProxy.CheckListColumnInfo) realm.getSchema().getColumnInfo(CheckList.class), (CheckList) obj, update, cache, flags));
        } else if (clazz.equals(SegmentPlaceLevel.class)) {
            return clazz.cast(btime_com_br_app_model_SegmentPlaceLevelRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_SegmentPlaceLevelRealmProxy.SegmentPlaceLevelColumnInfo) realm.getSchema().getColumnInfo(SegmentPlaceLevel.class), (SegmentPlaceLevel) obj, update, cache, flags));
        } else if (clazz.equals(Headquarter.class)) {
            return clazz.cast(btime_com_br_app_model_HeadquarterRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_HeadquarterRealmProxy.HeadquarterColumnInfo) realm.getSchema().getColumnInfo(Headquarter.class), (Headquarter) obj, update, cache, flags));
        } else if (clazz.equals(PlaceLevel.class)) {
            return clazz.cast(btime_com_br_app_model_PlaceLevelRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_PlaceLevelRealmProxy.PlaceLevelColumnInfo) realm.getSchema().getColumnInfo(PlaceLevel.class), (PlaceLevel) obj, update, cache, flags));
        } else if (clazz.equals(PlaceFieldValue.class)) {
            return clazz.cast(btime_com_br_app_model_PlaceFieldValueRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_PlaceFieldValueRealmProxy.PlaceFieldValueColumnInfo) realm.getSchema().getColumnInfo(PlaceFieldValue.class), (PlaceFieldValue) obj, update, cache, flags));
        } else if (clazz.equals(PendencyType.class)) {
            return clazz.cast(btime_com_br_app_model_PendencyTypeRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_PendencyTypeRealmProxy.PendencyTypeColumnInfo) realm.getSchema().getColumnInfo(PendencyType.class), (PendencyType) obj, update, cache, flags));
        } else if (clazz.equals(CustomerWallet.class)) {
            return clazz.cast(btime_com_br_app_model_CustomerWalletRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_CustomerWalletRealmProxy.CustomerWalletColumnInfo) realm.getSchema().getColumnInfo(CustomerWallet.class), (CustomerWallet) obj, update, cache, flags));
        } else if (clazz.equals(Customer.class)) {
            return clazz.cast(btime_com_br_app_model_CustomerRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_CustomerRealmProxy.CustomerColumnInfo) realm.getSchema().getColumnInfo(Customer.class), (Customer) obj, update, cache, flags));
        } else if (clazz.equals(Segment.class)) {
            return clazz.cast(btime_com_br_app_model_SegmentRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_SegmentRealmProxy.SegmentColumnInfo) realm.getSchema().getColumnInfo(Segment.class), (Segment) obj, update, cache, flags));
        } else if (clazz.equals(Avatar.class)) {
            return clazz.cast(btime_com_br_app_model_AvatarRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_AvatarRealmProxy.AvatarColumnInfo) realm.getSchema().getColumnInfo(Avatar.class), (Avatar) obj, update, cache, flags));
        } else if (clazz.equals(PlaceLevelValue.class)) {
            return clazz.cast(btime_com_br_app_model_PlaceLevelValueRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_PlaceLevelValueRealmProxy.PlaceLevelValueColumnInfo) realm.getSchema().getColumnInfo(PlaceLevelValue.class), (PlaceLevelValue) obj, update, cache, flags));
        } else if (clazz.equals(RefundsType.class)) {
            return clazz.cast(btime_com_br_app_model_RefundsTypeRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_RefundsTypeRealmProxy.RefundsTypeColumnInfo) realm.getSchema().getColumnInfo(RefundsType.class), (RefundsType) obj, update, cache, flags));
        } else if (clazz.equals(Place.class)) {
            return clazz.cast(btime_com_br_app_model_PlaceRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_PlaceRealmProxy.PlaceColumnInfo) realm.getSchema().getColumnInfo(Place.class), (Place) obj, update, cache, flags));
        } else if (clazz.equals(Sign.class)) {
            return clazz.cast(btime_com_br_app_model_SignRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_SignRealmProxy.SignColumnInfo) realm.getSchema().getColumnInfo(Sign.class), (Sign) obj, update, cache, flags));
        } else if (clazz.equals(SyncedOrderLog.class)) {
            return clazz.cast(btime_com_br_app_model_SyncedOrderLogRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_SyncedOrderLogRealmProxy.SyncedOrderLogColumnInfo) realm.getSchema().getColumnInfo(SyncedOrderLog.class), (SyncedOrderLog) obj, update, cache, flags));
        } else if (clazz.equals(Choice.class)) {
            return clazz.cast(btime_com_br_app_model_ChoiceRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_ChoiceRealmProxy.ChoiceColumnInfo) realm.getSchema().getColumnInfo(Choice.class), (Choice) obj, update, cache, flags));
        } else if (clazz.equals(DynamicQRCode.class)) {
            return clazz.cast(btime_com_br_app_model_DynamicQRCodeRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_DynamicQRCodeRealmProxy.DynamicQRCodeColumnInfo) realm.getSchema().getColumnInfo(DynamicQRCode.class), (DynamicQRCode) obj, update, cache, flags));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(btime_com_br_app_model_UserRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(User.class), (User) obj, update, cache, flags));
        } else if (clazz.equals(Document.class)) {
            return clazz.cast(btime_com_br_app_model_DocumentRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_DocumentRealmProxy.DocumentColumnInfo) realm.getSchema().getColumnInfo(Document.class), (Document) obj, update, cache, flags));
        } else if (clazz.equals(Address.class)) {
            return clazz.cast(btime_com_br_app_model_AddressRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_AddressRealmProxy.AddressColumnInfo) realm.getSchema().getColumnInfo(Address.class), (Address) obj, update, cache, flags));
        } else if (clazz.equals(Event.class)) {
            return clazz.cast(btime_com_br_app_model_EventRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_EventRealmProxy.EventColumnInfo) realm.getSchema().getColumnInfo(Event.class), (Event) obj, update, cache, flags));
        } else if (clazz.equals(CheckListCategory.class)) {
            return clazz.cast(btime_com_br_app_model_CheckListCategoryRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_CheckListCategoryRealmProxy.CheckListCategoryColumnInfo) realm.getSchema().getColumnInfo(CheckListCategory.class), (CheckListCategory) obj, update, cache, flags));
        } else if (clazz.equals(MetaData.class)) {
            return clazz.cast(btime_com_br_app_model_MetaDataRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_MetaDataRealmProxy.MetaDataColumnInfo) realm.getSchema().getColumnInfo(MetaData.class), (MetaData) obj, update, cache, flags));
        } else if (clazz.equals(Service.class)) {
            return clazz.cast(btime_com_br_app_model_ServiceRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_ServiceRealmProxy.ServiceColumnInfo) realm.getSchema().getColumnInfo(Service.class), (Service) obj, update, cache, flags));
        } else if (clazz.equals(ActionPlan.class)) {
            return clazz.cast(btime_com_br_app_model_ActionPlanRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_ActionPlanRealmProxy.ActionPlanColumnInfo) realm.getSchema().getColumnInfo(ActionPlan.class), (ActionPlan) obj, update, cache, flags));
        } else if (clazz.equals(ReplyLog.class)) {
            return clazz.cast(btime_com_br_app_model_ReplyLogRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_ReplyLogRealmProxy.ReplyLogColumnInfo) realm.getSchema().getColumnInfo(ReplyLog.class), (ReplyLog) obj, update, cache, flags));
        } else if (clazz.equals(Company.class)) {
            return clazz.cast(btime_com_br_app_model_CompanyRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_CompanyRealmProxy.CompanyColumnInfo) realm.getSchema().getColumnInfo(Company.class), (Company) obj, update, cache, flags));
        } else if (clazz.equals(SegmentServiceType.class)) {
            return clazz.cast(btime_com_br_app_model_SegmentServiceTypeRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_SegmentServiceTypeRealmProxy.SegmentServiceTypeColumnInfo) realm.getSchema().getColumnInfo(SegmentServiceType.class), (SegmentServiceType) obj, update, cache, flags));
        } else if (clazz.equals(Bank.class)) {
            return clazz.cast(btime_com_br_app_model_BankRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_BankRealmProxy.BankColumnInfo) realm.getSchema().getColumnInfo(Bank.class), (Bank) obj, update, cache, flags));
        } else if (clazz.equals(UnproductiveType.class)) {
            return clazz.cast(btime_com_br_app_model_UnproductiveTypeRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_UnproductiveTypeRealmProxy.UnproductiveTypeColumnInfo) realm.getSchema().getColumnInfo(UnproductiveType.class), (UnproductiveType) obj, update, cache, flags));
        } else if (clazz.equals(Level.class)) {
            return clazz.cast(btime_com_br_app_model_LevelRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_LevelRealmProxy.LevelColumnInfo) realm.getSchema().getColumnInfo(Level.class), (Level) obj, update, cache, flags));
        } else if (clazz.equals(OfflineChecklist.class)) {
            return clazz.cast(btime_com_br_app_model_OfflineChecklistRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_OfflineChecklistRealmProxy.OfflineChecklistColumnInfo) realm.getSchema().getColumnInfo(OfflineChecklist.class), (OfflineChecklist) obj, update, cache, flags));
        } else if (clazz.equals(CheckListType.class)) {
            // Last branch. Like the others, it reads column info fresh from realm's schema on each
            // call and keeps none of it in this class.
            return clazz.cast(btime_com_br_app_model_CheckListTypeRealmProxy.copyOrUpdate(realm, (btime_com_br_app_model_CheckListTypeRealmProxy.CheckListTypeColumnInfo) realm.getSchema().getColumnInfo(CheckListType.class), (CheckListType) obj, update, cache, flags));
        } else {
            // Reached for any class outside the 39. A null obj never gets this far: instanceof is
            // false for null, so obj.getClass() above throws NullPointerException first.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through its proxy's static insert, passing along the caller's cache that
     * maps RealmModel to Long. The class is resolved the same way as in copyOrUpdate: a proxy
     * gives its superclass, a plain model object gives its own class. This overload neither
     * creates a cache nor returns anything, so several calls can share one cache the caller owns.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // The comparisons follow the same order as the other chains. The matching branch casts
        // object to its model type, and that cast cannot fail because clazz was taken from object
        // itself.
        if (clazz.equals(Snapshot.class)) {
            btime_com_br_app_SnapshotRealmProxy.insert(realm, (Snapshot) object, cache);
        } else if (clazz.equals(SegmentUserGroup.class)) {
            btime_com_br_app_model_SegmentUserGroupRealmProxy.insert(realm, (SegmentUserGroup) object, cache);
        } else if (clazz.equals(Photo.class)) {
            btime_com_br_app_model_PhotoRealmProxy.insert(realm, (Photo) object, cache);
        } else if (clazz.equals(PaymentType.class)) {
            btime_com_br_app_model_PaymentTypeRealmProxy.insert(realm, (PaymentType) object, cache);
        } else if (clazz.equals(Asset.class)) {
            btime_com_br_app_model_AssetRealmProxy.insert(realm, (Asset) object, cache);
        } else if (clazz.equals(Order.class)) {
            btime_com_br_app_model_OrderRealmProxy.insert(realm, (Order) object, cache);
        } else if (clazz.equals(CheckList.class)) {
            btime_com_br_app_model_CheckListRealmProxy.insert(realm, (CheckList) object, cache);
        } else if (clazz.equals(SegmentPlaceLevel.class)) {
            btime_com_br_app_model_SegmentPlaceLevelRealmProxy.insert(realm, (SegmentPlaceLevel) object, cache);
        } else if (clazz.equals(Headquarter.class)) {
            btime_com_br_app_model_HeadquarterRealmProxy.insert(realm, (Headquarter) object, cache);
        } else if (clazz.equals(PlaceLevel.class)) {
            btime_com_br_app_model_PlaceLevelRealmProxy.insert(realm, (PlaceLevel) object, cache);
        } else if (clazz.equals(PlaceFieldValue.class)) {
            btime_com_br_app_model_PlaceFieldValueRealmProxy.insert(realm, (PlaceFieldValue) object, cache);
        } else if (clazz.equals(PendencyType.class)) {
            btime_com_br_app_model_PendencyTypeRealmProxy.insert(realm, (PendencyType) object, cache);
        } else if (clazz.equals(CustomerWallet.class)) {
            btime_com_br_app_model_CustomerWalletRealmProxy.insert(realm, (CustomerWallet) object, cache);
        } else if (clazz.equals(Customer.class)) {
            btime_com_br_app_model_CustomerRealmProxy.insert(realm, (Customer) object, cache);
        } else if (clazz.equals(Segment.class)) {
            btime_com_br_app_model_SegmentRealmProxy.insert(realm, (Segment) object, cache);
        } else if (clazz.equals(Avatar.class)) {
            btime_com_br_app_model_AvatarRealmProxy.insert(realm, (Avatar) object, cache);
        } else if (clazz.equals(PlaceLevelValue.class)) {
            btime_com_br_app_model_PlaceLevelValueRealmProxy.insert(realm, (PlaceLevelValue) object, cache);
        } else if (clazz.equals(RefundsType.class)) {
            btime_com_br_app_model_RefundsTypeRealmProxy.insert(realm, (RefundsType) object, cache);
        } else if (clazz.equals(Place.class)) {
            btime_com_br_app_model_PlaceRealmProxy.insert(realm, (Place) object, cache);
        } else if (clazz.equals(Sign.class)) {
            btime_com_br_app_model_SignRealmProxy.insert(realm, (Sign) object, cache);
        } else if (clazz.equals(SyncedOrderLog.class)) {
            btime_com_br_app_model_SyncedOrderLogRealmProxy.insert(realm, (SyncedOrderLog) object, cache);
        } else if (clazz.equals(Choice.class)) {
            btime_com_br_app_model_ChoiceRealmProxy.insert(realm, (Choice) object, cache);
        } else if (clazz.equals(DynamicQRCode.class)) {
            btime_com_br_app_model_DynamicQRCodeRealmProxy.insert(realm, (DynamicQRCode) object, cache);
        } else if (clazz.equals(User.class)) {
            btime_com_br_app_model_UserRealmProxy.insert(realm, (User) object, cache);
        } else if (clazz.equals(Document.class)) {
            btime_com_br_app_model_DocumentRealmProxy.insert(realm, (Document) object, cache);
        } else if (clazz.equals(Address.class)) {
            btime_com_br_app_model_AddressRealmProxy.insert(realm, (Address) object, cache);
        } else if (clazz.equals(Event.class)) {
            btime_com_br_app_model_EventRealmProxy.insert(realm, (Event) object, cache);
        } else if (clazz.equals(CheckListCategory.class)) {
            btime_com_br_app_model_CheckListCategoryRealmProxy.insert(realm, (CheckListCategory) object, cache);
        } else if (clazz.equals(MetaData.class)) {
            btime_com_br_app_model_MetaDataRealmProxy.insert(realm, (MetaData) object, cache);
        } else if (clazz.equals(Service.class)) {
            btime_com_br_app_model_ServiceRealmProxy.insert(realm, (Service) object, cache);
        } else if (clazz.equals(ActionPlan.class)) {
            btime_com_br_app_model_ActionPlanRealmProxy.insert(realm, (ActionPlan) object, cache);
        } else if (clazz.equals(ReplyLog.class)) {
            btime_com_br_app_model_ReplyLogRealmProxy.insert(realm, (ReplyLog) object, cache);
        } else if (clazz.equals(Company.class)) {
            btime_com_br_app_model_CompanyRealmProxy.insert(realm, (Company) object, cache);
        } else if (clazz.equals(SegmentServiceType.class)) {
            btime_com_br_app_model_SegmentServiceTypeRealmProxy.insert(realm, (SegmentServiceType) object, cache);
        } else if (clazz.equals(Bank.class)) {
            btime_com_br_app_model_BankRealmProxy.insert(realm, (Bank) object, cache);
        } else if (clazz.equals(UnproductiveType.class)) {
            btime_com_br_app_model_UnproductiveTypeRealmProxy.insert(realm, (UnproductiveType) object, cache);
        } else if (clazz.equals(Level.class)) {
            btime_com_br_app_model_LevelRealmProxy.insert(realm, (Level) object, cache);
        } else if (clazz.equals(OfflineChecklist.class)) {
            btime_com_br_app_model_OfflineChecklistRealmProxy.insert(realm, (OfflineChecklist) object, cache);
        } else if (clazz.equals(CheckListType.class)) {
            // Final insert branch; a model without a branch here cannot be inserted one at a time,
            // even if the other operations accept it.
            btime_com_br_app_model_CheckListTypeRealmProxy.insert(realm, (CheckListType) object, cache);
        } else {
            // An object of an unlisted class ends here before it has been passed to any proxy.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts every element of a collection, routing all of them by the class of the first one.
     * The first element goes through the single-object proxy insert. The same iterator, already
     * past that element, is then handed to the proxy's iterator insert for the rest, so no element
     * is inserted twice. An empty collection does nothing: the cache is created, no branch runs
     * and nothing is thrown.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // Both stages below share this iterator. Its position after the call to next() is what
        // splits the collection into the first element and the rest.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Created for each call and sized to the collection, so nothing recorded during one batch
        // carries over to another. For three objects it starts with capacity 3, and both stages
        // below use it.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Guards against an empty collection, where calling next() would throw
        // NoSuchElementException.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // The single-object insert chain again, applied only to the first element. The class
            // it resolves also fixes which proxy handles every later element.
            if (clazz.equals(Snapshot.class)) {
                btime_com_br_app_SnapshotRealmProxy.insert(realm, (Snapshot) object, cache);
            }else if (clazz.equals(SegmentUserGroup.class)) {
                btime_com_br_app_model_SegmentUserGroupRealmProxy.insert(realm, (SegmentUserGroup) object, cache);
            }else if (clazz.equals(Photo.class)) {
                btime_com_br_app_model_PhotoRealmProxy.insert(realm, (Photo) object, cache);
            }else if (clazz.equals(PaymentType.class)) {
                btime_com_br_app_model_PaymentTypeRealmProxy.insert(realm, (PaymentType) object, cache);
            }else if (clazz.equals(Asset.class)) {
                btime_com_br_app_model_AssetRealmProxy.insert(realm, (Asset) object, cache);
            }else if (clazz.equals(Order.class)) {
                btime_com_br_app_model_OrderRealmProxy.insert(realm, (Order) object, cache);
            }else if (clazz.equals(CheckList.class)) {
                btime_com_br_app_model_CheckListRealmProxy.insert(realm, (CheckList) object, cache);
            }else if (clazz.equals(SegmentPlaceLevel.class)) {
                btime_com_br_app_model_SegmentPlaceLevelRealmProxy.insert(realm, (SegmentPlaceLevel) object, cache);
            }else if (clazz.equals(Headquarter.class)) {
                btime_com_br_app_model_HeadquarterRealmProxy.insert(realm, (Headquarter) object, cache);
            }else if (clazz.equals(PlaceLevel.class)) {
                btime_com_br_app_model_PlaceLevelRealmProxy.insert(realm, (PlaceLevel) object, cache);
            }else if (clazz.equals(PlaceFieldValue.class)) {
                btime_com_br_app_model_PlaceFieldValueRealmProxy.insert(realm, (PlaceFieldValue) object, cache);
            }else if (clazz.equals(PendencyType.class)) {
                btime_com_br_app_model_PendencyTypeRealmProxy.insert(realm, (PendencyType) object, cache);
            }else if (clazz.equals(CustomerWallet.class)) {
                btime_com_br_app_model_CustomerWalletRealmProxy.insert(realm, (CustomerWallet) object, cache);
            }else if (clazz.equals(Customer.class)) {
                btime_com_br_app_model_CustomerRealmProxy.insert(realm, (Customer) object, cache);
            }else if (clazz.equals(Segment.class)) {
                btime_com_br_app_model_SegmentRealmProxy.insert(realm, (Segment) object, cache);
            }else if (clazz.equals(Avatar.class)) {
                btime_com_br_app_model_AvatarRealmProxy.insert(realm, (Avatar) object, cache);
            }else if (clazz.equals(PlaceLevelValue.class)) {
                btime_com_br_app_model_PlaceLevelValueRealmProxy.insert(realm, (PlaceLevelValue) object, cache);
            }else if (clazz.equals(RefundsType.class)) {
                btime_com_br_app_model_RefundsTypeRealmProxy.insert(realm, (RefundsType) object, cache);
            }else if (clazz.equals(Place.class)) {
                btime_com_br_app_model_PlaceRealmProxy.insert(realm, (Place) object, cache);
            }else if (clazz.equals(Sign.class)) {
                btime_com_br_app_model_SignRealmProxy.insert(realm, (Sign) object, cache);
            }else if (clazz.equals(SyncedOrderLog.class)) {
                btime_com_br_app_model_SyncedOrderLogRealmProxy.insert(realm, (SyncedOrderLog) object, cache);
            }else if (clazz.equals(Choice.class)) {
                btime_com_br_app_model_ChoiceRealmProxy.insert(realm, (Choice) object, cache);
            }else if (clazz.equals(DynamicQRCode.class)) {
                btime_com_br_app_model_DynamicQRCodeRealmProxy.insert(realm, (DynamicQRCode) object, cache);
            }else if (clazz.equals(User.class)) {
                btime_com_br_app_model_UserRealmProxy.insert(realm, (User) object, cache);
            }else if (clazz.equals(Document.class)) {
                btime_com_br_app_model_DocumentRealmProxy.insert(realm, (Document) object, cache);
            }else if (clazz.equals(Address.class)) {
                btime_com_br_app_model_AddressRealmProxy.insert(realm, (Address) object, cache);
            }else if (clazz.equals(Event.class)) {
                btime_com_br_app_model_EventRealmProxy.insert(realm, (Event) object, cache);
            }else if (clazz.equals(CheckListCategory.class)) {
                btime_com_br_app_model_CheckListCategoryRealmProxy.insert(realm, (CheckListCategory) object, cache);
            }else if (clazz.equals(MetaData.class)) {
                btime_com_br_app_model_MetaDataRealmProxy.insert(realm, (MetaData) object, cache);
            }else if (clazz.equals(Service.class)) {
                btime_com_br_app_model_ServiceRealmProxy.insert(realm, (Service) object, cache);
            }else if (clazz.equals(ActionPlan.class)) {
                btime_com_br_app_model_ActionPlanRealmProxy.insert(realm, (ActionPlan) object, cache);
            }else if (clazz.equals(ReplyLog.class)) {
                btime_com_br_app_model_ReplyLogRealmProxy.insert(realm, (ReplyLog) object, cache);
            }else if (clazz.equals(Company.class)) {
                btime_com_br_app_model_CompanyRealmProxy.insert(realm, (Company) object, cache);
            }else if (clazz.equals(SegmentServiceType.class)) {
                btime_com_br_app_model_SegmentServiceTypeRealmProxy.insert(realm, (SegmentServiceType) object, cache);
            }else if (clazz.equals(Bank.class)) {
                btime_com_br_app_model_BankRealmProxy.insert(realm, (Bank) object, cache);
            }else if (clazz.equals(UnproductiveType.class)) {
                btime_com_br_app_model_UnproductiveTypeRealmProxy.insert(realm, (UnproductiveType) object, cache);
            }else if (clazz.equals(Level.class)) {
                btime_com_br_app_model_LevelRealmProxy.insert(realm, (Level) object, cache);
            }else if (clazz.equals(OfflineChecklist.class)) {
                btime_com_br_app_model_OfflineChecklistRealmProxy.insert(realm, (OfflineChecklist) object, cache);
            }else if (clazz.equals(CheckListType.class)) {
                // Last first-element branch, for CheckListType.
                btime_com_br_app_model_CheckListTypeRealmProxy.insert(realm, (CheckListType) object, cache);
            } else {
                // If the first element's class is unknown, the call throws here before the rest is
                // looked at, so no element of the collection reaches a proxy.
                throw getMissingProxyClassException(clazz);
            }
            // Example with [a, b, c], all of type Order. next() takes a, which is inserted above.
            // hasNext() is then true, so the chain below hands the iterator, now at b, to the
            // Order proxy, which gets b and c. For a one-element collection this check is false
            // and the call ends.
            if (iterator.hasNext()) {
                // The branch is chosen from the first element's clazz and is not worked out again
                // for later elements, so every remaining element goes to this proxy's iterator
                // insert whatever its own class.
                if (clazz.equals(Snapshot.class)) {
                    btime_com_br_app_SnapshotRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SegmentUserGroup.class)) {
                    btime_com_br_app_model_SegmentUserGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Photo.class)) {
                    btime_com_br_app_model_PhotoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PaymentType.class)) {
                    btime_com_br_app_model_PaymentTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Asset.class)) {
                    btime_com_br_app_model_AssetRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Order.class)) {
                    btime_com_br_app_model_OrderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CheckList.class)) {
                    btime_com_br_app_model_CheckListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SegmentPlaceLevel.class)) {
                    btime_com_br_app_model_SegmentPlaceLevelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Headquarter.class)) {
                    btime_com_br_app_model_HeadquarterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PlaceLevel.class)) {
                    btime_com_br_app_model_PlaceLevelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PlaceFieldValue.class)) {
                    btime_com_br_app_model_PlaceFieldValueRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PendencyType.class)) {
                    btime_com_br_app_model_PendencyTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CustomerWallet.class)) {
                    btime_com_br_app_model_CustomerWalletRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Customer.class)) {
                    btime_com_br_app_model_CustomerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Segment.class)) {
                    btime_com_br_app_model_SegmentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Avatar.class)) {
                    btime_com_br_app_model_AvatarRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PlaceLevelValue.class)) {
                    btime_com_br_app_model_PlaceLevelValueRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RefundsType.class)) {
                    btime_com_br_app_model_RefundsTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Place.class)) {
                    btime_com_br_app_model_PlaceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Sign.class)) {
                    btime_com_br_app_model_SignRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SyncedOrderLog.class)) {
                    btime_com_br_app_model_SyncedOrderLogRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Choice.class)) {
                    btime_com_br_app_model_ChoiceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DynamicQRCode.class)) {
                    btime_com_br_app_model_DynamicQRCodeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    btime_com_br_app_model_UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Document.class)) {
                    btime_com_br_app_model_DocumentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Address.class)) {
                    btime_com_br_app_model_AddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Event.class)) {
                    btime_com_br_app_model_EventRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CheckListCategory.class)) {
                    btime_com_br_app_model_CheckListCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MetaData.class)) {
                    btime_com_br_app_model_MetaDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Service.class)) {
                    btime_com_br_app_model_ServiceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ActionPlan.class)) {
                    btime_com_br_app_model_ActionPlanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ReplyLog.class)) {
                    btime_com_br_app_model_ReplyLogRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Company.class)) {
                    btime_com_br_app_model_CompanyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SegmentServiceType.class)) {
                    btime_com_br_app_model_SegmentServiceTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Bank.class)) {
                    btime_com_br_app_model_BankRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UnproductiveType.class)) {
                    btime_com_br_app_model_UnproductiveTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Level.class)) {
                    btime_com_br_app_model_LevelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OfflineChecklist.class)) {
                    btime_com_br_app_model_OfflineChecklistRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CheckListType.class)) {
                    btime_com_br_app_model_CheckListTypeRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but it delegates to insertOrUpdate. It also uses
     * the caller's cache without creating one. A proxy gives its superclass as the class, and any
     * other object gives its own class.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        // As in the other chains, a match on clazz means the cast of obj to that model type
        // succeeds.
        if (clazz.equals(Snapshot.class)) {
            btime_com_br_app_SnapshotRealmProxy.insertOrUpdate(realm, (Snapshot) obj, cache);
        } else if (clazz.equals(SegmentUserGroup.class)) {
            btime_com_br_app_model_SegmentUserGroupRealmProxy.insertOrUpdate(realm, (SegmentUserGroup) obj, cache);
        } else if (clazz.equals(Photo.class)) {
            btime_com_br_app_model_PhotoRealmProxy.insertOrUpdate(realm, (Photo) obj, cache);
        } else if (clazz.equals(PaymentType.class)) {
            btime_com_br_app_model_PaymentTypeRealmProxy.insertOrUpdate(realm, (PaymentType) obj, cache);
        } else if (clazz.equals(Asset.class)) {
            btime_com_br_app_model_AssetRealmProxy.insertOrUpdate(realm, (Asset) obj, cache);
        } else if (clazz.equals(Order.class)) {
            btime_com_br_app_model_OrderRealmProxy.insertOrUpdate(realm, (Order) obj, cache);
        } else if (clazz.equals(CheckList.class)) {
            btime_com_br_app_model_CheckListRealmProxy.insertOrUpdate(realm, (CheckList) obj, cache);
        } else if (clazz.equals(SegmentPlaceLevel.class)) {
            btime_com_br_app_model_SegmentPlaceLevelRealmProxy.insertOrUpdate(realm, (SegmentPlaceLevel) obj, cache);
        } else if (clazz.equals(Headquarter.class)) {
            btime_com_br_app_model_HeadquarterRealmProxy.insertOrUpdate(realm, (Headquarter) obj, cache);
        } else if (clazz.equals(PlaceLevel.class)) {
            btime_com_br_app_model_PlaceLevelRealmProxy.insertOrUpdate(realm, (PlaceLevel) obj, cache);
        } else if (clazz.equals(PlaceFieldValue.class)) {
            btime_com_br_app_model_PlaceFieldValueRealmProxy.insertOrUpdate(realm, (PlaceFieldValue) obj, cache);
        } else if (clazz.equals(PendencyType.class)) {
            btime_com_br_app_model_PendencyTypeRealmProxy.insertOrUpdate(realm, (PendencyType) obj, cache);
        } else if (clazz.equals(CustomerWallet.class)) {
            btime_com_br_app_model_CustomerWalletRealmProxy.insertOrUpdate(realm, (CustomerWallet) obj, cache);
        } else if (clazz.equals(Customer.class)) {
            btime_com_br_app_model_CustomerRealmProxy.insertOrUpdate(realm, (Customer) obj, cache);
        } else if (clazz.equals(Segment.class)) {
            btime_com_br_app_model_SegmentRealmProxy.insertOrUpdate(realm, (Segment) obj, cache);
        } else if (clazz.equals(Avatar.class)) {
            btime_com_br_app_model_AvatarRealmProxy.insertOrUpdate(realm, (Avatar) obj, cache);
        } else if (clazz.equals(PlaceLevelValue.class)) {
            btime_com_br_app_model_PlaceLevelValueRealmProxy.insertOrUpdate(realm, (PlaceLevelValue) obj, cache);
        } else if (clazz.equals(RefundsType.class)) {
            btime_com_br_app_model_RefundsTypeRealmProxy.insertOrUpdate(realm, (RefundsType) obj, cache);
        } else if (clazz.equals(Place.class)) {
            btime_com_br_app_model_PlaceRealmProxy.insertOrUpdate(realm, (Place) obj, cache);
        } else if (clazz.equals(Sign.class)) {
            btime_com_br_app_model_SignRealmProxy.insertOrUpdate(realm, (Sign) obj, cache);
        } else if (clazz.equals(SyncedOrderLog.class)) {
            btime_com_br_app_model_SyncedOrderLogRealmProxy.insertOrUpdate(realm, (SyncedOrderLog) obj, cache);
        } else if (clazz.equals(Choice.class)) {
            btime_com_br_app_model_ChoiceRealmProxy.insertOrUpdate(realm, (Choice) obj, cache);
        } else if (clazz.equals(DynamicQRCode.class)) {
            btime_com_br_app_model_DynamicQRCodeRealmProxy.insertOrUpdate(realm, (DynamicQRCode) obj, cache);
        } else if (clazz.equals(User.class)) {
            btime_com_br_app_model_UserRealmProxy.insertOrUpdate(realm, (User) obj, cache);
        } else if (clazz.equals(Document.class)) {
            btime_com_br_app_model_DocumentRealmProxy.insertOrUpdate(realm, (Document) obj, cache);
        } else if (clazz.equals(Address.class)) {
            btime_com_br_app_model_AddressRealmProxy.insertOrUpdate(realm, (Address) obj, cache);
        } else if (clazz.equals(Event.class)) {
            btime_com_br_app_model_EventRealmProxy.insertOrUpdate(realm, (Event) obj, cache);
        } else if (clazz.equals(CheckListCategory.class)) {
            btime_com_br_app_model_CheckListCategoryRealmProxy.insertOrUpdate(realm, (CheckListCategory) obj, cache);
        } else if (clazz.equals(MetaData.class)) {
            btime_com_br_app_model_MetaDataRealmProxy.insertOrUpdate(realm, (MetaData) obj, cache);
        } else if (clazz.equals(Service.class)) {
            btime_com_br_app_model_ServiceRealmProxy.insertOrUpdate(realm, (Service) obj, cache);
        } else if (clazz.equals(ActionPlan.class)) {
            btime_com_br_app_model_ActionPlanRealmProxy.insertOrUpdate(realm, (ActionPlan) obj, cache);
        } else if (clazz.equals(ReplyLog.class)) {
            btime_com_br_app_model_ReplyLogRealmProxy.insertOrUpdate(realm, (ReplyLog) obj, cache);
        } else if (clazz.equals(Company.class)) {
            btime_com_br_app_model_CompanyRealmProxy.insertOrUpdate(realm, (Company) obj, cache);
        } else if (clazz.equals(SegmentServiceType.class)) {
            btime_com_br_app_model_SegmentServiceTypeRealmProxy.insertOrUpdate(realm, (SegmentServiceType) obj, cache);
        } else if (clazz.equals(Bank.class)) {
            btime_com_br_app_model_BankRealmProxy.insertOrUpdate(realm, (Bank) obj, cache);
        } else if (clazz.equals(UnproductiveType.class)) {
            btime_com_br_app_model_UnproductiveTypeRealmProxy.insertOrUpdate(realm, (UnproductiveType) obj, cache);
        } else if (clazz.equals(Level.class)) {
            btime_com_br_app_model_LevelRealmProxy.insertOrUpdate(realm, (Level) obj, cache);
        } else if (clazz.equals(OfflineChecklist.class)) {
            btime_com_br_app_model_OfflineChecklistRealmProxy.insertOrUpdate(realm, (OfflineChecklist) obj, cache);
        } else if (clazz.equals(CheckListType.class)) {
            // Last branch; CheckListType objects are the 39th and final comparison on this path.
            btime_com_br_app_model_CheckListTypeRealmProxy.insertOrUpdate(realm, (CheckListType) obj, cache);
        } else {
            // Unlisted classes end here. A null obj throws NullPointerException at obj.getClass()
            // above instead.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, with the same two stages as the collection insert. The
     * first element goes through the single-object chain; the rest go through the iterator method
     * of the proxy chosen by the first element's class. An empty collection is a no-op and raises
     * nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A cache made for this call only, sized from objects.size() and shared by both stages; a
        // collection of 10 starts it at capacity 10.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Skipped for an empty collection, which keeps next() from throwing.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // Handles only the first element. The branch it picks also decides which proxy
            // receives every later element.
            if (clazz.equals(Snapshot.class)) {
                btime_com_br_app_SnapshotRealmProxy.insertOrUpdate(realm, (Snapshot) object, cache);
            }else if (clazz.equals(SegmentUserGroup.class)) {
                btime_com_br_app_model_SegmentUserGroupRealmProxy.insertOrUpdate(realm, (SegmentUserGroup) object, cache);
            }else if (clazz.equals(Photo.class)) {
                btime_com_br_app_model_PhotoRealmProxy.insertOrUpdate(realm, (Photo) object, cache);
            }else if (clazz.equals(PaymentType.class)) {
                btime_com_br_app_model_PaymentTypeRealmProxy.insertOrUpdate(realm, (PaymentType) object, cache);
            }else if (clazz.equals(Asset.class)) {
                btime_com_br_app_model_AssetRealmProxy.insertOrUpdate(realm, (Asset) object, cache);
            }else if (clazz.equals(Order.class)) {
                btime_com_br_app_model_OrderRealmProxy.insertOrUpdate(realm, (Order) object, cache);
            }else if (clazz.equals(CheckList.class)) {
                btime_com_br_app_model_CheckListRealmProxy.insertOrUpdate(realm, (CheckList) object, cache);
            }else if (clazz.equals(SegmentPlaceLevel.class)) {
                btime_com_br_app_model_SegmentPlaceLevelRealmProxy.insertOrUpdate(realm, (SegmentPlaceLevel) object, cache);
            }else if (clazz.equals(Headquarter.class)) {
                btime_com_br_app_model_HeadquarterRealmProxy.insertOrUpdate(realm, (Headquarter) object, cache);
            }else if (clazz.equals(PlaceLevel.class)) {
                btime_com_br_app_model_PlaceLevelRealmProxy.insertOrUpdate(realm, (PlaceLevel) object, cache);
            }else if (clazz.equals(PlaceFieldValue.class)) {
                btime_com_br_app_model_PlaceFieldValueRealmProxy.insertOrUpdate(realm, (PlaceFieldValue) object, cache);
            }else if (clazz.equals(PendencyType.class)) {
                btime_com_br_app_model_PendencyTypeRealmProxy.insertOrUpdate(realm, (PendencyType) object, cache);
            }else if (clazz.equals(CustomerWallet.class)) {
                btime_com_br_app_model_CustomerWalletRealmProxy.insertOrUpdate(realm, (CustomerWallet) object, cache);
            }else if (clazz.equals(Customer.class)) {
                btime_com_br_app_model_CustomerRealmProxy.insertOrUpdate(realm, (Customer) object, cache);
            }else if (clazz.equals(Segment.class)) {
                btime_com_br_app_model_SegmentRealmProxy.insertOrUpdate(realm, (Segment) object, cache);
            }else if (clazz.equals(Avatar.class)) {
                btime_com_br_app_model_AvatarRealmProxy.insertOrUpdate(realm, (Avatar) object, cache);
            }else if (clazz.equals(PlaceLevelValue.class)) {
                btime_com_br_app_model_PlaceLevelValueRealmProxy.insertOrUpdate(realm, (PlaceLevelValue) object, cache);
            }else if (clazz.equals(RefundsType.class)) {
                btime_com_br_app_model_RefundsTypeRealmProxy.insertOrUpdate(realm, (RefundsType) object, cache);
            }else if (clazz.equals(Place.class)) {
                btime_com_br_app_model_PlaceRealmProxy.insertOrUpdate(realm, (Place) object, cache);
            }else if (clazz.equals(Sign.class)) {
                btime_com_br_app_model_SignRealmProxy.insertOrUpdate(realm, (Sign) object, cache);
            }else if (clazz.equals(SyncedOrderLog.class)) {
                btime_com_br_app_model_SyncedOrderLogRealmProxy.insertOrUpdate(realm, (SyncedOrderLog) object, cache);
            }else if (clazz.equals(Choice.class)) {
                btime_com_br_app_model_ChoiceRealmProxy.insertOrUpdate(realm, (Choice) object, cache);
            }else if (clazz.equals(DynamicQRCode.class)) {
                btime_com_br_app_model_DynamicQRCodeRealmProxy.insertOrUpdate(realm, (DynamicQRCode) object, cache);
            }else if (clazz.equals(User.class)) {
                btime_com_br_app_model_UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
            }else if (clazz.equals(Document.class)) {
                btime_com_br_app_model_DocumentRealmProxy.insertOrUpdate(realm, (Document) object, cache);
            }else if (clazz.equals(Address.class)) {
                btime_com_br_app_model_AddressRealmProxy.insertOrUpdate(realm, (Address) object, cache);
            }else if (clazz.equals(Event.class)) {
                btime_com_br_app_model_EventRealmProxy.insertOrUpdate(realm, (Event) object, cache);
            }else if (clazz.equals(CheckListCategory.class)) {
                btime_com_br_app_model_CheckListCategoryRealmProxy.insertOrUpdate(realm, (CheckListCategory) object, cache);
            }else if (clazz.equals(MetaData.class)) {
                btime_com_br_app_model_MetaDataRealmProxy.insertOrUpdate(realm, (MetaData) object, cache);
            }else if (clazz.equals(Service.class)) {
                btime_com_br_app_model_ServiceRealmProxy.insertOrUpdate(realm, (Service) object, cache);
            }else if (clazz.equals(ActionPlan.class)) {
                btime_com_br_app_model_ActionPlanRealmProxy.insertOrUpdate(realm, (ActionPlan) object, cache);
            }else if (clazz.equals(ReplyLog.class)) {
                btime_com_br_app_model_ReplyLogRealmProxy.insertOrUpdate(realm, (ReplyLog) object, cache);
            }else if (clazz.equals(Company.class)) {
                btime_com_br_app_model_CompanyRealmProxy.insertOrUpdate(realm, (Company) object, cache);
            }else if (clazz.equals(SegmentServiceType.class)) {
                btime_com_br_app_model_SegmentServiceTypeRealmProxy.insertOrUpdate(realm, (SegmentServiceType) object, cache);
            }else if (clazz.equals(Bank.class)) {
                btime_com_br_app_model_BankRealmProxy.insertOrUpdate(realm, (Bank) object, cache);
            }else if (clazz.equals(UnproductiveType.class)) {
                btime_com_br_app_model_UnproductiveTypeRealmProxy.insertOrUpdate(realm, (UnproductiveType) object, cache);
            }else if (clazz.equals(Level.class)) {
                btime_com_br_app_model_LevelRealmProxy.insertOrUpdate(realm, (Level) object, cache);
            }else if (clazz.equals(OfflineChecklist.class)) {
                btime_com_br_app_model_OfflineChecklistRealmProxy.insertOrUpdate(realm, (OfflineChecklist) object, cache);
            }else if (clazz.equals(CheckListType.class)) {
                // Last first-element branch. The class resolved above stays fixed for the second
                // chain.
                btime_com_br_app_model_CheckListTypeRealmProxy.insertOrUpdate(realm, (CheckListType) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator is handed over only when more elements remain. For [x, y] of Place, x
            // is handled above and the Place proxy gets the iterator positioned at y; for a single
            // element the call ends here.
            if (iterator.hasNext()) {
                // Matches on the first element's class only, so later elements are not checked
                // against the chain.
                if (clazz.equals(Snapshot.class)) {
                    btime_com_br_app_SnapshotRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SegmentUserGroup.class)) {
                    btime_com_br_app_model_SegmentUserGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Photo.class)) {
                    btime_com_br_app_model_PhotoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PaymentType.class)) {
                    btime_com_br_app_model_PaymentTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Asset.class)) {
                    btime_com_br_app_model_AssetRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Order.class)) {
                    btime_com_br_app_model_OrderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CheckList.class)) {
                    btime_com_br_app_model_CheckListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SegmentPlaceLevel.class)) {
                    btime_com_br_app_model_SegmentPlaceLevelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Headquarter.class)) {
                    btime_com_br_app_model_HeadquarterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PlaceLevel.class)) {
                    btime_com_br_app_model_PlaceLevelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PlaceFieldValue.class)) {
                    btime_com_br_app_model_PlaceFieldValueRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PendencyType.class)) {
                    btime_com_br_app_model_PendencyTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CustomerWallet.class)) {
                    btime_com_br_app_model_CustomerWalletRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Customer.class)) {
                    btime_com_br_app_model_CustomerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Segment.class)) {
                    btime_com_br_app_model_SegmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Avatar.class)) {
                    btime_com_br_app_model_AvatarRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PlaceLevelValue.class)) {
                    btime_com_br_app_model_PlaceLevelValueRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RefundsType.class)) {
                    btime_com_br_app_model_RefundsTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Place.class)) {
                    btime_com_br_app_model_PlaceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Sign.class)) {
                    btime_com_br_app_model_SignRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SyncedOrderLog.class)) {
                    btime_com_br_app_model_SyncedOrderLogRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Choice.class)) {
                    btime_com_br_app_model_ChoiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DynamicQRCode.class)) {
                    btime_com_br_app_model_DynamicQRCodeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    btime_com_br_app_model_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Document.class)) {
                    btime_com_br_app_model_DocumentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Address.class)) {
                    btime_com_br_app_model_AddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Event.class)) {
                    btime_com_br_app_model_EventRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CheckListCategory.class)) {
                    btime_com_br_app_model_CheckListCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MetaData.class)) {
                    btime_com_br_app_model_MetaDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Service.class)) {
                    btime_com_br_app_model_ServiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ActionPlan.class)) {
                    btime_com_br_app_model_ActionPlanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ReplyLog.class)) {
                    btime_com_br_app_model_ReplyLogRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Company.class)) {
                    btime_com_br_app_model_CompanyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SegmentServiceType.class)) {
                    btime_com_br_app_model_SegmentServiceTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Bank.class)) {
                    btime_com_br_app_model_BankRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UnproductiveType.class)) {
                    btime_com_br_app_model_UnproductiveTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Level.class)) {
                    btime_com_br_app_model_LevelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OfflineChecklist.class)) {
                    btime_com_br_app_model_OfflineChecklistRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CheckListType.class)) {
                    btime_com_br_app_model_CheckListTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates an object of clazz from a JSONObject through the model's proxy, passing
     * update on; a JSONException raised in that proxy call reaches the caller unchanged. clazz is
     * given explicitly rather than taken from an instance, so the caller must pass the model class
     * itself. A proxy class matches no branch and throws.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The same inherited check as the other methods that take a Class, run before any proxy
        // sees json.
        checkClass(clazz);

        // The usual 39-way identity chain. For clazz equal to Event.class, the Event branch
        // matches on the 27th comparison, after the 26 classes listed before it.
        if (clazz.equals(Snapshot.class)) {
            // The proxy's result goes through clazz.cast, so a value that is not a Snapshot would
            // show up here as ClassCastException.
            return clazz.cast(btime_com_br_app_SnapshotRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SegmentUserGroup.class)) {
            return clazz.cast(btime_com_br_app_model_SegmentUserGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Photo.class)) {
            return clazz.cast(btime_com_br_app_model_PhotoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PaymentType.class)) {
            return clazz.cast(btime_com_br_app_model_PaymentTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Asset.class)) {
            return clazz.cast(btime_com_br_app_model_AssetRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Order.class)) {
            return clazz.cast(btime_com_br_app_model_OrderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CheckList.class)) {
            return clazz.cast(btime_com_br_app_model_CheckListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SegmentPlaceLevel.class)) {
            return clazz.cast(btime_com_br_app_model_SegmentPlaceLevelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Headquarter.class)) {
            return clazz.cast(btime_com_br_app_model_HeadquarterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PlaceLevel.class)) {
            return clazz.cast(btime_com_br_app_model_PlaceLevelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PlaceFieldValue.class)) {
            return clazz.cast(btime_com_br_app_model_PlaceFieldValueRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PendencyType.class)) {
            return clazz.cast(btime_com_br_app_model_PendencyTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CustomerWallet.class)) {
            return clazz.cast(btime_com_br_app_model_CustomerWalletRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Customer.class)) {
            return clazz.cast(btime_com_br_app_model_CustomerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Segment.class)) {
            return clazz.cast(btime_com_br_app_model_SegmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Avatar.class)) {
            return clazz.cast(btime_com_br_app_model_AvatarRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PlaceLevelValue.class)) {
            return clazz.cast(btime_com_br_app_model_PlaceLevelValueRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RefundsType.class)) {
            return clazz.cast(btime_com_br_app_model_RefundsTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Place.class)) {
            return clazz.cast(btime_com_br_app_model_PlaceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Sign.class)) {
            return clazz.cast(btime_com_br_app_model_SignRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SyncedOrderLog.class)) {
            return clazz.cast(btime_com_br_app_model_SyncedOrderLogRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Choice.class)) {
            return clazz.cast(btime_com_br_app_model_ChoiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DynamicQRCode.class)) {
            return clazz.cast(btime_com_br_app_model_DynamicQRCodeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(btime_com_br_app_model_UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Document.class)) {
            return clazz.cast(btime_com_br_app_model_DocumentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Address.class)) {
            return clazz.cast(btime_com_br_app_model_AddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Event.class)) {
            return clazz.cast(btime_com_br_app_model_EventRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CheckListCategory.class)) {
            return clazz.cast(btime_com_br_app_model_CheckListCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MetaData.class)) {
            return clazz.cast(btime_com_br_app_model_MetaDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Service.class)) {
            return clazz.cast(btime_com_br_app_model_ServiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ActionPlan.class)) {
            return clazz.cast(btime_com_br_app_model_ActionPlanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ReplyLog.class)) {
            return clazz.cast(btime_com_br_app_model_ReplyLogRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Company.class)) {
            return clazz.cast(btime_com_br_app_model_CompanyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SegmentServiceType.class)) {
            return clazz.cast(btime_com_br_app_model_SegmentServiceTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Bank.class)) {
            return clazz.cast(btime_com_br_app_model_BankRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UnproductiveType.class)) {
            return clazz.cast(btime_com_br_app_model_UnproductiveTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Level.class)) {
            return clazz.cast(btime_com_br_app_model_LevelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OfflineChecklist.class)) {
            return clazz.cast(btime_com_br_app_model_OfflineChecklistRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CheckListType.class)) {
            // Last branch. CheckListType JSON is parsed only after 38 failed comparisons.
            return clazz.cast(btime_com_br_app_model_CheckListTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // An unlisted clazz throws before json is passed to any proxy.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of clazz from an Android JsonReader through the proxy's
     * createUsingJsonStream; an IOException from that call reaches the caller. Unlike
     * createOrUpdateUsingJsonObject, this path takes no update flag.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Runs before reader is passed anywhere. The check does not receive the reader, so a
        // rejected class leaves the stream where it was.
        checkClass(clazz);

        // The reader is passed by reference, so whatever the proxy reads from it is also gone for
        // the caller.
        if (clazz.equals(Snapshot.class)) {
            return clazz.cast(btime_com_br_app_SnapshotRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SegmentUserGroup.class)) {
            return clazz.cast(btime_com_br_app_model_SegmentUserGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Photo.class)) {
            return clazz.cast(btime_com_br_app_model_PhotoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PaymentType.class)) {
            return clazz.cast(btime_com_br_app_model_PaymentTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Asset.class)) {
            return clazz.cast(btime_com_br_app_model_AssetRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Order.class)) {
            return clazz.cast(btime_com_br_app_model_OrderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CheckList.class)) {
            return clazz.cast(btime_com_br_app_model_CheckListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SegmentPlaceLevel.class)) {
            return clazz.cast(btime_com_br_app_model_SegmentPlaceLevelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Headquarter.class)) {
            return clazz.cast(btime_com_br_app_model_HeadquarterRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PlaceLevel.class)) {
            return clazz.cast(btime_com_br_app_model_PlaceLevelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PlaceFieldValue.class)) {
            return clazz.cast(btime_com_br_app_model_PlaceFieldValueRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PendencyType.class)) {
            return clazz.cast(btime_com_br_app_model_PendencyTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CustomerWallet.class)) {
            return clazz.cast(btime_com_br_app_model_CustomerWalletRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Customer.class)) {
            return clazz.cast(btime_com_br_app_model_CustomerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Segment.class)) {
            return clazz.cast(btime_com_br_app_model_SegmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Avatar.class)) {
            return clazz.cast(btime_com_br_app_model_AvatarRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PlaceLevelValue.class)) {
            return clazz.cast(btime_com_br_app_model_PlaceLevelValueRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RefundsType.class)) {
            return clazz.cast(btime_com_br_app_model_RefundsTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Place.class)) {
            return clazz.cast(btime_com_br_app_model_PlaceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Sign.class)) {
            return clazz.cast(btime_com_br_app_model_SignRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SyncedOrderLog.class)) {
            return clazz.cast(btime_com_br_app_model_SyncedOrderLogRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Choice.class)) {
            return clazz.cast(btime_com_br_app_model_ChoiceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DynamicQRCode.class)) {
            return clazz.cast(btime_com_br_app_model_DynamicQRCodeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(btime_com_br_app_model_UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Document.class)) {
            return clazz.cast(btime_com_br_app_model_DocumentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Address.class)) {
            return clazz.cast(btime_com_br_app_model_AddressRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Event.class)) {
            return clazz.cast(btime_com_br_app_model_EventRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CheckListCategory.class)) {
            return clazz.cast(btime_com_br_app_model_CheckListCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MetaData.class)) {
            return clazz.cast(btime_com_br_app_model_MetaDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Service.class)) {
            return clazz.cast(btime_com_br_app_model_ServiceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ActionPlan.class)) {
            return clazz.cast(btime_com_br_app_model_ActionPlanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ReplyLog.class)) {
            return clazz.cast(btime_com_br_app_model_ReplyLogRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Company.class)) {
            return clazz.cast(btime_com_br_app_model_CompanyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SegmentServiceType.class)) {
            return clazz.cast(btime_com_br_app_model_SegmentServiceTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Bank.class)) {
            return clazz.cast(btime_com_br_app_model_BankRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UnproductiveType.class)) {
            return clazz.cast(btime_com_br_app_model_UnproductiveTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Level.class)) {
            return clazz.cast(btime_com_br_app_model_LevelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OfflineChecklist.class)) {
            return clazz.cast(btime_com_br_app_model_OfflineChecklistRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CheckListType.class)) {
            // Final branch; the reader goes to the CheckListType proxy only after every earlier
            // class has failed to match.
            return clazz.cast(btime_com_br_app_model_CheckListTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Reached without touching reader, so an unlisted class also leaves the stream where
            // it was.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a detached copy of realmObject through its proxy, starting at depth 0 with the
     * caller's maxDepth and cache map passed along. The class is always taken from the superclass,
     * with no instanceof check, so realmObject is expected to be a proxy. A managed Order proxy
     * gives Order. A plain model object gives its parent type, which matches no branch unless that
     * parent is itself one of the 39 model classes.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unlike copyOrUpdate and insert, there is no fallback to realmObject.getClass(). A null
        // realmObject throws NullPointerException on this line.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Same branch order as the other chains. The cast of realmObject to the model type holds
        // because clazz is its superclass.
        if (clazz.equals(Snapshot.class)) {
            // 0 is the current depth for the top-level object and maxDepth is forwarded unchanged,
            // so the proxy works within the range 0 to maxDepth. The cache map of CacheData
            // entries is the caller's own and is shared with the proxy.
            return clazz.cast(btime_com_br_app_SnapshotRealmProxy.createDetachedCopy((Snapshot) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SegmentUserGroup.class)) {
            return clazz.cast(btime_com_br_app_model_SegmentUserGroupRealmProxy.createDetachedCopy((SegmentUserGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Photo.class)) {
            return clazz.cast(btime_com_br_app_model_PhotoRealmProxy.createDetachedCopy((Photo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PaymentType.class)) {
            return clazz.cast(btime_com_br_app_model_PaymentTypeRealmProxy.createDetachedCopy((PaymentType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Asset.class)) {
            return clazz.cast(btime_com_br_app_model_AssetRealmProxy.createDetachedCopy((Asset) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Order.class)) {
            return clazz.cast(btime_com_br_app_model_OrderRealmProxy.createDetachedCopy((Order) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CheckList.class)) {
            return clazz.cast(btime_com_br_app_model_CheckListRealmProxy.createDetachedCopy((CheckList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SegmentPlaceLevel.class)) {
            return clazz.cast(btime_com_br_app_model_SegmentPlaceLevelRealmProxy.createDetachedCopy((SegmentPlaceLevel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Headquarter.class)) {
            return clazz.cast(btime_com_br_app_model_HeadquarterRealmProxy.createDetachedCopy((Headquarter) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PlaceLevel.class)) {
            return clazz.cast(btime_com_br_app_model_PlaceLevelRealmProxy.createDetachedCopy((PlaceLevel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PlaceFieldValue.class)) {
            return clazz.cast(btime_com_br_app_model_PlaceFieldValueRealmProxy.createDetachedCopy((PlaceFieldValue) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PendencyType.class)) {
            return clazz.cast(btime_com_br_app_model_PendencyTypeRealmProxy.createDetachedCopy((PendencyType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CustomerWallet.class)) {
            return clazz.cast(btime_com_br_app_model_CustomerWalletRealmProxy.createDetachedCopy((CustomerWallet) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Customer.class)) {
            return clazz.cast(btime_com_br_app_model_CustomerRealmProxy.createDetachedCopy((Customer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Segment.class)) {
            return clazz.cast(btime_com_br_app_model_SegmentRealmProxy.createDetachedCopy((Segment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Avatar.class)) {
            return clazz.cast(btime_com_br_app_model_AvatarRealmProxy.createDetachedCopy((Avatar) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PlaceLevelValue.class)) {
            return clazz.cast(btime_com_br_app_model_PlaceLevelValueRealmProxy.createDetachedCopy((PlaceLevelValue) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RefundsType.class)) {
            return clazz.cast(btime_com_br_app_model_RefundsTypeRealmProxy.createDetachedCopy((RefundsType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Place.class)) {
            return clazz.cast(btime_com_br_app_model_PlaceRealmProxy.createDetachedCopy((Place) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Sign.class)) {
            return clazz.cast(btime_com_br_app_model_SignRealmProxy.createDetachedCopy((Sign) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SyncedOrderLog.class)) {
            return clazz.cast(btime_com_br_app_model_SyncedOrderLogRealmProxy.createDetachedCopy((SyncedOrderLog) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Choice.class)) {
            return clazz.cast(btime_com_br_app_model_ChoiceRealmProxy.createDetachedCopy((Choice) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DynamicQRCode.class)) {
            return clazz.cast(btime_com_br_app_model_DynamicQRCodeRealmProxy.createDetachedCopy((DynamicQRCode) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(btime_com_br_app_model_UserRealmProxy.createDetachedCopy((User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Document.class)) {
            return clazz.cast(btime_com_br_app_model_DocumentRealmProxy.createDetachedCopy((Document) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Address.class)) {
            return clazz.cast(btime_com_br_app_model_AddressRealmProxy.createDetachedCopy((Address) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Event.class)) {
            return clazz.cast(btime_com_br_app_model_EventRealmProxy.createDetachedCopy((Event) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CheckListCategory.class)) {
            return clazz.cast(btime_com_br_app_model_CheckListCategoryRealmProxy.createDetachedCopy((CheckListCategory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MetaData.class)) {
            return clazz.cast(btime_com_br_app_model_MetaDataRealmProxy.createDetachedCopy((MetaData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Service.class)) {
            return clazz.cast(btime_com_br_app_model_ServiceRealmProxy.createDetachedCopy((Service) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ActionPlan.class)) {
            return clazz.cast(btime_com_br_app_model_ActionPlanRealmProxy.createDetachedCopy((ActionPlan) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ReplyLog.class)) {
            return clazz.cast(btime_com_br_app_model_ReplyLogRealmProxy.createDetachedCopy((ReplyLog) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Company.class)) {
            return clazz.cast(btime_com_br_app_model_CompanyRealmProxy.createDetachedCopy((Company) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SegmentServiceType.class)) {
            return clazz.cast(btime_com_br_app_model_SegmentServiceTypeRealmProxy.createDetachedCopy((SegmentServiceType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Bank.class)) {
            return clazz.cast(btime_com_br_app_model_BankRealmProxy.createDetachedCopy((Bank) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UnproductiveType.class)) {
            return clazz.cast(btime_com_br_app_model_UnproductiveTypeRealmProxy.createDetachedCopy((UnproductiveType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Level.class)) {
            return clazz.cast(btime_com_br_app_model_LevelRealmProxy.createDetachedCopy((Level) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OfflineChecklist.class)) {
            return clazz.cast(btime_com_br_app_model_OfflineChecklistRealmProxy.createDetachedCopy((OfflineChecklist) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CheckListType.class)) {
            // Last branch; a CheckListType proxy is the 39th candidate checked.
            return clazz.cast(btime_com_br_app_model_CheckListTypeRealmProxy.createDetachedCopy((CheckListType) realmObject, 0, maxDepth, cache));
        } else {
            // An argument that is not a proxy of a listed model ends here with the missing-proxy
            // exception.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Always reports true, whatever the state or arguments; nothing in this class changes the
     * value.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
