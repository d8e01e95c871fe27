package se.pelnetra.procosmetics.treasure;

public class Reward {

    private final int first;
    private final int second;
    private final int third;

    public Reward(int first) {
        this(first, 0, 0);
    }

    public Reward(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getWeight() {
        return first;
    }

    public int getMin() {
        return second;
    }

    public int getMax() {
        return third;
    }

}
