package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

/**
 * Permission flags sent by the server. Each field is a primitive boolean, so a key missing from
 * the JSON leaves that flag false.
 */
public class AccessesResponse {

    /**
     * Indica se pode adicionar uma nova solicitação de Reembolso
     */
    @SerializedName("newRefund")
    private boolean newRefund;

    /**
     * Indica se pode adicionar um novo cliente
     */
    @SerializedName("newCustomer")
    private boolean newCustomer;

    /**
     * Indica se pode adicionar uma ordem de serviço
     * */
    @SerializedName("newServiceOrder")
    private boolean newServiceOrder;

    /**
     * Indica se pode adicionar um novo usuário
     */
    @SerializedName("newUser")
    private boolean newUser;

    /**
     * Indica se pode listar todas as companhias
     */
    @SerializedName("listCompany")
    private boolean listCompany;

    /**
     * Indica se pode solicitar uma ordem de serviço com usuário vinculado
     */
    @SerializedName("newSOWithUser")
    private boolean newOSWithUser;

    /**
     * Indica se pode listar todas as prioridades
     */
    @SerializedName("listPriority")
    private boolean listPriority;

    /**
     * Indica se pode criar ordem de serviço com QRCode
     */
    @SerializedName("qrcode")
    private boolean qrcode;

    /**
     * Indica se exibe ou não a tab de aceitar ordens de serviço
     */
    @SerializedName("acceptView")
    private boolean acceptView;

    /**
     * Indica se exibe ou não a tab de execução de ordens de serviço
     */
    @SerializedName("executionView")
    private boolean executionView;

    /**
     * Indica se pode adicionar ordem de serviço simples
     */
    @SerializedName("simpleServiceOrder")
    private boolean simpleSO;

    /**
     * Indica se o funcionario pode criar Plano de Ação
     * */
    @SerializedName("actionPlan")
    private boolean actionPlan;

    /**
     * Indica se o Alerta de Distancia deve ser considerado
     * */
    @SerializedName("distanceAlert")
    private boolean distanceAlert;

    /**
     * Indica se o sistema deve utilizar Places
     */
    @SerializedName("places")
    private boolean shouldUsePlaces;

    /**
     * Indica se o sistema deve utilizar Segmento
     */
    @SerializedName("segment")
    private boolean segment;

    public boolean canAddRefund() {
        return newRefund;
    }

    public void setNewRefund(boolean newRefund) {
        this.newRefund = newRefund;
    }

    public boolean canAddCustomer() {
        return newCustomer;
    }

    public void setNewCustomer(boolean newCustomer) {
        this.newCustomer = newCustomer;
    }

    public boolean canAddServiceOrder() {
        return newServiceOrder;
    }

    public void setNewServiceOrder(boolean newServiceOrder) {
        this.newServiceOrder = newServiceOrder;
    }

    public boolean canAddUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public boolean canListCompany() {
        return listCompany;
    }

    public void setListCompany(boolean listCompany) {
        this.listCompany = listCompany;
    }

    /**
     * Backed by the JSON key "newSOWithUser", not the field name newOSWithUser. Renaming the field
     * does not change the key.
     */
    public boolean canAddSOWithUser() {
        return newOSWithUser;
    }

    public void setNewSOWithUser(boolean newOSWithUser) {
        this.newOSWithUser = newOSWithUser;
    }

    public boolean canListPriority() {
        return listPriority;
    }

    public void setListPriority(boolean listPriority) {
        this.listPriority = listPriority;
    }

    public boolean canOpenSOWithQRCode() {
        return qrcode;
    }

    public void setQrcode(boolean qrcode) {
        this.qrcode = qrcode;
    }

    /**
     * Returns the acceptView value exactly as received, with no negation.
     */
    public boolean shouldHideAcceptView() {
        return acceptView;
    }

    public void setAcceptView(boolean acceptView) {
        this.acceptView = acceptView;
    }

    /**
     * Returns the executionView value exactly as received, with no negation.
     */
    public boolean shouldHideExecutionView() {
        return executionView;
    }

    public void setExecutionView(boolean executionView) {
        this.executionView = executionView;
    }

    /**
     * Reads the "simpleServiceOrder" key, not a key named simpleSO.
     */
    public boolean canOpenSimpleSO() {
        return simpleSO;
    }

    public void setSimpleSO(boolean simpleSO) {
        this.simpleSO = simpleSO;
    }

    public boolean canCreateActionPlan() {
        return actionPlan;
    }

    public void setActionPlan(boolean actionPlan) {
        this.actionPlan = actionPlan;
    }

    /**
     * Reads the "distanceAlert" key and is false when the server leaves it out.
     */
    public boolean shouldShowDistanceAlert() {
        return distanceAlert;
    }

    public void setDistanceAlert(boolean distanceAlert) {
        this.distanceAlert = distanceAlert;
    }

    /**
     * Reads the "places" key. The field name plays no part in deserialization here.
     */
    public boolean shouldUsePlaces() {
        return shouldUsePlaces;
    }

    public void setShouldUsePlaces(boolean shouldUsePlaces) {
        this.shouldUsePlaces = shouldUsePlaces;
    }

    /**
     * Reads the "segment" key and is false when it is absent.
     */
    public boolean shouldUseSegment() {
        return segment;
    }

    public void setSegment(boolean segment) {
        this.segment = segment;
    }
}
