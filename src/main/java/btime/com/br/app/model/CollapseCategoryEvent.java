package btime.com.br.app.model;

/**
 * Immutable pair of a category id and its list position; the counterpart of ExpandCategoryEvent.
 */
public class CollapseCategoryEvent {

    private int categoryId;
    private int categoryPosition;

    public CollapseCategoryEvent(int categoryId, int categoryPosition) {
        this.categoryId = categoryId;
        this.categoryPosition = categoryPosition;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getCategoryPosition() {
        return categoryPosition;
    }
}
