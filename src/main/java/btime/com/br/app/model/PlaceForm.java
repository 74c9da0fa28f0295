/*
 * Holds four level values for a place, set once in the constructor and only readable afterwards,
 * since the class has no setters.
 */
package btime.com.br.app.model;

public class PlaceForm {

    private String firstLevelValue;
    private String secondLevelValue;
    private String thirdLevelValue;
    private String fourthLevelValue;

    public PlaceForm(String firstLevelValue, String secondLevelValue, String thirdLevelValue, String fourthLevelValue) {
        this.firstLevelValue = firstLevelValue;
        this.secondLevelValue = secondLevelValue;
        this.thirdLevelValue = thirdLevelValue;
        this.fourthLevelValue = fourthLevelValue;
    }

    public String getFirstLevelValue() {
        return firstLevelValue;
    }

    public String getSecondLevelValue() {
        return secondLevelValue;
    }

    public String getThirdLevelValue() {
        return thirdLevelValue;
    }

    public String getFourthLevelValue() {
        return fourthLevelValue;
    }
}
