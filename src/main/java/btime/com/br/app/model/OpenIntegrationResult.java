/*
 * Serializable holder of one CheckList set at construction; with no setter, the reference cannot
 * change afterwards.
 */
package btime.com.br.app.model;

import java.io.Serializable;

public class OpenIntegrationResult implements Serializable {

    private CheckList model;

    public OpenIntegrationResult(CheckList model) {
        this.model = model;
    }

    public CheckList getModel() {
        return model;
    }

}
