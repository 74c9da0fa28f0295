package btime.com.br.app.model;

/**
 * Event asking the main screen to switch to the tab at toTab.
 */
public class ChangeTab {

    private int toTab;

    public ChangeTab(int toTab) {
        this.toTab = toTab;
    }

    public int getToTab() {
        return toTab;
    }
}
