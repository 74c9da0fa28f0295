/*
 * Serializable snapshot of the signed-in user's identity, workspace and permission flags. Each
 * flag has a plain setter and a boolean getter; the company-listing permission is the only one
 * whose getter also checks another field, the count of company associations. String getters pass
 * values through StringUtil.fixString, and a missing workspace is replaced by a new empty one.
 */
package btime.com.br.app.model;

import btime.com.br.app.util.StringUtil;

import java.io.Serializable;

public class UserSession implements Serializable {
    /**
     * Fewest company associations needed before company listing is allowed.
     */
    private static final int MINIMUM_COMPANIES_ASSOCIATIONS = 2;

    /**
     * Raw identity values; read them through the getters, which route each through
     * StringUtil.fixString.
     */
    private String id;
    private String name;
    private String email;
    private Workspace workspace;
    private boolean canAddRefund;
    private boolean canAddUser;
    private boolean canAddServiceOrder;
    private boolean canAddCustomer;
    private boolean canListCompany;
    private boolean canListPriority;
    private boolean canAddSOWithUser;
    private boolean canOpenSimpleSO;
    private boolean canCreateActionPlan;
    /**
     * Boxed so an unknown count can stay null, which canListCompany treats as not allowed.
     */
    private Integer companiesAssociations;
    private String roleId;
    private boolean canOpenSOWithQRCode;
    private boolean shouldHideAcceptView;
    private boolean shouldHideExecutionView;
    private boolean shouldShowDistanceAlert;
    private boolean shouldUsePlaces;
    private boolean shouldUseSegment;
    private Integer groupId;

    public String getId() {
        return StringUtil.fixString(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return StringUtil.fixString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return StringUtil.fixString(email);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * A null workspace yields a new Workspace on each call that is not stored, so its name reads
     * as empty and edits to it are lost.
     */
    public Workspace getWorkspace() {
        return workspace == null ? new Workspace() : workspace;
    }

    public void setWorkspace(Workspace workspace) {
        this.workspace = workspace;
    }

    public boolean canAddRefund() {
        return canAddRefund;
    }

    public void setCanAddRefund(boolean canAddRefund) {
        this.canAddRefund = canAddRefund;
    }

    public boolean canAddUser() {
        return canAddUser;
    }

    public void setCanAddUser(boolean canAddUser) {
        this.canAddUser = canAddUser;
    }

    public boolean canAddServiceOrder() {
        return canAddServiceOrder;
    }

    public void setCanAddServiceOrder(boolean canAddServiceOrder) {
        this.canAddServiceOrder = canAddServiceOrder;
    }

    public boolean canAddCustomer() {
        return canAddCustomer;
    }

    public void setCanAddCustomer(boolean canAddCustomer) {
        this.canAddCustomer = canAddCustomer;
    }

    /**
     * Needs all three: a non-null count, a count of at least 2, and the stored flag. With the flag
     * true, a count of 1 gives false and 2 gives true; a null count gives false whatever the flag.
     */
    public boolean canListCompany() {
        return getCompaniesAssociations() != null
                && getCompaniesAssociations() >= MINIMUM_COMPANIES_ASSOCIATIONS && this.canListCompany;
    }

    /**
     * Private, so callers see the count only through canListCompany.
     */
    private Integer getCompaniesAssociations() {
        return companiesAssociations;
    }

    public void setCompaniesAssociations(Integer companiesAssociations) {
        this.companiesAssociations = companiesAssociations;
    }

    /**
     * Stores only the flag; canListCompany still also requires enough company associations.
     */
    public void setCanListCompany(boolean canListCompany) {
        this.canListCompany = canListCompany;
    }

    /**
     * Returned as stored and may be null, unlike the fixString-routed getters.
     */
    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /**
     * This and the remaining flags read false when never set and are returned unchanged.
     */
    public boolean canAddSOWithUser() {
        return canAddSOWithUser;
    }

    public void setCanAddSOWithUser(boolean canAddSOWithUser) {
        this.canAddSOWithUser = canAddSOWithUser;
    }

    public boolean canListPriority() {
        return canListPriority;
    }

    public void setCanListPriority(boolean canListPriority) {
        this.canListPriority = canListPriority;
    }

    public boolean canOpenSOWithQRCode() {
        return canOpenSOWithQRCode;
    }

    public void setCanOpenSOWithQRCode(boolean canOpenSOWithQRCode) {
        this.canOpenSOWithQRCode = canOpenSOWithQRCode;
    }

    public boolean shouldHideAcceptView() {
        return shouldHideAcceptView;
    }

    public void setShouldHideAcceptView(boolean shouldHideAcceptView) {
        this.shouldHideAcceptView = shouldHideAcceptView;
    }

    public boolean shouldHideExecutionView() {
        return shouldHideExecutionView;
    }

    public void setShouldHideExecutionView(boolean shouldHideExecutionView) {
        this.shouldHideExecutionView = shouldHideExecutionView;
    }

    public boolean canOpenSimpleSO() {
        return canOpenSimpleSO;
    }

    public void setCanOpenSimpleSO(boolean canOpenSimpleSO) {
        this.canOpenSimpleSO = canOpenSimpleSO;
    }

    public boolean canCreateActionPlan() {
        return canCreateActionPlan;
    }

    public void setCanCreateActionPlan(boolean canCreateActionPlan) {
        this.canCreateActionPlan = canCreateActionPlan;
    }

    public boolean shouldShowDistanceAlert() {
        return shouldShowDistanceAlert;
    }

    public void setShouldShowDistanceAlert(boolean shouldShowDistanceAlert) {
        this.shouldShowDistanceAlert = shouldShowDistanceAlert;
    }

    public boolean shouldUsePlaces() {
        return shouldUsePlaces;
    }

    public void setShouldUsePlaces(boolean shouldUsePlaces) {
        this.shouldUsePlaces = shouldUsePlaces;
    }

    public boolean shouldUseSegment() {
        return shouldUseSegment;
    }

    public void setShouldUseSegment(boolean shouldUseSegment) {
        this.shouldUseSegment = shouldUseSegment;
    }

    /**
     * May be null, since the field is a boxed Integer with no default.
     */
    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }
}
