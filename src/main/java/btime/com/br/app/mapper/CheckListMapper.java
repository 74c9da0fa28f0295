/*
 * Turns server checklist responses for a service order into CheckList models, including nested
 * children. Each item gets a key made of the service-order UUID and its own id. That key finds the
 * stored item, whose reply is carried over. The response's type becomes a CheckListTypeEnum plus a
 * TypeViewHolder, and the loosely typed reply is parsed into the field that type uses. Photos come
 * through PhotoMapper: from the reply for gallery items, from the reply's documents for other
 * typed items. The three injected helpers must be set before any call; CheckListMapper_.init_ sets
 * them.
 */
package btime.com.br.app.mapper;

import android.content.Context;
import android.text.TextUtils;

import btime.com.br.app.database.ChecklistDao;
import btime.com.br.app.database.PendencyTypeDao;
import btime.com.br.app.enums.AtiveInativeEnum;
import btime.com.br.app.enums.CheckListTypeEnum;
import btime.com.br.app.enums.TypeViewHolder;
import btime.com.br.app.enums.YesNoEnum;
import btime.com.br.app.model.Bank;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.CheckListCategory;
import btime.com.br.app.model.CheckListType;
import btime.com.br.app.model.Choice;
import btime.com.br.app.model.PendencyType;
import btime.com.br.app.model.Photo;
import btime.com.br.core.modelresponse.BankResponse;
import btime.com.br.core.modelresponse.CheckListResponse;
import btime.com.br.core.modelresponse.DocumentResponse;
import btime.com.br.core.modelresponse.GalleryResponse;
import btime.com.br.core.modelresponse.LocationResponse;
import btime.com.br.core.modelresponse.OptionResponse;
import btime.com.br.core.modelresponse.ReplyResponse;
import btime.com.br.core.util.DateUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class CheckListMapper {

    Context context;

    /**
     * Source of Realm instances and of stored checklists looked up by the composite key; both
     * public and private mapping paths open instances through it.
     */
    ChecklistDao checklistDao;

    /**
     * Read only for PENDENCY items, whose choices come from stored pendency types rather than from
     * the response.
     */
    PendencyTypeDao pendencyTypeDao;

    /**
     * Builds Photo objects from document responses, both for gallery replies and for additional
     * photos on other types.
     */
    PhotoMapper photoMapper;

    /**
     * Maps a list of responses using one Realm for lookups, closed after the loop. Nested children
     * come back through this method, so each level opens and closes its own instance. Items are
     * created with new and added to a fresh RealmList, so nothing is written to Realm here.
     */
    public RealmList<CheckList> fromCheckListResponse(String serviceOrderUuid, ArrayList<CheckListResponse> checkListsResponse, boolean checkListsConditionalFields) {
        RealmList<CheckList> checkListRealmList = new RealmList<>();
        Realm realm = checklistDao.getInstance();
        for (CheckListResponse checkListResponse : checkListsResponse) {
            // Service order "abc" and item id 7 give "abc_7"; the format must match the key set in
            // the private overload, or stored items are never found.
            String idByServiceOrder = serviceOrderUuid + "_" + checkListResponse.getId();
            CheckList oldCheckList = checklistDao.getChecklistByIdByServiceOrder(realm, idByServiceOrder);
            // The managed old item is passed in so PhotoMapper can use it while the Realm is still
            // open.
            CheckList checkList = fromCheckListResponse(serviceOrderUuid, checkListResponse, oldCheckList, checkListsConditionalFields);
            if (oldCheckList != null) {
                // copyFromRealm gives a detached copy that stays readable after realm.close()
                // below; the old reply is applied only once the new item is fully built from the
                // response.
                checkList.setReplyFromOldCheckList(realm.copyFromRealm(oldCheckList));
            }
            // Filtering runs after the item and its children are mapped, so a skipped yes/no item
            // takes its mapped children with it.
            if (!shouldSkipChecklist(checkList, checkListsConditionalFields)) {
                checkListRealmList.add(checkList);
            }
        }
        // Closing here invalidates the managed oldCheckList objects, which is why only the copies
        // taken above outlive the loop.
        realm.close();
        return checkListRealmList;
    }

    // Yes/no items are left out when conditional fields are enabled.
    private boolean shouldSkipChecklist(CheckList checkList, boolean checkListsConditionalFields) {
        boolean shouldSkipChecklist = false;
        // A null item, or one with no type, is kept; only a YESNO type with the flag on returns
        // true.
        if (checkListsConditionalFields && checkList != null) {
            if (checkList.getCheckListType() != null) {
                if (checkList.getCheckListType().getCheckListTypeEnum() == CheckListTypeEnum.YESNO) {
                    shouldSkipChecklist = true;
                }
            }
        }
        return shouldSkipChecklist;
    }

    /**
     * Builds one item: plain response fields first, then children, then the type-specific reply,
     * annotation and photos, then the category.
     */
    private CheckList fromCheckListResponse(String serviceOrderUuid, CheckListResponse checkListResponse, CheckList oldCheckList, boolean checkListsConditionalFields) {
        CheckList checkList = new CheckList();
        checkList.setIdByServiceOrder(serviceOrderUuid + "_" + checkListResponse.getId());
        checkList.setId(checkListResponse.getId());
        checkList.setServiceOrderUuid(serviceOrderUuid);
        checkList.setTitle(checkListResponse.getName());
        checkList.setAllowNull(checkListResponse.getAllowNull());
        checkList.setRequired(checkListResponse.getRequired());
        checkList.setPhotoRequired(checkListResponse.getPhotoRequired());
        checkList.setAnnotationRequired(checkListResponse.getAnnotationRequired());
        checkList.setActionPlanRequired(checkListResponse.getActionPlanRequired());
        checkList.setOrdination(checkListResponse.getOrdination());
        checkList.setCategoryOrdination(checkListResponse.getCategoryOrdination());
        checkList.setQuantityOfPhotos(checkListResponse.getQuantityOfPhotos());
        checkList.setPhotoEnabled(checkListResponse.getPhotoEnabled());
        checkList.setAnnotationEnabled(checkListResponse.getAnnotationEnabled());
        checkList.setActionPlanEnabled(checkListResponse.getActionPlanEnabled());
        checkList.setPhotosFromGallery(checkListResponse.getPhotosFromGallery());
        checkList.setExpectedCheckboxReply(checkListResponse.getExpectedCheckboxReply());
        // Recursion through the public overload means children get the same key format, old-reply
        // carry-over and yes/no filtering as top-level items.
        checkList.setChildren(fromCheckListResponse(serviceOrderUuid, checkListResponse.getChildren(), checkListsConditionalFields));

        // Without a type response, no reply, annotation or photos are read, and the item keeps a
        // null type.
        if (checkListResponse.getCheckListTypeResponse() != null) {

            CheckListType checkListType = new CheckListType();
            checkListType.setId(checkListResponse.getCheckListTypeResponse().getId());

            ReplyResponse replyResponse = checkListResponse.getReplyResponse();
            // The setters below test the reply's runtime class (Boolean, String, Double, Integer,
            // ArrayList) and leave their field unset when it doesn't match.
            Object reply = replyResponse.getReply();
            String annotation = replyResponse.getDescription();

            switch (checkListResponse.getCheckListTypeResponse().getCheckListTypeEnumResponse()) {
                case PLACE_LOCATION:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.PLACE_LOCATION, TypeViewHolder.CHECKLIST_PLACE_LOCATION);
                    break;
                case PLACE_PERSON:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.PLACE_PERSON, TypeViewHolder.CHECKLIST_PLACE_PERSON);
                    break;
                case COMPLIANCE:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.COMPLIANCE, TypeViewHolder.CHECKLIST_COMPLIANCE);
                    break;
                // The response's CHECKBOX becomes YESNO, the type shouldSkipChecklist filters out.
                case CHECKBOX:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.YESNO, TypeViewHolder.CHECKLIST_YES_NO);
                    setCheckboxReply(checkList, reply);
                    break;
                case TEXT:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.TEXT, TypeViewHolder.CHECKLIST_TEXT);
                    setTextReply(checkList, reply);
                    break;
                case NUMERIC:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.NUMERIC, TypeViewHolder.CHECKLIST_NUMERIC);
                    setNumericFloatReply(checkList, reply);
                    break;
                case CPF_CNPJ:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.CPF_CNPJ, TypeViewHolder.CHECKLIST_CPF_CNPJ);
                    setCpfCnpjReply(checkList, reply);
                    break;
                case DATE:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.DATE, TypeViewHolder.CHECKLIST_DATE);
                    // DATE and DATE_TIME differ only in the pattern handed to DateUtil.
                    setDateReply(checkList, reply, "yyyy-MM-dd");
                    break;
                case DATE_TIME:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.DATE_TIME, TypeViewHolder.CHECKLIST_DATE_TIMER);
                    setDateReply(checkList, reply, "yyyy-MM-dd HH:mm:ss");
                    break;
                case FLOAT:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.FLOAT, TypeViewHolder.CHECKLIST_NUMERIC_FLOAT);
                    setNumericFloatReply(checkList, reply);
                    break;
                case SELECT:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.SELECT, TypeViewHolder.CHECKLIST_SINGLE_CHOICE);
                    // Choices are attached before the reply is read, so the selected choice is one
                    // of the objects in this list.
                    RealmList<Choice> choices = getSelectChoices(checkListResponse);
                    checkList.setChoices(choices);
                    setSelectReply(choices, checkList, reply);
                    break;
                case MULTIPLE:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.MULTIPLE, TypeViewHolder.CHECKLIST_MULTIPLE_CHOICE);
                    checkList.setTypeViewHolder(TypeViewHolder.CHECKLIST_MULTIPLE_CHOICE);
                    RealmList<Choice> choicesMultiple = getSelectChoices(checkListResponse);
                    checkList.setChoices(choicesMultiple);
                    setMultipleReply(choicesMultiple, checkList, reply);
                    break;
                case GALLERY:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.GALLERY, TypeViewHolder.CHECKLIST_PHOTO);
                    // Gallery photos come from the reply itself; the additional-photo step after
                    // the switch skips GALLERY, so this list is not replaced.
                    checkList.setPhotos(extractGalleryPhotos(reply, checkList.getPhotosFromGallery(), oldCheckList));
                    break;
                case BANK:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.BANK, TypeViewHolder.CHECKLIST_BANK);
                    setBankReply(checkList, reply);
                    break;
                case SIGN:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.SIGN, TypeViewHolder.CHECKLIST_SIGN);
                    break;
                case PENDENCY:
                    // PENDENCY reads stored pendency types through a separate Realm instance. Each
                    // one is copied into a new Choice, so the choices stay usable after the close
                    // below. No reply is read for this type.
                    Realm realm = this.checklistDao.getInstance();
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.PENDENCY, TypeViewHolder.CHECKLIST_PENDENCY);
                    RealmResults<PendencyType> pendencyTypes = this.pendencyTypeDao.getPendencyTypes(realm);
                    RealmList<Choice> choicesPendency = new RealmList<>();
                    for (PendencyType pendencyType : pendencyTypes) {
                        choicesPendency.add(new Choice(pendencyType.getId(), pendencyType.getName()));
                    }
                    checkList.setChoices(choicesPendency);
                    realm.close();
                    break;
                case SYSTEM_STATUS:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.SYSTEM_STATUS, TypeViewHolder.CHECKLIST_SYSTEM_STATUS);
                    setSystemStatusReply(checkList, reply);
                    break;
                case LOCATION:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.LOCATION, TypeViewHolder.CHECKLIST_LOCATION);
                    setLocationReply(checkList, reply);
                    break;
                case INTEGRATION:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.INTEGRATION, TypeViewHolder.CHECKLIST_INTEGRATION);
                    checkList.setRequestUrl(checkListResponse.getRequestUrl());
                    checkList.setResponseUrl(checkListResponse.getResponseUrl());
                    break;
                case ACTION_PLAN:
                    setChecklistType(checkListType, checkList, CheckListTypeEnum.ACTION_PLAN, TypeViewHolder.CHECKLIST_ACTION_PLAN);
                    break;
                default:
                    // Unknown response types become EMPTY with the DEFAULT holder, which also
                    // keeps them out of the additional-photo step.
                    checkListType.setCheckListTypeEnum(CheckListTypeEnum.EMPTY);
                    checkList.setTypeViewHolder(TypeViewHolder.DEFAULT);
                    checkList.setCheckListType(checkListType);
                    break;
            }

            // Runs after the switch. For TEXT items, a non-empty description overwrites the text
            // reply, since both land in the annotation field.
            setChecklistAnnotation(checkList, annotation);
            // For typed items other than GALLERY and EMPTY, this replaces the photo list with
            // photos built from the reply's documents.
            setChecklistAdditionalPhotos(checkList, oldCheckList, replyResponse);
        }

        // Category is copied whether or not a type response exists.
        if (checkListResponse.getCheckListCategory() != null) {
            CheckListCategory checkListCategory = new CheckListCategory();
            checkListCategory.setId(checkListResponse.getCheckListCategory().getId());
            checkListCategory.setName(checkListResponse.getCheckListCategory().getName());
            checkList.setCheckListCategory(checkListCategory);
        }

        return checkList;
    }

    /**
     * Attaches the same CheckListType instance that the caller created with the response's type
     * id.
     */
    private void setChecklistType(CheckListType checkListType, CheckList checkList, CheckListTypeEnum checkListTypeEnum, TypeViewHolder typeViewHolder) {
        checkListType.setCheckListTypeEnum(checkListTypeEnum);
        checkList.setTypeViewHolder(typeViewHolder);
        checkList.setCheckListType(checkListType);
    }

    /**
     * true gives YES and false gives NO; null or any non-Boolean reply leaves the yes/no value
     * unset.
     */
    private void setCheckboxReply(CheckList checkList, Object reply) {
        if (reply instanceof Boolean) {
            Boolean replyBoolean = (Boolean) reply;
            if (replyBoolean) {
                checkList.setYesNoEnum(YesNoEnum.YES);
            } else {
                checkList.setYesNoEnum(YesNoEnum.NO);
            }
        }
    }

    /**
     * A text reply is stored as the annotation, which a later non-empty description can overwrite.
     */
    private void setTextReply(CheckList checkList, Object reply) {
        if (reply instanceof String) {
            if (!TextUtils.isEmpty(reply.toString())) {
                checkList.setAnnotation(reply.toString());
            }
        }
    }

    /**
     * Used for both NUMERIC and FLOAT. A Double 5.0 is stored as the string "5.0"; any other reply
     * class leaves the value unset.
     */
    private void setNumericFloatReply(CheckList checkList, Object reply) {
        if (reply instanceof Double) {
            checkList.setValue(reply.toString());
        } else if (reply instanceof Integer) {
            if (!TextUtils.isEmpty(reply.toString())) {
                checkList.setValue(reply.toString());
            }
        }
    }

    private void setCpfCnpjReply(CheckList checkList, Object reply) {
        if (reply instanceof String) {
            if (!TextUtils.isEmpty(reply.toString())) {
                checkList.setCpfCnpj(reply.toString());
            }
        }
    }

    /**
     * Empty strings and strings that DateUtil returns null for leave the date unset.
     */
    private void setDateReply(CheckList checkList, Object reply, String pattern) {
        if (reply instanceof String) {
            if (!TextUtils.isEmpty(reply.toString())) {
                Date dateTime = DateUtil.convertStringToDate(reply.toString(), pattern);
                if (dateTime != null) {
                    checkList.setDate(dateTime);
                }
            }
        }
    }

    /**
     * Ids are kept as strings, so the select and multiple replies are matched by string
     * comparison.
     */
    private RealmList<Choice> getSelectChoices(CheckListResponse checkListResponse) {
        RealmList<Choice> choices = new RealmList<>();
        for (OptionResponse optionResponse : checkListResponse.getCheckListOptions()) {
            choices.add(new Choice(optionResponse.getId().toString(), optionResponse.getName()));
        }
        return choices;
    }

    /**
     * A numeric reply is truncated to int and compared with choice ids, not list positions. For
     * example, 3.0 becomes "3" and picks the first choice whose id is "3". No match, or a
     * non-Double reply, leaves nothing selected.
     */
    private void setSelectReply(RealmList<Choice> choices, CheckList checkList, Object reply) {
        if (reply instanceof Double) {
            Double replyDouble = (Double) reply;
            int choiceIndex = replyDouble.intValue();
            Choice selectedChoice = null;
            for (Choice choice : choices) {
                if (String.valueOf(choiceIndex).equals(choice.getId())) {
                    selectedChoice = choice;
                    break;
                }
            }
            if (selectedChoice != null) {
                checkList.setChoiceSelected(selectedChoice);
            }
        }
    }

    /**
     * An ArrayList reply such as [2.0, 5.0] selects the choices with ids "2" and "5", in reply
     * order. Non-Double elements are dropped, and a repeated id adds the same choice twice. An
     * ArrayList with no matches still sets an empty selection; any other reply class sets nothing.
     */
    private void setMultipleReply(RealmList<Choice> choices, CheckList checkList, Object reply) {
        if (reply instanceof ArrayList) {
            RealmList<Choice> choicesSelected = new RealmList<>();
            ArrayList replyArray = (ArrayList) reply;
            ArrayList<Integer> replyInt = new ArrayList<>();
            for (Object replyObject : replyArray) {
                if (replyObject instanceof Double) {
                    Double r = (Double) replyObject;
                    replyInt.add(r.intValue());
                }
            }
            for (Integer replyId : replyInt) {
                for (Choice choice : choices) {
                    if (replyId.toString().equals(choice.getId())) {
                        choicesSelected.add(choice);
                    }
                }
            }
            checkList.setChoicesSelected(choicesSelected);
        }
    }

    /**
     * true maps to ATIVE and false to INACTIVE; other replies leave the status unset.
     */
    private void setSystemStatusReply(CheckList checkList, Object reply) {
        if (reply instanceof Boolean) {
            Boolean replyBoolean = (Boolean) reply;
            if (replyBoolean) {
                checkList.setAtiveInativeEnum(AtiveInativeEnum.ATIVE);
            } else {
                checkList.setAtiveInativeEnum(AtiveInativeEnum.INACTIVE);
            }
        }
    }

    private void setChecklistAnnotation(CheckList checkList, String annotation) {
        if (!TextUtils.isEmpty(annotation)) {
            checkList.setAnnotation(annotation);
        }
    }

    /**
     * Round-trips the untyped reply through Gson JSON to read it as a BankResponse. A null reply
     * serializes to "null", which parses back to null, so no bank is set.
     */
    private void setBankReply(CheckList checkList, Object reply) {
        String serviceResponse = new Gson().toJson(reply);
        BankResponse bankResponse = new Gson().fromJson(serviceResponse, BankResponse.class);
        if (bankResponse != null) {
            Bank bank = new Bank();
            bank.setAccountCheckNumber(bankResponse.getAccountCheckNumber());
            bank.setAccountNumber(bankResponse.getAccountNumber());
            bank.setAgencyNumber(bankResponse.getAgencyNumber());
            bank.setCode(bankResponse.getBankCode());
            bank.setName(bankResponse.getBankName());
            checkList.setBank(bank);
        }
    }

    /**
     * Same Gson round-trip as the bank reply; only the search text of the location is kept.
     */
    private void setLocationReply(CheckList checkList, Object reply) {
        String serviceResponse = new Gson().toJson(reply);
        LocationResponse locationResponse = new Gson().fromJson(serviceResponse, LocationResponse.class);
        if (locationResponse != null) {
            checkList.setLocationStr(locationResponse.getSearch());
        }
    }

    /**
     * The third parameter is the stored old item, passed through to PhotoMapper. The reply is read
     * as a list of gallery entries, each entry's document becomes a Photo, and null photos are
     * dropped. A null or empty reply gives an empty list.
     */
    private RealmList<Photo> extractGalleryPhotos(Object reply, boolean photosFromGallery, CheckList checkList) {
        RealmList<Photo> photos = new RealmList<>();
        String reponse = new Gson().toJson(reply);
        Type listType = new TypeToken<ArrayList<GalleryResponse>>() {
        }.getType();
        ArrayList<GalleryResponse> pojos = new Gson().fromJson(reponse, listType);

        if (pojos != null && !pojos.isEmpty()) {
            for (GalleryResponse galleryResponse : pojos) {
                DocumentResponse documentResponse = galleryResponse.getDocumentResponse();
                Photo photo = photoMapper.fromDocumentResponse(documentResponse, photosFromGallery, checkList);
                if (photo != null) {
                    photos.add(photo);
                }
            }
        }
        return photos;
    }

    private void setChecklistAdditionalPhotos(CheckList checkList, CheckList oldCheckList, ReplyResponse replyResponse) {
        if (canSetAdditionalPhotos(checkList)) {
            checkList.setPhotos(extractAdditionalPhotos(replyResponse, checkList.getPhotosFromGallery(), oldCheckList));
        }
    }

    /**
     * Uses PhotoMapper's list overload on the reply's document responses and wraps the result in a
     * new RealmList.
     */
    private RealmList<Photo> extractAdditionalPhotos(ReplyResponse replyResponse, boolean photoFromGallery, CheckList checkList) {
        RealmList<Photo> photos = new RealmList<>();
        ArrayList<DocumentResponse> pojos = replyResponse.getDocumentResponses();
        photos.addAll(photoMapper.fromDocumentResponse(pojos, photoFromGallery, checkList));
        return photos;
    }

    /**
     * True only when a type is set and is neither GALLERY nor EMPTY, so SIGN, PENDENCY and the
     * rest also receive document photos.
     */
    private boolean canSetAdditionalPhotos(CheckList checkList) {
        boolean canSetAdditionalPhotos = false;
        CheckListType checkListType = checkList.getCheckListType();
        CheckListTypeEnum checkListTypeEnum = null;
        if (checkListType != null) {
            checkListTypeEnum = checkListType.getCheckListTypeEnum();
        }
        if (checkListTypeEnum != null) {
            if (checkListTypeEnum != CheckListTypeEnum.GALLERY &&
                    checkListTypeEnum != CheckListTypeEnum.EMPTY) {
                canSetAdditionalPhotos = true;
            }
        }
        return canSetAdditionalPhotos;
    }


}
