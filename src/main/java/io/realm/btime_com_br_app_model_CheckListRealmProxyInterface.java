/*
 * Declares paired realmGet$ and realmSet$ accessors, one pair per property name of the CheckList
 * model, so callers read and write each property through a method instead of a field. Scalar
 * properties use boxed types such as Integer, Boolean and Double, which can hold null. Links to
 * many objects use RealmList, and links to one object use the model type itself. The interface
 * keeps no state, and nothing in it requires the pairs to be called in any order.
 */
package io.realm;

import btime.com.br.app.model.ActionPlan;
import btime.com.br.app.model.Bank;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.CheckListCategory;
import btime.com.br.app.model.CheckListType;
import btime.com.br.app.model.Choice;
import btime.com.br.app.model.Photo;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.Sign;

import java.util.Date;

/**
 * Each getter's return type matches the parameter type of its setter. A value read through one
 * pair can therefore be written back through the same pair unchanged.
 */
public interface btime_com_br_app_model_CheckListRealmProxyInterface {
    /**
     * ativeInativeEnum, like yesNoEnum further down, carries its value as a plain String, so this
     * type does not restrict which values are allowed.
     */
    public String realmGet$ativeInativeEnum();
    public void realmSet$ativeInativeEnum(String value);
    public Integer realmGet$categoryOrdination();
    public void realmSet$categoryOrdination(Integer value);
    public String realmGet$cpfCnpj();
    public void realmSet$cpfCnpj(String value);
    public Integer realmGet$ordination();
    public void realmSet$ordination(Integer value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    /**
     * id is a boxed Integer like the other numbers here, so an unset identifier can surface as
     * null rather than zero.
     */
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$titleHeader();
    public void realmSet$titleHeader(String value);
    public String realmGet$idByServiceOrder();
    public void realmSet$idByServiceOrder(String value);
    public Boolean realmGet$required();
    public void realmSet$required(Boolean value);
    public Boolean realmGet$isError();
    public void realmSet$isError(Boolean value);
    public String realmGet$location();
    public void realmSet$location(String value);
    /**
     * The coordinates are two separate nullable Double properties. Nothing here ties them
     * together, so one can hold a value while the other stays null.
     */
    public Double realmGet$lat();
    public void realmSet$lat(Double value);
    public Double realmGet$lon();
    public void realmSet$lon(Double value);
    /**
     * Links to many objects, such as photos, are RealmList values typed to the linked model class.
     */
    public RealmList<Photo> realmGet$photos();
    public void realmSet$photos(RealmList<Photo> value);
    public String realmGet$yesNoEnum();
    public void realmSet$yesNoEnum(String value);
    public Boolean realmGet$allowNull();
    public void realmSet$allowNull(Boolean value);
    public Boolean realmGet$isNull();
    public void realmSet$isNull(Boolean value);
    public Bank realmGet$bank();
    public void realmSet$bank(Bank value);
    public String realmGet$typeViewHolder();
    public void realmSet$typeViewHolder(String value);
    /**
     * choiceSelected holds a single Choice, while choicesSelected holds a list. Single selection
     * and multiple selection are kept in separate properties that draw on the same Choice type as
     * choices.
     */
    public Choice realmGet$choiceSelected();
    public void realmSet$choiceSelected(Choice value);
    public RealmList<Choice> realmGet$choices();
    public void realmSet$choices(RealmList<Choice> value);
    public RealmList<Choice> realmGet$choicesSelected();
    public void realmSet$choicesSelected(RealmList<Choice> value);
    public RealmList<Place> realmGet$places();
    public void realmSet$places(RealmList<Place> value);
    /**
     * children is typed RealmList<CheckList>, so a CheckList can link to further CheckList objects
     * and form a nested structure.
     */
    public RealmList<CheckList> realmGet$children();
    public void realmSet$children(RealmList<CheckList> value);
    public CheckListCategory realmGet$checkListCategory();
    public void realmSet$checkListCategory(CheckListCategory value);
    /**
     * isCheckValid is the only primitive property. Unlike the Boolean flags around it, it cannot
     * be null and always yields true or false.
     */
    public boolean realmGet$isCheckValid();
    public void realmSet$isCheckValid(boolean value);
    public Integer realmGet$checkListCategoryId();
    public void realmSet$checkListCategoryId(Integer value);
    public String realmGet$serviceOrderUuid();
    public void realmSet$serviceOrderUuid(String value);
    public Boolean realmGet$actionPlanEnabled();
    public void realmSet$actionPlanEnabled(Boolean value);
    public Boolean realmGet$actionPlanRequired();
    public void realmSet$actionPlanRequired(Boolean value);
    public Boolean realmGet$annotationEnabled();
    public void realmSet$annotationEnabled(Boolean value);
    public Boolean realmGet$annotationRequired();
    public void realmSet$annotationRequired(Boolean value);
    public String realmGet$annotation();
    public void realmSet$annotation(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public Boolean realmGet$photoEnabled();
    public void realmSet$photoEnabled(Boolean value);
    public Boolean realmGet$photoRequired();
    public void realmSet$photoRequired(Boolean value);
    public RealmList<ActionPlan> realmGet$actionPlans();
    public void realmSet$actionPlans(RealmList<ActionPlan> value);
    public CheckListType realmGet$checkListType();
    public void realmSet$checkListType(CheckListType value);
    public Sign realmGet$sign();
    public void realmSet$sign(Sign value);
    public String realmGet$expectedCheckboxReply();
    public void realmSet$expectedCheckboxReply(String value);
    public Integer realmGet$quantityOfPhotos();
    public void realmSet$quantityOfPhotos(Integer value);
    public Boolean realmGet$photosFromGallery();
    public void realmSet$photosFromGallery(Boolean value);
    public String realmGet$selectedIntegrationItem();
    public void realmSet$selectedIntegrationItem(String value);
    /**
     * For requestUrl, responseUrl and resultIntegration the setter is declared before the getter.
     * Declaration order in an interface has no effect on callers or implementers.
     */
    public void realmSet$requestUrl(String value);
    public String realmGet$requestUrl();
    public void realmSet$responseUrl(String value);
    public String realmGet$responseUrl();
    public void realmSet$resultIntegration(String value);
    public String realmGet$resultIntegration();

}
