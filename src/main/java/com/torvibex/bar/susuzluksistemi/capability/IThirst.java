/*
 * Contract for a thirst value and the time of the last drink.
 */
package com.torvibex.bar.susuzluksistemi.capability;

public interface IThirst {
    int getThirst();
    void setThirst(int value);
    void addThirst(int value);
    long getLastDrinkTime();
    void setLastDrinkTime(long time);
}
