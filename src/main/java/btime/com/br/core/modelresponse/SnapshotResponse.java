/*
 * Carries a snapshot's description, its documents, and the checklist category and question title
 * it belongs to, all filled by Gson from the annotated keys. Only the document list has a null
 * guard; the string getters can return null.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SnapshotResponse {

    @SerializedName("description")
    private String description;

    @SerializedName("documents")
    private ArrayList<DocumentResponse> documentResponse;

    @SerializedName("checkListCategoryName")
    private String checkListCategoryName;

    @SerializedName("questionTitle")
    private String questionTitle;

    public SnapshotResponse() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * On a missing list this returns a new empty list that is not stored, so adding to it leaves
     * this object unchanged; use setDocumentResponse to keep changes.
     */
    public ArrayList<DocumentResponse> getDocumentResponse() {
        if (documentResponse == null) {
            return new ArrayList<>();
        }

        return documentResponse;
    }

    public void setDocumentResponse(ArrayList<DocumentResponse> documentResponse) {
        this.documentResponse = documentResponse;
    }

    public String getCheckListCategoryName() {
        return checkListCategoryName;
    }

    public void setCheckListCategoryName(String checkListCategoryName) {
        this.checkListCategoryName = checkListCategoryName;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }
}
