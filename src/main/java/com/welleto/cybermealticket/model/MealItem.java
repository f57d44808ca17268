/*
 * Plain holder for a meal period's code, sort order and start and end times, all kept as strings.
 * It is not Parcelable and does no time parsing.
 */
package com.welleto.cybermealticket.model;

/**
 * A meal period of a store (meal code and start/end time).
 */
public class MealItem {
    private String mealCode = "";
    private String sortOrder = "";
    /**
     * No format is checked when these are set.
     */
    private String startTimeString = "";
    private String endTimeString = "";

    public MealItem() {
    }

    public String getMealCode() {
        return mealCode;
    }

    public void setMealCode(String mealCode) {
        this.mealCode = mealCode;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getStartTimeString() {
        return startTimeString;
    }

    public void setStartTimeString(String startTimeString) {
        this.startTimeString = startTimeString;
    }

    public String getEndTimeString() {
        return endTimeString;
    }

    public void setEndTimeString(String endTimeString) {
        this.endTimeString = endTimeString;
    }

    /**
     * Uses exact, case-sensitive String.equals against the stored code. A null argument returns
     * false, and "A" does not match "a".
     */
    public boolean isEqualMealCode(String mealCode) {
        return this.mealCode.equals(mealCode);
    }
}
