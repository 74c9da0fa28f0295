package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A batch of checklist replies. It is also kept as JSON between uploads and read back to find
 * the replies that changed.
 */
public class ContentChecklistRequest {

    @SerializedName("content")
    private List<CheckListRequest> content;

    public List<CheckListRequest> getContent() {
        return content;
    }

    public void setContent(List<CheckListRequest> content) {
        this.content = content;
    }
}
