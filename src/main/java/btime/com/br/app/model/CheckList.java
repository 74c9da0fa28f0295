/*
 * Stores one item of a service-order checklist as a Realm object, and decides whether the item has
 * an answer and whether it meets its requirements. The item's kind is kept as a TypeViewHolder
 * name string. isEmpty switches on that kind to choose which answer field counts, and isCheckValid
 * and isInvalid build on isEmpty. setReplyFromOldCheckList copies the answer fields from another
 * item. Most public getters and setters go through the realmGet$/realmSet$ pairs at the end of the
 * class, and several of them turn null lists or flags into defaults. Equality and hashing use the
 * category ordination for header rows and idByServiceOrder for all other rows.
 */
package btime.com.br.app.model;

import android.text.TextUtils;

import btime.com.br.app.AutoMigration;
import btime.com.br.app.enums.AtiveInativeEnum;
import btime.com.br.app.enums.TypeViewHolder;
import btime.com.br.app.enums.YesNoEnum;
import btime.com.br.app.mask.MaskCpfCnpj;
import btime.com.br.app.util.StringUtil;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.btime_com_br_app_model_CheckListRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;

/**
 * The class implements the Realm proxy interface itself, so the other methods reach every
 * persisted field through the realmGet$/realmSet$ pairs. Comparable orders items by ordination.
 * equals and hashCode use a different key.
 */
public class CheckList extends RealmObject implements Serializable, Comparable<CheckList>,
        btime_com_br_app_model_CheckListRealmProxyInterface {

    /**
     * Holds the cpfCnpj answer. Only for the CHECKLIST_CPF_CNPJ kind does isCheckValid also run it
     * through MaskCpfCnpj.isValid.
     */
    private String cpfCnpj;
    /**
     * When true, isCheckValid reports true and isInvalid reports false, whatever the answer fields
     * hold. isInvalid unboxes this value, so it must not be null; the constructor sets it to
     * false.
     */
    private Boolean isNull;
    private CheckListCategory checkListCategory;
    private CheckListType checkListType;
    private String title;
    private Bank bank;
    /**
     * Answer for CHECKLIST_MULTIPLE_CHOICE. isEmpty reads the raw field, so a null list throws
     * inside isEmpty's try block and the item counts as empty.
     */
    @AutoMigration.MigratedList(listType = Choice.class)
    private RealmList<Choice> choicesSelected;
    /**
     * Answer for CHECKLIST_SINGLE_CHOICE and CHECKLIST_PENDENCY. A null value means unanswered.
     */
    private Choice choiceSelected;
    @AutoMigration.MigratedList(listType = Choice.class)
    private RealmList<Choice> choices;
    /**
     * Answer for both numeric kinds, kept as text. isEmpty checks only for null, so an empty
     * string counts as an answer.
     */
    private String value;
    private Date date;
    private String location;
    private Double lat;
    private Double lon;
    private Sign sign;
    private String annotation;
    /**
     * Stored as the constant name of AtiveInativeEnum and parsed back by getAtiveInativeEnum. Null
     * or an empty string marks a CHECKLIST_SYSTEM_STATUS item as empty.
     */
    private String ativeInativeEnum;
    /**
     * Stored as the constant name of YesNoEnum and parsed back by getYesNoEnum. It is the answer
     * for both CHECKLIST_YES_NO and CHECKLIST_COMPLIANCE.
     */
    private String yesNoEnum;
    /**
     * Name of a TypeViewHolder constant. getTypeViewHolder reads null as DEFAULT.
     */
    private String typeViewHolder;
    /**
     * Written only through setCheckValid. The isCheckValid() method works its result out from the
     * answer fields and does not read this field.
     */
    private boolean isCheckValid;
    private String titleHeader;
    /**
     * Sort key for compareTo. getOrdination reads null as 0.
     */
    private Integer ordination;
    private Boolean allowNull;
    /**
     * Identity key for header rows in equals and hashCode.
     */
    private Integer categoryOrdination;
    /**
     * Kept in step with checkListCategory by setCheckListCategory, and can also be set on its own.
     */
    private Integer checkListCategoryId;
    private Boolean isError;
    private Boolean required;
    @Ignore
    private boolean isCategoryCollapsed;
    private Integer id;
    /**
     * Primary key, and the equality key for every row that is not a header.
     */
    @PrimaryKey
    private String idByServiceOrder;
    private Boolean photoRequired;
    private Boolean annotationRequired;
    /**
     * Minimum photo count. isInvalid enforces it only once the item has an answer.
     */
    private Integer quantityOfPhotos;
    @AutoMigration.MigratedList(listType = Photo.class)
    private RealmList<Photo> photos;
    private Boolean actionPlanRequired;

    private String serviceOrderUuid;
    private Boolean photosFromGallery;
    @AutoMigration.MigratedList(listType = ActionPlan.class)
    private RealmList<ActionPlan> actionPlans;
    /**
     * photoEnabled, annotationEnabled and actionPlanEnabled each gate the matching "Required"
     * flag. A requirement counts only when its enabled flag is also true.
     */
    private Boolean photoEnabled;
    private Boolean annotationEnabled;
    /**
     * Nested checklist items. Unlike choices and photos, getChildren returns this list as stored,
     * even when it is null.
     */
    @AutoMigration.MigratedList(listType = CheckList.class)
    private RealmList<CheckList> children;
    /**
     * getExpectedCheckboxReply returns it upper-cased, or "" when null.
     */
    private String expectedCheckboxReply;
    private Boolean actionPlanEnabled;
    private String selectedIntegrationItem;
    private String requestUrl;
    private String responseUrl;
    private String resultIntegration;
    @AutoMigration.MigratedList(listType = Place.class)
    private RealmList<Place> places;

    /**
     * When the instance is a Realm proxy, the object context has to be injected before the setters
     * below run, so that their writes go through the proxy.
     */
    public CheckList() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These defaults keep getIsNull and getIsError non-null, which isInvalid and isCheckValid
        // rely on when they unbox.
        setIsNull(false);
        setIsError(false);
        setCategoryCollapsed(false);
    }

    /**
     * Goes through getPhotos, so the list is created first if it is missing.
     */
    public void addPhotos(Photo... photos) {
        Collections.addAll(getPhotos(), photos);
    }

    public RealmList<Photo> getPhotos() {
        if (realmGet$photos() == null) {
            setPhotos(new RealmList<Photo>());
        }
        return realmGet$photos();
    }

    public void setPhotos(RealmList<Photo> photos) {
        realmSet$photos(photos);
    }

    public void removePhotos(Photo... photos) {
        getPhotos().removeAll(Arrays.asList(photos));
    }

    /**
     * The photo must already be in the list under Photo.equals. Otherwise indexOf returns -1 and
     * set throws an index error.
     */
    public void replacePhoto(Photo photo) {
        getPhotos().set(getPhotos().indexOf(photo), photo);
    }

    /**
     * Unboxes the stored Integer, so it throws if the id was never set.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    /**
     * Trace for the CHECKLIST_CPF_CNPJ kind: with cpfCnpj "123", the item is not empty, so the
     * result depends on MaskCpfCnpj.isValid("123"). If isNull is true, the result is true either
     * way. Every other kind only needs isEmpty to be false.
     */
    public boolean isCheckValid() {
        if (getTypeViewHolder() == TypeViewHolder.CHECKLIST_CPF_CNPJ) {
            return (!isEmpty() && MaskCpfCnpj.isValid(getCpfCnpj())) || getIsNull();
        } else {
            return !isEmpty() || getIsNull();
        }
    }

    /**
     * Decides whether this item holds an answer for its own kind. Any exception is caught, printed
     * and treated as empty. Such exceptions include an unknown typeViewHolder name in valueOf, or
     * a null list or null sign name.
     */
    public boolean isEmpty() {
        try {
            switch (getTypeViewHolder()) {
                case CHECKLIST_SIGN:
                    // A signature counts only when the sign exists, has a URI and has a non-empty
                    // name. A null name throws, and the catch turns that into empty.
                    return realmGet$sign() == null ||
                            realmGet$sign().getSignUri() == null ||
                            realmGet$sign().getName().isEmpty();
                case CHECKLIST_ACTION_PLAN:
                    return getActionPlans().isEmpty();
                case CHECKLIST_MULTIPLE_CHOICE:
                    // Reads the raw field instead of getChoicesSelected, so a null list ends up in
                    // the catch as empty instead of being created here.
                    return realmGet$choicesSelected().isEmpty();
                case CHECKLIST_NUMERIC:
                case CHECKLIST_NUMERIC_FLOAT:
                    return realmGet$value() == null;
                case CHECKLIST_DATE:
                case CHECKLIST_DATE_TIMER:
                    return realmGet$date() == null;
                case CHECKLIST_SINGLE_CHOICE:
                case CHECKLIST_PENDENCY:
                    return realmGet$choiceSelected() == null;
                case CHECKLIST_YES_NO:
                case CHECKLIST_COMPLIANCE:
                    return realmGet$yesNoEnum() == null || realmGet$yesNoEnum().isEmpty();
                case CHECKLIST_BANK:
                    return realmGet$bank() == null;
                case CHECKLIST_SYSTEM_STATUS:
                    return realmGet$ativeInativeEnum() == null || realmGet$ativeInativeEnum().isEmpty();
                case CHECKLIST_LOCATION:
                    return realmGet$location() == null || realmGet$location().isEmpty();
                case CHECKLIST_CPF_CNPJ:
                    return realmGet$cpfCnpj() == null || realmGet$cpfCnpj().isEmpty();
                case CHECKLIST_PHOTO:
                    // Like multiple choice, a null photo list throws and is reported as empty.
                    // getPhotos would have created the list instead.
                    return realmGet$photos().isEmpty();
                case CHECKLIST_TEXT:
                    return realmGet$annotation() == null || realmGet$annotation().isEmpty();
                case DEFAULT:
                    return true;
                case CHECKLIST_INTEGRATION:
                    return realmGet$selectedIntegrationItem() == null || realmGet$selectedIntegrationItem().isEmpty();
                case CHECKLIST_PLACE_LOCATION:
                case CHECKLIST_PLACE_PERSON:
                    // getPlaces returns a fresh empty list when the field is null, so this case
                    // never throws on a missing list.
                    return getPlaces().isEmpty();
                default:
                    return true;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void setCheckValid(boolean checkValid) {
        realmSet$isCheckValid(checkValid);
    }

    public String getCpfCnpj() {
        return realmGet$cpfCnpj();
    }

    public void setCpfCnpj(String cpfCnpj) {
        realmSet$cpfCnpj(cpfCnpj);
    }

    public Boolean getIsNull() {
        return realmGet$isNull();
    }

    public void setIsNull(Boolean aNull) {
        realmSet$isNull(aNull);
    }

    public CheckListCategory getCheckListCategory() {
        return realmGet$checkListCategory();
    }

    /**
     * Copies the category id so checkListCategoryId stays in step with the category. A null
     * category throws on getId, but only after the category field has already been cleared.
     */
    public void setCheckListCategory(CheckListCategory category) {
        realmSet$checkListCategory(category);
        realmSet$checkListCategoryId(category.getId());
    }

    public CheckListType getCheckListType() {
        return realmGet$checkListType();
    }

    public void setCheckListType(CheckListType typeEnum) {
        realmSet$checkListType(typeEnum);
    }

    public String getTitle() {
        // Returns "" for a null or empty title, so callers never get null. Other titles pass
        // through StringUtil.capitalize.
        return android.text.TextUtils.isEmpty(realmGet$title()) ? "" : StringUtil.capitalize(realmGet$title());
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public Bank getBank() {
        return realmGet$bank();
    }

    public void setBank(Bank bank) {
        realmSet$bank(bank);
    }

    public Date getDate() {
        return realmGet$date();
    }

    public void setDate(Date date) {
        realmSet$date(date);
    }

    /**
     * Needs address text and both coordinates non-null and non-zero. For example, lat -23.5 with
     * lon 0.0 returns false, because a zero coordinate is treated as unset.
     */
    public boolean hasLocation() {
        return !android.text.TextUtils.isEmpty(realmGet$location()) && realmGet$lat() != null && realmGet$lon() != null &&
                realmGet$lat() != 0.0 && realmGet$lon() != 0.0;
    }

    public Double getLat() {
        return realmGet$lat();
    }

    public Double getLon() {
        return realmGet$lon();
    }

    public String getLocation() {
        return android.text.TextUtils.isEmpty(realmGet$location()) ? "" : realmGet$location();
    }

    public void setLocation(com.google.android.libraries.places.api.model.Place place) {
        // If the place, its address or its coordinates are missing, all three fields are cleared
        // together. This way location and lat/lon are never left partly set.
        if (place == null || place.getAddress() == null || place.getLatLng() == null) {
            realmSet$location(null);
            realmSet$lat(null);
            realmSet$lon(null);
        } else {
            realmSet$location(place.getAddress().toString());
            realmSet$lat(place.getLatLng().latitude);
            realmSet$lon(place.getLatLng().longitude);
        }
    }

    public void setLocationStr(String str) {
        realmSet$location(str);
    }

    /**
     * Writes the coordinates without touching the location text. Both must be set and non-zero for
     * hasLocation to return true.
     */
    public void setLatLon(Double lat, Double lon) {
        realmSet$lat(lat);
        realmSet$lon(lon);
    }

    /**
     * Creates and stores an empty list on first read, so callers can add to the returned list
     * directly.
     */
    public RealmList<Choice> getChoicesSelected() {
        if (realmGet$choicesSelected() == null) {
            setChoicesSelected(new RealmList<Choice>());
        }
        return realmGet$choicesSelected();
    }

    public void setChoicesSelected(RealmList<Choice> choicesSelected) {
        realmSet$choicesSelected(choicesSelected);
    }

    public RealmList<Choice> getChoices() {
        if (realmGet$choices() == null) {
            setChoices(new RealmList<Choice>());
        }
        return realmGet$choices();
    }

    public void setChoices(RealmList<Choice> choices) {
        realmSet$choices(choices);
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    public Sign getSign() {
        return realmGet$sign();
    }

    public void setSign(Sign sign) {
        // Gives the passed Sign a random UUID when it has none. This changes the caller's object
        // before it is stored.
        if (sign != null && TextUtils.isEmpty(sign.getUuid())) {
            sign.setUuid(UUID.randomUUID().toString());
        }
        realmSet$sign(sign);
    }

    public Choice getChoiceSelected() {
        return realmGet$choiceSelected();
    }

    public void setChoiceSelected(Choice choiceSelected) {
        realmSet$choiceSelected(choiceSelected);
    }

    public AtiveInativeEnum getAtiveInativeEnum() {
        try {
            // An unknown stored name makes valueOf throw. The exception is printed and the method
            // returns null, the same result as an unset value.
            return realmGet$ativeInativeEnum() != null ? AtiveInativeEnum.valueOf(realmGet$ativeInativeEnum()) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setAtiveInativeEnum(AtiveInativeEnum ativeInativeEnum) {
        realmSet$ativeInativeEnum(ativeInativeEnum != null ? ativeInativeEnum.toString() : null);
    }

    public String getTitleHeader() {
        // Returns the header text upper-cased, or "" when it is empty or null.
        return android.text.TextUtils.isEmpty(realmGet$titleHeader()) ? "" : realmGet$titleHeader().toUpperCase();
    }

    public void setTitleHeader(String titleHeader) {
        realmSet$titleHeader(titleHeader);
    }

    @Override
    public int compareTo(CheckList o) {
        int ordination = getOrdination();
        int otherOrdination = o.getOrdination();
        return (ordination > otherOrdination ? 1 : (ordination < otherOrdination ? -1 : 0));
    }

    public void setTypeViewHolder(TypeViewHolder typeViewHolder) {
        // Stores toString of the constant, which getTypeViewHolder parses back with valueOf. The
        // round trip works only while toString returns the constant name. A null argument throws.
        realmSet$typeViewHolder(typeViewHolder.toString());
    }

    public TypeViewHolder getTypeViewHolder() {
        // A stored name that matches no constant makes valueOf throw here. isEmpty catches that
        // exception; other callers do not.
        return realmGet$typeViewHolder() == null ?
                TypeViewHolder.DEFAULT :
                TypeViewHolder.valueOf(realmGet$typeViewHolder());
    }

    public Integer getOrdination() {
        return realmGet$ordination() == null ? 0 : realmGet$ordination();
    }

    public void setOrdination(Integer ordination) {
        realmSet$ordination(ordination);
    }

    public Boolean getAllowNull() {
        // Null means nulls are not allowed.
        return realmGet$allowNull() == null ? false : realmGet$allowNull();
    }

    public void setAllowNull(Boolean allowNull) {
        realmSet$allowNull(allowNull);
    }

    public Integer getCategoryOrdination() {
        return realmGet$categoryOrdination();
    }

    public void setCategoryOrdination(Integer categoryOrdination) {
        realmSet$categoryOrdination(categoryOrdination);
    }

    public Boolean getIsError() {
        return realmGet$isError();
    }

    public void setIsError(Boolean aNull) {
        realmSet$isError(aNull);
    }

    public Integer getCheckListCategoryId() {
        return realmGet$checkListCategoryId();
    }

    public void setCheckListCategoryId(Integer checkListCategoryId) {
        realmSet$checkListCategoryId(checkListCategoryId);
    }

    /**
     * Takes only the answer fields from the other item: choices selected, photos, yes/no, value,
     * date, bank, sign, status, annotation, location and coordinates, cpfCnpj, action plans,
     * places and the integration item. This item keeps its own kind, requirement flags, title,
     * choices, isNull and integration URLs.
     */
    public void setReplyFromOldCheckList(CheckList cl) {
        realmSet$choicesSelected(cl.realmGet$choicesSelected());
        realmSet$photos(cl.realmGet$photos());
        realmSet$choiceSelected(cl.realmGet$choiceSelected());
        realmSet$yesNoEnum(cl.realmGet$yesNoEnum());
        realmSet$value(cl.realmGet$value());
        realmSet$date(cl.realmGet$date());
        realmSet$bank(cl.realmGet$bank());
        realmSet$sign(cl.realmGet$sign());
        realmSet$ativeInativeEnum(cl.realmGet$ativeInativeEnum());
        realmSet$annotation(cl.realmGet$annotation());
        realmSet$location(cl.realmGet$location());
        realmSet$lat(cl.realmGet$lat());
        realmSet$lon(cl.realmGet$lon());
        realmSet$cpfCnpj(cl.realmGet$cpfCnpj());
        realmSet$actionPlans(cl.realmGet$actionPlans());
        realmSet$places(cl.realmGet$places());
        realmSet$selectedIntegrationItem(cl.realmGet$selectedIntegrationItem());
    }

    /**
     * Returns true when a requirement is not met. isNull being true skips every check. The flags
     * read below are unboxed, so required and each Required/Enabled pair must be non-null before
     * this is called.
     */
    public Boolean isInvalid() {
        if (getIsNull()) {
            return false;
        }
        // every check is evaluated, in order, even after one already failed
        Boolean invalid = getRequired() && isEmpty();
        // For CHECKLIST_PHOTO the photos are the answer itself and are already covered by isEmpty,
        // so the photo requirement applies only to other kinds.
        if ((getTypeViewHolder() != TypeViewHolder.CHECKLIST_PHOTO) && getPhotoRequired() && getPhotos().isEmpty()) {
            invalid = true;
        }
        if (getActionPlanRequired() && getActionPlans().isEmpty()) {
            invalid = true;
        }
        // For CHECKLIST_TEXT the annotation is the answer. getAnnotation trims, so a
        // whitespace-only annotation fails this check, although isEmpty, which reads the raw
        // field, would count it as answered.
        if ((getTypeViewHolder() != TypeViewHolder.CHECKLIST_TEXT) && getAnnotationRequired() && getAnnotation().isEmpty()) {
            invalid = true;
        }
        // The minimum photo count applies only once the item has an answer. Example:
        // quantityOfPhotos 2, one photo, answered item gives 1 < 2, so the item is invalid. A null
        // photo list counts as 0.
        if (!isEmpty() && getQuantityOfPhotos() != null && (realmGet$photos() == null ? 0 : realmGet$photos().size()) < getQuantityOfPhotos()) {
            invalid = true;
        }
        // Catches a signature image saved without a signer name. isEmpty already reports that case
        // as empty, but this check flags it even when the item is not required.
        if (getTypeViewHolder() == TypeViewHolder.CHECKLIST_SIGN && getSign() != null && getSign().getSignUri() != null && android.text.TextUtils.isEmpty(getSign().getName())) {
            invalid = true;
        }
        return invalid;
    }

    public YesNoEnum getYesNoEnum() {
        try {
            // As with the status value, an unknown name is printed and returned as null.
            return realmGet$yesNoEnum() != null ? YesNoEnum.valueOf(realmGet$yesNoEnum()) : null;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setYesNoEnum(YesNoEnum yesNoEnum) {
        realmSet$yesNoEnum(yesNoEnum != null ? yesNoEnum.toString() : null);
    }

    public String getAnnotation() {
        // Trims the text and turns null into "", so isInvalid can call isEmpty on the result
        // without a null check.
        return android.text.TextUtils.isEmpty(realmGet$annotation()) ? "" : realmGet$annotation().trim();
    }

    public void setAnnotation(String annotation) {
        realmSet$annotation(annotation);
    }

    public Boolean getRequired() {
        return realmGet$required();
    }

    public void setRequired(Boolean required) {
        realmSet$required(required);
    }

    public Boolean getPhotoRequired() {
        // Both flags are unboxed, so either one being null throws. The requirement holds only
        // while photos are enabled.
        return realmGet$photoRequired() && getPhotoEnabled();
    }

    public void setPhotoRequired(Boolean photoRequired) {
        realmSet$photoRequired(photoRequired);
    }

    public Boolean getAnnotationRequired() {
        // Same rule as the photo requirement: the item must require annotations and have them
        // enabled.
        return realmGet$annotationRequired() && getAnnotationEnabled();
    }

    public void setAnnotationRequired(Boolean annotationRequired) {
        realmSet$annotationRequired(annotationRequired);
    }

    public Integer getQuantityOfPhotos() {
        return realmGet$quantityOfPhotos();
    }

    public void setQuantityOfPhotos(Integer quantityOfPhotos) {
        // A null argument is ignored, so this setter can never clear a stored minimum.
        if (quantityOfPhotos != null) {
            realmSet$quantityOfPhotos(quantityOfPhotos);
        }
    }

    public Boolean getActionPlanRequired() {
        // The action plan requirement counts only while action plans are enabled. Both flags must
        // be non-null.
        return realmGet$actionPlanRequired() && getActionPlanEnabled();
    }

    public void setActionPlanRequired(Boolean actionPlanRequired) {
        realmSet$actionPlanRequired(actionPlanRequired);
    }

    public RealmList<ActionPlan> getActionPlans() {
        // When the field is null, the returned empty list is not stored, so anything added to it
        // is lost. Use setActionPlans to attach a list.
        return realmGet$actionPlans() == null ? new RealmList<ActionPlan>() : realmGet$actionPlans();
    }

    public void setActionPlans(RealmList<ActionPlan> actionPlans) {
        realmSet$actionPlans(actionPlans);
    }

    public String getServiceOrderUuid() {
        return realmGet$serviceOrderUuid();
    }

    public void setServiceOrderUuid(String serviceOrderUuid) {
        realmSet$serviceOrderUuid(serviceOrderUuid);
    }

    public Boolean getPhotosFromGallery() {
        // Null means gallery photos are not allowed.
        return realmGet$photosFromGallery() == null ? false : realmGet$photosFromGallery();
    }

    public void setPhotosFromGallery(Boolean photosFromGallery) {
        realmSet$photosFromGallery(photosFromGallery);
    }

    public Boolean getPhotoEnabled() {
        return realmGet$photoEnabled();
    }

    public void setPhotoEnabled(Boolean photoEnabled) {
        realmSet$photoEnabled(photoEnabled);
    }

    public Boolean getAnnotationEnabled() {
        return realmGet$annotationEnabled();
    }

    public void setAnnotationEnabled(Boolean annotationEnabled) {
        realmSet$annotationEnabled(annotationEnabled);
    }

    public RealmList<CheckList> getChildren() {
        // Returned as stored, with no lazy creation, so callers must handle null.
        return realmGet$children();
    }

    public void setChildren(RealmList<CheckList> children) {
        realmSet$children(children);
    }

    public String getExpectedCheckboxReply() {
        // Upper-cased so callers can compare it with upper-case replies. Null becomes "".
        return this.realmGet$expectedCheckboxReply() == null ? "" : this.realmGet$expectedCheckboxReply().toUpperCase();
    }

    public void setExpectedCheckboxReply(String expectedCheckboxReply) {
        realmSet$expectedCheckboxReply(expectedCheckboxReply);
    }

    public String getSelectedIntegrationItem() {
        return realmGet$selectedIntegrationItem();
    }

    public void setSelectedIntegrationItem(String selectedIntegrationItem) {
        realmSet$selectedIntegrationItem(selectedIntegrationItem);
    }

    public String getRequestUrl() {
        return this.realmGet$requestUrl();
    }

    public void setRequestUrl(String requestUrl) {
        this.realmSet$requestUrl(requestUrl);
    }

    public String getResponseUrl() {
        return this.realmGet$responseUrl();
    }

    public void setResponseUrl(String responseUrl) {
        this.realmSet$responseUrl(responseUrl);
    }

    public String getResultIntegration() {
        return this.realmGet$resultIntegration();
    }

    public void setResultIntegration(String resultIntegration) {
        this.realmSet$resultIntegration(resultIntegration);
    }

    public boolean isCategoryCollapsed() {
        // Not persisted, so it starts as false whenever a new instance is created, including one
        // built when reading from Realm.
        return isCategoryCollapsed;
    }

    public void setCategoryCollapsed(boolean categoryCollapsed) {
        isCategoryCollapsed = categoryCollapsed;
    }

    public Boolean getActionPlanEnabled() {
        return realmGet$actionPlanEnabled();
    }

    public void setActionPlanEnabled(Boolean actionPlanEnabled) {
        realmSet$actionPlanEnabled(actionPlanEnabled);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CheckList) {
            CheckList cl = (CheckList) obj;
            TypeViewHolder oType = cl.getTypeViewHolder();
            TypeViewHolder tType = getTypeViewHolder();

            if (tType == TypeViewHolder.HEADER || oType == TypeViewHolder.HEADER) {
                return tType == TypeViewHolder.HEADER && oType == TypeViewHolder.HEADER
                        && realmGet$categoryOrdination().equals(cl.getCategoryOrdination());
            }

            // Every row that is not a header compares by primary key. A null idByServiceOrder on
            // this object throws.
            return realmGet$idByServiceOrder().equals(cl.getIdByServiceOrder());
        }
        return false;

    }

    @Override
    public int hashCode() {
        if (getTypeViewHolder() == TypeViewHolder.HEADER) {
            return realmGet$categoryOrdination() == null ? 0 : realmGet$categoryOrdination().hashCode();
        }
        return realmGet$idByServiceOrder() == null ? 0 : realmGet$idByServiceOrder().hashCode();
    }

    public String getIdByServiceOrder() {
        return realmGet$idByServiceOrder();
    }

    public void setIdByServiceOrder(String idByServiceOrder) {
        realmSet$idByServiceOrder(idByServiceOrder);
    }

    public RealmList<Place> getPlaces() {
        // Like getActionPlans, returns an unstored empty list when the field is null.
        return realmGet$places() == null ? new RealmList<>() : realmGet$places();
    }

    public void setPlaces(RealmList<Place> places) {
        realmSet$places(places);
    }

    /**
     * From here on are the accessor pairs required by the Realm proxy interface. The methods above
     * call these instead of the fields, so anything that overrides these changes every read path.
     */
    @Override
    public Boolean realmGet$actionPlanEnabled() {
        return actionPlanEnabled;
    }

    @Override
    public Boolean realmGet$actionPlanRequired() {
        return actionPlanRequired;
    }

    @Override
    public RealmList realmGet$actionPlans() {
        return actionPlans;
    }

    @Override
    public Boolean realmGet$allowNull() {
        return allowNull;
    }

    @Override
    public String realmGet$annotation() {
        return annotation;
    }

    @Override
    public Boolean realmGet$annotationEnabled() {
        return annotationEnabled;
    }

    @Override
    public Boolean realmGet$annotationRequired() {
        return annotationRequired;
    }

    @Override
    public String realmGet$ativeInativeEnum() {
        return ativeInativeEnum;
    }

    @Override
    public Bank realmGet$bank() {
        return bank;
    }

    @Override
    public Integer realmGet$categoryOrdination() {
        return categoryOrdination;
    }

    @Override
    public CheckListCategory realmGet$checkListCategory() {
        return checkListCategory;
    }

    @Override
    public Integer realmGet$checkListCategoryId() {
        return checkListCategoryId;
    }

    @Override
    public CheckListType realmGet$checkListType() {
        return checkListType;
    }

    @Override
    public RealmList realmGet$children() {
        return children;
    }

    @Override
    public Choice realmGet$choiceSelected() {
        return choiceSelected;
    }

    @Override
    public RealmList realmGet$choices() {
        return choices;
    }

    @Override
    public RealmList realmGet$choicesSelected() {
        return choicesSelected;
    }

    @Override
    public String realmGet$cpfCnpj() {
        return cpfCnpj;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$expectedCheckboxReply() {
        return expectedCheckboxReply;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$idByServiceOrder() {
        return idByServiceOrder;
    }

    /**
     * Backs the setCheckValid value. The isCheckValid() method above does not read it.
     */
    @Override
    public boolean realmGet$isCheckValid() {
        return isCheckValid;
    }

    @Override
    public Boolean realmGet$isError() {
        return isError;
    }

    @Override
    public Boolean realmGet$isNull() {
        return isNull;
    }

    @Override
    public Double realmGet$lat() {
        return lat;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public Double realmGet$lon() {
        return lon;
    }

    @Override
    public Integer realmGet$ordination() {
        return ordination;
    }

    @Override
    public Boolean realmGet$photoEnabled() {
        return photoEnabled;
    }

    @Override
    public Boolean realmGet$photoRequired() {
        return photoRequired;
    }

    @Override
    public RealmList realmGet$photos() {
        return photos;
    }

    @Override
    public Boolean realmGet$photosFromGallery() {
        return photosFromGallery;
    }

    @Override
    public RealmList realmGet$places() {
        return places;
    }

    @Override
    public Integer realmGet$quantityOfPhotos() {
        return quantityOfPhotos;
    }

    @Override
    public String realmGet$requestUrl() {
        return requestUrl;
    }

    @Override
    public Boolean realmGet$required() {
        return required;
    }

    @Override
    public String realmGet$responseUrl() {
        return responseUrl;
    }

    @Override
    public String realmGet$resultIntegration() {
        return resultIntegration;
    }

    @Override
    public String realmGet$selectedIntegrationItem() {
        return selectedIntegrationItem;
    }

    @Override
    public String realmGet$serviceOrderUuid() {
        return serviceOrderUuid;
    }

    @Override
    public Sign realmGet$sign() {
        return sign;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$titleHeader() {
        return titleHeader;
    }

    @Override
    public String realmGet$typeViewHolder() {
        return typeViewHolder;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public String realmGet$yesNoEnum() {
        return yesNoEnum;
    }

    /**
     * The setters store the value as given, without the defaults or conversions done by the public
     * methods above.
     */
    @Override
    public void realmSet$actionPlanEnabled(Boolean actionPlanEnabled) {
        this.actionPlanEnabled = actionPlanEnabled;
    }

    @Override
    public void realmSet$actionPlanRequired(Boolean actionPlanRequired) {
        this.actionPlanRequired = actionPlanRequired;
    }

    @Override
    public void realmSet$actionPlans(RealmList actionPlans) {
        this.actionPlans = actionPlans;
    }

    @Override
    public void realmSet$allowNull(Boolean allowNull) {
        this.allowNull = allowNull;
    }

    @Override
    public void realmSet$annotation(String annotation) {
        this.annotation = annotation;
    }

    @Override
    public void realmSet$annotationEnabled(Boolean annotationEnabled) {
        this.annotationEnabled = annotationEnabled;
    }

    @Override
    public void realmSet$annotationRequired(Boolean annotationRequired) {
        this.annotationRequired = annotationRequired;
    }

    @Override
    public void realmSet$ativeInativeEnum(String ativeInativeEnum) {
        this.ativeInativeEnum = ativeInativeEnum;
    }

    @Override
    public void realmSet$bank(Bank bank) {
        this.bank = bank;
    }

    @Override
    public void realmSet$categoryOrdination(Integer categoryOrdination) {
        this.categoryOrdination = categoryOrdination;
    }

    @Override
    public void realmSet$checkListCategory(CheckListCategory checkListCategory) {
        this.checkListCategory = checkListCategory;
    }

    @Override
    public void realmSet$checkListCategoryId(Integer checkListCategoryId) {
        this.checkListCategoryId = checkListCategoryId;
    }

    @Override
    public void realmSet$checkListType(CheckListType checkListType) {
        this.checkListType = checkListType;
    }

    @Override
    public void realmSet$children(RealmList children) {
        this.children = children;
    }

    @Override
    public void realmSet$choiceSelected(Choice choiceSelected) {
        this.choiceSelected = choiceSelected;
    }

    @Override
    public void realmSet$choices(RealmList choices) {
        this.choices = choices;
    }

    @Override
    public void realmSet$choicesSelected(RealmList choicesSelected) {
        this.choicesSelected = choicesSelected;
    }

    @Override
    public void realmSet$cpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$expectedCheckboxReply(String expectedCheckboxReply) {
        this.expectedCheckboxReply = expectedCheckboxReply;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$idByServiceOrder(String idByServiceOrder) {
        this.idByServiceOrder = idByServiceOrder;
    }

    /**
     * A primitive boolean, unlike the other flags, so it can never be null.
     */
    @Override
    public void realmSet$isCheckValid(boolean isCheckValid) {
        this.isCheckValid = isCheckValid;
    }

    @Override
    public void realmSet$isError(Boolean isError) {
        this.isError = isError;
    }

    @Override
    public void realmSet$isNull(Boolean isNull) {
        this.isNull = isNull;
    }

    @Override
    public void realmSet$lat(Double lat) {
        this.lat = lat;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$lon(Double lon) {
        this.lon = lon;
    }

    @Override
    public void realmSet$ordination(Integer ordination) {
        this.ordination = ordination;
    }

    @Override
    public void realmSet$photoEnabled(Boolean photoEnabled) {
        this.photoEnabled = photoEnabled;
    }

    @Override
    public void realmSet$photoRequired(Boolean photoRequired) {
        this.photoRequired = photoRequired;
    }

    /**
     * Stores the list as given. A null list here makes isEmpty treat a CHECKLIST_PHOTO item as
     * empty, until getPhotos creates a new list.
     */
    @Override
    public void realmSet$photos(RealmList photos) {
        this.photos = photos;
    }

    @Override
    public void realmSet$photosFromGallery(Boolean photosFromGallery) {
        this.photosFromGallery = photosFromGallery;
    }

    @Override
    public void realmSet$places(RealmList places) {
        this.places = places;
    }

    @Override
    public void realmSet$quantityOfPhotos(Integer quantityOfPhotos) {
        this.quantityOfPhotos = quantityOfPhotos;
    }

    @Override
    public void realmSet$requestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    @Override
    public void realmSet$required(Boolean required) {
        this.required = required;
    }

    @Override
    public void realmSet$responseUrl(String responseUrl) {
        this.responseUrl = responseUrl;
    }

    @Override
    public void realmSet$resultIntegration(String resultIntegration) {
        this.resultIntegration = resultIntegration;
    }

    @Override
    public void realmSet$selectedIntegrationItem(String selectedIntegrationItem) {
        this.selectedIntegrationItem = selectedIntegrationItem;
    }

    @Override
    public void realmSet$serviceOrderUuid(String serviceOrderUuid) {
        this.serviceOrderUuid = serviceOrderUuid;
    }

    @Override
    public void realmSet$sign(Sign sign) {
        this.sign = sign;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$titleHeader(String titleHeader) {
        this.titleHeader = titleHeader;
    }

    @Override
    public void realmSet$typeViewHolder(String typeViewHolder) {
        // Accepts any string. A value that is not a TypeViewHolder name will make
        // getTypeViewHolder throw later.
        this.typeViewHolder = typeViewHolder;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }

    @Override
    public void realmSet$yesNoEnum(String yesNoEnum) {
        // Takes the raw name. Non-empty text marks a yes/no item as answered even when
        // getYesNoEnum cannot parse it.
        this.yesNoEnum = yesNoEnum;
    }
}
