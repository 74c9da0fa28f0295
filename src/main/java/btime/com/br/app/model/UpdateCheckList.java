/*
 * Serializable holder for a single CheckList, set and read through plain accessors.
 */
package btime.com.br.app.model;

import java.io.Serializable;

public class UpdateCheckList implements Serializable {
    private CheckList model;

    public CheckList getModel() {
        return model;
    }

    public void setModel(CheckList model) {
        this.model = model;
    }
}
