/*
 * Holds a weight plus an optional min and max bound for a weighted reward. The one-argument
 * constructor sets both bounds to zero.
 */
package se.pelnetra.procosmetics.treasure;

public class Reward {

    private final int weight;
    private final int min;
    private final int max;

    public Reward(int weight) {
        this(weight, 0, 0);
    }

    public Reward(int weight, int min, int max) {
        this.weight = weight;
        this.min = min;
        this.max = max;
    }

    public int getWeight() {
        return weight;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

}
