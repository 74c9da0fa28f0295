package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The stored reply of a checklist item. reply is loosely typed: its JSON shape depends on the
 * checklist type.
 */
public class ReplyResponse {

    @SerializedName("reply")
    private Object reply;

    @SerializedName("description")
    private String description;

    @SerializedName("documents")
    private ArrayList<DocumentResponse> documentResponses;

    public Object getReply() {
        return reply;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<DocumentResponse> getDocumentResponses() {
        return documentResponses;
    }
}
