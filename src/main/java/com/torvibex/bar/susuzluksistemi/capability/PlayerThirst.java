/*
 * Holds one thirst value, starting at 100, and a last-drink time that is stored unchecked.
 */
package com.torvibex.bar.susuzluksistemi.capability;

public class PlayerThirst implements IThirst {
    private int thirst = 100;
    private long lastDrinkTime = 0;

    @Override
    public int getThirst() { return thirst; }
    @Override
    public void setThirst(int value) { this.thirst = Math.max(0, Math.min(100, value)); }
    @Override
    public void addThirst(int value) { setThirst(thirst + value); }
    @Override
    public long getLastDrinkTime() { return lastDrinkTime; }
    @Override
    public void setLastDrinkTime(long time) { this.lastDrinkTime = time; }
}
