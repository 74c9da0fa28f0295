/*
 * Wraps a single CheckList given to the constructor and exposes it read-only.
 */
package btime.com.br.app.model;

public class OpenIntegrationList {

    private CheckList checkList;

    public OpenIntegrationList(CheckList checklist) {
        this.checkList = checklist;
    }

    public CheckList getCheckList() {
        return checkList;
    }
}
