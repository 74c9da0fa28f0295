/*
 * Runs in the background to push completed and paused work orders from the local Realm store to
 * the server, then stops itself. onCreate starts a worker thread that opens Realm, detaches copies
 * of finished orders and, for each one, logs its replies, creates the order on the server if it
 * was made offline, sends checklist replies, uploads the evidence image and sends events;
 * afterwards it sends replies for paused orders. Building the reply payload in getCheckListRequest
 * also uploads pending photos and signatures and saves checklist rows, so it is not a pure
 * conversion. The order being processed is held in sendingOrder, which payload building, request
 * counting and progress reporting all read, and the progress counters are shared across orders on
 * that one thread.
 */
package btime.com.br.app.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.app.controller.EventController;
import btime.com.br.app.controller.PhotoController;
import btime.com.br.app.controller.SignController;
import btime.com.br.app.database.OrderDao;
import btime.com.br.app.enums.AtiveInativeEnum;
import btime.com.br.app.enums.CheckListTypeEnum;
import btime.com.br.app.enums.YesNoEnum;
import btime.com.br.app.model.ActionPlan;
import btime.com.br.app.model.Address;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.Choice;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.Photo;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.UpdateProgress;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.usecase.services.PostNewServiceUseCase;
import btime.com.br.app.util.LocationController;
import btime.com.br.app.util.StringUtil;
import btime.com.br.core.api.documents.DocumentsApi;
import btime.com.br.core.api.order.OrderApi;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.modelrequest.ActionPlanRequest;
import btime.com.br.core.modelrequest.BankRequest;
import btime.com.br.core.modelrequest.CheckListRequest;
import btime.com.br.core.modelrequest.ContentChecklistRequest;
import btime.com.br.core.modelrequest.DocumentCheckList;
import btime.com.br.core.modelrequest.LocationRequest;
import btime.com.br.core.modelrequest.PendencyRequest;
import btime.com.br.core.modelrequest.SignRequest;
import btime.com.br.core.modelresponse.DocumentResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.wrapper.Crashlytics;

import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.shipbook.shipbooksdk.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class OrderService extends Service {
    DocumentsApi documentsApi;
    OrderDao orderDao;
    OrderApi orderApi;
    Session session;
    LocationController locationController;
    PostNewServiceUseCase postNewServiceUseCase;
    EventController eventController;
    private Realm realm;
    /**
     * The order the worker loop is handling right now; getActionPlans, getDocumentsCheckLists,
     * countRequests and updateProgress read it instead of taking the order as a parameter, so it
     * must be set before replies are built.
     */
    Order sendingOrder;
    private Gson gson = new Gson();
    /**
     * Uuids of orders for which an evidence, photo or signature upload failed; an order in this
     * set does not get its final event in onCreate. Nothing in this class removes entries, and the
     * set ignores duplicates.
     */
    private LinkedHashSet<String> ordersWithPhotoError = new LinkedHashSet<>();
    private PhotoController photoController = PhotoController.getInstance();
    private SignController signController = SignController.getInstance();

    /**
     * Progress counters: requests counts successful calls so far, totalRequests is the expected
     * number for the current order, and totalPhotos is added into that total by countRequests;
     * resetProgress zeroes all three.
     */
    Integer requests = 0;
    Integer totalRequests = 0;
    Integer totalPhotos = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        // All work runs on this one thread, and the Realm instance is obtained here because Realm
        // instances are bound to the thread that opened them; every later use of realm, including
        // the paused-order pass and the close, stays on this thread.
        new Thread(() -> {
            realm = orderDao.getInstance();
            RealmResults<Order> orders = orderDao.getFinishedOrders(realm);

            if (orders != null && orders.size() > 0) {
                // copyFromRealm detaches the orders, so setters such as setId and setEvidenceId
                // can be called on them outside a write transaction; changes only reach the
                // database through the explicit orderDao.save calls.
                Iterator<Order> iterator = realm.copyFromRealm(orders).iterator();

                while (iterator.hasNext()) {
                    Order order;
                    order = iterator.next();
                    sendingOrder = order;
                    try {
                        // Logging builds the reply payload, which already uploads any pending
                        // photos and signatures, so by the time replies are sent below those
                        // uploads have normally happened and their ids are reused.
                        logReplies(order);
                        if (order.isOffline()) {
                            // Must run before replies are sent, because createServiceOrderAtServer
                            // replaces the local id with the server id that sendReply uses in its
                            // URL.
                            createServiceOrderAtServer(order);
                        }
                        // Unproductive and refused orders skip the reply upload but still go on to
                        // the evidence and event steps.
                        if (order.getFilter() != Filter.UNPRODUCTIVE && order.getFilter() != Filter.REFUSED) {
                            countRequests();
                            // If any reply batch fails, this order's evidence and events are
                            // skipped; the saved-replies record is left untouched so the same
                            // replies are sent again on a later run.
                            if (!sendAndSaveRepliesJSON(order)) continue;
                        }
                        // The final event goes out only when the evidence upload and bulk events
                        // both succeed and no photo or signature upload failed for this order
                        // during payload building.
                        if (uploadEvidence(order) && eventController.sendBulkEvents(order)) {
                            if (!ordersWithPhotoError.contains(order.getUuid()))
                                eventController.sendEvent(order, true);
                        }
                    } catch (Exception e) {
                        // A failure on one order is logged and the loop moves on to the next order
                        // rather than ending the service.
                        Crashlytics.logException(e);
                    }
                }
            }

            // Paused orders are handled after finished ones, while realm is still open, which is
            // why close comes last.
            this.uploadPausedOrdersReplies();
            stopSelf();
            realm.close();
        }).start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Creates an order that was made offline on the server and, on success, stores the server id
     * and clears the offline flag.
     */
    private void createServiceOrderAtServer(Order order) {
        UserSession user = session.getUserSession();
        String serviceId = order.getServiceId();
        Integer customerId = order.getCustomer().getId();
        Address addressWS = order.getAddress();
        String filterKey = order.getFilter().getOption();
        Integer companyId = order.getCompanyId();
        Integer placeId = order.getPlace().getId();
        int newServiceId = 0;
        // A place without an id has not been created at the server yet, so it is sent whole; an
        // order by customer has no place (getPlace gives an empty one)
        Place localPlace = placeId == null && order.getPlace().getPlaceLevelValue() != null ? order.getPlace() : null;

        // Without a user session no request is made and newServiceId stays 0, which the check
        // below treats as failure.
        if (user != null) {
            newServiceId = postNewServiceUseCase.postNewServiceSynchronously(
                    realm,
                    serviceId,
                    customerId,
                    placeId,
                    user.getId(),
                    addressWS,
                    companyId,
                    filterKey,
                    order.getUuid(),
                    localPlace);
        }
        // A result of 0 means the order was not created; it then keeps its local id and offline
        // flag, and the caller goes on to the reply step with that id.
        if (newServiceId != 0) {
            order.setId(newServiceId);
            order.setOffline(false);
            orderDao.save(realm, order, null);
        }
    }

    /**
     * Uploads the evidence image once; a stored evidence id means it was already uploaded, so
     * later runs skip it. Returns false only when an upload was tried and failed.
     */
    private boolean uploadEvidence(Order order) {
        if (order.getEvidenceUri() != null && order.getEvidenceId() == null) {
            countRequests();
            Response<DocumentResponse> responseDocument = uploadImage(order.getDescriptionReason(), order.getEvidenceUri());
            // Unlike isValidResponse, this also requires the response status flag, so a response
            // with data but a false status counts as a failure.
            if ((responseDocument == null) || !responseDocument.isStatus() || responseDocument.getData() == null) {
                ordersWithPhotoError.add(order.getUuid());
                Crashlytics.logException(new Exception("Error upload Evidence!"));
                return false;
            }
            order.setEvidenceId(responseDocument.getData().getId());
            addRequest();
            // Saving right away persists the evidence id, so a later failure elsewhere in this
            // order does not cause the image to be uploaded again.
            orderDao.save(realm, order, null);
        }

        return true;
    }

    /**
     * Sends checklist replies for orders whose execution is paused; no evidence or events are sent
     * for them, and getActionPlans leaves action plans out for paused orders.
     */
    private void uploadPausedOrdersReplies() {
        RealmResults<Order> orders = orderDao.getPausedExecutionOrders(realm);

        if (orders != null && !orders.isEmpty()) {
            Iterator<Order> iterator = realm.copyFromRealm(orders).iterator();

            while (iterator.hasNext()) {
                Order order = iterator.next();
                try {
                    this.sendingOrder = order;
                    logReplies(order);
                    sendAndSaveRepliesJSON(order);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        }
    }

    /**
     * Sends only what the server has not yet accepted, using the last successfully sent payload
     * stored in preferences under the order uuid. Returns false only when a send was attempted and
     * failed; no content or no differences count as success. Example: saved holds checklists 1 and
     * 2, current holds 1 changed, 2 unchanged and a new 3, so the diff sends 1 and 3.
     */
    private boolean sendAndSaveRepliesJSON(final Order order) {
        ArrayList<CheckListRequest> currentCheckListRequest = getCheckListRequest(order.getCheckLists(), order.getUuid());
        ContentChecklistRequest currentReplies = new ContentChecklistRequest();
        currentReplies.setContent(currentCheckListRequest);
        // The JSON is built from the same request objects that are sent, so it can be compared
        // against the JSON saved after the previous successful send.
        String currentRepliesJSON = new Gson().toJson(currentReplies);
        String savedRepliesJSON = session.getPreferencesString(order.getUuid());

        // First send for this order: everything goes, and the snapshot is stored only after every
        // batch succeeded.
        if (TextUtils.isEmpty(savedRepliesJSON) && !currentReplies.getContent().isEmpty()) {
            if (sendReplies(currentReplies.getContent(), order)) {
                session.savePreferencesString(order.getUuid(), currentRepliesJSON);
                return true;
            }
            return false;
        } else if (!TextUtils.isEmpty(savedRepliesJSON) && !TextUtils.isEmpty(currentRepliesJSON)) {
            ArrayList<CheckListRequest> replies = getRepliesDiff(savedRepliesJSON, currentRepliesJSON);
            if (!replies.isEmpty()) {
                if (sendReplies(replies, order)) {
                    session.savePreferencesString(order.getUuid(), currentRepliesJSON);
                    return true;
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Sends the replies in batches of 25, one POST per batch, stopping at the first failure.
     * Example: 60 replies give batches of 25, 25 and 10. Batches already accepted before a failure
     * are resent on the next run, because the caller only stores the snapshot on full success. An
     * empty list returns false; both callers pass non-empty lists.
     */
    private boolean sendReplies(List<CheckListRequest> replies, Order order) {
        List<List<CheckListRequest>> lResult = Lists.partition(replies, 25);
        boolean success = false;

        for (List<CheckListRequest> lReplies : lResult) {
            ContentChecklistRequest contentChecklistRequest = new ContentChecklistRequest();
            contentChecklistRequest.setContent(lReplies);

            success = sendReply(order, contentChecklistRequest);
            if (!success) break;
        }

        return success;
    }

    /**
     * Writes the reply payload to the remote log in the same 25-item batches that are sent.
     * Building the payload here has the side effects of getCheckListRequest, including uploads.
     */
    private void logReplies(Order order) {
        List<CheckListRequest> replies = getCheckListRequest(order.getCheckLists(), order.getUuid());
        List<List<CheckListRequest>> lResult = Lists.partition(replies, 25);

        for (List<CheckListRequest> lReplies : lResult) {
            String tag = getTagFor(order);
            // Without a user session there is no tag, and nothing is logged for this order.
            if (TextUtils.isEmpty(tag)) return;
            ContentChecklistRequest contentChecklistRequest = new ContentChecklistRequest();
            contentChecklistRequest.setContent(lReplies);
            Log.i(tag, new Gson().toJson(contentChecklistRequest));
        }
    }

    /**
     * Builds the log tag as workspace name, user id, order id and order uuid joined by hyphens,
     * for example ws-u1-17-abc.
     */
    private String getTagFor(Order order) {
        final UserSession user = session.getUserSession();
        if (user != null) {
            final String login = user.getId();
            return String.format("%s-%s-%d-%s", user.getWorkspace().getName(), login, order.getId(), order.getUuid());
        }
        return null;
    }

    private boolean sendReply(Order order, ContentChecklistRequest reply) {
        // Only a successful post advances the progress counter.
        if (orderApi.onPostServiceOrderReplies(order.getId(), reply)) {
            addRequest();
            return true;
        }
        return false;
    }

    /**
     * Returns the replies that are changed or new compared with the saved snapshot. Both sides are
     * parsed from JSON so they are compared in the same serialized form.
     */
    private ArrayList<CheckListRequest> getRepliesDiff(String savedReplies, String currentReplies) {
        ContentChecklistRequest savedCheckList = gson.fromJson(savedReplies, ContentChecklistRequest.class);
        ContentChecklistRequest currentCheckList = gson.fromJson(currentReplies, ContentChecklistRequest.class);

        ArrayList<CheckListRequest> replies = new ArrayList<>();

        replies.addAll(getChangedReplies(savedCheckList.getContent(), currentCheckList.getContent()));
        replies.addAll(getNewReplies(savedCheckList.getContent(), currentCheckList.getContent()));

        // Remove empty replies
        Iterables.removeIf(replies, checkListRequest -> checkListRequest != null && checkListRequest.isEmpty());

        return replies;
    }

    /**
     * For each saved reply, finds the current reply with the same checklist id whose JSON differs,
     * and returns it; if none matches, the empty placeholder is returned. A saved reply missing
     * from the current list also yields a placeholder, so removed answers are not sent.
     * Collections2.transform is a lazy view, evaluated when the caller copies it with addAll.
     */
    private Collection<CheckListRequest> getChangedReplies(List<CheckListRequest> savedReplies, List<CheckListRequest> currentReplies) {
        return Collections2.transform(savedReplies, savedReply -> Iterables.find(currentReplies, input -> {
            if (savedReply == null || input == null || !savedReply.getChecklistId().equals(input.getChecklistId()))
                return false;
            String currentReplyJSON = gson.toJson(savedReply);
            String replyJSON = gson.toJson(input);

            return !currentReplyJSON.equals(replyJSON);
        }, new CheckListRequest()));
    }

    /**
     * For each current reply, returns it only when no saved reply has the same checklist id;
     * replies already in the snapshot become empty placeholders, since changed ones are handled by
     * getChangedReplies. The local isNew is true when the id is already in the snapshot.
     */
    private Collection<CheckListRequest> getNewReplies(List<CheckListRequest> savedReplies, List<CheckListRequest> currentReplies) {
        return Collections2.transform(currentReplies, input -> {
            boolean isNew = Iterables.any(savedReplies, key -> {
                if (key == null || input == null) {
                    return false;
                } else {
                    return key.getChecklistId().equals(input.getChecklistId());
                }
            });

            if (isNew) {
                return new CheckListRequest();
            } else {
                return input;
            }
        });
    }

    /**
     * Turns the order's answered checklists into request objects, one per checklist, with a value
     * shape chosen by checklist type. Photos and signatures that are not yet uploaded are uploaded
     * on the way, their ids are saved, and each upload advances progress. Types not listed in the
     * switch produce nothing. orderId is the order uuid.
     */
    private ArrayList<CheckListRequest> getCheckListRequest(RealmList<CheckList> checkList, String orderId) {
        ArrayList<CheckListRequest> content = new ArrayList<>();

        for (CheckList checkListItem : checkList) {
            // Ignores checklists without a type or without any replies
            if (checkListItem.getCheckListType() == null || !checklistHasAnswers(checkListItem))
                continue;

            switch (checkListItem.getCheckListType().getCheckListTypeEnum()) {
                // Place checklists send the list of selected place ids and are left out when no
                // place is selected.
                case PLACE_LOCATION:
                case PLACE_PERSON:
                    CheckListRequest placeRequest = new CheckListRequest<>();
                    Collection<Integer> placeIds = Collections2.transform(checkListItem.getPlaces(), Place::getId);
                    if (!placeIds.isEmpty()) {
                        placeRequest.setValue(placeIds);
                        placeRequest.setChecklistId(checkListItem.getId());
                        placeRequest.setChecklistType(checkListItem.getCheckListType().getCheckListTypeEnum().getOption());
                        placeRequest.setDescription(checkListItem.getAnnotation());
                        placeRequest.setPhotos(getDocumentsCheckLists(checkListItem, checkListItem.getPhotos()));
                        content.add(placeRequest);
                    }
                    break;
                case COMPLIANCE:
                    CheckListRequest complianceRequest = new CheckListRequest<>();
                    // Any answer other than YES, including no answer, is sent as false.
                    complianceRequest.setValue((checkListItem.getYesNoEnum() == YesNoEnum.YES));
                    complianceRequest.setChecklistId(checkListItem.getId());
                    complianceRequest.setChecklistType(checkListItem.getCheckListType().getCheckListTypeEnum().getOption());
                    complianceRequest.setDescription(checkListItem.getAnnotation());
                    complianceRequest.setPhotos(getDocumentsCheckLists(checkListItem, checkListItem.getPhotos()));
                    complianceRequest.setActionPlans(getActionPlans(checkListItem, orderId));
                    content.add(complianceRequest);
                    break;
                case YESNO:
                    CheckListRequest ynRequest = new CheckListRequest<>();
                    ynRequest.setChecklistId(checkListItem.getId());
                    ynRequest.setChecklistType(checkListItem.getCheckListType().getCheckListTypeEnum().getOption());
                    ynRequest.setDescription(checkListItem.getAnnotation());
                    ynRequest.setPhotos(getDocumentsCheckLists(checkListItem, checkListItem.getPhotos()));
                    ynRequest.setValue((checkListItem.getYesNoEnum() == YesNoEnum.YES));
                    ynRequest.setActionPlans(getActionPlans(checkListItem, orderId));
                    content.add(ynRequest);
                    break;
                case GALLERY:
                    CheckListRequest galleryRequest = new CheckListRequest<>();
                    galleryRequest.setChecklistId(checkListItem.getId());
                    galleryRequest.setChecklistType(checkListItem.getCheckListType().getCheckListTypeEnum().getOption());
                    // For a gallery, the photo documents are the value itself rather than
                    // attachments in the photos field.
                    galleryRequest.setValue(getDocumentsCheckLists(checkListItem, checkListItem.getPhotos()));
                    galleryRequest.setActionPlans(getActionPlans(checkListItem, orderId));
                    content.add(galleryRequest);
                    break;
                case SIGN:
                    CheckListRequest signRequest = new CheckListRequest<>();
                    signRequest.setChecklistId(checkListItem.getId());
                    signRequest.setChecklistType(checkListItem.getCheckListType().getCheckListTypeEnum().getOption());
                    signRequest.setDescription(checkListItem.getAnnotation());
                    signRequest.setPhotos(getDocumentsCheckLists(checkListItem, checkListItem.getPhotos()));

                    // Without a signature image the request is still added, only without a value.
                    if (checkListItem.getSign().getSignUri() != null) {
                        SignRequest signReq = new SignRequest();
                        signReq.setName(checkListItem.getSign().getName());
                        signReq.setDocument(checkListItem.getSign().getDocument());

                        // A signature already marked as uploaded is not sent again; its document
                        // id is looked up by its URI string instead.
                        if (!signController.isSignUploaded(checkListItem.getSign(), session)) {
                            Response<DocumentResponse> responseSign = uploadImage("", checkListItem.getSign().getSignUri());
                            boolean validResponseSign = isValidResponse(responseSign);
                            if (!validResponseSign) {
                                ordersWithPhotoError.add(orderId);
                                Crashlytics.logException(new Exception("Error upload Sign!"));
                                // A failed signature upload leaves the whole checklist out of the
                                // payload, and its order is marked so that the final event is not
                                // sent.
                                continue;
                            }
                            checkListItem.getSign().setSignId(responseSign.getData().getId());
                            signController.markSignAsUploaded(checkListItem.getSign(), session);
                            signReq.setDocumentId(responseSign.getData().getId());
                            // Saves the checklist so the signature id set above is persisted along
                            // with the uploaded mark.
                            orderDao.save(realm, checkListItem, null);
                            addRequest();
                        } else {
                            signReq.setDocumentId(signController.getId(checkListItem.getSign().getUriString(), session));
                        }

                        signRequest.setValue(signReq);
                    }
                    signRequest.setActionPlans(getActionPlans(checkListItem, orderId));
                    content.add(signRequest);
                    break;
                case PENDENCY:
                    CheckListRequest pendencyRequest = new CheckListRequest<>();
                    pendencyRequest.setChecklistId(checkListItem.getId());
                    pendencyRequest.setChecklistType(checkListItem.getCheckListType().getCheckListTypeEnum().getOption());
                    pendencyRequest.setPhotos(getDocumentsCheckLists(checkListItem, checkListItem.getPhotos()));

                    PendencyRequest pndRequest = new PendencyRequest();
                    // The selected choice is required here; the description is set only when an
                    // annotation was written.
                    pndRequest.setPendencyId(checkListItem.getChoiceSelected().getId());
                    if (!TextUtils.isEmpty(checkListItem.getAnnotation())) {
                        pndRequest.setDescription(checkListItem.getAnnotation());
                    }

                    pendencyRequest.setValue(pndRequest);
                    pendencyRequest.setActionPlans(getActionPlans(checkListItem, orderId));
                    content.add(pendencyRequest);
                    break;
                case SELECT:
                    CheckListRequest selectRequest = new CheckListRequest<>();
                    selectRequest.setChecklistId(checkListItem.getId());
                    selectRequest.setChecklistType(checkListItem.getCheckListType().getCheckListTypeEnum().getOption());
                    selectRequest.setValue(checkListItem.getChoiceSelected().getId());
                    selectRequest.setDescription(checkListItem.getAnnotation());
                    selectRequest.setPhotos(getDocumentsCheckLists(checkListItem, checkListItem.getPhotos()));
                    selectRequest.setActionPlans(getActionPlans(checkListItem, orderId));
                    content.add(selectRequest);
                    break;
                case MULTIPLE:
                    CheckListRequest multipleRequest = new CheckListRequest<>();
                    multipleRequest.setChecklistId(checkListItem.getId());
                    multipleRequest.setChecklistType(checkListItem.getCheckListType().getCheckListTypeEnum().getOption());
                    // Selected choice ids are sent as one string built by Arrays.toString; for ids
                    // 3 and 7 the value is "[3, 7]", and a null entry in the list shows up as null
                    // in that string.
                    String[] choicesId = new String[checkListItem.getChoicesSelected().size()];

                    for (int i = 0; i < checkListItem.getChoicesSelected().size(); i++) {
                        Choice choice = checkListItem.getChoicesSelected().get(i);
                        if (choice != null) {
                            choicesId[i] = choice.getId();
                        }
                    }

                    multipleRequest.setValue(Arrays.toString(choicesId));
                    multipleRequest.setDescription(checkListItem.getAnnotation());
                    multipleRequest.setPhotos(getDocumentsCheckLists(checkListItem, checkListItem.getPhotos()));
                    multipleRequest.setActionPlans(getActionPlans(checkListItem, orderId));
                    content.add(multipleRequest);
                    break;
                case TEXT:
                    CheckListRequest textRequest = new CheckListRequest<>();
                    textRequest.setChecklistId(checkListItem.getId());
                    textRequest.setChecklistType(checkListItem.getCheckListType().getCheckListTypeEnum().getOption());
                    // The value is the trimmed annotation, while the check below that decides
                    // whether the request is added uses the untrimmed annotation.
                    textRequest.setValue(checkListItem.getAnnotation().trim());
                    textRequest.setPhotos(getDocumentsCheckLists(checkListItem, checkListItem.getPhotos()));
                    if (!TextUtils.isEmpty(checkListItem.getAnnotation())) {
                        textRequest.setActionPlans(getActionPlans(checkListItem, orderId));
                        content.add(textRequest);
                    }
                    break;
                case FLOAT:
                case NUMERIC:
                    // Values that are empty, only dots or only hyphens are not sent at all.
                    if (!StringUtil.isEmptyOrHasJustDots(checkListItem.getValue()) && !StringUtil.isEmptyOrHasJustHyphens(checkListItem.getValue())) {
                        CheckListRequest numericRequest = new CheckListRequest<>();
                        numericRequest.setChecklistId(checkListItem.getId());
                        numericRequest.setChecklistType(checkListItem.getCheckListType().getCheckListTypeEnum().getOption());
                        numericRequest.setValue(StringUtil.fixDecimalValue(checkListItem.getValue()));
                        numericRequest.setDescription(checkListItem.getAnnotation());
                        numericRequest.setPhotos(getDocumentsCheckLists(checkListItem, checkListItem.getPhotos()));
                        numericRequest.setActionPlans(getActionPlans(checkListItem, orderId));
                        content.add(numericRequest);
                    }
                    break;
                case CPF_CNPJ:
                    CheckListRequest cpfCnpjRequest = new CheckListRequest<>();
                    cpfCnpjRequest.setChecklistId(checkListItem.getId());
                    cpfCnpjRequest.setChecklistType(checkListItem.getCheckListType().getCheckListTypeEnum().getOption());
                    cpfCnpjRequest.setValue(checkListItem.getCpfCnpj());
                    cpfCnpjRequest.setDescription(checkListItem.getAnnotation());
                    cpfCnpjRequest.setPhotos(getDocumentsCheckLists(checkListItem, checkListItem.getPhotos()));
                    cpfCnpjRequest.setActionPlans(getActionPlans(checkListItem, orderId));
                    content.add(cpfCnpjRequest);
                    break;
                case DATE:
                case DATE_TIME:
                    CheckListRequest dateRequest = new CheckListRequest<>();
                    dateRequest.setChecklistId(checkListItem.getId());
                    dateRequest.setChecklistType(checkListItem.getCheckListType().getCheckListTypeEnum().getOption());

                    // DATE_TIME uses date plus time, DATE only the date; both are formatted in
                    // UTC, so the sent day can differ from the device's local day near midnight.
                    String pattern = checkListItem.getCheckListType().getCheckListTypeEnum() == CheckListTypeEnum.DATE_TIME ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
                    DateFormat formatter = new SimpleDateFormat(pattern);
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

                    dateRequest.setValue(formatter.format(checkListItem.getDate()));
                    dateRequest.setDescription(checkListItem.getAnnotation());
                    dateRequest.setPhotos(getDocumentsCheckLists(checkListItem, checkListItem.getPhotos()));
                    dateRequest.setActionPlans(getActionPlans(checkListItem, orderId));
                    content.add(dateRequest);
                    break;
                case BANK:
                    CheckListRequest bankRequest = new CheckListRequest<>();
                    bankRequest.setChecklistId(checkListItem.getId());
                    bankRequest.setChecklistType(checkListItem.getCheckListType().getCheckListTypeEnum().getOption());

                    BankRequest bankReq = new BankRequest();
                    bankReq.setBankCode(checkListItem.getBank().getCode());
                    bankReq.setBankName(checkListItem.getBank().getName());
                    bankReq.setAgencyNumber(checkListItem.getBank().getAgencyNumber());
                    bankReq.setAgencyCheckNumber(checkListItem.getBank().getAgencyCheckNumber());
                    bankReq.setAccountNumber(checkListItem.getBank().getAccountNumber());
                    bankReq.setAccountCheckNumber(checkListItem.getBank().getAccountCheckNumber());

                    bankRequest.setValue(bankReq);
                    bankRequest.setDescription(checkListItem.getAnnotation());
                    bankRequest.setPhotos(getDocumentsCheckLists(checkListItem, checkListItem.getPhotos()));
                    bankRequest.setActionPlans(getActionPlans(checkListItem, orderId));
                    content.add(bankRequest);
                    break;
                case SYSTEM_STATUS:
                    CheckListRequest systemStatusRequest = new CheckListRequest<>();
                    systemStatusRequest.setChecklistId(checkListItem.getId());
                    systemStatusRequest.setChecklistType(checkListItem.getCheckListType().getCheckListTypeEnum().getOption());
                    // Sent as true only for ATIVE; any other state, including none, is false.
                    systemStatusRequest.setValue((checkListItem.getAtiveInativeEnum() == AtiveInativeEnum.ATIVE));
                    systemStatusRequest.setDescription(checkListItem.getAnnotation());
                    systemStatusRequest.setPhotos(getDocumentsCheckLists(checkListItem, checkListItem.getPhotos()));
                    systemStatusRequest.setActionPlans(getActionPlans(checkListItem, orderId));
                    content.add(systemStatusRequest);
                    break;
                case LOCATION:
                    CheckListRequest addressRequest = new CheckListRequest<>();
                    addressRequest.setChecklistId(checkListItem.getId());
                    addressRequest.setChecklistType(checkListItem.getCheckListType().getCheckListTypeEnum().getOption());

                    LocationRequest locationReq = new LocationRequest();
                    locationReq.setSearch(checkListItem.getLocation());
                    addressRequest.setValue(locationReq);
                    addressRequest.setDescription(checkListItem.getAnnotation());
                    addressRequest.setPhotos(getDocumentsCheckLists(checkListItem, checkListItem.getPhotos()));
                    addressRequest.setActionPlans(getActionPlans(checkListItem, orderId));
                    content.add(addressRequest);
                    break;
                case INTEGRATION:
                    CheckListRequest intCheckListRequest = new CheckListRequest<>();
                    intCheckListRequest.setChecklistId(checkListItem.getId());
                    intCheckListRequest.setChecklistType(checkListItem.getCheckListType().getCheckListTypeEnum().getOption());
                    intCheckListRequest.setValue(checkListItem.getSelectedIntegrationItem());
                    intCheckListRequest.setDescription(checkListItem.getAnnotation());
                    intCheckListRequest.setPhotos(getDocumentsCheckLists(checkListItem, checkListItem.getPhotos()));
                    intCheckListRequest.setActionPlans(getActionPlans(checkListItem, orderId));
                    content.add(intCheckListRequest);
                    break;
                case ACTION_PLAN:
                    CheckListRequest actionPlanRequest = new CheckListRequest<>();
                    actionPlanRequest.setChecklistId(checkListItem.getId());
                    actionPlanRequest.setChecklistType(checkListItem.getCheckListType().getCheckListTypeEnum().getOption());
                    // An action plan checklist sends nothing but its action plans.
                    actionPlanRequest.setActionPlans(getActionPlans(checkListItem, orderId));
                    content.add(actionPlanRequest);
                    break;
            }
        }

        return content;
    }

    /**
     * Builds the action plan requests of a checklist. Returns null while the current order is in
     * execution or paused, or when no order is being sent, so action plans only go out with
     * finished orders. Returns null as well when the checklist has none, so empty plan lists are
     * not sent.
     */
    private ArrayList<ActionPlanRequest> getActionPlans(CheckList checkList, String orderId) {

        if (sendingOrder == null || sendingOrder.getFilter() == Filter.EXECUTION || sendingOrder.getFilter() == Filter.PAUSE) {
            return null;
        }

        List<ActionPlan> actionPlans = checkList.getActionPlans();

        ArrayList<ActionPlanRequest> actionPlanRequests = new ArrayList<>();
        for (ActionPlan actionPlan : actionPlans) {
            ActionPlanRequest actionPlanRequest = new ActionPlanRequest();
            actionPlanRequest.setDescription(actionPlan.getDescription());
            // The service id is stored as a string and parsed here; a non-numeric value throws,
            // which ends the processing of the current order through the catch in onCreate.
            actionPlanRequest.setServiceId(Integer.valueOf(actionPlan.getOfflineChecklist().getServiceId()));

            if (actionPlan.getUser() != null && !TextUtils.isEmpty(actionPlan.getUser().getId())) {
                actionPlanRequest.setUserId(Integer.valueOf(actionPlan.getUser().getId()));
            }
            actionPlanRequests.add(actionPlanRequest);
        }

        if (actionPlanRequests.isEmpty())
            return null;

        return actionPlanRequests;
    }

    /**
     * Builds the document entries for a checklist's photos, uploading each photo that has a URI
     * and is not yet marked as uploaded. A photo whose upload fails is left out of the returned
     * list and its order is marked in ordersWithPhotoError, but it stays on the checklist so a
     * later run can try again. Returns null when no document remains, so the field is left out of
     * the payload.
     */
    private ArrayList<DocumentCheckList> getDocumentsCheckLists(CheckList checkListItem, RealmList<Photo> photos) {
        ArrayList<DocumentCheckList> documents = new ArrayList<>();
        ArrayList<Photo> photosToBeMaintained = new ArrayList<>();

        for (Photo photo : photos) {
            // Every photo is kept, whether or not its upload succeeds, so the rebuilt list below
            // holds the same photos.
            photosToBeMaintained.add(photo);
            DocumentCheckList documentCheckList = new DocumentCheckList();

            if (!TextUtils.isEmpty(photo.getSubtitle())) {
                documentCheckList.setDescription(photo.getSubtitle().trim());
            }

            Response<DocumentResponse> responseDocument;

            if (photo.getPhotoUri() != null) {
                if (!photoController.isPhotoUploaded(photo, session)) {
                    responseDocument = uploadImage(photo.getSubtitle(), photo.getPhotoUri());
                    boolean validResponse = isValidResponse(responseDocument);
                    if (!validResponse) {
                        // Uses sendingOrder rather than the checklist, so sendingOrder must be set
                        // while replies are built.
                        ordersWithPhotoError.add(sendingOrder.getUuid());
                        Crashlytics.logException(new Exception("Error upload Photo!"));
                        continue;
                    } else {
                        photo.setPhotoId(responseDocument.getData().getId());
                        photoController.markPhotoAsUploaded(photo, session);
                        documentCheckList.setDocumentId(responseDocument.getData().getId());
                        addRequest();
                    }
                }
            }

            // The document id is always taken from the controller's record for this URI, so it
            // also covers photos uploaded on an earlier run and overwrites the id set just above.
            documentCheckList.setDocumentId(photoController.getId(photo.getUriString(), session));
            documents.add(documentCheckList);
        }

        // The list is cleared and refilled with the same photo objects, and then the checklist is
        // saved so the photo ids set during upload are persisted.
        checkListItem.getPhotos().clear();
        checkListItem.getPhotos().addAll(photosToBeMaintained);
        orderDao.save(realm, checkListItem, null);

        return !documents.isEmpty() ? documents : null;
    }

    /**
     * Any exception from the upload is logged and turned into null, so callers only have to handle
     * a null or invalid response.
     */
    private Response<DocumentResponse> uploadImage(String title, Uri uri) {
        Response<DocumentResponse> responseDocument = null;
        try {
            responseDocument = documentsApi.onPostDocuments(title, uri);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return responseDocument;
    }

    /**
     * Only checks that a response and its data exist; the status flag is not checked here.
     */
    private boolean isValidResponse(Response<?> response) {
        return response != null && response.getData() != null;
    }

    /**
     * Estimates how many requests the current order will need, for progress reporting: one per
     * started batch of 25 answered checklists, plus the photo and signature count. Example: 60
     * answered checklists give 60/25 = 2 with 10 left over, so 3 batches; 50 give exactly 2.
     * Unproductive orders use a fixed total of 2. Nothing changes when the order has no checklists
     * or no answered ones.
     */
    private void countRequests() {
        if (sendingOrder != null && !sendingOrder.getCheckLists().isEmpty()) {


            Order order = sendingOrder;

            if (order.getFilter().equals(Filter.UNPRODUCTIVE)) {
                totalRequests = 2;
                return;
            }

            // Also adds the order's photos and signatures to totalPhotos as a side effect, and
            // that running total is then added below.
            int repliesNumber = countRepliesNumber();
            int remainder = 0;
            int dividend = repliesNumber / 25;

            if (repliesNumber == 0) return;
            if (dividend < 0) remainder = 1;
            if (dividend >= 0)
                remainder = repliesNumber % 25 > 0 ? dividend + 1 : dividend;


            totalRequests = remainder;
            totalRequests += totalPhotos;
        }
    }

    /**
     * Counts the answered checklists of the current order and, along the way, adds each answered
     * checklist's photos, plus one if it has a signature image, to totalPhotos.
     */
    private int countRepliesNumber() {
        int repliesCount = 0;
        for (CheckList item : sendingOrder.getCheckLists()) {
            if (checklistHasAnswers(item)) {
                // Each checklist represents a whole request (content), except for the photos
                repliesCount++;

                // Sums all the photos from this checklist item
                totalPhotos += item.getPhotos().size();

                // If this checklist item contains a signature, it also counts for totalPhotos
                if (item.getSign() != null && item.getSign().getSignUri() != null) {
                    totalPhotos++;
                }
            }
        }

        return repliesCount;
    }

    private boolean checklistHasAnswers(CheckList item) {
        // A checklist counts as answered only when it is neither marked null nor empty;
        // getCheckListRequest uses the same test to skip checklists.
        return !item.getIsNull() && !item.isEmpty();
    }

    /**
     * Records one successful request. When the count reaches the expected total, the counters are
     * reset and no final progress event is posted; otherwise progress is published. With a total
     * of 0, the first call resets at once.
     */
    private void addRequest() {
        requests++;

        if (requests >= totalRequests) {
            resetProgress();
        } else {
            if (sendingOrder != null) {
                updateProgress();
            }
        }
    }

    private void resetProgress() {
        requests = 0;
        totalRequests = 0;
        totalPhotos = 0;
    }

    private void updateProgress() {
        // Percentage rounded to the nearest whole number; 3 of 8 requests gives 37.5, which is
        // rounded to 38.
        long progress = Math.round(requests * 100.0 / totalRequests);
        UpdateProgress message = new UpdateProgress(sendingOrder.getId(), getString(R.string.synchronization_title) + sendingOrder.getYearlyId(), getString(R.string.synchronization_progress) + progress + "%", requests, totalRequests);
        // Published on the default EventBus, so any subscriber to UpdateProgress can show the
        // order's synchronization title and percentage.
        EventBus.getDefault().post(message);
    }
}
